/*
 * Supplies the setup every Activity Lab screen shares. onAttach takes the host as
 * FragmentCommunicator, onCreateView inflates the subclass's binding through bindingInflater, and
 * onViewCreated then calls setupUI. The view model comes from the activity, so the host and all
 * screens share one ActivityLabViewModel, and both dialogs read the resource helper it holds.
 */
package com.fennotra.news.view.activities.activityLab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.fennotra.news.R
import com.fennotra.news.databinding.DialogActivityLabResourceInfoBinding
import com.fennotra.news.view.base.VoxyFragment

/**
 * Base of the Activity Lab's screens: each inflates its binding, shares the lab's view model with
 * the host activity and the other screens, and reaches the host through fragmentCommunicator.
 */
abstract class ActivityLabBaseFragment<VB : ViewBinding> : VoxyFragment() {

    /**
     * A binding's inflate function, such as SomeBinding::inflate. It is called with attachToParent
     * false, since the fragment manager attaches the root itself.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    val viewModel: ActivityLabViewModel by activityViewModels()

    /** Null when the host is not an Activity Lab host. */
    var fragmentCommunicator: FragmentCommunicator? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentCommunicator = context as? FragmentCommunicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the binding exists, so overrides of setupUI may read binding and viewModel.
        setupUI()
    }

    open fun setupUI() {}

    /** Leaving ends the lab; staying keeps the screen as it is. */
    fun showLeaveDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.activity_lab_leave_title)
            .setMessage(R.string.activity_lab_leave_message)
            .setPositiveButton(R.string.activity_lab_leave) { _, _ -> fragmentCommunicator?.finishActivity() }
            .setNegativeButton(R.string.activity_lab_stay, null)
            .show()
    }

    /** The resource's title, copyright and published date. */
    fun showResourceDialog() {
        val dialogBinding = DialogActivityLabResourceInfoBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        with(dialogBinding) {
            // Each text is null, and so shows empty, when the view model holds no resource helper.
            imResourceDialogTitle.text = viewModel.resourceHelper?.getTitle()
            imResourceDialogCopyright.text = viewModel.resourceHelper?.activityLabResourceCopyright
            imResourceDialogDate.text = viewModel.getResourcePublishedDate()
            // The close button dismisses only the dialog; the screen beneath stays as it was.
            imResourceDialogClose.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }
}
