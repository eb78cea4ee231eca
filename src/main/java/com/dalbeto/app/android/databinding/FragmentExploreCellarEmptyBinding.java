/*
 * Binds fragment_explore_cellar_empty. inflate builds the layout and hands its root to bind, which
 * finds the two buttons and the description text among the root's descendants and keeps them as
 * public fields. bind throws if any of the three is absent, so a binding never holds a null view.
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

/**
 * Binding for fragment_explore_cellar_empty, the content the cellar explorer shows while the
 * active cellar holds no bottle.
 */
public final class FragmentExploreCellarEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addFirstBottleButton;

  @NonNull
  public final MaterialButton configureShelvesButton;

  @NonNull
  public final TextView ecellarEmptyDescription;

  private FragmentExploreCellarEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addFirstBottleButton, @NonNull MaterialButton configureShelvesButton,
      @NonNull TextView ecellarEmptyDescription) {
    this.rootView = rootView;
    this.addFirstBottleButton = addFirstBottleButton;
    this.configureShelvesButton = configureShelvesButton;
    this.ecellarEmptyDescription = ecellarEmptyDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreCellarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreCellarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps parent's layout params and attaches only
    // on request; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_explore_cellar_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreCellarEmptyBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.addFirstBottleButton;
      MaterialButton addFirstBottleButton = ViewBindings.findChildViewById(rootView, id);
      if (addFirstBottleButton == null) {
        break missingId;
      }

      id = R.id.configureShelvesButton;
      MaterialButton configureShelvesButton = ViewBindings.findChildViewById(rootView, id);
      if (configureShelvesButton == null) {
        break missingId;
      }

      id = R.id.ecellar_empty_description;
      TextView ecellarEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (ecellarEmptyDescription == null) {
        break missingId;
      }

      // This runs only when all three lookups succeed; a root that is not a LinearLayout fails
      // this cast.
      return new FragmentExploreCellarEmptyBinding((LinearLayout) rootView, addFirstBottleButton,
          configureShelvesButton, ecellarEmptyDescription);
    }
    // getResourceName gives the full name, for example
    // com.dalbeto.app.android:id/configureShelvesButton when the second lookup fails, and that
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
