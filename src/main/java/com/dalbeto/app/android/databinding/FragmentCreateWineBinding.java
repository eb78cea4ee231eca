/*
 * Binds the fragment_create_wine layout. bind resolves four ids in order and wraps the
 * fullScreenLoading child in its own nested binding, so callers reach that subtree through that
 * binding rather than a plain View. Instances come only from inflate or bind, and an absent id
 * ends bind with a NullPointerException naming it.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader;
import com.dalbeto.app.android.ui.wines.widgets.WineForm;

public final class FragmentCreateWineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of a nested layout rather than a view, built in bind from the view with id
   * fullScreenLoading.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding fullScreenLoading;

  @NonNull
  public final DalbetoHeader header;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final WineForm wineForm;

  /**
   * Private: bind is the only caller, and it passes views it has already found, all non-null.
   */
  private FragmentCreateWineBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalbetoFullScreenLoadingBinding fullScreenLoading, @NonNull DalbetoHeader header,
      @NonNull MaterialButton nextButton, @NonNull WineForm wineForm) {
    this.rootView = rootView;
    this.fullScreenLoading = fullScreenLoading;
    this.header = header;
    this.nextButton = nextButton;
    this.wineForm = wineForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateWineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root comes back rather than parent; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_wine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fullScreenLoading;
      // Found as a plain View and then wrapped by its binding's bind; the wrapping runs before the
      // remaining lookups, so it happens even if a later id turns out to be missing.
      View fullScreenLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLoading == null) {
        break missingId;
      }
      DalbetoFullScreenLoadingBinding binding_fullScreenLoading = DalbetoFullScreenLoadingBinding.bind(fullScreenLoading);

      id = R.id.header;
      DalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.wineForm;
      WineForm wineForm = ViewBindings.findChildViewById(rootView, id);
      if (wineForm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentCreateWineBinding((ConstraintLayout) rootView, binding_fullScreenLoading,
          header, nextButton, wineForm);
    }
    // Turns the id recorded at the failed lookup into a resource name for the message, e.g. one
    // ending in id/wineForm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
