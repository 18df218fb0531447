/*
 * Binds a VoxyUnit to the unit details screen. setUnit stores the unit, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then runs. executeBindings snapshots and clears the bits,
 * derives the button label, the lesson/test count line, the description, the title and the
 * visibility of vDynamic, and writes them into the views. The views are located once in the
 * constructor by mapBindings: slots 6–17 through sViewsWithIds, and slots 0–5 as the root plus the
 * five views that receive values. mDirtyFlags is the state the setter and the binding pass share,
 * so every read and write of it happens under the lock.
 */
package com.fennotra.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.engen.android.R;

public class DynamicUnitDetailsFragmentBindingImpl extends DynamicUnitDetailsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array; only slots 6–17 are listed,
        // because slots 0–5 are the root and the bound views located by mapBindings on its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vAppBar, 6);
        sViewsWithIds.put(com.fennotra.news.R.id.vCollapsing, 7);
        sViewsWithIds.put(com.fennotra.news.R.id.vBackground, 8);
        sViewsWithIds.put(com.fennotra.news.R.id.vToolbar, 9);
        sViewsWithIds.put(com.fennotra.news.R.id.vBackButton, 10);
        sViewsWithIds.put(com.fennotra.news.R.id.vAbilityCard, 11);
        sViewsWithIds.put(com.fennotra.news.R.id.vAbilityDescription, 12);
        sViewsWithIds.put(com.fennotra.news.R.id.vAbilityContainer, 13);
        sViewsWithIds.put(com.fennotra.news.R.id.vResourcesContainer, 14);
        sViewsWithIds.put(com.fennotra.news.R.id.vLessonPreviewTitle, 15);
        sViewsWithIds.put(com.fennotra.news.R.id.vLessonPreviewText, 16);
        sViewsWithIds.put(com.fennotra.news.R.id.vLessonPreviewList, 17);
    }
    /**
     * Root CoordinatorLayout from slot 0, kept here only so its tag can be cleared; the other
     * views are handed to the superclass constructor.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DynamicUnitDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot per mapped view from index 0 to 17, and
        // the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DynamicUnitDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags on the root and the five bound views, which mapBindings used as markers
        // to find them.
        this.mboundView0.setTag(null);
        this.vButton.setTag(null);
        this.vCount.setTag(null);
        this.vDescription.setTag(null);
        this.vDynamic.setTag(null);
        this.vDynamicUnitTitle.setTag(null);
        // After tying this binding to root, invalidateAll forces a first full pass, so the views
        // show the null-unit defaults even before setUnit is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is replaced; nothing is lost,
                // because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of "unit"
        if (3 == variableId) {
            setUnit((com.fennotra.news.model.VoxyUnit) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that this binding did not take the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnit(@Nullable com.fennotra.news.model.VoxyUnit unit) {
        this.mUnit = unit;
        synchronized(this) {
            // OR keeps a pending 0x2, so an earlier full invalidation is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind; only
        // setUnit and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setUnit that races with this pass sets a fresh bit
        // that schedules another pass, instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when unit is null: counts 0, started and complete false, strings
        // null.
        int unitAchievementTestsCount = 0;
        com.fennotra.news.model.VoxyUnit unit = mUnit;
        int unitLessonsCount = 0;
        java.lang.String quantityStringStringValueOfUnitLessonsCount = null;
        java.lang.String unitDescription = null;
        boolean unitStarted = false;
        java.lang.String quantityStringStringValueOfUnitAchievementTestsCount = null;
        int dynamicVisibility = 0;
        java.lang.String buttonStringCompletedButtonStringGenerate = null;
        java.lang.String countText = null;
        java.lang.String buttonText = null;
        java.lang.String unitDisplayName = null;
        boolean unitComplete = false;
        java.lang.String unitType = null;
        boolean unitTypeEqualsDynamic = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    unitAchievementTestsCount = (unit != null) ? unit.getAchievementTestsCount() : 0;
                    unitDescription = (unit != null) ? unit.getDescription() : null;
                    unitStarted = (unit != null) ? unit.isStarted() : false;
                    unitDisplayName = (unit != null) ? unit.getDisplayName() : null;
                    unitType = (unit != null) ? unit.getType() : null;
                    unitLessonsCount = (unit != null) ? unit.getLessonsCount() : 0;
        // 0x4 marks the not-started case, and it is the bit that later decides whether isComplete
        // is read.
        if((dirtyFlags & 0x3L) != 0) {
            if(unitStarted) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    // the button text then depends on whether the unit is complete
                    dirtyFlags |= 0x4L;
            }
        }
                    // getQuantityString picks the plural form from the count and formats that same
                    // count into it; with 3 lessons and 1 test, the two calls use the forms for 3
                    // and 1.
                    quantityStringStringValueOfUnitAchievementTestsCount = vCount.getResources().getQuantityString(com.fennotra.news.R.plurals.num_achievements, unitAchievementTestsCount, Integer.valueOf(unitAchievementTestsCount));
                    quantityStringStringValueOfUnitLessonsCount = vCount.getResources().getQuantityString(com.fennotra.news.R.plurals.num_lessons, unitLessonsCount, Integer.valueOf(unitLessonsCount));

                    // read unit.type.equals("dynamic")
                    unitTypeEqualsDynamic = (unitType) != null ? unitType.equals("dynamic") : false;
        if((dirtyFlags & 0x3L) != 0) {
            if(unitTypeEqualsDynamic) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                    // The two texts are joined as lessons text, then " | ", then tests text.
                    countText = quantityStringStringValueOfUnitLessonsCount + " | " + quantityStringStringValueOfUnitAchievementTestsCount;
                    // read unit.type.equals("dynamic") ? android.view.View.VISIBLE : android.view.View.GONE
                    dynamicVisibility = ((unitTypeEqualsDynamic) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Reached only when the unit is not started, because a started unit shows continueText and
        // its completion state would go unused.
        if((dirtyFlags & 0x4L) != 0) {
                    unitComplete = (unit != null) ? unit.isComplete() : false;
            if((dirtyFlags & 0x4L) != 0) {
                if(unitComplete) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                if (unitComplete) {
                        buttonStringCompletedButtonStringGenerate = vButton.getResources().getString(com.fennotra.news.R.string.completed);
                }
                else {
                        buttonStringCompletedButtonStringGenerate = vButton.getResources().getString(com.fennotra.news.R.string.generate);
                }
        }
        // Trace: started gives continueText; not started and complete gives completed; not started
        // and not complete gives generate, which is also the result for a null unit.
        if((dirtyFlags & 0x3L) != 0) {
                if (unitStarted) {
                        buttonText = vButton.getResources().getString(com.fennotra.news.R.string.continueText);
                }
                else {
                        buttonText = buttonStringCompletedButtonStringGenerate;
                }
        }
        // All five views are rewritten on every pass triggered by 0x1 or 0x2, and a null
        // description or title is passed straight to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.vButton, buttonText);
            TextViewBindingAdapter.setText(this.vCount, countText);
            TextViewBindingAdapter.setText(this.vDescription, unitDescription);
            this.vDynamic.setVisibility(dynamicVisibility);
            TextViewBindingAdapter.setText(this.vDynamicUnitTitle, unitDisplayName);
        }
    }
    // 0x1L: unit changed, 0x2L: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
