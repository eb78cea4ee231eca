/*
 * Gives typed access to the four child views of the list_item_member_in_cellar layout: a left
 * icon, a name text and two image buttons. Both inflate overloads lead to bind, which finds each
 * view by id and builds the object only when all four are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ListItemMemberInCellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * leftIcon is a plain ImageView, while rightIcon and shareIcon are ImageButtons; bind expects
   * exactly these classes and fails with ClassCastException on any other.
   */
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageButton rightIcon;

  @NonNull
  public final ImageButton shareIcon;

  /**
   * Reached only from bind, after all four lookups succeeded.
   */
  private ListItemMemberInCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIcon, @NonNull TextView nameTextView, @NonNull ImageButton rightIcon,
      @NonNull ImageButton shareIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.nameTextView = nameTextView;
    this.rightIcon = rightIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMemberInCellarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMemberInCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_member_in_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMemberInCellarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Order of checks: leftIcon, nameTextView, rightIcon, shareIcon; the first null one in that
    // order is reported.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageButton rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageButton shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The root cast is checked last, after every child was found.
      return new ListItemMemberInCellarBinding((ConstraintLayout) rootView, leftIcon, nameTextView,
          rightIcon, shareIcon);
    }
    // Converts the id into its resource name, such as one ending in ":id/shareIcon", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
