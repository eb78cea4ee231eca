/*
 * Inflates the bottle placing layout and exposes its eight required child views as final public
 * fields: a RecyclerView named cellar, a DalbetoHeader, two shelf buttons, a side switch
 * container, a help text, a placing-left text and a validate button. inflate builds the view tree
 * and passes its root to bind, which checks the IDs in alphabetical field order. The binding is
 * constructed only once all eight are found. A missing view stops the lookup and raises an
 * exception naming that ID, so a layout edit that drops or renames one of these IDs shows up at
 * the bind call rather than later in screen code.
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

public final class ActivityPlacingBottleBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backShelfButton;

  @NonNull
  public final RecyclerView cellar;

  @NonNull
  public final Button frontShelfButton;

  @NonNull
  public final DalbetoHeader header;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView placingBottleLeft;

  @NonNull
  public final LinearLayout sideSwitchContainer;

  @NonNull
  public final Button validateButton;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityPlacingBottleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backShelfButton, @NonNull RecyclerView cellar,
      @NonNull Button frontShelfButton, @NonNull DalbetoHeader header,
      @NonNull TextView helpButton, @NonNull TextView placingBottleLeft,
      @NonNull LinearLayout sideSwitchContainer, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.backShelfButton = backShelfButton;
    this.cellar = cellar;
    this.frontShelfButton = frontShelfButton;
    this.header = header;
    this.helpButton = helpButton;
    this.placingBottleLeft = placingBottleLeft;
    this.sideSwitchContainer = sideSwitchContainer;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacingBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacingBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, while a non-null parent still
    // supplies layout params. When attachToParent is true, the root is added by hand afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_placing_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacingBottleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it on the view that failed, and the
    // remaining lookups and the constructor are skipped.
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
      // The generic lookup is assigned to DalbetoHeader, so a view with this ID but of another
      // class fails here with ClassCastException rather than returning null.
      DalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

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

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type getRoot declares; a layout with another root
      // type fails here.
      return new ActivityPlacingBottleBinding((RelativeLayout) rootView, backShelfButton, cellar,
          frontShelfButton, header, helpButton, placingBottleLeft, sideSwitchContainer,
          validateButton);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if cellar is missing
    // while backShelfButton was found, the message is "Missing required view with ID:
    // <package>:id/cellar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
