/*
 * Collects the views of the fragment_acitivity_lab_start layout, including a nested
 * FooterItemBinding for the footer. inflate builds the layout and hands its root to bind. bind
 * looks up nine required children in a fixed order and binds the footer view through
 * FooterItemBinding.bind as soon as it is found. It throws on the first missing id, and the root
 * must be a ConstraintLayout.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fennotra.news.R;

public final class FragmentAcitivityLabStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout alMenuItemsContainer;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ScrollView content;

    /**
     * A binding, not a view: reach the footer's inner views through its fields, and the footer
     * root through its getRoot.
     */
    @NonNull
    public final FooterItemBinding phFooter;

    /**
     * Typed as a plain View, so any widget with this id satisfies the lookup.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final MaterialTextView subTitleLabel;

    @NonNull
    public final View tintView;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleLabel;

    private FragmentAcitivityLabStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout alMenuItemsContainer, @NonNull ImageView backgroundImageView,
            @NonNull ImageButton closeButton, @NonNull ScrollView content,
            @NonNull FooterItemBinding phFooter, @NonNull View separator,
            @NonNull MaterialTextView subTitleLabel, @NonNull View tintView,
            @NonNull ImageView titleImage, @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.alMenuItemsContainer = alMenuItemsContainer;
        this.backgroundImageView = backgroundImageView;
        this.closeButton = closeButton;
        this.content = content;
        this.phFooter = phFooter;
        this.separator = separator;
        this.subTitleLabel = subTitleLabel;
        this.tintView = tintView;
        this.titleImage = titleImage;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAcitivityLabStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAcitivityLabStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false gives the root its layout parameters; addView then
        // attaches it only when asked.
        View root = inflater.inflate(R.layout.fragment_acitivity_lab_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAcitivityLabStartBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, on break, it names the first required view that
        // was not found.
        missingId: {
            id = R.id.alMenuItemsContainer;
            LinearLayout alMenuItemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (alMenuItemsContainer == null) {
                break missingId;
            }

            id = R.id.backgroundImageView;
            ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.content;
            ScrollView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.phFooter;
            View phFooter = ViewBindings.findChildViewById(rootView, id);
            if (phFooter == null) {
                break missingId;
            }
            // The footer is bound as soon as it is found. If its own children are missing,
            // FooterItemBinding.bind throws with that child's id rather than phFooter, and the
            // lookups after it here never run; if a later view here is missing, this footer
            // binding is discarded by the throw.
            FooterItemBinding binding_phFooter = FooterItemBinding.bind(phFooter);

            id = R.id.separator;
            // separator and tintView need only a View, so these lookups fail only when the id is
            // absent and never because of the widget type.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.subTitleLabel;
            MaterialTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subTitleLabel == null) {
                break missingId;
            }

            id = R.id.tintView;
            View tintView = ViewBindings.findChildViewById(rootView, id);
            if (tintView == null) {
                break missingId;
            }

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout last, so a wrong root type is reported only
            // after all children were found.
            return new FragmentAcitivityLabStartBinding((ConstraintLayout) rootView,
                    alMenuItemsContainer, backgroundImageView, closeButton, content,
                    binding_phFooter, separator, subTitleLabel, tintView, titleImage, titleLabel);
        }
        // The message carries the full resource name of the missing id in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
