/*
 * Binds the full-text search layout, exposing its header, the result RecyclerView and the
 * TextInputLayout used for the query. inflate creates the view tree and hands the root to bind,
 * which looks up the three IDs in alphabetical order. bind returns a binding only when every view
 * exists and otherwise throws, naming the first missing ID.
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

import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivitySearchFulltextValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextInputLayout searchInput;

  /**
   * Private, so the only way to get an instance is through bind, after all three views were found.
   */
  private ActivitySearchFulltextValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDalbetoHeader header, @NonNull RecyclerView resultList,
      @NonNull TextInputLayout searchInput) {
    this.rootView = rootView;
    this.header = header;
    this.resultList = resultList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFulltextValueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFulltextValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself. Attaching,
    // if requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_fulltext_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFulltextValueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends at the first null lookup, with id still set to that view's ID, and
    // skips the constructor.
    missingId: {
      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // The field holds the TextInputLayout wrapper, not the text field. The EditText inside it is
      // reached through the wrapper, for example with getEditText.
      TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivitySearchFulltextValueBinding((ConstraintLayout) rootView, header, resultList,
          searchInput);
    }
    // For a missing searchInput the message reads "Missing required view with ID:
    // <package>:id/searchInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
