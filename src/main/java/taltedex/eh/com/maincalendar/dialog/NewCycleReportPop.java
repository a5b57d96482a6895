/*
 * Shows a small popup with optional text, placed above an anchor view with its right edge lined up
 * with the anchor's. The constructor inflates the layout, sets up the window and keeps the inner
 * container. showToTop later measures that container to work out the offsets.
 */
package taltedex.eh.com.maincalendar.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import taltedex.eh.com.maincalendar.R;

public class NewCycleReportPop extends PopupWindow {

    private Context mContext;
    private Animation myAnimation;
    private LinearLayout llPop;

    public NewCycleReportPop(Context context) {
        // With null text, the layout's own text in tv_text stays as it is.
        this(context, null);
    }

    public NewCycleReportPop(Context context, String text) {
        super(context);

        this.mContext = context;

        initData(text);
    }

    private void initData(String text) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_cycle_report_tip, null);
        llPop = view.findViewById(R.id.ll_pop);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup never takes focus, and a touch outside it is allowed to dismiss it.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        if(!TextUtils.isEmpty(text)){
            TextView textView= view.findViewById(R.id.tv_text);
            textView.setText(text);
        }
    }

    public void showToTop(View v){
        // Any runtime failure while measuring or showing is printed and swallowed, so the popup
        // simply doesn't appear.
        try {
            if(llPop != null){
                // The popup is not laid out yet, so it is measured with unspecified specs to learn
                // its natural size.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                llPop.measure(widthSpec, heightSpec);
                // The y offset lifts the popup from the anchor's bottom by the anchor height plus
                // the popup height, less 20. For example, with an anchor 40 tall and a popup 100
                // tall the offset is -120. The popup then ends 20 px below the anchor's top,
                // overlapping it slightly.
                int height = llPop.getMeasuredHeight();

                // 以下拉的方式显示，并且可以设置显示的位置
                showAsDropDown(v, -llPop.getMeasuredWidth() + v.getMeasuredWidth(), -(v.getHeight() + height - 20));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
