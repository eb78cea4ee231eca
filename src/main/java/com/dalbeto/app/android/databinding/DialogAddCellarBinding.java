/*
 * Gives typed access to the views of the add-cellar dialog layout. inflate builds the view tree
 * from the layout resource and hands it to bind. bind finds three buttons and two text views under
 * the root and keeps them with the root LinearLayout. Any instance has every field set, because
 * bind throws instead of returning when a view is missing.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

public final class DialogAddCellarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addCellarButton;

  @NonNull
  public final MaterialButton addDisconnectedCellarButton;

  @NonNull
  public final MaterialButton cancelAction;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView7;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private DialogAddCellarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addCellarButton, @NonNull MaterialButton addDisconnectedCellarButton,
      @NonNull MaterialButton cancelAction, @NonNull TextView textView14,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.addCellarButton = addCellarButton;
    this.addDisconnectedCellarButton = addDisconnectedCellarButton;
    this.cancelAction = cancelAction;
    this.textView14 = textView14;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCellarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so the parent only supplies layout params. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_add_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCellarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.addCellarButton;
      MaterialButton addCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (addCellarButton == null) {
        break missingId;
      }

      id = R.id.addDisconnectedCellarButton;
      MaterialButton addDisconnectedCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (addDisconnectedCellarButton == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      MaterialButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogAddCellarBinding((LinearLayout) rootView, addCellarButton,
          addDisconnectedCellarButton, cancelAction, textView14, textView7);
    }
    // If cancel_action is missing, id is R.id.cancel_action, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
