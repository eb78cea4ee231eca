/*
 * Ties the fragment_choose_countrydepartment layout to a binding with a button, a list, a search
 * field and the field's container. Inflation produces the view tree, then bind finds each required
 * view by ID under the root and calls the private constructor. An instance therefore exists only
 * when all of them are present.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

public final class FragmentChooseCountrydepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputContainer;

  private FragmentChooseCountrydepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clearButton, @NonNull RecyclerView listItems,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchInputContainer) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.listItems = listItems;
    this.searchInput = searchInput;
    this.searchInputContainer = searchInputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountrydepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCountrydepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take LayoutParams suited to
    // that parent, while the returned view is still the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_choose_countrydepartment, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCountrydepartmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If listItems is absent, searchInput
    // is never searched and the exception names listItems.
    missingId: {
      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.listItems;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputContainer;
      TextInputLayout searchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInputContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentChooseCountrydepartmentBinding((ConstraintLayout) rootView, clearButton,
          listItems, searchInput, searchInputContainer);
    }
    // The unchecked exception thrown here also propagates out of both inflate overloads, since
    // each of them ends by calling bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
