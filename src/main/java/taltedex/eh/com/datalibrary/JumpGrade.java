/*
 * Decides when to show in-app rating prompts and a thermometer purchase prompt, and handles what
 * the user does with them. Callers enter through getJudgeGrade, isJumpGrade or showBuyTemp; the
 * first two ask the server, while showBuyTemp decides from saved preferences. getOvulationGrade
 * chooses a dialog from cycle data and local records, then getFrameGrade builds it. Each rating
 * dialog reports the user's choices through setAddSelectElastic, which updates MemData.frameSwitch
 * and, after a successful reply, the stored User row. Event tracking and window-action requests
 * are sent alongside, keyed by the getType source and by action codes.
 */
package taltedex.eh.com.datalibrary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.AddGradeReq;
import taltedex.eh.com.datalibrary.http.postreq.AddSelectElasticReq;
import taltedex.eh.com.datalibrary.http.postreq.JudgeGradeReq;
import taltedex.eh.com.datalibrary.http.respModel.AddGradeResult;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.JudgeGradeResult;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.baseView.dialog.AlertDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.BuyTempDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 跳转评分
 */
public class JumpGrade {
    /**
     * Used to build dialogs, read resources and preferences, copy to the clipboard and start
     * activities, so the context must be able to show a dialog.
     */
    private Context mContext;
    /**
     * Shared by getOvulationGrade and showBuyTemp: each call overwrites it with the count read
     * from preferences, so it carries no state from one call to the next.
     */
    private int remindTimes = 0;

    /**
     * Holds the context for the life of this helper; no dialog is built until a public method is
     * called.
     */
    public JumpGrade(Context context) {
        this.mContext = context;
    }

    /**
     * 获取评分弹窗
     *
     * @param kind           弹窗类型
     * @param cycleStartDate 周期开始日期，用于记录"不再提示"
     * @param getType        统计来源：1 Easy，4 Taltedex，5 Others
     */
    private void getFrameGrade(final int kind, final String cycleStartDate, final int getType) {
        // Stays empty for kinds not named in the branches below, so those dialogs show no message
        // text.
        String content = "";
        // One-element arrays act as mutable holders that the anonymous listeners can capture and
        // change, which a plain local int captured by an inner class could not allow.
        final int[] doNotShow = {0};// 1,勾选不再显示
        final int[] review = {0};// 1,点击留评
        final int[] noThanks = {0};// 1,点击不用了
        AlertDialog grade = null;
        // Kinds 1, 6 and 7 share one layout with a bold title; only the title and message
        // resources differ (6 and 7 share message msg5).
        if (kind == 1 || kind == 6 || kind == 7) {
            String title = "";
            if (kind == 1) {
                title = mContext.getResources().getString(R.string.util_grade_title2);
                content = mContext.getResources().getString(R.string.util_grade_msg4);
            } else if (kind == 6) {
                title = mContext.getResources().getString(R.string.util_grade_title3);
                content = mContext.getResources().getString(R.string.util_grade_msg5);
            } else if (kind == 7) {
                title = mContext.getResources().getString(R.string.util_grade_title4);
                content = mContext.getResources().getString(R.string.util_grade_msg5);
            }
            // The built dialog is assigned here and shown by the single grade.show() at the end of
            // the method.
            grade = new AlertDialog(mContext).builder()
                    .setImageTitle(R.drawable.util_icon_review)
                    .setTitle(title)
                    .setTitleBold(true)
                    .setMsg(content)
                    .setCheckBox(mContext.getResources().getString(R.string.util_do_not_show), new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                doNotShow[0] = 1;
                            } else {
                                doNotShow[0] = 0;
                            }
                        }
                    })
                    .setText1(mContext.getResources().getString(R.string.util_leave_a_review), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            review[0] = 1;
                            getJumpGrade();
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    })
                    .setText2(mContext.getResources().getString(R.string.util_no_thanks), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noThanks[0] = 1;
                            // Saving 1 under "grade" + tempID + cycle start makes
                            // getOvulationGrade return early for that cycle. With a null
                            // cycleStartDate, Java concatenation adds the text "null" to the key.
                            DataManager.saveDefPref(mContext, "grade" + MemData.tempID + cycleStartDate, 1);
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    });
        } else if (kind == 2) {
            // Kind 2 shows at once and returns early, because it also sends a "Review" shown event
            // for sources 1, 4 and 5. Any other getType sends no event.
            content = mContext.getResources().getString(R.string.util_grade_msg2);
            new AlertDialog(mContext).builder()
                    .setImageTitle(R.drawable.util_icon_review)
                    .setMsg(content)
                    .setCheckBox(mContext.getResources().getString(R.string.util_do_not_show), new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                doNotShow[0] = 1;
                                // Always true inside this branch, so the DonotShow event is sent
                                // whenever the box is checked and getType is 1, 4 or 5.
                                if (kind == 2) {
                                    if (getType == 1) {
                                        TrackerUtils.trackEvent("Tests/Easy/Review/DonotShow");
                                    } else if (getType == 4) {
                                        TrackerUtils.trackEvent("Tests/Taltedex/Review/DonotShow");
                                    } else if (getType == 5) {
                                        TrackerUtils.trackEvent("Tests/Others/Review/DonotShow");
                                    }
                                }
                            } else {
                                doNotShow[0] = 0;
                            }
                        }
                    })
                    .setText1(mContext.getResources().getString(R.string.util_leave_a_review), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (kind == 2) {
                                if (getType == 1) {
                                    TrackerUtils.trackEvent("Tests/Easy/Review/Write");
                                } else if (getType == 4) {
                                    TrackerUtils.trackEvent("Tests/Taltedex/Review/Write");
                                } else if (getType == 5) {
                                    TrackerUtils.trackEvent("Tests/Others/Review/Write");
                                }
                            }

                            review[0] = 1;
                            getJumpGrade();
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    })
                    .setText2(mContext.getResources().getString(R.string.util_no_thanks), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (kind == 2) {
                                if (getType == 1) {
                                    TrackerUtils.trackEvent("Tests/Easy/Review/No");
                                } else if (getType == 4) {
                                    TrackerUtils.trackEvent("Tests/Taltedex/Review/No");
                                } else if (getType == 5) {
                                    TrackerUtils.trackEvent("Tests/Others/Review/No");
                                }
                            }

                            noThanks[0] = 1;
                            DataManager.saveDefPref(mContext, "grade" + MemData.tempID + cycleStartDate, 1);
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    }).show();
            if (kind == 2) {
                if (getType == 1) {
                    TrackerUtils.trackEvent("Tests/Easy/Review");
                } else if (getType == 4) {
                    TrackerUtils.trackEvent("Tests/Taltedex/Review");
                } else if (getType == 5) {
                    TrackerUtils.trackEvent("Tests/Others/Review");
                }
            }
            // Returning here skips the shared grade.show() below, since this dialog was already
            // shown by the chained call above.
            return;
        } else if (kind == 5) {
            // Kind 5 has no cycle date; unlike the other kinds, its No Thanks button saves no
            // per-cycle preference, so it can appear again.
            grade = new AlertDialog(mContext).builder()
                    .setImageTitle(R.drawable.util_icon_review)
                    .setTitle(mContext.getResources().getString(R.string.util_grade_title1))
                    .setTitleBold(true)
                    .setMsg(mContext.getResources().getString(R.string.util_grade_msg5))
                    .setCheckBox(mContext.getResources().getString(R.string.util_do_not_show), new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                doNotShow[0] = 1;

                            } else {
                                doNotShow[0] = 0;
                            }
                        }
                    })
                    .setText1(mContext.getResources().getString(R.string.util_leave_a_review), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            review[0] = 1;
                            getJumpGrade();
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    })
                    .setText2(mContext.getResources().getString(R.string.util_no_thanks), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noThanks[0] = 1;
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    });
        } else {
            // Kinds 3 and 4 get msg3; any other kind not matched above falls here with an empty
            // message.
            if (kind == 3 || kind == 4) {
                content = mContext.getResources().getString(R.string.util_grade_msg3);
            }
            grade = new AlertDialog(mContext).builder()
                    .setImageTitle(R.drawable.util_icon_review)
                    .setMsg(content)
                    .setCheckBox(mContext.getResources().getString(R.string.util_do_not_show), new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                doNotShow[0] = 1;

                            } else {
                                doNotShow[0] = 0;
                            }
                        }
                    })
                    .setText1(mContext.getResources().getString(R.string.util_leave_a_review), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            review[0] = 1;
                            getJumpGrade();
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    })
                    .setText2(mContext.getResources().getString(R.string.util_no_thanks), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noThanks[0] = 1;
                            DataManager.saveDefPref(mContext, "grade" + MemData.tempID + cycleStartDate, 1);
                            setAddSelectElastic(doNotShow[0], review[0], noThanks[0]);
                        }
                    });
        }
        // Every branch that reaches this line has assigned grade, because kind 2 returns before
        // this point.
        grade.show();
    }

    /**
     * 跳转
     */
    private void getJumpGrade() {
        // Opens the current app's store detail page through AppUtils; both the Leave a Review
        // button and the Go button in getJudgeGrade lead here.
        AppUtils.openCurrentAppGooglePlayDetailPage(mContext);
    }

    /**
     * 获取排卵日是否弹窗和弹窗样式
     *
     * @param kind    弹窗类型
     * @param time    时间
     * @param getType 统计来源：1 Easy，4 Taltedex，5 Others
     */
    private void getOvulationGrade(int kind, String time, int getType) {
        // Remains null for kind 5, which skips the cycle lookup and passes null to getFrameGrade.
        String cycleStartDate = null;
        AppLog.i("from = " + kind + " time = " + time);
        if (kind == 5) {

        } else {
            // Reads the first ten characters of time, so time must be at least ten characters long
            // or substring throws. The date is then normalised by DateUtil.getDate12 before the
            // cycle lookup.
            String exactTime = DateUtil.getDate12(time.substring(0, 10));
            CycleMsgBean bean = new CycleStartAndEnd().getCycleStartAndEndNew(exactTime);

            AppLog.i("getCycleStartDate = " + bean.getCycleStartDate());

            // Any nonzero value means No Thanks was already pressed for this cycle start, so no
            // dialog is shown. For kind 4 this check uses the bean's start date, while the dialog
            // below saves under the previous cycle's confirmed start.
            remindTimes = DataManager.getDefPrefInt(mContext, "grade" + MemData.tempID + bean.getCycleStartDate(), 0);
            if (remindTimes != 0) {
                return;
            }
            // Kinds 3 and 4 need a stored cycle that matches; every other kind goes straight to
            // the dialog keyed by the bean's start date.
            if (kind == 3 || kind == 4) {
                AlgCycleDao algCycleDao = DBManager.getDaoInstance().getAlgCycleDao();
                // Loads the current user's live cycles, without the -100 cycle numbers or the
                // "-99" record basis, sorted by cycle number so that index i - 1 is the cycle
                // before i.
                List<AlgCycle> tempCycleList = algCycleDao.queryBuilder()
                        .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                        .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                        .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                        .where(AlgCycleDao.Properties.Deleted.eq(0))
                        .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
                if (tempCycleList != null && tempCycleList.size() > 0) {
                    for (int i = 0; i < tempCycleList.size(); i++) {
                        AlgCycle algCycle = tempCycleList.get(i);
                        // Kind 3 is tied to the predicted ovulation day of the cycle whose
                        // forecast start equals the bean's start date.
                        if (kind == 3) {
                            if (bean.getCycleStartDate().equals(algCycle.getCyc_menstruation_start_forecast())) {
                                // Absolute day distance, so both early and late dates count. A gap
                                // of 2 days shows the dialog and a gap of 3 does not.
                                int tempCurrent = Math.abs(DateUtil.getDayInterval(time, algCycle.getCyc_ovulation_forecast()));
                                AppLog.i("time = " + time + "；ovulation_forecast = " + algCycle.getCyc_ovulation_forecast());
                                if (tempCurrent <= 2) {
                                    cycleStartDate = bean.getCycleStartDate();
                                    getFrameGrade(kind, cycleStartDate, getType);
                                }
                                // Stops at the first cycle that matches whether or not the dialog
                                // was shown, so later cycles in the list are never checked.
                                return;
                            }
                        } else {
                            // Kind 4 uses the first cycle in ascending order whose confirmed start
                            // is no later than MemData.VALID_TIME_STR, compared as long
                            // timestamps.
                            if (DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()) <= DateUtil.stringDateToLong(MemData.VALID_TIME_STR)) {
                                int tempCurrent = Math.abs(DateUtil.getDayInterval(time, algCycle.getCyc_menstruation_start_forecast()));
                                AppLog.i("time = " + time + "；menstruation_start_forecast = " + algCycle.getCyc_menstruation_start_forecast());
                                // A window of 1 day: a date one day before or after the forecast
                                // period start passes, while two days away does not.
                                if (tempCurrent <= 1) {
                                    // The first cycle in the list has no predecessor, so when i is
                                    // 0 the method returns without showing anything.
                                    if (i - 1 >= 0) {
                                        AppLog.i("menstruation_start_confirm = " + tempCycleList.get(i - 1).getCyc_menstruation_start_confirm());
                                        // Keys the dialog's No Thanks record to the previous
                                        // cycle's confirmed start date.
                                        cycleStartDate = tempCycleList.get(i - 1).getCyc_menstruation_start_confirm();
                                        getFrameGrade(kind, cycleStartDate, getType);
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
                // 没有匹配的周期，不弹窗
                return;
            } else {
                // Kinds other than 3, 4 and 5 use the cycle start that CycleStartAndEnd derives
                // from time.
                cycleStartDate = bean.getCycleStartDate();
            }
        }
        getFrameGrade(kind, cycleStartDate, getType);
    }

    /**
     * Tells the server the user chose to rate (value 1). The response is ignored, so a failed
     * request changes nothing on the device.
     */
    private void setAddGrade() {
        DataManager.sendPostHttpRequest("addGrade",
                new AddGradeReq(MemData.getAuthToken(), 1),
                new BaseCallback<AddGradeResult>() {
                    @Override
                    protected void on200Resp(AddGradeResult addGradeResult) {

                    }
                });
    }

    private void setAddSelectElastic(final int doNotShow, final int review, int noThanks) {
        // Marks the in-memory flag before the request, so it is set even if the server call fails.
        // A No Thanks click alone (0, 0, 1) leaves it unchanged.
        if (doNotShow == 1 || review == 1) {
            MemData.frameSwitch = 1;
        }
        // Sends all three choice flags on every click, so the server gets one record for each
        // button press in the rating dialog.
        DataManager.sendPostHttpRequest("addSelectElasticFrameNumber",
                new AddSelectElasticReq(MemData.getAuthToken(), doNotShow, review, noThanks),
                new BaseCallback<AddGradeResult>() {
                    @Override
                    protected void on200Resp(AddGradeResult baseModel) {
                        // The User row is changed only after a 200 reply, so the stored flag can
                        // fall behind MemData.frameSwitch when the request fails.
                        if (doNotShow == 1 || review == 1) {
                            // Runs the query and update inside DataManager's DB request, not on
                            // the callback's own path.
                            DataManager.sendDBRequest(new DBRequest() {
                                @Override
                                public void dbOperation() {
                                    List<User> users = null;
                                    User user = null;
                                    // Takes the first row that matches MemData.userId; if there is
                                    // none, nothing is written.
                                    users = DBManager.getDaoInstance().getUserDao().queryBuilder()
                                            .where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
                                    if (users != null && users.size() > 0) {
                                        user = users.get(0);
                                    }

                                    if (user != null) {
                                        user.setFrameSwitch(1);
                                        DBManager.getDaoInstance().getUserDao().update(user);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取是否跳转评分
     */
    public void getJudgeGrade(final int kind) {
        // The server decides from kind whether to prompt; the dialog appears only when the reply
        // carries needGrade 1, and a null reply or any other value shows nothing.
        DataManager.sendPostHttpRequest("judgeGrade",
                new JudgeGradeReq(MemData.getAuthToken(), kind),
                new BaseCallback<JudgeGradeResult>() {
                    @Override
                    protected void on200Resp(JudgeGradeResult judgeGradeResult) {
                        if (judgeGradeResult != null && judgeGradeResult.getNeedGrade() == 1) {
                            AlertDialog grade = new AlertDialog(mContext).builder()
                                    .setImageTitle(R.drawable.util_icon_review)
                                    .setTitle(mContext.getResources().getString(R.string.util_enjoy_taltedex))
                                    .setTitleBold(true)
                                    .setMsg(mContext.getResources().getString(R.string.util_grade_msg1))
                                    .setText1(mContext.getResources().getString(R.string.util_go), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Records the rating with the server first, then
                                            // leaves for the store page.
                                            setAddGrade();
                                            getJumpGrade();
                                        }
                                    })
                                    .setText2(mContext.getResources().getString(R.string.util_not_now), new View.OnClickListener() {
                                        // Not Now has no action of its own; nothing is recorded,
                                        // so the next prompt depends on the server and on the
                                        // 30-day timer in isJumpGrade.
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                            grade.show();
                        }
                    }
                });
    }

    /**
     * 判断是否跳转评分
     */
    public void isJumpGrade(int kind) {
        // The "oldtime" file keeps the last time the server was asked, in milliseconds. A value of
        // 0 means it has never been saved.
        SharedPreferences filetime = mContext.getSharedPreferences("oldtime", mContext.MODE_PRIVATE);
        // Integer division of the elapsed milliseconds by 86,400,000 cuts off to whole days before
        // the rounding. For example, 30.9 days becomes 30, which passes the 30-day check.
        long createTime = filetime.getLong("time", 0);
        long currentTime = System.currentTimeMillis();
        //计算时间差
        int j = Math.round((currentTime - createTime)
                / 24 / 60 / 60 / 1000);
        // The server is asked on the first run, and after that only once at least 30 whole days
        // have passed since the saved time.
        if (createTime == 0 || (createTime != 0 && j >= 30)) {
            // The new time is saved before the server replies, so a failed or negative reply still
            // starts a fresh 30-day wait.
            SharedPreferences.Editor editor = mContext.getSharedPreferences("oldtime", mContext.MODE_PRIVATE).edit();
            editor.putLong("time", currentTime);
            // commit writes synchronously, so the new time is on disk before getJudgeGrade sends
            // its request.
            editor.commit();
            getJudgeGrade(kind);
        }
    }

    /**
     * 统计评分弹窗展示事件
     */
    public void setFrameSwitch(int jumpGradeFrom, String isTrue) {
        // Passes getType 0, which matches none of the 1, 4 or 5 branches, so this overload tracks
        // no event.
        setFrameSwitch(jumpGradeFrom, isTrue, 0);
    }

    /**
     * 统计评分弹窗展示事件
     */
    public void setFrameSwitch(int jumpGradeFrom, String ovulation_user_record_basis, final int getType) {

        // Only source 2 tracks a Review shown event, with the same path names that getFrameGrade
        // uses for its kind 2 dialog.
        if (jumpGradeFrom == 2) {

            if (getType == 1) {
                TrackerUtils.trackEvent("Tests/Easy/Review");
            } else if (getType == 4) {
                TrackerUtils.trackEvent("Tests/Taltedex/Review");
            } else if (getType == 5) {
                TrackerUtils.trackEvent("Tests/Others/Review");
            }

        }
    }


    /**
     * Both arguments are required. The first must be at least ten characters long, because its
     * date prefix picks the cycle, and the second is handed to the dialog's policy view.
     */
    public void showBuyTemp(String ovulation_user_record_basis, String ExactTime) {

        String time = DateUtil.getDate12(ovulation_user_record_basis.substring(0, 10));
        CycleMsgBean bean = new CycleStartAndEnd().getCycleStartAndEndNew(time);
        AppLog.i("getCycleStartDate = " + bean.getCycleStartDate());

        // This key stores the last date on which the dialog was shown for this tempID, whatever
        // the cycle.
        final String key = "grade_buy_temp_" + MemData.tempID;
        String lastTime = DataManager.getDefPrefString(mContext, key);
        String currentTime = DateUtil.getSimpleDate();

        // A separate counter per cycle start date limits the shows for each cycle.
        remindTimes = DataManager.getDefPrefInt(mContext, "grade_buy_temp_" + MemData.tempID + bean.getCycleStartDate(), 0);

        // Shows at most once per day and at most three times per cycle. For example, with a count
        // of 2 and a last date of yesterday, the dialog shows and the count becomes 3, after which
        // it stays hidden for the rest of this cycle.
        if (!TextUtils.equals(lastTime, currentTime) && remindTimes < 3) {
            // The date and the count are saved before the dialog appears, so a show counts even if
            // the user does nothing with it.
            remindTimes++;
            DataManager.saveDefPref(mContext, key, currentTime);
            DataManager.saveDefPref(mContext, "grade_buy_temp_" + MemData.tempID + bean.getCycleStartDate(), remindTimes);


            final BuyTempDialog dialog = new BuyTempDialog(mContext).builder();
            // Each button posts an addWindowAction code: 1 for closing, 3 for binding a
            // thermometer and 2 for buying. The responses are ignored.
            dialog.setDialogPolicy(ExactTime).setCloseImage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, String> stringHashMap = new HashMap<>();
                    stringHashMap.put("action", "1");
                    stringHashMap.put("detail", "取消购买体温计");
                    DataManager.sendPostNewHttpRequest("addWindowAction", stringHashMap, new BaseCallback<BaseModel>() {
                        @Override
                        protected void on200Resp(BaseModel model) {

                        }
                    });
                }
            }).setClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning off the clickable state stops repeated taps from sending the action
                    // or opening the page twice.
                    v.setClickable(false);
                    AppLog.i("弹框点击绑定温度计");

                    HashMap<String, String> stringHashMap = new HashMap<>();
                    stringHashMap.put("action", "3");
                    stringHashMap.put("detail", "弹框绑定体温计");
                    DataManager.sendPostNewHttpRequest("addWindowAction", stringHashMap, new BaseCallback<BaseModel>() {
                        @Override
                        protected void on200Resp(BaseModel model) {

                        }
                    });

                    // Opens the in-app web view through ARouter with the URL from UrlUtil and an
                    // empty title. This dialog is not dismissed by the code here.
                    ARouter.getInstance().build("/biz/WebViewActivity")
                            .withString("WEB_URL", UrlUtil.getUrl("app/webview/bbt-landing"))
                            .withString("WEB_TITLE", "")
                            .navigation();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks repeated taps during the 1500 ms delay below, which would otherwise
                    // queue more copies and browser launches.
                    v.setClickable(false);
                    Toast toast = Toast.makeText(mContext, R.string.util_copied_successfully, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();


                    // Handler() with no arguments uses the looper of the calling thread, so the
                    // delayed work runs on the UI thread where the click came in.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed only after the toast has been on screen for
                            // the delay.
                            dialog.dismiss();
                            // Removes the "Code: " label from the resource text, so only the code
                            // itself goes to the clipboard.
                            String codeStr = mContext.getString(R.string.util_buy_temp_code).replace("Code: ", "");
                            try {
                                // Exceptions are caught here so that a clipboard failure does not
                                // stop the event request and the browser launch that follow.
                                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("taltedex_code", codeStr);
                                clipboardManager.setPrimaryClip(clipData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            HashMap<String, String> stringHashMap = new HashMap<>();
                            stringHashMap.put("action", "2");
                            stringHashMap.put("detail", "弹框购买体温计");
                            DataManager.sendPostNewHttpRequest("addWindowAction", stringHashMap, new BaseCallback<BaseModel>() {
                                @Override
                                protected void on200Resp(BaseModel model) {

                                }
                            });

                            // Opens the purchase URL from resources with a VIEW intent, so the
                            // system chooses the app that handles it.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mContext.getString(R.string.util_buy_temp_url)));
                            // NEW_TASK is needed when mContext is not an Activity; without it,
                            // startActivity from a plain Context throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // If no app can handle the URL, the exception is caught and the click
                            // ends quietly after the copy and the request.
                            try {
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);

                }
            });
            dialog.show();
        }
    }

}
