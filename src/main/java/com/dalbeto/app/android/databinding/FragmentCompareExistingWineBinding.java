/*
 * Gives typed access to the views of the compare-existing-wine layout: title/value rows, a wine
 * detail header, a loading overlay and two MaterialButtons. inflate builds the view tree and
 * passes its root to bind. bind fetches each required child by id and either returns a fully
 * populated binding or throws an exception naming the first id it could not find. The fields never
 * change after construction.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.text.TitleAndValueTextView;
import com.dalbeto.app.android.ui.wines.details.widgets.WineDetail;

public final class FragmentCompareExistingWineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The rows typed TitleAndValueTextView are area, designationType, maxAging, minAging,
   * regionCountry, robe and vintage; each one must carry that class in the layout for bind to
   * accept it.
   */
  @NonNull
  public final TitleAndValueTextView area;

  @NonNull
  public final MaterialButton createWineButton;

  @NonNull
  public final TitleAndValueTextView designationType;

  /**
   * Stores the nested binding built over the included loading view, not the view itself.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TitleAndValueTextView maxAging;

  @NonNull
  public final TitleAndValueTextView minAging;

  @NonNull
  public final TitleAndValueTextView regionCountry;

  @NonNull
  public final TitleAndValueTextView robe;

  @NonNull
  public final MaterialButton useThisWineButton;

  @NonNull
  public final TitleAndValueTextView vintage;

  @NonNull
  public final WineDetail wineDetailHeader;

  /**
   * Private, so instances only come from bind, after every lookup has returned non-null.
   */
  private FragmentCompareExistingWineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndValueTextView area, @NonNull MaterialButton createWineButton,
      @NonNull TitleAndValueTextView designationType,
      @NonNull DalbetoFullScreenLoadingBinding loader, @NonNull TitleAndValueTextView maxAging,
      @NonNull TitleAndValueTextView minAging, @NonNull TitleAndValueTextView regionCountry,
      @NonNull TitleAndValueTextView robe, @NonNull MaterialButton useThisWineButton,
      @NonNull TitleAndValueTextView vintage, @NonNull WineDetail wineDetailHeader) {
    this.rootView = rootView;
    this.area = area;
    this.createWineButton = createWineButton;
    this.designationType = designationType;
    this.loader = loader;
    this.maxAging = maxAging;
    this.minAging = minAging;
    this.regionCountry = regionCountry;
    this.robe = robe;
    this.useThisWineButton = useThisWineButton;
    this.vintage = vintage;
    this.wineDetailHeader = wineDetailHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareExistingWineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareExistingWineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_compare_existing_wine, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareExistingWineBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error path reports exactly the one that
    // was missing.
    int id;
    missingId: {
      id = R.id.area;
      // findChildViewById is generic, so the cast to TitleAndValueTextView happens at this
      // assignment; a view with this id but a different class throws ClassCastException instead of
      // taking the missing-id path.
      TitleAndValueTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.createWineButton;
      MaterialButton createWineButton = ViewBindings.findChildViewById(rootView, id);
      if (createWineButton == null) {
        break missingId;
      }

      id = R.id.designationType;
      TitleAndValueTextView designationType = ViewBindings.findChildViewById(rootView, id);
      if (designationType == null) {
        break missingId;
      }

      id = R.id.loader;
      // Fetched as a plain View and null-checked before it is wrapped, so a missing include is
      // reported as R.id.loader.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.maxAging;
      TitleAndValueTextView maxAging = ViewBindings.findChildViewById(rootView, id);
      if (maxAging == null) {
        break missingId;
      }

      id = R.id.minAging;
      TitleAndValueTextView minAging = ViewBindings.findChildViewById(rootView, id);
      if (minAging == null) {
        break missingId;
      }

      id = R.id.regionCountry;
      TitleAndValueTextView regionCountry = ViewBindings.findChildViewById(rootView, id);
      if (regionCountry == null) {
        break missingId;
      }

      id = R.id.robe;
      TitleAndValueTextView robe = ViewBindings.findChildViewById(rootView, id);
      if (robe == null) {
        break missingId;
      }

      id = R.id.useThisWineButton;
      MaterialButton useThisWineButton = ViewBindings.findChildViewById(rootView, id);
      if (useThisWineButton == null) {
        break missingId;
      }

      id = R.id.vintage;
      TitleAndValueTextView vintage = ViewBindings.findChildViewById(rootView, id);
      if (vintage == null) {
        break missingId;
      }

      id = R.id.wineDetailHeader;
      WineDetail wineDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (wineDetailHeader == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout and fails with
      // ClassCastException otherwise.
      return new FragmentCompareExistingWineBinding((ConstraintLayout) rootView, area,
          createWineButton, designationType, binding_loader, maxAging, minAging, regionCountry,
          robe, useThisWineButton, vintage, wineDetailHeader);
    }
    // The numeric id that failed is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
