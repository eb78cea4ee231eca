/*
 * Binds the list_item_shelf_bottle_right layout, exposing its root ConstraintLayout and the same
 * twelve children that ListItemShelfBottleLeftBinding requires, including both start and end
 * guidelines. inflate() creates the tree and forwards it to bind(), while bind() also accepts a
 * tree inflated elsewhere. bind() looks the children up one at a time in a fixed order, stopping
 * with an exception at the first absent id. A returned binding therefore holds every view, and its
 * final fields are not refreshed later.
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
 * Implements ViewBinding, so the row can be handled through getRoot() by code that only knows that
 * interface.
 */
public final class ListItemShelfBottleRightBinding implements ViewBinding {
  /**
   * The right-hand layout's root is private and served by getRoot(). Its type must match the
   * ConstraintLayout cast that bind() performs.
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
   * Required like every other child. Since it is searched for before centerGuideLineStart, it is
   * the one reported when both guidelines are absent.
   */
  @NonNull
  public final Guideline centerGuideLineEnd;

  /**
   * A required positioning helper, so the right-hand layout must keep this id or bind() throws.
   */
  @NonNull
  public final Guideline centerGuideLineStart;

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
   * Only bind() calls this, after confirming that each of the twelve views exists.
   */
  private ListItemShelfBottleRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottleBodyImage, @NonNull ImageView bottleHeadImage,
      @NonNull ImageView bottleSelectedImage, @NonNull Guideline centerGuideLineEnd,
      @NonNull Guideline centerGuideLineStart, @NonNull TextView designation,
      @NonNull LinearLayout infoContainer, @NonNull ConstraintLayout moveContainer,
      @NonNull TextView name, @NonNull ConstraintLayout shelfBottleContainer,
      @NonNull TextView titleMove, @NonNull TextView year) {
    this.rootView = rootView;
    this.bottleBodyImage = bottleBodyImage;
    this.bottleHeadImage = bottleHeadImage;
    this.bottleSelectedImage = bottleSelectedImage;
    this.centerGuideLineEnd = centerGuideLineEnd;
    this.centerGuideLineStart = centerGuideLineStart;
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
   * With no parent, the root's layout attributes are not resolved against a container. Pass a
   * parent through the other overload when one exists.
   */
  @NonNull
  public static ListItemShelfBottleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShelfBottleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent still shapes the root's layout params,
    // and attaching is left to the explicit branch below.
    View root = inflater.inflate(R.layout.list_item_shelf_bottle_right, parent, false);
    // When this flag is true, parent cannot be null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a missing id surfaces as soon as the row is created.
    return bind(root);
  }

  /**
   * Produces a binding only if all twelve children are found under rootView, and only if rootView
   * is a ConstraintLayout.
   */
  @NonNull
  public static ListItemShelfBottleRightBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Setting id before each search means that a break lands here with id still identifying the
    // child that failed.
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

      id = R.id.centerGuideLineEnd;
      Guideline centerGuideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLineEnd == null) {
        break missingId;
      }

      id = R.id.centerGuideLineStart;
      Guideline centerGuideLineStart = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLineStart == null) {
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

      // This cast fails with ClassCastException when the root is not a ConstraintLayout, even
      // after every child was found.
      return new ListItemShelfBottleRightBinding((ConstraintLayout) rootView, bottleBodyImage,
          bottleHeadImage, bottleSelectedImage, centerGuideLineEnd, centerGuideLineStart,
          designation, infoContainer, moveContainer, name, shelfBottleContainer, titleMove, year);
    }
    // For example, if every lookup before year succeeds and year is absent, id is R.id.year and
    // its resource name reads in the form package:id/year.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with a NullPointerException naming that resource, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
