/*
 * Binds the three child views of the list_item_new_user_join_invitation layout to typed fields: an
 * accept Button and two texts. The inflate overloads create the layout and pass it to bind. bind
 * finds each child by id and builds the object only if all three exist; otherwise it throws a
 * NullPointerException with the missing id's name.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemNewUserJoinInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Button here, not the ImageButton used by the invitation item, so the view with this id in
   * this layout must be a Button or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView cellarName;

  @NonNull
  public final TextView cellarOwner;

  /**
   * Only bind calls this, with three references it has checked for null.
   */
  private ListItemNewUserJoinInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull TextView cellarName, @NonNull TextView cellarOwner) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cellarName = cellarName;
    this.cellarOwner = cellarOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewUserJoinInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewUserJoinInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root; it is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_new_user_join_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewUserJoinInvitationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Checks acceptButton, then cellarName, then cellarOwner, and names the first one missing.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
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

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ListItemNewUserJoinInvitationBinding((ConstraintLayout) rootView, acceptButton,
          cellarName, cellarOwner);
    }
    // A missing cellarOwner gives a message ending in ":id/cellarOwner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
