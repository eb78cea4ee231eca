/*
 * Binds the main activity layout, giving typed access to cobrowseAssistanceTagButton and
 * mainBottomNavigationView. inflate inflates R.layout.activity_main and delegates to bind. bind
 * requires both IDs below the root and a ConstraintLayout root, and otherwise throws a
 * NullPointerException that names the first missing ID.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalbeto.app.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cobrowseAssistanceTagButton;

  /**
   * Held as a BottomNavigationView, so callers can use its navigation API without casting.
   */
  @NonNull
  public final BottomNavigationView mainBottomNavigationView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cobrowseAssistanceTagButton,
      @NonNull BottomNavigationView mainBottomNavigationView) {
    this.rootView = rootView;
    this.cobrowseAssistanceTagButton = cobrowseAssistanceTagButton;
    this.mainBottomNavigationView = mainBottomNavigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cobrowseAssistanceTagButton;
      // findChildViewById searches the root's descendants by ID and returns null when none
      // matches, and the null checks rely on that.
      Button cobrowseAssistanceTagButton = ViewBindings.findChildViewById(rootView, id);
      if (cobrowseAssistanceTagButton == null) {
        break missingId;
      }

      id = R.id.mainBottomNavigationView;
      BottomNavigationView mainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigationView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, cobrowseAssistanceTagButton,
          mainBottomNavigationView);
    }
    // If cobrowseAssistanceTagButton is the missing view, the second lookup never runs and id
    // still holds R.id.cobrowseAssistanceTagButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
