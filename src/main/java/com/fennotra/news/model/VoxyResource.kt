/*
 * Decodes a resource's text, media links, quizzes, hotspots and strings into vars. Collections
 * default to empty or null, and photoUrls defaults to an empty PhotoUrls.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A learning resource as the backend sends it; the cache keeps it as this JSON. Every field has a
 * default, so a stub can be built with the no-arg constructor and filled in.
 */
@Serializable
class VoxyResource {
    var id: String = ""
    var title: String? = null
    var intro: String? = null
    var type: String? = null
    var body: String? = null
    @SerialName("photo_url")
    var photoUrl: String? = null
    /**
     * Starts as an empty object rather than null, so imgresPreview reads as null without a check
     * on photoUrls. A JSON null still sets the field itself to null.
     */
    @SerialName("photo_urls")
    var photoUrls: PhotoUrls? = PhotoUrls()
    @SerialName("video_raw_url")
    var videoRawUrl: VideoURL? = null
    @SerialName("audio_url")
    var audioUrl: String? = null
    var duration: Double? = null
    var quiz: List<Quiz>? = null
    @SerialName("timestamp_quiz")
    var timestampQuiz: List<Quiz>? = null
    /**
     * A missing key gives an empty array. Under coerceInputValues, a JSON null gives an empty
     * array too.
     */
    var hotspots: Array<HotSpot> = arrayOf()
    var strings: MutableList<VoxyString> = mutableListOf()
    var transcript: List<Transcript>? = null

    @Serializable
    class PhotoUrls {
        @SerialName("imgres_preview")
        var imgresPreview: String? = null
    }
}
