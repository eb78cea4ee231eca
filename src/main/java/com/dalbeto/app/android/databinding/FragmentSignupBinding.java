/*
 * Binds the fragment_signup layout, whose root is a ConstraintLayout. inflate builds the tree and
 * hands its root to bind. bind looks up eight children in alphabetical order of ID name. For the
 * loader entry, the view found is passed on to DalbetoFullScreenLoadingBinding.bind, and the
 * resulting nested binding is kept in place of a widget. Every other field holds a button, an edit
 * text or a text view. Any child that cannot be found stops bind with an exception, so a returned
 * binding has every field set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dalbeto.app.android.R;

/**
 * The constructor is private, so instances come only from bind, and each field is assigned once.
 */
public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton appleSigninButton;

  @NonNull
  public final TextInputEditText emailAddressEditText;

  @NonNull
  public final MaterialButton facebookSigninButton;

  @NonNull
  public final MaterialButton googleSigninButton;

  /**
   * Built by DalbetoFullScreenLoadingBinding.bind from the view with ID loader, not looked up as a
   * single widget.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * The parameter order matches the lookup order in bind. Three parameters are MaterialButtons
   * next to each other, and swapping them would still compile.
   */
  private FragmentSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton appleSigninButton, @NonNull TextInputEditText emailAddressEditText,
      @NonNull MaterialButton facebookSigninButton, @NonNull MaterialButton googleSigninButton,
      @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull TextInputEditText passwordEditText, @NonNull MaterialButton signupButton,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.appleSigninButton = appleSigninButton;
    this.emailAddressEditText = emailAddressEditText;
    this.facebookSigninButton = facebookSigninButton;
    this.googleSigninButton = googleSigninButton;
    this.loader = loader;
    this.passwordEditText = passwordEditText;
    this.signupButton = signupButton;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root itself. With true, it would
    // return parent, which bind would then search and cast as if it were the root.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // The root is added to parent here by hand, so attachToParent true requires a non-null parent
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appleSigninButton;
      MaterialButton appleSigninButton = ViewBindings.findChildViewById(rootView, id);
      if (appleSigninButton == null) {
        break missingId;
      }

      id = R.id.emailAddressEditText;
      TextInputEditText emailAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEditText == null) {
        break missingId;
      }

      id = R.id.facebookSigninButton;
      MaterialButton facebookSigninButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookSigninButton == null) {
        break missingId;
      }

      id = R.id.googleSigninButton;
      MaterialButton googleSigninButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSigninButton == null) {
        break missingId;
      }

      // The view is taken as a plain View, with no widget type, because it is not stored itself.
      // It is only handed to the nested binding's bind.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs as soon as the view is found, before passwordEditText, signupButton
      // and subtitleTextView are checked. Whatever it does with the view therefore happens even if
      // one of those later lookups fails.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.signupButton;
      MaterialButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentSignupBinding((ConstraintLayout) rootView, appleSigninButton,
          emailAddressEditText, facebookSigninButton, googleSigninButton, binding_loader,
          passwordEditText, signupButton, subtitleTextView);
    }
    // Only a break reaches this point, so id is the failed lookup. For example, if loader is
    // absent, the message ends with package:id/loader, and the nested bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
