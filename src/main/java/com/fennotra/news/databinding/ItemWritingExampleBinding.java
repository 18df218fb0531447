/*
 * Wraps the item_writing_example layout: a CardView root holding a ShapeableImageView and a title
 * TextView. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * exampleImage and then exampleTitle by id, and throws a NullPointerException naming the first one
 * missing.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fennotra.news.R;

public final class ItemWritingExampleBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * A Material Components image view, so the Material library is needed to inflate this layout.
     */
    @NonNull
    public final ShapeableImageView exampleImage;

    @NonNull
    public final TextView exampleTitle;

    private ItemWritingExampleBinding(@NonNull CardView rootView, @NonNull ShapeableImageView exampleImage,
                                      @NonNull TextView exampleTitle) {
        this.rootView = rootView;
        this.exampleImage = exampleImage;
        this.exampleTitle = exampleTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWritingExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWritingExampleBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the CardView; the view is added to the parent
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_writing_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree has both ids; the root itself must be a CardView.
     */
    @NonNull
    public static ItemWritingExampleBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // On a failed lookup the code breaks out with id set; if exampleImage is absent,
        // exampleTitle is never searched for.
        missingId: {
            id = R.id.exampleImage;
            ShapeableImageView exampleImage = ViewBindings.findChildViewById(rootView, id);
            if (exampleImage == null) {
                break missingId;
            }

            id = R.id.exampleTitle;
            TextView exampleTitle = ViewBindings.findChildViewById(rootView, id);
            if (exampleTitle == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed.
            return new ItemWritingExampleBinding((CardView) rootView, exampleImage, exampleTitle);
        }
        // Turns the id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
