/*
 * Wraps R.layout.fragment_before_cellar_configuration_message, whose RelativeLayout root holds a
 * single required ComposeView. inflate builds the tree and calls bind, which looks up composeView
 * and either returns the binding or throws a NullPointerException naming that id.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

@SuppressWarnings("all")
public final class FragmentBeforeCellarConfigurationMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only view exposed. With a single lookup, any failure message from bind names this id.
   */
  @NonNull
  public final ComposeView composeView;

  private FragmentBeforeCellarConfigurationMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeforeCellarConfigurationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeforeCellarConfigurationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_before_cellar_configuration_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeforeCellarConfigurationMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind was given a view other than this
      // layout's root.
      return new FragmentBeforeCellarConfigurationMessageBinding((RelativeLayout) rootView,
          composeView);
    }
    // Reached only when composeView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
