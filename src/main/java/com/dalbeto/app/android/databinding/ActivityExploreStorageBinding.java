/*
 * Binds the explore-storage layout, exposing its RecyclerView bottleList and its header as final
 * fields. The inflate methods inflate R.layout.activity_explore_storage and delegate to bind. bind
 * finds both children by ID and casts the root to ConstraintLayout, or throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ActivityExploreStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottleList;

  @NonNull
  public final SimpleDalbetoHeader header;

  private ActivityExploreStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottleList, @NonNull SimpleDalbetoHeader header) {
    this.rootView = rootView;
    this.bottleList = bottleList;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_explore_storage, parent, false);
    // With attachToParent true the parent must be non-null. The view is inflated detached and
    // added here, so bind always receives the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreStorageBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // bottleList is checked first, so when both views are missing the message names bottleList.
      id = R.id.bottleList;
      RecyclerView bottleList = ViewBindings.findChildViewById(rootView, id);
      if (bottleList == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ActivityExploreStorageBinding((ConstraintLayout) rootView, bottleList, header);
    }
    // For example, if only header is missing, id is R.id.header here and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
