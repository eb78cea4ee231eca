/*
 * Wraps the list_item_associated_bottle row, a ConstraintLayout root with a header container and
 * four text views, in one object of typed references. The inflate overloads create the view tree
 * and delegate to bind. bind resolves the five children by id in a fixed order and builds the
 * binding only when every one exists, so holders of an instance can use its fields without null
 * checks.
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

public final class ListItemAssociatedBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Lookups search below the root, so cellarName is found whether or not it lies inside this
   * container; both must be present for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout cellarHeader;

  @NonNull
  public final TextView cellarName;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView shelf;

  @NonNull
  public final TextView size;

  private ListItemAssociatedBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellarHeader, @NonNull TextView cellarName,
      @NonNull TextView quantity, @NonNull TextView shelf, @NonNull TextView size) {
    this.rootView = rootView;
    this.cellarHeader = cellarHeader;
    this.cellarName = cellarName;
    this.quantity = quantity;
    this.shelf = shelf;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssociatedBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is left detached and its root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssociatedBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row's root for bind; attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.list_item_associated_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssociatedBottleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing view. For example,
    // if only shelf is absent, cellarHeader, cellarName and quantity pass, and the reported id is
    // R.id.shelf.
    missingId: {
      id = R.id.cellarHeader;
      ConstraintLayout cellarHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellarHeader == null) {
        break missingId;
      }

      id = R.id.cellarName;
      TextView cellarName = ViewBindings.findChildViewById(rootView, id);
      if (cellarName == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.shelf;
      TextView shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ListItemAssociatedBottleBinding((ConstraintLayout) rootView, cellarHeader,
          cellarName, quantity, shelf, size);
    }
    // Reached only by a break; the resource name makes the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
