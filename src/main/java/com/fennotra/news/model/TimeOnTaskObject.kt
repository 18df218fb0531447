package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The seconds spent so far on a task of the given type, and where in the app it was done. */
@Serializable
class TimeOnTaskObject(
    @SerialName("time_spent") val timeSpent: Int,
    val type: String,
    val source: String
)
