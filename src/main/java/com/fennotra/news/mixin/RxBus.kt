/*
 * Wraps one PublishSubject. post pushes any object into it, and listen filters it down to one
 * class, so subscribers that join late never see earlier events.
 */
package com.fennotra.news.mixin

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide events: what one screen posts, the screens listening at that moment receive.
 */
object RxBus {

    private val events = PublishSubject.create<Any>()

    fun post(event: Any) = events.onNext(event)

    fun <T> listen(type: Class<T>): Observable<T> = events.ofType(type)
}
