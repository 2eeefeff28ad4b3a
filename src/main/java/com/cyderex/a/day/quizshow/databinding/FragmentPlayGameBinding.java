/*
 * Inflates or wraps fragment_play_game and finds the leaderboard image and the play text view by
 * id. bind checks icLeader, then tvPlay, and throws with the name of the first missing id. A
 * returned binding therefore holds both views, and a layout change that drops one fails here, not
 * at first use.
 */
package com.cyderex.a.day.quizshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyderex.a.day.quizshow.R;

/**
 * Holds the leaderboard icon and the play button of fragment_play_game; both fields are non-null
 * once built.
 */
public final class FragmentPlayGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icLeader;

  @NonNull
  public final AppCompatTextView tvPlay;

  private FragmentPlayGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icLeader, @NonNull AppCompatTextView tvPlay) {
    this.rootView = rootView;
    this.icLeader = icLeader;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayGameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this block to the shared throw, with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.icLeader;
      // The result is cast to AppCompatImageView at this assignment. A view of another class under
      // this id throws ClassCastException instead of reaching the constructor.
      AppCompatImageView icLeader = ViewBindings.findChildViewById(rootView, id);
      if (icLeader == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentPlayGameBinding((ConstraintLayout) rootView, icLeader, tvPlay);
    }
    // For example, a layout that holds icLeader but not tvPlay passes the first check and reports
    // tvPlay's full resource name, of the form package:id/tvPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
