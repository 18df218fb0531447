/*
 * Reads the user from the cache on every access. The first time no user is cached, it creates an
 * empty User and saves it. Changes are written back through the cache.
 */
package com.fennotra.news.mixin

import com.fennotra.news.model.User

/**
 * The signed-in user, as the cache holds it.
 */
object UserInteractor {

    /** An empty user stands in until someone signs in. */
    val user: User
        get() = Interactors.cacheManager.user ?: User().also { Interactors.cacheManager.user = it }

    val id: Int
        get() = user.id

    val isExpired: Boolean
        get() = user.isExpired

    fun setNAPassed() {
        user.mustTakeNeedsAnalysis = false
        Interactors.cacheManager.user = user
    }
}
