package com.fennotra.news.model

/** What the needs-analysis questions tell the screen that shows them, through RxBus. */
sealed class NeedsAnalysisEvent {

    /** The learner changed an answer. */
    class UserChangeSth : NeedsAnalysisEvent()

    /** A question showed or hid part of itself, so its height changed. */
    class ContentSizeChanged : NeedsAnalysisEvent()
}
