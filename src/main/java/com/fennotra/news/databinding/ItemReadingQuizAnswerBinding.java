/*
 * Wraps the item_reading_quiz_answer layout: a LinearLayout root with answer and feedback
 * TextViews, an inner LinearLayout, an ExpandableLayout and two ImageViews (rqBtnCollapseFeedback
 * and rqResult). Both inflate overloads end in bind, which resolves the six children by id in a
 * fixed order. A missing child stops bind with a NullPointerException naming its id, so a returned
 * binding holds no null reference.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ItemReadingQuizAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rqAnswer;

    @NonNull
    public final LinearLayout rqAnswerLayout;

    @NonNull
    public final ImageView rqBtnCollapseFeedback;

    @NonNull
    public final TextView rqFeedback;

    /**
     * Comes from the expandablelayout library, so that library must be present for the layout to
     * inflate.
     */
    @NonNull
    public final ExpandableLayout rqFeedbackExpandable;

    @NonNull
    public final ImageView rqResult;

    private ItemReadingQuizAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView rqAnswer,
                                         @NonNull LinearLayout rqAnswerLayout,
                                         @NonNull ImageView rqBtnCollapseFeedback, @NonNull TextView rqFeedback,
                                         @NonNull ExpandableLayout rqFeedbackExpandable,
                                         @NonNull ImageView rqResult) {
        this.rootView = rootView;
        this.rqAnswer = rqAnswer;
        this.rqAnswerLayout = rqAnswerLayout;
        this.rqBtnCollapseFeedback = rqBtnCollapseFeedback;
        this.rqFeedback = rqFeedback;
        this.rqFeedbackExpandable = rqFeedbackExpandable;
        this.rqResult = rqResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReadingQuizAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReadingQuizAnswerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below so the inflater returns the layout root, which bind
        // casts to LinearLayout.
        View root = inflater.inflate(R.layout.item_reading_quiz_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree carries these six ids; the search order decides which id is
     * reported when several are missing.
     */
    @NonNull
    public static ItemReadingQuizAnswerBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // Each failed lookup leaves id at the missing view's id and jumps past the return; for
        // example, a tree without rqFeedback reports rqFeedback, and rqFeedbackExpandable and
        // rqResult are never looked up.
        missingId: {
            id = R.id.rqAnswer;
            TextView rqAnswer = ViewBindings.findChildViewById(rootView, id);
            if (rqAnswer == null) {
                break missingId;
            }

            id = R.id.rqAnswerLayout;
            LinearLayout rqAnswerLayout = ViewBindings.findChildViewById(rootView, id);
            if (rqAnswerLayout == null) {
                break missingId;
            }

            id = R.id.rqBtnCollapseFeedback;
            ImageView rqBtnCollapseFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rqBtnCollapseFeedback == null) {
                break missingId;
            }

            id = R.id.rqFeedback;
            TextView rqFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rqFeedback == null) {
                break missingId;
            }

            id = R.id.rqFeedbackExpandable;
            ExpandableLayout rqFeedbackExpandable = ViewBindings.findChildViewById(rootView, id);
            if (rqFeedbackExpandable == null) {
                break missingId;
            }

            id = R.id.rqResult;
            ImageView rqResult = ViewBindings.findChildViewById(rootView, id);
            if (rqResult == null) {
                break missingId;
            }

            // All six children are known non-null here; only the cast of the root can still fail.
            return new ItemReadingQuizAnswerBinding((LinearLayout) rootView, rqAnswer, rqAnswerLayout,
                    rqBtnCollapseFeedback, rqFeedback, rqFeedbackExpandable, rqResult);
        }
        // The numeric id is mapped to its resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
