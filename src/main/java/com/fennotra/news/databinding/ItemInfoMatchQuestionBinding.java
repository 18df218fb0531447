/*
 * Wraps the item_info_match_question layout: a LinearLayout root with a FrameLayout container,
 * hint and title TextViews, a FlexboxLayout holder and a result ImageView. Inflation through
 * either inflate overload ends in bind, which fetches the five children by id in a fixed order. If
 * any is missing, bind throws a NullPointerException naming the first absent id, so instances
 * exist only with every reference filled.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.fennotra.news.R;

public final class ItemInfoMatchQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout imQuestionContainer;

    @NonNull
    public final TextView imQuestionHint;

    /**
     * A FlexboxLayout from the flexbox library, so this layout needs that library at run time to
     * inflate.
     */
    @NonNull
    public final FlexboxLayout imQuestionHolder;

    @NonNull
    public final TextView imQuestionTitle;

    @NonNull
    public final ImageView imResult;

    private ItemInfoMatchQuestionBinding(@NonNull LinearLayout rootView,
                                         @NonNull FrameLayout imQuestionContainer,
                                         @NonNull TextView imQuestionHint,
                                         @NonNull FlexboxLayout imQuestionHolder,
                                         @NonNull TextView imQuestionTitle,
                                         @NonNull ImageView imResult) {
        this.rootView = rootView;
        this.imQuestionContainer = imQuestionContainer;
        this.imQuestionHint = imQuestionHint;
        this.imQuestionHolder = imQuestionHolder;
        this.imQuestionTitle = imQuestionTitle;
        this.imResult = imResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoMatchQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true and a null parent fails at addView.
     */
    @NonNull
    public static ItemInfoMatchQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is always the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_info_match_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoMatchQuestionBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // Each null lookup breaks out to the throw below with id still naming the missing view;
        // for example, a tree lacking imQuestionHolder reports that id, and imQuestionTitle and
        // imResult are never looked up.
        missingId: {
            id = R.id.imQuestionContainer;
            FrameLayout imQuestionContainer = ViewBindings.findChildViewById(rootView, id);
            if (imQuestionContainer == null) {
                break missingId;
            }

            id = R.id.imQuestionHint;
            TextView imQuestionHint = ViewBindings.findChildViewById(rootView, id);
            if (imQuestionHint == null) {
                break missingId;
            }

            id = R.id.imQuestionHolder;
            FlexboxLayout imQuestionHolder = ViewBindings.findChildViewById(rootView, id);
            if (imQuestionHolder == null) {
                break missingId;
            }

            id = R.id.imQuestionTitle;
            TextView imQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (imQuestionTitle == null) {
                break missingId;
            }

            id = R.id.imResult;
            ImageView imResult = ViewBindings.findChildViewById(rootView, id);
            if (imResult == null) {
                break missingId;
            }

            // All five children are non-null at this point; the root cast still requires a
            // LinearLayout.
            return new ItemInfoMatchQuestionBinding((LinearLayout) rootView, imQuestionContainer, imQuestionHint,
                    imQuestionHolder, imQuestionTitle, imResult);
        }
        // Converts the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
