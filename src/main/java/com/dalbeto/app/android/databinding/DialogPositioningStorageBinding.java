/*
 * Binds the dialog_positioning_storage layout to a negative button, a positive button and a
 * quantity view of the app's own AddSubstractInputText type. bind resolves them in that order and
 * throws on the first id it cannot find. The inflate overloads only build the tree, optionally
 * attach it, and pass it to bind.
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
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText;

public final class DialogPositioningStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDalbetoNegativeButton;

  @NonNull
  public final MaterialButton dialogDalbetoPositiveButton;

  /**
   * findChildViewById is generic, so a view with this id but another class would fail with
   * ClassCastException at the assignment in bind rather than being reported as missing.
   */
  @NonNull
  public final AddSubstractInputText quantity;

  private DialogPositioningStorageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogDalbetoNegativeButton,
      @NonNull MaterialButton dialogDalbetoPositiveButton, @NonNull AddSubstractInputText quantity) {
    this.rootView = rootView;
    this.dialogDalbetoNegativeButton = dialogDalbetoNegativeButton;
    this.dialogDalbetoPositiveButton = dialogDalbetoPositiveButton;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPositioningStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPositioningStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; the branch below needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_positioning_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPositioningStorageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Looked up last, so when both buttons and quantity are all missing, the error names
      // dialogDalbetoNegativeButton, not quantity.
      id = R.id.quantity;
      AddSubstractInputText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The two MaterialButton arguments share a type, so their order must match the constructor's
      // parameters; a swap would compile.
      return new DialogPositioningStorageBinding((LinearLayout) rootView,
          dialogDalbetoNegativeButton, dialogDalbetoPositiveButton, quantity);
    }
    // id is the value set just before the failing lookup, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
