/*
 * Holds typed references to the four children of the fragment_activity_lab_main_resource layout,
 * whose root is a LinearLayout: two TextViews, an ImageView and a VoxyPlayerView. Both inflate
 * overloads end in bind, which finds each child by id and throws with the missing id's resource
 * name if any is absent, so a built instance never has a null field.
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
import com.fennotra.news.view.custom.VoxyPlayerView;

public final class FragmentActivityLabMainResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alResourceContentTitle;

  @NonNull
  public final TextView alResourseContentBody;

  @NonNull
  public final ImageView imImage;

  /**
   * Custom player view from the app's view.custom package; bind finds it under the id player_view.
   */
  @NonNull
  public final VoxyPlayerView playerView;

  private FragmentActivityLabMainResourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alResourceContentTitle, @NonNull TextView alResourseContentBody,
      @NonNull ImageView imImage, @NonNull VoxyPlayerView playerView) {
    this.rootView = rootView;
    this.alResourceContentTitle = alResourceContentTitle;
    this.alResourseContentBody = alResourseContentBody;
    this.imImage = imImage;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLabMainResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLabMainResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach flag stays false so that inflate returns the LinearLayout root itself; attaching,
    // when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_lab_main_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLabMainResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run title, body, image, player, so when several are missing the message names the
    // first of these.
    missingId: {
      id = R.id.al_resource_content_title;
      TextView alResourceContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (alResourceContentTitle == null) {
        break missingId;
      }

      id = R.id.al_resourse_content_body;
      TextView alResourseContentBody = ViewBindings.findChildViewById(rootView, id);
      if (alResourseContentBody == null) {
        break missingId;
      }

      id = R.id.imImage;
      ImageView imImage = ViewBindings.findChildViewById(rootView, id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      VoxyPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the root type of this layout.
      return new FragmentActivityLabMainResourceBinding((LinearLayout) rootView,
          alResourceContentTitle, alResourseContentBody, imImage, playerView);
    }
    // For example, if only the player is absent, id is R.id.player_view at the break and the
    // message ends with id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
