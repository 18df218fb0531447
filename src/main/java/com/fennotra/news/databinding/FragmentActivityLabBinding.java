/*
 * Holds the views of the fragment_activity_lab layout: a RecyclerView list, an empty-state
 * container, a filter button, two text views and a filters container. inflate builds the layout
 * and passes its root to bind, which requires all six children and throws naming the first one
 * missing. The root must be a ConstraintLayout.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentActivityLabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every child field is non-null in any constructed binding, because bind refuses to build one
     * otherwise.
     */
    @NonNull
    public final RecyclerView alActivityLabList;

    @NonNull
    public final LinearLayout alEmptyContent;

    @NonNull
    public final ImageButton alFilterButton;

    @NonNull
    public final TextView alHintCallingText;

    @NonNull
    public final TextView alWelcomeTitle;

    @NonNull
    public final LinearLayout vFiltersLayout;

    private FragmentActivityLabBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView alActivityLabList, @NonNull LinearLayout alEmptyContent,
            @NonNull ImageButton alFilterButton, @NonNull TextView alHintCallingText,
            @NonNull TextView alWelcomeTitle, @NonNull LinearLayout vFiltersLayout) {
        this.rootView = rootView;
        this.alActivityLabList = alActivityLabList;
        this.alEmptyContent = alEmptyContent;
        this.alFilterButton = alFilterButton;
        this.alHintCallingText = alHintCallingText;
        this.alWelcomeTitle = alWelcomeTitle;
        this.vFiltersLayout = vFiltersLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityLabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are dropped; the
        // three-argument form keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityLabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in the inflater call; attaching goes through addView, so the same
        // root reaches bind either way.
        View root = inflater.inflate(R.layout.fragment_activity_lab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivityLabBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and each sets id first, so the exception names the
        // earliest missing view; a view of the wrong type fails with ClassCastException instead.
        missingId: {
            id = R.id.alActivityLabList;
            RecyclerView alActivityLabList = ViewBindings.findChildViewById(rootView, id);
            if (alActivityLabList == null) {
                break missingId;
            }

            id = R.id.alEmptyContent;
            LinearLayout alEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (alEmptyContent == null) {
                break missingId;
            }

            id = R.id.alFilterButton;
            ImageButton alFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (alFilterButton == null) {
                break missingId;
            }

            id = R.id.alHintCallingText;
            TextView alHintCallingText = ViewBindings.findChildViewById(rootView, id);
            if (alHintCallingText == null) {
                break missingId;
            }

            id = R.id.alWelcomeTitle;
            TextView alWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (alWelcomeTitle == null) {
                break missingId;
            }

            // The id comes from the com.engen.android resource class, but the lookup still
            // searches only this root's descendants.
            id = com.engen.android.R.id.vFiltersLayout;
            LinearLayout vFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (vFiltersLayout == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after every child has been found.
            return new FragmentActivityLabBinding((ConstraintLayout) rootView, alActivityLabList,
                    alEmptyContent, alFilterButton, alHintCallingText, alWelcomeTitle,
                    vFiltersLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
