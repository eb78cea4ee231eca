/*
 * Holds typed references to the three child views of the list_item_search_result layout under its
 * ConstraintLayout root. The two inflate overloads inflate the layout and hand the root to bind,
 * which can also be called directly on a view inflated elsewhere. bind resolves arrow, the
 * separator and the title in that order and throws, naming the first missing id, so every field of
 * a returned holder is non-null.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Declared as plain View, so a view of any type with this id passes bind's check.
   */
  @NonNull
  public final View searchResultSeparator;

  @NonNull
  public final TextView searchResultTitle;

  private ListItemSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View searchResultSeparator, @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.searchResultSeparator = searchResultSeparator;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root; adding it to the parent is done
    // separately, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchResultBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out to the throw below, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.searchResultSeparator;
      View searchResultSeparator = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSeparator == null) {
        break missingId;
      }

      id = R.id.searchResultTitle;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; another root type throws ClassCastException.
      return new ListItemSearchResultBinding((ConstraintLayout) rootView, arrow,
          searchResultSeparator, searchResultTitle);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
