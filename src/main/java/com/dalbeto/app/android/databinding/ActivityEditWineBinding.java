/*
 * Binds the edit-wine layout to typed references to a header, a save button, a WineForm and a
 * loader. inflate inflates R.layout.activity_edit_wine and passes the root to bind, which looks up
 * the four child IDs in order and throws, naming the first one missing. Unlike the other fields,
 * loader holds a DalbetoFullScreenLoadingBinding built from the view found under R.id.loader.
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

public final class ActivityEditWineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DalbetoHeader header;

  /**
   * Typed as another binding rather than a View, because bind wraps the found view before building
   * this object.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final WineForm wineForm;

  private ActivityEditWineBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalbetoHeader header, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull MaterialButton saveButton, @NonNull WineForm wineForm) {
    this.rootView = rootView;
    this.header = header;
    this.loader = loader;
    this.saveButton = saveButton;
    this.wineForm = wineForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_wine, parent, false);
    // attachToParent true requires a non-null parent, because attachment is done here by addView
    // and not by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWineBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      DalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View, since only the nested bind needs it; a null result still breaks
      // out with id set to R.id.loader.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // This runs before saveButton and wineForm are looked up, so any exception it raises stops
      // bind before those two are checked.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.wineForm;
      WineForm wineForm = ViewBindings.findChildViewById(rootView, id);
      if (wineForm == null) {
        break missingId;
      }

      return new ActivityEditWineBinding((ConstraintLayout) rootView, header, binding_loader,
          saveButton, wineForm);
    }
    // Reached only through a break, with id holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
