/*
 * Holds typed references to the six child views of the list_item_select_drunk_bottle_shelf layout
 * under its ConstraintLayout root. It looks up the same bottles, bottlesContainer,
 * labelviewShelfComposeView and level ids as ListItemPlacingCellarShelfBinding, and adds a
 * no-bottles TextView and a Button in place of that class's storage-zone views. Both inflate
 * overloads end in bind. bind finds every child in a fixed order and throws, naming the first
 * missing id, so a returned holder has no null fields.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemSelectDrunkBottleShelfBinding implements ViewBinding {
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
  public final TextView noBottlesInStorage;

  /**
   * Typed as Button: findChildViewById returns a generic result, so a view with this id that is
   * not a Button makes the assignment in bind throw ClassCastException rather than return null.
   */
  @NonNull
  public final Button placingInStorageButton;

  private ListItemSelectDrunkBottleShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottles, @NonNull ConstraintLayout bottlesContainer,
      @NonNull ComposeView labelviewShelfComposeView, @NonNull TextView level,
      @NonNull TextView noBottlesInStorage, @NonNull Button placingInStorageButton) {
    this.rootView = rootView;
    this.bottles = bottles;
    this.bottlesContainer = bottlesContainer;
    this.labelviewShelfComposeView = labelviewShelfComposeView;
    this.level = level;
    this.noBottlesInStorage = noBottlesInStorage;
    this.placingInStorageButton = placingInStorageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectDrunkBottleShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectDrunkBottleShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attach is kept false so the returned view is the
    // root that bind wraps.
    View root = inflater.inflate(R.layout.list_item_select_drunk_bottle_shelf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectDrunkBottleShelfBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out to the throw below while id still holds that lookup's id; otherwise
    // the return inside the block ends the method.
    missingId: {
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

      // Checked after the four shared shelf views, so a missing shared view is reported ahead of
      // this one.
      id = R.id.noBottlesInStorage;
      TextView noBottlesInStorage = ViewBindings.findChildViewById(rootView, id);
      if (noBottlesInStorage == null) {
        break missingId;
      }

      id = R.id.placingInStorageButton;
      Button placingInStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (placingInStorageButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ListItemSelectDrunkBottleShelfBinding((ConstraintLayout) rootView, bottles,
          bottlesContainer, labelviewShelfComposeView, level, noBottlesInStorage,
          placingInStorageButton);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
