/*
 * Holds typed references to the seven child views of the list_item_placing_cellar_shelf layout,
 * whose root is a ConstraintLayout. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already-inflated view straight to bind.
 * bind looks up every child id in a fixed order. It then either builds the holder through the
 * private constructor or throws, naming the first id it could not find, so a returned instance
 * never has a null field.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemPlacingCellarShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottles;

  @NonNull
  public final ConstraintLayout bottlesContainer;

  @NonNull
  public final ComposeView labelviewShelfComposeView;

  @NonNull
  public final TextView level;

  @NonNull
  public final ConstraintLayout placingInStorageContainer;

  @NonNull
  public final TextView placingInStorageZoneButton;

  @NonNull
  public final TextView placingInStorageZoneValue;

  /**
   * Private, so bind is the only way to get an instance; by the time this runs every view has
   * already been found.
   */
  private ListItemPlacingCellarShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottles, @NonNull ConstraintLayout bottlesContainer,
      @NonNull ComposeView labelviewShelfComposeView, @NonNull TextView level,
      @NonNull ConstraintLayout placingInStorageContainer,
      @NonNull TextView placingInStorageZoneButton,
      @NonNull TextView placingInStorageZoneValue) {
    this.rootView = rootView;
    this.bottles = bottles;
    this.bottlesContainer = bottlesContainer;
    this.labelviewShelfComposeView = labelviewShelfComposeView;
    this.level = level;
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
  public static ListItemPlacingCellarShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlacingCellarShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attach is kept false
    // here because inflate with attach true returns the parent rather than the inflated root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.list_item_placing_cellar_shelf, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; when it is false, a null parent is
      // accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlacingCellarShelfBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. If all seven lookups succeed, the return inside the block is reached and the
    // throw never runs.
    missingId: {
      // The order of lookups decides what is reported: if bottles and level are both missing, only
      // bottles is named.
      id = R.id.bottles;
      RelativeLayout bottles = ViewBindings.findChildViewById(rootView, id);
      if (bottles == null) {
        break missingId;
      }

      id = R.id.bottlesContainer;
      ConstraintLayout bottlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottlesContainer == null) {
        break missingId;
      }

      id = R.id.labelviewShelfComposeView;
      ComposeView labelviewShelfComposeView = ViewBindings.findChildViewById(rootView, id);
      if (labelviewShelfComposeView == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.placingInStorageContainer;
      ConstraintLayout placingInStorageContainer = ViewBindings.findChildViewById(rootView, id);
      if (placingInStorageContainer == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ListItemPlacingCellarShelfBinding((ConstraintLayout) rootView, bottles,
          bottlesContainer, labelviewShelfComposeView, level, placingInStorageContainer,
          placingInStorageZoneButton, placingInStorageZoneValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
