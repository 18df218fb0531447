package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in learner, as the backend sends it at login.
 */
@Serializable
data class User(
    val id: Int = 0,
    val language: String? = null,
    @SerialName("is_expired")
    val isExpired: Boolean = false,
    @SerialName("must_set_password")
    val mustSetPassword: Boolean = false,
    @SerialName("is_vpa_only")
    val isVpaOnly: Boolean = false,
    @SerialName("must_take_vpa")
    val mustTakeVpa: Boolean = false,
    @SerialName("must_take_needs_analysis")
    var mustTakeNeedsAnalysis: Boolean = false,
    @SerialName("na_progress_id")
    var naProgressId: Int? = null
)
