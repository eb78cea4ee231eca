/*
 * Holds typed references to the six child views of the list_item_search_wine_result layout: three
 * TextViews and three ImageViews under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind, and bind can also wrap a root inflated elsewhere. bind looks
 * up all six ids in a fixed order and either builds the holder or throws NullPointerException,
 * naming the first id it did not find.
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

public final class ListItemSearchWineResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView designation;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView robe;

  @NonNull
  public final TextView year;

  private ListItemSearchWineResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView designation, @NonNull ImageView favorite, @NonNull TextView name,
      @NonNull ImageView picture, @NonNull ImageView robe, @NonNull TextView year) {
    this.rootView = rootView;
    this.designation = designation;
    this.favorite = favorite;
    this.name = name;
    this.picture = picture;
    this.robe = robe;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchWineResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchWineResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false so the returned view is the
    // root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.list_item_search_wine_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchWineResultBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below, with id still
    // naming that lookup.
    missingId: {
      // The lookups run in this order, so if both designation and year are missing, only
      // designation appears in the message.
      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.robe;
      ImageView robe = ViewBindings.findChildViewById(rootView, id);
      if (robe == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ListItemSearchWineResultBinding((ConstraintLayout) rootView, designation, favorite,
          name, picture, robe, year);
    }
    // getResourceName gives the package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
