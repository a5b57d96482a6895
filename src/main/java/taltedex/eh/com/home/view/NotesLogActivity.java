/*
 * Full-screen editor for the note of one daily log entry. The starting text comes from the "Text"
 * intent extra and the day from the "recordDate" extra. Edits unlock the Done button. Done posts a
 * RefreshNote event with the trimmed text and that day, then closes the screen. The activity
 * registers on the default EventBus when the page is built and unregisters in onDestroy.
 * initDailyLogs separately copies the stored record for the current user and a given date into
 * mCurrentBtrecord.
 */
package taltedex.eh.com.home.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.model.RefreshNote;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;

@Route(path = "/home/NotesLogActivity")
public class NotesLogActivity extends TopBarBaseActivity {
    private TextView tvDone;
    private EditText etContent;
    /**
     * Filled only by initDailyLogs, as a new object copying the first matching stored record; it
     * stays blank when no record matches.
     */
    private Btrecord mCurrentBtrecord;
    /**
     * Text the screen opened with; may be null when the "Text" extra is absent.
     */
    private String originalNote;

    /**
     * Returns false to TopBarBaseActivity; where it applies, keyboard space is handled by the
     * inset listener in applyEdgeToEdgeAndImeInsets.
     */
    @Override
    protected boolean shouldResizeForInput() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.home_activity_notes_log;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // 0xBF000000 is black with alpha 0xBF, so the status bar and the container behind the note
        // get the same translucent dim.
        setStatusBarColor(0xBF000000);
        hideToolbar();
        View llCancel = findViewById(AppResources.id.cancel);
        llCancel.setOnClickListener(v -> finish());
        View container = findViewById(R.id.ll_c);
        container.setBackgroundColor(0xBF000000);
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToTop(container);
        applyEdgeToEdgeAndImeInsets(findViewById(AppResources.id.notes_content));
        tvDone = findViewById(AppResources.id.tv_done);
        etContent = findViewById(AppResources.id.edit_content);
        // A missing extra yields 0, which is still sent in the RefreshNote on Done.
        final long recordDate = getIntent().getLongExtra("recordDate", 0);
        AppLog.d("当前日志时间：" + recordDate);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerUtils.trackEvent("Dailylog/Notes/Done");
                // Leading and trailing spaces are dropped, so a note of only spaces is posted as
                // an empty string.
                String noteStr = etContent.getText().toString().trim();
                EventBus.getDefault().post(new RefreshNote(noteStr, recordDate));
                finish();
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs Notes", "Save");
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once enabled, the button is never disabled again here. Typing back the original
                // text leaves it enabled.
                if (s != null) {
                    String note = s.toString().trim();
                    if (!TextUtils.isEmpty(note)) {
                        // Example: original "abc", the user types "abc " and it trims to "abc".
                        // That equals the original, so the button keeps its state.
                        if (!TextUtils.equals(note, originalNote)) {
                            changeSubmitBtn(true);
                        }
                    } else {
                        // An empty result enables Done so that clearing a note can be saved.
                        // Because setText in initData runs this watcher, a null or blank starting
                        // note enables the button at once.
                        changeSubmitBtn(true);
                    }
                } else {
                    changeSubmitBtn(true);
                }
            }
        });
        // Must run before initData: the setText there fires the watcher, which may enable the
        // button right after this reset.
        changeSubmitBtn(false);
        initData();
        EventBus.getDefault().register(this);
    }

    private void applyEdgeToEdgeAndImeInsets(View view) {
        // On other versions the view keeps its layout padding and no keyboard inset is added.
        if (!TaltedexEdgeToEdgeUtils.INSTANCE.isAndroid15()) {
            return;
        }
        // Padding is captured once, outside the listener, so repeated inset passes rebuild from
        // the same base instead of adding up.
        int initialPaddingLeft = view.getPaddingLeft();
        int initialPaddingTop = view.getPaddingTop();
        int initialPaddingRight = view.getPaddingRight();
        int initialPaddingBottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (targetView, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            int imeBottom = ime.bottom;
            int systemBottom = systemBars.bottom;
            // 仅在输入法高于系统栏时追加底部内边距
            int extraIme = Math.max(0, imeBottom - systemBottom);
            targetView.setPadding(
                    initialPaddingLeft,
                    initialPaddingTop,
                    initialPaddingRight,
                    initialPaddingBottom + extraIme);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for an inset pass now, so the listener runs without waiting for the next change.
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so both Cancel and Done close without a transition animation.
        AnimationUtils.noAnim(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onPageCreated.
        EventBus.getDefault().unregister(this);
    }

    /* 初始化日志信息 */
    private void initData() {
        originalNote = getIntent().getStringExtra("Text");
        etContent.setText(originalNote);
    }

    /**
     * Looks up records matching MemData.userId and the given date. Only the first match is copied,
     * field by field, into a new Btrecord whose date is set to the argument.
     */
    private void initDailyLogs(String recordDate) {
        mCurrentBtrecord = new Btrecord();
        List<Btrecord> records = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(recordDate)).build()
                .list();
        if (records != null && records.size() > 0) {
            //有找到该日期的记录
            Btrecord btrecord = records.get(0);
            mCurrentBtrecord.setRecord_date(recordDate);
            mCurrentBtrecord.setRecord_id(btrecord.getRecord_id());
            mCurrentBtrecord.setHadSex(btrecord.getHadSex());
            mCurrentBtrecord.setMoods(btrecord.getMoods());
            mCurrentBtrecord.setCervicalMucus(btrecord.getCervicalMucus());
            mCurrentBtrecord.setSymptoms(btrecord.getSymptoms());
            mCurrentBtrecord.setNotes(btrecord.getNotes());
            mCurrentBtrecord.setPeriod_property(btrecord.getPeriod_property());
            mCurrentBtrecord.setCervicalAmount(btrecord.getCervicalAmount());
            mCurrentBtrecord.setCervicalPosition(btrecord.getCervicalPosition());
            mCurrentBtrecord.setCervicalOpenness(btrecord.getCervicalOpenness());
            mCurrentBtrecord.setCervicalTexture(btrecord.getCervicalTexture());
            mCurrentBtrecord.setFerning(btrecord.getFerning());
            mCurrentBtrecord.setSymptomLv(btrecord.getSymptomLv());
            mCurrentBtrecord.setOthers(btrecord.getOthers());
            mCurrentBtrecord.setSleepTime(btrecord.getSleepTime());
            mCurrentBtrecord.setSleepMinutes(btrecord.getSleepMinutes());
            mCurrentBtrecord.setExercise(btrecord.getExercise());
            mCurrentBtrecord.setExerciseTime(btrecord.getExerciseTime());
            mCurrentBtrecord.setAidedInsemination(btrecord.getAidedInsemination());
            mCurrentBtrecord.setDietarySupplement(btrecord.getDietarySupplement());
            mCurrentBtrecord.setPeriodBloodColors(btrecord.getPeriodBloodColors());
            mCurrentBtrecord.setPeriodTexture(btrecord.getPeriodTexture());
            mCurrentBtrecord.setMiscarriageBloodColors(btrecord.getMiscarriageBloodColors());
            mCurrentBtrecord.setMiscarriageTexture(btrecord.getMiscarriageTexture());
            mCurrentBtrecord.setAiPeak(btrecord.getAiPeak());
            mCurrentBtrecord.setCreateTime(btrecord.getCreateTime());
        }
    }

    /*控制提交按钮的状态*/
    private void changeSubmitBtn(boolean isMeet) {
        tvDone.setClickable(isMeet);
        tvDone.setEnabled(isMeet);
        if (isMeet) {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            tvDone.setTextColor(getResources().getColor(R.color.surface_primary));
        } else {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            tvDone.setTextColor(getResources().getColor(R.color.util_bdbdbd));
        }
    }
}
