/*
 * Wraps an inflated dalbeto_full_screen_loading layout, whose root is a FrameLayout, so callers
 * reach that root through getRoot. Both inflate overloads end in bind, which builds the binding
 * from the root view.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbeto.app.android.R;

/**
 * Binding for dalbeto_full_screen_loading, the full-screen loading overlay that screens include
 * under the id loader. The screens only show or hide it, so only its root is bound.
 */
public final class DalbetoFullScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DalbetoFullScreenLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalbetoFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalbetoFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. The view is added by hand below, at the end
    // of parent's children, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dalbeto_full_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalbetoFullScreenLoadingBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null from a Java caller, so null is rejected here with an
    // exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails this cast with a ClassCastException.
    return new DalbetoFullScreenLoadingBinding((FrameLayout) rootView);
  }
}
