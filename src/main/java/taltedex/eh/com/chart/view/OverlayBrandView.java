/*
 * Builds a legend row of colored line swatches and their names for overlaid chart series, grouped
 * by series type. initView inflates the layout once and caches two row containers, and drawLayout
 * clears both rows and fills them again from a list of groups. A first pass counts all entries
 * across non-empty groups, and that total decides whether text headers and type-3 entries go to
 * the second row. Each group gets a header chosen by its type (a brand text or image for types 1
 * and 2 through addBrandView, a bold label for 3, a label for 4), followed by one swatch and one
 * name per entry.
 */
package taltedex.eh.com.chart.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import taltedex.eh.com.chart.model.entity.OverlayLineColorEntity;
import taltedex.eh.com.shop2.R;

public class OverlayBrandView extends LinearLayout {
    /**
     * Threshold for the total entry count of all groups; at 10 or more, the text brand header, the
     * type-3 header and the type-3 entries are placed in layoutSecond instead of layout_2.
     */
    private static final int MAX_LENGTH = 10;
    /**
     * Set only by initView; drawLayout returns early while it is null.
     */
    private Context mContext;
    /**
     * layout_2 receives most views; layoutSecond only receives the overflow views chosen by the
     * MAX_LENGTH check. Both stay null if inflation fails.
     */
    private LinearLayout layout_2, layoutSecond;

    public OverlayBrandView(Context context) {
        super(context);
        initView(context);
    }

    public OverlayBrandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OverlayBrandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this view as the parent, so findViewById resolves children of the inflated
     * layout. Any exception is printed and swallowed, leaving the fields null so that drawLayout
     * does nothing.
     */
    private void initView(Context context) {
        try {
            mContext = context;

            LayoutInflater.from(context).inflate(taltedex.eh.com.chart.R.layout.chart_layout_overlay_brand, this);
            layout_2 = findViewById(taltedex.eh.com.chart.R.id.ll_layout);
            layoutSecond = (LinearLayout) findViewById(taltedex.eh.com.chart.R.id.ll_second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each inner list is one group, and the type of its first entry picks the header for the whole
     * group. A null or empty outer list returns before the rows are cleared, so the legend already
     * shown stays on screen.
     */
    public void drawLayout(List<List<OverlayLineColorEntity>> listColorEntity) {
        if (mContext == null || layout_2 == null || layoutSecond == null) {
            return;
        }

        if (listColorEntity == null || listColorEntity.size() == 0) {
            return;
        }

        // Read once per draw and passed to addBrandView to choose between a text header and an
        // image header.
        boolean lhShowText = MergeOthersTestUtils.INSTANCE.lhShowText();

        // Both rows are cleared before any view is added, so repeated calls do not accumulate
        // legend items.
        if (layout_2.getChildCount() > 0) {
            layout_2.removeAllViews();
        }

        if (layoutSecond.getChildCount() > 0) {
            layoutSecond.removeAllViews();
        }

        // Null and empty groups are skipped. For example, groups of sizes 3, 5 and 2 give size 10,
        // which reaches MAX_LENGTH and sends overflow views to the second row.
        int size = 0;
        for (int i = 0; i < listColorEntity.size(); i++) {
            List<OverlayLineColorEntity> itemList = listColorEntity.get(i);
            if (itemList == null || itemList.size() <= 0) {
                continue;
            }

            size += itemList.size();
        }

        for (int i = 0; i < listColorEntity.size(); i++) {
            List<OverlayLineColorEntity> itemList = listColorEntity.get(i);
            if (itemList == null || itemList.size() <= 0) {
                continue;
            }
            // Only the first entry's type is read. A group whose type is not 1 to 4 gets no
            // header, but its entries are still drawn below.
            int type = itemList.get(0).getType();
            if (type == 1 || type == 2) {
                addBrandView(type, lhShowText, size);

            } else if (type == 3) {
                TextView tvBand = new TextView(mContext);
                tvBand.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.util_10_sp));
                tvBand.setTextColor(mContext.getResources().getColor(taltedex.eh.com.chart.R.color.chart_line_ratio));
                tvBand.setText(mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_others));
                tvBand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (size >= MAX_LENGTH) {
                    layoutSecond.addView(tvBand);

                    // getLayoutParams is read after addView because the parent LinearLayout
                    // supplies its own LayoutParams at that point, which makes the cast and the
                    // gravity setting possible.
                    LayoutParams lp = (LayoutParams) tvBand.getLayoutParams();
                    lp.gravity = Gravity.CENTER;
                    lp.setMarginStart((int) mContext.getResources().getDimension(R.dimen.util_20_dp));
                    lp.setMarginEnd((int) mContext.getResources().getDimension(R.dimen.util_12_dp));
                    tvBand.setLayoutParams(lp);
                } else {
                    layout_2.addView(tvBand);

                    LayoutParams lp = (LayoutParams) tvBand.getLayoutParams();
                    lp.gravity = Gravity.CENTER;
                    lp.setMarginStart((int) mContext.getResources().getDimension(R.dimen.util_20_dp));
                    lp.setMarginEnd((int) mContext.getResources().getDimension(R.dimen.util_12_dp));
                    tvBand.setLayoutParams(lp);
                }
            } else if (type == 4) {
                // The type-4 header always goes to layout_2 and gets only a start margin, larger
                // than the other headers' margin.
                TextView tvBbt = new TextView(mContext);
                tvBbt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.util_10_sp));
                tvBbt.setTextColor(mContext.getResources().getColor(R.color.util_trans));
                tvBbt.setText(mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_bbt));
                layout_2.addView(tvBbt);

                LayoutParams lp = (LayoutParams) tvBbt.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                lp.setMarginStart((int) mContext.getResources().getDimension(R.dimen.util_30_dp));
                tvBbt.setLayoutParams(lp);
            }

            // Each entry becomes a pair of views: a colored bar 12dp wide and 3dp high, then its
            // name. Only type-3 groups move their entries to layoutSecond when size reaches the
            // threshold.
            for (int m = 0; m < itemList.size(); m++) {
                OverlayLineColorEntity entity = itemList.get(m);
                TextView tv = new TextView(mContext);
                tv.setBackgroundColor(entity.getColor());
                if (size >= MAX_LENGTH && type == 3) {
                    layoutSecond.addView(tv);
                } else {
                    layout_2.addView(tv);
                }

                LayoutParams lp = (LayoutParams) tv.getLayoutParams();
                lp.width = (int) mContext.getResources().getDimension(R.dimen.util_12_dp);
                lp.height = (int) mContext.getResources().getDimension(R.dimen.util_3_dp);
                lp.gravity = Gravity.CENTER;
                tv.setLayoutParams(lp);

                TextView tvName = new TextView(mContext);
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.util_8_sp));
                tvName.setTextColor(mContext.getResources().getColor(R.color.util_gray_383838));
                tvName.setText(entity.getLineName());

                if (size >= MAX_LENGTH && type == 3) {
                    layoutSecond.addView(tvName);
                } else {
                    layout_2.addView(tvName);
                }

                LayoutParams lpName = (LayoutParams) tvName.getLayoutParams();
                // The end margin separates this name from the next swatch or header in the same
                // row.
                lpName.setMarginStart((int) mContext.getResources().getDimension(R.dimen.util_5_dp));
                lpName.setMarginEnd((int) mContext.getResources().getDimension(R.dimen.util_12_dp));
                lpName.gravity = Gravity.CENTER;
                tvName.setLayoutParams(lpName);
            }

        }
    }

    /**
     * When showText is true, a bold text label for type 1 or 2 is placed in the row chosen by
     * size, like the type-3 header. Otherwise a fixed 49dp by 17dp image is added to layout_2.
     * drawLayout calls this only for types 1 and 2.
     */
    private void addBrandView(int type, boolean showText, int size) {
        if (showText) {
            TextView tvBrand = new TextView(mContext);
            tvBrand.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.util_10_sp));
            tvBrand.setTextColor(mContext.getResources().getColor(taltedex.eh.com.chart.R.color.chart_y_bottom_text));
            tvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (type == 1) {
                tvBrand.setText(com.taltedex.taltedex.common.biz.R.string.chart_quant_lh_level);
            } else if (type == 2) {
                tvBrand.setText(com.taltedex.taltedex.common.biz.R.string.common_lh);
            }
            if (size >= MAX_LENGTH) {
                layoutSecond.addView(tvBrand);
            } else {
                layout_2.addView(tvBrand);
            }

            LayoutParams lpBrand = (LayoutParams) tvBrand.getLayoutParams();
            lpBrand.gravity = Gravity.CENTER;
            lpBrand.setMarginStart((int) mContext.getResources().getDimension(R.dimen.util_20_dp));
            lpBrand.setMarginEnd((int) mContext.getResources().getDimension(R.dimen.util_12_dp));
            tvBrand.setLayoutParams(lpBrand);
        } else {
            ImageView ivBrand = new ImageView(mContext);
            if (type == 1) {
                ivBrand.setImageResource(taltedex.eh.com.chart.R.drawable.chart_overlay_logo_taltedex);
            } else if (type == 2) {
                ivBrand.setImageResource(taltedex.eh.com.chart.R.drawable.chart_overlay_logo_easyhome_blue);
            }
            layout_2.addView(ivBrand);

            LayoutParams lpBrand = (LayoutParams) ivBrand.getLayoutParams();
            lpBrand.width = (int) mContext.getResources().getDimension(R.dimen.util_49_dp);
            lpBrand.height = (int) mContext.getResources().getDimension(R.dimen.util_17_dp);
            lpBrand.gravity = Gravity.CENTER;
            lpBrand.setMarginStart((int) mContext.getResources().getDimension(R.dimen.util_20_dp));
            lpBrand.setMarginEnd((int) mContext.getResources().getDimension(R.dimen.util_12_dp));
            ivBrand.setLayoutParams(lpBrand);
        }
    }
}
