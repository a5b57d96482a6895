/*
 * Declares presenter actions for the settings toggles: temperature unit, 24-hour clock, period and
 * ovulation reminders, period prediction, app connection and user language.
 */
package taltedex.eh.com.profile.contract;

public interface SettingsContract {

    interface Presenter {

        void switchTempUnit(boolean isC);

        void switch24Clock(boolean is24Hour);

        void switchPeriodReminder(boolean isOpen);

        void switchPeriodPrediction(boolean isOpen);

        void switchOvulationReminder(boolean isOpen);

        void connectApp(boolean isOpen);// 关联APP

        void updateUserLanguage(String languageTag);
    }
}
