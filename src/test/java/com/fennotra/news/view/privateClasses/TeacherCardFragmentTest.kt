/*
 * Robolectric tests of the private-class card. Each test hosts a TeacherCardFragment in a bare
 * AppCompatActivity, then reads texts, row visibilities and started activities from it. A
 * MockWebServer serves the teacher's photo. The default time zone is set to New York before every
 * test and restored afterwards, since the card shows the class time in that zone. The last test
 * swaps the thread's uncaught-exception handler, so that a failure in the coroutine a tap on the
 * name starts would be caught.
 */
package com.fennotra.news.view.privateClasses

import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.fennotra.news.R
import com.fennotra.news.model.PrivateClass
import com.fennotra.news.model.PrivateClass.Focus
import com.fennotra.news.model.PrivateClass.Teacher
import com.fennotra.news.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TeacherCardFragmentTest {

    private val server = MockWebServer()
    /**
     * Holds the zone from before the test, which tearDown puts back, because setDefault changes it
     * for the whole JVM.
     */
    private val zone = TimeZone.getDefault()
    private val teacher = Teacher(name = "Ana Silva", languages = "English, Portuguese")
    private val clazz = PrivateClass(
        teacher = teacher, startTime = "2024-05-06T12:30:00", duration = 45,
        focus = Focus.GRAMMAR, topic = "Past tenses"
    )

    // A zone away from UTC, so a time read in the wrong zone shows.
    @Before
    fun setZone() = TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        server.shutdown()
    }

    private fun host(fragment: TeacherCardFragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun cardShowsTheClassAndTheNameOpensTheTeachersProfile() {
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        // The decoded bytes become the body of the only queued response; MockWebServer answers
        // requests in order, whatever their path.
        server.enqueue(MockResponse().setBody(Buffer().write(Base64.decode(png, Base64.DEFAULT))))
        val photo = server.url("/teacher.png").toString()
        val card = host(TeacherCardFragment.newInstance(clazz.copy(teacher = teacher.copy(imageUrlMobile = photo)), false))

        assertEquals("Ana Silva", card.text(R.id.vTeacherName))
        assertEquals("English, Portuguese", card.text(R.id.vLanguages))
        // Both expected texts fit one credit per whole 15 minutes: 45 minutes gives 3 credits
        // here, and 20 minutes gives 1 in a later test.
        assertEquals("45 minutes (3 credits)", card.text(R.id.vSession))
        assertEquals("Grammar", card.text(R.id.vFocus))
        assertEquals("Past tenses", card.text(R.id.vTopicToReview))
        // The image view holds a BitmapDrawable only once the photo from the server has been set
        // on it.
        waitFor { card.findViewById<ImageView>(R.id.vTeacherImage)!!.drawable is BitmapDrawable }
        assertEquals("/teacher.png", server.takeRequest().path)

        card.findViewById<TextView>(R.id.vTeacherName)!!.performClick()
        var started: android.content.Intent? = null
        waitFor { shadowOf(card).nextStartedActivity?.also { started = it } != null }
        assertEquals(TeacherProfileActivity::class.java.name, started!!.component!!.className)
        // The profile gets the card's teacher, photo URL included. The copy calls show Teacher is
        // a data class, so it is compared by value.
        assertEquals(teacher.copy(imageUrlMobile = photo), started!!.getSerializableExtra(TeacherProfileActivity.KEY_TEACHER))
    }

    @Test
    fun oldBookingIsReadWithItsZoneAndANewerOneAsUtc() {
        val instant = Date.from(Instant.parse("2024-05-06T12:30:00Z"))
        // Both starts name the same instant, 12:30 UTC. The old booking gets there by its +0200
        // offset (14:30 minus two hours); the newer one is read as UTC. Each card must show that
        // instant in New York time.
        listOf(true to "2024-05-06T14:30:00+0200", false to "2024-05-06T12:30:00").forEach { (old, start) ->
            val card = host(TeacherCardFragment.newInstance(clazz.copy(startTime = start), old))
            assertEquals(DateFormat.getDateInstance().format(instant), card.text(R.id.vDate))
            assertEquals(android.text.format.DateFormat.getTimeFormat(card).format(instant), card.text(R.id.vTime))
        }
    }

    @Test
    fun blankLanguagesAndTopicHideTheirRowsAndCreditsRoundDown() {
        val card = host(
            TeacherCardFragment.newInstance(
                clazz.copy(teacher = teacher.copy(languages = " "), topic = null, duration = 20), false
            )
        )
        // A languages text of one space counts as blank, so a blank value hides the row, not only
        // an empty one; a null topic hides its own row.
        assertEquals(View.GONE, card.findViewById<View>(R.id.vLanguagesContainer)!!.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.vTopicToReviewContainer)!!.visibility)
        assertEquals("20 minutes (1 credit)", card.text(R.id.vSession))
    }

    @Test
    fun fromTheConfirmationFlowOrWithoutATeacherTheNameOpensNothing() {
        val args = bundleOf(TeacherCardFragment.KEY_CLASS to clazz, TeacherCardFragment.IS_OLD_BOOKING to false)
        // This card is built from an argument bundle and marked as opened from the confirmation
        // flow.
        val card = host(TeacherCardFragment.newInstance(args, fromConfirmation = true))
        val noTeacher = host(TeacherCardFragment.newInstance(clazz.copy(teacher = null), false))
        // the tap runs in a coroutine, whose failure reaches the thread's handler
        var failure: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // A failure is recorded rather than crashing the run, and it is asserted absent only after
        // the old handler is back.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> failure = e }
        listOf(card, noTeacher).forEach {
            it.findViewById<TextView>(R.id.vTeacherName)!!.performClick()
            // Idling runs the work the tap posted to the main looper, so any failure shows up
            // before the next card is tapped.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertNull(failure)
        listOf(card, noTeacher).forEach { assertNull(shadowOf(it).nextStartedActivity) }
    }
}
