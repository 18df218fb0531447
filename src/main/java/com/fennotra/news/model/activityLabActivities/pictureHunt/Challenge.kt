/*
 * Describes a picture hunt word and each rectangle where it appears, each with its own definition
 * and audio. The defaults let partial JSON decode, and java.io.Serializable lets the objects
 * travel in a Bundle.
 */
package com.fennotra.news.model.activityLabActivities.pictureHunt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A word to find in the picture, with each place it shows. */
@Serializable
data class Challenge(
    val label: String? = null,
    val items: List<Item> = emptyList()
) : java.io.Serializable {

    /**
     * One place where the word appears; without a spot it gets an empty Spot whose two corners are
     * null.
     */
    @Serializable
    data class Item(
        val definition: String? = null,
        @SerialName("audio_url") val audioUrl: String? = null,
        val spot: Spot = Spot()
    ) : java.io.Serializable

    /** ul and lr are the upper-left and lower-right corners, [x, y] as fractions of the picture. */
    @Serializable
    data class Spot(
        val ul: List<Double>? = null,
        val lr: List<Double>? = null
    ) : java.io.Serializable
}
