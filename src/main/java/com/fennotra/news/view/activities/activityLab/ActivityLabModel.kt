/*
 * Holds optional display fields for an activity lab; title and backgroundImage default to empty
 * strings, types to an empty list, the rest to null.
 */
package com.fennotra.news.view.activities.activityLab

data class ActivityLabModel(
    val body: String? = null,
    val intro: String? = null,
    val types: List<String> = emptyList(),
    val thumbnail: String? = null,
    val language: String? = null,
    val levelName: String? = null,
    val datePublished: String? = null,
    val copyright: String? = null,
    val labId: String? = null,
    val title: String? = "",
    val backgroundImage: String? = "",
)
