/*
 * Gives typed access to the three required views of R.layout.fragment_add_first_cellar:
 * createCellarButton, joinCellarButton and subtitleTextView, beneath a ScrollView root. Both
 * inflate overloads end in bind. bind looks the views up in that order, throws a
 * NullPointerException naming the first one absent, and only then builds the binding.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

@SuppressWarnings("all")
public final class FragmentAddFirstCellarBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton createCellarButton;

  @NonNull
  public final MaterialButton joinCellarButton;

  @NonNull
  public final TextView subtitleTextView;

  private FragmentAddFirstCellarBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton createCellarButton, @NonNull MaterialButton joinCellarButton,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.createCellarButton = createCellarButton;
    this.joinCellarButton = joinCellarButton;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFirstCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFirstCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_first_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFirstCellarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If the layout lacks createCellarButton, the later ids are never looked up and the error
      // names this one.
      id = R.id.createCellarButton;
      MaterialButton createCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (createCellarButton == null) {
        break missingId;
      }

      id = R.id.joinCellarButton;
      MaterialButton joinCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (joinCellarButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if bind is handed a view that is not
      // this layout's root.
      return new FragmentAddFirstCellarBinding((ScrollView) rootView, createCellarButton,
          joinCellarButton, subtitleTextView);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
