/*
 * Binds one cellar row of a list: two text views for the cellar's id and name and one image view,
 * all under a ConstraintLayout root. Both inflate overloads finish in bind, so every instance,
 * however it was created, has passed the same presence checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemTuyaCellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellarId;

  @NonNull
  public final TextView cellarName;

  @NonNull
  public final ImageView imageView8;

  private ListItemTuyaCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellarId, @NonNull TextView cellarName, @NonNull ImageView imageView8) {
    this.rootView = rootView;
    this.cellarId = cellarId;
    this.cellarName = cellarName;
    this.imageView8 = imageView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTuyaCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTuyaCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attachment is done separately by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_tuya_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTuyaCellarBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves the failing id in id, and the method never returns a partly
    // filled binding. If cellarName alone is absent, cellarId is found and then discarded.
    missingId: {
      id = R.id.cellarId;
      TextView cellarId = ViewBindings.findChildViewById(rootView, id);
      if (cellarId == null) {
        break missingId;
      }

      id = R.id.cellarName;
      TextView cellarName = ViewBindings.findChildViewById(rootView, id);
      if (cellarName == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      return new ListItemTuyaCellarBinding((ConstraintLayout) rootView, cellarId, cellarName,
          imageView8);
    }
    // The message uses the resource name rather than the raw integer, so it reads in
    // package:id/entryName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
