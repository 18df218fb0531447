/*
 * Wraps the item_activity_lab_filter layout, whose root is also the only view exposed: a
 * MaterialCheckBox. inflate builds the view and passes it to bind, which needs no child lookups
 * and simply casts the root.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.fennotra.news.R;

public final class ItemActivityLabFilterBinding implements ViewBinding {
    @NonNull
    private final MaterialCheckBox rootView;

    /**
     * Refers to the same object as rootView, because the checkbox is the whole layout.
     */
    @NonNull
    public final MaterialCheckBox vFiltersCoursesCheck;

    private ItemActivityLabFilterBinding(@NonNull MaterialCheckBox rootView,
                                         @NonNull MaterialCheckBox vFiltersCoursesCheck) {
        this.rootView = rootView;
        this.vFiltersCoursesCheck = vFiltersCoursesCheck;
    }

    @Override
    @NonNull
    public MaterialCheckBox getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityLabFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityLabFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so root is the checkbox and not the
        // parent.
        View root = inflater.inflate(R.layout.item_activity_lab_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityLabFilterBinding bind(@NonNull View rootView) {
        // An explicit check, because there is no id lookup here that would otherwise fail on a
        // null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a MaterialCheckBox.
        MaterialCheckBox vFiltersCoursesCheck = (MaterialCheckBox) rootView;

        return new ItemActivityLabFilterBinding((MaterialCheckBox) rootView, vFiltersCoursesCheck);
    }
}
