/*
 * Binds the needs-analysis overview screen, a ScrollView root with 27 required child views. By
 * name prefix they form assigned, hours, level, limit and recommendations groups, plus a tab
 * image, an overview title, a start button and a plain text view. The inflate overloads build the
 * layout and pass its root to bind. bind resolves every view in alphabetical field order, then
 * either returns one binding holding them all or throws with the name of the first missing id. The
 * fields are public and final, so callers read views directly and cannot replace them after
 * construction.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class NeedsAnalysisOverviewActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Of the five prefixed groups, all but level have a CardView; the level views are found through
   * their color layout, hint, image, text and title only.
   */
  @NonNull
  public final CardView assignedCard;

  @NonNull
  public final LinearLayout assignedColor;

  @NonNull
  public final LinearLayout assignedContainer;

  @NonNull
  public final TextView assignedTitle;

  @NonNull
  public final CardView hoursCard;

  @NonNull
  public final LinearLayout hoursColor;

  @NonNull
  public final ImageView hoursImage;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView hoursTitle;

  @NonNull
  public final LinearLayout levelColor;

  @NonNull
  public final TextView levelHint;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final CardView limitCard;

  @NonNull
  public final LinearLayout limitColor;

  @NonNull
  public final ImageView limitImage;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView limitTitle;

  @NonNull
  public final ImageView needsAnalysisTabImage;

  @NonNull
  public final TextView overviewTitle;

  @NonNull
  public final CardView recommendationsCard;

  @NonNull
  public final LinearLayout recommendationsColor;

  @NonNull
  public final LinearLayout recommendationsContainer;

  @NonNull
  public final TextView recommendationsTitle;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView text;

  /**
   * Takes the root plus 27 views, among them 11 TextView and 7 LinearLayout parameters. A call
   * that swaps two parameters of the same type compiles without complaint, so this order and
   * bind's call must stay in step.
   */
  private NeedsAnalysisOverviewActivityBinding(@NonNull ScrollView rootView,
      @NonNull CardView assignedCard, @NonNull LinearLayout assignedColor,
      @NonNull LinearLayout assignedContainer, @NonNull TextView assignedTitle,
      @NonNull CardView hoursCard, @NonNull LinearLayout hoursColor, @NonNull ImageView hoursImage,
      @NonNull TextView hoursText, @NonNull TextView hoursTitle, @NonNull LinearLayout levelColor,
      @NonNull TextView levelHint, @NonNull ImageView levelImage, @NonNull TextView levelText,
      @NonNull TextView levelTitle, @NonNull CardView limitCard, @NonNull LinearLayout limitColor,
      @NonNull ImageView limitImage, @NonNull TextView limitText, @NonNull TextView limitTitle,
      @NonNull ImageView needsAnalysisTabImage, @NonNull TextView overviewTitle,
      @NonNull CardView recommendationsCard, @NonNull LinearLayout recommendationsColor,
      @NonNull LinearLayout recommendationsContainer, @NonNull TextView recommendationsTitle,
      @NonNull Button startButton, @NonNull TextView text) {
    // Each field is assigned once from its matching parameter and not checked again here, since
    // bind has already rejected nulls.
    this.rootView = rootView;
    this.assignedCard = assignedCard;
    this.assignedColor = assignedColor;
    this.assignedContainer = assignedContainer;
    this.assignedTitle = assignedTitle;
    this.hoursCard = hoursCard;
    this.hoursColor = hoursColor;
    this.hoursImage = hoursImage;
    this.hoursText = hoursText;
    this.hoursTitle = hoursTitle;
    this.levelColor = levelColor;
    this.levelHint = levelHint;
    this.levelImage = levelImage;
    this.levelText = levelText;
    this.levelTitle = levelTitle;
    this.limitCard = limitCard;
    this.limitColor = limitColor;
    this.limitImage = limitImage;
    this.limitText = limitText;
    this.limitTitle = limitTitle;
    this.needsAnalysisTabImage = needsAnalysisTabImage;
    this.overviewTitle = overviewTitle;
    this.recommendationsCard = recommendationsCard;
    this.recommendationsColor = recommendationsColor;
    this.recommendationsContainer = recommendationsContainer;
    this.recommendationsTitle = recommendationsTitle;
    this.startButton = startButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind cast, which is also the view inflate attached when
    // asked.
    return rootView;
  }

  @NonNull
  public static NeedsAnalysisOverviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to whatever later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedsAnalysisOverviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView below runs only when attachToParent is
    // true, and the parent must then be non-null or the call throws.
    View root = inflater.inflate(R.layout.needs_analysis_overview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the newly inflated root whether or not it was attached, so the same checks
    // apply on both paths.
    return bind(root);
  }

  @NonNull
  public static NeedsAnalysisOverviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup either succeeds or breaks out; control reaches the constructor only when all 27
    // succeed, so a returned binding never holds a null field.
    missingId: {
      // The order here decides which name is reported: if both hours_image and limit_text are
      // missing, the lookups stop at hours_image and limit_text is never searched.
      id = R.id.assigned_card;
      // findChildViewById searches the root's descendants and returns null when the id is absent
      // or the root is not a ViewGroup. The result is cast to the local's type on assignment, so
      // an id on a view of another class throws ClassCastException instead of breaking out.
      CardView assignedCard = ViewBindings.findChildViewById(rootView, id);
      if (assignedCard == null) {
        break missingId;
      }

      id = R.id.assigned_color;
      LinearLayout assignedColor = ViewBindings.findChildViewById(rootView, id);
      if (assignedColor == null) {
        break missingId;
      }

      id = R.id.assigned_container;
      LinearLayout assignedContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignedContainer == null) {
        break missingId;
      }

      id = R.id.assigned_title;
      TextView assignedTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignedTitle == null) {
        break missingId;
      }

      id = R.id.hours_card;
      CardView hoursCard = ViewBindings.findChildViewById(rootView, id);
      if (hoursCard == null) {
        break missingId;
      }

      id = R.id.hours_color;
      LinearLayout hoursColor = ViewBindings.findChildViewById(rootView, id);
      if (hoursColor == null) {
        break missingId;
      }

      id = R.id.hours_image;
      ImageView hoursImage = ViewBindings.findChildViewById(rootView, id);
      if (hoursImage == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.hours_title;
      TextView hoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (hoursTitle == null) {
        break missingId;
      }

      id = R.id.level_color;
      LinearLayout levelColor = ViewBindings.findChildViewById(rootView, id);
      if (levelColor == null) {
        break missingId;
      }

      id = R.id.level_hint;
      TextView levelHint = ViewBindings.findChildViewById(rootView, id);
      if (levelHint == null) {
        break missingId;
      }

      id = R.id.level_image;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.limit_card;
      CardView limitCard = ViewBindings.findChildViewById(rootView, id);
      if (limitCard == null) {
        break missingId;
      }

      id = R.id.limit_color;
      LinearLayout limitColor = ViewBindings.findChildViewById(rootView, id);
      if (limitColor == null) {
        break missingId;
      }

      id = R.id.limit_image;
      ImageView limitImage = ViewBindings.findChildViewById(rootView, id);
      if (limitImage == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.limit_title;
      TextView limitTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitTitle == null) {
        break missingId;
      }

      // needs_analysis_tab_image is also bound by the tab activity binding; ids are resolved
      // within each inflated tree, so each screen finds its own view.
      id = R.id.needs_analysis_tab_image;
      ImageView needsAnalysisTabImage = ViewBindings.findChildViewById(rootView, id);
      if (needsAnalysisTabImage == null) {
        break missingId;
      }

      id = R.id.overview_title;
      TextView overviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewTitle == null) {
        break missingId;
      }

      id = R.id.recommendations_card;
      CardView recommendationsCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCard == null) {
        break missingId;
      }

      id = R.id.recommendations_color;
      LinearLayout recommendationsColor = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsColor == null) {
        break missingId;
      }

      id = R.id.recommendations_container;
      LinearLayout recommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContainer == null) {
        break missingId;
      }

      id = R.id.recommendations_title;
      TextView recommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTitle == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; a root of another type throws ClassCastException even
      // after all lookups succeed.
      return new NeedsAnalysisOverviewActivityBinding((ScrollView) rootView, assignedCard,
          assignedColor, assignedContainer, assignedTitle, hoursCard, hoursColor, hoursImage,
          hoursText, hoursTitle, levelColor, levelHint, levelImage, levelText, levelTitle, limitCard,
          limitColor, limitImage, limitText, limitTitle, needsAnalysisTabImage, overviewTitle,
          recommendationsCard, recommendationsColor, recommendationsContainer, recommendationsTitle,
          startButton, text);
    }
    // id still holds the failing lookup's value because nothing after the break reassigns it;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view is reported when bind runs rather than at
    // the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
