/*
 * Binds the dialog_show_cellar_identifier layout to a positive button, an identifier TextView and
 * a qrcode ImageView. Both inflate overloads end in bind. bind checks the three ids in that order
 * and either returns a binding holding all of them or throws naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

/**
 * Instances are created only in bind, after every lookup succeeds, so fields are never null.
 */
public final class DialogShowCellarIdentifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDalbetoPositiveButton;

  @NonNull
  public final TextView identifier;

  /**
   * Typed only as ImageView; this class puts no image in it.
   */
  @NonNull
  public final ImageView qrcode;

  private DialogShowCellarIdentifierBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogDalbetoPositiveButton, @NonNull TextView identifier,
      @NonNull ImageView qrcode) {
    this.rootView = rootView;
    this.dialogDalbetoPositiveButton = dialogDalbetoPositiveButton;
    this.identifier = identifier;
    this.qrcode = qrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowCellarIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowCellarIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params for the root; attaching happens in the branch
    // below.
    View root = inflater.inflate(R.layout.dialog_show_cellar_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowCellarIdentifierBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialogDalbetoPositiveButton;
      MaterialButton dialogDalbetoPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDalbetoPositiveButton == null) {
        break missingId;
      }

      id = R.id.identifier;
      TextView identifier = ViewBindings.findChildViewById(rootView, id);
      if (identifier == null) {
        break missingId;
      }

      id = R.id.qrcode;
      // Checked last, so it is looked up only after the button and identifier were both found.
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching getRoot's return type.
      return new DialogShowCellarIdentifierBinding((LinearLayout) rootView,
          dialogDalbetoPositiveButton, identifier, qrcode);
    }
    // Resolves the id of the lookup that broke out into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
