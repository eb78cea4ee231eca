/*
 * Binds the list_item_cellar_reference row, a RelativeLayout root with three image views and one
 * text view, to typed fields. The inflate overloads inflate the row and delegate to bind, which
 * can also be called on an existing root. bind resolves each child id in a fixed order and builds
 * the binding only when all are present, so a built instance always has every field set.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemCellarReferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ecellarTag and tuyaTag are both required: bind fails if either is absent from the layout,
   * whatever their visibility later.
   */
  @NonNull
  public final ImageView ecellarTag;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView tuyaTag;

  private ListItemCellarReferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ecellarTag, @NonNull ImageView imageView, @NonNull TextView nameTextView,
      @NonNull ImageView tuyaTag) {
    this.rootView = rootView;
    this.ecellarTag = ecellarTag;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.tuyaTag = tuyaTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCellarReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and its root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCellarReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root for bind; a null parent
    // with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.list_item_cellar_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCellarReferenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so a break leaves id naming the first missing view.
    // Example: if only tuyaTag is missing, the first three lookups pass and the message names
    // R.id.tuyaTag.
    missingId: {
      id = R.id.ecellarTag;
      ImageView ecellarTag = ViewBindings.findChildViewById(rootView, id);
      if (ecellarTag == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.tuyaTag;
      ImageView tuyaTag = ViewBindings.findChildViewById(rootView, id);
      if (tuyaTag == null) {
        break missingId;
      }

      // The cast needs the row's root to be a RelativeLayout; any other root throws a
      // ClassCastException.
      return new ListItemCellarReferenceBinding((RelativeLayout) rootView, ecellarTag, imageView,
          nameTextView, tuyaTag);
    }
    // Only reached through a break, converting the saved id to its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
