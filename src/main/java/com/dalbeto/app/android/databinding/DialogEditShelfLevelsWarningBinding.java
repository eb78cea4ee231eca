/*
 * Binds the dialog_edit_shelf_levels_warning layout to its three MaterialButton children,
 * cancelButton, moveStorageButton and removeBottlesButton, plus the LinearLayout root. The flow
 * runs from inflate, through an optional manual addView, to bind. bind resolves the ids in that
 * order and constructs the binding only if all three are found.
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

public final class DialogEditShelfLevelsWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton moveStorageButton;

  @NonNull
  public final MaterialButton removeBottlesButton;

  /**
   * Private, so instances come only from bind after every view has been confirmed non-null.
   */
  private DialogEditShelfLevelsWarningBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton moveStorageButton,
      @NonNull MaterialButton removeBottlesButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.moveStorageButton = moveStorageButton;
    this.removeBottlesButton = removeBottlesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditShelfLevelsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditShelfLevelsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's top view itself; with true it
    // would return parent, and bind would then cast and search the wrong root.
    View root = inflater.inflate(R.layout.dialog_edit_shelf_levels_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditShelfLevelsWarningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.moveStorageButton;
      MaterialButton moveStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (moveStorageButton == null) {
        break missingId;
      }

      id = R.id.removeBottlesButton;
      MaterialButton removeBottlesButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBottlesButton == null) {
        break missingId;
      }

      return new DialogEditShelfLevelsWarningBinding((LinearLayout) rootView, cancelButton,
          moveStorageButton, removeBottlesButton);
    }
    // When a lookup fails, getResourceName converts the int left in id to its package:type/entry
    // name for the message; for example, it gives the removeBottlesButton entry when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
