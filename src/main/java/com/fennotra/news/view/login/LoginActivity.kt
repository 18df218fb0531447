package com.fennotra.news.view.login

import com.fennotra.news.view.base.VoxyActivity

/** The sign-in screen. */
class LoginActivity : VoxyActivity()
