/*
 * Drives the basal body temperature entry row of a daily log. It shows a reading's time and
 * temperature, lets the user type or change them, and reports each change through
 * OnViewHolderCallback.getBBTData with a canSave flag. A TextWatcher inserts the decimal point as
 * digits are typed. The value is then committed when the user presses Done or when the keyboard
 * hides. At that point it is reformatted to two decimals and validated, and an invalid value is
 * replaced with the last loaded temperature. showBBTData and showNoBBTData load state from
 * outside. The pair, connected and reconnect labels follow the paired hardware and
 * HomeRevisionFragment.PAIR_DEVICE_STATUS, and their clicks route into pairing, the device screen
 * or a landing page.
 */
package taltedex.eh.com.home.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.BBTPairTrackV2;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.feature.FeatureDeliveryUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.DevicesModel;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.home.view.dialog.BBTTimeDiaLog;
import taltedex.eh.com.home.view.home.adapter.video.VideoActivity;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.PairBbtDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.SoftKeyBoardListener;

public class ViewHolderLogBBT {

    private View mRootView;
    TextView reconnectText, pairText, connectedText;
    LinearLayout timeLayout, tempLayout;
    TextView timeText, tempUnitText;
    TextView amText;
    View timeLine, tempLine;
    EditText tempEdit;
    /**
     * 24-hour pattern used by showTimeText when MemData.clock24 is 1.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * 12-hour pattern with an underscore between the time and the AM/PM marker, so showTimeText
     * can split them into timeText and amText.
     */
    private SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("hh:mm_aa", Locale.ENGLISH);
    /**
     * Built in the constructor with US symbols, so the decimal separator is always '.', which
     * Double.parseDouble and Float.parseFloat accept back.
     */
    private DecimalFormat tempFormat;
    private Activity mContext;
    /**
     * Timestamp in milliseconds of the reading on screen. It is set by showDataLayout and by the
     * time dialog, and is sent with every getBBTData call and to the OCR scan.
     */
    private long mCurrentTime = 0;
    private long mLastLogTime = 0;
    /**
     * Id of the loaded reading: null until showBBTData runs, and an empty string after
     * showNoBBTData.
     */
    private String mTemperatureId = null;
    /**
     * Last temperature loaded from outside, already two-decimal formatted when non-empty. Invalid
     * or cleared input is reset to this value.
     */
    private String mTemperature;
    /**
     * Latest field text after the watcher's auto-formatting; the keyboard-hide handler commits
     * this value.
     */
    private String mKeyBoardTemp;
    private AlertDialog alertDialog;
    private BBTTimeDiaLog bbtTimeDiaLog;
    /**
     * Each commit path re-evaluates this flag only while it is false, so once it becomes true it
     * stays true for the life of the holder.
     */
    private boolean canSave = false;
    /**
     * First non-empty temperature seen by showBBTData; committing exactly this value does not by
     * itself make canSave true.
     */
    private String initTemp;
    /**
     * Stays true until initTemp has been captured.
     */
    private boolean isInit;

    private OnViewHolderCallback callback;

    /**
     * Returns the argument's calendar day combined with the tail of DateUtil.getDate() from index
     * 11. The date is formatted with FROMAT_YYYYMMDD and joined with a space to that tail, then
     * parsed by getStringToDate. The parsed seconds are multiplied by 1000 to give milliseconds.
     * The parameter shadows the field, so the field is not read here.
     */
    private long getCurrentTime(long mCurrentTime) {
        //毫秒级
        String date = DateUtil.getDate().substring(11);
        String yyyyMMdd = DateUtil.formatTimestamp(new Date(mCurrentTime), DateUtil.FROMAT_YYYYMMDD);
        String currentTimeMillis = yyyyMMdd + " " + date;
        AppLog.d("最终转换出来的当前时间点为：" + currentTimeMillis);
        return DateUtil.getStringToDate(currentTimeMillis) * 1000L;
    }


    /**
     * getBBTData receives the save flag, the two-decimal temperature text, the reading id and the
     * timestamp. receiverAutoBBT is raised by showBBTData for non-auto loads that carry both an id
     * and a temperature.
     */
    public interface OnViewHolderCallback {
        void getBBTData(boolean isSave, String temper, String id, long mCurrentTime);

        void receiverAutoBBT();
    }

    /**
     * Takes the inflated row and its hosting activity. The activity is needed for colours,
     * dialogs, the keyboard listener and permission requests.
     */
    public ViewHolderLogBBT(View view, Activity activity) {

        mRootView = view;
        mContext = activity;
        isInit = true;
        tempLine = view.findViewById(AppResources.id.tv_temp_line);
        tempFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

        reconnectText = mRootView.findViewById(AppResources.id.reconnect);
        pairText = (TextView) mRootView.findViewById(AppResources.id.pair);
        connectedText = (TextView) mRootView.findViewById(AppResources.id.connected);
        timeLayout = mRootView.findViewById(AppResources.id.ll_time);
        timeText = mRootView.findViewById(AppResources.id.tv_time);
        timeLine = mRootView.findViewById(AppResources.id.tv_time_line);
        amText = mRootView.findViewById(AppResources.id.tv_am);
        tempLayout = mRootView.findViewById(AppResources.id.ll_temp);
        tempEdit = mRootView.findViewById(AppResources.id.et_temp);
        tempUnitText = mRootView.findViewById(AppResources.id.tv_temp_unit);

        // One dialog is reused, and checkTempAndShowDialog skips showing it while it is already
        // visible, so repeated bad input does not stack dialogs.
        alertDialog = new AlertDialog(mContext);

        timeLayout.setOnClickListener(v -> {
            click(v);
        });
        pairText.setOnClickListener(v -> {
            click(v);
        });
        connectedText.setOnClickListener(v -> {
            click(v);
        });
        reconnectText.setOnClickListener(v -> {
            click(v);
        });


        // Inserts a decimal point while the text has none. Celsius (tempType 2) puts it after the
        // second digit once there are three or more digits, so "365" becomes "36.5". Otherwise the
        // point goes after the third digit when the first is '1' and there are four or more digits
        // ("1004" becomes "100.4"), or after the second once there are three ("986" becomes
        // "98.6").
        tempEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String data = s.toString().trim();
                    if (!TextUtils.isEmpty(data) && data.length() > 0) {
                        // Any non-empty text is shown in the highlight colour.
                        tempEdit.setTextColor(mContext.getResources().getColor(R.color.util_9e3cf8));
                        if (!data.contains(".")) {
                            char[] chars = data.toCharArray();
                            StringBuilder stringBuilder = new StringBuilder();
                            if (MemData.memory_preference_tempType == 2) { //celsius
                                if (chars != null && chars.length > 2) {
                                    for (int j = 0; j < chars.length; j++) {
                                        stringBuilder.append(chars[j]);
                                        if (j == 1) {//在第二个添加.
                                            stringBuilder.append(".");
                                        }
                                    }
                                }
                                // Shorter input leaves the builder empty, so the raw digits are
                                // kept. setText re-enters this watcher, but the new text contains
                                // '.', so the nested call only stores it and the recursion stops.
                                String info = stringBuilder.toString();
                                if (!TextUtils.isEmpty(info) && info.length() > 1) {
                                    mKeyBoardTemp = info;
                                    tempEdit.setText(mKeyBoardTemp);
                                    tempEdit.setSelection(mKeyBoardTemp.length());
                                } else {
                                    mKeyBoardTemp = data;
                                }

                            } else {
                                if (chars != null && chars.length > 0) {
                                    char charFirst = chars[0];
                                    if (Character.toString(charFirst).equals("1")) {
                                        if (chars.length > 3) {
                                            for (int j = 0; j < chars.length; j++) {
                                                stringBuilder.append(chars[j]);
                                                if (j == 2 && Character.toString(charFirst).equals("1")) {
                                                    stringBuilder.append(".");
                                                }
                                            }
                                        }
                                    } else {
                                        if (chars.length > 2) {
                                            for (int j = 0; j < chars.length; j++) {
                                                stringBuilder.append(chars[j]);
                                                if (j == 1) {//在第二个添加.
                                                    stringBuilder.append(".");
                                                }
                                            }
                                        }
                                    }
                                }
                                String info = stringBuilder.toString();
                                if (!TextUtils.isEmpty(info) && info.length() > 1) {
                                    mKeyBoardTemp = info;
                                    tempEdit.setText(mKeyBoardTemp);
                                    tempEdit.setSelection(mKeyBoardTemp.length());
                                } else {
                                    mKeyBoardTemp = data;
                                }
                            }

                        } else {
                            // A lone '.' is turned into "0." so the value starts with a digit.
                            if (data.length() == 1 && data.equals(".")) {
                                mKeyBoardTemp = "0.";
                                tempEdit.setText(mKeyBoardTemp);
                                tempEdit.setSelection(mKeyBoardTemp.length());
                            } else {
                                mKeyBoardTemp = data;
                            }

                        }

                    } else {
                        mKeyBoardTemp = data;
                    }
                } else {
                    mKeyBoardTemp = "";
                }


            }

        });
        // On Done, the text is parsed, formatted to two decimals and written back, and that write
        // also refreshes mKeyBoardTemp through the watcher. Invalid values are reset by
        // checkTempAndShowDialog. Valid values drop focus, hide the keyboard, update canSave and
        // are reported. Done returns false; other actions return true, marking them handled.
        tempEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.e("messon", "onEditorAction");

                    String data = tempEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(data)) {
                        double temper = Double.parseDouble(data);
                        String formatTemper = tempFormat.format(temper);
                        tempEdit.setText(formatTemper);

                        if (!checkTempAndShowDialog(formatTemper)) {
                            return false;
                        }

                        tempEdit.requestFocus();
                        tempEdit.clearFocus();
                        hideKeyboard();

                        // Example: with initTemp "36.50", typing 365 gives "36.5", which formats
                        // to "36.50" and leaves canSave false, while 36.6 sets it true.
                        if (canSave == false) {
                            if (!TextUtils.isEmpty(initTemp) && formatTemper.equals(initTemp)) {
                                canSave = false;
                            } else {
                                canSave = true;
                            }
                        }

                        if (callback != null)
                            callback.getBBTData(canSave, formatTemper, mTemperatureId, mCurrentTime);

                        return false;
                    } else {//数据为空

                        // An empty field fails checkTempValid, so the error dialog appears and the
                        // field falls back to mTemperature or blank.
                        if (!checkTempAndShowDialog(data)) {
                            return false;
                        }

                    }

                }
                return true;
            }
        });

        // Keyboard show highlights the unit and underline. Keyboard hide greys them again and
        // commits mKeyBoardTemp like the Done path, so a value is reported even if Done is never
        // pressed.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tempUnitText.setTextColor(mContext.getResources().getColor(R.color.util_9e3cf8));
                tempLine.setBackgroundColor(mContext.getResources().getColor(R.color.util_9e3cf8));
            }

            @Override
            public void keyBoardHide(int height) {
                tempUnitText.setTextColor(mContext.getResources().getColor(R.color.util_calendar_day_dialog_999999));
                tempLine.setBackgroundColor(mContext.getResources().getColor(R.color.util_e5e5e5));

                String tempBbt = mKeyBoardTemp;
                // With nothing typed, the field is restored to the loaded temperature, or cleared
                // if there is none.
                if (TextUtils.isEmpty(tempBbt)) {
                    if (!TextUtils.isEmpty(mTemperature)) {
                        tempEdit.setText(mTemperature);
                    } else {
                        tempEdit.setText("");
                    }
                } else {
                    double temper = Double.parseDouble(tempBbt);
                    String formatTemper = tempFormat.format(temper);
                    tempEdit.setText(formatTemper);
                    //温度合法，再保存
                    if (checkTempAndShowDialog(tempBbt)) {
                        if (canSave == false) {
                            if (!TextUtils.isEmpty(initTemp) && formatTemper.equals(initTemp)) {
                                canSave = false;
                            } else {
                                canSave = true;
                            }
                        }


                        if (callback != null)
                            callback.getBBTData(canSave, formatTemper, mTemperatureId, mCurrentTime);

                    }


                }

            }
        });

        // The limit counts the auto-inserted point: "36.55" is five characters in Celsius, and six
        // allows "100.45" otherwise.
        int tempLength = 6;
        if (MemData.memory_preference_tempType == 2) { //如果级别等于2，说明是摄氏度
            tempLength = 5;
        }
        tempEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tempLength)});

        // The scan icon asks for camera permission, and once granted opens the OCR screen for the
        // currently shown time.
        mRootView.findViewById(AppResources.id.iv_bbt_scan).setOnClickListener(eachView -> {

            EHPermissionUtil.requestCameraPermission(activity, "bbt_ocr", () -> FeatureDeliveryUtils.INSTANCE.startBBTOcrAct(activity, mCurrentTime));
            TrackerUtils.trackEvent("Dailylog/BBT/Scan/Click");
        });

    }

    /**
     * Returns whether the text is a valid temperature. On failure it shows the error dialog and
     * resets the field to mTemperature or blank, which also resets mKeyBoardTemp through the
     * watcher.
     */
    private boolean checkTempAndShowDialog(String temp) {
        boolean isValid = checkTempValid(temp);
        if (!isValid) {
            if (alertDialog != null && !alertDialog.isShowing()) {
                alertDialog.showErrorDlg(BBTUtils.getTempInvalidTip());
            }

            if (!TextUtils.isEmpty(mTemperature)) {
                tempEdit.setText(mTemperature);
            } else {
                tempEdit.setText("");
            }

            return false;
        }

        return true;
    }

    /**
     * Empty text is rejected. Text that Float.parseFloat cannot read is caught and also rejected,
     * and anything else is decided by checkBBTValid.
     */
    private boolean checkTempValid(String temp) {
        if (TextUtils.isEmpty(temp)) {
            AppLog.i("输入的温度不能为空");
            return false;
        }

        try {
            float temperature = Float.parseFloat(temp);
            AppLog.i("输入的温度为：" + temperature);
            return checkBBTValid(temperature);
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * A value passes only when TempUtil.isGreaterthan returns true for it.
     */
    private boolean checkBBTValid(float temperature) {
        if (TempUtil.isGreaterthan(temperature)) return true;
        return false;
    }

    /**
     * Shows a new Bluetooth error dialog on each call while BleUtils reports BLE as disabled.
     */
    private void checkBle() {
        if (!BleUtils.checkBleEnable()) {
            new AlertDialog(mContext).showErrorDlg(mContext.getString(com.taltedex.taltedex.common.biz.AppResources.string.bluetooth_w5380b72));
        }
    }

    /**
     * Routes clicks from the time row and the three connection labels. The three labels all hand
     * PAIR_DEVICE_STATUS to onStateClick, and the pair and reconnect labels first log a different
     * entrance name.
     */
    public void click(View view) {
        int id = view.getId();
        if (id == AppResources.id.ll_time) {//跳转到时间弹框
            if (mContext == null) {
                return;
            }
            // The time dialog is built once, on first use, and its callbacks keep working on this
            // holder's fields.
            if (bbtTimeDiaLog == null) {
                bbtTimeDiaLog = new BBTTimeDiaLog(mContext).builder().setCallback(new BBTTimeDiaLog.DialogCallback() {
                    @Override
                    public void getCurrentTime(long currentTime) {

                        timeText.setTextColor(mContext.getResources().getColor(R.color.util_gray_383838));
                        // Computed before mCurrentTime is overwritten, so it compares the newly
                        // picked time with the previous one at FROMAT_YYYYMMDD_24H granularity.
                        boolean isSameDay = DateUtil.formatTimestamp(new Date(currentTime), DateUtil.FROMAT_YYYYMMDD_24H).equals(DateUtil.formatTimestamp(new Date(mCurrentTime), DateUtil.FROMAT_YYYYMMDD_24H));
                        mCurrentTime = currentTime;
                        showTimeText(mCurrentTime);
                        String temperS = tempEdit.getText().toString().trim();
                        // A time change is reported only when the field holds a temperature; with
                        // an empty field only the displayed time changes.
                        if (!TextUtils.isEmpty(temperS)) {
                            double temper = Double.parseDouble(temperS);
                            String formatTemper = tempFormat.format(temper);

                            //当保存状态为false的时候
                            if (canSave == false) {
                                //选择的日期和页面当前日期不是同一天，设置canSave为true
                                if (!isSameDay) {
                                    // Moving the reading to another day makes it saveable even if
                                    // the temperature is unchanged.
                                    canSave = true;
                                } else {
                                    canSave = false;
                                }
                            }

                            if (callback != null) {
                                callback.getBBTData(canSave, formatTemper, mTemperatureId, mCurrentTime);
                            }

                        }

                    }


                    @Override
                    public void dismissCallback() {

                        amText.setTextColor(mContext.getResources().getColor(R.color.util_calendar_day_dialog_999999));
                        timeLine.setBackgroundColor(mContext.getResources().getColor(R.color.util_e5e5e5));

                    }
                });
            }

            // Opens the picker preset to the shown time, then highlights the underline and AM
            // text; dismissCallback turns them grey again.
            bbtTimeDiaLog.showTime(mCurrentTime);

            timeLine.setBackgroundColor(mContext.getResources().getColor(R.color.util_9e3cf8));
            amText.setTextColor(mContext.getResources().getColor(R.color.util_9e3cf8));


        } else if (id == AppResources.id.pair) {
            DailyLogTrackerUtils.logBBTEntrance("Dailylog_Pair");
            TrackerUtils.trackEvent("7fece41cc21a10e9108fe45c73ac1e07323cc686d57f22");
            onStateClick(HomeRevisionFragment.PAIR_DEVICE_STATUS);

        } else if (id == AppResources.id.connected) {//跳转设备
            onStateClick(HomeRevisionFragment.PAIR_DEVICE_STATUS);

        } else if (id == AppResources.id.reconnect) {///重连设备
            DailyLogTrackerUtils.logBBTEntrance("Dailylog_Reconnect");
            onStateClick(HomeRevisionFragment.PAIR_DEVICE_STATUS);

        } else if (id == AppResources.id.et_temp) {
            DailyLogTrackerUtils.logBBTEntrance("Dailylog_Manual");

        }
    }

    /**
     * Stores the time and shows it. The temperature is written only when non-empty, so callers
     * clear the field first. For auto reports it also refreshes the connection labels.
     */
    private void showDataLayout(String temp, long time, boolean isAutoReport) {

        AppLog.d("温度：" + temp + " 时间：" + time);

        mCurrentTime = time;
        showTimeText(time);


        if (!TextUtils.isEmpty(temp)) {
            AppLog.d("editTemp：" + temp);
            tempEdit.setText(String.valueOf(temp));

        }
        if (isAutoReport) { //重置设备状态
            changeConnectState();
        }


    }

    /**
     * In 12-hour mode the formatted text is split at the underscore, for example "08:05_PM"
     * becomes "08:05" in timeText and "PM" in amText. Text without an underscore goes wholly into
     * timeText and hides amText.
     */
    private void showTimeText(long time) {
        if (MemData.clock24 == 1) {
            amText.setVisibility(View.GONE);
            timeText.setText(simpleDateFormat.format(time));
        } else {
            amText.setVisibility(View.VISIBLE);
            String format12H = simpleDateFormat12.format(time);
            if (!TextUtils.isEmpty(format12H)) {

                if (format12H.contains("_")) {
                    String time12 = format12H.split("_")[0];
                    String am = format12H.split("_")[1];

                    timeText.setText(time12);
                    amText.setText(am);
                } else {
                    timeText.setText(format12H);
                    amText.setVisibility(View.GONE);
                }
            } else {
                amText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when there is no input method manager or it is inactive. It hides the keyboard
     * using the root view's window token, and exceptions are only printed.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null || !imm.isActive()) {
                return;
            }
            imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Until a callback is set, every getBBTData and receiverAutoBBT call in this class is skipped
     * by its null check.
     */
    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    /**
     * Show BBT modified tip
     */
    public void setModifiedVis(boolean visible) {
        // Does nothing when there is no root view; the icon is looked up again on every call.
        if (mRootView == null) {
            return;
        }

        ImageView ivModified = mRootView.findViewById(AppResources.id.iv_modified);
        ivModified.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Clears the field and sets the unit, then formats a non-empty temperature to two decimals
     * ("36.5" becomes "36.50"). The first such value becomes initTemp. After displaying it, a
     * non-auto load with both an id and a temperature triggers receiverAutoBBT.
     */
    public void showBBTData(String temperature, String temperatureId, long timestamp, boolean isAutoReport) {

        tempEdit.setText("");
        tempUnitText.setText(TempUtil.getTempUnit() + "");
        if (!TextUtils.isEmpty(temperature)) {
            double temper = Double.parseDouble(temperature);
            String formatTemper = tempFormat.format(temper);
            temperature = formatTemper;
        }

        mTemperature = temperature;
        if (isInit && !TextUtils.isEmpty(mTemperature)) {
            isInit = false;
            initTemp = mTemperature;
        }

        mTemperatureId = temperatureId;
        mLastLogTime = timestamp;
        timeText.setTextColor(mContext.getResources().getColor(R.color.util_gray_383838));
        showDataLayout(mTemperature, mLastLogTime, isAutoReport);
        if (!isAutoReport && callback != null) {
            if (!TextUtils.isEmpty(temperatureId) && !TextUtils.isEmpty(mTemperature)) {
                callback.receiverAutoBBT();
            }
        }


    }


    /**
     * Starts the record-BBT permission flow through BleUtils with a callback object that holds
     * this holder; it returns early when there is no activity.
     */
    public void showBBTPairDeviceDlg() {
        if (mContext == null) {
            return;
        }
        BleUtils.recordBBT(mContext, new LogBBTPermissionCallbackOne(this));
    }

    /**
     * When AppUtils.getBluetoothPermission returns true, Bluetooth permission is requested with a
     * second callback object. Otherwise, disabled location services show a tip whose click runs
     * checkBle, and in every other case checkBle runs directly.
     */
    static void onPairPermissionResult(ViewHolderLogBBT holder, boolean isGranted) {
        Activity mContext = holder.mContext;
            if (AppUtils.getBluetoothPermission(mContext)) {
                BleUtils.requestBluetoothPermission(mContext, new LogBBTPermissionCallbackTwo(holder));
            } else if (!AppUtils.isLocationEnable(mContext)) {
                BleUtils.showEnableLocationServiceTipDialog(mContext, v -> holder.checkBle());
            } else {
                holder.checkBle();
            }
            holder.sendAnalyticsEvent("Record BBT", "Reconnect device");
    }

    /**
     * A granted location permission leads to the Bluetooth check; a denial shows a short toast
     * asking the user to enable location.
     */
    static void onLocationPermissionResult(ViewHolderLogBBT holder, boolean granted) {
                    if (granted) {
                        holder.checkBle();
                    } else {
                        Context context = holder.mContext;
                        Toast.makeText(context, context.getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_permission_open_tip_location), Toast.LENGTH_SHORT).show();
                    }
    }


    /**
     * Shows an empty day. The time text turns pale, the temperature and id are cleared so invalid
     * input later resets to a blank field, and the displayed time is built by getCurrentTime from
     * the given day.
     */
    public void showNoBBTData(long timestamp, boolean isAutoReport) {
        timeText.setTextColor(mContext.getResources().getColor(R.color.util_e5e5e5));
        tempEdit.setText("");
        tempUnitText.setText(TempUtil.getTempUnit() + "");
        mTemperature = "";
        mTemperatureId = "";
        showDataLayout("", getCurrentTime(timestamp), isAutoReport);
    }

    /**
     * 修改连接状态
     */
    public void changeConnectState() {
        try {
            DevicesModel devicesModel = new DevicesModel();
            List<Hardware> hardwares = devicesModel.getPairedDevices();
            if (null == hardwares || hardwares.size() == 0) {
                pairText.setVisibility(View.VISIBLE);
                connectedText.setVisibility(View.GONE);
                reconnectText.setVisibility(View.GONE);
            } else if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 0) {
                pairText.setVisibility(View.GONE);
                connectedText.setVisibility(View.GONE);
                reconnectText.setVisibility(View.VISIBLE);
            } else if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 1) {
                pairText.setVisibility(View.GONE);
                connectedText.setVisibility(View.VISIBLE);
                reconnectText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * State 0 starts the pairing permission flow, and state 1 opens the device screen through
     * ARouter with the connected device's MAC. Any other value opens the BBT landing page in a
     * full-screen web view and then schedules the pairing tip.
     */
    private void onStateClick(int state) {
        if (state == 0) {
            showBBTPairDeviceDlg();
        } else if (state == 1) {
            ARouter.getInstance().build("/profile/DevicesActivity").withString("hardware_mac", MemData.connDeviceMac).withTransition(R.anim.profile_slide_in_right, R.anim.profile_slide_out_left).navigation(mContext);
        } else {
            WebViewUtil.gotoFullScreenWebView(mContext, ResourceRequestUtil.instance.getUsableH5Path(ResourceRequestUtil.LOCAL_BBT_LANDING, BBTPairTrackV2.landingEntryParam("Dailylog_Pair")));
            showTip();
        }

    }

    /**
     * Runs only while the "pairBBTDialog" preference is 0. After one second it stores 1 before
     * looking for the current activity, so the tip is attempted at most once even when no activity
     * is found. The dialog's button starts a video.
     */
    private void showTip() {
        if (DataManager.getDataPrefInt(mContext, "pairBBTDialog") == 0) {
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DataManager.saveDataPrefInt(mContext, "pairBBTDialog", 1);
                    Activity activity = ActivityManagerUtil.getCurrentAct();
                    if (activity == null) return;
                    new PairBbtDialog(activity).builder().setTitle(mContext.getString(com.taltedex.taltedex.common.biz.AppResources.string.bbt_bind_tint_title)).setMsg(mContext.getString(com.taltedex.taltedex.common.biz.AppResources.string.bbt_bind_tint_content)).setCloseImage(v -> {
                    }).setButton(mContext.getString(R.string.util_watch_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoActivity.Companion.start(activity, "https://media.example/cdn/video/668150032279560192/index.m3u8", false, "668150032279560192", null);


                        }
                    }).show();

                }
            }, 1000);

        }
    }


    /**
     * 埋点
     */
    private void sendAnalyticsEvent(String event_name, String label) {

    }


}
