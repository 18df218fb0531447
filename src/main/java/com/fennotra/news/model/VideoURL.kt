/*
 * Holds a serializable video link, swapping an "://embed-a" host prefix for "://embed-ssl" then
 * applying fixHttp.
 */
package com.fennotra.news.model

import com.fennotra.news.mixin.fixHttp
import kotlinx.serialization.Serializable

@Serializable
class VideoURL: java.io.Serializable {
    var url:String? = null

    init {
        url = url?.replace("://embed-a", "://embed-ssl")?.fixHttp()
    }
}
