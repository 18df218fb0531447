package com.fennotra.news.mixin

/** Marks an exercise-base failure sent to the crash reports for a look, not shown to the learner. */
class ToResearchVAFException(cause: Exception) : Exception(cause)
