/*
 * Reads and writes its values directly in one SharedPreferences file, except the user, which it
 * also keeps in memory after the first read. Writes use apply, so they return before the data
 * reaches disk.
 */
package com.fennotra.news.mixin

import android.content.Context
import com.fennotra.news.R
import com.fennotra.news.model.ActivityConfigResponse
import com.fennotra.news.model.User
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * What the app keeps between launches: the session (token and user), the backend's address, the
 * exercises' config and the reading quiz's feedback setting.
 */
class CacheManager(private val context: Context) {

    /**
     * The file name "cache" and the key names below are where stored values are found, so changing
     * any of them loses what is already stored.
     */
    private val preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE)

    var userToken: String
        get() = preferences.getString(USER_TOKEN, null) ?: ""
        set(value) = preferences.edit().putString(USER_TOKEN, value).apply()

    /** Read once and then kept, so changes made to it by the app stay until it is stored again. */
    var user: User? = null
        get() {
            // Only a null field triggers a read, so after clearSession the next read goes back to
            // storage, where the user is gone by then.
            if (field == null) field = preferences.getString(USER, null)?.let { json.decodeFromString<User>(it) }
            return field
        }
        set(value) {
            field = value
            // Storing null removes the key, so a later read finds no user.
            preferences.edit().putString(USER, value?.let { json.encodeToString(it) }).apply()
        }

    /** The backend's base URL: a setting, with the release address as its default. */
    var baseUrl: String
        get() = preferences.getString(BASE_URL, null) ?: context.getString(R.string.base_url)
        set(value) = preferences.edit().putString(BASE_URL, value).apply()

    /** The exercises' config, once stored; none until then (the app itself fetches none). */
    var activityConfig: ActivityConfigResponse
        get() = preferences.getString(ACTIVITY_CONFIG, null)
            ?.let { json.decodeFromString<ActivityConfigResponse>(it) } ?: ActivityConfigResponse()
        set(value) = preferences.edit().putString(ACTIVITY_CONFIG, json.encodeToString(value)).apply()

    /**
     * The app ships no config of its own, so a type the server's config leaves out plays with the
     * built-in values of DifficultyLevel.
     */
    val activityConfigDefault = ActivityConfigResponse()

    /** Whether a reading quiz shows (and translates) the feedback on each answer; on unless turned off. */
    var isReadingQuizFeedbackEnabled: Boolean
        get() = preferences.getBoolean(READING_QUIZ_FEEDBACK, true)
        set(value) = preferences.edit().putBoolean(READING_QUIZ_FEEDBACK, value).apply()

    /**
     * Ends the session only: the base URL, the exercises' config and the quiz setting stay for the
     * next login.
     */
    fun clearSession() {
        // This goes through the setter, so the stored user is removed as well as the one in
        // memory.
        user = null
        preferences.edit().remove(USER_TOKEN).apply()
    }

    private companion object {
        const val USER_TOKEN = "user_token"
        const val USER = "user"
        const val BASE_URL = "base_url"
        const val ACTIVITY_CONFIG = "activity_config"
        const val READING_QUIZ_FEEDBACK = "reading_quiz_feedback"
    }
}
