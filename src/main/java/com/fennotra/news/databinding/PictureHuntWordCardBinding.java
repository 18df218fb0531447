/*
 * Binds a word card whose ConstraintLayout root holds an action button, an audio ImageView, and
 * title and description texts. inflate builds the card and attaches it only on request. bind
 * resolves the four children in order, then returns a binding or throws with the resource name of
 * the first missing id.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class PictureHuntWordCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cardActionBtn;

  @NonNull
  public final ImageView cardAudioBtn;

  @NonNull
  public final TextView cardWordDescription;

  @NonNull
  public final TextView cardWordTitle;

  private PictureHuntWordCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cardActionBtn, @NonNull ImageView cardAudioBtn,
      @NonNull TextView cardWordDescription, @NonNull TextView cardWordTitle) {
    this.rootView = rootView;
    this.cardActionBtn = cardActionBtn;
    this.cardAudioBtn = cardAudioBtn;
    this.cardWordDescription = cardWordDescription;
    this.cardWordTitle = cardWordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureHuntWordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureHuntWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the card layout params for the parent's type without attaching it;
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.picture_hunt_word_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureHuntWordCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // If cardAudioBtn is missing, the exception names it, and cardWordDescription and
      // cardWordTitle are never searched.
      id = R.id.cardActionBtn;
      Button cardActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardActionBtn == null) {
        break missingId;
      }

      id = R.id.cardAudioBtn;
      // The returned view is cast to the local's type on assignment, so an id placed on a view
      // that is not an ImageView throws ClassCastException instead of breaking out.
      ImageView cardAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardAudioBtn == null) {
        break missingId;
      }

      id = R.id.cardWordDescription;
      TextView cardWordDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardWordDescription == null) {
        break missingId;
      }

      id = R.id.cardWordTitle;
      TextView cardWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardWordTitle == null) {
        break missingId;
      }

      // cardWordDescription and cardWordTitle are both TextView, so their order in this call must
      // follow the constructor's or the two fields would be swapped without any error. The root
      // cast throws if the card root is not a ConstraintLayout.
      return new PictureHuntWordCardBinding((ConstraintLayout) rootView, cardActionBtn,
          cardAudioBtn, cardWordDescription, cardWordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
