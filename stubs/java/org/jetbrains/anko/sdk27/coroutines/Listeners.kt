// Stand-in for Anko (org.jetbrains.anko, not served by the registry): a click listener whose
// handler runs as a coroutine, on the main thread.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * No context parameter, unlike Anko; always Dispatchers.Main.
 */
fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v ->
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { handler(v) }
    }
}
