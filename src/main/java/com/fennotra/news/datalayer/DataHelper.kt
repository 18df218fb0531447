/*
 * Keeps one row per resource. cacheResourceForPractice marks the row loading, downloads the media
 * on a background thread, and then records either the files or a fall back to part cached.
 * moveResourceToPartCached can undo a practice cache later. Every change goes through write, which
 * finds or creates the row by id inside one transaction. Media files live in a folder named after
 * the id under the app's files directory.
 */
package com.fennotra.news.datalayer

import android.content.Context
import android.util.Base64
import com.fennotra.news.mixin.Utility
import com.fennotra.news.mixin.json
import com.fennotra.news.mixin.postDelayed
import com.fennotra.news.model.VoxyResource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import kotlinx.serialization.encodeToString
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/**
 * The app's cache of resources, over Realm. Writes happen on the main thread, where the Realm
 * streams of ResourceHelperRx are read.
 */
class DataHelper(private val context: Context, private val realm: Realm) {

    private val client = OkHttpClient()

    fun getResource(id: String): CachedVoxyResource? =
        realm.where(CachedVoxyResource::class.java).equalTo("id", id).findFirst()

    fun getUserExperience(id: String): String? = getResource(id)?.userExperience

    /**
     * Stores the resource as loading and downloads its media on a worker thread: video, audio and
     * the strings' and their distractors' audio to files, the preview and the photo as base64. Then
     * the row is cached, or part cached, with nothing downloaded kept, if any download fails.
     */
    fun cacheResourceForPractice(resource: VoxyResource) {
        val id = resource.id
        // Marking the row LOADING before the thread starts means readers see it loading for the
        // whole download.
        write(id) {
            it.resourceJson = json.encodeToString(resource)
            it.loadingState = CachedVoxyResource.LOADING
        }
        thread {
            // An unmanaged object used only as a holder, so the worker thread never touches the
            // realm that was opened on the main thread.
            val media = CachedVoxyResource()
            val downloaded = try {
                media.video = saveFile(id, "video", resource.videoRawUrl?.url)
                media.audio = saveFile(id, "audio", resource.audioUrl)
                // Distractors' audio is looked up in the same list as the strings'.
                val audioUrls = resource.strings.flatMap { listOf(it.audioUrl) + it.getDistractors().getAll().map { d -> d.audioUrl } }
                // Example: strings with audio a and b, plus a distractor with audio a, give [a,
                // b], saved as the files string0 and string1; null URLs are dropped first.
                audioUrls.filterNotNull().distinct().forEachIndexed { i, url ->
                    media.stringsAudio.add(CachedStringAudio().apply {
                        this.url = url
                        file = saveFile(id, "string$i", url)
                    })
                }
                media.imgresPreview = download(resource.photoUrls?.imgresPreview)?.let { Base64.encodeToString(it, Base64.DEFAULT) }
                media.photo = download(resource.photoUrl)?.let { Base64.encodeToString(it, Base64.DEFAULT) }
                true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
                false
            }
            // The row is updated in this callback rather than on the worker thread, because a
            // Realm instance may only be used on the thread that opened it.
            postDelayed(0) {
                if (downloaded) {
                    write(id) {
                        it.video = media.video
                        it.audio = media.audio
                        it.stringsAudio = media.stringsAudio
                        it.imgresPreview = media.imgresPreview
                        it.photo = media.photo
                        it.loadingState = CachedVoxyResource.CACHED
                    }
                } else {
                    moveResourceToPartCached(id)
                }
            }
        }
    }

    /** Drops the resource's media and keeps its JSON: it still opens, but not offline. */
    fun moveResourceToPartCached(id: String) {
        // With no row there is nothing to undo, so no row is created.
        getResource(id) ?: return
        // Deleting the folder also removes files saved before a download failed.
        folder(id).deleteRecursively()
        write(id) {
            it.video = null
            it.audio = null
            it.stringsAudio.clear()
            it.imgresPreview = null
            it.photo = null
            it.loadingState = CachedVoxyResource.PART_CACHED
        }
    }

    private fun write(id: String, change: (CachedVoxyResource) -> Unit) {
        realm.executeTransaction { realm ->
            val row = getResource(id) ?: CachedVoxyResource().apply { this.id = id }
            change(row)
            realm.copyToRealmOrUpdate(row)
        }
    }

    private fun folder(id: String) = File(context.filesDir, "resources/$id")

    private fun saveFile(id: String, name: String, url: String?): String? {
        // A missing or empty URL writes no file and leaves the field null; a failed download
        // throws to the caller.
        val bytes = download(url) ?: return null
        // Example: id 42 and name video give the file resources/42/video under filesDir.
        return File(folder(id), name).apply {
            parentFile?.mkdirs()
            writeBytes(bytes)
        }.path
    }

    /** Null for a missing or empty URL; throws when the download fails. */
    private fun download(url: String?): ByteArray? {
        val link = Utility.formatUrl(url)?.takeIf { it.isNotEmpty() } ?: return null
        client.newCall(Request.Builder().url(link).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $link")
            return it.body!!.bytes()
        }
    }
}
