/*
 * Holds a picture area in relative coordinates. For example, ul [0.1, 0.2] and lr [0.5, 0.6] on a
 * 1000×800 picture cover x 100–500 and y 160–480.
 */
package com.fennotra.news.model

import kotlinx.serialization.Serializable

/**
 * An area of a resource's picture that stands for the word key: ul is its upper-left corner and lr
 * its lower-right one, each [x, y] as fractions of the picture's width and height.
 */
@Serializable
class HotSpot {
    var key: String? = null
    var ul: List<Double>? = null
    var lr: List<Double>? = null
}
