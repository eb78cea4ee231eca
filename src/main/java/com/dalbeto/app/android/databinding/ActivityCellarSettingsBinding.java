/*
 * Binds the cellar settings screen's layout to typed view references: it inflates the
 * activity_cellar_settings layout, finds each child view by its resource id and keeps each result
 * in a public final field. Control goes from inflate to bind to the private constructor, and bind
 * can also be called on its own with a view inflated elsewhere. The lookups run in a fixed order,
 * and the first id that yields no view stops binding and throws a NullPointerException naming that
 * id, so a returned instance never holds a null field. The loader child is wrapped in its own
 * nested binding rather than kept as a bare view, and the root must itself be a ConstraintLayout.
 */
package com.dalbeto.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbeto.app.android.R;
import com.dalbeto.app.android.ui.utils.addsub.DebouncedAddSubstractInputText;
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader;

/**
 * Final, with a private constructor, so the static inflate and bind methods are the only way to
 * get an instance. Each instance belongs to the one view tree it was bound from and keeps no other
 * state. Holding an instance keeps each bound view reachable for as long as the binding is
 * referenced.
 */
public final class ActivityCellarSettingsBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout, kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blockAlarm;

  /**
   * A ConstraintLayout even though its name ends in Button; a click listener set on it applies to
   * the whole container, not to a Button widget.
   */
  @NonNull
  public final ConstraintLayout blockAlarmButton;

  /**
   * A different id and type from blockAlarmButton above, which is a ConstraintLayout; the two
   * names differ by one letter, so check which id a change targets.
   */
  @NonNull
  public final LinearLayout blockAlarmButtons;

  @NonNull
  public final TextView blockAlarmTitle;

  /**
   * Each screen section (alarm, export, general, light, maintenance, mode of use, settings, share,
   * temperature) has a ConstraintLayout block field and a title TextView. All of them are
   * required, so a layout that drops a section cannot be bound by this class without removing its
   * fields and lookups too.
   */
  @NonNull
  public final ConstraintLayout blockExport;

  @NonNull
  public final LinearLayout blockExportButtons;

  /**
   * Its own id, separate from blockSettingsConfigureWifi and from configureWifiButton; bind
   * requires all three, so removing one from the layout means removing its field, parameter and
   * lookup together.
   */
  @NonNull
  public final ConstraintLayout blockExportConfigureWifi;

  @NonNull
  public final TextView blockExportTitle;

  @NonNull
  public final ConstraintLayout blockGeneral;

  @NonNull
  public final TextView blockGeneralTitle;

  @NonNull
  public final ConstraintLayout blockLight;

  @NonNull
  public final LinearLayout blockLightSettings;

  @NonNull
  public final ConstraintLayout blockMaintenance;

  @NonNull
  public final LinearLayout blockMaintenanceButtons;

  /**
   * A ConstraintLayout with no text methods; the TextView fields with related names are
   * maintenanceCoalFilterStatus and coalFilterStatusText.
   */
  @NonNull
  public final ConstraintLayout blockMaintenanceCoalFilterStatus;

  @NonNull
  public final ConstraintLayout blockMaintenanceLastReplaced;

  @NonNull
  public final TextView blockMaintenanceTitle;

  /**
   * The field name matches the R.id constant used in bind letter for letter; renaming the XML id
   * changes that constant, so the lookup in bind has to change with it.
   */
  @NonNull
  public final ConstraintLayout blockMaitenancePutOnMaintenance;

  @NonNull
  public final ConstraintLayout blockModeOfUse;

  @NonNull
  public final TextView blockModeOfUseTitle;

  @NonNull
  public final ConstraintLayout blockSettings;

  @NonNull
  public final LinearLayout blockSettingsButtons;

  @NonNull
  public final ConstraintLayout blockSettingsConfigureWifi;

  @NonNull
  public final TextView blockSettingsTitle;

  /**
   * A container; the TextViews with related names are settingsWifi and settingsWifiStatus, bound
   * under their own ids.
   */
  @NonNull
  public final ConstraintLayout blockSettingsWifi;

  @NonNull
  public final ConstraintLayout blockShare;

  @NonNull
  public final ConstraintLayout blockShareButtonBlock;

  @NonNull
  public final LinearLayout blockShareButtons;

  @NonNull
  public final TextView blockShareTitle;

  @NonNull
  public final ConstraintLayout blockTemperature;

  @NonNull
  public final LinearLayout blockTemperatureButtons;

  /**
   * One of three loader-named members: this LinearLayout, the ProgressBar temperatureLoader and
   * the nested binding loader. Each has its own id and type, so a change to one does not touch the
   * others.
   */
  @NonNull
  public final LinearLayout blockTemperatureLoader;

  @NonNull
  public final TextView blockTemperatureTitle;

  /**
   * The three colour choices are three separate MaterialButton fields, each found by its own id,
   * not a group or list; code that treats them as a set has to name all three.
   */
  @NonNull
  public final MaterialButton buttonChoiceColorAmber;

  @NonNull
  public final MaterialButton buttonChoiceColorCoolWhite;

  @NonNull
  public final MaterialButton buttonChoiceColorWarmWhite;

  /**
   * The brightness choices are likewise separate fields whose names end in a number. They are
   * declared and looked up in the text order of their names, so the one ending in 100 comes before
   * the one ending in 25.
   */
  @NonNull
  public final MaterialButton buttonChoiceLightBrightness100;

  @NonNull
  public final MaterialButton buttonChoiceLightBrightness25;

  @NonNull
  public final MaterialButton buttonChoiceLightBrightness50;

  @NonNull
  public final MaterialButton buttonChoiceLightBrightness75;

  /**
   * Typed as plain Button; the view behind the id may be any Button subclass, but only Button
   * methods are reachable through this field without a cast.
   */
  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonLeave;

  /**
   * A generic name for a LinearLayout; it is a separate id from blockAlarmButtons, generalButtons
   * and the other button rows.
   */
  @NonNull
  public final LinearLayout buttons;

  /**
   * changeFilterArrow and coalFilterArrow are two ImageViews with their own ids; bind sets no
   * image or state on either.
   */
  @NonNull
  public final ImageView changeFilterArrow;

  /**
   * A LinearLayout named as a button, like coalFilterStatusToReplaceButton and
   * temperatureDisplayButton; clicks on it need a listener on the layout itself.
   */
  @NonNull
  public final LinearLayout changeFilterDateButton;

  /**
   * The three mode RadioButtons (automatic, door, permanent) are held as separate fields. This
   * class does not group them or link their checked states, so any exclusivity comes from the
   * layout or the caller.
   */
  @NonNull
  public final RadioButton choiceAutomaticButton;

  /**
   * choiceColorBlock and choiceColorSelector are two nested or sibling LinearLayouts under
   * separate ids; the colour buttons are bound directly by their own ids, not through either
   * container.
   */
  @NonNull
  public final LinearLayout choiceColorBlock;

  @NonNull
  public final LinearLayout choiceColorSelector;

  @NonNull
  public final TextView choiceColorTitle;

  @NonNull
  public final RadioButton choiceDoorButton;

  @NonNull
  public final LinearLayout choiceLightBrightnessBlock;

  @NonNull
  public final LinearLayout choiceLightBrightnessSelector;

  @NonNull
  public final TextView choiceLightBrightnessTitle;

  @NonNull
  public final RadioButton choicePermanentButton;

  @NonNull
  public final ImageView coalFilterArrow;

  @NonNull
  public final TextView coalFilterStatusText;

  @NonNull
  public final LinearLayout coalFilterStatusToReplaceButton;

  @NonNull
  public final Button configureWifiButton;

  /**
   * Named after its type, as linearLayout is; the name says nothing of its place in the layout. It
   * is looked up by id like any other child and is a separate field from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * doorLine and errorsLine are row containers; the texts and images with related names
   * (doorWindowText, errorWindowText, imageDoor, imageError) are separate fields under separate
   * ids.
   */
  @NonNull
  public final LinearLayout doorLine;

  @NonNull
  public final TextView doorWindowText;

  @NonNull
  public final TextView doorWindowTitle;

  /**
   * errorWindow and its title and text are bound every time, whether or not the screen shows an
   * error; visibility is left to the caller.
   */
  @NonNull
  public final LinearLayout errorWindow;

  @NonNull
  public final TextView errorWindowText;

  @NonNull
  public final TextView errorWindowTitle;

  @NonNull
  public final LinearLayout errorsLine;

  /**
   * Bound from the id export_button; the field name is the camelCase form of that id, so search
   * the XML for export_button, not exportButton.
   */
  @NonNull
  public final Button exportButton;

  @NonNull
  public final TextView exportDescription;

  @NonNull
  public final LinearLayout generalButtons;

  /**
   * Looked up with the SimpleDalbetoHeader type. The XML must declare this class or a subclass, or
   * the lookup cast fails.
   */
  @NonNull
  public final SimpleDalbetoHeader header;

  @NonNull
  public final ImageView imageDoor;

  @NonNull
  public final ImageView imageError;

  /**
   * imageView3, imageView4 and imageView5 keep the names of their ids as they stand; bind still
   * requires each, so removing one from the XML means removing its field, parameter and lookup
   * together.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * A ConstraintLayout despite its name, so a click listener set here covers the whole container;
   * infoImage and infoTitle are bound separately under their own ids.
   */
  @NonNull
  public final ConstraintLayout infoButton;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoTitle;

  /**
   * Rows for the three light modes are bound apart from the RadioButtons choiceAutomaticButton,
   * choiceDoorButton and choicePermanentButton; this class keeps no link between a row and its
   * button.
   */
  @NonNull
  public final LinearLayout lightAutomaticMode;

  @NonNull
  public final LinearLayout lightDoorMode;

  /**
   * A SwitchCompat, not a Button; its checked state is read and set through the compound-button
   * methods, as for settingsOnOffSwitch and silentModeAlarmButton.
   */
  @NonNull
  public final SwitchCompat lightModeButton;

  @NonNull
  public final TextView lightModeInformation;

  /**
   * A separate id from lightPermanentMode; both are LinearLayouts with near names, so check which
   * id a change targets.
   */
  @NonNull
  public final LinearLayout lightModePermanentBlock;

  @NonNull
  public final LinearLayout lightModesContainer;

  @NonNull
  public final LinearLayout lightPermanentMode;

  @NonNull
  public final TextView lightTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Not a view but the nested binding bind builds from the loader view; the loader's own children
   * are reached through this object and its root through its getRoot.
   */
  @NonNull
  public final DalbetoFullScreenLoadingBinding loader;

  /**
   * The lower, middle, upper and mono set-temperature inputs are all of the custom
   * DebouncedAddSubstractInputText type. As with header, the XML must declare that class or a
   * subclass under each id, or the cast at the lookup fails with a ClassCastException.
   */
  @NonNull
  public final DebouncedAddSubstractInputText lowerSetTemperature;

  /**
   * Each of the lower, middle and upper zones has the same five members: block, title container,
   * title icon, title text and set-temperature input, each under its own id.
   */
  @NonNull
  public final LinearLayout lowerZoneBlock;

  @NonNull
  public final ConstraintLayout lowerZoneTitle;

  @NonNull
  public final ImageView lowerZoneTitleIcon;

  @NonNull
  public final TextView lowerZoneTitleText;

  @NonNull
  public final TextView maintenanceCoalFilterStatus;

  @NonNull
  public final TextView maintenanceDate;

  @NonNull
  public final DebouncedAddSubstractInputText middleSetTemperature;

  @NonNull
  public final LinearLayout middleZoneBlock;

  @NonNull
  public final ConstraintLayout middleZoneTitle;

  @NonNull
  public final ImageView middleZoneTitleIcon;

  @NonNull
  public final TextView middleZoneTitleText;

  /**
   * A RecyclerView; this class only binds it and sets no adapter or layout manager, so the caller
   * must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView modeOfUseButtons;

  @NonNull
  public final DebouncedAddSubstractInputText monoSetTemperature;

  /**
   * Both the single-zone and the multi-zone blocks are bound every time; bind does not choose
   * between them, so showing one and hiding the other is left to the caller.
   */
  @NonNull
  public final LinearLayout monoZoneBlock;

  @NonNull
  public final LinearLayout multiZoneBlock;

  @NonNull
  public final Button putOnMaintenanceButton;

  @NonNull
  public final LinearLayout settingsList;

  @NonNull
  public final SwitchCompat settingsOnOffSwitch;

  @NonNull
  public final TextView settingsWifi;

  @NonNull
  public final TextView settingsWifiStatus;

  /**
   * Bound from the id share_button; as with exportButton, the field is the camelCase form of the
   * snake_case id.
   */
  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView shareDescription;

  @NonNull
  public final SwitchCompat silentModeAlarmButton;

  @NonNull
  public final LinearLayout temperatureDisplayButton;

  /**
   * An ImageView despite the name; it has no Spinner adapter or selection, so any drop-down
   * behaviour must come from the caller.
   */
  @NonNull
  public final ImageView temperatureDisplaySpinner;

  @NonNull
  public final TextView temperatureDisplayValue;

  /**
   * A ProgressBar under its own id, distinct from the LinearLayout blockTemperatureLoader and from
   * the nested loader binding.
   */
  @NonNull
  public final ProgressBar temperatureLoader;

  @NonNull
  public final TextView temperatureModeAuto;

  /**
   * textView to textView4 keep the names of their ids as they stand; nothing in this class tells
   * them apart beyond those ids.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final DebouncedAddSubstractInputText upperSetTemperature;

  @NonNull
  public final LinearLayout upperZoneBlock;

  @NonNull
  public final ConstraintLayout upperZoneTitle;

  @NonNull
  public final ImageView upperZoneTitleIcon;

  @NonNull
  public final TextView upperZoneTitleText;

  /**
   * Takes one argument per field, in the same order as the field declarations, and is private, so
   * bind is its only caller. Many neighbours share a type (TextView, LinearLayout,
   * ConstraintLayout), so swapping two of them in the call from bind still compiles but binds
   * views to the wrong fields. Adding a view means adding a field, a parameter here, an assignment
   * below, a lookup in bind and an argument in its final call.
   */
  private ActivityCellarSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockAlarm, @NonNull ConstraintLayout blockAlarmButton,
      @NonNull LinearLayout blockAlarmButtons, @NonNull TextView blockAlarmTitle,
      @NonNull ConstraintLayout blockExport, @NonNull LinearLayout blockExportButtons,
      @NonNull ConstraintLayout blockExportConfigureWifi, @NonNull TextView blockExportTitle,
      @NonNull ConstraintLayout blockGeneral, @NonNull TextView blockGeneralTitle,
      @NonNull ConstraintLayout blockLight, @NonNull LinearLayout blockLightSettings,
      @NonNull ConstraintLayout blockMaintenance, @NonNull LinearLayout blockMaintenanceButtons,
      @NonNull ConstraintLayout blockMaintenanceCoalFilterStatus,
      @NonNull ConstraintLayout blockMaintenanceLastReplaced,
      @NonNull TextView blockMaintenanceTitle,
      @NonNull ConstraintLayout blockMaitenancePutOnMaintenance,
      @NonNull ConstraintLayout blockModeOfUse, @NonNull TextView blockModeOfUseTitle,
      @NonNull ConstraintLayout blockSettings, @NonNull LinearLayout blockSettingsButtons,
      @NonNull ConstraintLayout blockSettingsConfigureWifi, @NonNull TextView blockSettingsTitle,
      @NonNull ConstraintLayout blockSettingsWifi, @NonNull ConstraintLayout blockShare,
      @NonNull ConstraintLayout blockShareButtonBlock, @NonNull LinearLayout blockShareButtons,
      @NonNull TextView blockShareTitle, @NonNull ConstraintLayout blockTemperature,
      @NonNull LinearLayout blockTemperatureButtons, @NonNull LinearLayout blockTemperatureLoader,
      @NonNull TextView blockTemperatureTitle, @NonNull MaterialButton buttonChoiceColorAmber,
      @NonNull MaterialButton buttonChoiceColorCoolWhite,
      @NonNull MaterialButton buttonChoiceColorWarmWhite,
      @NonNull MaterialButton buttonChoiceLightBrightness100,
      @NonNull MaterialButton buttonChoiceLightBrightness25,
      @NonNull MaterialButton buttonChoiceLightBrightness50,
      @NonNull MaterialButton buttonChoiceLightBrightness75, @NonNull Button buttonDelete,
      @NonNull Button buttonLeave, @NonNull LinearLayout buttons,
      @NonNull ImageView changeFilterArrow, @NonNull LinearLayout changeFilterDateButton,
      @NonNull RadioButton choiceAutomaticButton, @NonNull LinearLayout choiceColorBlock,
      @NonNull LinearLayout choiceColorSelector, @NonNull TextView choiceColorTitle,
      @NonNull RadioButton choiceDoorButton, @NonNull LinearLayout choiceLightBrightnessBlock,
      @NonNull LinearLayout choiceLightBrightnessSelector,
      @NonNull TextView choiceLightBrightnessTitle, @NonNull RadioButton choicePermanentButton,
      @NonNull ImageView coalFilterArrow, @NonNull TextView coalFilterStatusText,
      @NonNull LinearLayout coalFilterStatusToReplaceButton, @NonNull Button configureWifiButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout doorLine,
      @NonNull TextView doorWindowText, @NonNull TextView doorWindowTitle,
      @NonNull LinearLayout errorWindow, @NonNull TextView errorWindowText,
      @NonNull TextView errorWindowTitle, @NonNull LinearLayout errorsLine,
      @NonNull Button exportButton, @NonNull TextView exportDescription,
      @NonNull LinearLayout generalButtons, @NonNull SimpleDalbetoHeader header,
      @NonNull ImageView imageDoor, @NonNull ImageView imageError, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ConstraintLayout infoButton, @NonNull ImageView infoImage,
      @NonNull TextView infoTitle, @NonNull LinearLayout lightAutomaticMode,
      @NonNull LinearLayout lightDoorMode, @NonNull SwitchCompat lightModeButton,
      @NonNull TextView lightModeInformation, @NonNull LinearLayout lightModePermanentBlock,
      @NonNull LinearLayout lightModesContainer, @NonNull LinearLayout lightPermanentMode,
      @NonNull TextView lightTitle, @NonNull LinearLayout linearLayout,
      @NonNull DalbetoFullScreenLoadingBinding loader,
      @NonNull DebouncedAddSubstractInputText lowerSetTemperature,
      @NonNull LinearLayout lowerZoneBlock, @NonNull ConstraintLayout lowerZoneTitle,
      @NonNull ImageView lowerZoneTitleIcon, @NonNull TextView lowerZoneTitleText,
      @NonNull TextView maintenanceCoalFilterStatus, @NonNull TextView maintenanceDate,
      @NonNull DebouncedAddSubstractInputText middleSetTemperature,
      @NonNull LinearLayout middleZoneBlock, @NonNull ConstraintLayout middleZoneTitle,
      @NonNull ImageView middleZoneTitleIcon, @NonNull TextView middleZoneTitleText,
      @NonNull RecyclerView modeOfUseButtons,
      @NonNull DebouncedAddSubstractInputText monoSetTemperature,
      @NonNull LinearLayout monoZoneBlock, @NonNull LinearLayout multiZoneBlock,
      @NonNull Button putOnMaintenanceButton, @NonNull LinearLayout settingsList,
      @NonNull SwitchCompat settingsOnOffSwitch, @NonNull TextView settingsWifi,
      @NonNull TextView settingsWifiStatus, @NonNull Button shareButton,
      @NonNull TextView shareDescription, @NonNull SwitchCompat silentModeAlarmButton,
      @NonNull LinearLayout temperatureDisplayButton, @NonNull ImageView temperatureDisplaySpinner,
      @NonNull TextView temperatureDisplayValue, @NonNull ProgressBar temperatureLoader,
      @NonNull TextView temperatureModeAuto, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull DebouncedAddSubstractInputText upperSetTemperature,
      @NonNull LinearLayout upperZoneBlock, @NonNull ConstraintLayout upperZoneTitle,
      @NonNull ImageView upperZoneTitleIcon, @NonNull TextView upperZoneTitleText) {
    // Plain assignments with no checks; the non-null guarantee rests on bind having tested each
    // value first.
    this.rootView = rootView;
    this.blockAlarm = blockAlarm;
    this.blockAlarmButton = blockAlarmButton;
    this.blockAlarmButtons = blockAlarmButtons;
    this.blockAlarmTitle = blockAlarmTitle;
    this.blockExport = blockExport;
    this.blockExportButtons = blockExportButtons;
    this.blockExportConfigureWifi = blockExportConfigureWifi;
    this.blockExportTitle = blockExportTitle;
    this.blockGeneral = blockGeneral;
    this.blockGeneralTitle = blockGeneralTitle;
    this.blockLight = blockLight;
    this.blockLightSettings = blockLightSettings;
    this.blockMaintenance = blockMaintenance;
    this.blockMaintenanceButtons = blockMaintenanceButtons;
    this.blockMaintenanceCoalFilterStatus = blockMaintenanceCoalFilterStatus;
    this.blockMaintenanceLastReplaced = blockMaintenanceLastReplaced;
    this.blockMaintenanceTitle = blockMaintenanceTitle;
    this.blockMaitenancePutOnMaintenance = blockMaitenancePutOnMaintenance;
    this.blockModeOfUse = blockModeOfUse;
    this.blockModeOfUseTitle = blockModeOfUseTitle;
    this.blockSettings = blockSettings;
    this.blockSettingsButtons = blockSettingsButtons;
    this.blockSettingsConfigureWifi = blockSettingsConfigureWifi;
    this.blockSettingsTitle = blockSettingsTitle;
    this.blockSettingsWifi = blockSettingsWifi;
    this.blockShare = blockShare;
    this.blockShareButtonBlock = blockShareButtonBlock;
    this.blockShareButtons = blockShareButtons;
    this.blockShareTitle = blockShareTitle;
    this.blockTemperature = blockTemperature;
    this.blockTemperatureButtons = blockTemperatureButtons;
    this.blockTemperatureLoader = blockTemperatureLoader;
    this.blockTemperatureTitle = blockTemperatureTitle;
    this.buttonChoiceColorAmber = buttonChoiceColorAmber;
    this.buttonChoiceColorCoolWhite = buttonChoiceColorCoolWhite;
    this.buttonChoiceColorWarmWhite = buttonChoiceColorWarmWhite;
    this.buttonChoiceLightBrightness100 = buttonChoiceLightBrightness100;
    this.buttonChoiceLightBrightness25 = buttonChoiceLightBrightness25;
    this.buttonChoiceLightBrightness50 = buttonChoiceLightBrightness50;
    this.buttonChoiceLightBrightness75 = buttonChoiceLightBrightness75;
    this.buttonDelete = buttonDelete;
    this.buttonLeave = buttonLeave;
    this.buttons = buttons;
    this.changeFilterArrow = changeFilterArrow;
    this.changeFilterDateButton = changeFilterDateButton;
    this.choiceAutomaticButton = choiceAutomaticButton;
    this.choiceColorBlock = choiceColorBlock;
    this.choiceColorSelector = choiceColorSelector;
    this.choiceColorTitle = choiceColorTitle;
    this.choiceDoorButton = choiceDoorButton;
    this.choiceLightBrightnessBlock = choiceLightBrightnessBlock;
    this.choiceLightBrightnessSelector = choiceLightBrightnessSelector;
    this.choiceLightBrightnessTitle = choiceLightBrightnessTitle;
    this.choicePermanentButton = choicePermanentButton;
    this.coalFilterArrow = coalFilterArrow;
    this.coalFilterStatusText = coalFilterStatusText;
    this.coalFilterStatusToReplaceButton = coalFilterStatusToReplaceButton;
    this.configureWifiButton = configureWifiButton;
    this.constraintLayout = constraintLayout;
    this.doorLine = doorLine;
    this.doorWindowText = doorWindowText;
    this.doorWindowTitle = doorWindowTitle;
    this.errorWindow = errorWindow;
    this.errorWindowText = errorWindowText;
    this.errorWindowTitle = errorWindowTitle;
    this.errorsLine = errorsLine;
    this.exportButton = exportButton;
    this.exportDescription = exportDescription;
    this.generalButtons = generalButtons;
    this.header = header;
    this.imageDoor = imageDoor;
    this.imageError = imageError;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.infoButton = infoButton;
    this.infoImage = infoImage;
    this.infoTitle = infoTitle;
    this.lightAutomaticMode = lightAutomaticMode;
    this.lightDoorMode = lightDoorMode;
    this.lightModeButton = lightModeButton;
    this.lightModeInformation = lightModeInformation;
    this.lightModePermanentBlock = lightModePermanentBlock;
    this.lightModesContainer = lightModesContainer;
    this.lightPermanentMode = lightPermanentMode;
    this.lightTitle = lightTitle;
    this.linearLayout = linearLayout;
    this.loader = loader;
    this.lowerSetTemperature = lowerSetTemperature;
    this.lowerZoneBlock = lowerZoneBlock;
    this.lowerZoneTitle = lowerZoneTitle;
    this.lowerZoneTitleIcon = lowerZoneTitleIcon;
    this.lowerZoneTitleText = lowerZoneTitleText;
    this.maintenanceCoalFilterStatus = maintenanceCoalFilterStatus;
    this.maintenanceDate = maintenanceDate;
    this.middleSetTemperature = middleSetTemperature;
    this.middleZoneBlock = middleZoneBlock;
    this.middleZoneTitle = middleZoneTitle;
    this.middleZoneTitleIcon = middleZoneTitleIcon;
    this.middleZoneTitleText = middleZoneTitleText;
    this.modeOfUseButtons = modeOfUseButtons;
    this.monoSetTemperature = monoSetTemperature;
    this.monoZoneBlock = monoZoneBlock;
    this.multiZoneBlock = multiZoneBlock;
    this.putOnMaintenanceButton = putOnMaintenanceButton;
    this.settingsList = settingsList;
    this.settingsOnOffSwitch = settingsOnOffSwitch;
    this.settingsWifi = settingsWifi;
    this.settingsWifiStatus = settingsWifiStatus;
    this.shareButton = shareButton;
    this.shareDescription = shareDescription;
    this.silentModeAlarmButton = silentModeAlarmButton;
    this.temperatureDisplayButton = temperatureDisplayButton;
    this.temperatureDisplaySpinner = temperatureDisplaySpinner;
    this.temperatureDisplayValue = temperatureDisplayValue;
    this.temperatureLoader = temperatureLoader;
    this.temperatureModeAuto = temperatureModeAuto;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.upperSetTemperature = upperSetTemperature;
    this.upperZoneBlock = upperZoneBlock;
    this.upperZoneTitle = upperZoneTitle;
    this.upperZoneTitleIcon = upperZoneTitleIcon;
    // The last assignment; after it, every field holds the view bind found for its id, and no
    // field changes again.
    this.upperZoneTitleText = upperZoneTitleText;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the root without a cast. It returns the stored reference and never inflates again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent
   * and its own layout_ attributes are not turned into params here.
   */
  @NonNull
  public static ActivityCellarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to LayoutInflater.inflate is always false, so parent only supplies layout
   * params and the returned view is the layout's root. With attachToRoot true, LayoutInflater
   * would return parent instead, and bind would then search the wrong view and cast parent to
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityCellarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cellar_settings, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it; with
    // false, parent may be null, as the one-argument overload passes.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing id throws once the view is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. Each lookup searches beneath rootView by id and
   * casts to the local's declared type through the generic return of
   * ViewBindings.findChildViewById, so a view of the wrong class fails with ClassCastException at
   * that step rather than with the missing-view message. Nothing is cached: calling bind twice on
   * one tree yields two bindings over the same views.
   */
  @NonNull
  public static ActivityCellarSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // local variables in separate namespaces, so they do not clash. The block ends either in the
    // return or in a break, so the code after it runs only when a lookup came back null.
    missingId: {
      // Each step assigns id before the lookup, so when the null check breaks, id still names the
      // view that was missing. Example: if blockAlarm is present but blockAlarmButton is not, the
      // first check passes, id is set to R.id.blockAlarmButton, the lookup returns null, and the
      // message names that id.
      id = R.id.blockAlarm;
      ConstraintLayout blockAlarm = ViewBindings.findChildViewById(rootView, id);
      if (blockAlarm == null) {
        break missingId;
      }

      id = R.id.blockAlarmButton;
      ConstraintLayout blockAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (blockAlarmButton == null) {
        break missingId;
      }

      id = R.id.blockAlarmButtons;
      LinearLayout blockAlarmButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockAlarmButtons == null) {
        break missingId;
      }

      id = R.id.blockAlarmTitle;
      TextView blockAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockAlarmTitle == null) {
        break missingId;
      }

      // Lookups run in name order. When several ids are missing, only the first in this order is
      // reported, and lookups after it never run, so fixing one may expose the next.
      id = R.id.blockExport;
      ConstraintLayout blockExport = ViewBindings.findChildViewById(rootView, id);
      if (blockExport == null) {
        break missingId;
      }

      id = R.id.blockExportButtons;
      LinearLayout blockExportButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockExportButtons == null) {
        break missingId;
      }

      id = R.id.blockExportConfigureWifi;
      ConstraintLayout blockExportConfigureWifi = ViewBindings.findChildViewById(rootView, id);
      if (blockExportConfigureWifi == null) {
        break missingId;
      }

      id = R.id.blockExportTitle;
      TextView blockExportTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockExportTitle == null) {
        break missingId;
      }

      id = R.id.blockGeneral;
      ConstraintLayout blockGeneral = ViewBindings.findChildViewById(rootView, id);
      if (blockGeneral == null) {
        break missingId;
      }

      id = R.id.blockGeneralTitle;
      TextView blockGeneralTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockGeneralTitle == null) {
        break missingId;
      }

      id = R.id.blockLight;
      ConstraintLayout blockLight = ViewBindings.findChildViewById(rootView, id);
      if (blockLight == null) {
        break missingId;
      }

      id = R.id.blockLightSettings;
      LinearLayout blockLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (blockLightSettings == null) {
        break missingId;
      }

      id = R.id.blockMaintenance;
      ConstraintLayout blockMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (blockMaintenance == null) {
        break missingId;
      }

      id = R.id.blockMaintenanceButtons;
      LinearLayout blockMaintenanceButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockMaintenanceButtons == null) {
        break missingId;
      }

      // The longer lookups follow the same pattern; only the id constant, the local's type and its
      // name change from step to step.
      id = R.id.blockMaintenanceCoalFilterStatus;
      ConstraintLayout blockMaintenanceCoalFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (blockMaintenanceCoalFilterStatus == null) {
        break missingId;
      }

      id = R.id.blockMaintenanceLastReplaced;
      ConstraintLayout blockMaintenanceLastReplaced = ViewBindings.findChildViewById(rootView, id);
      if (blockMaintenanceLastReplaced == null) {
        break missingId;
      }

      id = R.id.blockMaintenanceTitle;
      TextView blockMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockMaintenanceTitle == null) {
        break missingId;
      }

      // This constant has to exist in R.id under exactly this spelling for the class to compile,
      // so renaming the XML id breaks the build here rather than at run time.
      id = R.id.blockMaitenancePutOnMaintenance;
      ConstraintLayout blockMaitenancePutOnMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (blockMaitenancePutOnMaintenance == null) {
        break missingId;
      }

      id = R.id.blockModeOfUse;
      ConstraintLayout blockModeOfUse = ViewBindings.findChildViewById(rootView, id);
      if (blockModeOfUse == null) {
        break missingId;
      }

      id = R.id.blockModeOfUseTitle;
      TextView blockModeOfUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockModeOfUseTitle == null) {
        break missingId;
      }

      id = R.id.blockSettings;
      ConstraintLayout blockSettings = ViewBindings.findChildViewById(rootView, id);
      if (blockSettings == null) {
        break missingId;
      }

      id = R.id.blockSettingsButtons;
      LinearLayout blockSettingsButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingsButtons == null) {
        break missingId;
      }

      id = R.id.blockSettingsConfigureWifi;
      ConstraintLayout blockSettingsConfigureWifi = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingsConfigureWifi == null) {
        break missingId;
      }

      id = R.id.blockSettingsTitle;
      TextView blockSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingsTitle == null) {
        break missingId;
      }

      id = R.id.blockSettingsWifi;
      ConstraintLayout blockSettingsWifi = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingsWifi == null) {
        break missingId;
      }

      id = R.id.blockShare;
      ConstraintLayout blockShare = ViewBindings.findChildViewById(rootView, id);
      if (blockShare == null) {
        break missingId;
      }

      id = R.id.blockShareButtonBlock;
      ConstraintLayout blockShareButtonBlock = ViewBindings.findChildViewById(rootView, id);
      if (blockShareButtonBlock == null) {
        break missingId;
      }

      id = R.id.blockShareButtons;
      LinearLayout blockShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockShareButtons == null) {
        break missingId;
      }

      id = R.id.blockShareTitle;
      TextView blockShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockShareTitle == null) {
        break missingId;
      }

      id = R.id.blockTemperature;
      ConstraintLayout blockTemperature = ViewBindings.findChildViewById(rootView, id);
      if (blockTemperature == null) {
        break missingId;
      }

      id = R.id.blockTemperatureButtons;
      LinearLayout blockTemperatureButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockTemperatureButtons == null) {
        break missingId;
      }

      id = R.id.blockTemperatureLoader;
      LinearLayout blockTemperatureLoader = ViewBindings.findChildViewById(rootView, id);
      if (blockTemperatureLoader == null) {
        break missingId;
      }

      id = R.id.blockTemperatureTitle;
      TextView blockTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.buttonChoiceColorAmber;
      MaterialButton buttonChoiceColorAmber = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoiceColorAmber == null) {
        break missingId;
      }

      id = R.id.buttonChoiceColorCoolWhite;
      MaterialButton buttonChoiceColorCoolWhite = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoiceColorCoolWhite == null) {
        break missingId;
      }

      id = R.id.buttonChoiceColorWarmWhite;
      MaterialButton buttonChoiceColorWarmWhite = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoiceColorWarmWhite == null) {
        break missingId;
      }

      // The brightness ids are checked in the text order of their names, so the id ending in 100
      // is looked up before those ending in 25, 50 and 75; the order only decides which id an
      // error names.
      id = R.id.buttonChoiceLightBrightness100;
      MaterialButton buttonChoiceLightBrightness100 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoiceLightBrightness100 == null) {
        break missingId;
      }

      id = R.id.buttonChoiceLightBrightness25;
      MaterialButton buttonChoiceLightBrightness25 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoiceLightBrightness25 == null) {
        break missingId;
      }

      id = R.id.buttonChoiceLightBrightness50;
      MaterialButton buttonChoiceLightBrightness50 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoiceLightBrightness50 == null) {
        break missingId;
      }

      id = R.id.buttonChoiceLightBrightness75;
      MaterialButton buttonChoiceLightBrightness75 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoiceLightBrightness75 == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonLeave;
      Button buttonLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.changeFilterArrow;
      ImageView changeFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (changeFilterArrow == null) {
        break missingId;
      }

      id = R.id.changeFilterDateButton;
      LinearLayout changeFilterDateButton = ViewBindings.findChildViewById(rootView, id);
      if (changeFilterDateButton == null) {
        break missingId;
      }

      // The three RadioButton lookups are spread through the list by name, not kept together; a
      // missing one is reported only if every earlier id was found.
      id = R.id.choiceAutomaticButton;
      RadioButton choiceAutomaticButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceAutomaticButton == null) {
        break missingId;
      }

      id = R.id.choiceColorBlock;
      LinearLayout choiceColorBlock = ViewBindings.findChildViewById(rootView, id);
      if (choiceColorBlock == null) {
        break missingId;
      }

      id = R.id.choiceColorSelector;
      LinearLayout choiceColorSelector = ViewBindings.findChildViewById(rootView, id);
      if (choiceColorSelector == null) {
        break missingId;
      }

      id = R.id.choiceColorTitle;
      TextView choiceColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (choiceColorTitle == null) {
        break missingId;
      }

      id = R.id.choiceDoorButton;
      RadioButton choiceDoorButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceDoorButton == null) {
        break missingId;
      }

      id = R.id.choiceLightBrightnessBlock;
      LinearLayout choiceLightBrightnessBlock = ViewBindings.findChildViewById(rootView, id);
      if (choiceLightBrightnessBlock == null) {
        break missingId;
      }

      id = R.id.choiceLightBrightnessSelector;
      LinearLayout choiceLightBrightnessSelector = ViewBindings.findChildViewById(rootView, id);
      if (choiceLightBrightnessSelector == null) {
        break missingId;
      }

      id = R.id.choiceLightBrightnessTitle;
      TextView choiceLightBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (choiceLightBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.choicePermanentButton;
      RadioButton choicePermanentButton = ViewBindings.findChildViewById(rootView, id);
      if (choicePermanentButton == null) {
        break missingId;
      }

      id = R.id.coalFilterArrow;
      ImageView coalFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (coalFilterArrow == null) {
        break missingId;
      }

      id = R.id.coalFilterStatusText;
      TextView coalFilterStatusText = ViewBindings.findChildViewById(rootView, id);
      if (coalFilterStatusText == null) {
        break missingId;
      }

      id = R.id.coalFilterStatusToReplaceButton;
      LinearLayout coalFilterStatusToReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (coalFilterStatusToReplaceButton == null) {
        break missingId;
      }

      id = R.id.configureWifiButton;
      Button configureWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (configureWifiButton == null) {
        break missingId;
      }

      // Found by id like any child, so this ConstraintLayout is a separate view from rootView,
      // which bind casts but never looks up.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.doorLine;
      LinearLayout doorLine = ViewBindings.findChildViewById(rootView, id);
      if (doorLine == null) {
        break missingId;
      }

      id = R.id.doorWindowText;
      TextView doorWindowText = ViewBindings.findChildViewById(rootView, id);
      if (doorWindowText == null) {
        break missingId;
      }

      id = R.id.doorWindowTitle;
      TextView doorWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorWindowTitle == null) {
        break missingId;
      }

      id = R.id.errorWindow;
      LinearLayout errorWindow = ViewBindings.findChildViewById(rootView, id);
      if (errorWindow == null) {
        break missingId;
      }

      id = R.id.errorWindowText;
      TextView errorWindowText = ViewBindings.findChildViewById(rootView, id);
      if (errorWindowText == null) {
        break missingId;
      }

      id = R.id.errorWindowTitle;
      TextView errorWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorWindowTitle == null) {
        break missingId;
      }

      id = R.id.errorsLine;
      LinearLayout errorsLine = ViewBindings.findChildViewById(rootView, id);
      if (errorsLine == null) {
        break missingId;
      }

      // The id constant is export_button while the local and field are exportButton; this lookup
      // is the only link between them, so renaming the XML id means editing this constant.
      id = R.id.export_button;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.exportDescription;
      TextView exportDescription = ViewBindings.findChildViewById(rootView, id);
      if (exportDescription == null) {
        break missingId;
      }

      id = R.id.generalButtons;
      LinearLayout generalButtons = ViewBindings.findChildViewById(rootView, id);
      if (generalButtons == null) {
        break missingId;
      }

      // The local's type decides the cast here; a view under this id that is not the custom header
      // type fails before the null check can run.
      id = R.id.header;
      SimpleDalbetoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageDoor;
      ImageView imageDoor = ViewBindings.findChildViewById(rootView, id);
      if (imageDoor == null) {
        break missingId;
      }

      id = R.id.imageError;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ConstraintLayout infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.lightAutomaticMode;
      LinearLayout lightAutomaticMode = ViewBindings.findChildViewById(rootView, id);
      if (lightAutomaticMode == null) {
        break missingId;
      }

      id = R.id.lightDoorMode;
      LinearLayout lightDoorMode = ViewBindings.findChildViewById(rootView, id);
      if (lightDoorMode == null) {
        break missingId;
      }

      id = R.id.lightModeButton;
      SwitchCompat lightModeButton = ViewBindings.findChildViewById(rootView, id);
      if (lightModeButton == null) {
        break missingId;
      }

      id = R.id.lightModeInformation;
      TextView lightModeInformation = ViewBindings.findChildViewById(rootView, id);
      if (lightModeInformation == null) {
        break missingId;
      }

      id = R.id.lightModePermanentBlock;
      LinearLayout lightModePermanentBlock = ViewBindings.findChildViewById(rootView, id);
      if (lightModePermanentBlock == null) {
        break missingId;
      }

      id = R.id.lightModesContainer;
      LinearLayout lightModesContainer = ViewBindings.findChildViewById(rootView, id);
      if (lightModesContainer == null) {
        break missingId;
      }

      id = R.id.lightPermanentMode;
      LinearLayout lightPermanentMode = ViewBindings.findChildViewById(rootView, id);
      if (lightPermanentMode == null) {
        break missingId;
      }

      id = R.id.lightTitle;
      TextView lightTitle = ViewBindings.findChildViewById(rootView, id);
      if (lightTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because its field holds a binding, not a view; the null check
      // still takes the missingId path and reports R.id.loader.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything the nested bind throws propagates out of this
      // method unchanged, and the remaining lookups do not run.
      DalbetoFullScreenLoadingBinding binding_loader = DalbetoFullScreenLoadingBinding.bind(loader);

      // The first of the custom temperature inputs; middle, mono and upper follow later in name
      // order, not next to this one.
      id = R.id.lowerSetTemperature;
      DebouncedAddSubstractInputText lowerSetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lowerSetTemperature == null) {
        break missingId;
      }

      id = R.id.lowerZoneBlock;
      LinearLayout lowerZoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (lowerZoneBlock == null) {
        break missingId;
      }

      id = R.id.lowerZoneTitle;
      ConstraintLayout lowerZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (lowerZoneTitle == null) {
        break missingId;
      }

      id = R.id.lowerZoneTitleIcon;
      ImageView lowerZoneTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (lowerZoneTitleIcon == null) {
        break missingId;
      }

      id = R.id.lowerZoneTitleText;
      TextView lowerZoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lowerZoneTitleText == null) {
        break missingId;
      }

      id = R.id.maintenanceCoalFilterStatus;
      TextView maintenanceCoalFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceCoalFilterStatus == null) {
        break missingId;
      }

      id = R.id.maintenanceDate;
      TextView maintenanceDate = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceDate == null) {
        break missingId;
      }

      id = R.id.middleSetTemperature;
      DebouncedAddSubstractInputText middleSetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (middleSetTemperature == null) {
        break missingId;
      }

      id = R.id.middleZoneBlock;
      LinearLayout middleZoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (middleZoneBlock == null) {
        break missingId;
      }

      id = R.id.middleZoneTitle;
      ConstraintLayout middleZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleZoneTitle == null) {
        break missingId;
      }

      id = R.id.middleZoneTitleIcon;
      ImageView middleZoneTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (middleZoneTitleIcon == null) {
        break missingId;
      }

      id = R.id.middleZoneTitleText;
      TextView middleZoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (middleZoneTitleText == null) {
        break missingId;
      }

      // Only the RecyclerView itself is required; its items are not part of the layout and are not
      // checked here.
      id = R.id.modeOfUseButtons;
      RecyclerView modeOfUseButtons = ViewBindings.findChildViewById(rootView, id);
      if (modeOfUseButtons == null) {
        break missingId;
      }

      id = R.id.monoSetTemperature;
      DebouncedAddSubstractInputText monoSetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (monoSetTemperature == null) {
        break missingId;
      }

      id = R.id.monoZoneBlock;
      LinearLayout monoZoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (monoZoneBlock == null) {
        break missingId;
      }

      // The multi-zone block is required even in a layout that shows only a single zone, and the
      // mono block likewise.
      id = R.id.multiZoneBlock;
      LinearLayout multiZoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (multiZoneBlock == null) {
        break missingId;
      }

      id = R.id.putOnMaintenanceButton;
      Button putOnMaintenanceButton = ViewBindings.findChildViewById(rootView, id);
      if (putOnMaintenanceButton == null) {
        break missingId;
      }

      id = R.id.settingsList;
      LinearLayout settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.settingsOnOffSwitch;
      SwitchCompat settingsOnOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.settingsWifi;
      TextView settingsWifi = ViewBindings.findChildViewById(rootView, id);
      if (settingsWifi == null) {
        break missingId;
      }

      id = R.id.settingsWifiStatus;
      TextView settingsWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingsWifiStatus == null) {
        break missingId;
      }

      // Same snake_case id pattern as export_button; the local and field take the camelCase form
      // shareButton.
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareDescription;
      TextView shareDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareDescription == null) {
        break missingId;
      }

      id = R.id.silentModeAlarmButton;
      SwitchCompat silentModeAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (silentModeAlarmButton == null) {
        break missingId;
      }

      id = R.id.temperatureDisplayButton;
      LinearLayout temperatureDisplayButton = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDisplayButton == null) {
        break missingId;
      }

      id = R.id.temperatureDisplaySpinner;
      ImageView temperatureDisplaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDisplaySpinner == null) {
        break missingId;
      }

      id = R.id.temperatureDisplayValue;
      TextView temperatureDisplayValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDisplayValue == null) {
        break missingId;
      }

      // A ProgressBar lookup; a LinearLayout or other non-ProgressBar view under this id fails the
      // cast here rather than reaching the null check.
      id = R.id.temperatureLoader;
      ProgressBar temperatureLoader = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLoader == null) {
        break missingId;
      }

      id = R.id.temperatureModeAuto;
      TextView temperatureModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (temperatureModeAuto == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.upperSetTemperature;
      DebouncedAddSubstractInputText upperSetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (upperSetTemperature == null) {
        break missingId;
      }

      id = R.id.upperZoneBlock;
      LinearLayout upperZoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (upperZoneBlock == null) {
        break missingId;
      }

      id = R.id.upperZoneTitle;
      ConstraintLayout upperZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (upperZoneTitle == null) {
        break missingId;
      }

      id = R.id.upperZoneTitleIcon;
      ImageView upperZoneTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (upperZoneTitleIcon == null) {
        break missingId;
      }

      // The last lookup; getting past this check means every id resolved, so control reaches the
      // return and never the throw.
      id = R.id.upperZoneTitleText;
      TextView upperZoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (upperZoneTitleText == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even though every child was found. The arguments follow the
      // constructor's order exactly, with binding_loader in the loader slot.
      return new ActivityCellarSettingsBinding((ConstraintLayout) rootView, blockAlarm,
          blockAlarmButton, blockAlarmButtons, blockAlarmTitle, blockExport, blockExportButtons,
          blockExportConfigureWifi, blockExportTitle, blockGeneral, blockGeneralTitle, blockLight,
          blockLightSettings, blockMaintenance, blockMaintenanceButtons,
          blockMaintenanceCoalFilterStatus, blockMaintenanceLastReplaced, blockMaintenanceTitle,
          blockMaitenancePutOnMaintenance, blockModeOfUse, blockModeOfUseTitle, blockSettings,
          blockSettingsButtons, blockSettingsConfigureWifi, blockSettingsTitle, blockSettingsWifi,
          blockShare, blockShareButtonBlock, blockShareButtons, blockShareTitle, blockTemperature,
          blockTemperatureButtons, blockTemperatureLoader, blockTemperatureTitle,
          buttonChoiceColorAmber, buttonChoiceColorCoolWhite, buttonChoiceColorWarmWhite,
          buttonChoiceLightBrightness100, buttonChoiceLightBrightness25,
          buttonChoiceLightBrightness50, buttonChoiceLightBrightness75, buttonDelete, buttonLeave,
          buttons, changeFilterArrow, changeFilterDateButton, choiceAutomaticButton,
          choiceColorBlock, choiceColorSelector, choiceColorTitle, choiceDoorButton,
          choiceLightBrightnessBlock, choiceLightBrightnessSelector, choiceLightBrightnessTitle,
          choicePermanentButton, coalFilterArrow, coalFilterStatusText,
          coalFilterStatusToReplaceButton, configureWifiButton, constraintLayout, doorLine,
          doorWindowText, doorWindowTitle, errorWindow, errorWindowText, errorWindowTitle,
          errorsLine, exportButton, exportDescription, generalButtons, header, imageDoor,
          imageError, imageView3, imageView4, imageView5, infoButton, infoImage, infoTitle,
          lightAutomaticMode, lightDoorMode, lightModeButton, lightModeInformation,
          lightModePermanentBlock, lightModesContainer, lightPermanentMode, lightTitle, linearLayout,
          binding_loader, lowerSetTemperature, lowerZoneBlock, lowerZoneTitle, lowerZoneTitleIcon,
          lowerZoneTitleText, maintenanceCoalFilterStatus, maintenanceDate, middleSetTemperature,
          middleZoneBlock, middleZoneTitle, middleZoneTitleIcon, middleZoneTitleText,
          modeOfUseButtons, monoSetTemperature, monoZoneBlock, multiZoneBlock, putOnMaintenanceButton,
          settingsList, settingsOnOffSwitch, settingsWifi, settingsWifiStatus, shareButton,
          shareDescription, silentModeAlarmButton, temperatureDisplayButton,
          temperatureDisplaySpinner, temperatureDisplayValue, temperatureLoader,
          temperatureModeAuto, textView, textView2, textView3, textView4, upperSetTemperature,
          upperZoneBlock, upperZoneTitle, upperZoneTitleIcon, upperZoneTitleText);
    }
    // Reached only through a break. getResourceName turns the int id back into its full resource
    // name, in the package:type/entry form, so the message is readable; an id unknown to these
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a custom type, so a caller that wants to catch a missing view
    // must catch NullPointerException. Example: a layout without silentModeAlarmButton passes
    // every earlier check, breaks at that step, and the message ends with the resource name of
    // R.id.silentModeAlarmButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
