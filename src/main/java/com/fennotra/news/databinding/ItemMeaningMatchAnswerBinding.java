/*
 * Wraps the item_meaning_match_answer layout: a LinearLayout root holding an answer TextView, an
 * inner LinearLayout and a result ImageView. The inflate overloads hand their root to bind. bind
 * looks the three children up in order and throws a NullPointerException naming the first missing
 * id.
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

public final class ItemMeaningMatchAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mmAnswer;

    /**
     * An inner layout distinct from rootView, found by its own id below the root.
     */
    @NonNull
    public final LinearLayout mmAnswerLayout;

    @NonNull
    public final ImageView mmResult;

    private ItemMeaningMatchAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView mmAnswer,
                                          @NonNull LinearLayout mmAnswerLayout, @NonNull ImageView mmResult) {
        this.rootView = rootView;
        this.mmAnswer = mmAnswer;
        this.mmAnswerLayout = mmAnswerLayout;
        this.mmResult = mmResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeaningMatchAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeaningMatchAnswerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the result is the root that bind casts; if a parent is
        // given, it still supplies layout params.
        View root = inflater.inflate(R.layout.item_meaning_match_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeaningMatchAnswerBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // A missing view breaks out with id set; if mmAnswer is present but mmAnswerLayout is
        // missing, the error names mmAnswerLayout and mmResult is never checked.
        missingId: {
            id = R.id.mmAnswer;
            TextView mmAnswer = ViewBindings.findChildViewById(rootView, id);
            if (mmAnswer == null) {
                break missingId;
            }

            id = R.id.mmAnswerLayout;
            LinearLayout mmAnswerLayout = ViewBindings.findChildViewById(rootView, id);
            if (mmAnswerLayout == null) {
                break missingId;
            }

            id = R.id.mmResult;
            ImageView mmResult = ViewBindings.findChildViewById(rootView, id);
            if (mmResult == null) {
                break missingId;
            }

            // Only reached once all three lookups succeed.
            return new ItemMeaningMatchAnswerBinding((LinearLayout) rootView, mmAnswer, mmAnswerLayout, mmResult);
        }
        // Resource name of the first missing id, used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
