/*
 * Holds the brainstorm-questions layout, whose root is a LinearLayout with no named children to
 * bind. inflate creates the view and passes it to bind, which only checks that the root is
 * non-null and casts it.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennotra.news.R;

public final class LayoutBrainstormIdeasQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBrainstormIdeasQuestionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrainstormIdeasQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrainstormIdeasQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_brainstorm_ideas_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrainstormIdeasQuestionsBinding bind(@NonNull View rootView) {
    // With no child lookup here, nothing else would touch rootView before the cast. A null root
    // fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutBrainstormIdeasQuestionsBinding((LinearLayout) rootView);
  }
}
