/*
 * Binds the dialog_show_bottle_position layout to one positive button and four text views: shelf,
 * shelfX, shelfY and shelfZ. Inflation goes through bind, which looks up the five ids one by one.
 * It stops at the first missing view and reports its resource name in a NullPointerException.
 * Every field is final and, once bind returns, non-null.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

/**
 * Built only by bind through the private constructor, so an instance always carries all five
 * views.
 */
public final class DialogShowBottlePositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDalbetoPositiveButton;

  /**
   * Holds a view reference only; this class sets no text on it.
   */
  @NonNull
  public final TextView shelf;

  /**
   * shelfX, shelfY and shelfZ are separate required TextViews, and each must exist in the layout
   * under its own id.
   */
  @NonNull
  public final TextView shelfX;

  @NonNull
  public final TextView shelfY;

  @NonNull
  public final TextView shelfZ;

  private DialogShowBottlePositionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogDalbetoPositiveButton, @NonNull TextView shelf,
      @NonNull TextView shelfX, @NonNull TextView shelfY, @NonNull TextView shelfZ) {
    this.rootView = rootView;
    this.dialogDalbetoPositiveButton = dialogDalbetoPositiveButton;
    this.shelf = shelf;
    this.shelfX = shelfX;
    this.shelfY = shelfY;
    this.shelfZ = shelfZ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowBottlePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowBottlePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is attached at most once, by the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_bottle_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowBottlePositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialogDalbetoPositiveButton;
      MaterialButton dialogDalbetoPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDalbetoPositiveButton == null) {
        break missingId;
      }

      id = R.id.shelf;
      TextView shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      id = R.id.shelfX;
      TextView shelfX = ViewBindings.findChildViewById(rootView, id);
      if (shelfX == null) {
        break missingId;
      }

      id = R.id.shelfY;
      TextView shelfY = ViewBindings.findChildViewById(rootView, id);
      if (shelfY == null) {
        break missingId;
      }

      // Example: in a layout holding everything but shelfZ, four lookups succeed, this one returns
      // null, and the message names shelfZ.
      id = R.id.shelfZ;
      TextView shelfZ = ViewBindings.findChildViewById(rootView, id);
      if (shelfZ == null) {
        break missingId;
      }

      // Arguments follow constructor order, which matters because the four TextViews share a type
      // and a mix-up would not be caught by the compiler.
      return new DialogShowBottlePositionBinding((LinearLayout) rootView,
          dialogDalbetoPositiveButton, shelf, shelfX, shelfY, shelfZ);
    }
    // id is the last one assigned before the break, that is, the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
