package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.dialog.AAEGiveDialog;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.DataManager;

/**
 * Static helpers shared across screens; freeQuestionNum is global mutable state read and cleared
 * by isShowAAETip.
 */
public class MainUtils {

    /**
     * A pending free-question count to announce; null means none is pending.
     */
    public static Integer freeQuestionNum = null;

    public static void isShowAAETip(Context context){
        if(freeQuestionNum != null){
            AAEGiveDialog dialog = new AAEGiveDialog(context, freeQuestionNum);
            dialog.show();
        }
        // Cleared in every case so that each pending count is shown at most once.
        freeQuestionNum = null;
    }

    public static boolean isNewUserSelectState(){
        // Defaults to false when the flag has never been saved.
        return DataManager.getBooleanUserPref(App.getInstance(), "NEW_USER_SELECT_PREGNANCY",false);
    }

    public static void saveNewUserSelectPregnancy(boolean isClick){
        DataManager.saveUserPref(App.getInstance(), "NEW_USER_SELECT_PREGNANCY",isClick);
    }


}
