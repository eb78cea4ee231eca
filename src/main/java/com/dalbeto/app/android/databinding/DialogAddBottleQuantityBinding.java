/*
 * Binds a dialog layout that has two text input fields, three add-subtract inputs, a scroll
 * container and a positive and a negative button, exposing each as a typed field over a
 * LinearLayout root. inflate builds the tree from the layout resource, and bind resolves each view
 * by id before the private constructor stores them, so a binding exists only when all eight views
 * were found. A missing view ends bind with a NullPointerException that names the first absent id
 * in lookup order.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText;

/**
 * The root is a LinearLayout, so getRoot returns that type and bind casts to it.
 */
public final class DialogAddBottleQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout buyingPrice;

  @NonNull
  public final AddSubstractInputText cellar;

  @NonNull
  public final MaterialButton dialogDalbetoNegativeButton;

  @NonNull
  public final MaterialButton dialogDalbetoPositiveButton;

  @NonNull
  public final AddSubstractInputText quantity;

  @NonNull
  public final TextInputLayout realPrice;

  /**
   * This is a descendant of the root, not the root itself, because the lookup searches only below
   * rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AddSubstractInputText size;

  private DialogAddBottleQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout buyingPrice, @NonNull AddSubstractInputText cellar,
      @NonNull MaterialButton dialogDalbetoNegativeButton,
      @NonNull MaterialButton dialogDalbetoPositiveButton,
      @NonNull AddSubstractInputText quantity, @NonNull TextInputLayout realPrice,
      @NonNull NestedScrollView scrollView, @NonNull AddSubstractInputText size) {
    this.rootView = rootView;
    this.buyingPrice = buyingPrice;
    this.cellar = cellar;
    this.dialogDalbetoNegativeButton = dialogDalbetoNegativeButton;
    this.dialogDalbetoPositiveButton = dialogDalbetoPositiveButton;
    this.quantity = quantity;
    this.realPrice = realPrice;
    this.scrollView = scrollView;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBottleQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBottleQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, only shapes the root's layout parameters; attachment is done
    // separately by addView below.
    View root = inflater.inflate(R.layout.dialog_add_bottle_quantity, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBottleQuantityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first null leaves the block with id still set to that
      // view. For example, if both cellar and size are absent, the error names cellar.
      id = R.id.buyingPrice;
      TextInputLayout buyingPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyingPrice == null) {
        break missingId;
      }

      id = R.id.cellar;
      AddSubstractInputText cellar = ViewBindings.findChildViewById(rootView, id);
      if (cellar == null) {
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

      id = R.id.quantity;
      AddSubstractInputText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.realPrice;
      TextInputLayout realPrice = ViewBindings.findChildViewById(rootView, id);
      if (realPrice == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.size;
      AddSubstractInputText size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups have succeeded, and the cast requires
      // the layout root to be a LinearLayout.
      return new DialogAddBottleQuantityBinding((LinearLayout) rootView, buyingPrice, cellar,
          dialogDalbetoNegativeButton, dialogDalbetoPositiveButton, quantity, realPrice, scrollView,
          size);
    }
    // The numeric id is turned into its package:id/name resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
