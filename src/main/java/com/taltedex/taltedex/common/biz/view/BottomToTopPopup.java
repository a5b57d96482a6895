/*
 * Popup that shows an optional text bubble below an anchor view, choosing a right-aligned or
 * default layout. It scales in, does not take focus, closes on outside touches and dismisses
 * itself after three seconds.
 */
package com.taltedex.taltedex.common.biz.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.shop2.R;

public class BottomToTopPopup extends PopupWindow {

    private Context mContext;

    private LinearLayout llPop;

    private Animation myAnimation;

    public BottomToTopPopup(Context context) {
        // With null text, the layout's own text is left in place and the default layout is used.
        this(context, null , false);
    }

    public BottomToTopPopup(Context context, String text, boolean isRight) {
        super(context);
        mContext = context;
        myAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_sacle_show);
        initData(text, isRight);
    }

    private void initData(String text, boolean isRight) {
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no root, so its root layout params are ignored and the popup
        // size is set to wrap content here instead.
        View popContentView = inflater.inflate(isRight ? AppResources.layout.layout_pop_bottom_to_top_right:
                AppResources.layout.layout_pop_bottom_to_top,null);

        llPop = popContentView.findViewById(AppResources.id.ll_pop);

        this.setContentView(popContentView);
        //設置寬度
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //設置不獲取焦點
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        // Colour 0 gives a transparent background. Some platform versions need a background set
        // for outside touches to dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0);
        //設置PopupWindow的背景
        this.setBackgroundDrawable(dw);

        if (!TextUtils.isEmpty(text)) {
            TextView tv = popContentView.findViewById(AppResources.id.tv_text);
            tv.setText(text);
        }
    }

    /**
     * Does nothing if the layout has no ll_pop view.
     */
    public void showToBottom(View view) {
        if (llPop != null) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            llPop.measure(widthSpec, heightSpec);

            // Placed directly below the anchor, shifted 20 px to the right.
            showAsDropDown(view, 20, 0);
            Handler handler = new Handler(mContext.getMainLooper());
            // Each call posts its own dismissal on the main thread, 3000 ms later.
            handler.postDelayed(BottomToTopPopup.this::dismiss, 3000);
            llPop.startAnimation(myAnimation);
        }
    }
}
