/*
 * Binds the thirteen views of R.layout.activity_discover_premium to public final fields, so code
 * for this screen reaches the button, the close image and the three numbered groups of picture,
 * title and subtitle without id lookups. inflate creates the layout and passes its root to bind,
 * and bind can also be used alone on an existing root. Every view is required. bind checks them in
 * a fixed order and throws a NullPointerException with the resource name of the first one missing,
 * so only a complete set reaches the private constructor.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ActivityDiscoverPremiumBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. Every public field is a view that bind found under
   * this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button becomePremiumButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView premiumPicture1;

  @NonNull
  public final ImageView premiumPicture2;

  @NonNull
  public final ImageView premiumPicture3;

  @NonNull
  public final TextView premiumSubtitle1;

  @NonNull
  public final TextView premiumSubtitle2;

  @NonNull
  public final TextView premiumSubtitle3;

  @NonNull
  public final TextView premiumTitle1;

  @NonNull
  public final TextView premiumTitle2;

  @NonNull
  public final TextView premiumTitle3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after all thirteen lookups succeed, which keeps the NonNull fields from
   * holding null.
   */
  private ActivityDiscoverPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button becomePremiumButton, @NonNull ImageView closeButton,
      @NonNull ImageView premiumPicture1, @NonNull ImageView premiumPicture2,
      @NonNull ImageView premiumPicture3, @NonNull TextView premiumSubtitle1,
      @NonNull TextView premiumSubtitle2, @NonNull TextView premiumSubtitle3,
      @NonNull TextView premiumTitle1, @NonNull TextView premiumTitle2,
      @NonNull TextView premiumTitle3, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.becomePremiumButton = becomePremiumButton;
    this.closeButton = closeButton;
    this.premiumPicture1 = premiumPicture1;
    this.premiumPicture2 = premiumPicture2;
    this.premiumPicture3 = premiumPicture3;
    this.premiumSubtitle1 = premiumSubtitle1;
    this.premiumSubtitle2 = premiumSubtitle2;
    this.premiumSubtitle3 = premiumSubtitle3;
    this.premiumTitle1 = premiumTitle1;
    this.premiumTitle2 = premiumTitle2;
    this.premiumTitle3 = premiumTitle3;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created without a container and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, because with true inflate would return parent rather than the layout's
    // root, which is what bind needs. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_discover_premium, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, so a true attachToParent requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, but the cast at the end also requires that
   * view to be a ConstraintLayout.
   */
  @NonNull
  public static ActivityDiscoverPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: when the three picture views are present but premiumSubtitle1 is not, id holds
    // R.id.premiumSubtitle1 at the break, and the title and subtitle checks after it never run.
    missingId: {
      id = R.id.becomePremiumButton;
      Button becomePremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (becomePremiumButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.premiumPicture1;
      ImageView premiumPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPicture1 == null) {
        break missingId;
      }

      id = R.id.premiumPicture2;
      ImageView premiumPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPicture2 == null) {
        break missingId;
      }

      id = R.id.premiumPicture3;
      ImageView premiumPicture3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPicture3 == null) {
        break missingId;
      }

      id = R.id.premiumSubtitle1;
      TextView premiumSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubtitle1 == null) {
        break missingId;
      }

      id = R.id.premiumSubtitle2;
      TextView premiumSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubtitle2 == null) {
        break missingId;
      }

      id = R.id.premiumSubtitle3;
      TextView premiumSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubtitle3 == null) {
        break missingId;
      }

      id = R.id.premiumTitle1;
      TextView premiumTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle1 == null) {
        break missingId;
      }

      id = R.id.premiumTitle2;
      TextView premiumTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle2 == null) {
        break missingId;
      }

      id = R.id.premiumTitle3;
      TextView premiumTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Ten of them share the types
      // TextView or ImageView, so swapping two of the same type would still compile but bind the
      // wrong views.
      return new ActivityDiscoverPremiumBinding((ConstraintLayout) rootView, becomePremiumButton,
          closeButton, premiumPicture1, premiumPicture2, premiumPicture3, premiumSubtitle1,
          premiumSubtitle2, premiumSubtitle3, premiumTitle1, premiumTitle2, premiumTitle3, subtitle,
          title);
    }
    // Resolves the id to its resource name for the message. This lookup runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
