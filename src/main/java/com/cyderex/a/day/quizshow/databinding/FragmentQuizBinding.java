/*
 * Binds the quiz screen's layout, fragment_quiz, to nineteen typed fields: question and score
 * texts, four answer options, progress views, containers and three nested sections. inflate builds
 * the tree and passes its root to bind. bind looks up each child by id in a fixed order. For the
 * three included sections it finds the view as a plain View and hands it to that section's own
 * binding class, so those sections are checked and wrapped too. The result holds every reference
 * at once, so callers never repeat a lookup.
 */
package com.cyderex.a.day.quizshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyderex.a.day.quizshow.R;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView imgSound;

  @NonNull
  public final AppCompatTextView optionA;

  @NonNull
  public final AppCompatTextView optionB;

  @NonNull
  public final AppCompatTextView optionC;

  @NonNull
  public final AppCompatTextView optionD;

  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearProgressIndicator qtProgressBar;

  @NonNull
  public final ConstraintLayout questionDetails;

  @NonNull
  public final AppCompatTextView tvDifficulty;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvQuestionNumber;

  @NonNull
  public final AppCompatTextView tvScore;

  /**
   * Not a view but the binding of the included game-complete section; its root and children come
   * from ViewGameCompleteBinding.bind.
   */
  @NonNull
  public final ViewGameCompleteBinding viewGameComplete;

  /**
   * Binding of the included next-game section, built by FragmentNextGameAvailableBinding.bind from
   * the view found under R.id.viewNextGameAvailable.
   */
  @NonNull
  public final FragmentNextGameAvailableBinding viewNextGameAvailable;

  @NonNull
  public final ConstraintLayout viewQuestionType;

  /**
   * Binding of the included start-game section, giving access to its two text views through
   * ViewStartGameBinding.
   */
  @NonNull
  public final ViewStartGameBinding viewStartGame;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private FragmentQuizBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView imgSound,
      @NonNull AppCompatTextView optionA, @NonNull AppCompatTextView optionB,
      @NonNull AppCompatTextView optionC, @NonNull AppCompatTextView optionD,
      @NonNull ConstraintLayout optionsContainer, @NonNull ProgressBar progressBar,
      @NonNull LinearProgressIndicator qtProgressBar, @NonNull ConstraintLayout questionDetails,
      @NonNull AppCompatTextView tvDifficulty, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvQuestion, @NonNull AppCompatTextView tvQuestionNumber,
      @NonNull AppCompatTextView tvScore, @NonNull ViewGameCompleteBinding viewGameComplete,
      @NonNull FragmentNextGameAvailableBinding viewNextGameAvailable,
      @NonNull ConstraintLayout viewQuestionType, @NonNull ViewStartGameBinding viewStartGame) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgSound = imgSound;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.optionsContainer = optionsContainer;
    this.progressBar = progressBar;
    this.qtProgressBar = qtProgressBar;
    this.questionDetails = questionDetails;
    this.tvDifficulty = tvDifficulty;
    this.tvPoints = tvPoints;
    this.tvQuestion = tvQuestion;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvScore = tvScore;
    this.viewGameComplete = viewGameComplete;
    this.viewNextGameAvailable = viewNextGameAvailable;
    this.viewQuestionType = viewQuestionType;
    this.viewStartGame = viewStartGame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching happens separately. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. With optionB and tvScore both
      // missing, only optionB is reported.
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgSound;
      AppCompatImageView imgSound = ViewBindings.findChildViewById(rootView, id);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.optionA;
      AppCompatTextView optionA = ViewBindings.findChildViewById(rootView, id);
      if (optionA == null) {
        break missingId;
      }

      id = R.id.optionB;
      AppCompatTextView optionB = ViewBindings.findChildViewById(rootView, id);
      if (optionB == null) {
        break missingId;
      }

      id = R.id.optionC;
      AppCompatTextView optionC = ViewBindings.findChildViewById(rootView, id);
      if (optionC == null) {
        break missingId;
      }

      id = R.id.optionD;
      AppCompatTextView optionD = ViewBindings.findChildViewById(rootView, id);
      if (optionD == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      ConstraintLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // R.id.progressBar and, below, R.id.tvScore are also ids inside the game-complete section.
      // findChildViewById returns the first match it reaches while walking the root's children, so
      // which of the two views lands here depends on their order in the layout.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qtProgressBar;
      LinearProgressIndicator qtProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qtProgressBar == null) {
        break missingId;
      }

      id = R.id.questionDetails;
      ConstraintLayout questionDetails = ViewBindings.findChildViewById(rootView, id);
      if (questionDetails == null) {
        break missingId;
      }

      id = R.id.tvDifficulty;
      AppCompatTextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionNumber;
      AppCompatTextView tvQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      id = R.id.tvScore;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.viewGameComplete;
      // Found as a plain View, since only the nested binding knows its children. If the section's
      // own children are missing, ViewGameCompleteBinding.bind throws with the inner id, such as
      // tvRetry rather than viewGameComplete, and this method never reaches its own error path.
      View viewGameComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewGameComplete == null) {
        break missingId;
      }
      // ViewGameCompleteBinding.bind also casts this view to ConstraintLayout, so the included
      // section's root must be one.
      ViewGameCompleteBinding binding_viewGameComplete = ViewGameCompleteBinding.bind(viewGameComplete);

      id = R.id.viewNextGameAvailable;
      View viewNextGameAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewNextGameAvailable == null) {
        break missingId;
      }
      // Same delegation for the next-game section; a failure in its bind stops the remaining
      // lookups from running.
      FragmentNextGameAvailableBinding binding_viewNextGameAvailable = FragmentNextGameAvailableBinding.bind(viewNextGameAvailable);

      id = R.id.viewQuestionType;
      ConstraintLayout viewQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestionType == null) {
        break missingId;
      }

      id = R.id.viewStartGame;
      View viewStartGame = ViewBindings.findChildViewById(rootView, id);
      if (viewStartGame == null) {
        break missingId;
      }
      // Start-game section bound last; its own error can name tvFeedBack or tvStartGame.
      ViewStartGameBinding binding_viewStartGame = ViewStartGameBinding.bind(viewStartGame);

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentQuizBinding((FrameLayout) rootView, fragmentContainer, imgSound, optionA,
          optionB, optionC, optionD, optionsContainer, progressBar, qtProgressBar, questionDetails,
          tvDifficulty, tvPoints, tvQuestion, tvQuestionNumber, tvScore, binding_viewGameComplete,
          binding_viewNextGameAvailable, viewQuestionType, binding_viewStartGame);
    }
    // getResourceName yields the qualified form package:id/entry, so a missing tvQuestion is
    // reported as ...:id/tvQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
