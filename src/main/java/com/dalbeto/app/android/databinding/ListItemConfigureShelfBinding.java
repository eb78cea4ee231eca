/*
 * Gives typed access to the twelve child views of the list_item_configure_shelf layout, so callers
 * can skip repeated id lookups. Both inflate overloads end in bind, and bind can also be called on
 * a view that is already inflated. bind finds every child by id in a fixed order and builds the
 * object through the private constructor only when all twelve are present; otherwise it throws.
 * Nothing changes after construction, and getRoot returns the ConstraintLayout the children were
 * found under.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemConfigureShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and comes from a lookup that bind has already checked for null, so
   * callers need no null checks before using them.
   */
  @NonNull
  public final ImageButton deleteShelfButton;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final ImageView draggableIcon;

  @NonNull
  public final TextView emptyShelf;

  @NonNull
  public final TextView level;

  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final ImageButton levelEditNameIcon;

  @NonNull
  public final TextView shelfLevels;

  @NonNull
  public final ConstraintLayout shelfLevelsContainer;

  @NonNull
  public final ImageButton shelfLevelsEditCountIcon;

  @NonNull
  public final TextView shelfName;

  @NonNull
  public final TextView shelfPositions;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * all twelve lookups succeeded.
   */
  private ListItemConfigureShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteShelfButton, @NonNull ConstraintLayout detailsContainer,
      @NonNull ImageView draggableIcon, @NonNull TextView emptyShelf, @NonNull TextView level,
      @NonNull ConstraintLayout levelContainer, @NonNull ImageButton levelEditNameIcon,
      @NonNull TextView shelfLevels, @NonNull ConstraintLayout shelfLevelsContainer,
      @NonNull ImageButton shelfLevelsEditCountIcon, @NonNull TextView shelfName,
      @NonNull TextView shelfPositions) {
    this.rootView = rootView;
    this.deleteShelfButton = deleteShelfButton;
    this.detailsContainer = detailsContainer;
    this.draggableIcon = draggableIcon;
    this.emptyShelf = emptyShelf;
    this.level = level;
    this.levelContainer = levelContainer;
    this.levelEditNameIcon = levelEditNameIcon;
    this.shelfLevels = shelfLevels;
    this.shelfLevelsContainer = shelfLevelsContainer;
    this.shelfLevelsEditCountIcon = shelfLevelsEditCountIcon;
    this.shelfName = shelfName;
    this.shelfPositions = shelfPositions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConfigureShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the item's root are not resolved against any
    // parent and the view stays detached; use the three-argument overload when the view goes into
    // a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConfigureShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the item's own root rather than the
    // parent; the parent still supplies layout params, and the view is added by hand below when
    // requested.
    View root = inflater.inflate(R.layout.list_item_configure_shelf, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConfigureShelfBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups follow the field order, so when several views are missing, only the first one in
    // that order is named; deleteShelfButton is reported before level, for example.
    missingId: {
      id = R.id.deleteShelfButton;
      // findChildViewById searches the views beneath rootView. A null result means no view with
      // this id exists there, for example when a view from another layout is passed in.
      ImageButton deleteShelfButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteShelfButton == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.draggableIcon;
      ImageView draggableIcon = ViewBindings.findChildViewById(rootView, id);
      if (draggableIcon == null) {
        break missingId;
      }

      id = R.id.emptyShelf;
      TextView emptyShelf = ViewBindings.findChildViewById(rootView, id);
      if (emptyShelf == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelContainer;
      ConstraintLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.levelEditNameIcon;
      ImageButton levelEditNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelEditNameIcon == null) {
        break missingId;
      }

      id = R.id.shelfLevels;
      TextView shelfLevels = ViewBindings.findChildViewById(rootView, id);
      if (shelfLevels == null) {
        break missingId;
      }

      id = R.id.shelfLevelsContainer;
      ConstraintLayout shelfLevelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shelfLevelsContainer == null) {
        break missingId;
      }

      id = R.id.shelfLevelsEditCountIcon;
      ImageButton shelfLevelsEditCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (shelfLevelsEditCountIcon == null) {
        break missingId;
      }

      id = R.id.shelfName;
      TextView shelfName = ViewBindings.findChildViewById(rootView, id);
      if (shelfName == null) {
        break missingId;
      }

      id = R.id.shelfPositions;
      TextView shelfPositions = ViewBindings.findChildViewById(rootView, id);
      if (shelfPositions == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ListItemConfigureShelfBinding((ConstraintLayout) rootView, deleteShelfButton,
          detailsContainer, draggableIcon, emptyShelf, level, levelContainer, levelEditNameIcon,
          shelfLevels, shelfLevelsContainer, shelfLevelsEditCountIcon, shelfName, shelfPositions);
    }
    // getResourceName gives the package:type/entry form, so a missing level view produces a
    // message ending in ":id/level".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
