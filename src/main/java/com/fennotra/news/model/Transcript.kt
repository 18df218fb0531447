package com.fennotra.news.model

import kotlinx.serialization.Serializable

/** One line of a conversation (name is the speaker) or of a song (no name). */
@Serializable
class Transcript(
    val name: String? = null,
    val text: String = ""
)
