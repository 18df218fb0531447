package com.fennotra.news.mixin

import androidx.core.content.ContextCompat
import com.fennotra.news.AppController
import com.fennotra.news.model.NeedsAnalysisProgress
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/** The one JSON format of the app: the backend sends more fields than the models hold. */
val json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}

/**
 * Hands out the app's stores and the backend's clients.
 */
object Interactors {

    val cacheManager: CacheManager
        get() = AppController.get().cacheManager

    val permissionsPreferences: PermissionsPreferences
        get() = AppController.get().permissionsPreferences

    val client: ApiService
        get() = retrofit().create(ApiService::class.java)

    private var retrofit: Retrofit? = null

    /** Built again whenever the base URL setting has changed. */
    @Synchronized
    private fun retrofit(): Retrofit {
        val baseUrl = cacheManager.baseUrl
        retrofit?.takeIf { it.baseUrl().toString() == baseUrl }?.let { return it }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            // answers reach their callbacks on the main thread, as views are touched there
            .callbackExecutor(ContextCompat.getMainExecutor(AppController.get()))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .also { retrofit = it }
    }
}

interface ApiService {
    @GET("api/needs_analysis/progress/{id}")
    fun getNeedsAnalysisProgressCall(@Path("id") naProgressId: Int): Call<NeedsAnalysisProgress>
}
