/*
 * Holds typed references to the list_item_placing_cellar_shelf_storage layout, where the
 * ConstraintLayout root is itself the placing-in-storage container and two TextViews sit under it.
 * Both inflate overloads end in bind. bind checks the two text views in order and throws, naming
 * the first one that is missing, so a returned holder has no null fields.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemPlacingCellarShelfStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout placingInStorageContainer;

  @NonNull
  public final TextView placingInStorageZoneButton;

  @NonNull
  public final TextView placingInStorageZoneValue;

  private ListItemPlacingCellarShelfStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout placingInStorageContainer,
      @NonNull TextView placingInStorageZoneButton,
      @NonNull TextView placingInStorageZoneValue) {
    this.rootView = rootView;
    this.placingInStorageContainer = placingInStorageContainer;
    this.placingInStorageZoneButton = placingInStorageZoneButton;
    this.placingInStorageZoneValue = placingInStorageZoneValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlacingCellarShelfStorageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlacingCellarShelfStorageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately below so that the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.list_item_placing_cellar_shelf_storage, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlacingCellarShelfStorageBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The container needs no lookup because it is the root itself, so its id is never the one
      // named in the exception. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout placingInStorageContainer = (ConstraintLayout) rootView;

      // The button is checked before the value, so when both are missing only the button's id is
      // reported.
      id = R.id.placingInStorageZoneButton;
      TextView placingInStorageZoneButton = ViewBindings.findChildViewById(rootView, id);
      if (placingInStorageZoneButton == null) {
        break missingId;
      }

      id = R.id.placingInStorageZoneValue;
      TextView placingInStorageZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (placingInStorageZoneValue == null) {
        break missingId;
      }

      return new ListItemPlacingCellarShelfStorageBinding((ConstraintLayout) rootView,
          placingInStorageContainer, placingInStorageZoneButton, placingInStorageZoneValue);
    }
    // Reached only through a break; id is the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
