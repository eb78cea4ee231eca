/*
 * Binds the fragment_share_cellar layout, whose root is a NestedScrollView. inflate creates the
 * tree and passes its root to bind. bind looks up ten children in alphabetical order of their ID
 * names: two RecyclerViews, two ProgressBars, four TextViews and two MaterialButtons. It stores
 * them in one holder that never changes. The first child that cannot be found stops bind with an
 * exception naming that ID, so a returned binding has every field set.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

/**
 * Only bind builds instances, because the constructor is private; the fields are public, final and
 * never null.
 */
public final class FragmentShareCellarBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final RecyclerView invitationList;

  @NonNull
  public final ProgressBar invitationLoader;

  @NonNull
  public final TextView invitationTitle;

  @NonNull
  public final TextView noInvitationText;

  @NonNull
  public final TextView noShareText;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final ProgressBar shareLoader;

  @NonNull
  public final TextView shareTitle;

  /**
   * The parameters follow the same alphabetical order as the lookups in bind. Several parameters
   * share a type: two RecyclerViews, two ProgressBars and four TextViews. Swapping two of the same
   * type still compiles, so keep the argument order in bind matched to this list when editing.
   */
  private FragmentShareCellarBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton finishButton, @NonNull RecyclerView invitationList,
      @NonNull ProgressBar invitationLoader, @NonNull TextView invitationTitle,
      @NonNull TextView noInvitationText, @NonNull TextView noShareText,
      @NonNull MaterialButton shareButton, @NonNull RecyclerView shareList,
      @NonNull ProgressBar shareLoader, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.invitationList = invitationList;
    this.invitationLoader = invitationLoader;
    this.invitationTitle = invitationTitle;
    this.noInvitationText = noInvitationText;
    this.noShareText = noShareText;
    this.shareButton = shareButton;
    this.shareList = shareList;
    this.shareLoader = shareLoader;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The parent is null here, so the root's layout_ attributes have no parent to resolve against,
   * and the view is not attached.
   */
  @NonNull
  public static FragmentShareCellarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so the returned view is the layout root that bind
    // searches and casts. With true, it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_share_cellar, parent, false);
    // The view is attached by hand, so attachToParent true with a null parent ends in
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareCellarBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name.
    int id;
    // The order of the ten checks only decides which ID is reported. If both invitationLoader and
    // shareList are missing, the exception names invitationLoader, because it is checked first.
    missingId: {
      id = R.id.finishButton;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.invitationList;
      RecyclerView invitationList = ViewBindings.findChildViewById(rootView, id);
      if (invitationList == null) {
        break missingId;
      }

      id = R.id.invitationLoader;
      ProgressBar invitationLoader = ViewBindings.findChildViewById(rootView, id);
      if (invitationLoader == null) {
        break missingId;
      }

      id = R.id.invitationTitle;
      TextView invitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (invitationTitle == null) {
        break missingId;
      }

      id = R.id.noInvitationText;
      TextView noInvitationText = ViewBindings.findChildViewById(rootView, id);
      if (noInvitationText == null) {
        break missingId;
      }

      id = R.id.noShareText;
      TextView noShareText = ViewBindings.findChildViewById(rootView, id);
      if (noShareText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareList;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.shareLoader;
      ProgressBar shareLoader = ViewBindings.findChildViewById(rootView, id);
      if (shareLoader == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type throws ClassCastException at this
      // cast.
      return new FragmentShareCellarBinding((NestedScrollView) rootView, finishButton,
          invitationList, invitationLoader, invitationTitle, noInvitationText, noShareText,
          shareButton, shareList, shareLoader, shareTitle);
    }
    // Control gets here only through a break, so id is the ID whose lookup returned null. For
    // example, a missing noShareText gives a message ending in package:id/noShareText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
