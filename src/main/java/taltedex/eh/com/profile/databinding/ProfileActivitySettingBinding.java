/*
 * Wraps the inflated settings-screen layout in an object whose public final fields hold each
 * required child view, so callers reach the rows, header and about section without repeated
 * findViewById calls. Both inflate overloads inflate the layout resource and hand the root to
 * bind. bind looks up every view by its id in a fixed order, casts each to its declared type and
 * passes them all to the private constructor. The root must be a LinearLayout and is exposed
 * twice, through getRoot and through llBg. If any required id is absent, bind throws instead of
 * producing a partly filled binding, so a held instance always has every field set.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.widget.ProfileSettingItemView;
import taltedex.eh.com.profile.widget.ProfileSettingSwitchItemView;
import taltedex.eh.com.profile.widget.ProfileSettingUnitsView;

/**
 * Final and built only through bind, so no caller can create an instance with null views;
 * implementing ViewBinding lets generic code fetch the root through getRoot.
 */
public final class ProfileActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and typed as LinearLayout; bind sets it to the same
   * object as llBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  /**
   * One of three switch rows, with itemConnectApp and itemQrProcess; bind casts each to
   * ProfileSettingSwitchItemView, so changing the widget class in the layout means changing this
   * field type too.
   */
  @NonNull
  public final ProfileSettingSwitchItemView itemClock;

  @NonNull
  public final ProfileSettingSwitchItemView itemConnectApp;

  @NonNull
  public final ProfileSettingItemView itemCountry;

  @NonNull
  public final ProfileSettingItemView itemDevice;

  /**
   * One of four unit rows, with itemLengthUnit, itemTempUnit and itemWeightUnit, each cast to
   * ProfileSettingUnitsView in bind.
   */
  @NonNull
  public final ProfileSettingUnitsView itemGlucoseUnit;

  @NonNull
  public final ProfileSettingItemView itemInternalFourinoneReset;

  @NonNull
  public final ProfileSettingItemView itemLanguage;

  @NonNull
  public final ProfileSettingUnitsView itemLengthUnit;

  @NonNull
  public final ProfileSettingItemView itemManageYourConsents;

  @NonNull
  public final ProfileSettingItemView itemNotification;

  /**
   * Separate from itemNotification: it is bound to the item_notifications id, and bind requires
   * both to be present.
   */
  @NonNull
  public final ProfileSettingItemView itemNotifications;

  @NonNull
  public final ProfileSettingItemView itemPrivacy;

  @NonNull
  public final ProfileSettingSwitchItemView itemQrProcess;

  @NonNull
  public final ProfileSettingItemView itemService;

  @NonNull
  public final ProfileSettingUnitsView itemTempUnit;

  @NonNull
  public final ProfileSettingItemView itemThemeMode;

  @NonNull
  public final ProfileSettingUnitsView itemWeightUnit;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not found by a child lookup; bind assigns the root view itself here, so llBg and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvTtile;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewBorder;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only caller; it receives the root first and then the views in the
   * order bind collects them, which is alphabetical by field name.
   */
  private ProfileActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHeader, @NonNull ProfileSettingSwitchItemView itemClock,
      @NonNull ProfileSettingSwitchItemView itemConnectApp,
      @NonNull ProfileSettingItemView itemCountry, @NonNull ProfileSettingItemView itemDevice,
      @NonNull ProfileSettingUnitsView itemGlucoseUnit,
      @NonNull ProfileSettingItemView itemInternalFourinoneReset,
      @NonNull ProfileSettingItemView itemLanguage, @NonNull ProfileSettingUnitsView itemLengthUnit,
      @NonNull ProfileSettingItemView itemManageYourConsents,
      @NonNull ProfileSettingItemView itemNotification,
      @NonNull ProfileSettingItemView itemNotifications,
      @NonNull ProfileSettingItemView itemPrivacy,
      @NonNull ProfileSettingSwitchItemView itemQrProcess,
      @NonNull ProfileSettingItemView itemService, @NonNull ProfileSettingUnitsView itemTempUnit,
      @NonNull ProfileSettingItemView itemThemeMode, @NonNull ProfileSettingUnitsView itemWeightUnit,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBg, @NonNull RelativeLayout rlAbout,
      @NonNull TextView tvAbout, @NonNull TextView tvTtile, @NonNull TextView tvVersion,
      @NonNull View viewBorder, @NonNull View viewLine) {
    // Plain assignments with no checks; the @NonNull guarantee comes from bind having rejected any
    // missing view before this runs.
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.itemClock = itemClock;
    this.itemConnectApp = itemConnectApp;
    this.itemCountry = itemCountry;
    this.itemDevice = itemDevice;
    this.itemGlucoseUnit = itemGlucoseUnit;
    this.itemInternalFourinoneReset = itemInternalFourinoneReset;
    this.itemLanguage = itemLanguage;
    this.itemLengthUnit = itemLengthUnit;
    this.itemManageYourConsents = itemManageYourConsents;
    this.itemNotification = itemNotification;
    this.itemNotifications = itemNotifications;
    this.itemPrivacy = itemPrivacy;
    this.itemQrProcess = itemQrProcess;
    this.itemService = itemService;
    this.itemTempUnit = itemTempUnit;
    this.itemThemeMode = itemThemeMode;
    this.itemWeightUnit = itemWeightUnit;
    this.ivBack = ivBack;
    this.llBg = llBg;
    this.rlAbout = rlAbout;
    this.tvAbout = tvAbout;
    this.tvTtile = tvTtile;
    this.tvVersion = tvVersion;
    this.viewBorder = viewBorder;
    this.viewLine = viewLine;
  }

  /**
   * Returns the stored root, narrowed from View to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is created without a parent, so no
   * parent layout params are generated for it.
   */
  @NonNull
  public static ProfileActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while leaving it detached; attaching is done below as a separate step.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, one id at a time, stopping at the first that is
   * missing. For example, if the layout lacked item_device, the lookups for fl_header through
   * item_country succeed, id is left at item_device, and control jumps past the return to the
   * throw. Every cast also assumes the view has the declared class; a view of another class raises
   * ClassCastException instead.
   */
  @NonNull
  public static ProfileActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the id of the lookup
    // that failed.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and lands on the
    // error path.
    missingId: {
      id = ProfileResourceIds.id.fl_header;
      FrameLayout flHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_clock;
      ProfileSettingSwitchItemView itemClock = (ProfileSettingSwitchItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemClock == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_connect_app;
      ProfileSettingSwitchItemView itemConnectApp = (ProfileSettingSwitchItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemConnectApp == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_country;
      ProfileSettingItemView itemCountry = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemCountry == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_device;
      ProfileSettingItemView itemDevice = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemDevice == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_glucose_unit;
      ProfileSettingUnitsView itemGlucoseUnit = (ProfileSettingUnitsView) ViewBindings.findChildViewById(rootView, id);
      if (itemGlucoseUnit == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_internal_fourinone_reset;
      ProfileSettingItemView itemInternalFourinoneReset = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemInternalFourinoneReset == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_language;
      ProfileSettingItemView itemLanguage = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_length_unit;
      ProfileSettingUnitsView itemLengthUnit = (ProfileSettingUnitsView) ViewBindings.findChildViewById(rootView, id);
      if (itemLengthUnit == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_manage_your_consents;
      ProfileSettingItemView itemManageYourConsents = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemManageYourConsents == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_notification;
      ProfileSettingItemView itemNotification = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_notifications;
      ProfileSettingItemView itemNotifications = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_privacy;
      ProfileSettingItemView itemPrivacy = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_qr_process;
      ProfileSettingSwitchItemView itemQrProcess = (ProfileSettingSwitchItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemQrProcess == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_service;
      ProfileSettingItemView itemService = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemService == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_temp_unit;
      ProfileSettingUnitsView itemTempUnit = (ProfileSettingUnitsView) ViewBindings.findChildViewById(rootView, id);
      if (itemTempUnit == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_theme_mode;
      ProfileSettingItemView itemThemeMode = (ProfileSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemThemeMode == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_weight_unit;
      ProfileSettingUnitsView itemWeightUnit = (ProfileSettingUnitsView) ViewBindings.findChildViewById(rootView, id);
      if (itemWeightUnit == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root itself, cast without lookup or null check; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout llBg = (LinearLayout) rootView;

      id = ProfileResourceIds.id.rl_about;
      RelativeLayout rlAbout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_about;
      TextView tvAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_ttile;
      TextView tvTtile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTtile == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.view_border;
      // Kept as a plain View, so no cast is needed and any widget class with this id is accepted.
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 25 looked-up views were found; rootView is cast a second time here
      // for the root field, giving it and llBg the same object.
      return new ProfileActivitySettingBinding((LinearLayout) rootView, flHeader, itemClock,
          itemConnectApp, itemCountry, itemDevice, itemGlucoseUnit, itemInternalFourinoneReset,
          itemLanguage, itemLengthUnit, itemManageYourConsents, itemNotification, itemNotifications,
          itemPrivacy, itemQrProcess, itemService, itemTempUnit, itemThemeMode, itemWeightUnit,
          ivBack, llBg, rlAbout, tvAbout, tvTtile, tvVersion, viewBorder, viewLine);
    }
    // Reached only through a break, when id still holds the failing lookup; getResourceName turns
    // the integer into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since lookups stop at the first break; the
    // NullPointerException propagates to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
