/*
 * Forwards settings toggles and the language choice to SettingsModel. It holds no view and never
 * reports back, so each method only passes its argument through. The boolean names the new switch
 * state, and the model decides what each one changes.
 */
package taltedex.eh.com.profile.presenter;

import taltedex.eh.com.profile.contract.SettingsContract;
import taltedex.eh.com.profile.model.SettingsModel;

public class SettingsPresenter implements SettingsContract.Presenter {
    private SettingsModel model;

    public SettingsPresenter() {
        model = new SettingsModel();
    }

    @Override
    public void switchPeriodReminder(boolean enable) {
        model.switchPeriodReminder(enable);
    }

    @Override
    public void switchOvulationReminder(boolean enable) {
        model.switchOvulationReminder(enable);
    }

    @Override
    public void switchPeriodPrediction(boolean enable) {
        model.switchPeriodPrediction(enable);
    }

    @Override
    public void switchTempUnit(boolean enable) {
        model.switchTempUnit(enable);
    }

    @Override
    public void switch24Clock(boolean enable) {
        model.switch24Clock(enable);
    }

    @Override
    public void connectApp(boolean enable) {
        model.connectApp(enable);
    }

    @Override
    public void updateUserLanguage(String languageType) {
        // The language code string is passed through unchanged.
        model.updateUserLanguage(languageType);
    }
}
