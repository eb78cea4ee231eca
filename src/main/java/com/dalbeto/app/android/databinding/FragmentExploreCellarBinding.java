/*
 * Binds the fragment_explore_cellar layout to typed fields, including three included sub-layouts
 * exposed through their own binding classes: emptyContent, loader and maintenanceContent. bind
 * walks seventeen ids in a fixed order and wraps each included root with its binding's bind as
 * soon as it is found. It calls the private constructor only once every lookup has succeeded;
 * otherwise it throws a NullPointerException naming the first absent id. The root must be a
 * RelativeLayout.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeto.app.android.R;

public final class FragmentExploreCellarBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed RelativeLayout because bind casts to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeCellarTitle;

  @NonNull
  public final Button addBottleButton;

  /**
   * Both bottleDesignList and bottleList are bound as separate RecyclerViews, and each must be
   * present.
   */
  @NonNull
  public final RecyclerView bottleDesignList;

  @NonNull
  public final RecyclerView bottleList;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * A nested binding, not a view: bind looks up the emptyContent view and passes it to
   * FragmentExploreCellarEmptyBinding.bind.
   */
  @NonNull
  public final FragmentExploreCellarEmptyBinding emptyContent;

  @NonNull
  public final LinearLayout explorerContainer;

  @NonNull
  public final LinearLayout homeActionBar;

  /**
   * Unlike the ProgressBar named loader in the confirm-cellar bindings, this loader is a
   * DalbetoFullScreenLoadingBinding wrapping the included view with that id.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  /**
   * Nested binding built in bind from the maintenanceContent view.
   */
  @NonNull
  public final FragmentExploreCellarMaintenanceBinding maintenanceContent;

  /**
   * modeButtonList and modeButtonModels are separate required buttons.
   */
  @NonNull
  public final Button modeButtonList;

  @NonNull
  public final Button modeButtonModels;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final ImageView selectCellarIcon;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final FrameLayout shelfContainer;

  @NonNull
  public final ConstraintLayout titleRow;

  /**
   * Private so that every instance comes from bind, which guarantees the root and all seventeen
   * arguments are non-null.
   */
  private FragmentExploreCellarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activeCellarTitle, @NonNull Button addBottleButton,
      @NonNull RecyclerView bottleDesignList, @NonNull RecyclerView bottleList,
      @NonNull LinearLayout buttonRow, @NonNull FragmentExploreCellarEmptyBinding emptyContent,
      @NonNull LinearLayout explorerContainer, @NonNull LinearLayout homeActionBar,
      @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull FragmentExploreCellarMaintenanceBinding maintenanceContent,
      @NonNull Button modeButtonList, @NonNull Button modeButtonModels, @NonNull Button searchButton,
      @NonNull ImageView selectCellarIcon, @NonNull ImageView settingsButton,
      @NonNull FrameLayout shelfContainer, @NonNull ConstraintLayout titleRow) {
    this.rootView = rootView;
    this.activeCellarTitle = activeCellarTitle;
    this.addBottleButton = addBottleButton;
    this.bottleDesignList = bottleDesignList;
    this.bottleList = bottleList;
    this.buttonRow = buttonRow;
    this.emptyContent = emptyContent;
    this.explorerContainer = explorerContainer;
    this.homeActionBar = homeActionBar;
    this.loader = loader;
    this.maintenanceContent = maintenanceContent;
    this.modeButtonList = modeButtonList;
    this.modeButtonModels = modeButtonModels;
    this.searchButton = searchButton;
    this.selectCellarIcon = selectCellarIcon;
    this.settingsButton = settingsButton;
    this.shelfContainer = shelfContainer;
    this.titleRow = titleRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreCellarBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreCellarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root rather than parent;
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_explore_cellar, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExploreCellarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so at a break id names the first absent
      // view in this order, e.g. if settingsButton and buttonRow are both missing, the message
      // names buttonRow.
      id = R.id.activeCellarTitle;
      TextView activeCellarTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeCellarTitle == null) {
        break missingId;
      }

      id = R.id.addBottleButton;
      Button addBottleButton = ViewBindings.findChildViewById(rootView, id);
      if (addBottleButton == null) {
        break missingId;
      }

      id = R.id.bottleDesignList;
      RecyclerView bottleDesignList = ViewBindings.findChildViewById(rootView, id);
      if (bottleDesignList == null) {
        break missingId;
      }

      id = R.id.bottleList;
      RecyclerView bottleList = ViewBindings.findChildViewById(rootView, id);
      if (bottleList == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.emptyContent;
      // Included layouts are found as a plain View and then wrapped; emptyContent is wrapped
      // before the later lookups, so a missing id further down discards this binding.
      View emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }
      FragmentExploreCellarEmptyBinding binding_emptyContent = FragmentExploreCellarEmptyBinding.bind(emptyContent);

      id = R.id.explorerContainer;
      LinearLayout explorerContainer = ViewBindings.findChildViewById(rootView, id);
      if (explorerContainer == null) {
        break missingId;
      }

      id = R.id.homeActionBar;
      LinearLayout homeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (homeActionBar == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The full-screen loading layout is wrapped the same way, right after its lookup.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      id = R.id.maintenanceContent;
      View maintenanceContent = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceContent == null) {
        break missingId;
      }
      // Third and last nested binding; the lookups after it are plain views again.
      FragmentExploreCellarMaintenanceBinding binding_maintenanceContent = FragmentExploreCellarMaintenanceBinding.bind(maintenanceContent);

      id = R.id.modeButtonList;
      Button modeButtonList = ViewBindings.findChildViewById(rootView, id);
      if (modeButtonList == null) {
        break missingId;
      }

      id = R.id.modeButtonModels;
      Button modeButtonModels = ViewBindings.findChildViewById(rootView, id);
      if (modeButtonModels == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.selectCellarIcon;
      ImageView selectCellarIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectCellarIcon == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.shelfContainer;
      FrameLayout shelfContainer = ViewBindings.findChildViewById(rootView, id);
      if (shelfContainer == null) {
        break missingId;
      }

      id = R.id.titleRow;
      ConstraintLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; the three nested
      // bindings are passed in place of their views.
      return new FragmentExploreCellarBinding((RelativeLayout) rootView, activeCellarTitle,
          addBottleButton, bottleDesignList, bottleList, buttonRow, binding_emptyContent,
          explorerContainer, homeActionBar, binding_loader, binding_maintenanceContent,
          modeButtonList, modeButtonModels, searchButton, selectCellarIcon, settingsButton,
          shelfContainer, titleRow);
    }
    // getResourceName maps the failed id to a package:type/entry name, e.g. one ending in
    // id/titleRow if that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
