/*
 * Binds the views of the fragment_confirm_add_connected_cellar layout to typed final fields. The
 * inflate overloads build the tree and pass its root to bind. bind finds eight child views by id
 * in a fixed order before calling the private constructor, so an instance exists only once every
 * view is present. The first missing id ends bind with a NullPointerException naming it, and the
 * root must be a ScrollView because bind casts to that class.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

public final class FragmentConfirmAddConnectedCellarBinding implements ViewBinding {
  /**
   * Layout root, typed ScrollView because bind casts to it; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText cellarBuyAt;

  @NonNull
  public final TextInputLayout cellarBuyAtContainer;

  /**
   * Unlike the reference-confirmation binding, only the TextInputLayout for the name is bound
   * here, with no separate edit-text field.
   */
  @NonNull
  public final TextInputLayout cellarName;

  @NonNull
  public final ImageView cellarPicture;

  @NonNull
  public final Button createCellarButton;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView modes;

  @NonNull
  public final TextView modesTitle;

  /**
   * Private so that only bind, after checking every lookup, can create an instance; all arguments
   * are therefore non-null.
   */
  private FragmentConfirmAddConnectedCellarBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText cellarBuyAt, @NonNull TextInputLayout cellarBuyAtContainer,
      @NonNull TextInputLayout cellarName, @NonNull ImageView cellarPicture,
      @NonNull Button createCellarButton, @NonNull ProgressBar loader, @NonNull RecyclerView modes,
      @NonNull TextView modesTitle) {
    this.rootView = rootView;
    this.cellarBuyAt = cellarBuyAt;
    this.cellarBuyAtContainer = cellarBuyAtContainer;
    this.cellarName = cellarName;
    this.cellarPicture = cellarPicture;
    this.createCellarButton = createCellarButton;
    this.loader = loader;
    this.modes = modes;
    this.modesTitle = modesTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmAddConnectedCellarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAddConnectedCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind needs;
    // parent is still passed so the root receives layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_confirm_add_connected_cellar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAddConnectedCellarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves the id of the first absent
      // view, e.g. if createCellarButton and modesTitle are both absent, the message names
      // createCellarButton.
      id = R.id.cellarBuyAt;
      TextInputEditText cellarBuyAt = ViewBindings.findChildViewById(rootView, id);
      if (cellarBuyAt == null) {
        break missingId;
      }

      id = R.id.cellarBuyAtContainer;
      TextInputLayout cellarBuyAtContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellarBuyAtContainer == null) {
        break missingId;
      }

      id = R.id.cellarName;
      TextInputLayout cellarName = ViewBindings.findChildViewById(rootView, id);
      if (cellarName == null) {
        break missingId;
      }

      id = R.id.cellarPicture;
      ImageView cellarPicture = ViewBindings.findChildViewById(rootView, id);
      if (cellarPicture == null) {
        break missingId;
      }

      id = R.id.createCellarButton;
      Button createCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (createCellarButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.modes;
      RecyclerView modes = ViewBindings.findChildViewById(rootView, id);
      if (modes == null) {
        break missingId;
      }

      id = R.id.modesTitle;
      TextView modesTitle = ViewBindings.findChildViewById(rootView, id);
      if (modesTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a ScrollView.
      return new FragmentConfirmAddConnectedCellarBinding((ScrollView) rootView, cellarBuyAt,
          cellarBuyAtContainer, cellarName, cellarPicture, createCellarButton, loader, modes,
          modesTitle);
    }
    // Converts the numeric id to its package:type/entry resource name for the message, e.g. one
    // ending in id/modesTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
