/*
 * ActivityLabViewModel runs against a MockWebServer whose dispatcher answers in three ways. A GET
 * gets the JSON file at the request path under stubs/server/data, or 404 when there is none.
 * api/translate gets a made-up translation, or 500 once translationFails is set. Every other
 * request gets an empty JSON object. Before each test the cache manager's base URL is pointed at
 * the server and the user's language is set to en; a test that changes the language or a setting
 * does so before the load it is about. labViewModel waits until the lab's metadata has loaded,
 * loaded waits for one type's lab, and requests drains what the server has recorded so far.
 */
package com.fennotra.news.view.activities.activityLab

import android.os.Looper
import com.fennotra.news.AppController
import com.fennotra.news.datalayer.ResourceHelperRx
import com.fennotra.news.mixin.VMResult
import com.fennotra.news.model.ActivityLab
import com.fennotra.news.model.User
import com.fennotra.news.model.VoxyResource
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizMatchData
import com.fennotra.news.model.activityLabActivities.ActivityLabQuizProgressData
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchLab
import com.fennotra.news.model.activityLabActivities.pictureHunt.ActivityLabProgressData
import com.fennotra.news.model.activityLabActivities.pictureHunt.PictureHuntLab
import com.fennotra.news.waitFor
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The lab's view model against a server that answers from the stand-in server's data files. */
@RunWith(RobolectricTestRunner::class)
class ActivityLabViewModelTest {

    private val app = AppController.get()
    private val server = MockWebServer()
    private val data = File("stubs/server/data")
    /**
     * The dispatcher reads this on each translate request, so a test can switch it between loads.
     */
    private var translationFails = false

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // For example "/api/activity_labs/lab-1" becomes "api/activity_labs/lab-1" and is
                // served from data/api/activity_labs/lab-1.json.
                val path = request.requestUrl!!.encodedPath.trim('/')
                return when {
                    // This 404 is how lab-0, which has no file, ends in an error.
                    request.method == "GET" && !File(data, "$path.json").exists() -> MockResponse().setResponseCode(404)
                    request.method == "GET" -> MockResponse().setBody(File(data, "$path.json").readText())
                    path == "api/translate" && translationFails -> MockResponse().setResponseCode(500)
                    // The body is cloned before reading, because reading the buffer empties it and
                    // the tests read the recorded body again later.
                    path == "api/translate" -> MockResponse().setBody(translate(request.body.clone().readUtf8()))
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        app.cacheManager.baseUrl = server.url("/").toString()
        app.cacheManager.user = User(language = "en")
    }

    @After
    fun stopServer() = server.shutdown()

    /** Each text comes back as "es:" and the text, as a translation service would answer it. */
    private fun translate(body: String) = buildJsonObject {
        putJsonObject("translations") {
            Json.parseToJsonElement(body).jsonObject["texts"]!!.jsonArray.map { it.jsonObject }.forEach {
                putJsonObject(it["key"]!!.jsonPrimitive.content) { put("target_language_text", "es:" + it["text"]!!.jsonPrimitive.content) }
            }
        }
    }.toString()

    /**
     * Nothing but labId is set, so the metadata load starts from that assignment; the wait ends
     * when it succeeds.
     */
    private fun labViewModel() = ActivityLabViewModel().apply { labId = "lab-1" }.also {
        waitFor { it.onVMResult.value is VMResult.Success }
    }

    private fun requests(): List<RecordedRequest> =
        generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.toList()

    private fun loaded(vm: ActivityLabViewModel, type: ActivityLabType): Any? {
        vm.getLab(type)
        // The metadata's ActivityLabModel stays in onVMResult until getLab's result replaces it,
        // so a success that still holds the model does not count yet.
        waitFor { vm.onVMResult.value is VMResult.Success && (vm.onVMResult.value as VMResult.Success).data !is ActivityLabModel }
        return (vm.onVMResult.value as VMResult.Success).data
    }

    /**
     * The two strings are compared as parsed JSON, so key order and spacing do not matter.
     */
    private fun assertJson(expected: String, actual: String) =
        assertEquals(Json.parseToJsonElement(expected), Json.parseToJsonElement(actual))

    @Test
    fun theLabsMetadataBecomesTheModelWithItsTypesSlugs() {
        val model = (labViewModel().onVMResult.value as VMResult.Success).data as ActivityLabModel
        // The model's types are ActivityLabType's slugs in declaration order.
        assertEquals(ActivityLabType.values().map { it.type }, model.types)
        assertEquals("lab-1", model.labId)
        assertEquals("Morning at the Market", model.title)
        // takeRequest here also removes the metadata request from the queue.
        assertEquals("/api/activity_labs/lab-1", server.takeRequest().path)

        // a lab that cannot be loaded gives an error
        val missing = ActivityLabViewModel().apply { labId = "lab-0" }
        waitFor { missing.onVMResult.value is VMResult.Error }
    }

    @Test
    fun everyLabTypeLoadsThroughGetLab() {
        val vm = labViewModel()

        ActivityLabType.values().forEach { type ->
            val lab = loaded(vm, type)!!
            // The loaded class differs per type, so the id getter is called by name through
            // reflection.
            assertEquals(type.name, "lab-1-${type.type}", lab.javaClass.getMethod("getIdFromService").invoke(lab))
        }
        // There is one metadata request, then one GET per type in enum order; with the user on en,
        // no translate request appears.
        assertEquals(
            listOf("lab-1") + ActivityLabType.values().map { "lab-1/${it.type}" },
            requests().map { it.path!!.removePrefix("/api/activity_labs/") }
        )
    }

    @Test
    fun keywordDefinitionsAreTranslatedOnlyIntoAnotherLanguageAndKeptWhenThatFails() {
        val vm = labViewModel()
        // The language is switched after the metadata load; the meaning match load that follows
        // translates into es.
        app.cacheManager.user = User(language = "es")

        loaded(vm, ActivityLabType.MEANING_MATCH)
        assertEquals("es:Full of people.", vm.definitionForWord("crowded"))
        val request = requests().last()
        assertEquals("/api/translate", request.path)
        val sent = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        assertEquals("es", sent["target_language"]!!.jsonPrimitive.content)
        // Every keyword of the lab goes out for translation, keyed by its key.
        assertEquals(
            setOf("market", "Vendors", "stalls", "crowded", "fresh", "bargain"),
            sent["texts"]!!.jsonArray.map { it.jsonObject["key"]!!.jsonPrimitive.content }.toSet()
        )

        translationFails = true
        loaded(vm, ActivityLabType.WRITING)
        // The translate request got 500, and the definition comes back untranslated.
        assertEquals("Full of people.", vm.definitionForWord("crowded"))

        app.cacheManager.user = User(language = "en")
        loaded(vm, ActivityLabType.PRONUNCIATION)
        // With the user back on en nothing is sent for translation, so the last request is the
        // pronunciation lab's GET.
        assertEquals("Full of people.", vm.definitionForWord("crowded"))
        assertEquals("/api/activity_labs/lab-1/pronunciation", requests().last().path)
    }

    @Test
    fun readingQuizFeedbackIsTranslatedOnlyWhenTheSettingIsOn() {
        app.cacheManager.user = User(language = "es")
        val on = labViewModel()
        loaded(on, ActivityLabType.READING_QUIZ)
        assertEquals("es:Look at the first sentence again.", on.readingQuizFeedbackToTranslation["Look at the first sentence again."])
        // There is one entry per feedback text of the lab's quiz, 12 in all, each mapped to its
        // translation.
        assertEquals(12, on.readingQuizFeedbackToTranslation.size)

        app.cacheManager.isReadingQuizFeedbackEnabled = false
        val off = labViewModel()
        loaded(off, ActivityLabType.READING_QUIZ)
        // With the setting off the feedback map stays empty, while keyword definitions are still
        // translated.
        assertTrue(off.readingQuizFeedbackToTranslation.isEmpty())
        assertEquals("es:Full of people.", off.definitionForWord("crowded"))
    }

    @Test
    fun progressGoesAsWordAttemptsOrAsQuizMatchesByType() {
        val vm = labViewModel()
        // the progress carries the time on task measured until the first send
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        var answer: Response<Void>? = null
        fun send(type: ActivityLabType): RecordedRequest {
            answer = null
            vm.launch { answer = vm.sendActivityProgress(type) }
            waitFor { answer != null }
            // The timer's time on task posts may fall in between, so the last request on any other
            // path is taken.
            return requests().last { it.path != "/api/time_on_task" }
        }
        // without a resource nothing is sent
        var sent = false
        // sent marks that the call returned, which tells a null answer apart from one that has not
        // arrived yet.
        vm.launch { answer = vm.sendActivityProgress(ActivityLabType.WRITING); sent = true }
        waitFor { sent }
        assertNull(answer)

        val helper = ResourceHelperRx(ActivityLab(labId = "lab-1"))
        vm.resourceHelper = helper
        helper.initPictureHuntLab(VoxyResource(), loaded(vm, ActivityLabType.PICTURE_HUNT) as PictureHuntLab)
        // Word progress becomes the progress_data array of word_key and attempts pairs.
        vm.setActivityLabProgress(listOf(ActivityLabProgressData("fruit", 2)))
        val words = send(ActivityLabType.PICTURE_HUNT)
        assertEquals("/api/activity_labs/progress", words.path)
        assertJson(
            """{"resource_id": "lab-1-picture-hunt", "activity_type": "picture-hunt", "time_spent": 15, "item_id": "lab-1",
                "progress_data": [{"word_key": "fruit", "attempts": 2}]}""",
            words.body.readUtf8()
        )

        helper.initInfoMatchLab(VoxyResource(), loaded(vm, ActivityLabType.INFO_MATCH) as InfoMatchLab)
        // Quiz progress for info match goes to quiz_progress as an object with current_attempt and
        // matches.
        vm.setActivityLabQuizProgress(ActivityLabQuizProgressData(2, listOf(ActivityLabQuizMatchData("The vendors arrive before", "sunrise"))))
        val quiz = send(ActivityLabType.INFO_MATCH)
        assertEquals("/api/activity_labs/quiz_progress", quiz.path)
        assertJson(
            """{"resource_id": "lab-1-info-match", "activity_type": "info-match", "time_spent": 15, "item_id": "lab-1",
                "progress_data": {"current_attempt": 2, "matches": [{"question": "The vendors arrive before", "answer": "sunrise"}]}}""",
            quiz.body.readUtf8()
        )
    }

    @Test
    fun theTimerPostsTheRunningTotalOfTimeOnTask() {
        // A view model with no labId still runs the time on task timer.
        val vm = ActivityLabViewModel()
        val looper = shadowOf(Looper.getMainLooper())
        // Waits up to 5 s for the next request, which must be a time on task post.
        fun timeOnTask() = server.takeRequest(5, TimeUnit.SECONDS)!!.also { assertEquals("/api/time_on_task", it.path) }.body.readUtf8()

        looper.idleFor(Duration.ofSeconds(15))
        assertJson("""{"time_spent": 15, "type": "activity", "source": "AC"}""", timeOnTask())

        // paused time does not count
        vm.onPaused()
        looper.idleFor(Duration.ofSeconds(15))
        vm.onResumed()
        looper.idleFor(Duration.ofSeconds(15))
        // The 15 s spent paused are left out: 15 s before the pause plus 15 s after it makes a
        // running total of 30.
        assertJson("""{"time_spent": 30, "type": "activity", "source": "AC"}""", timeOnTask())
        assertEquals(30, vm.totalSpentTimer)
    }
}
