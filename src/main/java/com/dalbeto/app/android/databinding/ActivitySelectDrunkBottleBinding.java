/*
 * Binds the activity_select_drunk_bottle layout to typed fields in the same way as the other
 * bindings here. inflate creates the view tree, and bind looks up each required child by id in a
 * fixed order, throwing a NullPointerException that names the first one missing. Its root is a
 * RelativeLayout, so getRoot and the cast in bind use that type. The loader child is wrapped in a
 * nested DalbetoFullScreenLoadingBinding, and the header is a DalbetoHeader rather than the
 * SimpleDalbetoHeader used by the search and cellar bindings.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader;

public final class ActivitySelectDrunkBottleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * backShelfButton, frontShelfButton and sideSwitchContainer use the same ids and view types as
   * in ActivityShowBottlesInCellarBinding.
   */
  @NonNull
  public final Button backShelfButton;

  @NonNull
  public final RecyclerView cellar;

  @NonNull
  public final Button frontShelfButton;

  @NonNull
  public final DalbetoHeader header;

  /**
   * Holds the nested binding built from the view under R.id.loader, not that view itself.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextView placingBottleLeft;

  @NonNull
  public final LinearLayout sideSwitchContainer;

  private ActivitySelectDrunkBottleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backShelfButton, @NonNull RecyclerView cellar, @NonNull Button frontShelfButton,
      @NonNull DalbetoHeader header, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull TextView placingBottleLeft, @NonNull LinearLayout sideSwitchContainer) {
    this.rootView = rootView;
    this.backShelfButton = backShelfButton;
    this.cellar = cellar;
    this.frontShelfButton = frontShelfButton;
    this.header = header;
    this.loader = loader;
    this.placingBottleLeft = placingBottleLeft;
    this.sideSwitchContainer = sideSwitchContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDrunkBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDrunkBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout parameters; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_drunk_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDrunkBottleBinding bind(@NonNull View rootView) {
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
      DalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Any failure inside the nested bind happens before placingBottleLeft and
      // sideSwitchContainer are checked.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.placingBottleLeft;
      TextView placingBottleLeft = ViewBindings.findChildViewById(rootView, id);
      if (placingBottleLeft == null) {
        break missingId;
      }

      id = R.id.sideSwitchContainer;
      LinearLayout sideSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideSwitchContainer == null) {
        break missingId;
      }

      // A root that passes every lookup but is not a RelativeLayout throws ClassCastException
      // here.
      return new ActivitySelectDrunkBottleBinding((RelativeLayout) rootView, backShelfButton, cellar,
          frontShelfButton, header, binding_loader, placingBottleLeft, sideSwitchContainer);
    }
    // Only the first missing id in lookup order is named, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
