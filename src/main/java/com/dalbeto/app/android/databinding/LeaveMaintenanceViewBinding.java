/*
 * Binds the leave_maintenance_view layout, a LinearLayout root holding three MaterialButton
 * children, to typed fields. Callers either inflate the layout through the overloads, which then
 * call bind, or pass an existing root straight to bind. bind looks up each button by id and builds
 * the binding only if all of them are found; otherwise it throws an exception naming the missing
 * id.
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

public final class LeaveMaintenanceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton clearCellarButton;

  @NonNull
  public final MaterialButton keepCellarButton;

  private LeaveMaintenanceViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton clearCellarButton,
      @NonNull MaterialButton keepCellarButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearCellarButton = clearCellarButton;
    this.keepCellarButton = keepCellarButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveMaintenanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveMaintenanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout itself rather than the parent;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.leave_maintenance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveMaintenanceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, clear, keep. If both cancelButton and keepCellarButton are
    // absent, the break happens at cancelButton and only that id is reported.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearCellarButton;
      MaterialButton clearCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCellarButton == null) {
        break missingId;
      }

      id = R.id.keepCellarButton;
      MaterialButton keepCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (keepCellarButton == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new LeaveMaintenanceViewBinding((LinearLayout) rootView, cancelButton,
          clearCellarButton, keepCellarButton);
    }
    // Only a break reaches this line, so id holds the failed lookup's id, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
