/*
 * Drives a bottom-sheet dialog for logging one basal body temperature reading. The caller runs
 * builder() once, sets the callback and tracking values, then opens the sheet with showHaveData
 * for an existing record or showNoData for a new one; the result goes back through
 * OnSaveClickListener. The save click reads shared fields (currentTime, year, temperatureId,
 * selectedInterferenceTag). The show methods, the time-picker callbacks and EventBus Bluetooth
 * messages all write those fields. showType is derived from the paired devices and
 * HomeRevisionFragment.PAIR_DEVICE_STATUS; it picks which pair, connect or reconnect entry is
 * visible and feeds the tracking status. An optional tag list animates open and closed, and a
 * purchase entry is filled from a banner query.
 */
package taltedex.eh.com.home.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.BbtTempInputHelper;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.feature.FeatureDeliveryUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;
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
import taltedex.eh.com.home.utils.BBTAnalysisABManager;
import taltedex.eh.com.home.utils.BBTAnalysisNavigator;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.view.TimePickerView;

/**
 * 体温记录 dialog
 */
public class BBTLog1Dialog implements View.OnClickListener {
    /**
     * The Activity used for inflation, system services, dialogs, toasts and navigation.
     */
    private Activity context;
    private View contentView;
    private ControlDialog dialog;
    private TextView tvTempUnit, tvTimeUnit;
    private TextView tvTime;
    private EditText etTemp;
    private View flTime;
    /**
     * temperature and temperatureId describe the record being edited. chooseHour, chooseMinute and
     * chooseUnit keep the last value of each picker column, because each picker callback delivers
     * only one part.
     */
    private String temperature, temperatureId, chooseHour, chooseMinute, chooseUnit;
    /**
     * Millisecond timestamp of the reading. The show methods, the picker and Bluetooth messages
     * set it, and the save click checks it and passes it to the listener.
     */
    private long currentTime;
    private OnSaveClickListener listener;
    private TextView tvSave;
    private TimePickerView pickerView;
    /**
     * The short patterns format the time text. The underscore patterns parse year plus picker
     * values back into a timestamp, matching the strings built in setTime and setTime12.
     * Locale.ENGLISH keeps digits and the AM/PM markers the same whatever the device language is.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH),
            simpleDateFormat12 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH),
            simpleYearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH),
            simpleYearDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.ENGLISH),
            simpleYearDateFormat12 = new SimpleDateFormat("yyyy-MM-dd_hh:mm_aa", Locale.ENGLISH);

    /**
     * Id of the last reading taken from a Bluetooth message. A new reading whose id differs from
     * this one is tracked as an automatic log.
     */
    private String lastTemperatureId = "";

    /**
     * Selected day as "yyyy-MM-dd". The picker's hour and minute are appended to it to rebuild
     * currentTime. resetValue clears it and the show methods set it again.
     */
    private String year = "";
    private LinearLayout llDefault;
    private TextView cBManual, tvScan, cBPair;
    private View llInput;
    private String trackPage;
    @Nullable
    private String v2EntrySource;
    private View sheetRoot;
    private boolean v2PageViewedReported;

    /**
     * 0 is the default, 1 means no paired devices, 2 means PAIR_DEVICE_STATUS is 1, and 3 means it
     * is 0. showType() shows the pair entry for 0 and 1, connect for 2 and reconnect for 3.
     */
    private int showType = 0;
    private View tvReconnect, tvConnect, tvPair;
    /**
     * Banner used for the purchase entry. Once it is non-null, queryBuyLink does not query again.
     */
    private CalendarBannerResp buyResp;
    @Nullable
    private String selectedInterferenceTag;
    private RecyclerView rvAffectTags;
    private ImageView ivAffectArrow;
    @Nullable
    private BBTInterferenceTagAdapter interferenceTagAdapter;
    /**
     * Width-to-height ratio given to the banner image when the picture has no width or height of
     * its own.
     */
    private static final String BUY_BANNER_RATIO = "335:64";
    /**
     * Length of the tag-list expand and collapse animation in milliseconds.
     */
    private static final long AFFECT_TAGS_TOGGLE_ANIM_DURATION = 160L;
    /**
     * Hint shown in the empty temperature field while it has no focus; the hint becomes empty
     * while the field is focused.
     */
    private static final String TEMP_EMPTY_HINT = "--";
    @Nullable
    private ValueAnimator affectTagsAnimator;
    /**
     * The tag list's own layout margins, captured once before any animation changes them, so that
     * collapsing to zero and expanding back can restore them.
     */
    private int affectTagsMarginTop;
    private int affectTagsMarginBottom;
    private boolean affectTagsMarginsCaptured;

    /**
     * The view is inflated without a parent, so it has layout params only after builder() passes
     * it to setContentView.
     */
    public BBTLog1Dialog(Activity context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_log_bbt_new, null);
    }

    /**
     * Host callbacks. onStateClick receives PAIR_DEVICE_STATUS from connect and reconnect, and 2
     * from either pair entry.
     */
    public interface OnSaveClickListener {

        void onStateClick(int state);

        /**
         * tempTimes is the entered temperature times 100, truncated to an int; for example "36.57"
         * becomes 3657.
         */
        void onSaveBBT(int tempTimes, String tempId, long currentTime);

        /**
         * Default forwarding that drops the tag, so a host that ignores tags only has to implement
         * the three-argument form.
         */
        default void onSaveBBT(int tempTimes, String tempId, long currentTime, @Nullable String interferenceTag) {
            onSaveBBT(tempTimes, tempId, currentTime);
        }
    }

    /**
     * 根据配对设备和连接状态更新显示
     */
    private void changeConnectState() {
        // Makes save visible and recomputes showType. Example: with no paired devices the result
        // is 1 whatever the status; with devices and status 0 it is 3; with any status other than
        // 0 or 1 it stays 0.
        List<Hardware> bleHouseSaves = new DevicesModel().getPairedDevices();
        tvSave.setVisibility(View.VISIBLE);
        showType = 0;
        if (bleHouseSaves == null || bleHouseSaves.size() == 0) {
            showType = 1;
        } else {
            if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 0) {
                showType = 3;
            } else if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 1) {
                showType = 2;
            }
        }
        showType();
    }

    /**
     * Must run once before any show, dismiss or setCanceledOnTouchOutside call, because those use
     * the dialog and views assigned here. Returns this for chaining.
     */
    public BBTLog1Dialog builder() {
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        // Index 2 of the relative drawables is the end drawable. Auto-mirroring flips it in
        // right-to-left layouts.
        Drawable rightDrawable = tvTitle.getCompoundDrawablesRelative()[2];
        rightDrawable.setAutoMirrored(true);
        boolean bbtAnalysisAbEnabled = BBTAnalysisABManager.isEnabled();
        // With the A/B flag off the title gets the common text; with it on the title loses its
        // drawables.
        if (!bbtAnalysisAbEnabled) {
            tvTitle.setText(com.taltedex.taltedex.common.biz.R.string.common_bbt);
        } else {
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        View cancel = contentView.findViewById(R.id.cancel);
        tvSave = contentView.findViewById(R.id.save);
        tvReconnect = contentView.findViewById(R.id.fl_reconnect);
        tvConnect = contentView.findViewById(R.id.fl_connect);
        tvPair = contentView.findViewById(R.id.fl_pair);

        llDefault = contentView.findViewById(R.id.ll_default);
        cBManual = contentView.findViewById(R.id.tv_manual);
        tvScan = contentView.findViewById(R.id.tv_scan);
        cBPair = contentView.findViewById(R.id.tv_pair);
        llInput = contentView.findViewById(R.id.ll_input);
        tvTime = contentView.findViewById(R.id.tv_time);
        tvTimeUnit = contentView.findViewById(R.id.tv_time_unit);
        etTemp = contentView.findViewById(R.id.et_temp);
        BbtTempInputHelper.attach(etTemp);
        tvTitle.setOnClickListener(this);
        contentView.findViewById(R.id.ll_buy).setOnClickListener(this);
        contentView.findViewById(R.id.tv_chart).setOnClickListener(this);
        View affectHeader = contentView.findViewById(R.id.fl_affect_header);
        View affectHelper = contentView.findViewById(R.id.tv_affect_helper);
        rvAffectTags = contentView.findViewById(R.id.ll_affect_tags);
        ivAffectArrow = contentView.findViewById(R.id.iv_affect_arrow);
        setupInterferenceTagList();
        // Tapping the header expands the list if it is not visible and collapses it otherwise,
        // with animation.
        affectHeader.setOnClickListener(v -> setAffectExpanded(rvAffectTags.getVisibility() != View.VISIBLE, true));
        // With the flag on the list starts collapsed without animation; with it off the whole tag
        // section is hidden.
        if (bbtAnalysisAbEnabled) {
            setAffectExpanded(false);
        } else {
            affectHeader.setVisibility(View.GONE);
            affectHelper.setVisibility(View.GONE);
            rvAffectTags.setVisibility(View.GONE);
            View affectDivider = contentView.findViewById(R.id.v_affect_divider);
            if (affectDivider != null) {
                affectDivider.setVisibility(View.GONE);
            }
        }
        View dateChip = contentView.findViewById(R.id.ll_date_chip);
        View dateChipArrow = contentView.findViewById(R.id.iv_date_chip_arrow);
        if (bbtAnalysisAbEnabled) {
            if (dateChip != null) {
                // Opens the Flutter analysis entry for today with the preferred temperature unit,
                // then closes the sheet.
                dateChip.setOnClickListener(v -> {
                    FlutterPage.openFlutterPage("/bbt_analysis/entry")
                            .withString("variant", "today")
                            .withInt("temperatureUnitType", MemData.memory_preference_tempType)
                            .navigation(context);
                    dismiss();
                });
            }
        } else {
            if (dateChipArrow != null) {
                dateChipArrow.setVisibility(View.GONE);
            }
            if (dateChip != null) {
                dateChip.setOnClickListener(null);
                dateChip.setClickable(false);
            }
        }

        // "New" badges: the scan badge hides once BBT_OCR_NEW_KEY is above 0. The chart badge
        // shows only while BBT_CHART_NEW_KEY is 0 or less and the flag is on; the chart click
        // stores 1.
        boolean showOcrNew = AppSp.getInstance().getIntValue("BBT_OCR_NEW_KEY", 0) > 0;
        contentView.findViewById(R.id.tv_scan_new).setVisibility(showOcrNew ? View.GONE : View.VISIBLE);
        View chartNew = contentView.findViewById(R.id.tv_chart_new);
        if (chartNew != null) {
            boolean showChartNew = AppSp.getInstance().getIntValue("BBT_CHART_NEW_KEY", 0) <= 0
                    && bbtAnalysisAbEnabled;
            chartNew.setVisibility(showChartNew ? View.VISIBLE : View.GONE);
        }
        tvScan.setOnClickListener(this);
        // Focusing the field clears the hint, closes the time panel, and re-runs showType() so the
        // function row returns. Losing focus only restores the "--" hint.
        etTemp.setOnFocusChangeListener((v, hasFocus) -> {
            updateTempEmptyHint(hasFocus);
            if (hasFocus) {
                flTime.setVisibility(View.GONE);
                showType();
                TrackerUtils.trackEvent("Homepage/BBT/Time", getTrackMap());
            }
        });
        // The Done key hides the keyboard and then clicks save, so it goes through the same checks
        // as a tap. Returning false leaves the default IME handling in place.
        etTemp.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Log.e("messon", "onEditorAction");
                hideKeyboard();
                tvSave.performClick();
            }
            return false;
        });
        etTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only for non-blank text; input of only spaces disables it.
                if (s == null || tvSave == null) return;
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvSave.setEnabled(false);
                    tvSave.setClickable(false);
                } else {
                    tvSave.setEnabled(true);
                    tvSave.setClickable(true);
                }
            }
        });
        tvTempUnit = contentView.findViewById(R.id.tv_temp_unit);
        pickerView = contentView.findViewById(R.id.picker_view);
        pickerView.setIndicator(false);
        flTime = contentView.findViewById(R.id.fl_time);
        // Each callback stores its own part and rebuilds the time from all stored parts. setTime
        // and setTime12 return early until every part they need is non-empty.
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
        cancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvReconnect.setOnClickListener(this);
        tvConnect.setOnClickListener(this);
        tvPair.setOnClickListener(this);
        cBManual.setOnClickListener(this);
        cBPair.setOnClickListener(this);
        tvTime.setOnClickListener(this);

        dialog = new ControlDialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);

        // Layout params exist here only because setContentView has attached the view. The width is
        // set to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // On each show the window is stretched to match the parent in both directions, on top of
        // the bottom gravity set above.
        dialog.setOnShowListener(dialog -> {
            if (this.dialog.getWindow() != null) {
                this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Dismissals that bypass dismiss(), such as the back key or an outside touch, still stop
        // bus delivery.
        dialog.setOnDismissListener(d -> EventBus.getDefault().unregister(this));
        // Resize mode makes the keyboard shrink the window, so the input row stays above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation); //修改动画

        sheetRoot = contentView.findViewById(R.id.ll_bbt_sheet_root);
        if (sheetRoot != null) {
            // The base padding is read once outside the listener, so repeated inset passes do not
            // add up. For example, 16 px of base padding plus a 48 px navigation bar gives 64 px
            // every time.
            int startBottomPadding = sheetRoot.getPaddingBottom();
            // 底部内边距加上窗口底部 inset
            ViewCompat.setOnApplyWindowInsetsListener(sheetRoot, (v, insets) -> {
                int navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), startBottomPadding + navBottom);
                return insets;
            });
        }
        return this;
    }

    private void setupInterferenceTagList() {
        if (rvAffectTags == null) return;
        // The adapter callback stores the tapped tag directly; updateSelectedTag is the path that
        // normalizes it and pushes it back to the adapter.
        interferenceTagAdapter = new BBTInterferenceTagAdapter(tag -> selectedInterferenceTag = tag);
        rvAffectTags.setAdapter(interferenceTagAdapter);
        // With no item animator, selection changes redraw rows without change animations.
        rvAffectTags.setItemAnimator(null);
    }

    private void updateSelectedTag(@Nullable String tag) {
        // The normalized tag may be null; null clears the selection both here and in the adapter.
        selectedInterferenceTag = BBTInterferenceTag.normalize(tag);
        if (interferenceTagAdapter != null) {
            interferenceTagAdapter.setSelectedTag(selectedInterferenceTag);
        }
    }

    private static String getTempEmptyHint(boolean hasFocus) {
        return hasFocus ? "" : TEMP_EMPTY_HINT;
    }

    private void updateTempEmptyHint(boolean hasFocus) {
        if (etTemp != null) {
            etTemp.setHint(getTempEmptyHint(hasFocus));
        }
    }

    private void setAffectExpanded(boolean expanded) {
        setAffectExpanded(expanded, false);
    }

    /**
     * Ignored while an animation is running, so quick repeated taps cannot start overlapping
     * animators. Otherwise it swaps the arrow icon and re-normalizes the selected tag through the
     * adapter with the new expanded state. It then either animates or switches visibility and
     * layout at once.
     */
    private void setAffectExpanded(boolean expanded, boolean animate) {
        if (rvAffectTags == null || ivAffectArrow == null) return;
        if (affectTagsAnimator != null && affectTagsAnimator.isRunning()) {
            return;
        }
        ivAffectArrow.setImageResource(expanded
                ? R.drawable.home_bbt_sheet_ic_collapse : R.drawable.home_bbt_sheet_ic_expand);
        updateSelectedTag(BBTInterferenceTagAdapter.normalizeTag(selectedInterferenceTag, expanded));
        if (animate) {
            animateAffectTags(expanded);
        } else {
            rvAffectTags.setVisibility(expanded ? View.VISIBLE : View.GONE);
            resetAffectTagsLayout();
        }
    }

    /**
     * Interpolates the height and both margins: from zero to the measured height and captured
     * margins when expanding, or from the current values to zero when collapsing. Example:
     * expanding to 120 px with margins 8 and 12, the halfway frame applies 60, 4 and 6.
     */
    private void animateAffectTags(boolean expanding) {
        captureAffectTagsMargins();
        if (expanding) {
            // The view must be visible with a wrap-content height before measuring, so the
            // measured height covers the whole content. It is then pinned to zero height before
            // the first frame.
            rvAffectTags.setVisibility(View.VISIBLE);
            resetAffectTagsLayout();
        }
        int startHeight = expanding ? 0 : rvAffectTags.getHeight();
        int endHeight = expanding ? getAffectTagsMeasuredHeight() : 0;
        int startTopMargin = expanding ? 0 : getAffectTagsTopMargin();
        int endTopMargin = expanding ? affectTagsMarginTop : 0;
        int startBottomMargin = expanding ? 0 : getAffectTagsBottomMargin();
        int endBottomMargin = expanding ? affectTagsMarginBottom : 0;
        if (expanding) {
            applyAffectTagsLayout(startHeight, startTopMargin, startBottomMargin);
        }
        // A one-element array lets the listener record a cancel. The animator calls onAnimationEnd
        // after onAnimationCancel, and this flag makes that end step skip the final layout.
        final boolean[] cancelled = new boolean[]{false};
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        affectTagsAnimator = animator;
        animator.setDuration(AFFECT_TAGS_TOGGLE_ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            applyAffectTagsLayout(
                    lerp(startHeight, endHeight, fraction),
                    lerp(startTopMargin, endTopMargin, fraction),
                    lerp(startBottomMargin, endBottomMargin, fraction));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled[0] = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if this animator is still the current one, so a newer
                // animator is not forgotten.
                if (affectTagsAnimator == animation) {
                    affectTagsAnimator = null;
                }
                if (cancelled[0]) {
                    return;
                }
                // The final state is real visibility plus a wrap-content height, so later content
                // changes can still resize the list.
                rvAffectTags.setVisibility(expanding ? View.VISIBLE : View.GONE);
                resetAffectTagsLayout();
            }
        });
        animator.start();
    }

    /**
     * Measures with an exact width and an unspecified height, which gives the full content height
     * even while the height is pinned to 0. Falls back to the sheet width when the list has not
     * been laid out yet.
     */
    private int getAffectTagsMeasuredHeight() {
        int width = rvAffectTags.getWidth();
        if (width <= 0 && contentView != null) {
            width = contentView.getWidth();
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rvAffectTags.measure(widthSpec, heightSpec);
        return rvAffectTags.getMeasuredHeight();
    }

    private int getAffectTagsTopMargin() {
        ViewGroup.LayoutParams layoutParams = rvAffectTags.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        return 0;
    }

    private int getAffectTagsBottomMargin() {
        ViewGroup.LayoutParams layoutParams = rvAffectTags.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return 0;
    }

    /**
     * Rounds the scaled difference. Example: start 0, end 120, fraction 0.25 gives 30; collapsing
     * 120 to 0 at 0.25 gives 90.
     */
    private int lerp(int start, int end, float fraction) {
        return start + Math.round((end - start) * fraction);
    }

    /**
     * Restores wrap-content height and the captured margins, undoing any values the animation
     * applied.
     */
    private void resetAffectTagsLayout() {
        captureAffectTagsMargins();
        ViewGroup.LayoutParams layoutParams = rvAffectTags.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = affectTagsMarginTop;
            marginLayoutParams.bottomMargin = affectTagsMarginBottom;
        }
        rvAffectTags.setLayoutParams(layoutParams);
    }

    private void applyAffectTagsLayout(int height, int topMargin, int bottomMargin) {
        ViewGroup.LayoutParams layoutParams = rvAffectTags.getLayoutParams();
        layoutParams.height = height;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = topMargin;
            marginLayoutParams.bottomMargin = bottomMargin;
        }
        rvAffectTags.setLayoutParams(layoutParams);
    }

    /**
     * Runs its capture only the first time. The first call comes from builder's collapse, before
     * any animation has changed the margins, so the layout values are what get stored.
     */
    private void captureAffectTagsMargins() {
        if (affectTagsMarginsCaptured) return;
        ViewGroup.LayoutParams layoutParams = rvAffectTags.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            affectTagsMarginTop = marginLayoutParams.topMargin;
            affectTagsMarginBottom = marginLayoutParams.bottomMargin;
        }
        affectTagsMarginsCaptured = true;
    }

    /**
     * Maps showType to a tracking status: 3 becomes 2, 2 becomes 3, 1 becomes 4, and 0 becomes 1.
     * The link and config id are added only when a non-empty banner is loaded.
     */
    public HashMap<String, Object> getTrackMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", trackPage);
        map.put("status", showType == 3 ? 2 : (showType == 2 ? 3 : (showType == 1 ? 4 : 1)));
        if (buyResp != null && !buyResp.isEmpty()) {
            map.put("Link", buyResp.link);
            map.put(TrackerUtils.CONFIG_ID, buyResp.id);
        }
        return map;
    }

    public void showHaveData(String temperature, String temperatureId, long currentTime) {
        showHaveData(temperature, temperatureId, currentTime, null);
    }

    /**
     * Shows the sheet for an existing record. It shows the dialog, runs the guide, registers on
     * the bus, resets the panes and clears the input. It then stores the record and lets
     * showDataLayout fill the time, temperature and connection state.
     */
    public void showHaveData(String temperature, String temperatureId, long currentTime, @Nullable String interferenceTag) {
        AppLog.d("传入的时间：" + simpleYearDateFormat.format(currentTime));
        dialog.show();
        guide();
        // Each show registers for bus events, and any dismissal of the sheet unregisters.
        EventBus.getDefault().register(this);
        llDefault.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
        flTime.setVisibility(View.GONE);
        showType();
        // The field is cleared first, so a record with an empty temperature leaves it empty
        // instead of keeping text from an earlier show.
        etTemp.setText("");
        updateTempEmptyHint(false);
        tvTempUnit.setText("" + TempUtil.getTempUnit());
        this.temperature = temperature;
        this.temperatureId = temperatureId;
        this.currentTime = currentTime;
        year = simpleYearFormat.format(currentTime);
        showDataLayout(temperature, currentTime);
        queryBuyLink();
        TrackerUtils.trackEvent("Homepage/BBT/Chart/PV", getTrackMap());
        showDataText();
        // A non-null tag expands the list without animation before it is selected, so the selected
        // chip is visible.
        String normalizedTag = BBTInterferenceTag.normalize(interferenceTag);
        if (normalizedTag != null) {
            setAffectExpanded(true);
        }
        updateSelectedTag(normalizedTag);
        trackV2PageViewed();
    }

    public void showNoData(long currentTime) {
        showNoData(currentTime, true);
    }

    public void showNoData(long currentTime, boolean withTrack) {
        // Keeps the chosen date but takes the time of day from now; for example, a chosen day at
        // 00:00 opened at 07:42 becomes that day at 07:42.
        AppLog.d("传入前的时间：" + simpleYearDateFormat.format(currentTime));
        currentTime = getCurrentTime(currentTime);
        AppLog.d("showNoData 传入的时间：" + simpleYearDateFormat.format(currentTime));
        dialog.show();
        guide();
        // Clears the previous record's id, temperature, picker parts, year and tag before the new
        // values are set.
        resetValue();
        EventBus.getDefault().register(this);
        flTime.setVisibility(View.GONE);
        showType();
        etTemp.setText("");
        updateTempEmptyHint(false);
        tvTempUnit.setText("" + TempUtil.getTempUnit());
        this.currentTime = currentTime;
        year = simpleYearFormat.format(currentTime);
        if (MemData.clock24 == 1) {
            tvTime.setText(simpleDateFormat.format(currentTime));
            tvTimeUnit.setText("");
        } else {
            setTime12Text(simpleDateFormat12.format(currentTime));

        }
        // Here showType comes only from PAIR_DEVICE_STATUS; the paired-device list that
        // changeConnectState checks is not consulted.
        showType = 0;
        if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 0) {
            showType = 3;
        } else if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 1) {
            showType = 2;
        }
        llDefault.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
        TrackerUtils.trackEvent("Homepage/BBT/Chart/PV", getTrackMap());
        showType();
        // With withTrack false the banner query is skipped; the page-view event above has already
        // been sent either way.
        if (withTrack) {
            queryBuyLink();
        }
        showDataText();
        trackV2PageViewed();
    }

    /**
     * Writes the "MMM d" date, wrapped in the today string when the year and day of year match the
     * current date.
     */
    private void showDataText() {
        TextView dateText = contentView.findViewById(R.id.tv_data);
        String date = DateUtil.formatTimestamp(new Date(currentTime), "MMM d");
        String text;
        Calendar chooseCalendar = Calendar.getInstance();
        chooseCalendar.setTimeInMillis(currentTime);
        Calendar currentCalendar = Calendar.getInstance();
        boolean todayDate = (chooseCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                chooseCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR));
        if (todayDate) {
            text = context.getString(com.taltedex.taltedex.common.biz.R.string.home_bbt_sheet_today_chip, date);
        } else {
            text = date;
        }
        dateText.setText(text);
    }

    private static final String BUY_TRACK_PAGE = "BBT Pop-up";

    /**
     * 购买入口埋点：点击上报 element_clicked，展示上报 element_viewed
     */
    private void trackBuyEntranceV2(boolean click) {
        // Nothing is reported without a banner id.
        if (buyResp == null || TextUtils.isEmpty(buyResp.id)) {
            return;
        }
        HashMap<String, Object> extMap = new HashMap<>();
        extMap.put("link", buyResp.link);
        if (click) {
            TrackerUtilsV2.INSTANCE.trackEventClick("element_clicked",
                    "BBT Pop-up Purchase Entry", "Purchase Button",
                    "Membership&EC-Product Banner", buyResp.id,
                    extMap, BUY_TRACK_PAGE, BUY_TRACK_PAGE);
        } else {
            TrackerUtilsV2.INSTANCE.trackEventPV("element_viewed",
                    "BBT Pop-up Purchase Entry", "Purchase Button",
                    "Membership&EC-Product Banner", buyResp.id,
                    extMap, BUY_TRACK_PAGE, BUY_TRACK_PAGE);
        }
    }

    /** page_viewed is reported only once per dialog instance. */
    private void trackV2PageViewed() {
        // Reported once per dialog instance: the flag is never cleared, so later shows skip it.
        if (v2PageViewedReported) {
            return;
        }
        v2PageViewedReported = true;
        BBTSaveTrackV2.trackPopupPageViewed(v2EntrySource);
    }

    /**
     * 高亮顶部的显示
     */
    private void showType() {
        // When the time panel is open the function row is hidden and nothing else changes.
        // Otherwise the pair, purchase, connect and reconnect entries are laid out from showType
        // and buyResp. The purchase click listeners are attached again on each call.
        boolean showTimePage = flTime.getVisibility() == View.VISIBLE;
        contentView.findViewById(R.id.v_time).setSelected(showTimePage);
        View llFun = contentView.findViewById(R.id.ll_fun);
        View tvBuy = contentView.findViewById(R.id.tv_buy);
        View clBuy = contentView.findViewById(R.id.cl_buy);
        ImageView ivBuy = contentView.findViewById(R.id.iv_buy);
        tvBuy.setOnClickListener(this);
        ivBuy.setOnClickListener(this);
        llFun.setVisibility(showTimePage ? View.GONE : View.VISIBLE);
        if (showTimePage) {
            return;
        }
        // Non-short-circuit OR on two booleans; the result matches showType being 0 or 1.
        tvPair.setVisibility(showType == 1 | showType == 0 ? View.VISIBLE : View.GONE);
        if (buyResp != null && !TextUtils.isEmpty(buyResp.id)) {
            CalendarBannerResp.PictureBean picture = buyResp.picture;
            if (picture != null && !TextUtils.isEmpty(picture.content)) {
                String aspectRatio;
                // Uses the picture's own size when both parts are present, for example width "670"
                // and height "128" give "670:128". The ratio is written only when it changes, to
                // avoid an extra layout pass.
                if (!TextUtils.isEmpty(picture.width) && !TextUtils.isEmpty(picture.height)) {
                    aspectRatio = String.format("%s:%s", picture.width, picture.height);
                } else {
                    aspectRatio = BUY_BANNER_RATIO;
                }
                AppLog.d("radio: " + aspectRatio);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBuy.getLayoutParams();
                if (!TextUtils.equals(aspectRatio, layoutParams.dimensionRatio)) {
                    layoutParams.dimensionRatio = aspectRatio;
                    ivBuy.setLayoutParams(layoutParams);
                }
                clBuy.setVisibility(View.VISIBLE);
                GlideHelper.loadIntoView(context, picture.content, ivBuy,
                        com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder);
            } else {
                // A banner with an id but no picture content falls back to the text purchase
                // entry.
                tvBuy.setVisibility(View.VISIBLE);
            }
        } else {
            tvBuy.setVisibility(View.GONE);
            clBuy.setVisibility(View.GONE);
        }
        // The outer purchase container is visible only when one of its two children is.
        boolean hasBuy = tvBuy.getVisibility() == View.VISIBLE || clBuy.getVisibility() == View.VISIBLE;
        contentView.findViewById(R.id.ll_buy).setVisibility(hasBuy ? View.VISIBLE : View.GONE);
        tvConnect.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
        tvReconnect.setVisibility(showType == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Queries only while no banner is stored. The response is stored even when it is null or has
     * no id, and showType() then lays out the entry. A null response leaves buyResp null, so the
     * next show queries again.
     */
    private void queryBuyLink() {
        if (buyResp != null) {
            return;
        }
        MembershipUtils.queryBannerPageLink("HomepageBBTPopup", new EmptyObserver<CalendarBannerResp>() {
            @Override
            public void onSuccess(CalendarBannerResp resp) {
                buyResp = resp;
                if (buyResp != null && !TextUtils.isEmpty(buyResp.id)) {
                    contentView.findViewById(R.id.ll_buy).setVisibility(View.VISIBLE);
                    TrackerUtils.trackEventOneParConfigId((buyResp.isPicture() ? "Homepage/BBT/Banner/PV" : "Homepage/BBT/Thermometer/PV"), "Link", buyResp.link, buyResp.id);
                    trackBuyEntranceV2(false);
                }
                showType();
            }
        });
    }

    /**
     * 指引提示
     */
    private void guide() {
        // When GuideUtils says the tip should show, it appears and becomes INVISIBLE after 5000
        // ms, keeping its space. setBBTShow(true) is then called on GuideUtils.
        if (contentView == null) return;
        View clGuide = contentView.findViewById(R.id.cl_guide_tip);
        GuideUtils instance = GuideUtils.INSTANCE;
        if (instance.bbtShow()) {
            clGuide.setVisibility(View.VISIBLE);
            clGuide.postDelayed(() -> clGuide.setVisibility(View.INVISIBLE), 5000);
            instance.setBBTShow(true);
        } else {
            clGuide.setVisibility(View.GONE);
        }
    }

    /**
     * 根据传入的时间设置当前时间
     *
     * @param currentTime 时间戳（毫秒）
     */
    private void showDataLayout(String temperature, long currentTime) {
        AppLog.d("温度：" + temperature + " 时间：" + currentTime);
        // A zero timestamp sets neither the time text nor the temperature, but the connection
        // state is still refreshed.
        if (currentTime != 0) {
            if (MemData.clock24 == 1) {
                tvTime.setText(simpleDateFormat.format(currentTime));
                tvTimeUnit.setText("");
            } else {
                setTime12Text(simpleDateFormat12.format(currentTime));
            }
            if (!TextUtils.isEmpty(temperature)) {
                String polishedTemp = temperature;
                try {
                    // Reformats to two decimals in English, for example "36.5" becomes "36.50";
                    // unparseable text is shown as given.
                    polishedTemp = String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(temperature));
                } catch (NumberFormatException e) {
                    AppLog.e("解析回显温度失败: " + temperature);
                }
                AppLog.d("polishedTemp：" + polishedTemp);
                etTemp.setText(polishedTemp);
                BbtTempInputHelper.setCommitted(etTemp, polishedTemp);
            }
        }
        changeConnectState();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; most branches also send a tracking event with the
        // current map.
        int i = v.getId();
        if (i == R.id.cancel) {
            dismiss();
        } else if (i == R.id.tv_scan) {
            BBTSaveTrackV2.trackPopupElementClicked("Scan Icon");
            EHPermissionUtil.requestCameraPermission(context, "bbt_ocr", () -> {
                FeatureDeliveryUtils.INSTANCE.startBBTOcrAct(context, currentTime, "homeClick");
                contentView.findViewById(R.id.tv_scan_new).setVisibility(View.GONE);
                dismiss();
            });
            TrackerUtils.trackEvent("Homepage/BBT/Scan/Click");

        } else if (i == R.id.save) {
            // Compares midnights, so any time today is accepted and any time on a later day is
            // refused with a toast.
            LocalDateTime localDateTime = LocalDateTime.now();
            Date today = new LocalDateTime(localDateTime.getYear(), localDateTime.getMonthOfYear(), localDateTime.getDayOfMonth(), 0, 0, 0).toDate();
            LocalDateTime chooseLocalDateTime = LocalDateTime.fromDateFields(new Date(currentTime));
            Date choose = new LocalDateTime(chooseLocalDateTime.getYear(), chooseLocalDateTime.getMonthOfYear(), chooseLocalDateTime.getDayOfMonth(), 0, 0, 0).toDate();
            if (choose.after(today)) {
                FormatUtil.showToast(context, context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                return;
            }
            String temp = etTemp.getText().toString().trim();
            if (TextUtils.isEmpty(temp)) {
                AppLog.i("输入的温度不能为空");
                return;
            }
            AppLog.i("当前选择的时间为：" + simpleYearDateFormat.format(currentTime));
            int allTemp;
            try {
                // BigDecimal avoids float rounding before scaling: "36.57" gives exactly 3657.
                // intValue truncates, so "36.575" gives 3657. Non-numeric text throws and shows
                // the invalid-temperature dialog.
                allTemp = new BigDecimal(temp).multiply(new BigDecimal(100)).intValue();
            } catch (Exception e) {
                AppLog.e("解析温度失败: " + temp);
                new AlertDialog(context).showErrorDlg(BBTUtils.getTempInvalidTip());
                return;
            }

            int finalTemp = allTemp;
            // The listener is called and the sheet closed only when fastPassBBTTip reports true.
            // The save tracking event below is sent on every click that gets past the checks.
            NineCycleWarningUtil.getInstance().fastPassBBTTip(context, currentTime, fastPass -> {
                if (fastPass) {
                    if (listener != null) {
                        listener.onSaveBBT(finalTemp, temperatureId, currentTime, selectedInterferenceTag);
                    }
                    BBTTrackUtils.INSTANCE.track("Manual");
                    dismiss();
                }
            });
            TrackerUtils.trackEvent("Homepage/BBT/Save", getTrackMap());
        } else if (i == R.id.fl_connect) {
            if (listener != null) {
                listener.onStateClick(HomeRevisionFragment.PAIR_DEVICE_STATUS);
            }
            dismiss();
            TrackerUtils.trackEvent("Homepage/BBT/Connect", getTrackMap());
        } else if (i == R.id.fl_reconnect) {
            // Reconnect reports the status but leaves the sheet open.
            listener.onStateClick(HomeRevisionFragment.PAIR_DEVICE_STATUS);
            TrackerUtils.trackEvent("Homepage/BBT/Reconnect", getTrackMap());
        } else if (i == R.id.fl_pair || i == R.id.tv_pair) {
            BBTSaveTrackV2.trackPopupElementClicked("Pair Button");
            // Both pair entries report 2; the tracking event name depends on which view was
            // tapped.
            listener.onStateClick(2);
            dismiss();
            TrackerUtils.trackEvent(i == R.id.tv_pair ? "Homepage/BBT/Pair" : "Homepage/BBT/PairDevice", getTrackMap());
        } else if (i == R.id.tv_time) {//切换时间
            // Hides the keyboard, opens the picker panel (showType() then hides the function row),
            // and moves the picker to currentTime in the current clock mode.
            hideKeyboard();
            flTime.setVisibility(View.VISIBLE);
            showType();
            pickerView.setCurrentTime(currentTime, MemData.clock24);
        } else if (i == R.id.et_temp) {
            //getFocus
            flTime.setVisibility(View.GONE);
            showType();
            TrackerUtils.trackEvent("Homepage/BBT/Temperature", getTrackMap());
        } else if (i == R.id.tv_manual) {
            // Recomputes the connection state before switching from the default pane to the input
            // pane.
            changeConnectState();
            llDefault.setVisibility(View.GONE);
            llInput.setVisibility(View.VISIBLE);
            TrackerUtils.trackEvent("Homepage/BBT/Manual", getTrackMap());
        } else if (i == R.id.tv_title) {
            BBTSaveTrackV2.trackPopupElementClicked("Info Button");
            if (context != null) {
                // Opens the info page with an entry-source parameter in a web view dialog, then
                // closes this sheet.
                String url = UrlUtil.addParamToUrl("popup/daily-log/bbt", "entrySource=bbt_popup");
                new WebViewTransDialog(context).setNoBack(true).setUrl(UrlUtil.getAppWebViewUrl(url)).builder().show();
            }
            TrackerUtils.trackEvent("Homepage/BBT/Question", getTrackMap());
            dismiss();

        } else if (i == R.id.ll_buy || i == R.id.tv_buy || i == R.id.iv_buy) {
            // Tracking happens before the dismiss, and buyResp is read again afterwards for the
            // event name.
            trackBuyEntranceV2(true);
            new EventHelp().bannerClick(buyResp, context);
            dismiss();
            TrackerUtils.trackEvent((buyResp.isPicture() ? "Homepage/BBT/Banner/Click" : "Homepage/BBT/Thermometer"), getTrackMap());
        } else if (i == R.id.tv_chart) {//切换图表
            BBTSaveTrackV2.trackPopupElementClicked("Chart Button");
            // Storing 1 keeps the chart badge hidden on later builds.
            AppSp.getInstance().saveIntKeyValue("BBT_CHART_NEW_KEY", 1);
            View chartNew = contentView.findViewById(R.id.tv_chart_new);
            if (chartNew != null) {
                chartNew.setVisibility(View.GONE);
            }
            BBTAnalysisNavigator.openAnalysisWithChartTabFallback(context);
            dismiss();
            TrackerUtils.trackEvent("Homepage/BBT/Chart/Click", getTrackMap());
        }
    }

    /**
     * 清除光标，隐藏键盘
     */
    private void hideKeyboard() {
        // Clearing focus fires the focus listener; the hint is also restored directly.
        etTemp.clearFocus();
        updateTempEmptyHint(false);
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(OnSaveClickListener listener) {
        this.listener = listener;
    }

    public BBTLog1Dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Unregisters, then dismisses; the dismiss listener unregisters again for dismissals that come
     * from other paths.
     */
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        dialog.dismiss();
    }

    public int getShowType() {
        return showType;
    }

    /**
     * Builds year + "_" + hour + ":" + minute, for example year + "_07:05", and parses it with the
     * underscore 24-hour pattern. On success it updates currentTime and the time text; a parse
     * failure leaves both unchanged.
     */
    private void setTime(String hour, String minute) {
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minute)) return;

        String time = year + "_" + hour + ":" + minute;
        AppLog.d("选择的时间：" + time);

        if (!TextUtils.isEmpty(time)) {
            try {
                Date date = simpleYearDateFormat.parse(time);
                if (date != null) {
                    currentTime = date.getTime();
                    tvTime.setText(simpleDateFormat.format(currentTime));
                    tvTimeUnit.setText("");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as setTime with an AM/PM part; for example year + "_07:05_PM" parses to 19:05 on that
     * day.
     */
    private void setTime12(String hour, String minute, String ampm) {
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minute) || TextUtils.isEmpty(ampm)) {
            return;
        }
        String time = year + "_" + hour + ":" + minute + "_" + ampm;
        AppLog.d("选择的时间：" + time);

        if (!TextUtils.isEmpty(time)) {
            try {
                Date date = simpleYearDateFormat12.parse(time);
                if (date != null) {
                    currentTime = date.getTime();
                    setTime12Text(simpleDateFormat12.format(currentTime));

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits formatted text such as "07:05 PM" into "07:05" for the time view and "PM" for the
     * unit view.
     */
    private void setTime12Text(String formatTime) {
        if (!TextUtils.isEmpty(formatTime)) {
            String[] times = formatTime.split(" ");
            tvTime.setText(times[0]);
            if (times.length > 1) {
                tvTimeUnit.setText(times[1]);
            }
        }
    }

    @Subcriber
    private void handleNewBLETempConnectMsg(BBTBleConnectMsg msg) {
        AppLog.i("handleNewBLETempConnectMsg");
        changeConnectState();
    }

    @Subcriber
    private void handleNewBLETempReceivedMsg(NewBLETempReceivedMsg msg) {
        AppLog.i("handleNewBLETempReceivedMsg");
        List<Temperature> bleTempList = msg.getRecBLETempList();
        if (bleTempList != null && bleTempList.size() > 0) {
            Temperature temperature = bleTempList.get(0);
            temperatureId = temperature.getTemp_id();
            currentTime = DateUtil.parseString(temperature.getMeasure_date()).getTime();
            this.temperature = temperature.getTemperature();
            String polishedTemp = TempUtil.getPolishedTempForHome(this.temperature);
            AppLog.d("获取蓝牙检测的温度：" + polishedTemp + " 时间：" + currentTime);

            etTemp.setText(polishedTemp);
            BbtTempInputHelper.setCommitted(etTemp, polishedTemp);
            // 与上一次收到的温度不同时上报自动记录埋点
            if (lastTemperatureId != null && !lastTemperatureId.equals(temperatureId)) {
                DailyLogTrackerUtils.BBTLogSave("Auto", DateUtil.formatTimestampUS(new Date(currentTime), DateUtil.FROMAT_YYYYMMDD_24H));
                TrackerUtils.trackEvent("Log/Data");
            }
            lastTemperatureId = temperatureId;
        }
    }

    /**
     * 取选中日期的年月日，时分秒用当前时刻
     * @param currentTime 选中的时间
     * @return currentTime
     */
    private long getCurrentTime(long currentTime) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);

            Calendar now = Calendar.getInstance();
            now.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            now.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            now.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

            return now.getTimeInMillis();
        }catch (Exception e){
            e.printStackTrace();
        }

        return currentTime;
    }

    /**
     * Clears the record id and temperature, the picker parts, the year and the selected tag. The
     * tag goes through updateSelectedTag, so the adapter is cleared too.
     */
    public void resetValue() {
        this.temperature = null;
        this.temperatureId = null;
        this.chooseHour = "";
        this.chooseMinute = "";
        this.chooseUnit = "";
        this.year = "";
        updateSelectedTag(null);
    }

    public void setTrackPage(String page) {
        this.trackPage = page;
    }

    public void setV2EntrySource(@Nullable String v2EntrySource) {
        this.v2EntrySource = v2EntrySource;
    }

    /**
     * Sets the tag before showing; both show methods replace it with their own value.
     */
    public void setInitialInterferenceTag(@Nullable String interferenceTag) {
        updateSelectedTag(interferenceTag);
    }


}
