/*
 * Turns the inflated wine details layout into one object that holds typed references to its views,
 * so screen code reads fields instead of searching the tree each time. Control runs from inflate,
 * which builds the view tree from the layout resource, into bind, which looks up each view by id
 * and passes them all to the private constructor. Either every lookup succeeds and a complete
 * binding is returned, or the first missing view ends the process with an exception, so a caller
 * never receives a half-filled binding. The loader field is itself a nested binding over an
 * included sub-layout.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.text.TitleAndValueTextView;
import com.dalbeto.app.android.ui.wines.details.widgets.WineDetail;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once.
 */
public final class ActivityWineDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addBottlesButton;

  @NonNull
  public final TitleAndValueTextView area;

  @NonNull
  public final TitleAndValueTextView bottleAddedAt;

  @NonNull
  public final TitleAndValueTextView bottleBoughtPrice;

  @NonNull
  public final TitleAndValueTextView bottleComment;

  @NonNull
  public final MaterialButton bottleHasBeenDrunkButton;

  @NonNull
  public final LinearLayout bottleInfoContainer;

  @NonNull
  public final MaterialButton bottleMoveBottleButton;

  @NonNull
  public final TitleAndValueTextView bottleRealPrice;

  @NonNull
  public final MaterialButton bottleShowInCellarButton;

  @NonNull
  public final TitleAndValueTextView bottleSize;

  @NonNull
  public final TitleAndValueTextView comment;

  @NonNull
  public final TextView currentAlertDescription;

  @NonNull
  public final MaterialButton deleteWineButton;

  @NonNull
  public final TitleAndValueTextView designationType;

  @NonNull
  public final ImageView editBottleIcon;

  @NonNull
  public final ImageView editWineIcon;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Holds a nested binding, not a view. Its root is the view found under R.id.loader, and the
   * views of the included layout are reached through that binding's own fields.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  @NonNull
  public final TitleAndValueTextView maxAging;

  @NonNull
  public final TitleAndValueTextView minAging;

  @NonNull
  public final MaterialButton openInVivinoButton;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final TitleAndValueTextView regionCountry;

  @NonNull
  public final TitleAndValueTextView robe;

  @NonNull
  public final MaterialButton showInCellar;

  @NonNull
  public final MaterialButton stockAlertButton;

  @NonNull
  public final TextView stockQuantity;

  @NonNull
  public final TextView stockSubTitle;

  @NonNull
  public final TextView stockTitle;

  @NonNull
  public final TitleAndValueTextView vintage;

  @NonNull
  public final WineDetail wineDetailHeader;

  @NonNull
  public final ScaleRatingBar wineRating;

  private ActivityWineDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBottlesButton, @NonNull TitleAndValueTextView area,
      @NonNull TitleAndValueTextView bottleAddedAt, @NonNull TitleAndValueTextView bottleBoughtPrice,
      @NonNull TitleAndValueTextView bottleComment, @NonNull MaterialButton bottleHasBeenDrunkButton,
      @NonNull LinearLayout bottleInfoContainer, @NonNull MaterialButton bottleMoveBottleButton,
      @NonNull TitleAndValueTextView bottleRealPrice,
      @NonNull MaterialButton bottleShowInCellarButton, @NonNull TitleAndValueTextView bottleSize,
      @NonNull TitleAndValueTextView comment, @NonNull TextView currentAlertDescription,
      @NonNull MaterialButton deleteWineButton, @NonNull TitleAndValueTextView designationType,
      @NonNull ImageView editBottleIcon, @NonNull ImageView editWineIcon,
      @NonNull ImageView leftIcon, @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull TitleAndValueTextView maxAging, @NonNull TitleAndValueTextView minAging,
      @NonNull MaterialButton openInVivinoButton, @NonNull TextView ratingTitle,
      @NonNull TitleAndValueTextView regionCountry, @NonNull TitleAndValueTextView robe,
      @NonNull MaterialButton showInCellar, @NonNull MaterialButton stockAlertButton,
      @NonNull TextView stockQuantity, @NonNull TextView stockSubTitle,
      @NonNull TextView stockTitle, @NonNull TitleAndValueTextView vintage,
      @NonNull WineDetail wineDetailHeader, @NonNull ScaleRatingBar wineRating) {
    this.rootView = rootView;
    this.addBottlesButton = addBottlesButton;
    this.area = area;
    this.bottleAddedAt = bottleAddedAt;
    this.bottleBoughtPrice = bottleBoughtPrice;
    this.bottleComment = bottleComment;
    this.bottleHasBeenDrunkButton = bottleHasBeenDrunkButton;
    this.bottleInfoContainer = bottleInfoContainer;
    this.bottleMoveBottleButton = bottleMoveBottleButton;
    this.bottleRealPrice = bottleRealPrice;
    this.bottleShowInCellarButton = bottleShowInCellarButton;
    this.bottleSize = bottleSize;
    this.comment = comment;
    this.currentAlertDescription = currentAlertDescription;
    this.deleteWineButton = deleteWineButton;
    this.designationType = designationType;
    this.editBottleIcon = editBottleIcon;
    this.editWineIcon = editWineIcon;
    this.leftIcon = leftIcon;
    this.loader = loader;
    this.maxAging = maxAging;
    this.minAging = minAging;
    this.openInVivinoButton = openInVivinoButton;
    this.ratingTitle = ratingTitle;
    this.regionCountry = regionCountry;
    this.robe = robe;
    this.showInCellar = showInCellar;
    this.stockAlertButton = stockAlertButton;
    this.stockQuantity = stockQuantity;
    this.stockSubTitle = stockSubTitle;
    this.stockTitle = stockTitle;
    this.vintage = vintage;
    this.wineDetailHeader = wineDetailHeader;
    this.wineRating = wineRating;
  }

  /**
   * Returns the same root instance on every call, and the views held in the fields are descendants
   * of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters declared on the layout's
   * root element are not resolved against any container.
   */
  @NonNull
  public static ActivityWineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so that the root's layout parameters are generated
   * for that container type; the inflater never attaches, because attachToRoot is always false
   * here.
   */
  @NonNull
  public static ActivityWineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wine_details, parent, false);
    // Attachment happens here instead, after inflation. A true flag reaches addView on parent, so
    // callers must pass a non-null parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup step is shared with callers that inflate the layout themselves and then call bind
    // directly.
    return bind(root);
  }

  /**
   * Views are looked up in field order, and id is overwritten just before each lookup, so when a
   * lookup returns null and the block is left, id still names that view. For example, if both area
   * and vintage are absent, area is checked first, so the exception names area and vintage is
   * never searched.
   */
  @NonNull
  public static ActivityWineDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every failure jump to the one shared error path below with a plain
    // break; the only normal exit from the block is the return at its end.
    missingId: {
      id = R.id.addBottlesButton;
      // The lookup searches the views below rootView, not rootView itself, and takes its result
      // type from the variable, so a view that has this id but another class fails with a
      // ClassCastException rather than returning null.
      MaterialButton addBottlesButton = ViewBindings.findChildViewById(rootView, id);
      if (addBottlesButton == null) {
        break missingId;
      }

      id = R.id.area;
      TitleAndValueTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.bottleAddedAt;
      TitleAndValueTextView bottleAddedAt = ViewBindings.findChildViewById(rootView, id);
      if (bottleAddedAt == null) {
        break missingId;
      }

      id = R.id.bottleBoughtPrice;
      TitleAndValueTextView bottleBoughtPrice = ViewBindings.findChildViewById(rootView, id);
      if (bottleBoughtPrice == null) {
        break missingId;
      }

      id = R.id.bottleComment;
      TitleAndValueTextView bottleComment = ViewBindings.findChildViewById(rootView, id);
      if (bottleComment == null) {
        break missingId;
      }

      id = R.id.bottleHasBeenDrunkButton;
      MaterialButton bottleHasBeenDrunkButton = ViewBindings.findChildViewById(rootView, id);
      if (bottleHasBeenDrunkButton == null) {
        break missingId;
      }

      id = R.id.bottleInfoContainer;
      LinearLayout bottleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottleInfoContainer == null) {
        break missingId;
      }

      id = R.id.bottleMoveBottleButton;
      MaterialButton bottleMoveBottleButton = ViewBindings.findChildViewById(rootView, id);
      if (bottleMoveBottleButton == null) {
        break missingId;
      }

      id = R.id.bottleRealPrice;
      TitleAndValueTextView bottleRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (bottleRealPrice == null) {
        break missingId;
      }

      id = R.id.bottleShowInCellarButton;
      MaterialButton bottleShowInCellarButton = ViewBindings.findChildViewById(rootView, id);
      if (bottleShowInCellarButton == null) {
        break missingId;
      }

      id = R.id.bottleSize;
      TitleAndValueTextView bottleSize = ViewBindings.findChildViewById(rootView, id);
      if (bottleSize == null) {
        break missingId;
      }

      id = R.id.comment;
      TitleAndValueTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.currentAlertDescription;
      TextView currentAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentAlertDescription == null) {
        break missingId;
      }

      id = R.id.deleteWineButton;
      MaterialButton deleteWineButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteWineButton == null) {
        break missingId;
      }

      id = R.id.designationType;
      TitleAndValueTextView designationType = ViewBindings.findChildViewById(rootView, id);
      if (designationType == null) {
        break missingId;
      }

      id = R.id.editBottleIcon;
      ImageView editBottleIcon = ViewBindings.findChildViewById(rootView, id);
      if (editBottleIcon == null) {
        break missingId;
      }

      id = R.id.editWineIcon;
      ImageView editWineIcon = ViewBindings.findChildViewById(rootView, id);
      if (editWineIcon == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      // Found as a plain View because only its presence is checked here; its typed children are
      // looked up by the nested bind call.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind can throw on its own missing views before the remaining outer lookups run,
      // so an error from it names an id of the included layout, not one of this layout.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.maxAging;
      TitleAndValueTextView maxAging = ViewBindings.findChildViewById(rootView, id);
      if (maxAging == null) {
        break missingId;
      }

      id = R.id.minAging;
      TitleAndValueTextView minAging = ViewBindings.findChildViewById(rootView, id);
      if (minAging == null) {
        break missingId;
      }

      id = R.id.openInVivinoButton;
      MaterialButton openInVivinoButton = ViewBindings.findChildViewById(rootView, id);
      if (openInVivinoButton == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.regionCountry;
      TitleAndValueTextView regionCountry = ViewBindings.findChildViewById(rootView, id);
      if (regionCountry == null) {
        break missingId;
      }

      id = R.id.robe;
      TitleAndValueTextView robe = ViewBindings.findChildViewById(rootView, id);
      if (robe == null) {
        break missingId;
      }

      id = R.id.showInCellar;
      MaterialButton showInCellar = ViewBindings.findChildViewById(rootView, id);
      if (showInCellar == null) {
        break missingId;
      }

      id = R.id.stockAlertButton;
      MaterialButton stockAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (stockAlertButton == null) {
        break missingId;
      }

      id = R.id.stockQuantity;
      TextView stockQuantity = ViewBindings.findChildViewById(rootView, id);
      if (stockQuantity == null) {
        break missingId;
      }

      id = R.id.stockSubTitle;
      TextView stockSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockSubTitle == null) {
        break missingId;
      }

      id = R.id.stockTitle;
      TextView stockTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockTitle == null) {
        break missingId;
      }

      id = R.id.vintage;
      TitleAndValueTextView vintage = ViewBindings.findChildViewById(rootView, id);
      if (vintage == null) {
        break missingId;
      }

      id = R.id.wineDetailHeader;
      WineDetail wineDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (wineDetailHeader == null) {
        break missingId;
      }

      id = R.id.wineRating;
      ScaleRatingBar wineRating = ViewBindings.findChildViewById(rootView, id);
      if (wineRating == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of any other class
      // throws ClassCastException here, even after all lookups have passed.
      return new ActivityWineDetailsBinding((ConstraintLayout) rootView, addBottlesButton, area,
          bottleAddedAt, bottleBoughtPrice, bottleComment, bottleHasBeenDrunkButton,
          bottleInfoContainer, bottleMoveBottleButton, bottleRealPrice, bottleShowInCellarButton,
          bottleSize, comment, currentAlertDescription, deleteWineButton, designationType,
          editBottleIcon, editWineIcon, leftIcon, binding_loader, maxAging, minAging,
          openInVivinoButton, ratingTitle, regionCountry, robe, showInCellar, stockAlertButton,
          stockQuantity, stockSubTitle, stockTitle, vintage, wineDetailHeader, wineRating);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view rather than a number. For a missing area view the message ends
    // in :id/area.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing a NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
