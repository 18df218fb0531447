package com.fennotra.news.model

import kotlinx.serialization.Serializable

/** A question of a resource's quiz: its right answer and the wrong ones. */
@Serializable
data class Quiz(
    val question: String? = null,
    val correct: String? = null,
    val incorrect: List<String> = emptyList()
)
