/*
 * Binds the dialog_positioning_e_sommelier layout to cancel, done and storage buttons plus a
 * quantityLeftProgress bar. The path is two steps. The layout is inflated without attaching, then
 * optionally added to parent. bind then checks each required id in order and fails on the first
 * absent one. The resulting fields are final and non-null for the life of the binding.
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
 * Instances come only from bind through the private constructor, so every one holds a complete set
 * of views.
 */
public final class DialogPositioningESommelierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * The only view here that is not a button; it is required like the buttons, so a layout without
   * it cannot be bound.
   */
  @NonNull
  public final ProgressBar quantityLeftProgress;

  @NonNull
  public final MaterialButton storageButton;

  private DialogPositioningESommelierBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton doneButton,
      @NonNull ProgressBar quantityLeftProgress, @NonNull MaterialButton storageButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.quantityLeftProgress = quantityLeftProgress;
    this.storageButton = storageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPositioningESommelierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPositioningESommelierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource is inflated, but bind checks ids alone, so any view tree with these four
    // ids and a LinearLayout root could also be bound.
    View root = inflater.inflate(R.layout.dialog_positioning_e_sommelier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPositioningESommelierBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      // Reached only when all four lookups returned views, so every constructor argument satisfies
      // its @NonNull annotation.
      return new DialogPositioningESommelierBinding((LinearLayout) rootView, cancelButton,
          doneButton, quantityLeftProgress, storageButton);
    }
    // id is the one assigned just before the failing lookup; for a layout lacking only
    // storageButton, the first three checks pass and this names storageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
