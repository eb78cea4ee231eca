/*
 * Binds the activity_configure_ecellar layout, whose only tracked child is a
 * FragmentContainerView. inflate creates the tree, and bind finds the container by id and wraps it
 * with the ConstraintLayout root, or throws a NullPointerException naming the id when it is
 * absent.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ActivityConfigureEcellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as FragmentContainerView, so the view at activity_configure_ecellar_fragment must be
   * that class or a subclass; the binding holds only the container.
   */
  @NonNull
  public final FragmentContainerView activityConfigureEcellarFragment;

  private ActivityConfigureEcellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView activityConfigureEcellarFragment) {
    this.rootView = rootView;
    this.activityConfigureEcellarFragment = activityConfigureEcellarFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureEcellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureEcellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_configure_ecellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureEcellarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // There is a single lookup, so a failure here always reports
      // activity_configure_ecellar_fragment.
      id = R.id.activity_configure_ecellar_fragment;
      FragmentContainerView activityConfigureEcellarFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityConfigureEcellarFragment == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and it runs only after the container was found.
      return new ActivityConfigureEcellarBinding((ConstraintLayout) rootView,
          activityConfigureEcellarFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
