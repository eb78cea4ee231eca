/*
 * Binds the views of R.layout.activity_edit_cellar to public final fields. These include text
 * inputs paired with their layouts, the id plate picture controls, a save button and a nested
 * loading binding. inflate creates the layout and passes its root to bind, which looks up each
 * view under the root in a fixed order. bind throws a NullPointerException naming the first absent
 * id, so the private constructor only ever receives a full set of views.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivityEditCellarBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, not through cellarBuyAtContainer, so the two must each exist in the
   * layout.
   */
  @NonNull
  public final TextInputEditText cellarBuyAt;

  @NonNull
  public final TextInputLayout cellarBuyAtContainer;

  @NonNull
  public final TextInputLayout cellarName;

  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final Button idPlateButton;

  @NonNull
  public final ImageButton idPlateDeleteButton;

  @NonNull
  public final ImageView idPlatePicture;

  /**
   * A DalbetoFullScreenLoadingBinding wrapped around the child with id loader, not a view itself.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout platePictureContainer;

  @NonNull
  public final MaterialButton saveCellarButton;

  @NonNull
  public final TextInputLayout serialNumber;

  /**
   * Looked up by its own id, separately from the serialNumber layout that wraps it.
   */
  @NonNull
  public final TextInputEditText serialNumberInput;

  /**
   * Called only from bind once all twelve lookups have succeeded.
   */
  private ActivityEditCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText cellarBuyAt, @NonNull TextInputLayout cellarBuyAtContainer,
      @NonNull TextInputLayout cellarName, @NonNull SimpleDalbetoHeader header,
      @NonNull Button idPlateButton, @NonNull ImageButton idPlateDeleteButton,
      @NonNull ImageView idPlatePicture, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull ConstraintLayout platePictureContainer, @NonNull MaterialButton saveCellarButton,
      @NonNull TextInputLayout serialNumber, @NonNull TextInputEditText serialNumberInput) {
    this.rootView = rootView;
    this.cellarBuyAt = cellarBuyAt;
    this.cellarBuyAtContainer = cellarBuyAtContainer;
    this.cellarName = cellarName;
    this.header = header;
    this.idPlateButton = idPlateButton;
    this.idPlateDeleteButton = idPlateDeleteButton;
    this.idPlatePicture = idPlatePicture;
    this.loader = loader;
    this.platePictureContainer = platePictureContainer;
    this.saveCellarButton = saveCellarButton;
    this.serialNumber = serialNumber;
    this.serialNumberInput = serialNumberInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCellarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the layout's root, not parent, comes back for bind. parent is passed
    // only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_edit_cellar, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must contain every id below and, for the final cast, be a ConstraintLayout.
   */
  @NonNull
  public static ActivityEditCellarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if cellarBuyAt, cellarBuyAtContainer and cellarName are found but header is
    // missing, id is R.id.header when the break runs, and the lookups after it never happen.
    missingId: {
      // cellarBuyAt is checked before its container. The order only decides which id gets reported
      // when several views are missing.
      id = R.id.cellarBuyAt;
      TextInputEditText cellarBuyAt = ViewBindings.findChildViewById(rootView, id);
      if (cellarBuyAt == null) {
        break missingId;
      }

      id = R.id.cellarBuyAtContainer;
      TextInputLayout cellarBuyAtContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellarBuyAtContainer == null) {
        break missingId;
      }

      id = R.id.cellarName;
      TextInputLayout cellarName = ViewBindings.findChildViewById(rootView, id);
      if (cellarName == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.idPlateButton;
      Button idPlateButton = ViewBindings.findChildViewById(rootView, id);
      if (idPlateButton == null) {
        break missingId;
      }

      id = R.id.idPlateDeleteButton;
      ImageButton idPlateDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (idPlateDeleteButton == null) {
        break missingId;
      }

      id = R.id.idPlatePicture;
      ImageView idPlatePicture = ViewBindings.findChildViewById(rootView, id);
      if (idPlatePicture == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs before platePictureContainer and the rest are looked up, so a failure
      // inside the loader's views is reported first.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.platePictureContainer;
      ConstraintLayout platePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (platePictureContainer == null) {
        break missingId;
      }

      id = R.id.saveCellarButton;
      MaterialButton saveCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCellarButton == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      TextInputLayout serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serialNumberInput;
      TextInputEditText serialNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberInput == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The paired TextInputEditText and
      // TextInputLayout values would still compile if swapped within their type.
      return new ActivityEditCellarBinding((ConstraintLayout) rootView, cellarBuyAt,
          cellarBuyAtContainer, cellarName, header, idPlateButton, idPlateDeleteButton,
          idPlatePicture, binding_loader, platePictureContainer, saveCellarButton, serialNumber,
          serialNumberInput);
    }
    // getResourceName gives a name of the form package:id/header, so the thrown message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
