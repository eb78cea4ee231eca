/*
 * Binds the dialog_move_bottle_tips layout to typed references: an ImageView, a MaterialButton, a
 * TextView and a NestedScrollView, held with the LinearLayout root. inflate builds the tree and
 * passes it to bind, which resolves all four ids beneath the root in field order. Because each
 * lookup goes by id, description and cellarPicture are reached directly, whatever their nesting
 * relative to scrollView.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

public final class DialogMoveBottleTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cellarPicture;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogMoveBottleTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cellarPicture, @NonNull MaterialButton confirmButton,
      @NonNull TextView description, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cellarPicture = cellarPicture;
    this.confirmButton = confirmButton;
    this.description = description;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoveBottleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoveBottleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the flag passed in decides only
    // whether addView runs afterwards.
    View root = inflater.inflate(R.layout.dialog_move_bottle_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoveBottleTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With cellarPicture, confirmButton and description found but scrollView absent, id ends as
    // R.id.scrollView, the exception names it, and no binding is created.
    missingId: {
      id = R.id.cellarPicture;
      ImageView cellarPicture = ViewBindings.findChildViewById(rootView, id);
      if (cellarPicture == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Checked only at runtime: a top element other than LinearLayout throws ClassCastException
      // here, after all lookups pass.
      return new DialogMoveBottleTipsBinding((LinearLayout) rootView, cellarPicture, confirmButton,
          description, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
