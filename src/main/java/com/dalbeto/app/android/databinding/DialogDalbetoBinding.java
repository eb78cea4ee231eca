/*
 * Wraps the views of the dialog_dalbeto layout in typed, final fields, so callers reach the input,
 * its layout and the two buttons directly. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each required id in turn and constructs the binding only when every
 * lookup succeeds; otherwise it throws and names the first missing id. getRoot returns the view
 * that bind cast to LinearLayout, so the layout's root element must be a LinearLayout.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

/**
 * Binding for dialog_dalbeto: a TextInputEditText, a TextInputLayout, and negative and positive
 * buttons. All four are required.
 */
public final class DialogDalbetoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant override of ViewBinding.getRoot
   * narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogDalbetoInput;

  @NonNull
  public final TextInputLayout dialogDalbetoInputLayout;

  @NonNull
  public final MaterialButton dialogDalbetoNegativeButton;

  @NonNull
  public final MaterialButton dialogDalbetoPositiveButton;

  private DialogDalbetoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogDalbetoInput,
      @NonNull TextInputLayout dialogDalbetoInputLayout,
      @NonNull MaterialButton dialogDalbetoNegativeButton,
      @NonNull MaterialButton dialogDalbetoPositiveButton) {
    this.rootView = rootView;
    this.dialogDalbetoInput = dialogDalbetoInput;
    this.dialogDalbetoInputLayout = dialogDalbetoInputLayout;
    this.dialogDalbetoNegativeButton = dialogDalbetoNegativeButton;
    this.dialogDalbetoPositiveButton = dialogDalbetoPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDalbetoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater builds no layout params from a parent for the root
    // and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDalbetoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step. parent may be null only when
    // attachToParent is false, because the branch below calls parent.addView.
    View root = inflater.inflate(R.layout.dialog_dalbeto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDalbetoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The input is checked before its layout, so a layout missing both reports dialogDalbetoInput.
    missingId: {
      id = R.id.dialogDalbetoInput;
      TextInputEditText dialogDalbetoInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogDalbetoInput == null) {
        break missingId;
      }

      id = R.id.dialogDalbetoInputLayout;
      TextInputLayout dialogDalbetoInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDalbetoInputLayout == null) {
        break missingId;
      }

      id = R.id.dialogDalbetoNegativeButton;
      MaterialButton dialogDalbetoNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDalbetoNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialogDalbetoPositiveButton;
      MaterialButton dialogDalbetoPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDalbetoPositiveButton == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new DialogDalbetoBinding((LinearLayout) rootView, dialogDalbetoInput,
          dialogDalbetoInputLayout, dialogDalbetoNegativeButton, dialogDalbetoPositiveButton);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null. getResourceName turns it into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
