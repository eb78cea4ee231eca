/*
 * Binds the dialog_password_forgot layout to its single TextInputEditText, emailAddressEditText,
 * plus the LinearLayout root. inflate builds the tree and hands it to bind, which makes one
 * lookup. If that id is absent, bind throws NullPointerException with the id's resource name;
 * otherwise it wraps both views in a new binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.dalbeto.app.android.R;

public final class DialogPasswordForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailAddressEditText;

  private DialogPasswordForgotBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailAddressEditText) {
    this.rootView = rootView;
    this.emailAddressEditText = emailAddressEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, is returned; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_password_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordForgotBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.emailAddressEditText;
      TextInputEditText emailAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEditText == null) {
        break missingId;
      }

      // Reached only when emailAddressEditText was found; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new DialogPasswordForgotBinding((LinearLayout) rootView, emailAddressEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
