/*
 * Names the two stages of the picture hunt activity, in order.
 */
package com.fennotra.news.view.activities.activityLab.pictureHunt

enum class PictureHuntStep {
    FIRST,
    SECOND
}
