/*
 * Binds one wine row to eight child views: four text views (stock count, designation, name, year)
 * and four image views (stock icon, favorite, picture, robe). Callers get an instance from
 * inflate, which creates the layout and forwards it to bind, or from bind on a view inflated
 * elsewhere. bind looks up each child once, in field order, and only constructs the object when
 * all eight exist, so every field of a returned instance is non-null. Instances hold no state
 * beyond these references.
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

public final class ListItemWineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottleStockCount;

  @NonNull
  public final ImageView bottleStockCountIcon;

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

  private ListItemWineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottleStockCount, @NonNull ImageView bottleStockCountIcon,
      @NonNull TextView designation, @NonNull ImageView favorite, @NonNull TextView name,
      @NonNull ImageView picture, @NonNull ImageView robe, @NonNull TextView year) {
    this.rootView = rootView;
    this.bottleStockCount = bottleStockCount;
    this.bottleStockCountIcon = bottleStockCountIcon;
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
  public static ListItemWineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root from parent's layout params without adding
    // it. The addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_wine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves that id for the error path. With only
    // year absent, seven views are found and then discarded, and the message names year.
    missingId: {
      id = R.id.bottleStockCount;
      TextView bottleStockCount = ViewBindings.findChildViewById(rootView, id);
      if (bottleStockCount == null) {
        break missingId;
      }

      id = R.id.bottleStockCountIcon;
      ImageView bottleStockCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottleStockCountIcon == null) {
        break missingId;
      }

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

      return new ListItemWineBinding((ConstraintLayout) rootView, bottleStockCount,
          bottleStockCountIcon, designation, favorite, name, picture, robe, year);
    }
    // getResourceName throws Resources.NotFoundException itself for an id unknown to these
    // resources. Otherwise the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
