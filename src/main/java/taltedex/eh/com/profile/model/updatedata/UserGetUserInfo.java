/*
 * Stores the server's user profile as the local User row for MemData.userId, built from scratch so
 * any User field not copied here is reset to the entity's default when the row is replaced.
 */
package taltedex.eh.com.profile.model.updatedata;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class UserGetUserInfo {
    /**
     * Expects a non-null bean; syncType 1 marks the row as matching the server.
     */
    public static void updateUserInfo(AllUserResultData.UserGetUserInfoResultBean userGetUserInfoResult){
        User user = new User();
        user.setUser_id(MemData.userId);
        user.setNick_name(userGetUserInfoResult.getNickName());
        user.setBirthday(userGetUserInfoResult.getBirthday());
        user.setPeriod_len(userGetUserInfoResult.getPeriodLen());
        user.setClock_24(userGetUserInfoResult.getClock24());
        user.setCycle_len(userGetUserInfoResult.getCycleLen());
        user.setPeriod_predition(userGetUserInfoResult.getPeriodPredition());
        user.setPhysiology_status(userGetUserInfoResult.getPhysiologyStatus());
        user.setTemp_unit(userGetUserInfoResult.getTempUnit());
        user.setPeriod_reminders(userGetUserInfoResult.getPeriodReminders());
        user.setPregnantTime(userGetUserInfoResult.getPregnantTime());
        user.setFacebookGroupPopUp(userGetUserInfoResult.getFacebookGroupPopUp());
        user.setFrameSwitch(userGetUserInfoResult.getFrameSwitch());
        user.setAlgorithmDataVersion(userGetUserInfoResult.getAlgorithmDataVersion());
        user.setShowTemChartType(userGetUserInfoResult.getShowTemChartType());
        user.setLanguage(userGetUserInfoResult.getLanguage());
        user.setSyncType(1);

        // Logs only the birthday string before the write.
        AppLog.d("birthday = "+userGetUserInfoResult.getBirthday());
        // insertOrReplace overwrites any existing row with the same key.
        DBManager.getDaoInstance().getUserDao().insertOrReplace(user);
    }
}
