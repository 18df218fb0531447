/*
 * A modal dialog whose two buttons run the given callbacks; what happens next is left entirely to
 * the caller's actions.
 */
package com.fennotra.news.view.custom

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.fennotra.news.databinding.DialogUpdateAppBinding

/**
 * Asks for an update that the app cannot go on without: update opens the store, close leaves.
 */
class UpdateAlertDialog(
    activity: Activity,
    private val dismissAction: () -> Unit,
    private val updateAction: () -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back and outside taps cannot dismiss it, so only the two buttons act, and neither one
        // dismisses the dialog itself.
        setCancelable(false)
        binding.closeApp.setOnClickListener { dismissAction() }
        binding.update.setOnClickListener { updateAction() }
    }
}
