/*
 * Binds the dialog_evaluation layout to its three MaterialButton children, confirmButton,
 * giveMyOpinionButton and notNowButton, plus the LinearLayout root returned by getRoot. Either
 * inflate overload ends in bind, which resolves the ids in that order. bind throws
 * NullPointerException for the first one absent, so a built binding never exposes a null button.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

public final class DialogEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton giveMyOpinionButton;

  @NonNull
  public final MaterialButton notNowButton;

  private DialogEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton giveMyOpinionButton,
      @NonNull MaterialButton notNowButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.giveMyOpinionButton = giveMyOpinionButton;
    this.notNowButton = notNowButton;
  }

  /**
   * Returning LinearLayout rather than View narrows the ViewBinding contract, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here; addView below does the actual attach.
    View root = inflater.inflate(R.layout.dialog_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.giveMyOpinionButton;
      MaterialButton giveMyOpinionButton = ViewBindings.findChildViewById(rootView, id);
      if (giveMyOpinionButton == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      return new DialogEvaluationBinding((LinearLayout) rootView, confirmButton, giveMyOpinionButton,
          notNowButton);
    }
    // id still holds the last value assigned before the break; for example, it is
    // R.id.notNowButton when the first two buttons exist and the third does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
