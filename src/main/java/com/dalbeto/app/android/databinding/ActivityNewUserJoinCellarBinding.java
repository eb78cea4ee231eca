/*
 * Binds R.layout.activity_new_user_join_cellar to typed fields for an invitations RecyclerView, a
 * ProgressBar loader, a skip button and two text views. inflate delegates to bind, which finds the
 * five IDs in order and casts the root to ConstraintLayout. If an ID is not found, bind throws a
 * NullPointerException naming the first one. Here loader is a plain ProgressBar, not a nested
 * binding.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;

public final class ActivityNewUserJoinCellarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView invitationsList;

  /**
   * A ProgressBar found directly by ID; nothing is wrapped around it.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView title;

  private ActivityNewUserJoinCellarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView invitationsList, @NonNull ProgressBar loader,
      @NonNull MaterialButton skipButton, @NonNull TextView subtitleTextView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.invitationsList = invitationsList;
    this.loader = loader;
    this.skipButton = skipButton;
    this.subtitleTextView = subtitleTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserJoinCellarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into LayoutParams
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserJoinCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root that bind expects.
    // Attachment is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_user_join_cellar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserJoinCellarBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order: invitationsList, loader, skipButton, subtitleTextView, title.
      // Only the first missing one is reported.
      id = R.id.invitationsList;
      RecyclerView invitationsList = ViewBindings.findChildViewById(rootView, id);
      if (invitationsList == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new ActivityNewUserJoinCellarBinding((ConstraintLayout) rootView, invitationsList,
          loader, skipButton, subtitleTextView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if skipButton is absent, the break leaves id as R.id.skipButton and the message
    // ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
