/*
 * Binds the search result layout, giving typed access to its header and result list. inflate
 * builds the tree, and bind checks both IDs, returning the binding or throwing, naming the first
 * missing one.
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

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Private, so instances come from bind only, once header and resultList were both found.
   */
  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDalbetoHeader header, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.header = header;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value for bind. A requested attach happens
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the break leaves it on the view that failed, skipping the
    // constructor.
    missingId: {
      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, matching getRoot's return type.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, header, resultList);
    }
    // With header present but resultList absent, the message names "<package>:id/resultList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
