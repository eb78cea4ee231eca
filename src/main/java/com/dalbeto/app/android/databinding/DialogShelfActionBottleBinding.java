/*
 * Binds the dialog_shelf_action_bottle layout to three required buttons: a negative button and the
 * move and remove bottle actions. Either inflate overload builds the tree and hands it to bind.
 * bind checks each id before constructing the binding, so any instance returned has all three
 * buttons set.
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
 * Holds references only; it adds no listeners, so click handling is left to whoever holds the
 * binding.
 */
public final class DialogShelfActionBottleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDalbetoNegativeButton;

  @NonNull
  public final MaterialButton moveBottleButton;

  @NonNull
  public final MaterialButton removeBottleButton;

  private DialogShelfActionBottleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogDalbetoNegativeButton,
      @NonNull MaterialButton moveBottleButton, @NonNull MaterialButton removeBottleButton) {
    this.rootView = rootView;
    this.dialogDalbetoNegativeButton = dialogDalbetoNegativeButton;
    this.moveBottleButton = moveBottleButton;
    this.removeBottleButton = removeBottleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShelfActionBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShelfActionBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the optional addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.dialog_shelf_action_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShelfActionBottleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks fixes which id is reported: dialogDalbetoNegativeButton is named before
    // moveBottleButton if both are absent.
    missingId: {
      id = R.id.dialogDalbetoNegativeButton;
      MaterialButton dialogDalbetoNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDalbetoNegativeButton == null) {
        break missingId;
      }

      id = R.id.moveBottleButton;
      MaterialButton moveBottleButton = ViewBindings.findChildViewById(rootView, id);
      if (moveBottleButton == null) {
        break missingId;
      }

      // Checked last; if only this button is absent, both earlier lookups have already succeeded
      // and their results are dropped along with the exception.
      id = R.id.removeBottleButton;
      MaterialButton removeBottleButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBottleButton == null) {
        break missingId;
      }

      // The three MaterialButton arguments share a type, so only their position matches them to
      // the constructor's fields.
      return new DialogShelfActionBottleBinding((LinearLayout) rootView,
          dialogDalbetoNegativeButton, moveBottleButton, removeBottleButton);
    }
    // id names the view whose lookup broke out of the block, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
