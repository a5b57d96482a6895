/*
 * Screen for editing one existing basal body temperature reading. It receives the reading's id,
 * temperature string and time through the launching intent, and holds the temperature as an
 * integer in hundredths of a degree in a custom input field. The minus and plus buttons move that
 * value by 1 on a tap and by 10 on each long-press repeat. Saving runs through a warning tip,
 * converts and range-checks the value, shows a loading dialog and hands the edit to the presenter.
 * The saveFinish callback then sends any pending tracking event and closes the screen.
 */
package taltedex.eh.com.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.view.Auto1EditText;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.EditBBTContract;
import taltedex.eh.com.home.databinding.HomeActivityEditBbtBinding;
import taltedex.eh.com.home.presenter.EditBBTPresenter;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.home.widget.LongClickButton;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.Clock24Util;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

@Route(path = "/home/EditBBTActivity")
public class EditBBTActivity extends BaseActivity implements View.OnClickListener, LongClickButton.OnLongClickRepeatListener, EditBBTContract.View {

    /**
     * Temperature in hundredths of a degree (36.52 is held as 3652); it is reassigned by the
     * buttons and again from the field on save.
     */
    private int editTemp;
    private Date editTime;
    /**
     * Id of the record being edited, passed unchanged to the presenter on save.
     */
    private String editTempId;

    private Auto1EditText mTemp;
    private LoadingDialog loadingDialog;
    private EditBBTPresenter bbtPresenter;
    /** V2 上报:存编辑前原始 int(×100 存储)。 */
    private Integer v2OriginalTemp;
    /**
     * Tracking event built on save only when the value changed, and sent in saveFinish once the
     * edit has finished.
     */
    private BBTSaveTrackV2.PendingSave pendingV2Save;

    public static final String ARG_DATE = "date";
    public static final String ARG_TEMP = "temp";
    public static final String ARG_TEMP_ID = "tempId";

    private HomeActivityEditBbtBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeActivityEditBbtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToView(binding.getRoot());
        // Paints the status bar with the surface colour, passing whether night mode is off as the
        // third argument.
        StatusbarColorUtils.setStatusBarBgColor(this, androidx.core.content.ContextCompat.getColor(this, taltedex.eh.com.shop2.R.color.surface_primary), !DarkModeUtils.isNightMode(this));

        binding.ivBack.setOnClickListener((view) -> {
            AnimationUtils.finish(EditBBTActivity.this);
        });

        binding.ivQuestion.setOnClickListener((view) -> {
            WebViewUtil.gotoWebView(UrlUtil.getQAUrl("qa_enter_bbt_manually_national.html?type=0&language=" + LocaleUtil.getLanguageOutType()), getResources().getString(R.string.home_enter_bbt_manually) + " " + getResources().getString(R.string.home_qa));
        });

        mTemp = binding.etTemp;
        mTemp.showLine(false);
        mTemp.setPointWidth(PxDxUtil.dip2px(6));
        binding.tempUnitTv.append(TempUtil.getTempUnit());

        loadingDialog = new LoadingDialog(this);
        // A cancelable loading dialog lets the user back out of the save spinner.
        loadingDialog.getDialog().setCancelable(true);

        LongClickButton btnMinus = findViewById(R.id.btn_minus);
        btnMinus.setOnClickListener(this);
        btnMinus.setOnLongClickRepeatListener(this);

        LongClickButton btnPlus = findViewById(R.id.btn_plus);
        btnPlus.setOnClickListener(this);
        btnPlus.setOnLongClickRepeatListener(this);

        binding.tvSave.setOnClickListener(this);

        bbtPresenter = new EditBBTPresenter(this);

        Intent intent = getIntent();
        if (null != intent) {
            editTempId = intent.getStringExtra(ARG_TEMP_ID);
            String temp = intent.getStringExtra(ARG_TEMP);
            // Scales the decimal string to hundredths and truncates any further digits, e.g.
            // "36.525" gives 3652.5 and then 3652.
            editTemp = new BigDecimal(temp).multiply(new BigDecimal(100)).intValue();
            long dateInMillis = intent.getLongExtra(ARG_DATE, 0);
            editTime = new Date(dateInMillis);
            // Integer division here logs whole degrees only, so 3652 is logged as 36.
            AppLog.i("receive parameter from edit request from chart markerview! editTime = " + DateUtil.getSimpleDateForUS(dateInMillis) + ", editTemp = " + editTemp / 100);
            binding.tvDate.setText(Clock24Util.getDateTimeClock(DateUtil.getSimpleDateForUS(dateInMillis), MemData.clock24));
            // The field is fed the hundredths integer as text, not a decimal string.
            mTemp.setText(String.valueOf(editTemp));
            // Snapshot of the starting value, compared on save to decide whether a tracking event
            // is queued.
            v2OriginalTemp = editTemp;
        }

        mTemp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Save stays enabled only while the field has text, so the save handler sees an
                // empty field only in rare cases.
                binding.tvSave.setEnabled(!s.toString().isEmpty());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    private int autoAddZero(int temp) {
        String tempStr = String.valueOf(temp);
        if (tempStr.startsWith("1")) {
            return 0;
        } else {
            return 0;
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it closes the keyboard opened for this field.
        imm.hideSoftInputFromWindow(mTemp.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_minus) {
            // A tap subtracts one hundredth, and only when the field holds at least 1.
            if (!TextUtils.isEmpty(mTemp.getText().toString()) && Integer.valueOf(mTemp.getText().toString()) >= 1) {
                mTemp.setHintLine(true);
                hideSoftInput();
                editTemp = Integer.valueOf(mTemp.getText().toString()) - 1;
                // The field is updated only if the result stays above 20; from "21" the result is
                // 20, so the field keeps "21" while editTemp already holds 20.
                if (editTemp > 20) {
                    mTemp.setmLength(String.valueOf(editTemp));
                    mTemp.setText(String.valueOf(editTemp));
                }
            }
        } else if (id == R.id.btn_plus) {
            if (!TextUtils.isEmpty(mTemp.getText().toString())) {
                mTemp.setHintLine(true);
                hideSoftInput();
                editTemp = Integer.valueOf(mTemp.getText().toString()) + 1;
                // Upper bound on the shown value: from 19999 a tap gives 20000, which is not
                // written back.
                if (editTemp <= 19999) {
                    mTemp.setmLength(String.valueOf(editTemp));
                    mTemp.setText(String.valueOf(editTemp));
                }
            }
        } else if (id == R.id.tv_save) {
            // The save logic runs inside the tip's callback and continues only when agreed is
            // true.
            NineCycleWarningUtil.getInstance().fastPassBBTTip(this, editTime.getTime(), (agreed) -> {
                if (agreed && !TextUtils.isEmpty(mTemp.getText().toString())) {
                    // Re-reads the value from the field rather than trusting editTemp, because
                    // typed input never updates that field.
                    editTemp = mTemp.getAutoAddZero();
                    // Formats hundredths as a two-decimal string with an English locale so the
                    // decimal separator is a dot, e.g. 3652 becomes "36.52", then converts it with
                    // TempUtil.getSavingTemp.
                    float newTempF2 = TempUtil.getSavingTemp(String.format(Locale.ENGLISH, "%.2f", editTemp / 100.0f));
                    double newTempD = newTempF2; // 获得输入的温度
                    // 当前温度值不合法
                    if (!(newTempD > MemData.mixFahrenheit() && newTempD <= MemData.maxFahrenheit())) {
                        new AlertDialog(this).showErrorDlg(BBTUtils.getTempInvalidTip());
                        return;
                    }
                    if (null != loadingDialog) {
                        loadingDialog.show();
                    }
                    // The Integer snapshot is unboxed for this comparison, so equal values count
                    // as unchanged and no tracking event is queued.
                    if (v2OriginalTemp == null || v2OriginalTemp != editTemp) {
                        pendingV2Save = new BBTSaveTrackV2.PendingSave("Charts", "Edit BBT Page", String.valueOf(newTempF2), editTime, true, null);
                    }
                    bbtPresenter.editBBTTemperature(editTempId, editTime, String.valueOf(newTempF2));
                    // Blocks further taps on save while the request is in flight; the screen
                    // closes in saveFinish and does not re-enable it.
                    binding.tvSave.setClickable(false);
                    AppLog.i("点击编辑BBT time " + editTime + " 温度 " + newTempF2);
                }
            });
        }
    }

    @Override
    public void repeatAction(View view) {
        int id = view.getId();
        if (id == R.id.btn_minus) {
            // A long-press repeat steps by ten hundredths and requires at least 10 in the field,
            // so the raw result never goes negative.
            if (!TextUtils.isEmpty(mTemp.getText().toString()) && Integer.valueOf(mTemp.getText().toString()) >= 10) {
                mTemp.setHintLine(true);
                hideSoftInput();
                editTemp = Integer.valueOf(mTemp.getText().toString()) - 10;
                // Same display floor as the single tap: results of 20 or less are not written to
                // the field.
                if (editTemp > 20) {
                    mTemp.setmLength(String.valueOf(editTemp));
                    mTemp.setText(String.valueOf(editTemp));
                }
            }
        } else if (id == R.id.btn_plus) {
            if (!TextUtils.isEmpty(mTemp.getText().toString())) {
                mTemp.setHintLine(true);
                hideSoftInput();
                editTemp = Integer.valueOf(mTemp.getText().toString()) + 10;
                // Same ceiling as the single tap: a result above 19999 is not shown.
                if (editTemp <= 19999) {
                    mTemp.setmLength(String.valueOf(editTemp));
                    mTemp.setText(String.valueOf(editTemp));
                }
            }
        }
    }

    @Override
    public void saveFinish() {
        // Sends the queued event once and clears it, so a second call cannot send it again.
        if (pendingV2Save != null) {
            pendingV2Save.track();
            pendingV2Save = null;
        }
        // UI work is posted to the main thread, so the dialog dismiss and finish happen there
        // whichever thread delivers this callback.
        runOnUiThread(() -> {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            AnimationUtils.finish(this);
        });
    }
}
