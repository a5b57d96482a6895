/*
 * Shows the symptoms from one day's record in a tooltip beside a chart point. refreshContent
 * decodes the record's symptom bit mask into names, pushes them into the list adapter and
 * re-measures the marker. changeTriangle uses that list's size to choose which pointer to show, so
 * it belongs after a refresh. getOffsetForDrawingAtPoint1 keeps the marker inside the chart by
 * clamping one shared offset object.
 */
package taltedex.eh.com.chart.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.chart.util.ChartIconUtils;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;

@SuppressLint("ViewConstructor")
public class EHSymptomMarkerView extends MarkerView {
    private Context mContext;
    private RecyclerView rvSymptom;
    /**
     * Four pointer views; changeTriangle gives one of them a drawable and clears the other three.
     */
    private TextView tvTriangleLeft, tvTriangleLeft2,
            tvTriangleRight, tvTriangleRight2;

    private SymptomAdapter symptomAdapter;
    /**
     * Symptom names decoded by the latest refreshContent; the adapter keeps its own copy.
     */
    private List<String> symptomsList = new ArrayList<>();
    /**
     * Reused as the result of getOffsetForDrawingAtPoint1, so a returned offset changes on the
     * next call.
     */
    private MPPointF mOffset2 = new MPPointF();

    public EHSymptomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        rvSymptom = findViewById(R.id.rv_symptom);
        tvTriangleLeft = findViewById(R.id.tv_triangle_left);
        tvTriangleLeft2 = findViewById(R.id.tv_triangle_left2);
        tvTriangleRight = findViewById(R.id.tv_triangle_right);
        tvTriangleRight2 = findViewById(R.id.tv_triangle_right2);
    }

    /**
     * isLeft true draws a right-hand pointer and false a left-hand one. With more than two
     * symptoms, the second pointer on that side is used, and every other pointer gets colour 0,
     * which is fully transparent.
     */
    public void changeTriangle(boolean isLeft) {
        if (isLeft) {
            if (symptomsList.size() > 2) {
                tvTriangleRight2.setBackground(mContext.getResources().getDrawable(R.drawable.chart_symptom_triangle_right));
                tvTriangleRight.setBackgroundColor(0);
            } else {
                tvTriangleRight.setBackground(mContext.getResources().getDrawable(R.drawable.chart_symptom_triangle_right));
                tvTriangleRight2.setBackgroundColor(0);
            }
            tvTriangleLeft.setBackgroundColor(0);
            tvTriangleLeft2.setBackgroundColor(0);
        } else {
            if (symptomsList.size() > 2) {
                tvTriangleLeft2.setBackground(mContext.getResources().getDrawable(R.drawable.chart_symptom_triangle_left));
                tvTriangleLeft.setBackgroundColor(0);
            } else {
                tvTriangleLeft.setBackground(mContext.getResources().getDrawable(R.drawable.chart_symptom_triangle_left));
                tvTriangleLeft2.setBackgroundColor(0);
            }
            tvTriangleRight.setBackgroundColor(0);
            tvTriangleRight2.setBackgroundColor(0);
        }
    }

    @Override
    public MPPointF getOffset() {
        // Only a horizontal shift of util_10_dp; getOffsetForDrawingAtPoint1 may still move the
        // marker.
        return new MPPointF(mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_10_dp), 0);
    }

    /**
     * 计算绘制偏移，使 MarkerView 保持在图表范围内
     */
    @SuppressLint("DefaultLocale")
    public MPPointF getOffsetForDrawingAtPoint1(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.getX();
        mOffset2.y = offset.getY();

        View chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // If the left edge would pass 0, the marker starts at 0; if the right edge would pass the
        // chart width, it is pulled back. For example, posX 800, width 300, offset 30 and chart
        // 1000 give 1130 > 1000, so x becomes 1000 - 800 - 300 = -100.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            mOffset2.x = chart.getWidth() - posX - width;
        }

        // top
        if (posY + mOffset2.y < 0) {
            // The vertical clamp works the same way; with a base y offset of 0, the top case only
            // occurs for a negative posY.
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart
                .getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }

        return mOffset2;
    }

    /**
     * Returns the count of symptoms from the last refreshContent, not the list itself.
     */
    public int getSymptomsList() {
        return symptomsList.size();
    }

    /**
     * Returns false without changes for a null record; otherwise rebuilds the list and returns
     * true when more than one symptom was found.
     */
    public boolean refreshContent(Btrecord mBtrecord) {
        if (mBtrecord == null)
            return false;
        symptomsList.clear();
        long symptomsInt = mBtrecord.getSymptoms();
        // Bits are read from the end of the binary string, so len - i is the bit index counted
        // from the lowest bit. For a mask of 5 ("101"), len is 2 and positions 0, 1 and 2 are
        // checked in that order.
        String symptomsStr = Long.toBinaryString(symptomsInt);
        if (!TextUtils.isEmpty(symptomsStr)) {
            int len = symptomsStr.length() - 1;
            for (int i = len; i >= 0; i--) {
                // Any exception while checking a bit or looking up its type ends the scan, keeping
                // the symptoms found so far.
                try {
                    Integer.parseInt(symptomsStr.substring(i, i + 1));
                    if (AppUtils.divideBytesLong(symptomsInt, len - i) == 1) {
                        SymptomType symptom = SymptomType.valueOf(len - i);
                        // A position whose lookup returns null adds nothing.
                        if (symptom != null) {
                            symptomsList.add(String.valueOf(symptom));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        // The adapter is created once. Later refreshes replace the adapter's own copy of the list
        // and notify it, because the constructor copied the items instead of keeping symptomsList.
        if (symptomAdapter == null) {
            symptomAdapter = new SymptomAdapter(mContext, symptomsList);
            rvSymptom.setAdapter(symptomAdapter);
        } else {
            symptomAdapter.symptomList.clear();
            symptomAdapter.symptomList.addAll(symptomsList);
            symptomAdapter.notifyDataSetChanged();
        }

        // Measuring with unspecified specs lets the marker size itself to the new rows before it
        // is drawn.
        this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        return symptomsList.size() > 1;
    }

    public class SymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int column = 2;
        private List<String> symptomList;
        private View view = null;
        private Context mContext;

        private final int ITEM_VIEW_RESOURCE = R.layout.chart_item_symptom;


        /**
         * Copies the given items into a new list; a null argument leaves symptomList null, which
         * getItemCount reports as 0.
         */
        public SymptomAdapter(Context context, List<String> symptomList) {
            this.mContext = context;
            if (symptomList != null) {
                if (this.symptomList == null) {
                    this.symptomList = new ArrayList<>();
                }
                this.symptomList.clear();
                this.symptomList.addAll(symptomList);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SymptomAdapterHolder(LayoutInflater.from(mContext).inflate(ITEM_VIEW_RESOURCE, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SymptomAdapterHolder) holder).setData(mContext, symptomList.get(position));
        }

        @Override
        public int getItemCount() {
            return symptomList == null ? 0 : symptomList.size();
        }

        public class SymptomAdapterHolder extends RecyclerView.ViewHolder {
            private ImageView ivSymptom;
            private TextView tvSymptom;

            SymptomAdapterHolder(View itemView) {
                super(itemView);
                ivSymptom = itemView.findViewById(R.id.iv_symptom);
                tvSymptom = itemView.findViewById(R.id.tv_symptom);
            }

            public void setData(Context context, String symptom) {
                // The acne icon and text are defaults, kept when the name can't be turned back
                // into a SymptomType or a lookup throws.
                int iconId = R.drawable.chart_symptoms_acne;
                String text = context.getString(taltedex.eh.com.shop2.R.string.util_daily_logs_symptoms_acne);
                try {

                    SymptomType symptomType = SymptomType.valueOf(symptom);
                    iconId = ChartIconUtils.getSymptomIconResource(context, symptomType);
                    text = DailyLogTypeMsgUtils.getSymptomMessage(mContext, symptomType);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("转换症状的类型异常：" + symptom + "--" + e.toString());
                }
                ivSymptom.setImageResource(iconId);
                tvSymptom.setText(text);
            }
        }
    }
}
