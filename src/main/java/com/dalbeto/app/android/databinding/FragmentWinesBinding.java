/*
 * Holds typed references to the views of the fragment_wines layout, so callers reach them without
 * repeated lookups. The inflate overloads build the view tree from that layout and pass its root
 * to bind. bind finds each required child by id, wraps the emptyContent include in its own binding
 * and hands everything to the private constructor. Because bind builds no instance when any child
 * is absent, every public field is set once and is non-null for the life of the object.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class FragmentWinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBottleButton;

  /**
   * Unlike the other fields this is a nested binding, not a view: bind wraps the view found under
   * the emptyContent id, so this object's own fields reach the views inside that include.
   */
  @NonNull
  public final FragmentExploreWinesEmptyBinding emptyContent;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView myWines;

  @NonNull
  public final ConstraintLayout myWinesActionBar;

  @NonNull
  public final TextView myWinesTitle;

  @NonNull
  public final ImageView searchIcon;

  private FragmentWinesBinding(@NonNull ConstraintLayout rootView, @NonNull Button addBottleButton,
      @NonNull FragmentExploreWinesEmptyBinding emptyContent, @NonNull ProgressBar loader,
      @NonNull RecyclerView myWines, @NonNull ConstraintLayout myWinesActionBar,
      @NonNull TextView myWinesTitle, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.addBottleButton = addBottleButton;
    this.emptyContent = emptyContent;
    this.loader = loader;
    this.myWines = myWines;
    this.myWinesActionBar = myWinesActionBar;
    this.myWinesTitle = myWinesTitle;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWinesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params for
    // any container and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params; attaching is then done by hand. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the first missing view in the order listed here.
    missingId: {
      id = R.id.addBottleButton;
      Button addBottleButton = ViewBindings.findChildViewById(rootView, id);
      if (addBottleButton == null) {
        break missingId;
      }

      id = R.id.emptyContent;
      View emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups run, and any exception from that call
      // propagates out of this method.
      FragmentExploreWinesEmptyBinding binding_emptyContent = FragmentExploreWinesEmptyBinding.bind(emptyContent);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.myWines;
      RecyclerView myWines = ViewBindings.findChildViewById(rootView, id);
      if (myWines == null) {
        break missingId;
      }

      id = R.id.myWinesActionBar;
      ConstraintLayout myWinesActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myWinesActionBar == null) {
        break missingId;
      }

      id = R.id.myWinesTitle;
      TextView myWinesTitle = ViewBindings.findChildViewById(rootView, id);
      if (myWinesTitle == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentWinesBinding((ConstraintLayout) rootView, addBottleButton,
          binding_emptyContent, loader, myWines, myWinesActionBar, myWinesTitle, searchIcon);
    }
    // Reached only through a break. For example, if loader is missing, id still holds R.id.loader,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
