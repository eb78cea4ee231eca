/*
 * Binds the activity_cellar_details layout to typed references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up 46 child views by id, stops at the first
 * one that is absent, and otherwise passes them all to the private constructor. The result holds
 * one final public field per view plus the root, so callers reach every view without further
 * lookups. bind also works on a tree inflated elsewhere, as long as its root is a LinearLayout
 * holding every required id, and each call yields a new binding over that tree.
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

import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class ActivityCellarDetailsBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to LinearLayout, so a root of any other
   * class fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields typed ConstraintLayout are filled only from views of that class or a subclass; bind
   * assigns each lookup to a ConstraintLayout variable, so a view of another class under the same
   * id throws ClassCastException there rather than giving null.
   */
  @NonNull
  public final ConstraintLayout bottleCount;

  @NonNull
  public final TextView bottleCountText;

  @NonNull
  public final ConstraintLayout boughtAt;

  @NonNull
  public final TextView boughtAtText;

  @NonNull
  public final ConstraintLayout commercialReference;

  @NonNull
  public final TextView commercialReferenceText;

  @NonNull
  public final ConstraintLayout connectedCellarID;

  /**
   * The three ImageView fields (connectedCellarIDButton, nameplateButton, shelvesButton) need that
   * class at their ids, by the same cast-on-assignment rule as the other typed fields.
   */
  @NonNull
  public final ImageView connectedCellarIDButton;

  @NonNull
  public final ConstraintLayout createdAt;

  @NonNull
  public final TextView createdAtText;

  /**
   * The nine divider fields are typed plain View, so any view class is accepted under those ids;
   * bind checks only that each is present.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider16;

  @NonNull
  public final View divider17;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * Looked up as SimpleDalbetoHeader, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final ConstraintLayout levelCount;

  @NonNull
  public final TextView levelCountText;

  @NonNull
  public final ConstraintLayout nameplate;

  @NonNull
  public final ImageView nameplateButton;

  @NonNull
  public final ConstraintLayout serialNumber;

  @NonNull
  public final TextView serialNumberText;

  @NonNull
  public final ConstraintLayout shareCount;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final ConstraintLayout shelveAmount;

  @NonNull
  public final TextView shelveAmountText;

  @NonNull
  public final ConstraintLayout shelves;

  @NonNull
  public final ImageView shelvesButton;

  /**
   * The twelve textView fields use numbered ids; each listed one must be present and be a TextView
   * for bind to succeed.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * updatedAt and updatedAtText are the last pair bind checks, so they are reported missing only
   * when every earlier id resolved.
   */
  @NonNull
  public final ConstraintLayout updatedAt;

  @NonNull
  public final TextView updatedAtText;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow the order of the
   * lookups in bind, and many neighbours share a type (twelve TextViews in a row, nine Views), so
   * swapping two arguments would still compile but wire fields to the wrong views.
   */
  private ActivityCellarDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottleCount, @NonNull TextView bottleCountText,
      @NonNull ConstraintLayout boughtAt, @NonNull TextView boughtAtText,
      @NonNull ConstraintLayout commercialReference, @NonNull TextView commercialReferenceText,
      @NonNull ConstraintLayout connectedCellarID, @NonNull ImageView connectedCellarIDButton,
      @NonNull ConstraintLayout createdAt, @NonNull TextView createdAtText, @NonNull View divider10,
      @NonNull View divider12, @NonNull View divider13, @NonNull View divider15,
      @NonNull View divider16, @NonNull View divider17, @NonNull View divider7,
      @NonNull View divider8, @NonNull View divider9, @NonNull SimpleDalbetoHeader header,
      @NonNull ConstraintLayout levelCount, @NonNull TextView levelCountText,
      @NonNull ConstraintLayout nameplate, @NonNull ImageView nameplateButton,
      @NonNull ConstraintLayout serialNumber, @NonNull TextView serialNumberText,
      @NonNull ConstraintLayout shareCount, @NonNull TextView shareCountText,
      @NonNull ConstraintLayout shelveAmount, @NonNull TextView shelveAmountText,
      @NonNull ConstraintLayout shelves, @NonNull ImageView shelvesButton,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView15, @NonNull TextView textView71,
      @NonNull TextView textView72, @NonNull TextView textView73, @NonNull TextView textView74,
      @NonNull TextView textView75, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull ConstraintLayout updatedAt, @NonNull TextView updatedAtText) {
    // Plain assignments with no checks of their own; bind has already made sure each argument is
    // non-null.
    this.rootView = rootView;
    this.bottleCount = bottleCount;
    this.bottleCountText = bottleCountText;
    this.boughtAt = boughtAt;
    this.boughtAtText = boughtAtText;
    this.commercialReference = commercialReference;
    this.commercialReferenceText = commercialReferenceText;
    this.connectedCellarID = connectedCellarID;
    this.connectedCellarIDButton = connectedCellarIDButton;
    this.createdAt = createdAt;
    this.createdAtText = createdAtText;
    this.divider10 = divider10;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.divider17 = divider17;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.header = header;
    this.levelCount = levelCount;
    this.levelCountText = levelCountText;
    this.nameplate = nameplate;
    this.nameplateButton = nameplateButton;
    this.serialNumber = serialNumber;
    this.serialNumberText = serialNumberText;
    this.shareCount = shareCount;
    this.shareCountText = shareCountText;
    this.shelveAmount = shelveAmount;
    this.shelveAmountText = shelveAmountText;
    this.shelves = shelves;
    this.shelvesButton = shelvesButton;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.textView75 = textView75;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.updatedAt = updatedAt;
    this.updatedAtText = updatedAtText;
  }

  /**
   * Returns the LinearLayout this binding was built over, the view callers place on screen or into
   * a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, LayoutInflater has nothing to build
   * layout params for, so layout_* attributes on the root are not applied at this point.
   */
  @NonNull
  public static ActivityCellarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it directly;
   * with false, parent may be null.
   */
  @NonNull
  public static ActivityCellarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent, while attaching is left to the explicit addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_cellar_details, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if bind then throws for a missing id, the new root stays inside
      // parent.
      parent.addView(root);
    }
    // Any missing child id surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, sorted by id name as text, and returns only when all 46 are
   * found; the first absence jumps out of the labelled block to the throw at the end.
   */
  @NonNull
  public static ActivityCellarDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The return inside this block is the only success path; leaving it by break is the only way
    // to reach the throw.
    missingId: {
      // id is set before each lookup so that, at a break, it names exactly the view that failed;
      // with both divider17 and divider7 absent, divider17 is checked first and is the one
      // reported.
      id = R.id.bottleCount;
      // The generic result is cast to the declared variable type on assignment; a null result for
      // an absent id passes that cast and is caught by the check below.
      ConstraintLayout bottleCount = ViewBindings.findChildViewById(rootView, id);
      if (bottleCount == null) {
        break missingId;
      }

      id = R.id.bottleCountText;
      TextView bottleCountText = ViewBindings.findChildViewById(rootView, id);
      if (bottleCountText == null) {
        break missingId;
      }

      id = R.id.boughtAt;
      ConstraintLayout boughtAt = ViewBindings.findChildViewById(rootView, id);
      if (boughtAt == null) {
        break missingId;
      }

      id = R.id.boughtAtText;
      TextView boughtAtText = ViewBindings.findChildViewById(rootView, id);
      if (boughtAtText == null) {
        break missingId;
      }

      id = R.id.commercialReference;
      ConstraintLayout commercialReference = ViewBindings.findChildViewById(rootView, id);
      if (commercialReference == null) {
        break missingId;
      }

      id = R.id.commercialReferenceText;
      TextView commercialReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (commercialReferenceText == null) {
        break missingId;
      }

      id = R.id.connectedCellarID;
      ConstraintLayout connectedCellarID = ViewBindings.findChildViewById(rootView, id);
      if (connectedCellarID == null) {
        break missingId;
      }

      id = R.id.connectedCellarIDButton;
      ImageView connectedCellarIDButton = ViewBindings.findChildViewById(rootView, id);
      if (connectedCellarIDButton == null) {
        break missingId;
      }

      id = R.id.createdAt;
      ConstraintLayout createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.createdAtText;
      TextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider16;
      View divider16 = ViewBindings.findChildViewById(rootView, id);
      if (divider16 == null) {
        break missingId;
      }

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.levelCount;
      ConstraintLayout levelCount = ViewBindings.findChildViewById(rootView, id);
      if (levelCount == null) {
        break missingId;
      }

      id = R.id.levelCountText;
      TextView levelCountText = ViewBindings.findChildViewById(rootView, id);
      if (levelCountText == null) {
        break missingId;
      }

      id = R.id.nameplate;
      ConstraintLayout nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.nameplateButton;
      ImageView nameplateButton = ViewBindings.findChildViewById(rootView, id);
      if (nameplateButton == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      ConstraintLayout serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serialNumberText;
      TextView serialNumberText = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberText == null) {
        break missingId;
      }

      id = R.id.shareCount;
      ConstraintLayout shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.shareCountText;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.shelveAmount;
      ConstraintLayout shelveAmount = ViewBindings.findChildViewById(rootView, id);
      if (shelveAmount == null) {
        break missingId;
      }

      id = R.id.shelveAmountText;
      TextView shelveAmountText = ViewBindings.findChildViewById(rootView, id);
      if (shelveAmountText == null) {
        break missingId;
      }

      id = R.id.shelves;
      ConstraintLayout shelves = ViewBindings.findChildViewById(rootView, id);
      if (shelves == null) {
        break missingId;
      }

      id = R.id.shelvesButton;
      ImageView shelvesButton = ViewBindings.findChildViewById(rootView, id);
      if (shelvesButton == null) {
        break missingId;
      }

      // Because the order follows id names as text, textView10 through textView75 are checked
      // before textView8 and textView9.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.updatedAt;
      ConstraintLayout updatedAt = ViewBindings.findChildViewById(rootView, id);
      if (updatedAt == null) {
        break missingId;
      }

      id = R.id.updatedAtText;
      TextView updatedAtText = ViewBindings.findChildViewById(rootView, id);
      if (updatedAtText == null) {
        break missingId;
      }

      // Reached only when all 46 lookups succeeded; the cast still makes a root that is not a
      // LinearLayout throw ClassCastException even though every child was found.
      return new ActivityCellarDetailsBinding((LinearLayout) rootView, bottleCount, bottleCountText,
          boughtAt, boughtAtText, commercialReference, commercialReferenceText, connectedCellarID,
          connectedCellarIDButton, createdAt, createdAtText, divider10, divider12, divider13,
          divider15, divider16, divider17, divider7, divider8, divider9, header, levelCount,
          levelCountText, nameplate, nameplateButton, serialNumber, serialNumberText, shareCount,
          shareCountText, shelveAmount, shelveAmountText, shelves, shelvesButton, textView10,
          textView11, textView12, textView13, textView15, textView71, textView72, textView73,
          textView74, textView75, textView8, textView9, updatedAt, updatedAtText);
    }
    // Turns the failing id into its full resource name, one ending in id/boughtAt when boughtAt is
    // the first absent view; an id unknown to these Resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name; later ids are never checked, so each
    // call reports at most one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
