/*
 * Binds the dialog_add_stock_alert layout to typed view references. Both inflate overloads build
 * the view tree, optionally add it to the parent themselves, and then hand the root to bind. bind
 * resolves the two MaterialButton children and the AddSubstractInputText child by id, in field
 * order, and stores them with the LinearLayout root, so a binding instance holds only non-null
 * views.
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

public final class DialogAddStockAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDalbetoNegativeButton;

  @NonNull
  public final MaterialButton dialogDalbetoPositiveButton;

  @NonNull
  public final AddSubstractInputText quantity;

  private DialogAddStockAlertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogDalbetoNegativeButton,
      @NonNull MaterialButton dialogDalbetoPositiveButton,
      @NonNull AddSubstractInputText quantity) {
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
  public static DialogAddStockAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddStockAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater use parent only for layout params
    // and return the layout's own root; attaching is done by hand below so bind never receives the
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_add_stock_alert, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddStockAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is written before each lookup, so a break leaves it naming the view not found: if
    // dialogDalbetoNegativeButton resolves and dialogDalbetoPositiveButton does not, id still
    // equals R.id.dialogDalbetoPositiveButton at the throw.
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

      id = R.id.quantity;
      AddSubstractInputText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new DialogAddStockAlertBinding((LinearLayout) rootView, dialogDalbetoNegativeButton,
          dialogDalbetoPositiveButton, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
