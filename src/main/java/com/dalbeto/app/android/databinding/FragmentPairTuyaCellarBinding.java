/*
 * Binds this pairing screen's layout to typed fields: a connect button, two TextInputLayout
 * fields, a LinearLayout form, three text views and an included loader. inflate builds the view
 * tree and hands its root to bind, and a caller holding an existing root can call bind directly.
 * bind searches the ids in a fixed order and wraps the loader in its own binding. It then either
 * constructs the instance or throws NullPointerException naming the first absent id.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

public final class FragmentPairTuyaCellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout ssid;

  @NonNull
  public final TextView stepEcellarV2PairTuyaCellar;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wifiForm;

  /**
   * Private, so every instance comes from bind, and only after all eight child views have been
   * found.
   */
  private FragmentPairTuyaCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectButton, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull TextInputLayout password, @NonNull TextInputLayout ssid,
      @NonNull TextView stepEcellarV2PairTuyaCellar, @NonNull TextView subtitleTextView,
      @NonNull TextView title, @NonNull LinearLayout wifiForm) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.loader = loader;
    this.password = password;
    this.ssid = ssid;
    this.stepEcellarV2PairTuyaCellar = stepEcellarV2PairTuyaCellar;
    this.subtitleTextView = subtitleTextView;
    this.title = title;
    this.wifiForm = wifiForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairTuyaCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairTuyaCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToParent is handled
    // by the explicit addView below. A true flag with a null parent therefore fails at addView,
    // before bind runs.
    View root = inflater.inflate(R.layout.fragment_pair_tuya_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairTuyaCellarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both password and title are absent, id is
      // R.id.password at the break and the exception names password only.
      id = R.id.connect_button;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.loader;
      // The loader id marks an included layout, so it is found as a plain View and handed to its
      // own binding class's bind. The field then stores that nested binding, not the view.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextInputLayout ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.stepEcellarV2PairTuyaCellar;
      TextView stepEcellarV2PairTuyaCellar = ViewBindings.findChildViewById(rootView, id);
      if (stepEcellarV2PairTuyaCellar == null) {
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

      id = R.id.wifiForm;
      LinearLayout wifiForm = ViewBindings.findChildViewById(rootView, id);
      if (wifiForm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view NullPointerException, if the
      // layout's root is not a ConstraintLayout.
      return new FragmentPairTuyaCellarBinding((ConstraintLayout) rootView, connectButton,
          binding_loader, password, ssid, stepEcellarV2PairTuyaCellar, subtitleTextView, title,
          wifiForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
