/*
 * Binds the edit-profile layout to typed, final view references so callers avoid repeated ID
 * lookups. Callers start at an inflate method, which inflates R.layout.activity_edit_profile and
 * hands the root to bind, or they call bind on a root they already have. bind looks up all
 * eighteen child views by ID in a fixed order and builds the object only when every one is found.
 * The first missing view stops the search and raises an exception naming its ID.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout;
   * bind casts the root it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * birthDay and birthDayContainer are separate fields, one the edit field and the other a
   * TextInputLayout, while firstName and lastName below expose only a TextInputLayout.
   */
  @NonNull
  public final TextInputEditText birthDay;

  @NonNull
  public final TextInputLayout birthDayContainer;

  @NonNull
  public final TextView birthDayTitle;

  @NonNull
  public final CheckBox communication;

  /**
   * countryDisplayButton and departmentDisplayButton are typed as TextInputLayout, and each is
   * paired with a ...DisplayValue field of type TextInputEditText.
   */
  @NonNull
  public final TextInputLayout countryDisplayButton;

  @NonNull
  public final TextInputEditText countryDisplayValue;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final LinearLayout departmentContainer;

  @NonNull
  public final TextInputLayout departmentDisplayButton;

  @NonNull
  public final TextInputEditText departmentDisplayValue;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextView firstNameTitle;

  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextView lastNameTitle;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView stateTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText birthDay, @NonNull TextInputLayout birthDayContainer,
      @NonNull TextView birthDayTitle, @NonNull CheckBox communication,
      @NonNull TextInputLayout countryDisplayButton,
      @NonNull TextInputEditText countryDisplayValue, @NonNull TextView countryTitle,
      @NonNull MaterialButton deleteAccountButton, @NonNull LinearLayout departmentContainer,
      @NonNull TextInputLayout departmentDisplayButton,
      @NonNull TextInputEditText departmentDisplayValue, @NonNull TextInputLayout firstName,
      @NonNull TextView firstNameTitle, @NonNull SimpleDalbetoHeader header,
      @NonNull TextInputLayout lastName, @NonNull TextView lastNameTitle,
      @NonNull MaterialButton saveButton, @NonNull TextView stateTitle) {
    this.rootView = rootView;
    this.birthDay = birthDay;
    this.birthDayContainer = birthDayContainer;
    this.birthDayTitle = birthDayTitle;
    this.communication = communication;
    this.countryDisplayButton = countryDisplayButton;
    this.countryDisplayValue = countryDisplayValue;
    this.countryTitle = countryTitle;
    this.deleteAccountButton = deleteAccountButton;
    this.departmentContainer = departmentContainer;
    this.departmentDisplayButton = departmentDisplayButton;
    this.departmentDisplayValue = departmentDisplayValue;
    this.firstName = firstName;
    this.firstNameTitle = firstNameTitle;
    this.header = header;
    this.lastName = lastName;
    this.lastNameTitle = lastNameTitle;
    this.saveButton = saveButton;
    this.stateTitle = stateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; passing parent still lets the inflater build
    // LayoutParams from the root element. Attachment happens next through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required ID fails the same way whether
    // it is inflated or bound directly.
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a null result breaks out with id holding the ID that
   * failed. Lookups run in field order and stop at the first miss. For example, with birthDay
   * present but birthDayContainer absent, id is R.id.birthDayContainer and no later view is
   * checked.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block stands in for nested ifs: break missingId jumps past the return to the
    // error code below, and only a full pass reaches the constructor.
    missingId: {
      id = R.id.birthDay;
      TextInputEditText birthDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.birthDayContainer;
      TextInputLayout birthDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthDayContainer == null) {
        break missingId;
      }

      id = R.id.birthDayTitle;
      TextView birthDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthDayTitle == null) {
        break missingId;
      }

      id = R.id.communication;
      CheckBox communication = ViewBindings.findChildViewById(rootView, id);
      if (communication == null) {
        break missingId;
      }

      id = R.id.countryDisplayButton;
      TextInputLayout countryDisplayButton = ViewBindings.findChildViewById(rootView, id);
      if (countryDisplayButton == null) {
        break missingId;
      }

      id = R.id.countryDisplayValue;
      TextInputEditText countryDisplayValue = ViewBindings.findChildViewById(rootView, id);
      if (countryDisplayValue == null) {
        break missingId;
      }

      id = R.id.countryTitle;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.departmentContainer;
      LinearLayout departmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (departmentContainer == null) {
        break missingId;
      }

      id = R.id.departmentDisplayButton;
      TextInputLayout departmentDisplayButton = ViewBindings.findChildViewById(rootView, id);
      if (departmentDisplayButton == null) {
        break missingId;
      }

      id = R.id.departmentDisplayValue;
      TextInputEditText departmentDisplayValue = ViewBindings.findChildViewById(rootView, id);
      if (departmentDisplayValue == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameTitle;
      TextView firstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTitle == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameTitle;
      TextView lastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTitle == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stateTitle;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is another type, even when all child views
      // were found.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, birthDay,
          birthDayContainer, birthDayTitle, communication, countryDisplayButton,
          countryDisplayValue, countryTitle, deleteAccountButton, departmentContainer,
          departmentDisplayButton, departmentDisplayValue, firstName, firstNameTitle, header,
          lastName, lastNameTitle, saveButton, stateTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
