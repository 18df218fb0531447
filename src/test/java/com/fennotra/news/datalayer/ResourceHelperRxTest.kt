/*
 * Exercises ResourceHelperRx on resources cached through the app's data helper, with a
 * MockWebServer serving the media. The text tests check the title, the type, how bodies are joined
 * and keyword context. The media test follows one resource from PART_CACHED through cacheIt to
 * CACHED and back through deleteIt, recording each state the helper emits. The last test shows a
 * failed download falling back to PART_CACHED.
 */
package com.fennotra.news.datalayer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.fennotra.news.AppController
import com.fennotra.news.mixin.Vars
import com.fennotra.news.model.DistractorItem
import com.fennotra.news.model.Transcript
import com.fennotra.news.model.VideoURL
import com.fennotra.news.model.VoxyResource
import com.fennotra.news.model.VoxyString
import com.fennotra.news.waitFor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourceHelperRxTest {

    private val app = AppController.get()
    /**
     * JUnit makes a new instance for each test, so each test has its own server, which stopServer
     * shuts down.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    /**
     * The id and title come from the type, so "video" gives id r-video and title "A video". build
     * then sets the fields for that type.
     */
    private fun resource(type: String, build: VoxyResource.() -> Unit = {}) = VoxyResource().apply {
        id = "r-$type"
        title = "A $type"
        this.type = type
        build()
    }

    /** Caches the resource through the data helper, as the app does, and waits until it is done. */
    private fun cached(resource: VoxyResource): ResourceHelperRx {
        // Caching finishes on other threads, so the wait polls the stored loading state until it
        // leaves LOADING.
        app.dataHelper.cacheResourceForPractice(resource)
        waitFor { app.dataHelper.getResource(resource.id)?.loadingState != CachedVoxyResource.LOADING }
        return ResourceHelperRx(resource.id)
    }

    @Test
    fun articleGivesItsTitleBodyAndTheSentenceAroundAKeyword() {
        val helper = cached(resource("article") { body = "The sun rose. A fox ran home! Was it late?" })

        assertEquals("A article", helper.getTitle())
        assertEquals(Vars.EResourceType.ARTICLE, helper.getResourceType())
        assertEquals("The sun rose. A fox ran home! Was it late?", helper.getBody())
        // The keyword picks the whole sentence that contains it, up to and including the end
        // punctuation. "was" finds "Was it late?" whatever the case, and a word that is absent
        // gives an empty string.
        assertEquals("A fox ran home!", helper.getContextForKeyword("fox"))
        assertEquals("Was it late?", helper.getContextForKeyword("was"))
        assertEquals("", helper.getContextForKeyword("wolf"))
    }

    @Test
    fun conversationAndSongBodiesJoinTheirTranscripts() {
        val poi = cached(resource("poi") {
            transcript = listOf(Transcript("Ann", "Where is the Station?"), Transcript("Bob", "Over there."))
        })
        // Each transcript line becomes "speaker: text" followed by a blank line. Without a speaker
        // only the text appears, as in the song.
        assertEquals("Ann: Where is the Station?\n\nBob: Over there.\n\n", poi.getBody())
        // conversation and song lines match the keyword whatever its case
        assertEquals("Where is the Station?", poi.getContextForKeyword("station"))

        val song = cached(resource("music") { transcript = listOf(Transcript(text = "La la"), Transcript(text = "Oh my")) })
        assertEquals("La la\n\nOh my\n\n", song.getBody())
        assertEquals("Oh my", song.getContextForKeyword("MY"))
    }

    @Test
    fun cachingForPracticePrefersTheDownloadedMediaAndDeletingDropsThem() {
        val picture = ByteArrayOutputStream().also {
            // A real 4×4 PNG lets the photo check read the decoded bitmap's width.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.dispatcher = object : Dispatcher() {
            // Every path except /photo answers with text naming the path, so each downloaded file
            // shows which URL it came from.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path == "/photo") Buffer().write(picture) else Buffer().writeUtf8("bytes of ${request.path}")
            )
        }
        val distractor = DistractorItem(text = "box", audioUrl = server.url("/box").toString())
        val word = VoxyString(key = "fox", text = "fox", audioUrl = server.url("/fox").toString(), distractors = VoxyString.Distractors(listOf(distractor)))
        val resource = resource("video") {
            audioUrl = server.url("/audio").toString()
            videoRawUrl = VideoURL().apply { url = server.url("/video").toString() }
            photoUrl = server.url("/photo").toString()
            strings.add(word)
        }
        // Built from the object rather than an id, so nothing is downloaded yet. Until cacheIt
        // runs, the helper reports PART_CACHED and hands out the remote URLs.
        val helper = ResourceHelperRx(resource)
        val states = mutableListOf<Int>()
        helper.subscribeOnLoading.subscribe { states.add(it) }

        assertEquals(CachedVoxyResource.PART_CACHED, helper.getLoadingState())
        assertEquals(server.url("/audio").toString(), helper.getAudio())
        assertEquals(server.url("/video").toString(), helper.getVideoUri().toString())

        helper.cacheIt()
        waitFor { states.lastOrNull() == CachedVoxyResource.CACHED }

        assertEquals(listOf(CachedVoxyResource.LOADING, CachedVoxyResource.CACHED), states)
        assertEquals("bytes of /audio", File(helper.getAudio()!!).readText())
        assertEquals("bytes of /video", File(helper.getVideoUri()!!.path!!).readText())
        assertEquals("bytes of /fox", File(helper.getAudioUrlForString(word)!!).readText())
        // Distractor audio is downloaded as well as the word's own. takeIf turns a missing file
        // into null instead of an exception, so a mismatch shows in the assertion.
        assertEquals("bytes of /box", File(helper.getAudioUrlForString(distractor)!!).takeIf { it.isFile }?.readText())
        val photo = ImageView(app)
        helper.setPhotoUrl(photo)
        assertEquals(4, (photo.drawable as BitmapDrawable).bitmap.width)

        val audioFile = helper.getAudio()!!
        // deleteIt removes the files and emits PART_CACHED before it returns, since nothing waits
        // here. The getters then fall back to the remote URLs.
        helper.deleteIt()

        assertEquals(CachedVoxyResource.PART_CACHED, states.last())
        assertEquals(CachedVoxyResource.PART_CACHED, helper.getLoadingState())
        assertFalse(File(audioFile).exists())
        assertEquals(server.url("/audio").toString(), helper.getAudio())
        assertEquals(server.url("/fox").toString(), helper.getAudioUrlForString(word))
        // the resource itself stays in the cache
        assertEquals("A video", ResourceHelperRx(resource.id).getTitle())
    }

    @Test
    fun aFailedDownloadLeavesTheResourcePartCached() {
        // The one queued 404 answers the audio request.
        server.enqueue(MockResponse().setResponseCode(404))
        val helper = ResourceHelperRx(resource("music") { audioUrl = server.url("/audio").toString() })
        val states = mutableListOf<Int>()
        helper.subscribeOnLoading.subscribe { states.add(it) }

        helper.cacheIt()
        // Waits for a second state of any value, because that second state is what the test
        // checks: PART_CACHED instead of CACHED.
        waitFor { states.size == 2 }

        assertEquals(listOf(CachedVoxyResource.LOADING, CachedVoxyResource.PART_CACHED), states)
        assertEquals(server.url("/audio").toString(), helper.getAudio())
    }
}
