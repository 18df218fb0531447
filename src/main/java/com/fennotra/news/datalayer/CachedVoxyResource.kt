/*
 * Holds one Realm row per resource id, with the resource's JSON and, once a practice download
 * finishes, the places its media were saved.
 */
package com.fennotra.news.datalayer

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A resource in the cache: its JSON, and once cached for practice the paths of its downloaded
 * media files and its images as base64.
 */
open class CachedVoxyResource : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var resourceJson: String? = null
    /**
     * New rows start part cached, so a row created without setting this field counts as part
     * cached.
     */
    var loadingState: Int = PART_CACHED
    var video: String? = null
    var audio: String? = null
    /**
     * Holds one entry per distinct audio URL, in the order DataHelper found them; each entry
     * matches a URL to its downloaded file.
     */
    var stringsAudio: RealmList<CachedStringAudio> = RealmList()
    var imgresPreview: String? = null
    var photo: String? = null
    var userExperience: String? = null

    companion object {
        /** Its media are being downloaded. */
        const val LOADING = 0

        /** Cached for practice: everything is here. */
        const val CACHED = 1

        /** Only the JSON is here; the same as no row at all for practice. */
        const val PART_CACHED = 2
    }
}

/** The downloaded file of a string's audio. */
open class CachedStringAudio : RealmObject() {
    var url: String? = null
    var file: String? = null
}
