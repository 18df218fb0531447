/*
 * Binds one curriculum unit row to the views of its layout. It copies a unit's name, description
 * and lesson and achievement counts into text views. It shows or hides the lessons button, the
 * expanded lessons container, a progress bar and the start and retake buttons, using two
 * observable flags on a unit-view object and the unit's progress status. Setters and field-change
 * callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits, recomputes only the values whose inputs changed, and writes them to the
 * views, so construction must end with invalidateAll for the first pass to fill every view.
 */
package com.fennotra.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennotra.news.R;

public class CurriculumUnitsAdapterItemOldBindingImpl extends CurriculumUnitsAdapterItemOldBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the 18-entry array that mapBindings fills, using
        // slots 10 to 17; slots 0 to 9 hold the views that receive bound values, so the two ranges
        // must not overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vBone1, 10);
        sViewsWithIds.put(R.id.vBone2, 11);
        sViewsWithIds.put(R.id.vCard, 12);
        sViewsWithIds.put(R.id.vData, 13);
        // These three ids come from the com.engen.android R class rather than this package's, so
        // the layout must use those exact ids for the slots to be filled.
        sViewsWithIds.put(com.engen.android.R.id.vImage, 14);
        sViewsWithIds.put(com.engen.android.R.id.vImageCover, 15);
        sViewsWithIds.put(com.engen.android.R.id.vButtonsContainer, 16);
        sViewsWithIds.put(R.id.vLessButton, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shows the combined lessons and achievements text, and also supplies the Resources used to
     * format the two plural strings.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Visible only while the unit view's activating flag is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Visible only while the unit view's expanded flag is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public CurriculumUnitsAdapterItemOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 18 slots from root in one pass and hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CurriculumUnitsAdapterItemOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10 and 11 are optional: when the layout lacks them, the bone bindings are null
        // instead of failing. The leading 2 matches the two local field ids, 0 and 1, that
        // onFieldChange handles.
        super(bindingComponent, root, 2
            , (bindings[10] != null) ? com.fennotra.news.databinding.CatalogCourseLessonItemBinding.bind((View) bindings[10]) : null
            , (bindings[11] != null) ? com.fennotra.news.databinding.CatalogCourseLessonItemBinding.bind((View) bindings[11]) : null
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared on every view that executeBindings writes, whether it is held here or
        // in a superclass field below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.vDescription.setTag(null);
        this.vLessonsButton.setTag(null);
        this.vLessonsContainer.setTag(null);
        this.vName.setTag(null);
        this.vRetakeButton.setTag(null);
        this.vStartButton.setTag(null);
        setRootTag(root);
        // Must come last: it replaces the all-ones initial mDirtyFlags with 0x10 and schedules the
        // first executeBindings, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is the flag-4 bit, and every mask in
                // executeBindings (0x14, 0x19, 0x1a, 0x1e, 0x1f) includes it, so this one bit
                // forces every value to be recomputed and any pending bits are not needed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the field only ever holds bits 0 to 4, because the branch bits
            // executeBindings sets go to its local copy; any nonzero value means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 sets the unit and id 4 the unit view, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false to report that this layout has no such
        // variable. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setUnit((com.fennotra.news.model.VoxyUnit) variable);
        }
        else if (4 == variableId) {
            setUnitView((com.fennotra.news.view.catalog.old.CurriculumUnitObject.Unit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnit(@Nullable com.fennotra.news.model.VoxyUnit Unit) {
        // Stores the unit before marking flag 2 (0x4), so the next pass re-reads name,
        // description, counts, type and progress. A null unit is allowed and yields null texts and
        // zero counts.
        this.mUnit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setUnitView(@Nullable com.fennotra.news.view.catalog.old.CurriculumUnitObject.Unit UnitView) {
        // Flag 3 (0x8) makes the next pass re-read both observable fields from the new unit view
        // and re-register them in slots 0 and 1.
        this.mUnitView = UnitView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // isExpanded and 1 for isActivating. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUnitViewIsExpanded((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUnitViewIsActivating((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnitViewIsExpanded(androidx.databinding.ObservableField<java.lang.Boolean> UnitViewIsExpanded, int fieldId) {
        // Only fieldId 0, a change to the field's value as a whole, marks flag 0 (0x1); returning
        // true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitViewIsActivating(androidx.databinding.ObservableField<java.lang.Boolean> UnitViewIsActivating, int fieldId) {
        // Same rule for the activating field, marking flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost. The bits ORed into
        // dirtyFlags below touch only this local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fennotra.news.model.VoxyUnit unit = mUnit;
        com.fennotra.news.view.catalog.old.CurriculumUnitObject.Unit unitView = mUnitView;
        int unitAchievementTestsCount = 0;
        java.lang.String unitName = null;
        java.lang.String unitDescription = null;
        int unitLessonsCount = 0;
        java.lang.String unitType = null;
        java.lang.String achievementCountString = null;
        java.lang.String lessonsCountString = null;
        boolean unitTypeEqualsDynamic = false;
        java.lang.String lessonsAndAchievementsText = null;
        int vLessonsButtonVisibility = 0;
        boolean boxingUnboxUnitViewIsExpandedGet = false;
        android.graphics.drawable.Drawable vLessonsButtonIcon = null;
        int mboundView8Visibility = 0;
        boolean boxingUnboxUnitViewIsActivatingGet = false;
        int mboundView4Visibility = 0;
        boolean unitViewIsNotActivating = false;
        com.fennotra.news.model.UnitProgress unitProgress = null;
        com.fennotra.news.model.UnitProgress.UnitStatus unitProgressStatus = null;
        boolean unitProgressStatusNotComplete = false;
        boolean unitProgressStatusComplete = false;
        boolean showStartButton = false;
        boolean showRetakeButton = false;
        int vStartButtonVisibility = 0;
        int vRetakeButtonVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> unitViewIsExpanded = null;
        androidx.databinding.ObservableField<java.lang.Boolean> unitViewIsActivating = null;

        // 0x14 means flag 2 (unit) or flag 4 (all). With a null unit the counts stay 0 and name,
        // description and type stay null, so the plurals are still formatted for zero.
        if ((dirtyFlags & 0x14L) != 0) {

                if (unit != null) {
                    unitAchievementTestsCount = unit.getAchievementTestsCount();
                    unitName = unit.getName();
                    unitDescription = unit.getDescription();
                    unitLessonsCount = unit.getLessonsCount();
                    unitType = unit.getType();
                }

                // Each count serves as both the plural selector and the format argument.
                achievementCountString = mboundView2.getResources().getQuantityString(R.plurals.num_achievements, unitAchievementTestsCount, unitAchievementTestsCount);
                lessonsCountString = mboundView2.getResources().getQuantityString(R.plurals.num_lessons, unitLessonsCount, unitLessonsCount);

                // read "dynamic".equals(unit.getType())
                unitTypeEqualsDynamic = "dynamic".equals(unitType);
            // Bits from 0x20 upward only record which branch a condition took in this pass. Apart
            // from 0x1000, 0x4000 and their union 0x5000, none of them is tested later.
            if((dirtyFlags & 0x14L) != 0) {
                if(unitTypeEqualsDynamic) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read lessons count + " | " + achievements count
                lessonsAndAchievementsText = lessonsCountString + " | " + achievementCountString;
                // read ("dynamic".equals(unit.getType())) ? (View.GONE) : (View.VISIBLE)
                vLessonsButtonVisibility = ((unitTypeEqualsDynamic) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1f covers flags 0 to 4, so any change enters here; the two inner masks then pick which
        // flag is re-read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means flag 0 (isExpanded), flag 3 (unitView) or flag 4.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (unitView != null) {
                        // read unitView.isExpanded()
                        unitViewIsExpanded = unitView.isExpanded();
                    }
                    // Runs on every pass through this branch, so slot 0 follows whichever field
                    // the current unit view returns.
                    updateRegistration(0, unitViewIsExpanded);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(unitView.isExpanded().get())
                    boxingUnboxUnitViewIsExpandedGet = androidx.databinding.ViewDataBinding.safeUnbox(unitViewIsExpanded != null ? unitViewIsExpanded.get() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(boxingUnboxUnitViewIsExpandedGet) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read unitView.isExpanded().get() ? ic_angle_up : ic_angle_down
                    vLessonsButtonIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(vLessonsButton.getContext(), boxingUnboxUnitViewIsExpandedGet ? R.drawable.ic_angle_up : R.drawable.ic_angle_down);
                    // read unitView.isExpanded().get() ? (View.VISIBLE) : (View.GONE)
                    mboundView8Visibility = ((boxingUnboxUnitViewIsExpandedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1e means flag 1 (isActivating), flag 2 (unit), flag 3 or flag 4. The unit is
            // included because the start and retake buttons also depend on its progress.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (unitView != null) {
                        // read unitView.isActivating()
                        unitViewIsActivating = unitView.isActivating();
                    }
                    updateRegistration(1, unitViewIsActivating);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(unitView.isActivating().get())
                    boxingUnboxUnitViewIsActivatingGet = androidx.databinding.ViewDataBinding.safeUnbox(unitViewIsActivating != null ? unitViewIsActivating.get() : null);
                // 0x1a leaves out the unit bit because the progress bar depends only on
                // isActivating, so a unit change alone leaves its visibility untouched.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(boxingUnboxUnitViewIsActivatingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    // read unitView.isActivating().get() ? (View.VISIBLE) : (View.GONE)
                    mboundView4Visibility = ((boxingUnboxUnitViewIsActivatingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                    // read !unitView.isActivating().get()
                    unitViewIsNotActivating = !boxingUnboxUnitViewIsActivatingGet;
                // When not activating, this sets 0x1000 and 0x4000, which the 0x5000 block needs
                // before it reads progress. While activating neither is set, progress is not read,
                // and both status booleans stay false.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(unitViewIsNotActivating) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Reached only when not activating. A null unit, null progress or null status leaves
        // unitProgressStatus null, which counts as not COMPLETE, so the start button shows.
        if ((dirtyFlags & 0x5000L) != 0) {

                if (unit != null) {
                    // read unit.getProgress()
                    unitProgress = unit.getProgress();
                }
                if (unitProgress != null) {
                    // read unit.getProgress().getStatus()
                    unitProgressStatus = unitProgress.getStatus();
                }

            if ((dirtyFlags & 0x1000L) != 0) {
                    // read unit.getProgress().getStatus() != UnitStatus.COMPLETE
                    unitProgressStatusNotComplete = ((unitProgressStatus) != (com.fennotra.news.model.UnitProgress.UnitStatus.COMPLETE));
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                    // read unit.getProgress().getStatus() == UnitStatus.COMPLETE
                    unitProgressStatusComplete = ((unitProgressStatus) == (com.fennotra.news.model.UnitProgress.UnitStatus.COMPLETE));
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {

                // read !unitView.isActivating().get() ? status != COMPLETE : false
                showStartButton = ((unitViewIsNotActivating) ? (unitProgressStatusNotComplete) : (false));
                // read !unitView.isActivating().get() ? status == COMPLETE : false
                showRetakeButton = ((unitViewIsNotActivating) ? (unitProgressStatusComplete) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(showStartButton) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1eL) != 0) {
                if(showRetakeButton) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                vStartButtonVisibility = ((showStartButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                vRetakeButtonVisibility = ((showRetakeButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each view is written only when a mask covering its inputs was hit, using the same masks
        // that computed its value above, so views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, lessonsAndAchievementsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vDescription, unitDescription);
            this.vLessonsButton.setVisibility(vLessonsButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vName, unitName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView8.setVisibility(mboundView8Visibility);
            // The lessons button takes its visibility from the unit type under 0x14 and its icon
            // from isExpanded under 0x19.
            this.vLessonsButton.setIcon(vLessonsButtonIcon);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.vRetakeButton.setVisibility(vRetakeButtonVisibility);
            this.vStartButton.setVisibility(vStartButtonVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unitView.isExpanded
        flag 1 (0x2L): unitView.isActivating
        flag 2 (0x4L): unit
        flag 3 (0x8L): unitView
        flag 4 (0x10L): null
    flag mapping end
    */
}
