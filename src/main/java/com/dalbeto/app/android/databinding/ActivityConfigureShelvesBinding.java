/*
 * Binds the activity_configure_shelves layout. bind looks up header, the loader view and the
 * shelves RecyclerView in that order, and builds a nested DalbetoFullScreenLoadingBinding from the
 * loader view, so the loader field holds a binding object rather than a view. The first absent id
 * aborts with a NullPointerException naming it; otherwise all three are wrapped with the
 * ConstraintLayout root.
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
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivityConfigureShelvesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * Holds the nested binding built from the view at R.id.loader, not that view itself.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  /**
   * Only the RecyclerView reference is kept; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView shelves;

  private ActivityConfigureShelvesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDalbetoHeader header, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull RecyclerView shelves) {
    this.rootView = rootView;
    this.header = header;
    this.loader = loader;
    this.shelves = shelves;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureShelvesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureShelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_configure_shelves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureShelvesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View; typing its children is left to
      // DalbetoFullScreenLoadingBinding.bind.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs before shelves is looked up, so its result is thrown away if shelves turns out to be
      // absent; any exception from this nested bind propagates out of this bind unchanged.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.shelves;
      RecyclerView shelves = ViewBindings.findChildViewById(rootView, id);
      if (shelves == null) {
        break missingId;
      }

      return new ActivityConfigureShelvesBinding((ConstraintLayout) rootView, header,
          binding_loader, shelves);
    }
    // id holds R.id.header, R.id.loader or R.id.shelves, whichever was found absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
