/*
 * Coroutines launched from a subclass run in viewModelScope and are cancelled when the view model
 * is cleared. An uncaught failure from a launched coroutine goes to the handler instead of
 * crashing the app.
 */
package com.fennotra.news.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's view models. They are coroutine scopes that end with the view model, and a
 * failure in one of their coroutines is logged and recorded instead of crashing the app.
 */
abstract class VoxyViewModel : ViewModel(), CoroutineScope {

    protected val handler = CoroutineExceptionHandler { _, e ->
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Built on each access from viewModelScope's context, keeping its job and dispatcher, with the
     * handler added.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + handler
}
