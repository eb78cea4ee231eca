/*
 * Binds the views of R.layout.activity_contact to typed final fields, so callers reach them
 * without id lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * can also be called on a root that already exists, and it is the only caller of the private
 * constructor. bind checks each required view in a fixed order and throws a NullPointerException
 * naming the first one that is absent, so a returned binding has every field set.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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

public final class ActivityContactBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns ConstraintLayout rather
   * than View and saves callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox contactPerPhone;

  @NonNull
  public final TextInputLayout contactPerPhoneInput;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * Not a view: a nested binding that DalbetoFullScreenLoadingBinding.bind builds over the child
   * with id loader, through which its inner views are reached.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextInputLayout message;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextInputLayout subject;

  @NonNull
  public final TextInputEditText subjectEditText;

  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox contactPerPhone, @NonNull TextInputLayout contactPerPhoneInput,
      @NonNull SimpleDalbetoHeader header, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull TextInputLayout message, @NonNull MaterialButton sendButton,
      @NonNull TextInputLayout subject, @NonNull TextInputEditText subjectEditText) {
    this.rootView = rootView;
    this.contactPerPhone = contactPerPhone;
    this.contactPerPhoneInput = contactPerPhoneInput;
    this.header = header;
    this.loader = loader;
    this.message = message;
    this.sendButton = sendButton;
    this.subject = subject;
    this.subjectEditText = subjectEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflate would then return parent
    // instead of the layout's root, and bind needs that root. parent is still passed so the root's
    // layout params are built for it, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if contactPerPhone and contactPerPhoneInput are found but header is null, the break
    // runs with id equal to R.id.header, and no later lookup happens.
    missingId: {
      id = R.id.contactPerPhone;
      CheckBox contactPerPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPerPhone == null) {
        break missingId;
      }

      id = R.id.contactPerPhoneInput;
      TextInputLayout contactPerPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (contactPerPhoneInput == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Kept as a plain View because DalbetoFullScreenLoadingBinding.bind resolves the views
      // inside it, and that call can throw on its own.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.message;
      TextInputLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.subject;
      TextInputLayout subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subjectEditText;
      TextInputEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if a view handed straight to bind is not a
      // ConstraintLayout.
      return new ActivityContactBinding((ConstraintLayout) rootView, contactPerPhone,
          contactPerPhoneInput, header, binding_loader, message, sendButton, subject,
          subjectEditText);
    }
    // getResourceName maps the integer id to a name of the form package:id/header, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
