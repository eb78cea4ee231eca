/*
 * Binds list_item_bottle_header_storage, whose whole layout is a single TextView, so rootView and
 * headerTitle hold the same object. bind does no id lookup: it checks its argument for null, casts
 * it and stores it twice. inflate calls bind on the freshly inflated root.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbeto.app.android.R;

public final class ListItemBottleHeaderStorageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTitle;

  private ListItemBottleHeaderStorageBinding(@NonNull TextView rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBottleHeaderStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the TextView is returned detached with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBottleHeaderStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_bottle_header_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBottleHeaderStorageBinding bind(@NonNull View rootView) {
    // With no child lookup that can fail, the only check is on the argument itself; the message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the view passed in is not a TextView.
    TextView headerTitle = (TextView) rootView;

    return new ListItemBottleHeaderStorageBinding((TextView) rootView, headerTitle);
  }
}
