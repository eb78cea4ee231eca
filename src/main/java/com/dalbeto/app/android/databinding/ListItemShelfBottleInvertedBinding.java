/*
 * Binds the list_item_shelf_bottle_inverted layout, exposing its root ConstraintLayout and the
 * same eleven child ids that ListItemShelfBottleBinding requires. inflate() builds the tree and
 * hands it to bind(), and callers that already hold a tree can call bind() directly. bind()
 * searches for the children one by one in a fixed order and throws as soon as one is missing, so a
 * returned binding always holds all eleven. The references are final and are never looked up
 * again.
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
 * A ViewBinding, so generic code can get at the row view through getRoot() without knowing this
 * type.
 */
public final class ListItemShelfBottleInvertedBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only by getRoot(). Its static type matches the cast
   * that bind() applies.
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
   * This Guideline is a layout-only helper but counts as required, so deleting it from the
   * inverted layout makes bind() throw.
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
   * Reachable only from bind(), which passes views it has already found.
   */
  private ListItemShelfBottleInvertedBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ListItemShelfBottleInvertedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShelfBottleInvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent shape the layout params without
    // adding the view. Adding happens below only on request.
    View root = inflater.inflate(R.layout.list_item_shelf_bottle_inverted, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation goes through bind(), so a layout missing any required id fails right away.
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found under rootView. rootView itself must
   * be a ConstraintLayout.
   */
  @NonNull
  public static ListItemShelfBottleInvertedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // child that was not found.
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

      // Casting rootView throws ClassCastException for a root of any other type, even when every
      // child was found.
      return new ListItemShelfBottleInvertedBinding((ConstraintLayout) rootView, bottleBodyImage,
          bottleHeadImage, bottleSelectedImage, centerGuideLine, designation, infoContainer,
          moveContainer, name, shelfBottleContainer, titleMove, year);
    }
    // Looks up the readable name of the failing id. If bottleBodyImage is absent, the very first
    // lookup breaks out, and the message names bottleBodyImage even if later children are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The first absent child is turned into one NullPointerException with its resource name
    // attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
