/*
 * Draws a BBT spike tip onto an MPAndroidChart canvas and handles taps on its close and delete
 * areas. The owner calls create with the anchor point; create measures the view, places it above
 * the point (or below it with an up arrow when there is no room), draws it, and records hit
 * rectangles. inTouch later tests taps against those rectangles. Closing hides the tip and stores
 * the enclosing cycle's start-end key in PersonalInfoSp, and isClose then keeps a closed tip
 * hidden according to checkCanShow. Deleting asks for confirmation and cancels the spike through
 * BBTSpikeUtils.
 */
package taltedex.eh.com.chart.view.chart.marker;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.BBTSpikeUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

@SuppressLint("ViewConstructor")
public class EHChartBBTSpikeMarkerView extends LinearLayout implements IMarker, ChartInTouch {


    private View inflated;

    private ImageView closeImageView;

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvDelete;

    /**
     * offset applied when drawing the marker
     */
    private MPPointF mOffset = new MPPointF();
    /**
     * Reused result object of getOffsetForDrawingAtPoint, so clamping never changes mOffset
     * itself.
     */
    private MPPointF mOffset2 = new MPPointF();
    /**
     * Set once the tip is dismissed; isClose() combines it with the cycle check.
     */
    private Boolean isClose = false;
    public static final String TAG = "EHChartBBTSpikeMarkerView";

    private BBTSpikeTipInfo info;

    /**
     * When true, the tip was opened from an icon: it shows only the spike time, checkCanShow
     * always allows it, and closing saves nothing.
     */
    private boolean isClickIcon = false;

    /**
     * Hit areas in canvas coordinates; null until createRect runs.
     */
    private Rect rectClose;

    private Rect rectDelete;

    private final Context mContext;

    public EHChartBBTSpikeMarkerView(@NonNull Context context, @NonNull BBTSpikeTipInfo info) {
        this(context, info, false);
    }

    public EHChartBBTSpikeMarkerView(@NonNull Context context, @NonNull BBTSpikeTipInfo info, boolean isClickIcon) {
        super(context);
        this.isClickIcon = isClickIcon;
        this.mContext = context;
        this.info = info;
        setupLayoutResource(context);
    }

    private void setupLayoutResource(@NonNull Context context) {
        // The isClose field is still false while the constructor runs, so inflation always happens
        // here.
        if (!isClose()) {
            inflated = LayoutInflater.from(context).inflate(ChartResIds.layout.chart_view_ai_peak_tip, this);
            closeImageView = inflated.findViewById(ChartResIds.id.iv_close);
            View llContent = inflated.findViewById(ChartResIds.id.ll_content);
            tvTitle = inflated.findViewById(ChartResIds.id.tv_title);
            tvDelete = inflated.findViewById(ChartResIds.id.tv_delete);
            tvDelete.setVisibility(View.VISIBLE);
            // Tints the left compound drawable of the delete text, if it has one.
            Drawable tintMyBg = tvDelete.getCompoundDrawables()[0];
            if (tintMyBg != null) {
                tintMyBg.setColorFilter(getResources().getColor(R.color.util_bdbdbd),
                        PorterDuff.Mode.SRC_IN);
            }
            if (tvTitle != null) {
                tvTitle.setVisibility(View.GONE);
            }

            tvMessage = inflated.findViewById(ChartResIds.id.tv_message);
            if (tvMessage != null) {
                tvMessage.setText(getMsg());
            }
            // Content width is 200dp when ChartConfig.CHART_ORIENTATION is portrait, otherwise
            // 300dp.
            float size = context.getResources().getDimension(ChartConfig.CHART_ORIENTATION == Configuration.ORIENTATION_PORTRAIT ? R.dimen.util_200_dp : R.dimen.util_300_dp);
            ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
            layoutParams.width = (int) size;
            llContent.setLayoutParams(layoutParams);
            inflated.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measuring and laying out with unspecified specs gives child sizes and positions
            // before the view is attached, and createRect relies on them.
            inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
            if (info != null) {
                info.pv();
            }
        }
    }

    private void changeUp(boolean up) {
        // INVISIBLE keeps the hidden arrow's space, so the tip keeps the same height in either
        // direction.
        inflated.findViewById(ChartResIds.id.iv_up).setVisibility(up ? View.VISIBLE : View.INVISIBLE);
        inflated.findViewById(ChartResIds.id.iv_down).setVisibility(up ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Content comes from info, not from the entry, so this only measures and lays out again.
        if (isClose()) return;
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    public void setOffset(MPPointF offset) {
        mOffset = offset;
        if (mOffset == null) {
            mOffset = new MPPointF();
        }
    }

    /**
     * Changes the fields of the current offset object in place, including an object passed earlier
     * to setOffset(MPPointF).
     */
    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }

    private int topMargin() {
        // Casts the close icon's layout params to MarginLayoutParams; the margin is added to the
        // height of the close hit area.
        return ((MarginLayoutParams) closeImageView.getLayoutParams()).topMargin;
    }

    /**
     * Draws the MarkerView on the given touch position of the chart.
     *
     * @param canvas the canvas on which to draw
     * @param posX   the position on the canvas where this MarkerView should be drawn
     * @param posY   the position on the canvas where this MarkerView should be drawn
     */
    public void draw(Canvas canvas, float posX, float posY) {
        if (isClose()) return;
        // take offsets into consideration
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        int saveId = canvas.save();

        // Negative x is doubled and zero stays zero, while the offset was already clamped against
        // the original value. For example, posX -10 with offset.x 0 gives offset.x 10 and then
        // posX -20, so the translation is -10.
        if (posX <= 0f) {
            posX *= 2f;
        }

        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Returns the offset on where the MarkerView should be drawn on the chart.
     *
     * @param posX X-coordinate where the marker is drawn
     * @param posY Y-coordinate where the marker is drawn
     * @return an offset to the actual drawing position provided by getOffsetForDrawingAtPoint(...)
     */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Clamps the offset so the drawn corner is never left of or above zero. For example, posX
        // 5 with offset.x -30 gives -5, which puts the left edge at 0.
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        }
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        }

        return mOffset2;
    }


    public void createRect(float x, float y) {
        if (isClose()) return;
        // The close area spans the icon's measured size from the given corner and is extended
        // downward by the icon's top margin.
        rectClose = new Rect((int) x, (int) y, (int) (x + closeImageView.getMeasuredWidth()),
                (int) (y + closeImageView.getMeasuredHeight()) + topMargin());

        // The delete area is tvDelete's left and top added to the corner, grown by 20 px to the
        // left and up and by 30 px to the right and down. With x 100 and a left of 40, it starts
        // at 120.
        int dx = (int) x + tvDelete.getLeft();
        int dy = (int) (y + tvDelete.getTop());

        rectDelete = new Rect(dx - 20, dy - 20,
                dx + tvDelete.getMeasuredWidth() + 30,
                dy + tvDelete.getMeasuredHeight() + 30);
        AppLog.devLog("cancelBBTSpike: " + rectDelete);
    }

    public boolean checkCanShow(long date) {
        // Tips opened from the icon are always shown.
        if (isClickIcon) {
            return true;
        }
        // 是否有内容，判断标记之前的记录是否属于同一个周期
        CycleMsgBean bean = checkCycle(date);
        if (bean != null) {
            // 判断是否有关闭过
            String cycleStartDate = bean.getCycleStartDate();
            String cycleEndDate = bean.getCycleEndDate();
            String cycle = cycleStartDate + "-" + cycleEndDate;
            String chartBBTSpikeTipCloseDate = PersonalInfoSp.getInstance().getChartBBTSpikeTipCloseDate(); // 关闭信息
            // Shown only when a close record exists and does not contain this cycle's key; a null
            // record keeps the tip hidden.
            return chartBBTSpikeTipCloseDate != null && !chartBBTSpikeTipCloseDate.contains(cycle);
        }
        return false;
    }

    private CycleMsgBean checkCycle(long time) {
        AlgCycle algCycle = null;
        // Scans the user's non-deleted cycles in ascending cycle number, skipping rows that match
        // the two excluded values in the query. It returns the first cycle of type 1 whose
        // confirmed menstruation start to end range includes time, with both ends inclusive.
        QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder();
        queryBuilder.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId));
        queryBuilder.where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq(String.valueOf("-99")));
        queryBuilder.where(AlgCycleDao.Properties.Cyc_number.notEq(-100));
        queryBuilder.where(AlgCycleDao.Properties.Deleted.eq(0));
        queryBuilder.orderAsc(AlgCycleDao.Properties.Cyc_number);
        List<AlgCycle> algCycles = queryBuilder.build().list();
        if (algCycles != null && algCycles.size() > 0) {
            for (int i = 0; i < algCycles.size(); i++) {
                AlgCycle alg = algCycles.get(i);
                if (alg.getCyc_type() == 1) {
                    //只取周期类型的
                    String startDate = alg.getCyc_menstruation_start_confirm();
                    String endDate = alg.getCyc_end();
                    long start = DateUtil.stringDateToLong(startDate);
                    long end = DateUtil.stringDateToLong(endDate);
                    if (start <= time && time <= end) {
                        algCycle = alg;
                        break;
                    }
                }
            }
        }
        // The bean carries the raw start and end strings, which callers join into the start-end
        // key.
        if (algCycle != null) {
            CycleMsgBean bean = new CycleMsgBean();
            String cycleStartDate = algCycle.getCyc_menstruation_start_confirm();
            String cycleEndDate = algCycle.getCyc_end();
            bean.setCycleStartDate(cycleStartDate);
            bean.setCycleEndDate(cycleEndDate);
            return bean;
        }
        return null;

    }

    private long bbtSpikeTime() {
        // Throws NumberFormatException if bbtSpikeTime is not a plain long string.
        return Long.parseLong(info.bbtSpikeTime);
    }

    public void dismissMarkerView(boolean saveClose) {
        // Hides the inflated content and sets the flag; info's dismissMarkerView then runs its
        // dismiss callback.
        inflated.setVisibility(GONE);
        isClose = true;
        if (info != null) {
            info.dismissMarkerView();
            // Only a user close saves the cycle key: the delete path passes false, and icon tips
            // never save. The cycle is looked up by ovuTime, not by the spike time.
            if (saveClose && !isClickIcon) {
                saveCloseInfo(Long.parseLong(info.ovuTime));
            }
        }
    }

    private void saveCloseInfo(long time) {
        CycleMsgBean bean = checkCycle(time);
        if (bean != null) {
            // 判断是否有关闭过
            String cycleStartDate = bean.getCycleStartDate();
            String cycleEndDate = bean.getCycleEndDate();
            String cycle = cycleStartDate + "-" + cycleEndDate;
            String chartBBTSpikeTipCloseDate = PersonalInfoSp.getInstance().getChartBBTSpikeTipCloseDate(); // 关闭信息
            // The key is saved only when nothing is stored yet or the stored text does not already
            // contain it, so closing twice in one cycle does not save again.
            if (TextUtils.isEmpty(chartBBTSpikeTipCloseDate) || !chartBBTSpikeTipCloseDate.contains(cycle)) {
                PersonalInfoSp.getInstance().saveChartBBTSpikeTipCloseDate(cycle);
            }
        }
    }

    private boolean isClose() {
        if (isClose) {
            // 如果已经关闭了，还在当前周期里就不显示，如果不是就显示
            long date = Long.parseLong(info.ovuTime);
            if (checkCanShow(date)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setMyInfo(BBTSpikeTipInfo info) {
        // A null info is ignored; otherwise the message text is rebuilt from the new dates.
        if (info != null) {
            this.info = info;
            if (tvMessage != null) {
                tvMessage.setText(getMsg());
            }
        }
    }

    private String getMsg() {

        // Both times are parsed from info as longs and formatted for the app language.
        String ovuTime = DateUtil.formatMonthAndTH(Long.parseLong(info.ovuTime), LocaleUtil.getAppLanguage());
        String spikeTime = DateUtil.formatMonthAndTH(bbtSpikeTime(), LocaleUtil.getAppLanguage());
        if (isClickIcon) {
            // The icon variant shows only the spike time after a leading newline; the other
            // variant names both the ovulation and the spike dates.
            return "\n" + mContext.getResources().getString(AppResources.string.chart_bbt_spike_tip_time, spikeTime);
        } else {
            return mContext.getResources().getString(AppResources.string.chart_bbt_spike_tip, ovuTime, spikeTime);
        }
    }

    @Override
    public void setInfo(@Nullable TestsTipBottomInfo info) {
        // Delegates to the interface default, which does nothing; setMyInfo is what replaces the
        // tip data.
        ChartInTouch.super.setInfo(info);
    }

    @Override
    public boolean inTouch(int x, int y) {
        if (isClose()) return false;
        // The close area is tested before the delete area, and a hit on either returns true.
        if (rectClose != null && rectClose.contains(x, y)) {
            //关闭按钮
            dismissMarkerView(true);
            return true;
        }
        if (rectDelete != null && rectDelete.contains(x, y)) {
            new NewCommonMessageDialog.Builder(getContext())
                    .setContent(AppResources.string.chart_delete_spike)
                    .setLeftText(AppResources.string.common_cancel)
                    .setRightText(AppResources.string.common_yes_confirm, dialog -> {
                        // On confirm, the spike is cancelled for its stored time and the tip is
                        // hidden without saving a close record.
                        BBTSpikeUtils.INSTANCE.cancelBBTSpike(new Date(bbtSpikeTime()));
                        dismissMarkerView(false);
                    })
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public void create(float x, float y, int width, Canvas c) {
        if (isClose()) return;
        // Passes width as both measure specs.
        measure(width, width);
        // Centers the tip horizontally on x and puts its bottom at y. For example, y 50 with a
        // height of 120 gives top -70, so the tip moves down to start at y and the up arrow shows.
        float left = x - getMeasuredWidth() / 2f;
        float top = y - getMeasuredHeight();

        if (top <= 0f) {
            //测试是否传进来的是负数，方便处理箭头朝上的情况
            AppLog.devLog("箭头朝上");
            top = y;
            changeUp(true);
        } else {
            changeUp(false);
        }

        // The hit rectangles use the same left and top as the draw call, taken before draw applies
        // its own offset clamping and doubling.
        draw(c, left, top);
        createRect(left, top);//计算
    }


}
