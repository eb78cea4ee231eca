/*
 * Binds the activity_cgu layout: inflate builds the tree, and bind looks up header and
 * termsTextView by id and wraps them with the ConstraintLayout root, or throws a
 * NullPointerException naming the first absent one.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivityCguBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so this is set only when the layout's
   * root is of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final TextView termsTextView;

  private ActivityCguBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDalbetoHeader header,
      @NonNull TextView termsTextView) {
    this.rootView = rootView;
    this.header = header;
    this.termsTextView = termsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCguBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // header is checked before termsTextView, so when both are absent the error names header.
      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.termsTextView;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      return new ActivityCguBinding((ConstraintLayout) rootView, header, termsTextView);
    }
    // Reached only through a break, when id still holds the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
