/*
 * Binds the game-complete section, view_game_complete: a ConstraintLayout root with a progress
 * bar, score and total-points texts, a next-game message and timer, retry, share and leaderboard
 * texts, and a viewButtons container. It can be inflated on its own through inflate. It can also
 * be wrapped around an already inflated included view through bind, as FragmentQuizBinding.bind
 * does. Both paths end in bind, which requires all nine children.
 */
package com.cyderex.a.day.quizshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyderex.a.day.quizshow.R;

public final class ViewGameCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvLeaderboard;

  @NonNull
  public final AppCompatTextView tvNextGameAvailable;

  @NonNull
  public final AppCompatTextView tvNextGameTimer;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTotalPoints;

  @NonNull
  public final ConstraintLayout viewButtons;

  /**
   * Private. Every reference is final and non-null because bind builds the object only after all
   * nine lookups succeed.
   */
  private ViewGameCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvLeaderboard,
      @NonNull AppCompatTextView tvNextGameAvailable, @NonNull AppCompatTextView tvNextGameTimer,
      @NonNull AppCompatTextView tvRetry, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvTotalPoints,
      @NonNull ConstraintLayout viewButtons) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLeaderboard = tvLeaderboard;
    this.tvNextGameAvailable = tvNextGameAvailable;
    this.tvNextGameTimer = tvNextGameTimer;
    this.tvRetry = tvRetry;
    this.tvScore = tvScore;
    this.tvShare = tvShare;
    this.tvTotalPoints = tvTotalPoints;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the section's own root; when nested in the quiz binding this is the included view,
    // not the quiz screen's root.
    return rootView;
  }

  @NonNull
  public static ViewGameCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Adding the view happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameCompleteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // When this section is bound from FragmentQuizBinding, the search starts at the included
      // view. So ids such as progressBar and tvScore resolve inside this section, even though the
      // quiz layout uses the same ids.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLeaderboard;
      AppCompatTextView tvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      id = R.id.tvNextGameAvailable;
      AppCompatTextView tvNextGameAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNextGameAvailable == null) {
        break missingId;
      }

      id = R.id.tvNextGameTimer;
      AppCompatTextView tvNextGameTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvNextGameTimer == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvScore;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTotalPoints;
      AppCompatTextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      ConstraintLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      // The cast requires the section's root to be a ConstraintLayout; an include whose layout has
      // another root type throws ClassCastException here.
      return new ViewGameCompleteBinding((ConstraintLayout) rootView, progressBar, tvLeaderboard,
          tvNextGameAvailable, tvNextGameTimer, tvRetry, tvScore, tvShare, tvTotalPoints,
          viewButtons);
    }
    // A failure here passes out of FragmentQuizBinding.bind unchanged, so a missing tvRetry
    // surfaces as ...:id/tvRetry from the quiz screen's binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
