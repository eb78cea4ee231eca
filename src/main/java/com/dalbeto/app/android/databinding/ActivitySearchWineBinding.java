/*
 * Holds typed references to the views of the activity_search_wine layout, so callers read fields
 * instead of looking views up by hand. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every one is found. The first id that cannot be found stops the lookup and is
 * reported by resource name in a NullPointerException, so a returned binding never holds a null
 * field. The loader child is an included layout, so it is wrapped in its own
 * DalbetoFullScreenLoadingBinding rather than stored as a plain view.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.search.SearchLinkItem;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

/**
 * The class is final and its constructor private, so instances come only from inflate and bind,
 * and every field is assigned once there and never changes.
 */
public final class ActivitySearchWineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The apogee and favorite rows are built from the same four pieces: a SwitchCompat, its title
   * TextView, a ConstraintLayout container and a separator View.
   */
  @NonNull
  public final SwitchCompat apogeeButton;

  @NonNull
  public final TextView apogeeButtonTitle;

  @NonNull
  public final ConstraintLayout apogeeContainer;

  @NonNull
  public final View apogeeSeparator;

  @NonNull
  public final RecyclerView cellars;

  @NonNull
  public final TextView cellarsTitle;

  @NonNull
  public final MaterialButton clearFiltersButton;

  /**
   * country, designation, designationType, region, robe and year are all SearchLinkItem views, the
   * custom type imported from the search UI package.
   */
  @NonNull
  public final SearchLinkItem country;

  @NonNull
  public final SearchLinkItem designation;

  @NonNull
  public final SearchLinkItem designationType;

  @NonNull
  public final SwitchCompat favoriteButton;

  @NonNull
  public final TextView favoriteButtonTitle;

  @NonNull
  public final ConstraintLayout favoriteContainer;

  @NonNull
  public final View favoriteSeparator;

  @NonNull
  public final NestedScrollView filtersScrollView;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * A nested binding rather than a View, built from the view found under R.id.loader; the included
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  /**
   * Each price bound has four views: the TextInputLayout, the TextInputEditText that holds the
   * typed text, a ConstraintLayout container and a title TextView; the min price fields below
   * repeat the same set.
   */
  @NonNull
  public final TextInputLayout maxPrice;

  @NonNull
  public final ConstraintLayout maxPriceContainer;

  @NonNull
  public final TextInputEditText maxPriceInputEditText;

  @NonNull
  public final TextView maxPriceTitle;

  @NonNull
  public final TextInputLayout minPrice;

  @NonNull
  public final ConstraintLayout minPriceContainer;

  @NonNull
  public final TextInputEditText minPriceInputEditText;

  @NonNull
  public final TextView minPriceTitle;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final SearchLinkItem region;

  @NonNull
  public final SearchLinkItem robe;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputContainer;

  @NonNull
  public final TextView titleRating;

  @NonNull
  public final SearchLinkItem year;

  private ActivitySearchWineBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat apogeeButton, @NonNull TextView apogeeButtonTitle,
      @NonNull ConstraintLayout apogeeContainer, @NonNull View apogeeSeparator,
      @NonNull RecyclerView cellars, @NonNull TextView cellarsTitle,
      @NonNull MaterialButton clearFiltersButton, @NonNull SearchLinkItem country,
      @NonNull SearchLinkItem designation, @NonNull SearchLinkItem designationType,
      @NonNull SwitchCompat favoriteButton, @NonNull TextView favoriteButtonTitle,
      @NonNull ConstraintLayout favoriteContainer, @NonNull View favoriteSeparator,
      @NonNull NestedScrollView filtersScrollView, @NonNull SimpleDalbetoHeader header,
      @NonNull DalbetoFullScreenLoadingBinding loader, @NonNull TextInputLayout maxPrice,
      @NonNull ConstraintLayout maxPriceContainer,
      @NonNull TextInputEditText maxPriceInputEditText, @NonNull TextView maxPriceTitle,
      @NonNull TextInputLayout minPrice, @NonNull ConstraintLayout minPriceContainer,
      @NonNull TextInputEditText minPriceInputEditText, @NonNull TextView minPriceTitle,
      @NonNull RatingBar rating, @NonNull SearchLinkItem region, @NonNull SearchLinkItem robe,
      @NonNull MaterialButton searchButton, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout searchInputContainer, @NonNull TextView titleRating,
      @NonNull SearchLinkItem year) {
    this.rootView = rootView;
    this.apogeeButton = apogeeButton;
    this.apogeeButtonTitle = apogeeButtonTitle;
    this.apogeeContainer = apogeeContainer;
    this.apogeeSeparator = apogeeSeparator;
    this.cellars = cellars;
    this.cellarsTitle = cellarsTitle;
    this.clearFiltersButton = clearFiltersButton;
    this.country = country;
    this.designation = designation;
    this.designationType = designationType;
    this.favoriteButton = favoriteButton;
    this.favoriteButtonTitle = favoriteButtonTitle;
    this.favoriteContainer = favoriteContainer;
    this.favoriteSeparator = favoriteSeparator;
    this.filtersScrollView = filtersScrollView;
    this.header = header;
    this.loader = loader;
    this.maxPrice = maxPrice;
    this.maxPriceContainer = maxPriceContainer;
    this.maxPriceInputEditText = maxPriceInputEditText;
    this.maxPriceTitle = maxPriceTitle;
    this.minPrice = minPrice;
    this.minPriceContainer = minPriceContainer;
    this.minPriceInputEditText = minPriceInputEditText;
    this.minPriceTitle = minPriceTitle;
    this.rating = rating;
    this.region = region;
    this.robe = robe;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.searchInputContainer = searchInputContainer;
    this.titleRating = titleRating;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchWineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchWineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout
    // parameters; any attachment is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_search_wine, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate, as long as it is a
   * ConstraintLayout whose subtree holds every id checked below.
   */
  @NonNull
  public static ActivitySearchWineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that failed.
      id = R.id.apogeeButton;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent; the generic return type is inferred from the local variable.
      SwitchCompat apogeeButton = ViewBindings.findChildViewById(rootView, id);
      if (apogeeButton == null) {
        break missingId;
      }

      id = R.id.apogeeButtonTitle;
      TextView apogeeButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (apogeeButtonTitle == null) {
        break missingId;
      }

      id = R.id.apogeeContainer;
      ConstraintLayout apogeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (apogeeContainer == null) {
        break missingId;
      }

      id = R.id.apogeeSeparator;
      View apogeeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (apogeeSeparator == null) {
        break missingId;
      }

      id = R.id.cellars;
      RecyclerView cellars = ViewBindings.findChildViewById(rootView, id);
      if (cellars == null) {
        break missingId;
      }

      id = R.id.cellarsTitle;
      TextView cellarsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellarsTitle == null) {
        break missingId;
      }

      id = R.id.clearFiltersButton;
      MaterialButton clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.country;
      SearchLinkItem country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.designation;
      SearchLinkItem designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.designationType;
      SearchLinkItem designationType = ViewBindings.findChildViewById(rootView, id);
      if (designationType == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      SwitchCompat favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteButtonTitle;
      TextView favoriteButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonTitle == null) {
        break missingId;
      }

      id = R.id.favoriteContainer;
      ConstraintLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.favoriteSeparator;
      View favoriteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSeparator == null) {
        break missingId;
      }

      id = R.id.filtersScrollView;
      NestedScrollView filtersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filtersScrollView == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View because it is the root of an included layout; the nested bind
      // below resolves that layout's own children.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs before maxPrice and the remaining ids are checked, so any failure
      // inside it surfaces first.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.maxPrice;
      TextInputLayout maxPrice = ViewBindings.findChildViewById(rootView, id);
      if (maxPrice == null) {
        break missingId;
      }

      id = R.id.maxPriceContainer;
      ConstraintLayout maxPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceContainer == null) {
        break missingId;
      }

      id = R.id.maxPriceInputEditText;
      TextInputEditText maxPriceInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceInputEditText == null) {
        break missingId;
      }

      id = R.id.maxPriceTitle;
      TextView maxPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceTitle == null) {
        break missingId;
      }

      id = R.id.minPrice;
      TextInputLayout minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.minPriceContainer;
      ConstraintLayout minPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (minPriceContainer == null) {
        break missingId;
      }

      id = R.id.minPriceInputEditText;
      TextInputEditText minPriceInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceInputEditText == null) {
        break missingId;
      }

      id = R.id.minPriceTitle;
      TextView minPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (minPriceTitle == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.region;
      SearchLinkItem region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.robe;
      SearchLinkItem robe = ViewBindings.findChildViewById(rootView, id);
      if (robe == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputContainer;
      TextInputLayout searchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInputContainer == null) {
        break missingId;
      }

      id = R.id.titleRating;
      TextView titleRating = ViewBindings.findChildViewById(rootView, id);
      if (titleRating == null) {
        break missingId;
      }

      // year is checked last; if year and an earlier view are both missing, only the earlier one
      // is reported, because each check breaks out at the first null.
      id = R.id.year;
      SearchLinkItem year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a root of another type passes every lookup and then
      // throws ClassCastException here.
      return new ActivitySearchWineBinding((ConstraintLayout) rootView, apogeeButton,
          apogeeButtonTitle, apogeeContainer, apogeeSeparator, cellars, cellarsTitle,
          clearFiltersButton, country, designation, designationType, favoriteButton,
          favoriteButtonTitle, favoriteContainer, favoriteSeparator, filtersScrollView, header,
          binding_loader, maxPrice, maxPriceContainer, maxPriceInputEditText, maxPriceTitle,
          minPrice, minPriceContainer, minPriceInputEditText, minPriceTitle, rating, region, robe,
          searchButton, searchInput, searchInputContainer, titleRating, year);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // header, for example, is reported with a name ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
