/*
 * Binds the activity_show_bottles_in_cellar layout: a ConstraintLayout root with a
 * SimpleDalbetoHeader, a cellar RecyclerView, two shelf Buttons, a LinearLayout side switch
 * container and a nested loader binding. bind looks each one up by id in the order
 * backShelfButton, cellar, frontShelfButton, header, loader, sideSwitchContainer. The first
 * missing id becomes a NullPointerException, and the private constructor runs only when all are
 * present.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

/**
 * Shares most of its ids with ActivitySelectDrunkBottleBinding but has no placingBottleLeft, uses
 * SimpleDalbetoHeader and has a ConstraintLayout root.
 */
public final class ActivityShowBottlesInCellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backShelfButton;

  @NonNull
  public final RecyclerView cellar;

  @NonNull
  public final Button frontShelfButton;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * Holds the nested binding built from the view under R.id.loader, not that view itself.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final LinearLayout sideSwitchContainer;

  private ActivityShowBottlesInCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backShelfButton, @NonNull RecyclerView cellar, @NonNull Button frontShelfButton,
      @NonNull SimpleDalbetoHeader header, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull LinearLayout sideSwitchContainer) {
    this.rootView = rootView;
    this.backShelfButton = backShelfButton;
    this.cellar = cellar;
    this.frontShelfButton = frontShelfButton;
    this.header = header;
    this.loader = loader;
    this.sideSwitchContainer = sideSwitchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowBottlesInCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowBottlesInCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true the root is added
    // below, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_show_bottles_in_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowBottlesInCellarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backShelfButton;
      Button backShelfButton = ViewBindings.findChildViewById(rootView, id);
      if (backShelfButton == null) {
        break missingId;
      }

      id = R.id.cellar;
      RecyclerView cellar = ViewBindings.findChildViewById(rootView, id);
      if (cellar == null) {
        break missingId;
      }

      id = R.id.frontShelfButton;
      Button frontShelfButton = ViewBindings.findChildViewById(rootView, id);
      if (frontShelfButton == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs before sideSwitchContainer is checked, so any failure inside it comes
      // first.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.sideSwitchContainer;
      LinearLayout sideSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideSwitchContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all the
      // lookups have passed.
      return new ActivityShowBottlesInCellarBinding((ConstraintLayout) rootView, backShelfButton,
          cellar, frontShelfButton, header, binding_loader, sideSwitchContainer);
    }
    // Only the first missing id in lookup order is reported, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
