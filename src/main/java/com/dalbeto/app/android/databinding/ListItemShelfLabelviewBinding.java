/*
 * Holds the root and ten child views of one shelf row, each looked up once and kept in a final
 * field, so callers reach them without repeated searches. Both inflate overloads create the layout
 * and pass its root to bind, and callers may also call bind directly on a view inflated elsewhere.
 * bind only builds an instance when every child is found; otherwise it throws, so no constructed
 * object ever holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemShelfLabelviewBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot. Its type is fixed by the cast in
   * bind, which throws a ClassCastException if the layout's top element is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundShelfSeparator;

  @NonNull
  public final RecyclerView bottles;

  @NonNull
  public final ImageView levelIcon0;

  @NonNull
  public final ImageView levelIcon1;

  @NonNull
  public final ImageView levelIcon2;

  @NonNull
  public final ImageView levelIcon3;

  @NonNull
  public final ImageView levelIcon4;

  @NonNull
  public final LinearLayout levelIcons;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  private ListItemShelfLabelviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundShelfSeparator, @NonNull RecyclerView bottles,
      @NonNull ImageView levelIcon0, @NonNull ImageView levelIcon1, @NonNull ImageView levelIcon2,
      @NonNull ImageView levelIcon3, @NonNull ImageView levelIcon4,
      @NonNull LinearLayout levelIcons, @NonNull TextView levelTitle,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.backgroundShelfSeparator = backgroundShelfSeparator;
    this.bottles = bottles;
    this.levelIcon0 = levelIcon0;
    this.levelIcon1 = levelIcon1;
    this.levelIcon2 = levelIcon2;
    this.levelIcon3 = levelIcon3;
    this.levelIcon4 = levelIcon4;
    this.levelIcons = levelIcons;
    this.levelTitle = levelTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShelfLabelviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is created detached and gets no
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShelfLabelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params, and attachment is left false
    // here. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_shelf_labelview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShelfLabelviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id of the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // below. The checks run in declaration order, so if both levelIcon2 and levelTitle were
    // absent, only levelIcon2 is reported.
    missingId: {
      id = R.id.backgroundShelfSeparator;
      View backgroundShelfSeparator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShelfSeparator == null) {
        break missingId;
      }

      id = R.id.bottles;
      RecyclerView bottles = ViewBindings.findChildViewById(rootView, id);
      if (bottles == null) {
        break missingId;
      }

      id = R.id.levelIcon0;
      ImageView levelIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon0 == null) {
        break missingId;
      }

      id = R.id.levelIcon1;
      ImageView levelIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon1 == null) {
        break missingId;
      }

      id = R.id.levelIcon2;
      ImageView levelIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon2 == null) {
        break missingId;
      }

      id = R.id.levelIcon3;
      ImageView levelIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon3 == null) {
        break missingId;
      }

      id = R.id.levelIcon4;
      ImageView levelIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon4 == null) {
        break missingId;
      }

      id = R.id.levelIcons;
      LinearLayout levelIcons = ViewBindings.findChildViewById(rootView, id);
      if (levelIcons == null) {
        break missingId;
      }

      id = R.id.levelTitle;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every public field of the new object is
      // non-null.
      return new ListItemShelfLabelviewBinding((ConstraintLayout) rootView,
          backgroundShelfSeparator, bottles, levelIcon0, levelIcon1, levelIcon2, levelIcon3,
          levelIcon4, levelIcons, levelTitle, titleContainer);
    }
    // getResourceName turns the numeric id into its package:id/name string for the message. It
    // throws a Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
