/*
 * Gives typed access to the six child views of the list_item_invitation layout: two image buttons,
 * two texts, an owner icon and a ProgressBar. inflate creates the layout and hands it to bind, or
 * callers pass an existing view to bind directly. bind either finds all six by id and builds the
 * object, or throws a NullPointerException naming the first missing id.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton acceptButton;

  @NonNull
  public final TextView cellarName;

  @NonNull
  public final TextView cellarOwner;

  @NonNull
  public final ImageView cellarOwnerIcon;

  @NonNull
  public final ImageButton declineButton;

  /**
   * Bound like the other views; bind only stores the reference and leaves the bar's visibility and
   * progress as the layout set them.
   */
  @NonNull
  public final ProgressBar loader;

  /**
   * Private, so only bind creates instances, and bind passes only references it has checked for
   * null.
   */
  private ListItemInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acceptButton, @NonNull TextView cellarName,
      @NonNull TextView cellarOwner, @NonNull ImageView cellarOwnerIcon,
      @NonNull ImageButton declineButton, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cellarName = cellarName;
    this.cellarOwner = cellarOwner;
    this.cellarOwnerIcon = cellarOwnerIcon;
    this.declineButton = declineButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the item root; addView below
    // attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInvitationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Checks run from acceptButton through loader; a layout that lacks both cellarOwner and loader
    // reports cellarOwner.
    missingId: {
      id = R.id.acceptButton;
      ImageButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cellarName;
      TextView cellarName = ViewBindings.findChildViewById(rootView, id);
      if (cellarName == null) {
        break missingId;
      }

      id = R.id.cellarOwner;
      TextView cellarOwner = ViewBindings.findChildViewById(rootView, id);
      if (cellarOwner == null) {
        break missingId;
      }

      id = R.id.cellarOwnerIcon;
      ImageView cellarOwnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellarOwnerIcon == null) {
        break missingId;
      }

      id = R.id.declineButton;
      ImageButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view error, if the root is not a
      // ConstraintLayout.
      return new ListItemInvitationBinding((ConstraintLayout) rootView, acceptButton, cellarName,
          cellarOwner, cellarOwnerIcon, declineButton, loader);
    }
    // getResourceName yields a package:type/entry name, such as one ending in ":id/loader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
