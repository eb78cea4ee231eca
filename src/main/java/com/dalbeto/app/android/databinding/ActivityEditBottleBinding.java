/*
 * Binds the views of R.layout.activity_edit_bottle, including the picture controls, the price,
 * comment and size inputs, and a nested loading binding, to final fields. inflate creates the
 * layout and sends its root to bind. bind finds each view under that root in a fixed order, wraps
 * the loader view in DalbetoFullScreenLoadingBinding, and only then calls the private constructor.
 * A missing view stops bind with a NullPointerException carrying that view's resource name, so a
 * partly filled binding is never returned.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivityEditBottleBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. The cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottlePicture;

  @NonNull
  public final Button bottlePictureButton;

  /**
   * A ConstraintLayout inside the root, separate from rootView, and found by its own id like any
   * other child.
   */
  @NonNull
  public final ConstraintLayout bottlePictureContainer;

  @NonNull
  public final ImageButton bottlePictureDeleteButton;

  @NonNull
  public final TextInputLayout buyingPrice;

  @NonNull
  public final TextInputLayout comment;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * A nested binding rather than a view. Its inner views were checked by
   * DalbetoFullScreenLoadingBinding.bind before this object was built.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextInputLayout realPrice;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * findChildViewById returns a generic type that is cast at the assignment in bind, so a view
   * with id size of another class fails there with ClassCastException.
   */
  @NonNull
  public final AddSubstractInputText size;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityEditBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottlePicture, @NonNull Button bottlePictureButton,
      @NonNull ConstraintLayout bottlePictureContainer,
      @NonNull ImageButton bottlePictureDeleteButton, @NonNull TextInputLayout buyingPrice,
      @NonNull TextInputLayout comment, @NonNull SimpleDalbetoHeader header,
      @NonNull DalbetoFullScreenLoadingBinding loader, @NonNull TextInputLayout realPrice,
      @NonNull MaterialButton saveButton, @NonNull AddSubstractInputText size) {
    this.rootView = rootView;
    this.bottlePicture = bottlePicture;
    this.bottlePictureButton = bottlePictureButton;
    this.bottlePictureContainer = bottlePictureContainer;
    this.bottlePictureDeleteButton = bottlePictureDeleteButton;
    this.buyingPrice = buyingPrice;
    this.comment = comment;
    this.header = header;
    this.loader = loader;
    this.realPrice = realPrice;
    this.saveButton = saveButton;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's root rather than parent. parent is passed
    // only so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_edit_bottle, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBottleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with bottlePicture found and bottlePictureButton missing, the break leaves id as
    // R.id.bottlePictureButton, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bottlePicture;
      ImageView bottlePicture = ViewBindings.findChildViewById(rootView, id);
      if (bottlePicture == null) {
        break missingId;
      }

      id = R.id.bottlePictureButton;
      Button bottlePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (bottlePictureButton == null) {
        break missingId;
      }

      id = R.id.bottlePictureContainer;
      ConstraintLayout bottlePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottlePictureContainer == null) {
        break missingId;
      }

      id = R.id.bottlePictureDeleteButton;
      ImageButton bottlePictureDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (bottlePictureDeleteButton == null) {
        break missingId;
      }

      id = R.id.buyingPrice;
      TextInputLayout buyingPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyingPrice == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A fault inside the loader's own views
      // is therefore reported ahead of a missing realPrice, saveButton or size.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.realPrice;
      TextInputLayout realPrice = ViewBindings.findChildViewById(rootView, id);
      if (realPrice == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.size;
      AddSubstractInputText size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityEditBottleBinding((ConstraintLayout) rootView, bottlePicture,
          bottlePictureButton, bottlePictureContainer, bottlePictureDeleteButton, buyingPrice,
          comment, header, binding_loader, realPrice, saveButton, size);
    }
    // Turns the integer id into a name of the form package:id/bottlePictureButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
