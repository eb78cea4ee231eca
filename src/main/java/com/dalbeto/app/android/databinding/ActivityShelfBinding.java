/*
 * Binds the activity_shelf layout, which needs only two children: a DalbetoHeader and a
 * RecyclerView of shelf items. inflate creates the tree and passes its root to bind, which checks
 * header and then shelfItems and throws a NullPointerException naming the first one missing.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader;

public final class ActivityShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DalbetoHeader header;

  @NonNull
  public final RecyclerView shelfItems;

  private ActivityShelfBinding(@NonNull ConstraintLayout rootView, @NonNull DalbetoHeader header,
      @NonNull RecyclerView shelfItems) {
    this.rootView = rootView;
    this.header = header;
    this.shelfItems = shelfItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout parameters apply to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shelf, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      DalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.shelfItems;
      RecyclerView shelfItems = ViewBindings.findChildViewById(rootView, id);
      if (shelfItems == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when both children exist but the root is not a
      // ConstraintLayout.
      return new ActivityShelfBinding((ConstraintLayout) rootView, header, shelfItems);
    }
    // The id is turned into its resource name, so a missing header is reported by a name ending in
    // id/header rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
