/*
 * Binds the start-game section, view_start_game, exposing two text views, tvFeedBack and
 * tvStartGame, under a ConstraintLayout root. FragmentQuizBinding.bind wraps its included view
 * with bind, and inflate offers a standalone path that also ends in bind.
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

public final class ViewStartGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFeedBack;

  @NonNull
  public final AppCompatTextView tvStartGame;

  /**
   * Only bind calls this, so both text fields are always non-null.
   */
  private ViewStartGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFeedBack, @NonNull AppCompatTextView tvStartGame) {
    this.rootView = rootView;
    this.tvFeedBack = tvFeedBack;
    this.tvStartGame = tvStartGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflater from adding the view itself. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_start_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartGameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tvFeedBack is checked first, so if both texts are missing the message names it rather than
      // tvStartGame.
      id = R.id.tvFeedBack;
      AppCompatTextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tvStartGame;
      AppCompatTextView tvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGame == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewStartGameBinding((ConstraintLayout) rootView, tvFeedBack, tvStartGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
