/*
 * Binds the fragment_cobrowse_assistance_generate_code layout to fourteen public fields covering
 * two content blocks, their titles and descriptions, a checkbox, two buttons, a header and a
 * scrolling container. inflate produces the tree and passes its root to bind. bind resolves every
 * child by ID in a fixed order and builds the instance through the private constructor. The loader
 * child is wrapped in a nested DalbetoFullScreenLoadingBinding rather than kept as a view. If any
 * lookup fails, no instance is built and a NullPointerException names the first missing ID.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class FragmentCobrowseAssistanceGenerateCodeBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot(), typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID under the root, separate from the root ConstraintLayout itself.
   */
  @NonNull
  public final ConstraintLayout blockGenerationCode;

  @NonNull
  public final LinearLayout blockGenerationCodeDescription;

  @NonNull
  public final TextView blockGenerationCodeTitle;

  @NonNull
  public final ConstraintLayout blockProcedure;

  @NonNull
  public final LinearLayout blockProcedureDescription;

  @NonNull
  public final TextView blockProcedureTitle;

  @NonNull
  public final CheckBox cgu;

  @NonNull
  public final Button generateCodeButton;

  @NonNull
  public final TextView generatedCode;

  @NonNull
  public final Button goToCobrowseSessionDetailsButton;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * A nested binding built from the view with ID loader, so this binding's lifetime also covers
   * that one.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextView procedureDescriptionTextView;

  @NonNull
  public final LinearLayout scrollableContent;

  /**
   * Parameters follow the field order, and bind passes its arguments in the same order. Adding or
   * removing an ID means changing this signature, the field list and the call in bind together.
   */
  private FragmentCobrowseAssistanceGenerateCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockGenerationCode,
      @NonNull LinearLayout blockGenerationCodeDescription,
      @NonNull TextView blockGenerationCodeTitle, @NonNull ConstraintLayout blockProcedure,
      @NonNull LinearLayout blockProcedureDescription, @NonNull TextView blockProcedureTitle,
      @NonNull CheckBox cgu, @NonNull Button generateCodeButton, @NonNull TextView generatedCode,
      @NonNull Button goToCobrowseSessionDetailsButton, @NonNull SimpleDalbetoHeader header,
      @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull TextView procedureDescriptionTextView, @NonNull LinearLayout scrollableContent) {
    this.rootView = rootView;
    this.blockGenerationCode = blockGenerationCode;
    this.blockGenerationCodeDescription = blockGenerationCodeDescription;
    this.blockGenerationCodeTitle = blockGenerationCodeTitle;
    this.blockProcedure = blockProcedure;
    this.blockProcedureDescription = blockProcedureDescription;
    this.blockProcedureTitle = blockProcedureTitle;
    this.cgu = cgu;
    this.generateCodeButton = generateCodeButton;
    this.generatedCode = generatedCode;
    this.goToCobrowseSessionDetailsButton = goToCobrowseSessionDetailsButton;
    this.header = header;
    this.loader = loader;
    this.procedureDescriptionTextView = procedureDescriptionTextView;
    this.scrollableContent = scrollableContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCobrowseAssistanceGenerateCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no parent LayoutParams and the caller must add
    // getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCobrowseAssistanceGenerateCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately so that the view
    // handed to bind is always the root.
    View root = inflater.inflate(R.layout.fragment_cobrowse_assistance_generate_code, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCobrowseAssistanceGenerateCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are fourteen lookups in field order, and each sets id first. If generatedCode is
    // absent, id is left at R.id.generatedCode and the five lookups after it never run.
    missingId: {
      id = R.id.blockGenerationCode;
      ConstraintLayout blockGenerationCode = ViewBindings.findChildViewById(rootView, id);
      if (blockGenerationCode == null) {
        break missingId;
      }

      id = R.id.blockGenerationCodeDescription;
      LinearLayout blockGenerationCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockGenerationCodeDescription == null) {
        break missingId;
      }

      id = R.id.blockGenerationCodeTitle;
      TextView blockGenerationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockGenerationCodeTitle == null) {
        break missingId;
      }

      id = R.id.blockProcedure;
      ConstraintLayout blockProcedure = ViewBindings.findChildViewById(rootView, id);
      if (blockProcedure == null) {
        break missingId;
      }

      id = R.id.blockProcedureDescription;
      LinearLayout blockProcedureDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockProcedureDescription == null) {
        break missingId;
      }

      id = R.id.blockProcedureTitle;
      TextView blockProcedureTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockProcedureTitle == null) {
        break missingId;
      }

      id = R.id.cgu;
      CheckBox cgu = ViewBindings.findChildViewById(rootView, id);
      if (cgu == null) {
        break missingId;
      }

      id = R.id.generateCodeButton;
      Button generateCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (generateCodeButton == null) {
        break missingId;
      }

      id = R.id.generatedCode;
      TextView generatedCode = ViewBindings.findChildViewById(rootView, id);
      if (generatedCode == null) {
        break missingId;
      }

      id = R.id.goToCobrowseSessionDetailsButton;
      Button goToCobrowseSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCobrowseSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Kept as a plain View only long enough to build the nested binding on the next line.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Created before the last two lookups. If either of those fails, this nested binding is
      // discarded and the exception names the later view.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.procedureDescriptionTextView;
      TextView procedureDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (procedureDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.scrollableContent;
      LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      // Several arguments share a type: four TextViews, three LinearLayouts, two ConstraintLayouts
      // and two Buttons. Swapping two of the same type would still compile but store the wrong
      // view in each field, so the order must match the constructor exactly.
      return new FragmentCobrowseAssistanceGenerateCodeBinding((ConstraintLayout) rootView,
          blockGenerationCode, blockGenerationCodeDescription, blockGenerationCodeTitle,
          blockProcedure, blockProcedureDescription, blockProcedureTitle, cgu, generateCodeButton,
          generatedCode, goToCobrowseSessionDetailsButton, header, binding_loader,
          procedureDescriptionTextView, scrollableContent);
    }
    // getResourceName converts the integer ID left by the failed lookup into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The same unchecked exception propagates out of both inflate overloads, since each of them
    // ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
