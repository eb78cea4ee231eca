/*
 * Holds typed references to the four child views of one list_item_buy_scan row under a
 * ConstraintLayout root. The inflate overloads create the row from its layout and pass the root to
 * bind. bind searches for each child id in turn and builds the binding only if all are found;
 * otherwise it throws with the resource name of the first one missing.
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

public final class ListItemBuyScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  /**
   * A plain View, so bind accepts any view type under the separator id and checks only that one
   * exists.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private ListItemBuyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView price, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.price = price;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row is detached and its root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, reaches bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_buy_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so a break leaves it on the failing view. For example, a
    // row lacking price reports R.id.price, and separator and title are never looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the row's root to be a ConstraintLayout; otherwise the cast throws.
      return new ListItemBuyScanBinding((ConstraintLayout) rootView, description, price, separator,
          title);
    }
    // Only a break reaches this line, turning the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
