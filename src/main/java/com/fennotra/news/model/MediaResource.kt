package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A resource as a media list shows it. */
@Serializable
class MediaResource(
    val id: String,
    val title: String? = null,
    val image: String? = null,
    @SerialName("level_name") val levelName: String = ""
)
