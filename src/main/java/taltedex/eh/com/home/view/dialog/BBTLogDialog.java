/*
 * Runs a dialog, anchored to the bottom of the screen, where a BBT temperature reading and its
 * time of day are typed in by hand or filled from BLE messages, then passed to an
 * OnSaveClickListener. The constructor inflates the layout, and builder() must run next to find
 * the views, wire the listeners and create the Dialog. Only after that can showHaveData or
 * showNoData open it. Both show methods seed the shared state (currentTime, year, temperatureId);
 * the time picker callbacks rewrite it through setTime or setTime12, and the save click hands it
 * to the listener. While shown, the instance is registered on the default EventBus, so connection
 * messages refresh the footer buttons and received readings overwrite the entry field.
 */
package taltedex.eh.com.home.view.dialog;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.eventBusMsg.BBTBleConnectMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.NewBLETempReceivedMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.DevicesModel;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.home.widget.AutoEditText;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.view.TimePickerView;

public class BBTLogDialog implements View.OnClickListener {

    private Dialog dialog;
    private Activity context;

    private TextView tvTitle;

    private LinearLayout llCancel;
    private TextView tvSave;
    private TextView tvReconnect;
    private TextView tvConnect;
    private TextView tvPair;
    private View viewLine;

    private LinearLayout llDefault;
    private TextView cBManual;
    private TextView cBPair;

    private LinearLayout llInput;
    private TextView tvTime;
    private TextView tvTempUnit;
    private AutoEditText etTemp;

    private LinearLayout llTemp;
    private LinearLayout llTime;

    private TimePickerView pickerView;

    /**
     * Reading as a decimal string, set by showHaveData or by a received BLE reading; resetValue
     * sets it back to null.
     */
    private String temperature;
    /**
     * Epoch milliseconds of the reading. The picker rewrites it, and the save click rejects it
     * when it falls on a later calendar day than today.
     */
    private long currentTime;

    /**
     * Picker parts start out null and become empty strings after resetValue; setTime waits until
     * both hour and minute are non-empty.
     */
    private String chooseHour;
    private String chooseMinute;
    private String chooseUnit;


    private View contentView;

    private OnSaveClickListener listener;

    /**
     * All formats use Locale.ENGLISH, so digits and the AM/PM markers that setTime12 parses do not
     * depend on the device locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    private SimpleDateFormat simpleYearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Parses the day in year plus the picked time, e.g. year + "_07:30", back into an instant for
     * currentTime.
     */
    private SimpleDateFormat simpleYearDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.ENGLISH);
    private SimpleDateFormat simpleYearDateFormat12 = new SimpleDateFormat("yyyy-MM-dd_hh:mm_aa", Locale.ENGLISH);

    /**
     * Null for a new manual entry and after resetValue; passed to onSaveBBT unchanged unless a BLE
     * reading replaces it.
     */
    private String temperatureId = null;
    /**
     * Day of the reading as yyyy-MM-dd, so picking a new time keeps the same day. While it is
     * empty, parsing in setTime fails and currentTime is left as it was.
     */
    private String year = "";

    /**
     * Starts as "", so the first BLE reading with a non-null id is tracked; later readings are
     * tracked only when their id differs from this one.
     */
    private String lastTemperatureId = "";

    public BBTLogDialog(Activity context) {
        this.context = context;
        // Inflated without a parent; it gets layout params only when builder attaches it with
        // setContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_log_bbt, null);
    }

    /**
     * Must be called once before any other method, because dialog, pickerView and every view field
     * stay null until here.
     */
    public BBTLogDialog builder() {

        tvTitle = contentView.findViewById(R.id.tv_bbt_title);

        llCancel = contentView.findViewById(R.id.cancel);
        tvSave = contentView.findViewById(R.id.save);
        tvReconnect = contentView.findViewById(R.id.reconnect);
        tvConnect = contentView.findViewById(R.id.connected);
        tvPair = contentView.findViewById(R.id.pair);
        viewLine = contentView.findViewById(R.id.view_line);

        llDefault = contentView.findViewById(R.id.ll_default);
        cBManual = contentView.findViewById(R.id.tv_manual);
        cBPair = contentView.findViewById(R.id.tv_pair);

        llInput = contentView.findViewById(R.id.ll_input);
        tvTime = contentView.findViewById(R.id.tv_time);
        llTemp = contentView.findViewById(R.id.ll_temp);
        llTime = contentView.findViewById(R.id.ll_time);
        etTemp = contentView.findViewById(R.id.et_temp);

        View ivQa = contentView.findViewById(R.id.iv_qa);
        ivQa.setOnClickListener(this);

        // Focusing the temperature field moves the highlight to the temperature row and hides the
        // picker, the reverse of the tv_time branch in onClick.
        etTemp.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                llTemp.setBackgroundResource(R.drawable.home_bbt_dialog_btn_bg);
                llTime.setBackgroundColor(ContextCompat.getColor(context, taltedex.eh.com.shop2.R.color.surface_primary));
                pickerView.setVisibility(View.GONE);
            }
        });

		// Done routes through performClick, so saving goes through the same date and empty-text
		// checks as a tap. Returning false leaves the default IME handling in place.
		etTemp.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Log.e("devlog", "onEditorAction");
                hideKeyboard();
                tvSave.performClick();
            }
            return false;
        });

        // Keeps save enabled and coloured only while the trimmed text is non-empty;
        // whitespace-only input counts as empty.
        etTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && tvSave != null) {
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        tvSave.setEnabled(false);
                        tvSave.setClickable(false);
                        tvSave.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    } else {
                        tvSave.setEnabled(true);
                        tvSave.setClickable(true);
                        tvSave.setTextColor(ContextCompat.getColor(context, R.color.color_c377e3));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        tvTempUnit = contentView.findViewById(R.id.tv_temp_unit);

        pickerView = contentView.findViewById(R.id.picker_view);
        // Each callback stores its own part, then rebuilds the time in the mode chosen by
        // MemData.clock24, where 1 selects 24-hour and ignores chooseUnit.
        pickerView.setTimePickerCallback(new TimePickerView.TimePickerCallback() {
            @Override
            public void getHour(String hour) {
                chooseHour = hour;
				if (MemData.clock24 == 1) {
                    setTime(chooseHour, chooseMinute);
				} else {
                    setTime12(chooseHour, chooseMinute, chooseUnit);
				}
            }

            @Override
            public void getMinute(String minute) {
                chooseMinute = minute;
				if (MemData.clock24 == 1) {
                    setTime(chooseHour, chooseMinute);
				} else {
                    setTime12(chooseHour, chooseMinute, chooseUnit);
				}
            }

			@Override
			public void getAMPM(String ampm) {
				chooseUnit = ampm;
				if (MemData.clock24 == 1) {
                    setTime(chooseHour, chooseMinute);
				} else {
                    setTime12(chooseHour, chooseMinute, chooseUnit);
				}
	}
		});
        llCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvReconnect.setOnClickListener(this);
        tvConnect.setOnClickListener(this);
        tvPair.setOnClickListener(this);

        cBManual.setOnClickListener(this);
        cBPair.setOnClickListener(this);

        tvTime.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.homeBottomDialog);
        // Unregistering here also covers dismissals that skip dismiss(), such as back presses or
        // touches outside the dialog.
        dialog.setOnDismissListener(d -> EventBus.getDefault().unregister(BBTLogDialog.this));
        dialog.setContentView(contentView);
        // The params exist only after setContentView above; forcing the width to the screen width
        // makes the bottom dialog span the screen.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation);
        // English and every unlisted locale share sizes 20 and 16; German gets the smallest, 11
        // for the title and 10 for the buttons.
        if (LocaleUtil.isEnglish()) {
            tvTitle.setTextSize(20);
            tvPair.setTextSize(16);
            tvReconnect.setTextSize(16);
            tvConnect.setTextSize(16);
            tvSave.setTextSize(16);
        } else if (LocaleUtil.isSpanish()) {
            tvTitle.setTextSize(14);
            tvPair.setTextSize(14);
            tvReconnect.setTextSize(14);
            tvConnect.setTextSize(14);
            tvSave.setTextSize(14);
        } else if (LocaleUtil.isItalian()) {
            tvTitle.setTextSize(15);
            tvPair.setTextSize(12);
            tvReconnect.setTextSize(12);
            tvConnect.setTextSize(12);
            tvSave.setTextSize(12);
        } else if (LocaleUtil.isGerman()) {
            tvTitle.setTextSize(11);
            tvPair.setTextSize(10);
            tvReconnect.setTextSize(10);
            tvConnect.setTextSize(10);
            tvSave.setTextSize(10);
        } else if (LocaleUtil.isFrench()) {
			tvTitle.setTextSize(15);
			tvPair.setTextSize(12);
			tvReconnect.setTextSize(12);
			tvConnect.setTextSize(12);
			tvSave.setTextSize(12);
        } else {
            tvTitle.setTextSize(20);
            tvPair.setTextSize(16);
            tvReconnect.setTextSize(16);
            tvConnect.setTextSize(16);
            tvSave.setTextSize(16);
        }
        return this;
    }

    /**
     * Needs builder() to have run, since dialog is created there.
     */
    public BBTLogDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }


    public void dismiss() {
        EventBus.getDefault().unregister(this);
        dialog.dismiss();
    }

    /**
     * Always shows save and the divider. With no paired devices only Pair shows; otherwise status
     * 0 shows Reconnect and status 1 shows Connected. Any other status leaves those buttons as
     * they were.
     */
    private void changeConnectState() {

        DevicesModel model = new DevicesModel();
        List<Hardware> hardware = model.getPairedDevices();

        viewLine.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);

        if (hardware == null || hardware.size() == 0) {
            tvPair.setVisibility(View.VISIBLE);
            tvConnect.setVisibility(View.GONE);
            tvReconnect.setVisibility(View.GONE);
            return;
        }

        if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 0) {
            tvPair.setVisibility(View.GONE);
            tvConnect.setVisibility(View.GONE);
            tvReconnect.setVisibility(View.VISIBLE);
        } else if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 1) {
            tvPair.setVisibility(View.GONE);
            tvConnect.setVisibility(View.VISIBLE);
            tvReconnect.setVisibility(View.GONE);
        }
    }

    /**
     * One dispatcher for every clickable view, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            dismiss();
        } else if (i == R.id.save) {


            // Both instants are cut to midnight, so any time today passes. A reading at 00:05
            // tomorrow becomes tomorrow's midnight, which is after today's and shows the toast.
            final LocalDateTime startOfToday = LocalDateTime.now();
            final Date startOfTodayDate = new LocalDateTime(
                                    startOfToday.getYear(),
                    startOfToday.getMonthOfYear(),
                    startOfToday.getDayOfMonth(),
                    0, 0, 0).toDate();
            final LocalDateTime timeDate = LocalDateTime.fromDateFields(new Date(currentTime));
            final Date timeTodayDate = new LocalDateTime(
                    timeDate.getYear(),
                    timeDate.getMonthOfYear(),
                    timeDate.getDayOfMonth(),
                    0, 0, 0).toDate();
            if (timeTodayDate.after(startOfTodayDate)) {
                FormatUtil.showToast(context,
                        context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data),
                        Toast.LENGTH_SHORT);
            } else {
                if (TextUtils.isEmpty(etTemp.getText().toString().trim())) {
                    AppLog.i("输入的温度不能为空");
                    return;
                }

                AppLog.i("当前选择的时间为：" + simpleYearDateFormat.format(currentTime));

                // The listener gets this integer from the field, not the raw text; showDataLayout
                // fills the field with the reading times 100.
                int autoZero = etTemp.getAutoAddZero();

                if (listener != null) {
                    // Recorded only when a listener exists, just before the save callback; the
                    // dialog closes either way.
                    TrackerUtils.setLastLogDataMethod("BBT");
                    listener.onSaveBBT(autoZero, temperatureId, currentTime);
                }
                dismiss();
            }

        } else if (i == R.id.connected) {
            if (listener != null) {
                listener.onStateClick(HomeRevisionFragment.PAIR_DEVICE_STATUS);
            }
            dismiss();
        } else if (i == R.id.reconnect) {
            DailyLogTrackerUtils.logBBTEntrance("Home_Reconnect");
            listener.onStateClick(HomeRevisionFragment.PAIR_DEVICE_STATUS);
            dismiss();
        } else if (i == R.id.pair || i == R.id.tv_pair) {
            DailyLogTrackerUtils.logBBTEntrance("Home_Pair");
            listener.onStateClick(2);
            dismiss();
        } else if (i == R.id.tv_time) {
            hideKeyboard();
            llTime.setBackgroundResource(R.drawable.home_bbt_dialog_btn_bg);
            llTemp.setBackgroundColor(ContextCompat.getColor(context, taltedex.eh.com.shop2.R.color.surface_primary));
            pickerView.setVisibility(View.VISIBLE);
            pickerView.setCurrentTime(currentTime, MemData.clock24);
        } else if (i == R.id.et_temp) {
            llTemp.setBackgroundResource(R.drawable.home_bbt_dialog_btn_bg);
            llTime.setBackgroundColor(ContextCompat.getColor(context, taltedex.eh.com.shop2.R.color.surface_primary));
            pickerView.setVisibility(View.GONE);
        } else if (i == R.id.tv_manual) {
            DailyLogTrackerUtils.logBBTEntrance("Home_Manual");
            changeConnectState();
            llDefault.setVisibility(View.GONE);
            llInput.setVisibility(View.VISIBLE);
        } else if (i == R.id.iv_qa) {
			if (context == null) {
				return;
			}
            // The relative page path gets an entrySource query parameter, then goes through
            // UrlUtil.getAppWebViewUrl before loading in a WebViewTransDialog.
            String url = UrlUtil.addParamToUrl("popup/daily-log/bbt", "entrySource=bbt_popup");
            new WebViewTransDialog(context)
                    .setNoBack(true)
                    .setUrl(UrlUtil.getAppWebViewUrl(url))
                    .builder()
                    .show();
        }
    }

    /**
     * Does nothing until both hour and minute are known. Hour "07" and minute "30" give year +
     * "_07:30", parsed with simpleYearDateFormat into currentTime and shown as "07:30".
     */
    private void setTime(String chooseHour, String chooseMinute) {
        if (TextUtils.isEmpty(chooseHour) || TextUtils.isEmpty(chooseMinute)) {
            return;
        }

        String inputTime = year + "_" + chooseHour + ":" + chooseMinute;
        AppLog.d("选择的时间：" + inputTime);
        if (!TextUtils.isEmpty(inputTime)) {
            Date date;
            try {
                date = simpleYearDateFormat.parse(inputTime);
                if (date != null) {
                    currentTime = date.getTime();
                    tvTime.setText(simpleDateFormat.format(currentTime));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the AM/PM part, e.g. year + "_07:30_PM", which the hh pattern turns into 19:30. On a
     * ParseException currentTime and the label keep their old values.
     */
    private void setTime12(String chooseHour, String chooseMinute, String chooseUnit) {
        if (TextUtils.isEmpty(chooseHour) || TextUtils.isEmpty(chooseMinute) || TextUtils.isEmpty(chooseUnit)) {
            return;
        }

        String inputTime = year + "_" + chooseHour + ":" + chooseMinute + "_" + chooseUnit;
        AppLog.d("选择的时间：" + inputTime);
        if (!TextUtils.isEmpty(inputTime)) {
            Date date;
            try {
                date = simpleYearDateFormat12.parse(inputTime);
                if (date != null) {
                    currentTime = date.getTime();
                    tvTime.setText(simpleDateFormat12.format(currentTime));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens an existing reading for editing, straight on the input panel. It does not call
     * resetValue, so picker parts from an earlier showing remain.
     */
    public void showHaveData(String temperature, String temperatureId, long currentTime) {
        AppLog.d("传入的时间：" + simpleYearDateFormat.format(currentTime));

        dialog.show();

        // Each show registers for BLE messages. Any dismissal of the dialog unregisters.
        EventBus.getDefault().register(this);

        llDefault.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
        pickerView.setVisibility(View.GONE);

        // Cleared first; showDataLayout then refills it when both time and temperature are
        // present.
        etTemp.setText("");
        tvTempUnit.setText("" + TempUtil.getTempUnit());

        this.temperature = temperature;
        this.temperatureId = temperatureId;
        this.currentTime = currentTime;
        this.year = simpleYearFormat.format(currentTime);

        showDataLayout(temperature, currentTime);
    }

    public void showNoData(long currentTime) {
        AppLog.d("showNoData 传入的时间：" + simpleYearDateFormat.format(currentTime));

        dialog.show();

        // Clears the previous id and temperature, so a save from this showing passes a null id
        // unless a BLE reading arrives.
        resetValue();

        EventBus.getDefault().register(this);

        // Starts on the default chooser with the footer hidden; the chooser stays only when no
        // device is paired.
        llDefault.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.GONE);
        pickerView.setVisibility(View.GONE);

        etTemp.setText("");
        tvTempUnit.setText("" + TempUtil.getTempUnit());

        this.currentTime = currentTime;
        this.year = simpleYearFormat.format(currentTime);

		if (MemData.clock24 == 1) {
			tvTime.setText(simpleDateFormat.format(currentTime));
		} else {
			tvTime.setText(simpleDateFormat12.format(currentTime));
		}


        DevicesModel devicesModel = new DevicesModel();
        List<Hardware> hardware = devicesModel.getPairedDevices();

        viewLine.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tvPair.setVisibility(View.GONE);
        tvConnect.setVisibility(View.GONE);
        tvReconnect.setVisibility(View.GONE);

        if (hardware == null || hardware.size() <= 0) {
            return;
        }

        // With a paired device the footer appears, and the dialog jumps straight to the input
        // panel below.
        viewLine.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);

        if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 0) {
            tvPair.setVisibility(View.GONE);
            tvConnect.setVisibility(View.GONE);
            tvReconnect.setVisibility(View.VISIBLE);
        } else if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 1) {
            tvPair.setVisibility(View.GONE);
            tvConnect.setVisibility(View.VISIBLE);
            tvReconnect.setVisibility(View.GONE);
        }

        llDefault.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
    }

    /**
     * A zero time leaves the label and field untouched. Otherwise the value is scaled by 100 and
     * truncated, so "36.55" becomes 3655 and "36.5" becomes 3650. The footer is refreshed in every
     * case.
     */
    private void showDataLayout(String temperature, long currentTime) {

        AppLog.d("温度：" + temperature + " 时间：" + currentTime);

        if (currentTime != 0) {
			if (MemData.clock24 == 1) {
				tvTime.setText(simpleDateFormat.format(currentTime));
			} else {
				tvTime.setText(simpleDateFormat12.format(currentTime));
			}
            if (!TextUtils.isEmpty(temperature)) {
                int editTemp = new BigDecimal(temperature).multiply(new BigDecimal(100)).intValue();

                AppLog.d("editTemp：" + editTemp);

                etTemp.setText(String.valueOf(editTemp));
            }
        }

        changeConnectState();
    }

    /**
     * Leaves currentTime and lastTemperatureId alone; showNoData sets currentTime right after
     * calling this.
     */
    public void resetValue() {

        temperature = null;
        temperatureId = null;

        chooseHour = "";
        chooseMinute = "";
        chooseUnit = "";

        year = "";

    }

    /**
     * Called by EventBus only while registered, i.e. between a show and a dismissal; it refreshes
     * the footer for the new connection state.
     */
    @Subcriber
    private void handleNewBLETempConnectMsg(BBTBleConnectMsg msg) {
        AppLog.i("handleNewBLETempConnectMsg");

        changeConnectState();
    }

    /**
     * Takes only the first reading in the list and replaces id, time and value with it, so a later
     * save passes this reading's id and time.
     */
    @Subcriber
    private void handleNewBLETempReceivedMsg(NewBLETempReceivedMsg msg) {
        AppLog.i("handleNewBLETempReceivedMsg");


        List<Temperature> temperatureList = msg.getRecBLETempList();

        if (temperatureList != null && temperatureList.size() > 0) {

            Temperature temperature = temperatureList.get(0);

            temperatureId = temperature.getTemp_id();
            currentTime = DateUtil.parseString(temperature.getMeasure_date()).getTime();
            this.temperature = temperature.getTemperature();

            AppLog.d("获取蓝牙检测的温度：" + TempUtil.getPolishedTemp(this.temperature) + " 时间：" + currentTime);

            // Same scaling as showDataLayout: 36.55 fills the field as 3655.
            int editTemp = new BigDecimal(this.temperature).multiply(new BigDecimal(100)).intValue();

            AppLog.d("editTemp：" + editTemp);

            etTemp.setText(String.valueOf(editTemp));

            // Tracking fires once per distinct reading id; a repeat message for the same id
            // updates the field without tracking again.
            if (lastTemperatureId != null && !lastTemperatureId.equals(temperatureId)) {
                DailyLogTrackerUtils.BBTLogSave("Auto", DateUtil.formatTimestampUS(new Date(currentTime), DateUtil.FROMAT_YYYYMMDD_24H));
                TrackerUtils.trackEvent("Log/Data");
            }
            lastTemperatureId = temperatureId;

        }

    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard() {
        // Any failure here is only printed, so the Done and time-row paths continue.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager!=null && inputMethodManager.isActive()){
                inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onSaveBBT gets the field's integer, the id (null for a new entry) and the chosen time;
     * onStateClick gets status 0 or 1, or 2 for pairing.
     */
    public interface OnSaveClickListener {
        void onSaveBBT(int mTemp, String temperatureId, long currentTime);

        void onStateClick(int contData);
    }

    /**
     * Without a callback, save and Connected just close the dialog.
     */
    public void setCallback(OnSaveClickListener callback) {
        listener = callback;
    }
}
