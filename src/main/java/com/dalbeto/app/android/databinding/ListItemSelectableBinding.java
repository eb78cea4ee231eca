/*
 * Holds typed references to the list_item_selectable layout: a name TextView and a RadioButton
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind checks the two ids in
 * order and throws, naming the first one missing, so both fields of a returned holder are
 * non-null.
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

public final class ListItemSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  /**
   * The RadioButton type is enforced when bind assigns the lookup result, so a view with this id
   * of another type throws ClassCastException.
   */
  @NonNull
  public final RadioButton radioButton;

  private ListItemSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameTextView, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root is returned, and attaching happens below; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectableBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    // The name view is checked first, so when both views are missing only nameTextView is
    // reported.
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a ConstraintLayout.
      return new ListItemSelectableBinding((ConstraintLayout) rootView, nameTextView, radioButton);
    }
    // Names the missing id via its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
