/*
 * Turns the image_tagger_question layout into an object holding typed references to its root
 * RelativeLayout and eleven child views: buttons, text views, images and wrapper layouts. Callers
 * either inflate the layout through one of the two inflate overloads, both of which end in bind,
 * or hand an already inflated root to bind directly. bind looks each child up by id in a fixed
 * order. It fails with a NullPointerException naming the first id it cannot find, so a built
 * instance always has every reference set.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

/**
 * Holds one reference per required view; all fields are final and set once in the private
 * constructor, so they stay tied to the view tree that bind was given.
 */
public final class ImageTaggerQuestionBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the passed view to
     * RelativeLayout, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton audioButton;

    @NonNull
    public final ImageButton audioButtonBottom;

    @NonNull
    public final TextView body;

    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView definition;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout imageWrapper;

    @NonNull
    public final TextView keyword;

    @NonNull
    public final TextView keywordBottom;

    @NonNull
    public final RelativeLayout wordWrapper;

    @NonNull
    public final RelativeLayout wordWrapperBottom;

    /**
     * Private so that instances come only from bind, after every lookup has returned a non-null
     * view.
     */
    private ImageTaggerQuestionBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton audioButton,
                                       @NonNull ImageButton audioButtonBottom, @NonNull TextView body,
                                       @NonNull ImageView check, @NonNull TextView definition, @NonNull ImageView image,
                                       @NonNull RelativeLayout imageWrapper, @NonNull TextView keyword,
                                       @NonNull TextView keywordBottom, @NonNull RelativeLayout wordWrapper,
                                       @NonNull RelativeLayout wordWrapperBottom) {
        this.rootView = rootView;
        this.audioButton = audioButton;
        this.audioButtonBottom = audioButtonBottom;
        this.body = body;
        this.check = check;
        this.definition = definition;
        this.image = image;
        this.imageWrapper = imageWrapper;
        this.keyword = keyword;
        this.keywordBottom = keywordBottom;
        this.wordWrapper = wordWrapper;
        this.wordWrapperBottom = wordWrapperBottom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static ImageTaggerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since the view is added with parent.addView;
     * otherwise the parent is only used to build layout params during inflation.
     */
    @NonNull
    public static ImageTaggerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself, so attachment happens
        // in one place below and bind always receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.image_tagger_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree matches the layout, including one inflated elsewhere; each
     * required child is fetched in turn, and the first missing one stops the search.
     */
    @NonNull
    public static ImageTaggerQuestionBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the id that was not found; for example, if audioButton is found but
        // audioButtonBottom is not, the message names audioButtonBottom and the later ids are
        // never checked.
        missingId: {
            id = R.id.audioButton;
            ImageButton audioButton = ViewBindings.findChildViewById(rootView, id);
            if (audioButton == null) {
                break missingId;
            }

            id = R.id.audioButtonBottom;
            ImageButton audioButtonBottom = ViewBindings.findChildViewById(rootView, id);
            if (audioButtonBottom == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.definition;
            TextView definition = ViewBindings.findChildViewById(rootView, id);
            if (definition == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageWrapper;
            RelativeLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
            if (imageWrapper == null) {
                break missingId;
            }

            id = R.id.keyword;
            TextView keyword = ViewBindings.findChildViewById(rootView, id);
            if (keyword == null) {
                break missingId;
            }

            id = R.id.keywordBottom;
            TextView keywordBottom = ViewBindings.findChildViewById(rootView, id);
            if (keywordBottom == null) {
                break missingId;
            }

            id = com.engen.android.R.id.wordWrapper;
            RelativeLayout wordWrapper = ViewBindings.findChildViewById(rootView, id);
            if (wordWrapper == null) {
                break missingId;
            }

            id = R.id.wordWrapperBottom;
            RelativeLayout wordWrapperBottom = ViewBindings.findChildViewById(rootView, id);
            if (wordWrapperBottom == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast still requires the root
            // itself to be a RelativeLayout.
            return new ImageTaggerQuestionBinding((RelativeLayout) rootView, audioButton, audioButtonBottom, body,
                    check, definition, image, imageWrapper, keyword, keywordBottom, wordWrapper, wordWrapperBottom);
        }
        // Turns the numeric id into its full resource name so the error message can say which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
