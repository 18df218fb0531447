/*
 * Base activity that keeps a LogoutEvent subscription from onCreate to onDestroy and also offers
 * shared helpers. On a logout event it clears the session, starts login in a fresh task and
 * finishes itself. Any subclass that is alive when the event is posted reacts, whatever screen is
 * in front.
 */
package com.fennotra.news.view.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fennotra.news.AppController
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.RxBus
import com.fennotra.news.model.LogoutEvent
import com.fennotra.news.view.login.LoginActivity
import com.fennotra.news.view.units.vpa.VpaActivity
import io.reactivex.disposables.Disposable

/**
 * Base of the app's activities: it ends the session on a LogoutEvent, whichever screen is open.
 */
open class VoxyActivity : AppCompatActivity() {

    private var logoutSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every live VoxyActivity holds its own subscription, so each one runs logout for the same
        // event.
        logoutSubscription = RxBus.listen(LogoutEvent::class.java).subscribe { logout() }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so an activity being destroyed no longer reacts to
        // logout.
        logoutSubscription?.dispose()
        super.onDestroy()
    }

    fun appController(): AppController = application as AppController

    /** No link is routed by its own content yet: every link opens the default screen. */
    fun processDeepLink(uri: Uri?, onDefault: () -> Unit) {
        onDefault()
    }

    fun startVpa() {
        startActivity(Intent(this, VpaActivity::class.java))
    }

    private fun logout() {
        Interactors.cacheManager.clearSession()
        startActivity(
            Intent(this, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
