/*
 * Wraps an inflated fragment_explore_wines_empty layout, whose root is a LinearLayout, with no
 * child views bound. Both inflate overloads end in bind, which builds the binding from that root.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbeto.app.android.R;

/**
 * Binding for fragment_explore_wines_empty, the content of the wines tab while the user has no
 * wine. The tab only shows or hides it, so only its root is bound.
 */
public final class FragmentExploreWinesEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentExploreWinesEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreWinesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreWinesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent, because the view is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_explore_wines_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreWinesEmptyBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null from a Java caller, so null is rejected here with an
    // exception naming rootView; a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentExploreWinesEmptyBinding((LinearLayout) rootView);
  }
}
