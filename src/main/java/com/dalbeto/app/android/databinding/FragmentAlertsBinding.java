/*
 * Binds the ten required views of R.layout.fragment_alerts to a ConstraintLayout root, among them
 * a RecyclerView, several ImageViews, a TextInputLayout and an included loading layout. inflate
 * builds the tree and calls bind, which walks the ids in a fixed order and throws a
 * NullPointerException naming the first one absent. The loader entry differs from the rest: it is
 * found as a plain View and wrapped by DalbetoFullScreenLoadingBinding.bind, so this binding holds
 * a nested binding instead of a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

@SuppressWarnings("all")
public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alerts;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView filter;

  /**
   * A nested ConstraintLayout inside the root. It is a separate view from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout header;

  /**
   * A binding object rather than a view; callers go through that binding to reach the included
   * views.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextView noAlertsText;

  @NonNull
  public final Button readAllAlertsButton;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextInputLayout searchInput;

  @NonNull
  public final TextView title;

  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView alerts,
      @NonNull ImageView closeIcon, @NonNull ImageView filter, @NonNull ConstraintLayout header,
      @NonNull DalbetoFullScreenLoadingBinding loader, @NonNull TextView noAlertsText,
      @NonNull Button readAllAlertsButton, @NonNull ImageView search,
      @NonNull TextInputLayout searchInput, @NonNull TextView title) {
    this.rootView = rootView;
    this.alerts = alerts;
    this.closeIcon = closeIcon;
    this.filter = filter;
    this.header = header;
    this.loader = loader;
    this.noAlertsText = noAlertsText;
    this.readAllAlertsButton = readAllAlertsButton;
    this.search = search;
    this.searchInput = searchInput;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, as the constructor call casts it.
   */
  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.alerts;
      RecyclerView alerts = ViewBindings.findChildViewById(rootView, id);
      if (alerts == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View, since only DalbetoFullScreenLoadingBinding.bind receives it and
      // no view subtype is required here.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs before noAlertsText and the later ids are looked up, so whatever it
      // does on failure happens first. A null result from the lookup above never reaches it.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.noAlertsText;
      TextView noAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (noAlertsText == null) {
        break missingId;
      }

      id = R.id.readAllAlertsButton;
      Button readAllAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (readAllAlertsButton == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes binding_loader, not the raw loader view, in the loader slot of the constructor.
      return new FragmentAlertsBinding((ConstraintLayout) rootView, alerts, closeIcon, filter,
          header, binding_loader, noAlertsText, readAllAlertsButton, search, searchInput, title);
    }
    // Maps the failed int id to its resource name, so a missing searchInput, for example, is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
