/*
 * Empty-state marker shown where the chart has no point, which can be tapped. createRect stores
 * the screen rectangle the marker covers for a touch point, using the same offsets as getOffset.
 * inTouch later calls back when a touch lands inside that rectangle. createRect must run first;
 * until then, inTouch ignores every touch.
 */
package taltedex.eh.com.chart.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

import taltedex.eh.com.chart.R;

/**
 *  没有点的MarkerView空页面
 *
 */

@SuppressLint("ViewConstructor")
public class EHNoDataMarkerView extends MarkerView {
    private Context mContext;
    private View view;
    private Rect rect;

    public EHNoDataMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        view =  findViewById(R.id.ll_no_data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public MPPointF getOffset() {
        return new MPPointF(mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_5_dp),
                -mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_11_dp));

    }

    /**
     * 在 touch 位置添加监听
     */
    public void createRect(float x,float y){
        // Right and bottom add the view's measured size, which is 0 until the view has been
        // measured; an empty rectangle contains no point.
        rect = new Rect(
                (int) (x+ mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_5_dp)),
                (int) (y-mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_11_dp)),
                (int) (x+ mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_5_dp) + view.getMeasuredWidth()),
                (int) (y-mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_11_dp) + view.getMeasuredHeight()));
    }

    public interface OnClick{
        void onClickListener();
    }

    /**
     * 点击区域判断
     */
    public void inTouch(int x, int y, OnClick onClick){
        if (rect!=null && rect.contains(x,y)){
            onClick.onClickListener();
        }
    }

}
