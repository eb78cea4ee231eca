/*
 * Binds the fragment_signup_complete layout, whose root is a ConstraintLayout. inflate creates the
 * tree and passes its root to bind. bind looks up thirteen children in alphabetical order of ID
 * name. For fullScreenLoading, the view found is passed on to
 * DalbetoFullScreenLoadingBinding.bind, and that nested binding is stored. The other twelve fields
 * hold text inputs, their TextInputLayout wrappers, two CheckBoxes, a button and a text view. If
 * any of the thirteen IDs cannot be found, bind throws, so a returned binding has every field set.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Instances come only from bind, because the constructor is private. The public fields are final
 * and never null.
 */
public final class FragmentSignupCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText birthDay;

  @NonNull
  public final TextInputLayout birthDayContainer;

  @NonNull
  public final CheckBox cgu;

  @NonNull
  public final CheckBox communication;

  @NonNull
  public final TextInputLayout countryDisplayButton;

  @NonNull
  public final TextInputEditText countryDisplayValue;

  @NonNull
  public final TextInputLayout departmentDisplayButton;

  @NonNull
  public final TextInputEditText departmentDisplayValue;

  /**
   * firstName is bound as a TextInputLayout, not an edit text, so its text is reached through the
   * layout, for example with getEditText(). birthDay, by contrast, is the edit text itself.
   */
  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final DalbetoFullScreenLoadingBinding fullScreenLoading;

  /**
   * Like firstName, this field is bound as a TextInputLayout rather than the edit text inside it.
   */
  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * The parameters follow bind's alphabetical lookup order. Five are TextInputLayouts, three are
   * TextInputEditTexts and two are CheckBoxes, so swapping two arguments of one type still
   * compiles and would bind the wrong views without any error.
   */
  private FragmentSignupCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText birthDay, @NonNull TextInputLayout birthDayContainer,
      @NonNull CheckBox cgu, @NonNull CheckBox communication,
      @NonNull TextInputLayout countryDisplayButton,
      @NonNull TextInputEditText countryDisplayValue,
      @NonNull TextInputLayout departmentDisplayButton,
      @NonNull TextInputEditText departmentDisplayValue, @NonNull TextInputLayout firstName,
      @NonNull DalbetoFullScreenLoadingBinding fullScreenLoading,
      @NonNull TextInputLayout lastName, @NonNull MaterialButton signupButton,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.birthDay = birthDay;
    this.birthDayContainer = birthDayContainer;
    this.cgu = cgu;
    this.communication = communication;
    this.countryDisplayButton = countryDisplayButton;
    this.countryDisplayValue = countryDisplayValue;
    this.departmentDisplayButton = departmentDisplayButton;
    this.departmentDisplayValue = departmentDisplayValue;
    this.firstName = firstName;
    this.fullScreenLoading = fullScreenLoading;
    this.lastName = lastName;
    this.signupButton = signupButton;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes have no parent to resolve against, and
    // the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind searches and casts. With true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_signup_complete, parent, false);
    // The view is attached by hand here, so attachToParent true with a null parent ends in
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupCompleteBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.birthDay;
      TextInputEditText birthDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDay == null) {
        break missingId;
      }

      // birthDay and birthDayContainer are each found by their own ID under the root. One is never
      // reached through the other, so a layout must give both an ID.
      id = R.id.birthDayContainer;
      TextInputLayout birthDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthDayContainer == null) {
        break missingId;
      }

      id = R.id.cgu;
      CheckBox cgu = ViewBindings.findChildViewById(rootView, id);
      if (cgu == null) {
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

      // The view is found as a plain View, because only the nested binding built from it is
      // stored.
      id = R.id.fullScreenLoading;
      View fullScreenLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLoading == null) {
        break missingId;
      }
      // The nested bind runs before lastName, signupButton and subtitleTextView are checked, so it
      // happens even when one of those later lookups then fails.
      DalbetoFullScreenLoadingBinding binding_fullScreenLoading = DalbetoFullScreenLoadingBinding.bind(fullScreenLoading);

      id = R.id.lastName;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.signupButton;
      MaterialButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new FragmentSignupCompleteBinding((ConstraintLayout) rootView, birthDay,
          birthDayContainer, cgu, communication, countryDisplayButton, countryDisplayValue,
          departmentDisplayButton, departmentDisplayValue, firstName, binding_fullScreenLoading,
          lastName, signupButton, subtitleTextView);
    }
    // id holds the lookup that broke out of the block. For example, if cgu is missing while
    // birthDay and birthDayContainer exist, the message ends with package:id/cgu and no later view
    // is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
