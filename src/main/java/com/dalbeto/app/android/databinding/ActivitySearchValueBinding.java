/*
 * Binds the value search layout: a header, a search input, clear and validate buttons, a result
 * list, and a loading overlay wrapped in a nested DalbetoFullScreenLoadingBinding. inflate builds
 * the view tree and passes its root to bind, which resolves the six IDs in alphabetical order.
 * bind builds the binding only if every view is found. The loader is looked up as a plain View and
 * converted through the nested binding's bind, so callers use the loader field as a binding rather
 * than as a view.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivitySearchValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * A nested binding rather than a view, created in bind from the view with ID R.id.loader.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextInputLayout searchInput;

  @NonNull
  public final MaterialButton validateButton;

  /**
   * Private, so instances are made only in bind after every lookup succeeded.
   */
  private ActivitySearchValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clearButton, @NonNull SimpleDalbetoHeader header,
      @NonNull DalbetoFullScreenLoadingBinding loader, @NonNull RecyclerView resultList,
      @NonNull TextInputLayout searchInput, @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.header = header;
    this.loader = loader;
    this.resultList = resultList;
    this.searchInput = searchInput;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root, not the parent. A non-null parent
    // still supplies layout params, and attaching by addView afterwards requires one.
    View root = inflater.inflate(R.layout.activity_search_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchValueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so breaking out reports precisely the view that was
    // missing.
    missingId: {
      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Typed as View because only the nested binding built from it is stored.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs before resultList, searchInput and validateButton are checked. An exception from this
      // nested bind leaves the method directly, bypassing the missing-ID message.
      DalbetoFullScreenLoadingBinding loaderBinding = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException here.
      return new ActivitySearchValueBinding((ConstraintLayout) rootView, clearButton, header,
          loaderBinding, resultList, searchInput, validateButton);
    }
    // If clearButton is missing, nothing else is looked up and the message is "Missing required
    // view with ID: <package>:id/clearButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
