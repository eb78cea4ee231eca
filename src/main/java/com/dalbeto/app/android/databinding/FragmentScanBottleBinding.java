/*
 * Turns the scan screen's layout into twelve typed view fields plus the root. inflate creates the
 * view tree and hands its root to bind, and a caller with an existing root may call bind directly.
 * bind walks the ids in a fixed order and wraps the included loader layout in its own binding. It
 * then either builds the instance or throws naming the first absent id.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader;

/**
 * Binds the views of R.layout.fragment_scan_bottle, which include the custom DalbetoHeader and the
 * CameraX PreviewView. All fields are non-null once constructed, because bind throws instead of
 * returning a partial binding.
 */
public final class FragmentScanBottleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionZone;

  @NonNull
  public final Button addManuallyButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView freeModeTitle;

  @NonNull
  public final DalbetoHeader header;

  /**
   * Holds the included loading layout's binding, not its root view; that root is reachable through
   * the nested binding's getRoot.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final ImageView previewResult;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button takePictureButton;

  @NonNull
  public final LinearLayout vivinoContainer;

  @NonNull
  public final ImageView vivinoIcon;

  /**
   * Private: its only caller is bind, after every lookup has succeeded.
   */
  private FragmentScanBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionZone, @NonNull Button addManuallyButton,
      @NonNull FrameLayout container, @NonNull TextView freeModeTitle,
      @NonNull DalbetoHeader header, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull TextView poweredBy, @NonNull ImageView previewResult,
      @NonNull PreviewView previewView, @NonNull Button takePictureButton,
      @NonNull LinearLayout vivinoContainer, @NonNull ImageView vivinoIcon) {
    this.rootView = rootView;
    this.actionZone = actionZone;
    this.addManuallyButton = addManuallyButton;
    this.container = container;
    this.freeModeTitle = freeModeTitle;
    this.header = header;
    this.loader = loader;
    this.poweredBy = poweredBy;
    this.previewResult = previewResult;
    this.previewView = previewView;
    this.takePictureButton = takePictureButton;
    this.vivinoContainer = vivinoContainer;
    this.vivinoIcon = vivinoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params for the root without attaching it. Attachment
    // happens through addView below, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_scan_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBottleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so at a break id still holds the one that came
    // back null. With actionZone present but addManuallyButton absent, id is
    // R.id.addManuallyButton, and only that name is reported even if later views are also missing.
    missingId: {
      id = R.id.actionZone;
      LinearLayout actionZone = ViewBindings.findChildViewById(rootView, id);
      if (actionZone == null) {
        break missingId;
      }

      id = R.id.addManuallyButton;
      Button addManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (addManuallyButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.freeModeTitle;
      TextView freeModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeModeTitle == null) {
        break missingId;
      }

      id = R.id.header;
      // findChildViewById returns its result through a generic cast, so a view of another class
      // under this id fails with ClassCastException at this assignment rather than reaching the
      // null check.
      DalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Found as a plain View because it is an included layout; the nested bind call below
      // produces the typed loader field.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.poweredBy;
      TextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.previewResult;
      ImageView previewResult = ViewBindings.findChildViewById(rootView, id);
      if (previewResult == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.takePictureButton;
      Button takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.vivinoContainer;
      LinearLayout vivinoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vivinoContainer == null) {
        break missingId;
      }

      id = R.id.vivinoIcon;
      ImageView vivinoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vivinoIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, before any field
      // is exposed.
      return new FragmentScanBottleBinding((ConstraintLayout) rootView, actionZone,
          addManuallyButton, container, freeModeTitle, header, binding_loader, poweredBy,
          previewResult, previewView, takePictureButton, vivinoContainer, vivinoIcon);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/addManuallyButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
