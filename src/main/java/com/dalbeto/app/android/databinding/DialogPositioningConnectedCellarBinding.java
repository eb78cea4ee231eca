/*
 * Binds the dialog_positioning_connected_cellar layout to four buttons and two progress bars. Both
 * inflate overloads end in bind, which resolves the six ids in a fixed order: cancel, done,
 * esommelier, loader, quantityLeftProgress, storage. It stops at the first id that is absent and
 * throws a NullPointerException naming it. When all six resolve, the root is cast to LinearLayout
 * and wrapped with the views.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

/**
 * Holds references only and attaches no listeners, so button handling is left to whoever holds the
 * binding.
 */
public final class DialogPositioningConnectedCellarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final MaterialButton esommelierButton;

  /**
   * loader and quantityLeftProgress are both ProgressBar and are told apart only by their ids, so
   * swapping the ids in the layout would swap what these fields point to without any error.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar quantityLeftProgress;

  @NonNull
  public final MaterialButton storageButton;

  private DialogPositioningConnectedCellarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton doneButton,
      @NonNull MaterialButton esommelierButton, @NonNull ProgressBar loader,
      @NonNull ProgressBar quantityLeftProgress, @NonNull MaterialButton storageButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.esommelierButton = esommelierButton;
    this.loader = loader;
    this.quantityLeftProgress = quantityLeftProgress;
    this.storageButton = storageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPositioningConnectedCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPositioningConnectedCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added to parent only by the addView call below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_positioning_connected_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPositioningConnectedCellarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if loader and storageButton are both absent, the checks stop at loader, so the
    // message names loader and storageButton is never looked up.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.esommelierButton;
      MaterialButton esommelierButton = ViewBindings.findChildViewById(rootView, id);
      if (esommelierButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.quantityLeftProgress;
      ProgressBar quantityLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (quantityLeftProgress == null) {
        break missingId;
      }

      id = R.id.storageButton;
      MaterialButton storageButton = ViewBindings.findChildViewById(rootView, id);
      if (storageButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. loader and
      // quantityLeftProgress share a type, so a swap between them would still compile.
      return new DialogPositioningConnectedCellarBinding((LinearLayout) rootView, cancelButton,
          doneButton, esommelierButton, loader, quantityLeftProgress, storageButton);
    }
    // id holds the id of the lookup that broke out; getResourceName resolves it for the message
    // before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
