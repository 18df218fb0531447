package com.fennotra.news.model.activityLabActivities.writing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A model answer to a writing prompt; copyright is HTML. */
@Serializable
data class WritingExample(
    val id: String? = null,
    val title: String? = null,
    val body: String? = null,
    @SerialName("source") val copyright: String? = null,
    @SerialName("image_url") val imageUrl: String? = null
) : java.io.Serializable
