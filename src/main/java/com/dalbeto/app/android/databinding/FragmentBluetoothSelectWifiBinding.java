/*
 * Connects the fragment_bluetooth_select_wifi layout to typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child view by
 * ID and passes them, with the root, to the private constructor. An instance exists only when
 * every lookup succeeded, so its public fields are non-null from then on, and callers reach the
 * tree through getRoot().
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

public final class FragmentBluetoothSelectWifiBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot(), which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final TextView stepEcellarV2SelectWifi;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleAndSubtitleLayout;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentBluetoothSelectWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvWifi, @NonNull TextView stepEcellarV2SelectWifi,
      @NonNull TextView subtitleTextView, @NonNull TextView title,
      @NonNull LinearLayout titleAndSubtitleLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loader = loader;
    this.rvWifi = rvWifi;
    this.stepEcellarV2SelectWifi = stepEcellarV2SelectWifi;
    this.subtitleTextView = subtitleTextView;
    this.title = title;
    this.titleAndSubtitleLayout = titleAndSubtitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout_ attributes; use the
    // three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so it only supplies LayoutParams.
    // Attaching is left to the addView below, so bind always gets the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_bluetooth_select_wifi, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothSelectWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id holding the first
    // missing view in field order. For example, if loader is absent the checks stop there and the
    // message names loader, even if later views are absent too.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvWifi;
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      id = R.id.stepEcellarV2SelectWifi;
      TextView stepEcellarV2SelectWifi = ViewBindings.findChildViewById(rootView, id);
      if (stepEcellarV2SelectWifi == null) {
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

      id = R.id.titleAndSubtitleLayout;
      LinearLayout titleAndSubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new FragmentBluetoothSelectWifiBinding((ConstraintLayout) rootView, cancelButton,
          loader, rvWifi, stepEcellarV2SelectWifi, subtitleTextView, title, titleAndSubtitleLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
