package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The learner's way through the needs analysis: one progress per module, in the order they are
 * taken.
 */
@Serializable
data class NeedsAnalysisProgress(
    val id: Int = 0,
    @SerialName("is_complete")
    val isComplete: Boolean? = null,
    @SerialName("module_progresses")
    val moduleProgresses: List<ModuleProgress>? = null
) : java.io.Serializable {

    @Serializable
    data class ModuleProgress(
        @SerialName("is_complete")
        val isComplete: Boolean = false,
        val module: Module
    ) : java.io.Serializable

    @Serializable
    data class Module(
        val slug: NeedsAnalysisModuleSlug,
        val title: String? = null
    ) : java.io.Serializable

    @Serializable
    enum class NeedsAnalysisModuleSlug {
        @SerialName("orientation") ORIENTATION,
        @SerialName("goals") GOALS,
        @SerialName("interests") INTERESTS,
        @SerialName("overview") OVERVIEW
    }
}
