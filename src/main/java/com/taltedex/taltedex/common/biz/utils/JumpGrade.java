/*
 * Drives two in-app prompts: a rating request and a thermometer purchase reminder. isJumpGrade
 * throttles by a stored timestamp, then getJudgeGrade asks the server whether to prompt and, if
 * so, shows a dialog whose confirm button records the rating through setAddGrade and opens the
 * store page. showBuyTemp shows a purchase dialog at most once a day and three times per cycle,
 * using default preferences, and each of its buttons posts an addWindowAction event.
 * setFrameSwitch only maps frame and jump types to tracker events.
 */
package com.taltedex.taltedex.common.biz.utils;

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
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.util.HashMap;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.AddGradeReq;
import taltedex.eh.com.datalibrary.http.postreq.JudgeGradeReq;
import taltedex.eh.com.datalibrary.http.respModel.AddGradeResult;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.JudgeGradeResult;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.BuyTempDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class JumpGrade {

    /**
     * Used for resources, preferences, dialogs, the clipboard and starting activities, so it must
     * stay valid while dialogs and delayed callbacks run.
     */
    private Context context;
    public JumpGrade(Context context) {
        this.context = context;
    }

    /**
     * Reloaded from preferences on each showBuyTemp call, so it holds the count for the current
     * cycle only.
     */
    private int remindTimes=0;
    private void getJumpGrade(){
        // Delegates to the utility named for opening this app's Google Play detail page.
        taltedex.eh.com.utillibrary.util.AppUtils.openCurrentAppGooglePlayDetailPage(context);
    }

    private void setAddGrade(){
        // Records the rating action for the current token with value 1; the response is ignored.
        DataManager.sendPostHttpRequest("addGrade",new AddGradeReq(MemData.getAuthToken(), 1), new BaseCallback<AddGradeResult>() {
            @Override
            protected void on200Resp(AddGradeResult addGradeResult) {

            }
        });
    }

    public void getJudgeGrade(final int frameSwitch){
        DataManager.sendPostHttpRequest("judgeGrade",new JudgeGradeReq(MemData.getAuthToken(), frameSwitch), new BaseCallback<JudgeGradeResult>() {
            @Override
            protected void on200Resp(JudgeGradeResult judgeGradeResult) {
                // Any null result or needGrade other than 1 means no dialog.
                if (judgeGradeResult ==null || judgeGradeResult.getNeedGrade()!=1){
                    return;
                }
                new AlertDialog(context)
                        .builder()
                        .setImageTitle(taltedex.eh.com.shop2.R.drawable.util_icon_review)
                        .setTitle(context.getResources().getString(R.string.common_enjoying_taltedex))
                        .setTitleBold(true)
                        .setMsg(context.getResources().getString(taltedex.eh.com.shop2.R.string.util_grade_msg1))
                        .setText1(context.getResources().getString(R.string.common_go),new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The rating is recorded before leaving for the store page,
                                // without waiting for the response.
                                setAddGrade();
                                getJumpGrade();
                            }
                        })
                        .setText2(context.getResources().getString(R.string.common_not_now),new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
            }
        });

    }

    public void isJumpGrade(final int frameSwitch){
        SharedPreferences preferences= context.getSharedPreferences("oldtime",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        long oldtime=preferences.getLong("time",0);
        long nowtime= System.currentTimeMillis();
        // Integer division truncates before rounding, so 45.9 elapsed days gives 45.
        int day=Math.round((nowtime-oldtime)/24/60/60/1000);

        // Returns only when a time is stored and fewer than 30 days have passed; the first call
        // (nothing stored, oldtime 0) always goes on.
        if(oldtime!=0&&(oldtime==0||day<30)){
            return;
        }
        // The timestamp is saved before the server is asked, so a failed or negative judgeGrade
        // still starts a new 30-day wait; commit writes synchronously.
        editor.putLong("time",nowtime);
        editor.commit();

        getJudgeGrade(frameSwitch);

    }

    /**
     * Passes jumpType 0, which matches no branch, so this overload never tracks anything.
     */
    public void setFrameSwitch(int frameSwitch, String preFrameName) {
        setFrameSwitch(frameSwitch,preFrameName,0);
    }

    public void showBuyTemp(String date, final String policy) {


        // The date must have at least ten characters, or substring throws.
        date = DateUtil.getDate12(date.substring(0,10));

        CycleMsgBean msgBean = new CycleStartAndEnd().getCycleStartAndEndNew(date);
        AppLog.i("getCycleStartDate = "+msgBean.getCycleStartDate());

        // This key holds the last day a reminder was shown for the current tempID.
        String remindTime = DataManager.getDefPrefString(context,"grade_buy_temp_" + MemData.tempID);//最近一次的提醒时间
        String currentTime = DateUtil.getSimpleDate();
        // The count key adds the cycle start date, so each new cycle starts again from 0.
        remindTimes = DataManager.getDefPrefInt(context,"grade_buy_temp_" + MemData.tempID+msgBean.getCycleStartDate(),0);

        // On a new day with 2 earlier reminders, the count becomes 3 and the dialog shows; the
        // next day it is 3 and the method returns. On the same day nothing is shown.
        if (!TextUtils.equals(remindTime,currentTime)){//比较当前时间是否是同一天。如果不是,再比较提醒次数,如果不超过三次,继续提醒
            if (remindTimes>=3){
                return;
            }else {
                remindTimes++;
            }
            // Both values are saved before the dialog shows, so a dialog that is dismissed still
            // counts.
            DataManager.saveDefPref(context,"grade_buy_temp_" + MemData.tempID,currentTime);
            DataManager.saveDefPref(context,"grade_buy_temp_" + MemData.tempID+msgBean.getCycleStartDate(),remindTimes);
            final BuyTempDialog dialog = new BuyTempDialog(context).builder();
            dialog.setDialogPolicy(policy).setCloseImage(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String,String> addWindowActionMap = new HashMap<>();
                    // Action 1 is sent for closing the dialog; 3 is sent for binding and 2 for
                    // buying.
                    addWindowActionMap.put("action", "1");
                    addWindowActionMap.put("detail", "取消购买体温计");
                    DataManager.sendPostNewHttpRequest("addWindowAction",addWindowActionMap, new BaseCallback<BaseModel>() {
                        @Override
                        protected void on200Resp(BaseModel baseModel) {

                        }
                    });
                }
            }).setClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling the view stops repeated taps from sending duplicate events and
                    // navigations.
                    view.setClickable(false);
                    AppLog.i("弹框点击绑定温度计");
                    HashMap<String,String> addWindowActionMap = new HashMap<>();
                    addWindowActionMap.put("action", "3");
                    addWindowActionMap.put("detail", "弹框绑定体温计");
                    DataManager.sendPostNewHttpRequest("addWindowAction",addWindowActionMap, new BaseCallback<BaseModel>() {
                        @Override
                        protected void on200Resp(BaseModel baseModel) {

                        }
                    });
                    // The landing URL is built from the CDN base resource, the bbt-landing path
                    // and the entry parameter for this popup.
                    ARouter.getInstance().build("/biz/WebViewActivity")
                            .withString("WEB_URL", context
                                    .getResources()
                                    .getString(taltedex.eh.com.datalibrary.R.string.js_cdn_base_url) + "/app/bbt-landing?" + BBTPairTrackV2.landingEntryParam("Popup_Pair"))
                            .withString("WEB_TITLE","")
                            .navigation();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Created here and filled inside the delayed Runnable, which captures it.
                    HashMap<String,String> addWindowActionMap = new HashMap<>();

                    view.setClickable(false);
                    Toast toast = Toast.makeText(
                            context,
                            R.string.more_welcome_kits_copied_successfully,
                            Toast.LENGTH_SHORT);

                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // The Handler uses the looper of the click thread; after 1500 ms the toast has
                    // been visible before the dialog closes and the browser opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();

                            // Removes the "Code: " prefix from the displayed string so only the
                            // code itself is copied.
                            String promoCode = context.getString(R.string.bbt_popup_code_smart_bbt).replace("Code: ", "");

                            try {
                                ClipboardManager clipboard = (ClipboardManager) context
                                        .getSystemService(android.content.Context.CLIPBOARD_SERVICE);

                                ClipData clip = ClipData
                                        .newPlainText("taltedex_code", promoCode);

                                clipboard.setPrimaryClip(clip);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            addWindowActionMap.put("action", "2");
                            addWindowActionMap.put("detail", "弹框购买体温计");
                            DataManager.sendPostNewHttpRequest("addWindowAction",addWindowActionMap, new BaseCallback<BaseModel>() {
                                @Override
                                protected void on200Resp(BaseModel baseModel) {

                                }
                            });

                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(context.getString(R.string.bbt_popup_website)));

                            // NEW_TASK lets the start succeed when context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                context.startActivity(intent);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                }
            });

            dialog.show();
        }

    }

    public void setFrameSwitch(int frameSwitch, String preFrameName, int jumpType) {
        // Only frameSwitch 2 tracks; jumpType 1, 4 and 5 each send their own review event, and any
        // other type sends nothing.
        if(frameSwitch == 2){
            if (jumpType == 1){
                TrackerUtils.trackEvent("Tests/Easy/Review");
            } else if (jumpType == 4){
                TrackerUtils.trackEvent("Tests/Taltedex/Review");
            }else if (jumpType == 5){
                TrackerUtils.trackEvent("Tests/Others/Review");
            }
        }
    }
}
