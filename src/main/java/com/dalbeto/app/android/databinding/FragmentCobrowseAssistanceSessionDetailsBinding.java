/*
 * Holds typed references to the views of the cobrowse session details layout, so callers reach
 * them without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * resource and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind resolves each required child by id. It either builds the binding from all of them
 * or throws an exception that names the first id it could not find. Once built, the fields are
 * final and keep pointing at the same view objects, and getRoot returns the top-level
 * ConstraintLayout.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

/**
 * Implements ViewBinding so that code written against that interface can get the layout's top view
 * through getRoot.
 */
public final class FragmentCobrowseAssistanceSessionDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; it is kept private and exposed only through getRoot,
   * which returns it with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blockInformation;

  @NonNull
  public final TextView blockInformationTitle;

  @NonNull
  public final LinearLayout blockProcedureDescription;

  /**
   * Each information row is a ConstraintLayout container plus its Title and Text TextViews, and
   * the same container/title/text trio repeats for brand, codeSession, email, id, model,
   * versionApp and versionOS.
   */
  @NonNull
  public final ConstraintLayout brand;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final ConstraintLayout codeSession;

  @NonNull
  public final TextView codeSessionText;

  @NonNull
  public final TextView codeSessionTitle;

  /**
   * Six separator views typed as plain View, so only the generic View API is available on them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final ConstraintLayout email;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final Button goToCobrowseSessionCameraButton;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * The field is named id, but inside bind the local int id is already used as the lookup cursor,
   * so the matching local there is called id_.
   */
  @NonNull
  public final ConstraintLayout id;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView idTitle;

  /**
   * Holds the nested binding for the included loading layout rather than the found view itself;
   * bind wraps the view with that binding's own bind.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final ConstraintLayout model;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final LinearLayout scrollableContent;

  @NonNull
  public final Button stopSessionButton;

  @NonNull
  public final ConstraintLayout versionApp;

  @NonNull
  public final TextView versionAppText;

  @NonNull
  public final TextView versionAppTitle;

  @NonNull
  public final ConstraintLayout versionOS;

  @NonNull
  public final TextView versionOSText;

  @NonNull
  public final TextView versionOSTitle;

  /**
   * Private, so instances only come from bind, which checks every argument for null before calling
   * here.
   */
  private FragmentCobrowseAssistanceSessionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockInformation, @NonNull TextView blockInformationTitle,
      @NonNull LinearLayout blockProcedureDescription, @NonNull ConstraintLayout brand,
      @NonNull TextView brandText, @NonNull TextView brandTitle,
      @NonNull ConstraintLayout codeSession, @NonNull TextView codeSessionText,
      @NonNull TextView codeSessionTitle, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull ConstraintLayout email, @NonNull TextView emailText, @NonNull TextView emailTitle,
      @NonNull Button goToCobrowseSessionCameraButton, @NonNull SimpleDalbetoHeader header,
      @NonNull ConstraintLayout id, @NonNull TextView idText, @NonNull TextView idTitle,
      @NonNull DalbetoFullScreenLoadingBinding loader, @NonNull ConstraintLayout model,
      @NonNull TextView modelText, @NonNull TextView modelTitle,
      @NonNull LinearLayout scrollableContent, @NonNull Button stopSessionButton,
      @NonNull ConstraintLayout versionApp, @NonNull TextView versionAppText,
      @NonNull TextView versionAppTitle, @NonNull ConstraintLayout versionOS,
      @NonNull TextView versionOSText, @NonNull TextView versionOSTitle) {
    this.rootView = rootView;
    this.blockInformation = blockInformation;
    this.blockInformationTitle = blockInformationTitle;
    this.blockProcedureDescription = blockProcedureDescription;
    this.brand = brand;
    this.brandText = brandText;
    this.brandTitle = brandTitle;
    this.codeSession = codeSession;
    this.codeSessionText = codeSessionText;
    this.codeSessionTitle = codeSessionTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.email = email;
    this.emailText = emailText;
    this.emailTitle = emailTitle;
    this.goToCobrowseSessionCameraButton = goToCobrowseSessionCameraButton;
    this.header = header;
    this.id = id;
    this.idText = idText;
    this.idTitle = idTitle;
    this.loader = loader;
    this.model = model;
    this.modelText = modelText;
    this.modelTitle = modelTitle;
    this.scrollableContent = scrollableContent;
    this.stopSessionButton = stopSessionButton;
    this.versionApp = versionApp;
    this.versionAppText = versionAppText;
    this.versionAppTitle = versionAppTitle;
    this.versionOS = versionOS;
    this.versionOSText = versionOSText;
    this.versionOSTitle = versionOSTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent; with a null parent the inflater cannot resolve the root's
   * layout_* attributes against a container.
   */
  @NonNull
  public static FragmentCobrowseAssistanceSessionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the view by hand, so bind always receives the
   * layout's own top view rather than the parent. The parent is still passed so the root gets
   * layout params suited to it.
   */
  @NonNull
  public static FragmentCobrowseAssistanceSessionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cobrowse_assistance_session_details, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required id in a fixed order and stops at the first one that is absent.
   */
  @NonNull
  public static FragmentCobrowseAssistanceSessionDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before each lookup, so after a break
    // it still holds the id that failed. For example, if blockInformation and
    // blockInformationTitle resolve but blockProcedureDescription does not, the message names
    // blockProcedureDescription.
    int id;
    // Each break missingId jumps past the return to the error path, so only completing all of the
    // lookups reaches the constructor call.
    missingId: {
      id = R.id.blockInformation;
      // findChildViewById searches the views beneath rootView, so an id carried only by rootView
      // itself would count as missing here.
      ConstraintLayout blockInformation = ViewBindings.findChildViewById(rootView, id);
      if (blockInformation == null) {
        break missingId;
      }

      id = R.id.blockInformationTitle;
      TextView blockInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockInformationTitle == null) {
        break missingId;
      }

      id = R.id.blockProcedureDescription;
      LinearLayout blockProcedureDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockProcedureDescription == null) {
        break missingId;
      }

      id = R.id.brand;
      ConstraintLayout brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.brandTitle;
      TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.codeSession;
      ConstraintLayout codeSession = ViewBindings.findChildViewById(rootView, id);
      if (codeSession == null) {
        break missingId;
      }

      id = R.id.codeSessionText;
      TextView codeSessionText = ViewBindings.findChildViewById(rootView, id);
      if (codeSessionText == null) {
        break missingId;
      }

      id = R.id.codeSessionTitle;
      TextView codeSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeSessionTitle == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.email;
      ConstraintLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.goToCobrowseSessionCameraButton;
      Button goToCobrowseSessionCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCobrowseSessionCameraButton == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The resource is R.id.id, which clashes with the int cursor named id, so the found view
      // goes into id_.
      id = R.id.id;
      ConstraintLayout id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.idText;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.idTitle;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.loader;
      // The included loader is fetched as a plain View and checked for null first, so a missing
      // include reports R.id.loader before the nested binding is built.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.model;
      ConstraintLayout model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.scrollableContent;
      LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.stopSessionButton;
      Button stopSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (stopSessionButton == null) {
        break missingId;
      }

      id = R.id.versionApp;
      ConstraintLayout versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }

      id = R.id.versionAppText;
      TextView versionAppText = ViewBindings.findChildViewById(rootView, id);
      if (versionAppText == null) {
        break missingId;
      }

      id = R.id.versionAppTitle;
      TextView versionAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionAppTitle == null) {
        break missingId;
      }

      id = R.id.versionOS;
      ConstraintLayout versionOS = ViewBindings.findChildViewById(rootView, id);
      if (versionOS == null) {
        break missingId;
      }

      id = R.id.versionOSText;
      TextView versionOSText = ViewBindings.findChildViewById(rootView, id);
      if (versionOSText == null) {
        break missingId;
      }

      id = R.id.versionOSTitle;
      TextView versionOSTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionOSTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new FragmentCobrowseAssistanceSessionDetailsBinding((ConstraintLayout) rootView,
          blockInformation, blockInformationTitle, blockProcedureDescription, brand, brandText,
          brandTitle, codeSession, codeSessionText, codeSessionTitle, divider1, divider2, divider3,
          divider4, divider5, divider6, email, emailText, emailTitle, goToCobrowseSessionCameraButton,
          header, id_, idText, idTitle, binding_loader, model, modelText, modelTitle,
          scrollableContent, stopSessionButton, versionApp, versionAppText, versionAppTitle,
          versionOS, versionOSText, versionOSTitle);
    }
    // getResourceName turns the numeric id that failed into its package:type/entry name, so the
    // message shows something ending in id/brandText rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view by throwing, so bind never returns a binding with some of its fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
