/*
 * Builds typed references to the child views of one list_item_bottle row, whose root is a
 * ConstraintLayout. Rows come from the inflate overloads, which call bind on the inflated root, or
 * from a direct bind call on an existing view. bind looks up nine children in a fixed order,
 * stopping at the first one that is absent and throwing with its resource name. Only when all nine
 * are found does it pass them with the root to the private constructor, so every field of a built
 * instance is non-null and fixed.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemBottleBinding implements ViewBinding {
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

  /**
   * header is a LinearLayout inside the row, looked up on its own like every other child, so its
   * presence is checked independently of the views it may contain.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView robe;

  @NonNull
  public final TextView year;

  private ListItemBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottleStockCount, @NonNull ImageView bottleStockCountIcon,
      @NonNull TextView designation, @NonNull ImageView favorite, @NonNull LinearLayout header,
      @NonNull TextView name, @NonNull ImageView picture, @NonNull ImageView robe,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.bottleStockCount = bottleStockCount;
    this.bottleStockCountIcon = bottleStockCountIcon;
    this.designation = designation;
    this.favorite = favorite;
    this.header = header;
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
  public static ListItemBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is detached and its root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row root rather than the parent; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.list_item_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBottleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step first stores its id, then searches and breaks on null, so id always names the view
    // that failed. Example: with name and year both missing, the five lookups before name succeed,
    // the break happens at name, and year is never searched.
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

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.picture;
      // Like the other image fields, a view under this id of another type fails with a
      // ClassCastException at this assignment rather than at the null check.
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

      // The root cast requires a ConstraintLayout; another root type throws a ClassCastException
      // here.
      return new ListItemBottleBinding((ConstraintLayout) rootView, bottleStockCount,
          bottleStockCountIcon, designation, favorite, header, name, picture, robe, year);
    }
    // Only a break reaches this line, so the resource name always belongs to the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
