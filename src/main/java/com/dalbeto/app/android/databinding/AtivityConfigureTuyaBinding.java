/*
 * Binds a layout that hosts a single fragment container, giving typed access to that container and
 * to the ConstraintLayout root. inflate creates the tree, and bind checks that the container
 * exists before building the object; if it does not, bind throws with the container's resource
 * name.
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

public final class AtivityConfigureTuyaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView activityConfigureTuyaFragment;

  private AtivityConfigureTuyaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView activityConfigureTuyaFragment) {
    this.rootView = rootView;
    this.activityConfigureTuyaFragment = activityConfigureTuyaFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtivityConfigureTuyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtivityConfigureTuyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters; attachment is
    // done below when the caller asks for it.
    View root = inflater.inflate(R.layout.ativity_configure_tuya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtivityConfigureTuyaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before the lookup so that the error path below can report it when the
      // container is absent.
      id = R.id.activity_configure_tuya_fragment;
      FragmentContainerView activityConfigureTuyaFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityConfigureTuyaFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AtivityConfigureTuyaBinding((ConstraintLayout) rootView,
          activityConfigureTuyaFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
