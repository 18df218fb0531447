/*
 * Wraps the footer_item layout, whose ConstraintLayout root also serves as the footer field,
 * together with two images and a text view found beneath it. inflate builds the layout and then
 * calls bind. bind can also be called on a view that is already inflated, as
 * FragmentAcitivityLabStartBinding does for its included footer.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FooterItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; both fields point at the layout root.
     */
    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ImageView footerBackground;

    @NonNull
    public final ImageView footerForeground;

    @NonNull
    public final TextView footerText;

    private FooterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout footer,
            @NonNull ImageView footerBackground, @NonNull ImageView footerForeground,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.footer = footer;
        this.footerBackground = footerBackground;
        this.footerForeground = footerForeground;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.footer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The footer needs no lookup because it is the root, so a root of another type fails
            // here with ClassCastException before any id is checked.
            ConstraintLayout footer = (ConstraintLayout) rootView;

            // The three children are required and checked in this order; id holds the last one
            // tried, so the error names the view that is missing.
            id = R.id.footerBackground;
            ImageView footerBackground = ViewBindings.findChildViewById(rootView, id);
            if (footerBackground == null) {
                break missingId;
            }

            id = R.id.footerForeground;
            ImageView footerForeground = ViewBindings.findChildViewById(rootView, id);
            if (footerForeground == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new FooterItemBinding((ConstraintLayout) rootView, footer, footerBackground,
                    footerForeground, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
