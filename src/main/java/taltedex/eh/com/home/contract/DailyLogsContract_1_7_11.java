/*
 * Declares the View and Presenter for a daily-log page. The View receives a refresh, loading show
 * and hide, one check call per logged field, weight data, period tip dialogs and an ovulation-day
 * count. The Presenter saves each field by String date, records medication, weight and
 * temperatures, loads a day's logs and releases resources in destroy.
 */
package taltedex.eh.com.home.contract;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;

public interface DailyLogsContract_1_7_11 {
    interface View {
        void refreshViews();

        void showLoading();

        void hideLoading();

        void checkFlowSpottingState(int state);

        void checkCMState(int CMType);

        void checkMoodsState(int moodState);

        void checkSexState(int sex);

        /**
         * Symptom state comes back as a long, while onSaveSymptoms saves an int.
         */
        void checkSymptomsState(long sympState);

        void checkMedicationState(String medication);

        void checkNodeState(String notes);

        void setWeightData(int lengthType, float weight);

        void showResetPeriodTipsDialog();

        void showSetPeriodDaysTipsDialog();

        /**
         * Unlike DailyLogFragmentContract's boolean version, this reports a count of selected
         * days.
         */
        void onSavedOvulationDaySelectionResult(int selectedDayCount);
    }

    interface Presenter {
        void onSaveSymptoms(String logDate, int symptoms);

        void onSaveFlow(String logDate, int flow);

        void onSaveCM(String logDate, int cmType);

        void onSaveMoods(String logDate, int moods);

        void onSaveSex(String logDate, int sex);

        void onSaveNotes(String logDate, String notes);

        PregnancyInfo getActivePregnancyInfo();

        void onMedicationClick(List<MedicineRecord> medicineRecords);

        void destroy();

        /**
         * lengthType and weight match the arguments of View.setWeightData.
         */
        void logWeight(Date date, int lengthType, float weight);

        void saveOvulationDaySelectionResult(String date, boolean isOvulation);

        void initDailyLogs(Date date);

        void saveBBTTemperature(Date date, String temp);

        void editBBTTemperature(String reason, Date oldDate, String recordId);

        @Nullable
        Temperature hasTemp(Date date);

    }
}
