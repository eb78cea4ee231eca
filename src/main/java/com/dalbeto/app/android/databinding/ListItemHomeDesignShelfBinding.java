/*
 * Binds the seventeen child views of the list_item_home_design_shelf layout to typed fields,
 * covering header, level, bottle-area and per-colour counter views together with a ComposeView.
 * Callers either inflate the layout, which leads into bind, or call bind on a view they inflated
 * themselves. bind resolves the ids one after another and stops at the first one it cannot find.
 * It reports that one by resource name in a NullPointerException, and an instance exists only when
 * all seventeen views were found. The object keeps its references unchanged for its whole life.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class ListItemHomeDesignShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each local in bind is declared with its field's type, so if the view at an id has some other
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout bottles;

  @NonNull
  public final ConstraintLayout bottlesContainer;

  @NonNull
  public final ConstraintLayout cellarDesignHeader;

  @NonNull
  public final TextView cellarDesignHeaderTitle;

  @NonNull
  public final ConstraintLayout infoContainer;

  /**
   * Found by id like any other child; bind only stores the reference, and a ComposeView shows
   * nothing until content is set on it.
   */
  @NonNull
  public final ComposeView labelviewShelfComposeView;

  /**
   * Shares the level id name with the configure-shelf item, but the lookup only searches under
   * this item's own root, so the two layouts never mix.
   */
  @NonNull
  public final TextView level;

  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final ImageButton levelEditNameIcon;

  @NonNull
  public final ImageView levelIcon;

  /**
   * The red, rose and white views each come as a counter TextView and an icon ImageView, and bind
   * looks up each pair counter first.
   */
  @NonNull
  public final TextView redCounter;

  @NonNull
  public final ImageView redIcon;

  @NonNull
  public final TextView roseCounter;

  @NonNull
  public final ImageView roseIcon;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final TextView whiteCounter;

  @NonNull
  public final ImageView whiteIcon;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private ListItemHomeDesignShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottles, @NonNull ConstraintLayout bottlesContainer,
      @NonNull ConstraintLayout cellarDesignHeader, @NonNull TextView cellarDesignHeaderTitle,
      @NonNull ConstraintLayout infoContainer, @NonNull ComposeView labelviewShelfComposeView,
      @NonNull TextView level, @NonNull ConstraintLayout levelContainer,
      @NonNull ImageButton levelEditNameIcon, @NonNull ImageView levelIcon,
      @NonNull TextView redCounter, @NonNull ImageView redIcon, @NonNull TextView roseCounter,
      @NonNull ImageView roseIcon, @NonNull TextView storageText, @NonNull TextView whiteCounter,
      @NonNull ImageView whiteIcon) {
    this.rootView = rootView;
    this.bottles = bottles;
    this.bottlesContainer = bottlesContainer;
    this.cellarDesignHeader = cellarDesignHeader;
    this.cellarDesignHeaderTitle = cellarDesignHeaderTitle;
    this.infoContainer = infoContainer;
    this.labelviewShelfComposeView = labelviewShelfComposeView;
    this.level = level;
    this.levelContainer = levelContainer;
    this.levelEditNameIcon = levelEditNameIcon;
    this.levelIcon = levelIcon;
    this.redCounter = redCounter;
    this.redIcon = redIcon;
    this.roseCounter = roseCounter;
    this.roseIcon = roseIcon;
    this.storageText = storageText;
    this.whiteCounter = whiteCounter;
    this.whiteIcon = whiteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeDesignShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params that would come from a container are absent and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeDesignShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root rather than the parent, which
    // bind needs; attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.list_item_home_design_shelf, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeDesignShelfBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    missingId: {
      id = R.id.bottles;
      // A null result here is the first of seventeen possible early exits; later views are not
      // looked up once one is missing.
      RelativeLayout bottles = ViewBindings.findChildViewById(rootView, id);
      if (bottles == null) {
        break missingId;
      }

      id = R.id.bottlesContainer;
      ConstraintLayout bottlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottlesContainer == null) {
        break missingId;
      }

      id = R.id.cellarDesignHeader;
      ConstraintLayout cellarDesignHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellarDesignHeader == null) {
        break missingId;
      }

      id = R.id.cellarDesignHeaderTitle;
      TextView cellarDesignHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellarDesignHeaderTitle == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.labelviewShelfComposeView;
      ComposeView labelviewShelfComposeView = ViewBindings.findChildViewById(rootView, id);
      if (labelviewShelfComposeView == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelContainer;
      ConstraintLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.levelEditNameIcon;
      ImageButton levelEditNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelEditNameIcon == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.redCounter;
      TextView redCounter = ViewBindings.findChildViewById(rootView, id);
      if (redCounter == null) {
        break missingId;
      }

      id = R.id.redIcon;
      ImageView redIcon = ViewBindings.findChildViewById(rootView, id);
      if (redIcon == null) {
        break missingId;
      }

      id = R.id.roseCounter;
      TextView roseCounter = ViewBindings.findChildViewById(rootView, id);
      if (roseCounter == null) {
        break missingId;
      }

      id = R.id.roseIcon;
      ImageView roseIcon = ViewBindings.findChildViewById(rootView, id);
      if (roseIcon == null) {
        break missingId;
      }

      id = R.id.storageText;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.whiteCounter;
      TextView whiteCounter = ViewBindings.findChildViewById(rootView, id);
      if (whiteCounter == null) {
        break missingId;
      }

      id = R.id.whiteIcon;
      ImageView whiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (whiteIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here, after all seventeen lookups pass, so a
      // root of another type surfaces as ClassCastException.
      return new ListItemHomeDesignShelfBinding((ConstraintLayout) rootView, bottles,
          bottlesContainer, cellarDesignHeader, cellarDesignHeaderTitle, infoContainer,
          labelviewShelfComposeView, level, levelContainer, levelEditNameIcon, levelIcon,
          redCounter, redIcon, roseCounter, roseIcon, storageText, whiteCounter, whiteIcon);
    }
    // Turns the numeric id into a name such as one ending in ":id/whiteIcon", so the error tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
