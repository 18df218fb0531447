/*
 * Wraps the pronunciation screen's inflated layout, whose root is a FrameLayout, and gives callers
 * typed references to its required child views, one of them a nested
 * LayoutToolbarActivityLabBinding. Callers either use an inflate overload, which inflates the
 * layout and then delegates to bind, or pass an already inflated view straight to bind. bind looks
 * up each ID in a fixed order and constructs the instance only when every lookup succeeds. The
 * first missing view stops the search and raises an exception naming that ID. All references are
 * final, so a binding keeps the same views for its whole life.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentPronunciationMainBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed only through getRoot; bind casts it to
   * FrameLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final Button pActionBtn;

  @NonNull
  public final TextView pAttemptsLeft;

  @NonNull
  public final TextView pFeedbackHint;

  @NonNull
  public final TextView pFeedbackWord;

  @NonNull
  public final LinearLayout pLessonProgress;

  @NonNull
  public final TextView pRecordAgain;

  /**
   * An ExpandableLayout from the net.cachapa.expandablelayout library, like pWordExpandable and
   * phFeedbackLayout.
   */
  @NonNull
  public final ExpandableLayout pRecordAgainLayout;

  @NonNull
  public final TextView pRecordTimer;

  @NonNull
  public final Button pSend;

  @NonNull
  public final TextView pTaskHintText;

  @NonNull
  public final FrameLayout pTaskRecord;

  @NonNull
  public final ImageView pTaskRecordBackground;

  @NonNull
  public final ImageView pTaskRecordImage;

  @NonNull
  public final ImageView pTaskRecordOutlining;

  @NonNull
  public final TextView pTaskText;

  /**
   * Holds a nested binding for an included layout rather than a view; its root is the view found
   * under R.id.pTaskTitleContainer, and the views inside it are reached through this object.
   */
  @NonNull
  public final LayoutToolbarActivityLabBinding pTaskTitleContainer;

  @NonNull
  public final TextView pWord;

  @NonNull
  public final ImageView pWordAudioBtn;

  @NonNull
  public final TextView pWordDescription;

  @NonNull
  public final ExpandableLayout pWordExpandable;

  @NonNull
  public final LinearLayout pWordLayout;

  @NonNull
  public final ExpandableLayout phFeedbackLayout;

  /**
   * Found through an ID from a different package's R class, not this app's R.
   */
  @NonNull
  public final FrameLayout vLoading;

  /**
   * Private, so instances come only from bind, which passes in references that have all been found
   * and are non-null.
   */
  private FragmentPronunciationMainBinding(@NonNull FrameLayout rootView,
      @NonNull View guideline, @NonNull Button pActionBtn, @NonNull TextView pAttemptsLeft,
      @NonNull TextView pFeedbackHint, @NonNull TextView pFeedbackWord,
      @NonNull LinearLayout pLessonProgress, @NonNull TextView pRecordAgain,
      @NonNull ExpandableLayout pRecordAgainLayout, @NonNull TextView pRecordTimer,
      @NonNull Button pSend, @NonNull TextView pTaskHintText, @NonNull FrameLayout pTaskRecord,
      @NonNull ImageView pTaskRecordBackground, @NonNull ImageView pTaskRecordImage,
      @NonNull ImageView pTaskRecordOutlining, @NonNull TextView pTaskText,
      @NonNull LayoutToolbarActivityLabBinding pTaskTitleContainer, @NonNull TextView pWord,
      @NonNull ImageView pWordAudioBtn, @NonNull TextView pWordDescription,
      @NonNull ExpandableLayout pWordExpandable, @NonNull LinearLayout pWordLayout,
      @NonNull ExpandableLayout phFeedbackLayout, @NonNull FrameLayout vLoading) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.pActionBtn = pActionBtn;
    this.pAttemptsLeft = pAttemptsLeft;
    this.pFeedbackHint = pFeedbackHint;
    this.pFeedbackWord = pFeedbackWord;
    this.pLessonProgress = pLessonProgress;
    this.pRecordAgain = pRecordAgain;
    this.pRecordAgainLayout = pRecordAgainLayout;
    this.pRecordTimer = pRecordTimer;
    this.pSend = pSend;
    this.pTaskHintText = pTaskHintText;
    this.pTaskRecord = pTaskRecord;
    this.pTaskRecordBackground = pTaskRecordBackground;
    this.pTaskRecordImage = pTaskRecordImage;
    this.pTaskRecordOutlining = pTaskRecordOutlining;
    this.pTaskText = pTaskText;
    this.pTaskTitleContainer = pTaskTitleContainer;
    this.pWord = pWord;
    this.pWordAudioBtn = pWordAudioBtn;
    this.pWordDescription = pWordDescription;
    this.pWordExpandable = pWordExpandable;
    this.pWordLayout = pWordLayout;
    this.phFeedbackLayout = phFeedbackLayout;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPronunciationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and the caller must add getRoot
    // to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPronunciationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root that suit
    // it, but attachment is always false here and handled separately below.
    View root = inflater.inflate(R.layout.fragment_pronunciation_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPronunciationMainBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when the block is left early it still holds the ID
    // that failed, which the error message below depends on.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping construction and falling
    // through to the exception; only a full pass reaches the return.
    missingId: {
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pActionBtn;
      // findChildViewById searches the descendants of rootView, and its result is assigned to the
      // declared widget type, so a view with this ID but a different class fails here with a
      // ClassCastException.
      Button pActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (pActionBtn == null) {
        break missingId;
      }

      id = R.id.pAttemptsLeft;
      TextView pAttemptsLeft = ViewBindings.findChildViewById(rootView, id);
      if (pAttemptsLeft == null) {
        break missingId;
      }

      id = R.id.pFeedbackHint;
      TextView pFeedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (pFeedbackHint == null) {
        break missingId;
      }

      id = R.id.pFeedbackWord;
      TextView pFeedbackWord = ViewBindings.findChildViewById(rootView, id);
      if (pFeedbackWord == null) {
        break missingId;
      }

      id = R.id.pLessonProgress;
      LinearLayout pLessonProgress = ViewBindings.findChildViewById(rootView, id);
      if (pLessonProgress == null) {
        break missingId;
      }

      id = R.id.pRecordAgain;
      TextView pRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (pRecordAgain == null) {
        break missingId;
      }

      id = R.id.pRecordAgainLayout;
      ExpandableLayout pRecordAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (pRecordAgainLayout == null) {
        break missingId;
      }

      id = R.id.pRecordTimer;
      TextView pRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (pRecordTimer == null) {
        break missingId;
      }

      id = R.id.pSend;
      Button pSend = ViewBindings.findChildViewById(rootView, id);
      if (pSend == null) {
        break missingId;
      }

      id = R.id.pTaskHintText;
      TextView pTaskHintText = ViewBindings.findChildViewById(rootView, id);
      if (pTaskHintText == null) {
        break missingId;
      }

      id = R.id.pTaskRecord;
      FrameLayout pTaskRecord = ViewBindings.findChildViewById(rootView, id);
      if (pTaskRecord == null) {
        break missingId;
      }

      id = R.id.pTaskRecordBackground;
      ImageView pTaskRecordBackground = ViewBindings.findChildViewById(rootView, id);
      if (pTaskRecordBackground == null) {
        break missingId;
      }

      id = R.id.pTaskRecordImage;
      ImageView pTaskRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (pTaskRecordImage == null) {
        break missingId;
      }

      id = R.id.pTaskRecordOutlining;
      ImageView pTaskRecordOutlining = ViewBindings.findChildViewById(rootView, id);
      if (pTaskRecordOutlining == null) {
        break missingId;
      }

      id = R.id.pTaskText;
      TextView pTaskText = ViewBindings.findChildViewById(rootView, id);
      if (pTaskText == null) {
        break missingId;
      }

      id = R.id.pTaskTitleContainer;
      // Looked up as a plain View because this ID marks an included layout; the view is wrapped in
      // its own binding on the next step.
      View pTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pTaskTitleContainer == null) {
        break missingId;
      }
      // This nested bind runs before pWord and the remaining lookups, so anything it throws stops
      // this method before they are tried.
      LayoutToolbarActivityLabBinding binding_pTaskTitleContainer = LayoutToolbarActivityLabBinding.bind(pTaskTitleContainer);

      id = R.id.pWord;
      TextView pWord = ViewBindings.findChildViewById(rootView, id);
      if (pWord == null) {
        break missingId;
      }

      id = R.id.pWordAudioBtn;
      ImageView pWordAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (pWordAudioBtn == null) {
        break missingId;
      }

      id = R.id.pWordDescription;
      TextView pWordDescription = ViewBindings.findChildViewById(rootView, id);
      if (pWordDescription == null) {
        break missingId;
      }

      id = R.id.pWordExpandable;
      ExpandableLayout pWordExpandable = ViewBindings.findChildViewById(rootView, id);
      if (pWordExpandable == null) {
        break missingId;
      }

      id = R.id.pWordLayout;
      LinearLayout pWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (pWordLayout == null) {
        break missingId;
      }

      id = R.id.phFeedbackLayout;
      ExpandableLayout phFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (phFeedbackLayout == null) {
        break missingId;
      }

      // The ID comes from another package's R class; if the view is absent, the error still names
      // it through the same getResourceName call as the others.
      id = com.engen.android.R.id.vLoading;
      FrameLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast lets getRoot return FrameLayout without
      // further casts by callers.
      return new FragmentPronunciationMainBinding((FrameLayout) rootView, guideline, pActionBtn,
          pAttemptsLeft, pFeedbackHint, pFeedbackWord, pLessonProgress, pRecordAgain,
          pRecordAgainLayout, pRecordTimer, pSend, pTaskHintText, pTaskRecord,
          pTaskRecordBackground, pTaskRecordImage, pTaskRecordOutlining, pTaskText,
          binding_pTaskTitleContainer, pWord, pWordAudioBtn, pWordDescription, pWordExpandable,
          pWordLayout, phFeedbackLayout, vLoading);
    }
    // Example: if every view up to pRecordTimer is found but pSend is missing, id still equals
    // R.id.pSend, and the message reads "Missing required view with ID: " followed by a name of
    // the form package:id/pSend. When several views are missing, only the first in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
