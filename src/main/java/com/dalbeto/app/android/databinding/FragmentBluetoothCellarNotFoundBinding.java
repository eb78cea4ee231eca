/*
 * Binds the five required views of R.layout.fragment_bluetooth_cellar_not_found, cancel and retry
 * MaterialButtons plus three TextViews, under a ScrollView root. inflate builds the tree and calls
 * bind. bind resolves cancelButton, retryButton, stepEcellarV2BleCellarNotFound, subtitleTextView
 * and title in that order and throws a NullPointerException naming the first one absent; otherwise
 * it hands all five to the private constructor.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

@SuppressWarnings("all")
public final class FragmentBluetoothCellarNotFoundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * A TextView held like subtitleTextView and title; its id is the third one looked up in bind.
   */
  @NonNull
  public final TextView stepEcellarV2BleCellarNotFound;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView title;

  private FragmentBluetoothCellarNotFoundBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton retryButton,
      @NonNull TextView stepEcellarV2BleCellarNotFound, @NonNull TextView subtitleTextView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.stepEcellarV2BleCellarNotFound = stepEcellarV2BleCellarNotFound;
    this.subtitleTextView = subtitleTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothCellarNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothCellarNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned root is the layout root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bluetooth_cellar_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be this layout's ScrollView root; bind searches only beneath it and casts
   * it at the end.
   */
  @NonNull
  public static FragmentBluetoothCellarNotFoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides the message: with retryButton and title both absent, the lookups stop
      // at retryButton and never reach title.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.stepEcellarV2BleCellarNotFound;
      TextView stepEcellarV2BleCellarNotFound = ViewBindings.findChildViewById(rootView, id);
      if (stepEcellarV2BleCellarNotFound == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Three of them are TextViews, so swapping them
      // would still compile.
      return new FragmentBluetoothCellarNotFoundBinding((ScrollView) rootView, cancelButton,
          retryButton, stepEcellarV2BleCellarNotFound, subtitleTextView, title);
    }
    // id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
