/*
 * Declares home-screen roles. The View shows paired or unpaired device dialogs and opens manual
 * BBT entry. The Presenter answers date queries, manages PregnancyInfo records and starts the
 * paired-device check.
 */
package taltedex.eh.com.home.contract;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;

public interface HomeContract {
    interface View {
        void showPairDeviceDlg();

        void showNonPairDeviceDlg();

        void go2ManualBBT();
    }

    interface Presenter {
        boolean hasTemp(Date date);

        void setGroupUp(int groupId);

        String getBeginCycle(String date);

        List<PregnancyInfo> getPregnancyInfoList();

        void deletePregnancyInfo(PregnancyInfo pregnancyInfo);

        boolean getCycleConfirm(String date, int type);

        void checkPairedDevice();
    }
}
