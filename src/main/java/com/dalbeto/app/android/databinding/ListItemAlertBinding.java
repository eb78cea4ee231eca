/*
 * Gives typed access to the child views of one list_item_alert row under a ConstraintLayout root.
 * The inflate overloads create the row and call bind. bind checks each child id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. An instance
 * exists only when every child was found, and its fields never change after construction.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellarName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout eventHeader;

  @NonNull
  public final ImageView eventLevel;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ImageButton readEventButton;

  /**
   * Typed as a plain View, so any kind of view under the separator id is accepted; bind checks
   * only that it is present.
   */
  @NonNull
  public final View separator;

  private ListItemAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cellarName,
      @NonNull TextView date, @NonNull TextView description, @NonNull ConstraintLayout eventHeader,
      @NonNull ImageView eventLevel, @NonNull TextView eventName,
      @NonNull ImageButton readEventButton, @NonNull View separator) {
    this.rootView = rootView;
    this.cellarName = cellarName;
    this.date = date;
    this.description = description;
    this.eventHeader = eventHeader;
    this.eventLevel = eventLevel;
    this.eventName = eventName;
    this.readEventButton = readEventButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row comes back detached and its root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; passing a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.list_item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the id of the lookup in progress. Example: if eventLevel is
    // missing, cellarName through eventHeader succeed, id is R.id.eventLevel, and the exception
    // names that resource.
    missingId: {
      id = R.id.cellarName;
      TextView cellarName = ViewBindings.findChildViewById(rootView, id);
      if (cellarName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.eventHeader;
      ConstraintLayout eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.eventLevel;
      ImageView eventLevel = ViewBindings.findChildViewById(rootView, id);
      if (eventLevel == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.readEventButton;
      // A view under this id that is not an ImageButton fails with a ClassCastException at this
      // typed assignment, before the null check.
      ImageButton readEventButton = ViewBindings.findChildViewById(rootView, id);
      if (readEventButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new ListItemAlertBinding((ConstraintLayout) rootView, cellarName, date, description,
          eventHeader, eventLevel, eventName, readEventButton, separator);
    }
    // Only a break reaches this line, turning the saved numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
