/*
 * Binds the dialog_move_shelf layout to three MaterialButton children, cancel, response1 and
 * response2, plus the LinearLayout root. inflate creates the views and delegates to bind, which
 * checks the ids in that order. Instances therefore exist only with all three buttons present.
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

public final class DialogMoveShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton response1;

  @NonNull
  public final MaterialButton response2;

  private DialogMoveShelfBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel,
      @NonNull MaterialButton response1, @NonNull MaterialButton response2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.response1 = response1;
    this.response2 = response2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is detached and the attachToParent branch is
   * skipped.
   */
  @NonNull
  public static DialogMoveShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoveShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_move_shelf, parent, false);
    // A true flag requires a non-null parent; adding here instead of in inflate keeps root
    // pointing at the layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoveShelfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.response1;
      MaterialButton response1 = ViewBindings.findChildViewById(rootView, id);
      if (response1 == null) {
        break missingId;
      }

      id = R.id.response2;
      MaterialButton response2 = ViewBindings.findChildViewById(rootView, id);
      if (response2 == null) {
        break missingId;
      }

      return new DialogMoveShelfBinding((LinearLayout) rootView, cancel, response1, response2);
    }
    // If cancel is found but response1 is not, id is R.id.response1 here and response2 is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
