/*
 * Gives the app one place to reach its stores and its backend clients. The stores are held by
 * AppController, and the clients are Retrofit services created from one shared Retrofit. That
 * Retrofit is rebuilt lazily whenever the cached base URL no longer matches the one it was built
 * with, so a changed server setting takes effect on the next client access. The interfaces below
 * declare the endpoints: suspend functions for coroutine callers, and a Call for the enqueue path
 * in executeRequest.
 */
package com.fennotra.news.mixin

import androidx.core.content.ContextCompat
import com.fennotra.news.AppController
import com.fennotra.news.model.ActivityLab
import com.fennotra.news.model.NeedsAnalysisProgress
import com.fennotra.news.model.TimeOnTaskObject
import com.fennotra.news.model.TranslateRequest
import com.fennotra.news.model.TranslateResponse
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizProgress
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchLab
import com.fennotra.news.model.activityLabActivities.meaningMatch.MeaningMatchLab
import com.fennotra.news.model.activityLabActivities.pictureHunt.ActivityLabProgress
import com.fennotra.news.model.activityLabActivities.pictureHunt.PictureHuntLab
import com.fennotra.news.model.activityLabActivities.pronunciation.PronunciationLab
import com.fennotra.news.model.activityLabActivities.pronunciation.PronunciationPostRecordResponse
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizLab
import com.fennotra.news.model.activityLabActivities.writing.WritingAnswer
import com.fennotra.news.model.activityLabActivities.writing.WritingLab
import com.fennotra.news.model.activityLabActivities.writing.WritingPostAnswerResponse
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** The one JSON format of the app: the backend sends more fields than the models hold. */
val json = Json {
    // Lets the models skip backend fields they do not declare instead of failing the whole parse.
    ignoreUnknownKeys = true
    // A JSON null for a non-null field with a default, or an unknown enum value for a field with a
    // default, becomes that default rather than an error. For example, null for a Boolean
    // defaulting to false decodes as false.
    coerceInputValues = true
}

/**
 * Hands out the app's stores and the backend's clients.
 */
object Interactors {

    /**
     * Read from AppController on every access rather than stored here.
     */
    val cacheManager: CacheManager
        get() = AppController.get().cacheManager

    val permissionsPreferences: PermissionsPreferences
        get() = AppController.get().permissionsPreferences

    val activityLabHintPreferences: ActivityLabHintPreferences
        get() = AppController.get().activityLabHintPreferences

    /**
     * Every read calls retrofit() and create(), so each caller gets a new service proxy. A proxy
     * that is held on to stays bound to the base URL it was created with.
     */
    val client: ApiService
        get() = retrofit().create(ApiService::class.java)

    val activitiesClient: ActivitiesService
        get() = retrofit().create(ActivitiesService::class.java)

    val activitiesFeedbackClient: ActivitiesFeedbackService
        get() = retrofit().create(ActivitiesFeedbackService::class.java)

    val resourceClient: ResourceService
        get() = retrofit().create(ResourceService::class.java)

    /**
     * Only retrofit() reads or writes this field, under that method's lock.
     */
    private var retrofit: Retrofit? = null

    /** Built again whenever the base URL setting has changed. */
    @Synchronized
    private fun retrofit(): Retrofit {
        val baseUrl = cacheManager.baseUrl
        // Reuses the stored instance only while its base URL, as a string, equals the cached
        // setting. Any other value builds and stores a new instance.
        retrofit?.takeIf { it.baseUrl().toString() == baseUrl }?.let { return it }
        // Retrofit.Builder throws if the base URL is not a valid HTTP URL or its path does not end
        // in a slash.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            // answers reach their callbacks on the main thread, as views are touched there
            .callbackExecutor(ContextCompat.getMainExecutor(AppController.get()))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .also { retrofit = it }
    }
}

/**
 * General endpoints. The suspend functions that return a model throw on an error status. Those
 * returning Response<Void> leave the status for the caller to check.
 */
interface ApiService {
    @GET("api/needs_analysis/progress/{id}")
    fun getNeedsAnalysisProgressCall(@Path("id") naProgressId: Int): Call<NeedsAnalysisProgress>

    @POST("api/time_on_task")
    suspend fun timeSpentOnTask(@Body timeOnTask: TimeOnTaskObject): Response<Void>

    /**
     * Sent as multipart form data. Each RequestBody goes under the name in its annotation, while
     * audioFile must carry its own name and file name, because a MultipartBody.Part takes none
     * from the annotation.
     */
    @Multipart
    @POST("api/pronunciation/record")
    suspend fun postPronunciationRecord(
        @Part("keyword") keyword: RequestBody,
        @Part("user_id") userId: RequestBody,
        @Part audioFile: MultipartBody.Part,
        @Part("display_name") displayName: RequestBody
    ): PronunciationPostRecordResponse
}

/** The Activity Lab: a lab's metadata, each of its types, and the progress made in them. */
interface ActivitiesService {
    /**
     * labId is path-encoded, so a slash in an id is sent as %2F rather than as a path separator.
     */
    @GET("api/activity_labs/{labId}")
    suspend fun getActivityLabById(@Path("labId") labId: String): ActivityLab

    @GET("api/activity_labs/{labId}/picture-hunt")
    suspend fun getPictureHuntLabById(@Path("labId") labId: String): PictureHuntLab

    @GET("api/activity_labs/{labId}/info-match")
    suspend fun getInfoMatchLabById(@Path("labId") labId: String): InfoMatchLab

    @GET("api/activity_labs/{labId}/reading-quiz")
    suspend fun getReadingQuizLabById(@Path("labId") labId: String): ReadingQuizLab

    @GET("api/activity_labs/{labId}/pronunciation")
    suspend fun getPronunciationLabById(@Path("labId") labId: String): PronunciationLab

    @GET("api/activity_labs/{labId}/meaning-match")
    suspend fun getMeaningMatchLabById(@Path("labId") labId: String): MeaningMatchLab

    @GET("api/activity_labs/{labId}/writing")
    suspend fun getWritingLabById(@Path("labId") labId: String): WritingLab

    /**
     * Both progress posts return only the status, since Response<Void> has no body to parse.
     */
    @POST("api/activity_labs/progress")
    suspend fun postActivityLabProgress(@Body progress: ActivityLabProgress): Response<Void>

    @POST("api/activity_labs/quiz_progress")
    suspend fun postActivityLabQuizProgress(@Body progress: ActivityLabQuizProgress): Response<Void>
}

/** Feedback on what the learner produced in a lab. */
interface ActivitiesFeedbackService {
    @POST("api/activity_labs/writing/answer")
    suspend fun postWritingAnswer(@Body answer: WritingAnswer): WritingPostAnswerResponse
}

/**
 * Translation of texts. Each text's key in TranslateRequest is matched with its result in
 * TranslateResponse.
 */
interface ResourceService {
    @POST("api/translate")
    suspend fun postTranslation(@Body request: TranslateRequest): TranslateResponse
}
