/*
 * Binds the dialog_outdated_cgu layout to its three MaterialButton children, acceptAll, reject and
 * viewCgu, plus the LinearLayout root. Both inflate overloads end in bind, which checks the ids in
 * that order. The private constructor runs only once every lookup returns a view, so the public
 * final fields are never null.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

public final class DialogOutdatedCguBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptAll;

  @NonNull
  public final MaterialButton reject;

  @NonNull
  public final MaterialButton viewCgu;

  private DialogOutdatedCguBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton acceptAll, @NonNull MaterialButton reject,
      @NonNull MaterialButton viewCgu) {
    this.rootView = rootView;
    this.acceptAll = acceptAll;
    this.reject = reject;
    this.viewCgu = viewCgu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutdatedCguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutdatedCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is offered for layout params only; attachToRoot false keeps the returned view as
    // the layout root that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_outdated_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutdatedCguBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing one: a missing viewCgu
    // after acceptAll and reject resolve yields R.id.viewCgu.
    missingId: {
      id = R.id.acceptAll;
      MaterialButton acceptAll = ViewBindings.findChildViewById(rootView, id);
      if (acceptAll == null) {
        break missingId;
      }

      id = R.id.reject;
      MaterialButton reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.viewCgu;
      MaterialButton viewCgu = ViewBindings.findChildViewById(rootView, id);
      if (viewCgu == null) {
        break missingId;
      }

      return new DialogOutdatedCguBinding((LinearLayout) rootView, acceptAll, reject, viewCgu);
    }
    // Turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
