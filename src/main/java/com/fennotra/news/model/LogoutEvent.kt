package com.fennotra.news.model

/** Posted on RxBus when the session has to end. */
object LogoutEvent
