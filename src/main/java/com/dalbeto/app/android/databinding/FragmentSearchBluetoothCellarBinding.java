/*
 * Binds the device search layout's nine child views to typed fields: a cancel button, a nested
 * ConstraintLayout, an icon, an included loader, a RecyclerView, the custom RippleBackground and
 * three text views. inflate creates the tree and passes its root to bind. bind searches the ids in
 * a fixed order and either builds the binding or throws NullPointerException naming the first
 * absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.RippleBackground;

public final class FragmentSearchBluetoothCellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A ConstraintLayout found among the root's children, so it is a separate object from rootView
   * even though both share the type.
   */
  @NonNull
  public final ConstraintLayout devicesFound;

  @NonNull
  public final ImageView icon;

  /**
   * The included loading layout's own binding, produced by nesting its bind call, rather than the
   * raw included view.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final RecyclerView recyclerViewDevicesFound;

  /**
   * Only the reference is held; nothing in this binding starts or stops the view.
   */
  @NonNull
  public final RippleBackground rippleAnimation;

  @NonNull
  public final TextView stepEcellarV2SearchBleCellar;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, after all nine child lookups have succeeded.
   */
  private FragmentSearchBluetoothCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout devicesFound,
      @NonNull ImageView icon, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull RecyclerView recyclerViewDevicesFound, @NonNull RippleBackground rippleAnimation,
      @NonNull TextView stepEcellarV2SearchBleCellar, @NonNull TextView subtitleTextView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.devicesFound = devicesFound;
    this.icon = icon;
    this.loader = loader;
    this.recyclerViewDevicesFound = recyclerViewDevicesFound;
    this.rippleAnimation = rippleAnimation;
    this.stepEcellarV2SearchBleCellar = stepEcellarV2SearchBleCellar;
    this.subtitleTextView = subtitleTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBluetoothCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBluetoothCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params without attaching the root. Attachment is
    // left to addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_search_bluetooth_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBluetoothCellarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.devicesFound;
      // The search covers the root's children, so devicesFound must be a descendant of the root,
      // not the root itself.
      ConstraintLayout devicesFound = ViewBindings.findChildViewById(rootView, id);
      if (devicesFound == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loader;
      // An included layout is found as a plain View first; if it exists, it is passed to the
      // nested binding's bind on the next line.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.recyclerViewDevicesFound;
      RecyclerView recyclerViewDevicesFound = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevicesFound == null) {
        break missingId;
      }

      id = R.id.rippleAnimation;
      RippleBackground rippleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rippleAnimation == null) {
        break missingId;
      }

      id = R.id.stepEcellarV2SearchBleCellar;
      TextView stepEcellarV2SearchBleCellar = ViewBindings.findChildViewById(rootView, id);
      if (stepEcellarV2SearchBleCellar == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSearchBluetoothCellarBinding((ConstraintLayout) rootView, cancelButton,
          devicesFound, icon, binding_loader, recyclerViewDevicesFound, rippleAnimation,
          stepEcellarV2SearchBleCellar, subtitleTextView, title);
    }
    // Since id was set just before the failed lookup, the message names that view, such as
    // "<package>:id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
