/*
 * Holds references to the views of the filters_view layout. inflate builds the layout and passes
 * its root to bind, which looks up each child by id and requires four of them. The back button and
 * background may be absent and are then null. The returned fields stay fixed for the binding's
 * lifetime, and the root must be a FrameLayout.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FiltersViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button vApply;

    @Nullable
    public final ImageButton vBackButton;

    @Nullable
    public final FrameLayout vBackground;

    @NonNull
    public final TextView vClearAll;

    @NonNull
    public final LinearLayout vFilters;

    @NonNull
    public final FrameLayout vFiltersContainer;

    private FiltersViewBinding(@NonNull FrameLayout rootView, @NonNull Button vApply,
            @Nullable ImageButton vBackButton, @Nullable FrameLayout vBackground,
            @NonNull TextView vClearAll, @NonNull LinearLayout vFilters,
            @NonNull FrameLayout vFiltersContainer) {
        this.rootView = rootView;
        this.vApply = vApply;
        this.vBackButton = vBackButton;
        this.vBackground = vBackground;
        this.vClearAll = vClearAll;
        this.vFilters = vFilters;
        this.vFiltersContainer = vFiltersContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltersViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the parent build the root's layout parameters;
        // attaching is then done explicitly by addView.
        View root = inflater.inflate(R.layout.filters_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltersViewBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup stores its id first, so leaving this block leaves id naming the
        // missing view; lookups run in order and stop at the first one absent.
        missingId: {
            id = R.id.vApply;
            Button vApply = ViewBindings.findChildViewById(rootView, id);
            if (vApply == null) {
                break missingId;
            }

            // optional views, may be absent from the layout
            ImageButton vBackButton = ViewBindings.findChildViewById(rootView, R.id.vBackButton);

            FrameLayout vBackground = ViewBindings.findChildViewById(rootView, R.id.vBackground);

            id = R.id.vClearAll;
            TextView vClearAll = ViewBindings.findChildViewById(rootView, id);
            if (vClearAll == null) {
                break missingId;
            }

            id = com.engen.android.R.id.vFilters;
            LinearLayout vFilters = ViewBindings.findChildViewById(rootView, id);
            if (vFilters == null) {
                break missingId;
            }

            id = R.id.vFiltersContainer;
            FrameLayout vFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (vFiltersContainer == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here, so a root of another type fails with
            // ClassCastException rather than with the missing-id error.
            return new FiltersViewBinding((FrameLayout) rootView, vApply, vBackButton, vBackground,
                    vClearAll, vFilters, vFiltersContainer);
        }
        // getResourceName returns the full package:type/name form of the id, which goes into the
        // error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
