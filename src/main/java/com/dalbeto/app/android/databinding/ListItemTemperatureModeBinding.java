/*
 * Holds the root and three child views of one temperature-mode list row: two text views and a
 * radio button. An instance comes either from inflate, which always ends in bind, or from bind
 * called directly on an existing view. bind yields an instance only when all three children are
 * present.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemTemperatureModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton radioButton;

  private ListItemTemperatureModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView name, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.description = description;
    this.name = name;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTemperatureModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTemperatureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. Attachment happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_temperature_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTemperatureModeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports exactly the child that failed. The checks run
    // in order: description first, then name, then radioButton.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new ListItemTemperatureModeBinding((ConstraintLayout) rootView, description, name,
          radioButton);
    }
    // Converts the numeric id into its full resource name for the exception text. A missing child
    // ends in a thrown NullPointerException; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
