/*
 * Binds a dialog layout with four buttons, exposing them as typed fields over a LinearLayout root.
 * inflate builds the tree, and bind resolves the buttons in the order cancel, manual, retry,
 * search. It builds the binding only when all four exist; otherwise it throws a
 * NullPointerException that names the first one it could not find.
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

public final class DialogAddBottleScanNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton manualButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton searchButton;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field it
   * stores is non-null.
   */
  private DialogAddBottleScanNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton manualButton,
      @NonNull MaterialButton retryButton, @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.manualButton = manualButton;
    this.retryButton = retryButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBottleScanNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBottleScanNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and the inflater never attaches. When
    // attachment is requested, it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_bottle_scan_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBottleScanNotFoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup keeps it naming the view whose lookup failed when the block
      // is left.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.manualButton;
      MaterialButton manualButton = ViewBindings.findChildViewById(rootView, id);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAddBottleScanNotFoundBinding((LinearLayout) rootView, cancelButton,
          manualButton, retryButton, searchButton);
    }
    // getResourceName gives the full package:id/name form; for example, the message ends in
    // :id/retryButton when that button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
