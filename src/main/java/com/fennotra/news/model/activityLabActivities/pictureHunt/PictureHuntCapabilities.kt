/*
 * Pairs an optional image with a challenge list; omitted keys decode as null and an empty list,
 * but an explicit null for challenges stays null.
 */
package com.fennotra.news.model.activityLabActivities.pictureHunt

import com.fennotra.news.model.activityLabActivities.ActivityLabImage
import kotlinx.serialization.Serializable

@Serializable
data class PictureHuntCapabilities(
    val image: ActivityLabImage? = null,
    val challenges: List<Challenge>? = emptyList(),
) : java.io.Serializable
