package com.fennotra.news.view.base

import androidx.fragment.app.Fragment

/** Base of the app's fragments. */
open class VoxyFragment : Fragment()
