/*
 * A transparent, non-focusable popup built from a fixed layout. It is shown under an anchor view,
 * plays a scale animation on its inner container and dismisses itself after three seconds. The
 * constructor loads the animation and sets up the content, so showToBottom can be called right
 * away.
 */
package com.taltedex.taltedex.common.biz.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.shop2.R;

public class BottomPopupWindow extends PopupWindow {

    private Context mContext;
    private Animation myAnimation;
    private LinearLayout llPop;

    public BottomPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        myAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_sacle_show);
        initData();
    }


    private void initData() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = layoutInflater.inflate(AppResources.layout.util_buttom_pop, null);
        // llPop is the container that gets measured and animated, and showToBottom does nothing
        // while it is null.
        llPop =  pop.findViewById(AppResources.id.ll_pop);

        setContentView(pop);// 设置要显示的view
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹窗的宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //设置弹窗的高度
        setFocusable(false);//不获取焦点
        setOutsideTouchable(true);//设置弹窗外可点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置弹窗的背景

    }

    public void showToBottom(View parent) {
        if (llPop != null) {
            // The content is not attached yet. UNSPECIFIED lets it report its natural width for
            // the offset below.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            llPop.measure(widthMeasureSpec, widthMeasureSpec);
            int measuredWidth = llPop.getMeasuredWidth();
            // Shifts the popup left by half the content's natural width; for example, a 240 px
            // wide container gives an x offset of -120 from the anchor.
            showAsDropDown(parent, -measuredWidth / 2, 0);
            //显示PopupWindow
            showAsDropDown(parent);
            //延时3秒，隐藏
            new Handler(mContext.getMainLooper()).postDelayed(this::dismiss, 3000);
            llPop.startAnimation(myAnimation);
        }
    }
}
