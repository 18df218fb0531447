/*
 * Checks where the splash activity sends the user. Each test sets up the cached session through
 * logIn, queues replies on a MockWebServer, launches the activity, then reads the next started
 * activity after running the main looper. The permissions granted before each test let the splash
 * pass its permission step, unless a test denies one. stopServer clears the remote config fetch
 * property and shuts the server, so later tests start clean. API calls reach the server through
 * cacheManager.baseUrl, and remote config reaches it through the FETCH_URL_PROPERTY system
 * property.
 */
package com.fennotra.news.view.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import com.fennotra.news.AppController
import com.fennotra.news.waitFor
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.RxBus
import com.fennotra.news.model.LogoutEvent
import com.fennotra.news.model.User
import com.fennotra.news.view.learnerHome.LearnerHomeActivity
import com.fennotra.news.model.NeedsAnalysisProgress.NeedsAnalysisModuleSlug
import com.fennotra.news.view.custom.UpdateAlertDialog
import com.fennotra.news.view.needsAnalysis.NeedsAnalysisOrientationActivity
import com.fennotra.news.view.needsAnalysis.NeedsAnalysisTabActivity
import com.fennotra.news.view.needsAnalysis.PersonalizingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private lateinit var app: AppController
    /**
     * One server per test instance, used for both needs-analysis progress and remote config
     * replies.
     */
    private val server = MockWebServer()

    @Before
    fun grantPermissions() {
        app = AppController.get()
        // Granted up front so launch does not stop at a permission request; the tests that need a
        // request deny one first.
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        )
    }

    @After
    fun stopServer() {
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
        server.shutdown()
    }

    private fun logIn(user: User) {
        // A token and a user make the cached session count as logged in, and baseUrl sends API
        // calls to the server.
        Interactors.cacheManager.userToken = "token"
        Interactors.cacheManager.user = user
        Interactors.cacheManager.baseUrl = server.url("/").toString()
    }

    private fun launch(intent: Intent = Intent(app, SplashActivity::class.java)): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()

    private fun nextStarted(controller: ActivityController<SplashActivity>): Intent? {
        // Two seconds of main looper time lets the splash's delayed step run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun newInstallShowsTheLoginScreenAfterTheSplash() {
        val splash = launch()
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    @Test
    fun loggedInUserGoesToLearnerHome() {
        logIn(User())
        assertEquals(LearnerHomeActivity::class.java.name, nextStarted(launch())?.component?.className)
    }

    @Test
    fun pendingNeedsAnalysisOpensTheScreenOfTheFirstIncompleteModule() {
        val screens = mapOf(
            NeedsAnalysisModuleSlug.ORIENTATION to NeedsAnalysisOrientationActivity::class.java,
            NeedsAnalysisModuleSlug.GOALS to NeedsAnalysisTabActivity::class.java,
            NeedsAnalysisModuleSlug.OVERVIEW to PersonalizingActivity::class.java
        )
        // Each slug gets a new launch and a new queued reply; orientation is complete in every
        // reply, so the second, incomplete module decides the screen.
        screens.forEach { (slug, screen) ->
            logIn(User(mustTakeNeedsAnalysis = true, naProgressId = 7))
            // Lowercasing the slug's enum name gives the slug text used in the JSON.
            server.enqueue(
                MockResponse().setBody(
                    """{"id": 7, "is_complete": false, "module_progresses": [
                    {"is_complete": true, "module": {"slug": "orientation"}},
                    {"is_complete": false, "module": {"slug": "${slug.name.lowercase()}"}}]}"""
                )
            )
            val splash = launch()
            var started: Intent? = null
            // Polls instead of idling a fixed time, because the screen is chosen only after the
            // progress reply comes back.
            waitFor { shadowOf(splash.get()).nextStartedActivity?.also { started = it } != null }
            assertEquals(screen.name, started?.component?.className)
            // The path ends with naProgressId from the cached user.
            assertEquals("/api/needs_analysis/progress/7", server.takeRequest().path)
            assertTrue(splash.get().isFinishing)
        }
    }

    @Test
    fun noProgressOrNoIncompleteModuleLeftGoesToLearnerHome() {
        // only a progress with every module complete marks the analysis passed
        listOf(
            MockResponse().setResponseCode(204) to true,
            MockResponse().setBody(
                """{"id": 7, "is_complete": false, "module_progresses": [{"is_complete": true, "module": {"slug": "orientation"}}]}"""
            ) to false
        ).forEach { (response, stillToTake) ->
            logIn(User(mustTakeNeedsAnalysis = true, naProgressId = 7))
            // A 204 carries no progress, so the flag stays true; a reply where every module is
            // complete clears it. Either way the user goes to learner home.
            server.enqueue(response)
            val splash = launch()
            var started: Intent? = null
            waitFor { shadowOf(splash.get()).nextStartedActivity?.also { started = it } != null }
            assertEquals(LearnerHomeActivity::class.java.name, started?.component?.className)
            assertEquals(stillToTake, Interactors.cacheManager.user?.mustTakeNeedsAnalysis)
        }
    }

    @Test
    fun missingProgressIdIsStoredAsZeroAndAFailedRequestGoesToLogin() {
        // No naProgressId is given, so the request path ends in 0.
        logIn(User(mustTakeNeedsAnalysis = true))
        server.enqueue(MockResponse().setResponseCode(500))
        val splash = launch()
        // Waits until the request has arrived, so takeRequest does not block.
        waitFor { server.requestCount == 1 }
        assertEquals("/api/needs_analysis/progress/0", server.takeRequest().path)
        var started: Intent? = null
        // The main looper is idled inside the wait, since the move to login also depends on
        // delayed main-thread work.
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            shadowOf(splash.get()).nextStartedActivity?.also { started = it } != null
        }
        assertEquals(LoginActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun remoteValuesAskingForAnUpdateShowTheUpdateDialog() {
        server.enqueue(
            MockResponse().setBody(
                """{"android_update_required": "true", "android_min_support_version": "8.1.0",
                "android_brands_to_update": "harmon, engen"}"""
            )
        )
        // Points the remote config fetch at the server; stopServer clears it again.
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, server.url("/remote-config").toString())
        val splash = launch()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as UpdateAlertDialog

        // The update button starts an ACTION_VIEW intent for the app's store page.
        dialog.findViewById<android.view.View>(com.fennotra.news.R.id.update)!!.performClick()
        val store = shadowOf(splash.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.fennotra.news", store.dataString)

        dialog.findViewById<android.view.View>(com.fennotra.news.R.id.closeApp)!!.performClick()
        // Close app both dismisses the dialog and finishes the splash.
        assertTrue(!dialog.isShowing && splash.get().isFinishing)

        // a version with a two-digit major number is newer too
        server.enqueue(MockResponse().setBody(
            """{"android_update_required": "true", "android_min_support_version": "10.0.0", "android_brands_to_update": "engen"}"""
        ))
        // The second launch reads the second queued reply, which lists only one brand.
        launch()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun aFailedRemoteConfigFetchGoesOnToTheUser() {
        logIn(User())
        // The failed fetch must not block the flow: the logged-in user still reaches learner home.
        server.enqueue(MockResponse().setResponseCode(500))
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, server.url("/remote-config").toString())
        val splash = launch()
        var started: Intent? = null
        waitFor { shadowOf(splash.get()).nextStartedActivity?.also { started = it } != null }
        assertEquals(LearnerHomeActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun deniedStoragePermissionStopsWithTheMessage() {
        // With one permission denied, launch has to request the permissions.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val splash = launch()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(splash.get()).lastRequestedPermission
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in request.requestedPermissions)
        // Answers the request with only READ_MEDIA_IMAGES denied and the rest granted.
        splash.get().onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map {
                if (it == Manifest.permission.READ_MEDIA_IMAGES) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
            }.toIntArray()
        )
        assertEquals("You can't continue without read and write storage permissions", ShadowToast.getTextOfLatestToast())
        // Clears whatever was already started, so nextStarted shows that nothing follows the
        // toast.
        shadowOf(splash.get()).clearNextStartedActivities()
        assertEquals(null, nextStarted(splash))
    }

    @Test
    fun deepLinkWithAGoalOpensLearnerHomeWithIt() {
        // The goal value, 42, is the path segment after goal.
        val link = Intent(app, SplashActivity::class.java).setData(Uri.parse("https://links.example/a/b/goal/42"))
        val splash = launch(link)
        val home = nextStarted(splash)
        assertEquals(LearnerHomeActivity::class.java.name, home?.component?.className)
        assertEquals("42", home?.getStringExtra("goal"))

        // on a first launch the link waits for the permissions to be granted
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val first = launch(link)
        val request = shadowOf(first.get()).lastRequestedPermission
        // A zero-filled array answers every permission with PERMISSION_GRANTED, whose value is 0.
        first.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // The goal extra is kept through the wait for permissions.
        assertEquals("42", nextStarted(first)?.getStringExtra("goal"))
    }

    @Test
    fun expiredUserPostsLogoutEventAndEndsTheSession() {
        logIn(User(isExpired = true))
        // test() subscribes before launch, so an event posted during startup is caught.
        val events = RxBus.listen(LogoutEvent::class.java).test()
        val splash = launch()
        shadowOf(Looper.getMainLooper()).idle()
        events.assertValueCount(1)
        events.dispose()
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)?.component?.className)
        // Ending the session also clears the stored user token.
        assertEquals("", Interactors.cacheManager.userToken)
    }
}
