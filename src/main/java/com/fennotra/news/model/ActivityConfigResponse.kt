package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The exercises' config, per exercise type; a type left out has none. */
@Serializable
class ActivityConfigResponse(
    val wordmatch: ActivityConfig? = null,
    val flashcard: ActivityConfig? = null,
    val missingwords: ActivityConfig? = null,
    val quiz: ActivityConfig? = null,
    val memorygame: ActivityConfig? = null,
    val sentencejumble: ActivityConfig? = null,
    val wordscramble: ActivityConfig? = null,
    val audiowordmatch: ActivityConfig? = null,
    val listeningcomprehension: ActivityConfig? = null,
    val bubblegame: ActivityConfig? = null,
    @SerialName("timestampquiz_advanced") val timestampquizAdvanced: ActivityConfig? = null,
    val imagetagger: ActivityConfig? = null
)
