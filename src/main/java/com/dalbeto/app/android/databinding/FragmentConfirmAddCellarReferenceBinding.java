/*
 * Binds the views of the fragment_confirm_add_cellar_reference layout to typed final fields, so
 * callers do not repeat id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up sixteen child views by id in a fixed order and calls the private
 * constructor only after all of them are found, so an instance exists only when every view is
 * present. A missing view ends bind with a NullPointerException naming the first absent id, and a
 * root that is not a NestedScrollView fails the cast in bind. Instances hold nothing beyond these
 * view references.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

public final class FragmentConfirmAddCellarReferenceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; its static type is
   * NestedScrollView because bind casts the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Edit field paired with the cellarBuyAtContainer input layout; like every public field here, it
   * is assigned once by the constructor and is never null because bind checks each lookup first.
   */
  @NonNull
  public final TextInputEditText cellarBuyAt;

  @NonNull
  public final TextInputLayout cellarBuyAtContainer;

  /**
   * Note the naming: cellarName is the TextInputLayout while cellarNameInput is the
   * TextInputEditText, the reverse of the cellarBuyAt / cellarBuyAtContainer pattern.
   */
  @NonNull
  public final TextInputLayout cellarName;

  @NonNull
  public final TextInputEditText cellarNameInput;

  @NonNull
  public final ImageView cellarPicture;

  @NonNull
  public final Button createCellarButton;

  @NonNull
  public final Button idPlateButton;

  @NonNull
  public final ImageButton idPlateDeleteButton;

  @NonNull
  public final ImageView idPlatePicture;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView modes;

  @NonNull
  public final ConstraintLayout platePictureContainer;

  @NonNull
  public final TextView platePictureTitle;

  /**
   * Same split as cellarName: serialNumber is the TextInputLayout and serialNumberInput the
   * TextInputEditText.
   */
  @NonNull
  public final TextInputLayout serialNumber;

  @NonNull
  public final TextInputEditText serialNumberInput;

  @NonNull
  public final TextView serialNumberTitle;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found and is non-null.
   */
  private FragmentConfirmAddCellarReferenceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText cellarBuyAt, @NonNull TextInputLayout cellarBuyAtContainer,
      @NonNull TextInputLayout cellarName, @NonNull TextInputEditText cellarNameInput,
      @NonNull ImageView cellarPicture, @NonNull Button createCellarButton,
      @NonNull Button idPlateButton, @NonNull ImageButton idPlateDeleteButton,
      @NonNull ImageView idPlatePicture, @NonNull ProgressBar loader, @NonNull RecyclerView modes,
      @NonNull ConstraintLayout platePictureContainer, @NonNull TextView platePictureTitle,
      @NonNull TextInputLayout serialNumber, @NonNull TextInputEditText serialNumberInput,
      @NonNull TextView serialNumberTitle) {
    this.rootView = rootView;
    this.cellarBuyAt = cellarBuyAt;
    this.cellarBuyAtContainer = cellarBuyAtContainer;
    this.cellarName = cellarName;
    this.cellarNameInput = cellarNameInput;
    this.cellarPicture = cellarPicture;
    this.createCellarButton = createCellarButton;
    this.idPlateButton = idPlateButton;
    this.idPlateDeleteButton = idPlateDeleteButton;
    this.idPlatePicture = idPlatePicture;
    this.loader = loader;
    this.modes = modes;
    this.platePictureContainer = platePictureContainer;
    this.platePictureTitle = platePictureTitle;
    this.serialNumber = serialNumber;
    this.serialNumberInput = serialNumberInput;
    this.serialNumberTitle = serialNumberTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmAddCellarReferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAddCellarReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false stops it
    // from attaching, so the returned view is the layout root itself rather than parent; any
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_confirm_add_cellar_reference, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null because it is dereferenced here; the
      // single-argument overload never takes this branch.
      parent.addView(root);
    }
    // Binding happens after any attachment, so if a lookup fails in bind, the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAddCellarReferenceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a break fires it holds exactly the id whose
      // view was not found; lookups run in the order below, e.g. if both modes and loader are
      // absent, the message names loader.
      id = R.id.cellarBuyAt;
      // findChildViewById searches beneath rootView and returns null when no view has this id; its
      // generic return type is inferred from the declared local, so a view of another class with
      // this id fails the implicit cast.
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

      id = R.id.cellarNameInput;
      TextInputEditText cellarNameInput = ViewBindings.findChildViewById(rootView, id);
      if (cellarNameInput == null) {
        break missingId;
      }

      id = R.id.cellarPicture;
      ImageView cellarPicture = ViewBindings.findChildViewById(rootView, id);
      if (cellarPicture == null) {
        break missingId;
      }

      id = R.id.createCellarButton;
      Button createCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (createCellarButton == null) {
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
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.modes;
      RecyclerView modes = ViewBindings.findChildViewById(rootView, id);
      if (modes == null) {
        break missingId;
      }

      id = R.id.platePictureContainer;
      ConstraintLayout platePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (platePictureContainer == null) {
        break missingId;
      }

      id = R.id.platePictureTitle;
      TextView platePictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (platePictureTitle == null) {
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

      id = R.id.serialNumberTitle;
      TextView serialNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentConfirmAddCellarReferenceBinding((NestedScrollView) rootView, cellarBuyAt,
          cellarBuyAtContainer, cellarName, cellarNameInput, cellarPicture, createCellarButton,
          idPlateButton, idPlateDeleteButton, idPlatePicture, loader, modes,
          platePictureContainer, platePictureTitle, serialNumber, serialNumberInput,
          serialNumberTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, e.g. a missing
    // cellarName yields a name ending in id/cellarName, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
