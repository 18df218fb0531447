/*
 * Wraps the item_audio_device layout: a FrameLayout root with one TextView, audioDeviceName. The
 * inflate overloads create the view and delegate to bind. bind finds the text view by id and
 * throws a NullPointerException naming the id when it is absent.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class ItemAudioDeviceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView audioDeviceName;

    private ItemAudioDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView audioDeviceName) {
        this.rootView = rootView;
        this.audioDeviceName = audioDeviceName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating unattached and adding the view afterwards means bind gets the FrameLayout
        // root, not the parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_audio_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioDeviceBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // The single lookup breaks out of this block on failure, leaving id set for the error
        // message below.
        missingId: {
            id = R.id.audioDeviceName;
            TextView audioDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (audioDeviceName == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemAudioDeviceBinding((FrameLayout) rootView, audioDeviceName);
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
