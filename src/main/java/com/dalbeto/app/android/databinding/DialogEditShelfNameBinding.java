/*
 * Binds the dialog_edit_shelf_name layout to typed references: two MaterialButton children, a
 * TextInputLayout and a TextInputEditText, kept with the LinearLayout root. The two inflate
 * overloads only create the tree and delegate to bind. bind looks up each of the four ids on its
 * own beneath the root, in field order. It either returns a binding whose fields are all non-null
 * or throws NullPointerException with the resource name of the first id it cannot find.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

public final class DialogEditShelfNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText nameEditionEditText;

  @NonNull
  public final TextInputLayout nameEditionInput;

  @NonNull
  public final MaterialButton saveShelfNameButton;

  private DialogEditShelfNameBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextInputEditText nameEditionEditText,
      @NonNull TextInputLayout nameEditionInput, @NonNull MaterialButton saveShelfNameButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nameEditionEditText = nameEditionEditText;
    this.nameEditionInput = nameEditionInput;
    this.saveShelfNameButton = saveShelfNameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root detached for the caller to place.
   */
  @NonNull
  public static DialogEditShelfNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditShelfNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_shelf_name, parent, false);
    // Valid only with a non-null parent; the view is added after inflation so bind still receives
    // the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditShelfNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after cancelButton was found; id now switches to nameEditionEditText, so a
      // miss here reports that name.
      id = R.id.nameEditionEditText;
      TextInputEditText nameEditionEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditionEditText == null) {
        break missingId;
      }

      id = R.id.nameEditionInput;
      TextInputLayout nameEditionInput = ViewBindings.findChildViewById(rootView, id);
      if (nameEditionInput == null) {
        break missingId;
      }

      id = R.id.saveShelfNameButton;
      MaterialButton saveShelfNameButton = ViewBindings.findChildViewById(rootView, id);
      if (saveShelfNameButton == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogEditShelfNameBinding((LinearLayout) rootView, cancelButton,
          nameEditionEditText, nameEditionInput, saveShelfNameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
