/*
 * Binds one wifi-result row with six children: an arrow, a detail container, a Material text input
 * layout and its edit text, a title and a Material button. Both inflate overloads end in bind,
 * which finds each child once and stores it in a final field. bind either returns the full set or
 * throws, naming the first absent id. The input layout and the edit text are looked up by separate
 * ids, and each must be present on its own.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

public final class ListItemWifiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout connectionDetail;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton triggerConnection;

  private ListItemWifiResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout connectionDetail, @NonNull TextInputLayout password,
      @NonNull TextInputEditText passwordEditText, @NonNull TextView title,
      @NonNull MaterialButton triggerConnection) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.connectionDetail = connectionDetail;
    this.password = password;
    this.passwordEditText = passwordEditText;
    this.title = title;
    this.triggerConnection = triggerConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWifiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWifiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; addView below does. So parent may be null when
    // attachToParent is false, but must be non-null when it is true.
    View root = inflater.inflate(R.layout.list_item_wifi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWifiResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so a break leaves the failing one in place.
    // The order matches the field order, so if password and title were both absent, password is
    // reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.connectionDetail;
      LinearLayout connectionDetail = ViewBindings.findChildViewById(rootView, id);
      if (connectionDetail == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.triggerConnection;
      MaterialButton triggerConnection = ViewBindings.findChildViewById(rootView, id);
      if (triggerConnection == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The root is cast, not looked up, so a
      // layout whose top element is not a ConstraintLayout fails here with ClassCastException.
      return new ListItemWifiResultBinding((ConstraintLayout) rootView, arrow, connectionDetail,
          password, passwordEditText, title, triggerConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
