/*
 * A non-focusable popup that shows one line of text, closes on outside touches, and is placed up
 * and to the left of an anchor view. The layout is inflated once in the constructor, setDetailText
 * changes the text, and showToTop measures the layout to work out its offset.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import taltedex.eh.com.pregnancy_plan.R;

public class TopPopupWindow extends PopupWindow{
    private Context mContext;
    private TextView bDetail;
    private LinearLayout topPopupLy;

    public TopPopupWindow(Context context) {
        super(context);
        mContext = context;
        initPopWindow();
    }

    private void initPopWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cycle_previoud_popupwindow,null);
                bDetail = view.findViewById(R.id.cycle_previoud_top_popup_text);
                 topPopupLy = view.findViewById(R.id.lay_popup);

        setOutsideTouchable(true);
        // Not focusable, so the window below keeps input focus while the popup is shown.
        setFocusable(false);

        setContentView(view);

        // A transparent background means only the inflated layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setDetailText(String text){
        bDetail.setText(text);
    }
    public void showToTop(View anchor){
        if(anchor!=null){
            // The content has not been laid out yet, so it is measured with UNSPECIFIED to get its
            // natural width and height.
            int width = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            topPopupLy.measure(width,height);
            int h = topPopupLy.getMeasuredHeight();
            System.out.println("***************************" + topPopupLy.getMeasuredWidth());
            // Offsets are in pixels from the anchor's bottom-left corner. For example, width 300
            // and height 100 give x = -300 + 80 = -220 and y = -200 + 120 = -80.
            showAsDropDown(anchor, - topPopupLy.getMeasuredWidth() +80, - h*2 +120);
        }
    }
}
