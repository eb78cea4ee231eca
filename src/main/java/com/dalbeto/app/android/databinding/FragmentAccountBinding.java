/*
 * Holds typed references to the twenty required views of R.layout.fragment_account, under a
 * ConstraintLayout root. A caller gets an instance in one of two ways: from inflate, which builds
 * the tree and hands its root to bind, or from bind called directly on a tree that already exists.
 * bind looks the views up one by one in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException with that view's resource name. Only when all twenty are found
 * does it call the private constructor. All fields are final and set once there.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.account.AccountLinkItem;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot, while the views
 * themselves are public final fields.
 */
@SuppressWarnings("all")
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed ConstraintLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountLinkItem addCellarButton;

  @NonNull
  public final TextView address;

  @NonNull
  public final AccountLinkItem assistanceLink;

  @NonNull
  public final MaterialButton becomePremiumButton;

  @NonNull
  public final AccountLinkItem cguLink;

  @NonNull
  public final AccountLinkItem contactLink;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final MaterialButton displayNoMoreIncompleteUserDataCardButton;

  @NonNull
  public final MaterialButton editProfileButton;

  @NonNull
  public final TextView email;

  @NonNull
  public final AccountLinkItem faqLink;

  @NonNull
  public final AccountLinkItem legalLink;

  /**
   * A plain ProgressBar here, whereas FragmentAlertsBinding holds its loader as a nested binding.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AccountLinkItem myInvitesLink;

  @NonNull
  public final LinearLayout needMajUserDataContainer;

  @NonNull
  public final ImageView needMajUserDataIcon;

  @NonNull
  public final MaterialButton redirectToEditProfileButton;

  @NonNull
  public final AccountLinkItem signOutLink;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView dalbetoVersion;

  /**
   * Private so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountLinkItem addCellarButton, @NonNull TextView address,
      @NonNull AccountLinkItem assistanceLink, @NonNull MaterialButton becomePremiumButton,
      @NonNull AccountLinkItem cguLink, @NonNull AccountLinkItem contactLink,
      @NonNull NestedScrollView contentView,
      @NonNull MaterialButton displayNoMoreIncompleteUserDataCardButton,
      @NonNull MaterialButton editProfileButton, @NonNull TextView email,
      @NonNull AccountLinkItem faqLink, @NonNull AccountLinkItem legalLink,
      @NonNull ProgressBar loader, @NonNull AccountLinkItem myInvitesLink,
      @NonNull LinearLayout needMajUserDataContainer, @NonNull ImageView needMajUserDataIcon,
      @NonNull MaterialButton redirectToEditProfileButton, @NonNull AccountLinkItem signOutLink,
      @NonNull TextView userName, @NonNull TextView dalbetoVersion) {
    this.rootView = rootView;
    this.addCellarButton = addCellarButton;
    this.address = address;
    this.assistanceLink = assistanceLink;
    this.becomePremiumButton = becomePremiumButton;
    this.cguLink = cguLink;
    this.contactLink = contactLink;
    this.contentView = contentView;
    this.displayNoMoreIncompleteUserDataCardButton = displayNoMoreIncompleteUserDataCardButton;
    this.editProfileButton = editProfileButton;
    this.email = email;
    this.faqLink = faqLink;
    this.legalLink = legalLink;
    this.loader = loader;
    this.myInvitesLink = myInvitesLink;
    this.needMajUserDataContainer = needMajUserDataContainer;
    this.needMajUserDataIcon = needMajUserDataIcon;
    this.redirectToEditProfileButton = redirectToEditProfileButton;
    this.signOutLink = signOutLink;
    this.userName = userName;
    this.dalbetoVersion = dalbetoVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than parent,
    // which bind needs for its cast. Parent still provides layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already built. The view passed must be this layout's root, since it
   * is cast to ConstraintLayout at the end and a different root type throws ClassCastException.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id naming the view that
      // failed. If address and email are both absent, the lookups stop at address and the message
      // names address, never email.
      id = R.id.addCellarButton;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // result is cast to the declared type, so a view of another class throws ClassCastException
      // rather than breaking out.
      AccountLinkItem addCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (addCellarButton == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.assistanceLink;
      AccountLinkItem assistanceLink = ViewBindings.findChildViewById(rootView, id);
      if (assistanceLink == null) {
        break missingId;
      }

      id = R.id.becomePremiumButton;
      MaterialButton becomePremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (becomePremiumButton == null) {
        break missingId;
      }

      id = R.id.cguLink;
      AccountLinkItem cguLink = ViewBindings.findChildViewById(rootView, id);
      if (cguLink == null) {
        break missingId;
      }

      id = R.id.contactLink;
      AccountLinkItem contactLink = ViewBindings.findChildViewById(rootView, id);
      if (contactLink == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.displayNoMoreIncompleteUserDataCardButton;
      MaterialButton displayNoMoreIncompleteUserDataCardButton = ViewBindings.findChildViewById(rootView, id);
      if (displayNoMoreIncompleteUserDataCardButton == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      MaterialButton editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.faqLink;
      AccountLinkItem faqLink = ViewBindings.findChildViewById(rootView, id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.legalLink;
      AccountLinkItem legalLink = ViewBindings.findChildViewById(rootView, id);
      if (legalLink == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.myInvitesLink;
      AccountLinkItem myInvitesLink = ViewBindings.findChildViewById(rootView, id);
      if (myInvitesLink == null) {
        break missingId;
      }

      id = R.id.needMajUserDataContainer;
      LinearLayout needMajUserDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (needMajUserDataContainer == null) {
        break missingId;
      }

      id = R.id.needMajUserDataIcon;
      ImageView needMajUserDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (needMajUserDataIcon == null) {
        break missingId;
      }

      id = R.id.redirectToEditProfileButton;
      MaterialButton redirectToEditProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectToEditProfileButton == null) {
        break missingId;
      }

      id = R.id.signOutLink;
      AccountLinkItem signOutLink = ViewBindings.findChildViewById(rootView, id);
      if (signOutLink == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.dalbetoVersion;
      TextView dalbetoVersion = ViewBindings.findChildViewById(rootView, id);
      if (dalbetoVersion == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. Argument order must follow the
      // constructor, because many parameters share a type and a swap would still compile.
      return new FragmentAccountBinding((ConstraintLayout) rootView, addCellarButton, address,
          assistanceLink, becomePremiumButton, cguLink, contactLink, contentView,
          displayNoMoreIncompleteUserDataCardButton, editProfileButton, email, faqLink, legalLink,
          loader, myInvitesLink, needMajUserDataContainer, needMajUserDataIcon,
          redirectToEditProfileButton, signOutLink, userName, dalbetoVersion);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
