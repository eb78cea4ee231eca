/*
 * Holds typed references to the twelve child views of the list_item_shelf layout under its
 * ConstraintLayout root: two RecyclerViews, a NestedScrollView, a separator, a title area and five
 * level icons with their LinearLayout. Both inflate overloads inflate the layout and pass its root
 * to bind, which can also wrap a root inflated elsewhere. bind looks up all twelve ids in
 * declaration order and either builds the holder through the private constructor or throws, naming
 * the first missing id. As a result, no field of a returned instance is null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view type carrying this id.
   */
  @NonNull
  public final View backgroundShelfSeparator;

  /**
   * One of two separate RecyclerViews held here; each needs its own adapter and layout manager set
   * by the caller, since this class only stores the references.
   */
  @NonNull
  public final RecyclerView bottles;

  @NonNull
  public final NestedScrollView classicPartShelf;

  @NonNull
  public final RecyclerView frontZoneBottles;

  /**
   * The five icons are kept as separate fields rather than an array, so code that walks over them
   * must list levelIcon0 through levelIcon4 itself.
   */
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

  /**
   * Looked up independently of the five icons; bind does not check that the icons are actually
   * inside this layout.
   */
  @NonNull
  public final LinearLayout levelIcons;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Private, so bind is the only path to an instance, and it passes views that have already been
   * found.
   */
  private ListItemShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundShelfSeparator, @NonNull RecyclerView bottles,
      @NonNull NestedScrollView classicPartShelf, @NonNull RecyclerView frontZoneBottles,
      @NonNull ImageView levelIcon0, @NonNull ImageView levelIcon1, @NonNull ImageView levelIcon2,
      @NonNull ImageView levelIcon3, @NonNull ImageView levelIcon4,
      @NonNull LinearLayout levelIcons, @NonNull TextView levelTitle,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.backgroundShelfSeparator = backgroundShelfSeparator;
    this.bottles = bottles;
    this.classicPartShelf = classicPartShelf;
    this.frontZoneBottles = frontZoneBottles;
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
  public static ListItemShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attach stays false because inflating with attach
    // true would return the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.list_item_shelf, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShelfBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block to the throw below with id unchanged, so the
    // message names exactly the view that failed.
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

      id = R.id.classicPartShelf;
      NestedScrollView classicPartShelf = ViewBindings.findChildViewById(rootView, id);
      if (classicPartShelf == null) {
        break missingId;
      }

      id = R.id.frontZoneBottles;
      RecyclerView frontZoneBottles = ViewBindings.findChildViewById(rootView, id);
      if (frontZoneBottles == null) {
        break missingId;
      }

      // The icons are checked from 0 up, so if icons 2 and 4 are both missing, only levelIcon2 is
      // reported.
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

      // The container is checked after all five icons, so a missing icon is reported ahead of a
      // missing container.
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

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ListItemShelfBinding((ConstraintLayout) rootView, backgroundShelfSeparator, bottles,
          classicPartShelf, frontZoneBottles, levelIcon0, levelIcon1, levelIcon2, levelIcon3,
          levelIcon4, levelIcons, levelTitle, titleContainer);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
