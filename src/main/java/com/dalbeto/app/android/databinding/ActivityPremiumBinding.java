/*
 * Binds the premium screen layout: a header, a description, an item list, a scans-left text and
 * its container, and a loading overlay wrapped in its own DalbetoFullScreenLoadingBinding. inflate
 * builds the tree and passes its root to bind, which resolves the six IDs in alphabetical order
 * and builds the binding only when all are present. The loader is the one lookup handled
 * differently: its view is found as a plain View and passed to the nested binding's bind. Callers
 * therefore reach the overlay through the loader binding, not as a view field.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ConstraintLayout leftScansContainer;

  /**
   * Holds a binding, not a view. bind creates it from the view found under R.id.loader.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextView scansLeft;

  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull SimpleDalbetoHeader header,
      @NonNull RecyclerView items, @NonNull ConstraintLayout leftScansContainer,
      @NonNull DalbetoFullScreenLoadingBinding loader, @NonNull TextView scansLeft) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.items = items;
    this.leftScansContainer = leftScansContainer;
    this.loader = loader;
    this.scansLeft = scansLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, which bind requires. A non-null parent still
    // provides layout params. Attaching is done separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the break below report exactly the view that was not
    // found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.leftScansContainer;
      ConstraintLayout leftScansContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftScansContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up only as View, because it is not stored directly; it becomes the input of the
      // nested bind below.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // This runs before scansLeft is checked. Any exception from the nested bind propagates
      // straight out of this method rather than through the missing-ID path.
      DalbetoFullScreenLoadingBinding loaderBinding = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.scansLeft;
      TextView scansLeft = ViewBindings.findChildViewById(rootView, id);
      if (scansLeft == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, the type getRoot returns, or the cast throws
      // ClassCastException.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, description, header, items,
          leftScansContainer, loaderBinding, scansLeft);
    }
    // If items is absent after description and header were found, id still holds R.id.items, and
    // the message names "<package>:id/items".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
