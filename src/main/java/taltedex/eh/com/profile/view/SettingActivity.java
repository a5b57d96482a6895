/*
 * Builds the settings screen from a view binding. onCreate fills in the version and sends each
 * navigation row to an ARouter path, an activity or a Flutter page. It then shows the stored theme
 * and unit choices before attaching the listeners that save them. Theme choices are stored in
 * AppSp, applied, and pushed to Flutter. Length and glucose units go to the server first and
 * change local state only in onSuccess. An eligibility request made at start decides, through
 * InternalFourInOneResetEligibilityPolicy, whether the four-in-one reset row shows and what a tap
 * on it does; the result is kept in resetAction.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.v3_0.ThemeMethodCallHandler;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.ReqUpdateUnit;
import com.taltedex.taltedex.common.biz.api.entity.req.SettingReq;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneInternalResetEligibilityResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneInternalResetResp;
import com.taltedex.taltedex.common.biz.data.weight.WeightDataManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.databinding.ProfileActivitySettingBinding;
import taltedex.eh.com.profile.presenter.SettingsPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.ActionSheetDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.NewAlertDialog;
import taltedex.eh.com.utillibrary.constant.FlutterConstants;
import taltedex.eh.com.utillibrary.util.SysUtil;

/**
 * Settings: the app version, the screens and pages of each setting, the unit and theme choices and
 * the account switches. A unit row's true value is its right-hand unit (°F, lb, in, mmol/L: unit 2).
 */
@Route(path = "/profile/SettingActivity")
public class SettingActivity extends BaseActivity {

    /**
     * THEME_MODES and THEME_LABELS are parallel arrays: index i of one matches index i of the
     * other, so both must change together.
     */
    private static final String[] THEME_MODES = {"light", "dark", "system"};
    private static final int[] THEME_LABELS = {R.string.profile_setting_theme_light,
            R.string.profile_setting_theme_dark, R.string.profile_setting_theme_system};

    private ProfileActivitySettingBinding binding;
    private SettingsPresenter presenter;
    /**
     * Starts as HIDE_ENTRY, so a tap before the eligibility reply arrives does nothing in
     * internalFourInOneReset.
     */
    private InternalFourInOneResetTapAction resetAction = InternalFourInOneResetTapAction.HIDE_ENTRY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new SettingsPresenter();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvVersion.setText(SysUtil.getVersion(this));
        binding.itemLanguage.setOnSettingClickListener((v, show) ->
                ARouter.getInstance().build("/app/LanguageActivity").navigation(this));
        binding.itemNotifications.setOnSettingClickListener((v, show) ->
                startActivity(new Intent(this, NotificationsActivity.class)));
        binding.itemDevice.setOnSettingClickListener((v, show) ->
                ARouter.getInstance().build("/profile/DevicesActivity").navigation(this));
        binding.itemNotification.setOnSettingClickListener((v, show) ->
                FlutterPage.openFlutterPage(this, FlutterConstants.PROFILE_NOTIFICATIONS_SETTING));
        binding.itemCountry.setOnSettingClickListener((v, show) ->
                FlutterPage.openFlutterPage(this, FlutterConstants.COUNTRY));
        binding.itemManageYourConsents.setOnSettingClickListener((v, show) ->
                FlutterPage.openFlutterPage(this, FlutterConstants.dataSharingConsentsPage));
        // TermActivity: 1 the terms of service, 2 the privacy policy
        binding.itemService.setOnSettingClickListener((v, show) ->
                ARouter.getInstance().build("/profile/TermActivity").withInt("arg", 1).navigation(this));
        binding.itemPrivacy.setOnSettingClickListener((v, show) ->
                ARouter.getInstance().build("/profile/TermActivity").withInt("arg", 2).navigation(this));

        // A null or unknown stored mode matches no entry and leaves the row text as the layout set
        // it.
        showThemeMode(AppSp.getInstance().getThemeMode());
        binding.itemThemeMode.setOnSettingClickListener((v, show) -> chooseThemeMode());

        // the stored choices first, then the listeners, so that showing them changes nothing
        binding.itemTempUnit.setTempUnit(MemData.memory_preference_tempType == MemData.TEMP_UNIT_F);
        binding.itemWeightUnit.setTempUnit(MemData.getUserWeightUnit() == 2);
        binding.itemLengthUnit.setTempUnit(MemData.getUserLengthUnit() == 2);
        binding.itemGlucoseUnit.setTempUnit(MemData.bloodGlucoseUnits == 2);
        // A clock24 value of 1 means the 24-hour clock; any other value shows the switch off.
        binding.itemClock.setCheck(MemData.clock24 == 1);
        binding.itemQrProcess.setCheck(MemData.onboardingIsQrProcess);
        // Each unit listener turns the switch's boolean into a unit code, true giving 2 and false
        // 1. Picking lb for weight, for example, calls changeUnit(2, null).
        binding.itemTempUnit.setOnSettingClickListener((v, isF) -> presenter.switchTempUnit(isF));
        binding.itemWeightUnit.setOnSettingClickListener((v, isLb) -> WeightDataManager.changeUnit(isLb ? 2 : 1, null));
        binding.itemLengthUnit.setOnSettingClickListener((v, isIn) -> saveLengthUnit(isIn ? 2 : 1));
        binding.itemGlucoseUnit.setOnSettingClickListener((v, isMmol) -> saveGlucoseUnit(isMmol ? 2 : 1));
        binding.itemClock.setOnSettingClickListener((v, is24) -> presenter.switch24Clock(is24));
        binding.itemConnectApp.setOnSettingClickListener((v, isOpen) -> presenter.connectApp(isOpen));
        // Only the in-memory flag changes here; nothing in this screen stores it or sends it to
        // the server.
        binding.itemQrProcess.setOnSettingClickListener((v, isOpen) -> MemData.onboardingIsQrProcess = isOpen);

        binding.itemInternalFourinoneReset.setOnSettingClickListener((v, show) -> internalFourInOneReset());
        // The reply arrives later on the observer. Until then the row keeps its layout visibility
        // and resetAction stays HIDE_ENTRY. Only onSuccess is overridden here, so it alone updates
        // the action and the row.
        ServerApi.execute(ServerApi.apiService().getFourInOneInternalResetEligibility(),
                new EmptyObserver<FourInOneInternalResetEligibilityResp>() {
                    @Override
                    public void onSuccess(FourInOneInternalResetEligibilityResp resp) {
                        super.onSuccess(resp);
                        resetAction = InternalFourInOneResetEligibilityPolicy.INSTANCE.resolve(resp);
                        // HIDE_ENTRY uses GONE, so the row takes no space; every other action
                        // shows the row.
                        binding.itemInternalFourinoneReset.setVisibility(
                                resetAction == InternalFourInOneResetTapAction.HIDE_ENTRY ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * Finds the mode's index in THEME_MODES and shows the label at the same index. For example,
     * "dark" is index 1 and shows profile_setting_theme_dark.
     */
    private void showThemeMode(String mode) {
        for (int i = 0; i < THEME_MODES.length; i++) {
            if (THEME_MODES[i].equals(mode)) {
                binding.itemThemeMode.setTextSet(getString(THEME_LABELS[i]));
            }
        }
    }

    /**
     * Adds one sheet item per mode, in THEME_MODES order. Picking the second item saves, applies
     * and announces "dark".
     */
    private void chooseThemeMode() {
        ActionSheetDialog sheet = new ActionSheetDialog(this).builder();
        for (int i = 0; i < THEME_MODES.length; i++) {
            // A local copy is needed because the lambda cannot capture the changing loop index.
            String mode = THEME_MODES[i];
            sheet.addSheetItem(getString(THEME_LABELS[i]), which -> {
                // The choice is stored first, so the saved value is current before the app theme
                // and Flutter are told; the row text is updated last.
                AppSp.getInstance().setThemeMode(mode);
                ThemeMethodCallHandler.applyThemeMode(mode);
                ThemeMethodCallHandler.notifyFlutterThemeChanged(mode);
                showThemeMode(mode);
            });
        }
        sheet.show();
    }

    /**
     * Sends only the LENGTH unit. The cached user info changes only after the server accepts the
     * request and only if that info is loaded, so an unsuccessful request leaves the old unit in
     * memory.
     */
    private void saveLengthUnit(int lengthUnit) {
        ReqUpdateUnit req = new ReqUpdateUnit();
        req.data.add(new ReqUpdateUnit.ReqUpdateUnitType("LENGTH", lengthUnit));
        ServerApi.execute(ServerApi.apiService().updateUnit(req), new EmptyObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The null check keeps a user info that is not yet loaded from failing here.
                if (MemData.getUserBaseInfo() != null) {
                    MemData.getUserBaseInfo().setLengthUnit(lengthUnit);
                }
            }
        });
    }

    /**
     * On success, both the in-memory value and the stored USER_GLUCOSE_UNIT_KEY are set, so the
     * choice holds for this run and is also kept in storage.
     */
    private void saveGlucoseUnit(int glucoseUnit) {
        SettingReq req = new SettingReq();
        req.setBloodGlucoseUnits(glucoseUnit);
        ServerApi.execute(ServerApi.apiService().settingSave(req), new EmptyObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                MemData.bloodGlucoseUnits = glucoseUnit;
                UserInfoSp.getInstance().putInt("USER_GLUCOSE_UNIT_KEY", glucoseUnit);
            }
        });
    }

    /**
     * Acts on the last policy result. SHOW_BOUND_HINT shows a toast only. SHOW_CONFIRMATION asks
     * first and, on confirm, calls the reset endpoint. HIDE_ENTRY, or any other action, does
     * nothing.
     */
    private void internalFourInOneReset() {
        if (resetAction == InternalFourInOneResetTapAction.SHOW_BOUND_HINT) {
            MyToastUtils.showMyToast(getString(R.string.profile_setting_four_in_one_reset_bound));
        } else if (resetAction == InternalFourInOneResetTapAction.SHOW_CONFIRMATION) {
            new NewAlertDialog(this).builder()
                    .setMsg(getString(R.string.profile_setting_four_in_one_reset_confirm))
                    .setNegativeButton(getString(R.string.common_cancel), v -> {
                    })
                    .setPositiveButton(getString(R.string.common_confirm), v ->
                            ServerApi.execute(ServerApi.apiService().resetInternalFourInOneData(),
                                    new EmptyObserver<FourInOneInternalResetResp>() {
                                        @Override
                                        public void onSuccess(FourInOneInternalResetResp resp) {
                                            super.onSuccess(resp);
                                            // The done toast shows only when the reply reports
                                            // cleared data; a null reply or cleared false shows
                                            // nothing.
                                            if (resp != null && resp.cleared) {
                                                MyToastUtils.showMyToast(getString(R.string.profile_setting_four_in_one_reset_done));
                                            }
                                        }
                                    }))
                    .show();
        }
    }
}
