/*
 * Drives a card for editing two scored choices: the mucus type and the amount. The constructor
 * finds two FlexboxLayouts and a modified marker in the given root view. initViews then fills each
 * layout with a fixed list of options and keeps one choice at most per group. Each click sends
 * both current values to the callback.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.view.FlexboxBean;
import com.taltedex.taltedex.common.biz.view.FlexboxUtils;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.R;

public class ViewHolderCM {

    // widget
    ImageView ivModified;
    private FlexboxLayout flCM, flAmount;
    private View mRootView;
    private OnViewHolderCallback callback;
    private FlexboxUtils flexboxUtils = new FlexboxUtils();

    // data
    private int mCervicalAmount, mCMValue;

    public ViewHolderCM(View rootView) {
        this.mRootView = rootView;
        flCM = mRootView.findViewById(R.id.fl_cm);
        flAmount = (FlexboxLayout) mRootView.findViewById(R.id.fl_amount);
        ivModified = mRootView.findViewById(R.id.iv_modified);
    }

    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    public interface OnViewHolderCallback {
        void onValueModified(int cmValue, int cervicalAmount);
    }

    /**
     * Call this after the constructor, because it fills the layouts found there. It overwrites
     * both stored values, so a value that matches no option, such as 0, leaves that group with
     * nothing selected.
     */
    public void initViews(int cmValue, int cervicalAmount) {
        this.mCMValue = cmValue;
        this.mCervicalAmount = cervicalAmount;

        // use FlexboxLayout for cm
        final List<FlexboxBean> cmList = new ArrayList<>();
        cmList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_raw_egg_white,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_egg_white, 4));
        cmList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_sticky,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_sticky, 2));
        cmList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_creamy,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_creamy, 5));
        cmList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_watery,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_watery, 3));
        cmList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_dry,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_dry, 1));

        for (int i = 0; i < cmList.size(); i++) {
            final FlexboxBean fx = cmList.get(i);
            // Selects at the start the option whose code equals the incoming value. The codes are
            // not in list order: for example, a cmValue of 5 selects the third entry, creamy.
            fx.setSelect(fx.getValue() == cmValue);
            fx.setClick(v -> {
                // First clears every other option in the same group, so at most one stays
                // selected. The clicked option's own flag then decides whether its code or 0 is
                // stored.
                for (FlexboxBean fxs : cmList)
                    if (fxs != fx)
                        fxs.setSelect(false);
                mCMValue = fx.isSelect() ? fx.getValue() : 0;
                // The callback is read at click time, so a callback set after initViews still gets
                // events. The stored amount is sent unchanged with the new mucus value.
                if (callback != null)
                    callback.onValueModified(mCMValue, mCervicalAmount);
            });
        }
        flexboxUtils.initFlex(flCM, cmList);

        // use FlexboxLayout for cervical amount
        final List<FlexboxBean> amountList = new ArrayList<>();
        amountList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_light,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_light, 1));
        amountList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_medium,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_medium, 2));
        amountList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_heavy,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_heavy, 4));

        for (int i = 0; i < amountList.size(); i++) {
            final FlexboxBean fx = amountList.get(i);
            // Uses the same single-choice handling as the mucus group, with the codes 1, 2 and 4.
            // Each click reports the stored mucus value together with the new amount.
            fx.setSelect(fx.getValue() == cervicalAmount);
            fx.setClick(v -> {
                for (FlexboxBean fxs : amountList)
                    if (fxs != fx)
                        fxs.setSelect(false);
                mCervicalAmount = fx.isSelect() ? fx.getValue() : 0;
                if (callback != null)
                    callback.onValueModified(mCMValue, mCervicalAmount);
            });
        }
        flexboxUtils.initFlex(flAmount, amountList);
    }

    public void setIsModified(boolean isModified) {
        if (isModified)
            ivModified.setVisibility(View.VISIBLE);
        else
            ivModified.setVisibility(View.GONE);
    }
}
