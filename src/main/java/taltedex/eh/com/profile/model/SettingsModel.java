/*
 * Applies profile setting toggles to in-memory MemData fields and to the current user's row. Each
 * switch method queues a DB request. Its helper stores the flag as 1 or 0 in MemData, finds the
 * user row by MemData.userId, copies the flag into it with syncType 0 and writes it. The request
 * then calls uploadUnsyncData on the row when one was found. The temperature unit goes to
 * TemperatureUnitManager without touching the database.
 */
package taltedex.eh.com.profile.model;

import com.taltedex.taltedex.common.biz.utils.TemperatureUnitManager;

import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;

public class SettingsModel {

    public SettingsModel() {
        EventBus.getDefault().register(this);
    }

    public void switch24Clock(final boolean clock_24) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                User user = updateUser24Clock(clock_24);
                // Only the 24-hour clock switch also calls MemData.refresh and posts
                // OvulationListRefreshMsg, both after the row is written.
                MemData.refresh();
                EventBus.getDefault().post(new OvulationListRefreshMsg());
                // With no user row, the MemData flag is still changed but nothing is written or
                // uploaded.
                if (user != null) {
                    user.uploadUnsyncData();
                }
            }
        });
    }

    public void switchOvulationReminder(final boolean ovReminders) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                User user = updateUserOvulation(ovReminders);
                if (user != null) {
                    user.uploadUnsyncData();
                }
            }
        });
    }

    public void switchPeriodPrediction(final boolean periodPredition) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                User user = updateUserPeriodPrediction(periodPredition);
                if (user != null) {
                    user.uploadUnsyncData();
                }
            }
        });
    }

    public void switchPeriodReminder(final boolean periodReminders) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                User user = updateUserPeriodReminder(periodReminders);
                if (user != null) {
                    user.uploadUnsyncData();
                }
            }
        });
    }

    public void switchTempUnit(final boolean isF) {
        TemperatureUnitManager.switchTemperatureUnit(isF);
    }

    /**
     * Uses list() rather than unique(), so several rows for one user id do not throw; the first is
     * returned, or null when none match.
     */
    private User queryUser() {
        List<User> users = DBManager.getDaoInstance().getUserDao()
                .queryBuilder().where(UserDao.Properties.User_id.eq(MemData.userId))
                .build().list();

        if (null != users && users.size() > 0) {
            return users.get(0);
        } else {
            return null;
        }
    }

    private User updateUser24Clock(boolean clock_24) {
        // Set before the lookup, so the in-memory value changes even when queryUser finds no row.
        MemData.clock24 = clock_24 ? 1 : 0;
        User user = queryUser();
        if (null != user) {
            user.setClock_24(MemData.clock24);
            // syncType 0 marks the row as not yet synced before uploadUnsyncData is called on it.
            user.setSyncType(0);
            DBManager.getDaoInstance().getUserDao().update(user);
        }
        return user;
    }

    private User updateUserOvulation(boolean ovReminders) {
        MemData.ovReminders = ovReminders ? 1 : 0;
        User user = queryUser();
        if (null != user) {
            user.setOv_reminders(MemData.ovReminders);
            user.setSyncType(0);
            DBManager.getDaoInstance().getUserDao().update(user);
        }
        return user;
    }

    private User updateUserPeriodPrediction(boolean periodPredition) {
        MemData.periodPredition = periodPredition ? 1 : 0;
        User user = queryUser();
        if (null != user) {
            user.setPeriod_predition(MemData.periodPredition);
            user.setSyncType(0);
            DBManager.getDaoInstance().getUserDao().update(user);
        }
        return user;
    }

    private User updateUserPeriodReminder(boolean periodReminders) {
        MemData.periodReminders = periodReminders ? 1 : 0;
        User user = queryUser();
        if (null != user) {
            user.setPeriod_reminders(MemData.periodReminders);
            user.setSyncType(0);
            DBManager.getDaoInstance().getUserDao().update(user);
        }
        return user;
    }

    public void connectApp(boolean equals) {

    }

    /**
     * Unlike the switch methods, no MemData field is set here; only the row's language changes,
     * and nothing happens when no user row exists.
     */
    public void updateUserLanguage(final String languageStr) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                User user = queryUser();
                if (null != user) {
                    user.setLanguage(languageStr);
                    user.setSyncType(0);
                    DBManager.getDaoInstance().getUserDao().update(user);
                    user.uploadUnsyncData();
                }
            }
        });

    }
}
