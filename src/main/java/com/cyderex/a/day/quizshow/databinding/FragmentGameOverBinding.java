/*
 * Inflates or wraps fragment_game_over and looks up its two text views by id, so the fragment can
 * reach them without findViewById. bind checks the views in field order and throws if one is
 * missing. Since the constructor is reached only through bind, a built binding never holds a null
 * view.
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
 * Holds the two text buttons of fragment_game_over; both fields are non-null once built.
 */
public final class FragmentGameOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSignIn;

  @NonNull
  public final AppCompatTextView tvTryAgain;

  private FragmentGameOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSignIn, @NonNull AppCompatTextView tvTryAgain) {
    this.rootView = rootView;
    this.tvSignIn = tvSignIn;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameOverBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup share the one throw below. id always holds the id
    // that was looked up last.
    missingId: {
      id = R.id.tvSignIn;
      // findChildViewById searches the views below rootView, not rootView itself. A view of
      // another class under this id throws ClassCastException at this assignment.
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      AppCompatTextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentGameOverBinding((ConstraintLayout) rootView, tvSignIn, tvTryAgain);
    }
    // getResourceName gives the full name, of the form package:id/tvSignIn, so the message names
    // the missing view. If both views are missing, tvSignIn is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
