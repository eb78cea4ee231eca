/*
 * Binds the list_item_shelf_bottle_left layout, giving typed access to its root ConstraintLayout
 * and twelve required children. These include a pair of guidelines, centerGuideLineStart and
 * centerGuideLineEnd, where the centred variants have a single one. inflate() produces the view
 * tree and passes it to bind(), and bind() can also wrap a tree built elsewhere. bind() checks
 * each child id in a fixed order and throws on the first that is absent, so any returned instance
 * holds all twelve views. Nothing is looked up after construction.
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
 * Implements ViewBinding so the row's top view is reachable through getRoot() by code unaware of
 * this class.
 */
public final class ListItemShelfBottleLeftBinding implements ViewBinding {
  /**
   * This is the root of the left-hand layout, kept private behind getRoot(). It is declared as
   * ConstraintLayout to match the cast in bind().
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
   * The end guideline is looked up before the start guideline. When both are missing, the error
   * therefore names centerGuideLineEnd.
   */
  @NonNull
  public final Guideline centerGuideLineEnd;

  /**
   * Like centerGuideLineEnd, this guideline must be present or binding fails, though it draws
   * nothing.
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
   * The argument order here differs from the lookup order only in position, and both guidelines
   * are passed end first, then start.
   */
  private ListItemShelfBottleLeftBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates with a null parent and no attaching, so the root's layout params have no container to
   * resolve against.
   */
  @NonNull
  public static ListItemShelfBottleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShelfBottleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and a given parent only informs the layout params. Attachment
    // is done by the explicit addView below.
    View root = inflater.inflate(R.layout.list_item_shelf_bottle_left, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding are one step, so a layout lacking one of the twelve ids fails here.
    return bind(root);
  }

  /**
   * Finds all twelve children under rootView, or throws for the first one missing.
   */
  @NonNull
  public static ListItemShelfBottleLeftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Because id is updated before every search, breaking out of this block leaves it naming the
    // child that could not be found.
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

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's top
      // view is any other type.
      return new ListItemShelfBottleLeftBinding((ConstraintLayout) rootView, bottleBodyImage,
          bottleHeadImage, bottleSelectedImage, centerGuideLineEnd, centerGuideLineStart,
          designation, infoContainer, moveContainer, name, shelfBottleContainer, titleMove, year);
    }
    // For example, if the first four lookups succeed but centerGuideLineStart is missing, id stops
    // at R.id.centerGuideLineStart and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException that names the resource, raised before
    // any binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
