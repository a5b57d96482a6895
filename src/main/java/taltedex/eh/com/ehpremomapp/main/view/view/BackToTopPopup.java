/*
 * Shows a small non-focusable text bubble above an anchor view, plays a scale-in animation on it,
 * and dismisses it after three seconds. The constructor loads the animation once, inflates one of
 * two layouts chosen by the orientation flag, and fills in the text. showToTop then measures the
 * bubble so it can lift it above the anchor by its own height plus the caller's height.
 */
package taltedex.eh.com.ehpremomapp.main.view.view;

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

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.shop2.R;

public class BackToTopPopup extends PopupWindow {
    private Animation myAnimation;

    private Context mContext;
    private LinearLayout llPop;

    public BackToTopPopup(Context context) {
        this(context, null, false);
    }

    public BackToTopPopup(Context context, String content, boolean isLeftOrientation) {
        super(context);
        mContext = context;
        // Loaded once and reused by every showToTop call.
        myAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_sacle_show);
        initData(content, isLeftOrientation);
    }

    private void initData(String content, boolean isLeftOrientation) {
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(isLeftOrientation ? AppResources.layout.pop_back_to_top_right : AppResources.layout.pop_back_to_top, null);
        llPop = view.findViewById(AppResources.id.ll_pop);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so key and touch input outside the bubble still reach the window below,
        // and a touch outside dismisses the popup.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Null or empty content keeps whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(AppResources.id.tv_text)).setText(content);
        }
    }

    /**
     * popHeight is extra height, in pixels, that the bubble must clear above the anchor. If llPop
     * was not found in the layout, nothing is shown.
     */
    public void showToTop(View toAnchor, int popHeight) {
        if (llPop != null) {
            // Measuring with UNSPECIFIED specs gives a real getMeasuredHeight before the popup has
            // been laid out on screen.
            llPop.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The negative y offset moves the bubble up from the anchor's bottom edge. For
            // example, popHeight 100 and a measured height 60 give yoff = -(100 + 60 - 5) = -155,
            // with x shifted 20 px right.
            showAsDropDown(toAnchor, 20, (popHeight + llPop.getMeasuredHeight() - 5) * -1);

            // The dismiss runs on the main looper 3000 ms later. Every call posts its own dismiss,
            // so a second show inside that window is closed by the first timer.
            new Handler(mContext.getMainLooper()).postDelayed(this::dismiss, 3000);

            llPop.startAnimation(myAnimation);

        }
    }
}
