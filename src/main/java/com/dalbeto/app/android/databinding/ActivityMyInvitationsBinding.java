/*
 * Binds the my-invitations layout: a header, an invitations RecyclerView, an inviteCode input, a
 * joinButton with its joinDescription, and a loader. The inflate methods inflate
 * R.layout.activity_my_invitations and pass the root to bind. bind looks up the six IDs in order
 * and throws a NullPointerException naming the first missing one. loader differs from the other
 * fields, since bind wraps the view found under R.id.loader in a DalbetoFullScreenLoadingBinding
 * and stores that.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivityMyInvitationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final RecyclerView invitations;

  /**
   * inviteCode is the TextInputLayout itself, not an edit field.
   */
  @NonNull
  public final TextInputLayout inviteCode;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final TextView joinDescription;

  /**
   * A nested binding rather than a View; bind builds it last, after the five plain lookups
   * succeed.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  private ActivityMyInvitationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDalbetoHeader header, @NonNull RecyclerView invitations,
      @NonNull TextInputLayout inviteCode, @NonNull MaterialButton joinButton,
      @NonNull TextView joinDescription, @NonNull DalbetoFullScreenLoadingBinding loader) {
    this.rootView = rootView;
    this.header = header;
    this.invitations = invitations;
    this.inviteCode = inviteCode;
    this.joinButton = joinButton;
    this.joinDescription = joinDescription;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_my_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInvitationsBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.invitations;
      RecyclerView invitations = ViewBindings.findChildViewById(rootView, id);
      if (invitations == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      TextInputLayout inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.joinButton;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.joinDescription;
      TextView joinDescription = ViewBindings.findChildViewById(rootView, id);
      if (joinDescription == null) {
        break missingId;
      }

      // loader is looked up last, so a missing loader is reported only when every other view was
      // found.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a non-null view, and
      // its result takes the raw view's place in the constructor call.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      return new ActivityMyInvitationsBinding((ConstraintLayout) rootView, header, invitations,
          inviteCode, joinButton, joinDescription, binding_loader);
    }
    // Only a break reaches here; id names the lookup that returned null, and getResourceName turns
    // it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
