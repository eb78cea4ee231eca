/*
 * Binds a search-link row: an arrow image, a plain separator view, and title and subtitle text
 * views under a ConstraintLayout root. The inflate overloads and bind form one path, so an
 * instance exists only after all four children were found.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class SearchLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private SearchLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View separator, @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.separator = separator;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation. When asked, the addView below attaches the view, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break reports the first absent child in the
    // order arrow, separator, subTitleText, titleText.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout with any other top element throws
      // ClassCastException instead of the NullPointerException used for absent children.
      return new SearchLinkItemBinding((ConstraintLayout) rootView, arrow, separator,
          subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
