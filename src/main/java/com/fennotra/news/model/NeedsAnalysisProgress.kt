/*
 * Models the needs analysis that getNeedsAnalysisProgressCall fetches: a progress holds modules,
 * each with questions, options and the answers given so far. Every class is both
 * kotlinx-serializable, for the backend, and java.io.Serializable, so the whole tree can go into a
 * Bundle. Answers are question-id and option-id pairs in a mutable list on each question, and
 * isWrong is a var, so the tree can be changed in place.
 */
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

    /**
     * isComplete defaults to false when absent. module has no default, so an entry without it
     * fails the parse.
     */
    @Serializable
    data class ModuleProgress(
        @SerialName("is_complete")
        val isComplete: Boolean = false,
        val module: Module
    ) : java.io.Serializable

    /**
     * slug is required and must be one of the four known values, because a non-null field with no
     * default cannot be coerced.
     */
    @Serializable
    data class Module(
        val slug: NeedsAnalysisModuleSlug,
        val title: String? = null,
        val questions: List<QuestionsItem>? = null
    ) : java.io.Serializable

    /** A question of a module, with the learner's answers so far in questionProgresses. */
    @Serializable
    data class QuestionsItem(
        val id: Int = 0,
        val type: QuestionType,
        val text: String? = null,
        @SerialName("help_text")
        val helpText: String? = null,
        @SerialName("is_required")
        val isRequired: Boolean = false,
        // the backend marks an answer it did not accept; a new pick clears the mark
        @SerialName("is_wrong")
        var isWrong: Boolean? = null,
        @SerialName("image_url")
        val imageUrl: String? = null,
        val options: List<OptionsItem>? = null,
        @SerialName("question_progresses")
        val questionProgresses: MutableList<QuestionProgresses> = mutableListOf()
    ) : java.io.Serializable

    /**
     * id defaults to 0 when missing. It is the value that QuestionProgresses.optionId holds for a
     * picked option.
     */
    @Serializable
    data class OptionsItem(
        val id: Int = 0,
        val text: String? = null,
        // a slug such as "book-reader", shown by the drawable ic_book_reader
        val icon: String = ""
    ) : java.io.Serializable

    /** One answer: the option the learner picked for the question. */
    @Serializable
    data class QuestionProgresses(
        @SerialName("question_id")
        val questionId: Int,
        @SerialName("option_id")
        val optionId: Int
    ) : java.io.Serializable

    /** Picks the holder that shows a question. */
    @Serializable
    enum class QuestionType {
        /**
         * Each constant is matched by its snake_case JSON value. A question with an unknown type
         * fails to parse, since type has no default.
         */
        @SerialName("checkbox_with_submenu") CHECKBOX_WITH_SUBMENU,
        @SerialName("radio_with_icons") RADIO_WITH_ICONS,
        @SerialName("searchable_dropdown") SEARCHABLE_DROPDOWN
    }

    @Serializable
    enum class NeedsAnalysisModuleSlug {
        @SerialName("orientation") ORIENTATION,
        @SerialName("goals") GOALS,
        @SerialName("interests") INTERESTS,
        @SerialName("overview") OVERVIEW
    }
}
