/*
 * Binds the wine_form layout to typed references, one final field per view the form uses, all held
 * under a LinearLayout root. Both inflate methods inflate the layout without attaching it, attach
 * it to the parent only on request, and then hand the root to bind. Bind finds each child by its
 * R.id in a fixed order and builds an instance only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find. Instances come only from
 * inflate or bind, because the constructor is private and every field is assigned exactly once
 * there.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Holds one reference per bound view of wine_form. Each public field has the same name as the R.id
 * that bind uses to find it, so renaming an id in the layout means renaming the field, the lookup
 * and the constructor argument together.
 */
public final class WineFormBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. Bind stores the view it was given here after
   * casting it to LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advancedFormContainer;

  /**
   * Most text fields come in pairs: a TextInputLayout plus a separately bound input view, such as
   * area with areaAutoComplete or year with yearInput. Some layouts, such as comment, domain and
   * name, have no separately bound input.
   */
  @NonNull
  public final TextInputLayout area;

  @NonNull
  public final AutoCompleteTextView areaAutoComplete;

  @NonNull
  public final MaterialButton changeViewModeButton;

  @NonNull
  public final TextInputLayout comment;

  @NonNull
  public final TextInputLayout country;

  @NonNull
  public final AutoCompleteTextView countryAutoComplete;

  @NonNull
  public final TextInputLayout designation;

  @NonNull
  public final AutoCompleteTextView designationAutoComplete;

  @NonNull
  public final TextInputLayout designationType;

  @NonNull
  public final TextInputEditText designationTypeInput;

  @NonNull
  public final TextInputLayout domain;

  @NonNull
  public final SwitchCompat favoriteButton;

  @NonNull
  public final TextView favoriteButtonTitle;

  /**
   * AddSubstractInputText is the app's own view type, found under R.id.keepMax. The same type is
   * used for keepMin.
   */
  @NonNull
  public final AddSubstractInputText keepMax;

  @NonNull
  public final TextView keepMaxInfo;

  @NonNull
  public final TextView keepMaxTitle;

  @NonNull
  public final AddSubstractInputText keepMin;

  @NonNull
  public final TextView keepMinInfo;

  @NonNull
  public final TextView keepMinTitle;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final MaterialButton openInVivinoButton;

  /**
   * ScaleRatingBar is a third-party rating widget. Bind treats it like every other view, so it
   * must exist under R.id.rating.
   */
  @NonNull
  public final ScaleRatingBar rating;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final TextInputLayout region;

  @NonNull
  public final AutoCompleteTextView regionAutoComplete;

  @NonNull
  public final TextInputLayout robe;

  @NonNull
  public final TextInputEditText robeInput;

  @NonNull
  public final TextView robeTitle;

  @NonNull
  public final TextInputLayout vintage;

  @NonNull
  public final TextInputEditText vintageInput;

  @NonNull
  public final TextInputLayout year;

  @NonNull
  public final TextInputEditText yearInput;

  @NonNull
  public final TextView yearTitle;

  private WineFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advancedFormContainer, @NonNull TextInputLayout area,
      @NonNull AutoCompleteTextView areaAutoComplete, @NonNull MaterialButton changeViewModeButton,
      @NonNull TextInputLayout comment, @NonNull TextInputLayout country,
      @NonNull AutoCompleteTextView countryAutoComplete, @NonNull TextInputLayout designation,
      @NonNull AutoCompleteTextView designationAutoComplete,
      @NonNull TextInputLayout designationType, @NonNull TextInputEditText designationTypeInput,
      @NonNull TextInputLayout domain, @NonNull SwitchCompat favoriteButton,
      @NonNull TextView favoriteButtonTitle, @NonNull AddSubstractInputText keepMax,
      @NonNull TextView keepMaxInfo, @NonNull TextView keepMaxTitle,
      @NonNull AddSubstractInputText keepMin, @NonNull TextView keepMinInfo,
      @NonNull TextView keepMinTitle, @NonNull TextInputLayout name,
      @NonNull MaterialButton openInVivinoButton, @NonNull ScaleRatingBar rating,
      @NonNull TextView ratingTitle, @NonNull TextInputLayout region,
      @NonNull AutoCompleteTextView regionAutoComplete, @NonNull TextInputLayout robe,
      @NonNull TextInputEditText robeInput, @NonNull TextView robeTitle,
      @NonNull TextInputLayout vintage, @NonNull TextInputEditText vintageInput,
      @NonNull TextInputLayout year, @NonNull TextInputEditText yearInput,
      @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.advancedFormContainer = advancedFormContainer;
    this.area = area;
    this.areaAutoComplete = areaAutoComplete;
    this.changeViewModeButton = changeViewModeButton;
    this.comment = comment;
    this.country = country;
    this.countryAutoComplete = countryAutoComplete;
    this.designation = designation;
    this.designationAutoComplete = designationAutoComplete;
    this.designationType = designationType;
    this.designationTypeInput = designationTypeInput;
    this.domain = domain;
    this.favoriteButton = favoriteButton;
    this.favoriteButtonTitle = favoriteButtonTitle;
    this.keepMax = keepMax;
    this.keepMaxInfo = keepMaxInfo;
    this.keepMaxTitle = keepMaxTitle;
    this.keepMin = keepMin;
    this.keepMinInfo = keepMinInfo;
    this.keepMinTitle = keepMinTitle;
    this.name = name;
    this.openInVivinoButton = openInVivinoButton;
    this.rating = rating;
    this.ratingTitle = ratingTitle;
    this.region = region;
    this.regionAutoComplete = regionAutoComplete;
    this.robe = robe;
    this.robeInput = robeInput;
    this.robeTitle = robeTitle;
    this.vintage = vintage;
    this.vintageInput = vintageInput;
    this.year = year;
    this.yearInput = yearInput;
    this.yearTitle = yearTitle;
  }

  /**
   * Gives back the exact view passed to bind, which after inflate is the inflated layout root and
   * not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are not turned into LayoutParams until a container later assigns them.
   */
  @NonNull
  public static WineFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static WineFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater create LayoutParams suited to the parent while
    // returning the layout root itself. With true, it would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.wine_form, parent, false);
    // addView appends the root after any children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view therefore surfaces from inflate as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Works on any existing view whose descendants carry the wine_form ids, not only on views
   * inflated here. Each call does a fresh set of lookups and returns a new instance.
   */
  @NonNull
  public static WineFormBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The success path returns from inside this labeled block. Code after the block is reached
    // only through a break, with id still holding the id that failed.
    missingId: {
      // The id is stored before each lookup, so a break reports the right one. Lookups run in this
      // order, so if both area and yearTitle are missing, only area is named.
      id = R.id.advancedFormContainer;
      // The generic result takes the type of the variable it is assigned to. A view that has the
      // right id but the wrong class therefore fails with ClassCastException here rather than
      // taking the null path.
      LinearLayout advancedFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (advancedFormContainer == null) {
        break missingId;
      }

      id = R.id.area;
      TextInputLayout area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.areaAutoComplete;
      AutoCompleteTextView areaAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (areaAutoComplete == null) {
        break missingId;
      }

      id = R.id.changeViewModeButton;
      MaterialButton changeViewModeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeViewModeButton == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryAutoComplete;
      AutoCompleteTextView countryAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (countryAutoComplete == null) {
        break missingId;
      }

      id = R.id.designation;
      TextInputLayout designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.designationAutoComplete;
      AutoCompleteTextView designationAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (designationAutoComplete == null) {
        break missingId;
      }

      id = R.id.designationType;
      TextInputLayout designationType = ViewBindings.findChildViewById(rootView, id);
      if (designationType == null) {
        break missingId;
      }

      id = R.id.designationTypeInput;
      TextInputEditText designationTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (designationTypeInput == null) {
        break missingId;
      }

      id = R.id.domain;
      TextInputLayout domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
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

      // Custom and third-party views use the same lookup as platform widgets. Their classes must
      // be loadable for the layout to have inflated in the first place.
      id = R.id.keepMax;
      AddSubstractInputText keepMax = ViewBindings.findChildViewById(rootView, id);
      if (keepMax == null) {
        break missingId;
      }

      id = R.id.keepMaxInfo;
      TextView keepMaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (keepMaxInfo == null) {
        break missingId;
      }

      id = R.id.keepMaxTitle;
      TextView keepMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (keepMaxTitle == null) {
        break missingId;
      }

      id = R.id.keepMin;
      AddSubstractInputText keepMin = ViewBindings.findChildViewById(rootView, id);
      if (keepMin == null) {
        break missingId;
      }

      id = R.id.keepMinInfo;
      TextView keepMinInfo = ViewBindings.findChildViewById(rootView, id);
      if (keepMinInfo == null) {
        break missingId;
      }

      id = R.id.keepMinTitle;
      TextView keepMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (keepMinTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This button is required like every other bound view. If it is left out of the layout,
      // binding fails with a NullPointerException naming openInVivinoButton.
      id = R.id.openInVivinoButton;
      MaterialButton openInVivinoButton = ViewBindings.findChildViewById(rootView, id);
      if (openInVivinoButton == null) {
        break missingId;
      }

      id = R.id.rating;
      ScaleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.region;
      TextInputLayout region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.regionAutoComplete;
      AutoCompleteTextView regionAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (regionAutoComplete == null) {
        break missingId;
      }

      id = R.id.robe;
      TextInputLayout robe = ViewBindings.findChildViewById(rootView, id);
      if (robe == null) {
        break missingId;
      }

      id = R.id.robeInput;
      TextInputEditText robeInput = ViewBindings.findChildViewById(rootView, id);
      if (robeInput == null) {
        break missingId;
      }

      id = R.id.robeTitle;
      TextView robeTitle = ViewBindings.findChildViewById(rootView, id);
      if (robeTitle == null) {
        break missingId;
      }

      id = R.id.vintage;
      TextInputLayout vintage = ViewBindings.findChildViewById(rootView, id);
      if (vintage == null) {
        break missingId;
      }

      id = R.id.vintageInput;
      TextInputEditText vintageInput = ViewBindings.findChildViewById(rootView, id);
      if (vintageInput == null) {
        break missingId;
      }

      id = R.id.year;
      TextInputLayout year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.yearInput;
      TextInputEditText yearInput = ViewBindings.findChildViewById(rootView, id);
      if (yearInput == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor below means every one of the 34 child views was
      // found.
      id = R.id.yearTitle;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // The root cast happens only after all lookups. A hierarchy whose root is not a LinearLayout
      // but which has every child still fails, here, with ClassCastException.
      return new WineFormBinding((LinearLayout) rootView, advancedFormContainer, area,
          areaAutoComplete, changeViewModeButton, comment, country, countryAutoComplete,
          designation, designationAutoComplete, designationType, designationTypeInput, domain,
          favoriteButton, favoriteButtonTitle, keepMax, keepMaxInfo, keepMaxTitle, keepMin,
          keepMinInfo, keepMinTitle, name, openInVivinoButton, rating, ratingTitle, region,
          regionAutoComplete, robe, robeInput, robeTitle, vintage, vintageInput, year, yearInput,
          yearTitle);
    }
    // The id here is always one of the R.id values assigned above, so the name lookup resolves to
    // a "package:type/entry" string. For example, a missing area view gives
    // "com.dalbeto.app.android:id/area".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the full resource name rather
    // than as a null return, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
