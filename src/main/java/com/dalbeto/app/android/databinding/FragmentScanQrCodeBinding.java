/*
 * Binds R.layout.fragment_scan_qr_code, whose root is a ScrollView, to seven typed child fields,
 * including a CameraX PreviewView. inflate builds the tree and passes its root to bind. bind finds
 * each id in a fixed order and either returns a fully populated binding or throws
 * NullPointerException naming the first absent id.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class FragmentScanQrCodeBinding implements ViewBinding {
  /**
   * The root here is a ScrollView, so getRoot returns that type and bind casts the given view to
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final TextView helpQrCode;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance is created by bind once all seven child lookups have succeeded.
   */
  private FragmentScanQrCodeBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
      @NonNull FrameLayout container, @NonNull TextView description, @NonNull ImageView frame,
      @NonNull TextView helpQrCode, @NonNull PreviewView previewView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.container = container;
    this.description = description;
    this.frame = frame;
    this.helpQrCode = helpQrCode;
    this.previewView = previewView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params at this point. When attachToParent is true the
    // root is attached by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If cancelButton, container and description exist but frame does not, id equals R.id.frame at
    // the break. helpQrCode, previewView and title are then never searched.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.helpQrCode;
      TextView helpQrCode = ViewBindings.findChildViewById(rootView, id);
      if (helpQrCode == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new FragmentScanQrCodeBinding((ScrollView) rootView, cancelButton, container,
          description, frame, helpQrCode, previewView, title);
    }
    // The message carries the id's full package:type/entry name, such as "<package>:id/frame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
