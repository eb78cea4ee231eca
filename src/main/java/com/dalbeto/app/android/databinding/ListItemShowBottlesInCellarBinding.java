/*
 * Binds one cellar-bottle row to its four named child views, each found once and held in a final
 * field. Both inflate methods create the layout and hand its root to bind. bind either returns a
 * fully populated instance or throws, naming the first absent view.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemShowBottlesInCellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottles;

  @NonNull
  public final ConstraintLayout bottlesContainer;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView storageText;

  private ListItemShowBottlesInCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottles, @NonNull ConstraintLayout bottlesContainer,
      @NonNull TextView level, @NonNull TextView storageText) {
    this.rootView = rootView;
    this.bottles = bottles;
    this.bottlesContainer = bottlesContainer;
    this.level = level;
    this.storageText = storageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShowBottlesInCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShowBottlesInCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from the parent's
    // type. The addView below then attaches it, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_show_bottles_in_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShowBottlesInCellarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place. For example,
    // if only storageText is absent, three lookups succeed and the message names storageText.
    missingId: {
      id = R.id.bottles;
      RelativeLayout bottles = ViewBindings.findChildViewById(rootView, id);
      if (bottles == null) {
        break missingId;
      }

      id = R.id.bottlesContainer;
      ConstraintLayout bottlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottlesContainer == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.storageText;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout or this line throws ClassCastException.
      return new ListItemShowBottlesInCellarBinding((ConstraintLayout) rootView, bottles,
          bottlesContainer, level, storageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
