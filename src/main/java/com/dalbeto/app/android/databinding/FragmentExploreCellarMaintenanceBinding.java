/*
 * Binds fragment_explore_cellar_maintenance, keeping its LinearLayout root and the button that
 * leaves maintenance mode. inflate builds the layout and passes the root to bind. bind throws when
 * the button is missing, so the field is never null.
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

/**
 * Binding for fragment_explore_cellar_maintenance, the content the cellar explorer shows while the
 * cellar is in maintenance mode.
 */
public final class FragmentExploreCellarMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton leaveMaintenanceButton;

  private FragmentExploreCellarMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton leaveMaintenanceButton) {
    this.rootView = rootView;
    this.leaveMaintenanceButton = leaveMaintenanceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreCellarMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreCellarMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_explore_cellar_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreCellarMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block lands on the error path with id still set to the missing view's
    // id.
    missingId: {
      id = R.id.leaveMaintenanceButton;
      MaterialButton leaveMaintenanceButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveMaintenanceButton == null) {
        break missingId;
      }

      // This runs only once the button is found; the root must be a LinearLayout for this cast.
      return new FragmentExploreCellarMaintenanceBinding((LinearLayout) rootView,
          leaveMaintenanceButton);
    }
    // The message carries the full resource name, such as
    // com.dalbeto.app.android:id/leaveMaintenanceButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
