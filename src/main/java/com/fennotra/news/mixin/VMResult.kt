/*
 * Loading and Error are typed with Nothing. Because the class is covariant, they fit a VMResult of
 * any T, and a when over the three cases needs no else branch.
 */
package com.fennotra.news.mixin

/** What a view model's request has come to: still loading, its data, or its failure. */
sealed class VMResult<out T> {
    object Loading : VMResult<Nothing>()
    class Success<out T>(val data: T) : VMResult<T>()
    class Error(val e: Exception) : VMResult<Nothing>()
}
