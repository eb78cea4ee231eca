/*
 * Binds one inflated shelf bottle list item, holding typed references to its eleven required child
 * views and its root ConstraintLayout. Callers either let inflate() build the tree from the
 * list_item_shelf_bottle layout, or pass an existing tree to bind(). Both paths end in bind(),
 * which looks up every child by id in a fixed order and stops at the first one that is absent.
 * After construction the fields are final and nothing looks the tree up again.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

/**
 * Implements ViewBinding so that code knowing only the interface can still reach the root through
 * getRoot().
 */
public final class ListItemShelfBottleBinding implements ViewBinding {
  /**
   * This is the top view of the layout. It is private and exposed only by getRoot(), and it is
   * typed as ConstraintLayout because bind() casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottleBodyImage;

  @NonNull
  public final ImageView bottleHeadImage;

  @NonNull
  public final ImageView bottleSelectedImage;

  /**
   * A Guideline only positions other views, yet bind() still requires it, so removing it from the
   * layout makes binding throw.
   */
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView designation;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ConstraintLayout moveContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout shelfBottleContainer;

  @NonNull
  public final TextView titleMove;

  @NonNull
  public final TextView year;

  /**
   * Private, so instances come only from bind(), which has already found every argument.
   */
  private ListItemShelfBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottleBodyImage, @NonNull ImageView bottleHeadImage,
      @NonNull ImageView bottleSelectedImage, @NonNull Guideline centerGuideLine,
      @NonNull TextView designation, @NonNull LinearLayout infoContainer,
      @NonNull ConstraintLayout moveContainer, @NonNull TextView name,
      @NonNull ConstraintLayout shelfBottleContainer, @NonNull TextView titleMove,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.bottleBodyImage = bottleBodyImage;
    this.bottleHeadImage = bottleHeadImage;
    this.bottleSelectedImage = bottleSelectedImage;
    this.centerGuideLine = centerGuideLine;
    this.designation = designation;
    this.infoContainer = infoContainer;
    this.moveContainer = moveContainer;
    this.name = name;
    this.shelfBottleContainer = shelfBottleContainer;
    this.titleMove = titleMove;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to resolve
   * against. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static ListItemShelfBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShelfBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies the root's layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_shelf_bottle, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks a required id fails at inflation
    // rather than at first use of a field.
    return bind(root);
  }

  /**
   * Searches under rootView for each required child by id and returns a binding only if all of
   * them are found.
   */
  @NonNull
  public static ListItemShelfBottleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block lets a failed lookup skip the return while id still holds the id being
    // sought. For this reason, each step assigns id before it searches.
    missingId: {
      id = R.id.bottleBodyImage;
      ImageView bottleBodyImage = ViewBindings.findChildViewById(rootView, id);
      if (bottleBodyImage == null) {
        break missingId;
      }

      id = R.id.bottleHeadImage;
      ImageView bottleHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (bottleHeadImage == null) {
        break missingId;
      }

      id = R.id.bottleSelectedImage;
      ImageView bottleSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (bottleSelectedImage == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.moveContainer;
      ConstraintLayout moveContainer = ViewBindings.findChildViewById(rootView, id);
      if (moveContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.shelfBottleContainer;
      ConstraintLayout shelfBottleContainer = ViewBindings.findChildViewById(rootView, id);
      if (shelfBottleContainer == null) {
        break missingId;
      }

      id = R.id.titleMove;
      TextView titleMove = ViewBindings.findChildViewById(rootView, id);
      if (titleMove == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ListItemShelfBottleBinding((ConstraintLayout) rootView, bottleBodyImage,
          bottleHeadImage, bottleSelectedImage, centerGuideLine, designation, infoContainer,
          moveContainer, name, shelfBottleContainer, titleMove, year);
    }
    // Converts the numeric id to its resource name. For example, if only year is absent, the first
    // ten lookups succeed, id is R.id.year, and the name takes the form package:id/year.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException that carries that name, so the check
    // happens once here and not at each field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
