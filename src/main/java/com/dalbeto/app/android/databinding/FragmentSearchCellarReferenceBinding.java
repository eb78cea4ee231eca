/*
 * Binds the reference search layout's filter fields, back button, list and two text views to typed
 * fields, and exposes the root twice, as rootView and as mainLayout. inflate creates the tree and
 * hands its root to bind. bind searches the child ids in a fixed order and either returns a fully
 * populated binding or throws NullPointerException naming the first absent id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;

public final class FragmentSearchCellarReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TextInputLayout wrapper; its editable text lives in activeFilterText, a separate child
   * looked up by its own id. The brand filter pair below follows the same split.
   */
  @NonNull
  public final TextInputLayout activeFilter;

  @NonNull
  public final TextInputEditText activeFilterText;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextInputLayout cellarReferenceBrandFilter;

  @NonNull
  public final TextInputEditText cellarReferenceBrandFilterText;

  /**
   * Same object as rootView, set in bind from the cast root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances only come from bind after all lookups succeed.
   */
  private FragmentSearchCellarReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout activeFilter, @NonNull TextInputEditText activeFilterText,
      @NonNull MaterialButton backButton, @NonNull TextInputLayout cellarReferenceBrandFilter,
      @NonNull TextInputEditText cellarReferenceBrandFilterText, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.activeFilter = activeFilter;
    this.activeFilterText = activeFilterText;
    this.backButton = backButton;
    this.cellarReferenceBrandFilter = cellarReferenceBrandFilter;
    this.cellarReferenceBrandFilterText = cellarReferenceBrandFilterText;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCellarReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCellarReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params here without attaching it. addView below does
    // the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_cellar_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCellarReferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With activeFilter found but activeFilterText absent, id is R.id.activeFilterText at the
    // break. Each editable child is checked right after its wrapper, so a wrapper without its text
    // field fails before the back button is searched.
    missingId: {
      id = R.id.activeFilter;
      TextInputLayout activeFilter = ViewBindings.findChildViewById(rootView, id);
      if (activeFilter == null) {
        break missingId;
      }

      id = R.id.activeFilterText;
      TextInputEditText activeFilterText = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterText == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cellarReferenceBrandFilter;
      TextInputLayout cellarReferenceBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (cellarReferenceBrandFilter == null) {
        break missingId;
      }

      id = R.id.cellarReferenceBrandFilterText;
      TextInputEditText cellarReferenceBrandFilterText = ViewBindings.findChildViewById(rootView, id);
      if (cellarReferenceBrandFilterText == null) {
        break missingId;
      }

      // No lookup or null check here: findChildViewById searches only the root's children, so the
      // root itself cannot be found by id and is taken by cast instead. A root of another type
      // throws ClassCastException at this line, before recyclerView is searched.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentSearchCellarReferenceBinding((ConstraintLayout) rootView, activeFilter,
          activeFilterText, backButton, cellarReferenceBrandFilter, cellarReferenceBrandFilterText,
          mainLayout, recyclerView, subtitleTextView, titleTextView);
    }
    // The message names the id's full resource name, such as "<package>:id/recyclerView", for
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
