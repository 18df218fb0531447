/*
 * Wraps the item_writing_feedback_bullet layout: a LinearLayout root with a single TextView,
 * bulletText. inflate creates the layout and calls bind. bind looks bulletText up by id and throws
 * a NullPointerException naming the id when it is not found.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class ItemWritingFeedbackBulletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bulletText;

    private ItemWritingFeedbackBulletBinding(@NonNull LinearLayout rootView, @NonNull TextView bulletText) {
        this.rootView = rootView;
        this.bulletText = bulletText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWritingFeedbackBulletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWritingFeedbackBulletBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached ensures bind gets the LinearLayout root; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_writing_feedback_bullet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWritingFeedbackBulletBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // The single lookup breaks out of this block on null, leaving id set for the message.
        missingId: {
            id = R.id.bulletText;
            TextView bulletText = ViewBindings.findChildViewById(rootView, id);
            if (bulletText == null) {
                break missingId;
            }

            // Casting requires the root to be a LinearLayout.
            return new ItemWritingFeedbackBulletBinding((LinearLayout) rootView, bulletText);
        }
        // Maps the id to its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
