package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A wrong answer offered beside a string; type is the criterion it was chosen by. */
@Serializable
data class DistractorItem(
    var text: String? = null,
    var type: String? = null,
    @SerialName("audio_url") var audioUrl: String? = null
)
