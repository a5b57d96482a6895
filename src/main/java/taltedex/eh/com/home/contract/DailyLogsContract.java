/*
 * Declares an empty View and a Presenter whose save methods take a String log date plus one value:
 * an int for symptoms, flow, CM, moods and sex, and a String for notes.
 */
package taltedex.eh.com.home.contract;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;

public interface DailyLogsContract {
    interface View {
    }

    interface Presenter {
        void onSaveSymptoms(String logDate, int symptoms);

        void onSaveFlow(String logDate, int flow);

        void onSaveCM(String logDate, int cmType);

        void onSaveMoods(String logDate, int moods);

        void onSaveSex(String logDate, int sex);

        void onSaveNotes(String logDate, String notes);

        PregnancyInfo getActivePregnancyInfo();
    }
}
