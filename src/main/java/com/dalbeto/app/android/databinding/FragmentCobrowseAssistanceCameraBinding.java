/*
 * Binds the fragment_cobrowse_assistance_camera layout: inflate creates the tree and bind resolves
 * each required child by ID before building the instance. One child, loader, is not kept as a
 * view. It is wrapped in its own DalbetoFullScreenLoadingBinding, so this binding holds another
 * binding inside it. Any missing view stops construction with a NullPointerException naming that
 * ID.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

public final class FragmentCobrowseAssistanceCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button flashButton;

  @NonNull
  public final SimpleDalbetoHeader header;

  /**
   * A nested binding around the view with ID loader, not a view itself, so its contents are
   * reached through that binding's own fields.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final PreviewView previewView;

  private FragmentCobrowseAssistanceCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull Button flashButton,
      @NonNull SimpleDalbetoHeader header, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.container = container;
    this.flashButton = flashButton;
    this.header = header;
    this.loader = loader;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCobrowseAssistanceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCobrowseAssistanceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what bind receives; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_cobrowse_assistance_camera, parent, false);
    // A true flag with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCobrowseAssistanceCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the first view in this order
    // that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flashButton;
      Button flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      // Fetched as a plain View because it is only handed on to the nested binding's bind below.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested binding is made before previewView is checked. If previewView is then missing,
      // this object is dropped and the exception reports previewView.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type, and the nested loader binding is stored in place of the raw view.
      return new FragmentCobrowseAssistanceCameraBinding((ConstraintLayout) rootView, container,
          flashButton, header, binding_loader, previewView);
    }
    // getResourceName gives the full resource name, so the message identifies the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
