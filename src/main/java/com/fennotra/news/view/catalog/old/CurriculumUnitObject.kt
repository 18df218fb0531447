/*
 * Only Unit rows exist here; their two observable flags hold all of a row's changing state.
 */
package com.fennotra.news.view.catalog.old

import androidx.databinding.ObservableField

/**
 * A row of the old curriculum list.
 */
sealed class CurriculumUnitObject {

    /**
     * A unit's row state: whether its lessons show and whether the unit is being activated. The
     * item's binding observes both, so setting them updates the row.
     */
    class Unit : CurriculumUnitObject() {
        val isExpanded = ObservableField(false)
        /**
         * Both flags start false: the row is collapsed and not activating.
         */
        val isActivating = ObservableField(false)
    }
}
