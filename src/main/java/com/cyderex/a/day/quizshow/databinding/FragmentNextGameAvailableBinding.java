/*
 * Inflates or wraps fragment_next_game_available and finds its leaderboard, timer and share text
 * views by id. The same bind works on a standalone inflated layout and on the included copy inside
 * fragment_quiz, because the lookups run under whatever root is passed. A missing view stops at
 * the first failed lookup and throws with that view's resource name.
 */
package com.cyderex.a.day.quizshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyderex.a.day.quizshow.R;

/**
 * Holds the views of fragment_next_game_available. It is also bound from FragmentQuizBinding, where
 * its root is the view carrying R.id.viewNextGameAvailable.
 */
public final class FragmentNextGameAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLeaderboard;

  @NonNull
  public final AppCompatTextView tvNextGameTimer;

  @NonNull
  public final AppCompatTextView tvShare;

  private FragmentNextGameAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLeaderboard, @NonNull AppCompatTextView tvNextGameTimer,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.tvLeaderboard = tvLeaderboard;
    this.tvNextGameTimer = tvNextGameTimer;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNextGameAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone use: no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNextGameAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_next_game_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate always ends in bind, so the included case and the standalone case check the same
    // three views.
    return bind(root);
  }

  @NonNull
  public static FragmentNextGameAvailableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // When bound from fragment_quiz, the search covers only the subtree under rootView, so the
      // same ids inside view_game_complete are not matched.
      id = R.id.tvLeaderboard;
      AppCompatTextView tvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      // The lookups run in field order: tvLeaderboard, then tvNextGameTimer, then tvShare. If
      // several views are missing, only the first of them is named.
      id = R.id.tvNextGameTimer;
      AppCompatTextView tvNextGameTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvNextGameTimer == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This also holds for the include root inside
      // fragment_quiz.
      return new FragmentNextGameAvailableBinding((ConstraintLayout) rootView, tvLeaderboard,
          tvNextGameTimer, tvShare);
    }
    // Example: if only tvShare is absent, id still holds R.id.tvShare when the block is left. The
    // message then ends with that id's full name, of the form package:id/tvShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
