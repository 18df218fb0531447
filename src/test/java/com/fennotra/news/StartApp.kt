/*
 * Runs the app as one Robolectric test whose output is the printed trail of screens. start sets up
 * the environment and picks the first intent. open builds each activity through its lifecycle and
 * runs the looper. The loop in start follows started intents until none is left or one leaves the
 * package, and dump prints the view tree of the last screen.
 */
package com.fennotra.news

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.StandInServer
import java.time.Duration

/**
 * README's start command: starts the app as Android would (the LAUNCHER activity, or the activity
 * named in -Dapp.activity with the string extras of -Dapp.extras="key=value,key=value" and the data
 * URI of -Dapp.data, as `am start -d` gives it), with every
 * permission of the manifest granted and the backend setting pointed at the stand-in server, lets
 * the main looper run, follows the activities it starts, and prints each screen that opens and a
 * dump of the last one's views.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = AppController.get()
        val server = StandInServer().start()
        println("== stand-in server at ${server.url}")
        // Both settings are made before any activity is built, so the first screen already uses
        // them.
        app.cacheManager.baseUrl = server.url
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, server.url + "remote-config")
        // The platform player here has no decoder: every media source plays as a minute of sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val packageInfo = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the manifest requests none, and orEmpty then grants
        // nothing.
        shadowOf(app).grantPermissions(*packageInfo.requestedPermissions.orEmpty())

        // -Dapp.activity takes a fully qualified class name. Without it the launcher intent is
        // used, and !! fails if the package has none.
        val intent = System.getProperty("app.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Pieces without '=' are skipped, both sides are trimmed, and the value is everything
        // after the first '='. So "k = a=b, junk" puts k as "a=b" and ignores junk. Values are
        // always strings.
        System.getProperty("app.extras")?.split(",")?.filter { "=" in it }?.forEach {
            intent.putExtra(it.substringBefore("=").trim(), it.substringAfter("=").trim())
        }
        System.getProperty("app.data")?.let { intent.data = Uri.parse(it) }
        var screen = open(intent)
        while (true) {
            // nextStartedActivity hands each started intent over once, and it opens as the next
            // screen. The loop ends when the current screen has started nothing.
            val next = shadowOf(screen).nextStartedActivity ?: break
            // A null component also counts as leaving, since its package cannot match.
            if (next.component?.packageName != app.packageName) {
                println("== leaves the app: $next")
                break
            }
            screen = open(next)
        }
        println("== showing ${screen.javaClass.name}")
        dump(screen.window.decorView, "")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("== dialog ${it.javaClass.name}")
            dump(it.window!!.decorView, "")
        }
        server.stop()
    }

    private fun open(intent: Intent): Activity {
        val extras = intent.extras?.let { bundle -> bundle.keySet().associateWith { @Suppress("DEPRECATION") bundle.get(it) } }
        println("== opens ${intent.component?.className} $intent" + (extras?.let { " $it" } ?: ""))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, post-create, resume and visible.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Answers arrive from other threads: real time passes along with the looper's.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return activity
    }

    private fun dump(view: View, indent: String) {
        // Ids with no resource entry name print without a #name instead of failing the dump.
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val visibility = when (view.visibility) { View.GONE -> " (gone)"; View.INVISIBLE -> " (invisible)"; else -> "" }
        println("$indent${view.javaClass.simpleName}$id$text$visibility")
        // A gone group's children are not printed, while invisible ones still are.
        if (view is ViewGroup && view.visibility != View.GONE) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
        }
    }
}
