/*
 * Binds the dialog_edit_shelf_levels_count layout to typed references: two MaterialButton
 * children, an AddSubstractInputText and a TextView, held with the LinearLayout root. inflate
 * creates the tree from the layout and passes it to bind, which looks the four ids up in field
 * order. bind either builds the binding or throws a NullPointerException carrying the resource
 * name of the id it could not find. Fields are final and set once in the private constructor, and
 * within this class only bind calls it.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText;

public final class DialogEditShelfLevelsCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AddSubstractInputText levelsCountSelector;

  @NonNull
  public final TextView minMaxLevelsLimit;

  @NonNull
  public final MaterialButton saveShelfLevelsButton;

  private DialogEditShelfLevelsCountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull AddSubstractInputText levelsCountSelector,
      @NonNull TextView minMaxLevelsLimit, @NonNull MaterialButton saveShelfLevelsButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.levelsCountSelector = levelsCountSelector;
    this.minMaxLevelsLimit = minMaxLevelsLimit;
    this.saveShelfLevelsButton = saveShelfLevelsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditShelfLevelsCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditShelfLevelsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false, so it returns the layout's root rather than
    // parent; parent is still consulted for layout params.
    View root = inflater.inflate(R.layout.dialog_edit_shelf_levels_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditShelfLevelsCountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup first records its id, so on a break id holds the failing one: with cancelButton
    // and levelsCountSelector present but minMaxLevelsLimit absent, the search ends there,
    // saveShelfLevelsButton is never looked up, and the message names minMaxLevelsLimit.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.levelsCountSelector;
      AddSubstractInputText levelsCountSelector = ViewBindings.findChildViewById(rootView, id);
      if (levelsCountSelector == null) {
        break missingId;
      }

      id = R.id.minMaxLevelsLimit;
      TextView minMaxLevelsLimit = ViewBindings.findChildViewById(rootView, id);
      if (minMaxLevelsLimit == null) {
        break missingId;
      }

      id = R.id.saveShelfLevelsButton;
      MaterialButton saveShelfLevelsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveShelfLevelsButton == null) {
        break missingId;
      }

      return new DialogEditShelfLevelsCountBinding((LinearLayout) rootView, cancelButton,
          levelsCountSelector, minMaxLevelsLimit, saveShelfLevelsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
