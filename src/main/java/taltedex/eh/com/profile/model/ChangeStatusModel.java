/*
 * Saves a change of physiology status for the signed-in user. updatePhysiology runs on the data
 * layer's request queue through DataManager.sendDBRequest and writes the new values into the
 * shared MemData fields. It then looks up the User row for MemData.userId, updates that row and
 * asks it to upload its unsynced data.
 */
package taltedex.eh.com.profile.model;

import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.contract.PregnancyContract;

public class ChangeStatusModel {
    private PregnancyContract.Presenter presenter;

    public ChangeStatusModel(PregnancyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the first row whose user id equals MemData.userId, or null when the query finds
     * none.
     */
    private User queryUser() {
        User user = null;
        List<User> userList = DBManager.getDaoInstance().getUserDao().queryBuilder().where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
        if (userList != null && userList.size() > 0) {
            user = userList.get(0);
        }
        return user;
    }

    private void updateToCloud(User user) {
        user.uploadUnsyncData();
    }

    public void updatePhysiology(boolean physiologyStatus, String pregnantTime) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {

                // MemData changes before the lookup, so the in-memory values change even when no
                // User row exists.
                MemData.physiologyStatus = physiologyStatus ? 1 : 0;
                MemData.pregnantTime = pregnantTime;
                User user = queryUser();
                if (user != null) {
                    user.setPhysiology_status(MemData.physiologyStatus);
                    // A false status stores an empty pregnant time in the row, while MemData keeps
                    // the value passed in.
                    user.setPregnantTime(physiologyStatus ? MemData.pregnantTime : "");
                    user.setSyncType(0);
                    DBManager.getDaoInstance().getUserDao().update(user);
                    updateToCloud(user);
                }
            }
        });
    }

}
