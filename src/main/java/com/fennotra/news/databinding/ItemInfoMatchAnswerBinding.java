/*
 * Wraps the item_info_match_answer layout, which consists of a single TextView used both as root
 * and as imAnswer. bind casts the root instead of searching for children.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennotra.news.R;

public final class ItemInfoMatchAnswerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, because the text view is the whole layout.
     */
    @NonNull
    public final TextView imAnswer;

    private ItemInfoMatchAnswerBinding(@NonNull TextView rootView, @NonNull TextView imAnswer) {
        this.rootView = rootView;
        this.imAnswer = imAnswer;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoMatchAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoMatchAnswerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_info_match_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoMatchAnswerBinding bind(@NonNull View rootView) {
        // Null is rejected here because no child lookup would catch it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a TextView.
        TextView imAnswer = (TextView) rootView;

        return new ItemInfoMatchAnswerBinding((TextView) rootView, imAnswer);
    }
}
