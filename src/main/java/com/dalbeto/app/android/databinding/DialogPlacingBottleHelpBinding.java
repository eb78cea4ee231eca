/*
 * Binds the dialog_placing_bottle_help layout to two required buttons, closeButton and
 * neverShowAgain. Both inflate overloads funnel into bind. bind checks closeButton first, then
 * neverShowAgain, and builds the binding only when both exist; otherwise it throws with the
 * resource name of the first missing id.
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

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * and never change which views they hold.
 */
public final class DialogPlacingBottleHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton neverShowAgain;

  private DialogPlacingBottleHelpBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton neverShowAgain) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.neverShowAgain = neverShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlacingBottleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlacingBottleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the root is added to parent
    // exactly once, by the addView call below.
    View root = inflater.inflate(R.layout.dialog_placing_bottle_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlacingBottleHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.neverShowAgain;
      MaterialButton neverShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (neverShowAgain == null) {
        break missingId;
      }

      // Reached only when both lookups returned views, so both constructor arguments satisfy their
      // @NonNull annotations.
      return new DialogPlacingBottleHelpBinding((LinearLayout) rootView, closeButton,
          neverShowAgain);
    }
    // Reached only through a break, so id is the id of the first button that was not found; for
    // example, a layout missing only neverShowAgain reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
