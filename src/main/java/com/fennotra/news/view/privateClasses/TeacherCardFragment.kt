/*
 * Fills a card describing one booked private class: teacher name and languages, start date and
 * time, length with its credit count, focus, topic and teacher photo. The factory methods store
 * the class and two flags in the fragment's arguments, and onCreateView reads them back, inflates
 * the layout and fills each view. Unless the card was opened from a confirmation, tapping the
 * teacher name opens that teacher's profile.
 */
package com.fennotra.news.view.privateClasses

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import com.fennotra.news.R
import com.fennotra.news.mixin.ImageInteractor
import com.fennotra.news.mixin.Utility
import com.fennotra.news.mixin.gone
import com.fennotra.news.mixin.isTiramisu
import com.fennotra.news.mixin.withUTCTimezone
import com.fennotra.news.model.PrivateClass
import com.fennotra.news.view.base.VoxyFragment

import java.text.DateFormat
import java.util.Date

import org.jetbrains.anko.sdk27.coroutines.onClick

class TeacherCardFragment : VoxyFragment() {
    /**
     * Assigned only in onCreateView, from the class start time, before the date and time views are
     * filled.
     */
    private lateinit var date: Date
    /**
     * Stays null when the arguments hold no PrivateClass under KEY_CLASS, and the later non-null
     * assertions then throw.
     */
    private var clazz: PrivateClass? = null

    companion object {
        const val KEY_CLASS = "KEY_CLASS"
        const val IS_OLD_BOOKING = "IS_OLD_BOOKING"
        const val FROM_CONFIRMATION = "FROM_CONFIRMATION"

        fun newInstance(clazz: PrivateClass, isOldBooking: Boolean): TeacherCardFragment {
            val fragment = TeacherCardFragment()
            fragment.arguments = bundleOf(
                KEY_CLASS to clazz,
                IS_OLD_BOOKING to isOldBooking,
                FROM_CONFIRMATION to false,
            )
            return fragment
        }

        /**
         * Writes FROM_CONFIRMATION into the caller's bundle itself, so that bundle should already
         * hold KEY_CLASS; IS_OLD_BOOKING falls back to false when absent.
         */
        fun newInstance(
            args: Bundle,
            fromConfirmation: Boolean = false
        ): TeacherCardFragment {
            val fragment = TeacherCardFragment()
            args.putBoolean(FROM_CONFIRMATION, fromConfirmation)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.private_classes_teacher_card_fragment, container, false)
        arguments?.let {
            // The typed getSerializable is used from Android 13 on; older versions use the untyped
            // call with a safe cast, so a value of another type yields null.
            val privateClass = if (isTiramisu()) {
                it.getSerializable(KEY_CLASS, PrivateClass::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_CLASS) as? PrivateClass
            }

            if (privateClass != null) {
                clazz = privateClass
            }
        }
        // A null class or teacher counts as blank here, so the languages row is hidden.
        if (clazz?.teacher?.languages.isNullOrBlank())
            view.findViewById<LinearLayout>(R.id.vLanguagesContainer).gone()
        else
            view.findViewById<TextView>(R.id.vLanguages).text = clazz?.teacher?.languages
        view.findViewById<TextView>(R.id.vTeacherName).text = clazz?.teacher?.name

        // requireArguments throws if the fragment was created without arguments.
        val isOldBooking = (requireArguments().getBoolean(IS_OLD_BOOKING, false))
        val isFromConfirmation = (requireArguments().getBoolean(FROM_CONFIRMATION, false))
        if (!isFromConfirmation) {
            view.findViewById<TextView>(R.id.vTeacherName).onClick {
                val anim = ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.slide_in_left, R.anim.slide_out_right
                ).toBundle()
                // A class without a teacher has no profile to open.
                clazz?.teacher?.let {
                    startActivity(
                        TeacherProfileActivity.newInstance(requireActivity(), it)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                        anim
                    )
                }
            }
        }

        // Old bookings are parsed with the time-zone-aware backend format, others with the plain
        // backend format read as UTC; a missing class or start time makes the assertion throw.
        date = if (isOldBooking) {
            clazz?.startTime?.let { Utility.backendDateFormatTZ.parse(it) }!!
        } else {
            clazz?.startTime?.let { Utility.backendDateFormat.withUTCTimezone().parse(it) }!!
        }

        view.findViewById<TextView>(R.id.vDate).text = DateFormat.getDateInstance().format(date)
        view.findViewById<TextView>(R.id.vTime).text = Utility.timeFormatted(requireContext(), date)

        val duration = clazz?.duration
        // One credit per 15 minutes of class
        val credits = duration?.div(15)
        // Integer division gives the credit count, so 45 minutes gives 3 and three_credit, and 50
        // minutes also gives 3; 0 or 60 and more minutes, and a null duration, all fall to
        // four_credit.
        val creditRes = when (credits) {
            1 -> R.string.one_credit
            2 -> R.string.two_credit
            3 -> R.string.three_credit
            else -> R.string.four_credit
        }
        view.findViewById<TextView>(R.id.vSession).text =
            "${getString(R.string.n_minutes, duration)} (${getString(creditRes)})"
        // Throws if the class has no focus.
        view.findViewById<TextView>(R.id.vFocus).setText(clazz?.focus!!.resourceByFocus)
        if (clazz?.topic.isNullOrBlank())
            view.findViewById<LinearLayout>(R.id.vTopicToReviewContainer).gone()
        else
            view.findViewById<TextView>(R.id.vTopicToReview).text = clazz?.topic
        // Called with a possibly null image URL; placeHolder is set so the view shows a
        // placeholder image.
        ImageInteractor.setImage(
            clazz?.teacher?.imageUrlMobile,
            view.findViewById<ImageView>(R.id.vTeacherImage),
            placeHolder = true
        )
        return view
    }
}
