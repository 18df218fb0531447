/*
 * Models an exercise type's difficulty config: one default level plus named levels, which
 * getMerged combines field by field.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The config of one exercise type. */
@Serializable
class ActivityConfig(
    @SerialName("difficulty_levels") val difficultyLevels: DifficultyLevels? = null
) {
    /** A level per difficulty ("easy", ...), each over the default level. */
    @Serializable
    class DifficultyLevels(
        val default: DifficultyLevel? = null,
        val levels: Map<String, DifficultyLevel> = emptyMap()
    ) {
        /** Null when the config has no level for the difficulty. */
        fun getMerged(difficulty: String): DifficultyLevel? = levels[difficulty]?.let {
            // The named level's own values win. For example, a level with strikes 1 over a default
            // with strikes 2 and strings_to_show 4 gives 1 and 4. A missing default merges with an
            // empty level, leaving only the getters' fallbacks.
            DifficultyLevel.mergeWithDefault(it, default ?: DifficultyLevel())
        }
    }
}
