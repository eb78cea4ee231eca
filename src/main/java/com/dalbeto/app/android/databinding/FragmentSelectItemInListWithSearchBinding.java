/*
 * Binds the fragment_select_item_in_list_with_search layout, whose root is a NestedScrollView.
 * inflate builds the tree and passes its root to bind. bind resolves a description TextView, the
 * AutoCompleteTextView searchAucomplete, the TextInputLayout searchInputLayout, a title and
 * validateButton. The result is one holder that never changes. If any of the five views is
 * missing, bind throws NullPointerException instead of returning a partial binding.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

/**
 * The constructor is private, so every instance comes from bind, and all five public fields are
 * non-null.
 */
public final class FragmentSelectItemInListWithSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AutoCompleteTextView searchAucomplete;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton validateButton;

  private FragmentSelectItemInListWithSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView description, @NonNull AutoCompleteTextView searchAucomplete,
      @NonNull TextInputLayout searchInputLayout, @NonNull TextView title,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.description = description;
    this.searchAucomplete = searchAucomplete;
    this.searchInputLayout = searchInputLayout;
    this.title = title;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root's layout_ attributes have no parent to resolve
   * against, and the view stays detached.
   */
  @NonNull
  public static FragmentSelectItemInListWithSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectItemInListWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that it returns the layout root itself for bind.
    // Attaching is done below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_item_in_list_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectItemInListWithSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // searchAucomplete and searchInputLayout are each found by their own ID under the root, not
      // one through the other. A layout must give both an ID, or bind fails.
      id = R.id.searchAucomplete;
      AutoCompleteTextView searchAucomplete = ViewBindings.findChildViewById(rootView, id);
      if (searchAucomplete == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; a different root type throws
      // ClassCastException.
      return new FragmentSelectItemInListWithSearchBinding((NestedScrollView) rootView, description,
          searchAucomplete, searchInputLayout, title, validateButton);
    }
    // id still holds the lookup that broke out of the block. For example, if searchInputLayout is
    // missing while description and searchAucomplete exist, the message ends with
    // package:id/searchInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
