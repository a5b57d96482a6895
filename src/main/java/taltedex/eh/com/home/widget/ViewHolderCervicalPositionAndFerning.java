/*
 * Drives a card with three single-choice rows for cervical position, openness and texture, each
 * held in its own FlexboxLayout. The constructor finds the layouts and a modified marker in the
 * given view. initViews stores the three values, builds the option lists and hands them to
 * FlexboxUtils. After that, each click updates only its own row's field but sends all three values
 * to the callback.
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

public class ViewHolderCervicalPositionAndFerning {

    private View mRootView;
    private FlexboxUtils flexboxUtils = new FlexboxUtils();
    private ImageView ivModified;
    private OnViewHolderCallback callback;
    private FlexboxLayout flHeight, flOpenness, flTexture;

    /**
     * The current code for each row, where 0 means nothing is chosen. They are shared by all three
     * click handlers, so each callback call carries the latest state of the other two rows.
     */
    private int mCervicalPosition, mCervicalOpenness, mCervicalTexture;

    public ViewHolderCervicalPositionAndFerning(View view) {
        this.mRootView = view;
        ivModified = mRootView.findViewById(R.id.iv_modified);
        flHeight = mRootView.findViewById(R.id.fl_height);
        flOpenness = (FlexboxLayout) mRootView.findViewById(R.id.fl_openness);
        flTexture = (FlexboxLayout) mRootView.findViewById(R.id.fl_texture);
    }

    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    public interface OnViewHolderCallback {
        void onValueModified(int cp, int co, int ct);
    }

    /**
     * Call this after the constructor, because it fills the layouts found there. Each call builds
     * new lists, and the click handlers capture those lists, so a value that matches no option,
     * such as 0, leaves that row empty.
     */
    public void initViews(int cp, int co, int ct) {
        this.mCervicalPosition = cp;
        this.mCervicalOpenness = co;
        this.mCervicalTexture = ct;

        // use FlexboxLayout
        final List<FlexboxBean> listPosition = new ArrayList<>();
        // Position codes rise from 1 to 4 in list order. For example, a cp of 2 selects the middle
        // option at the start, and a cp of 3 selects nothing.
        listPosition.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_low, R.drawable.ic_cp_low, 1));
        listPosition.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_middle, R.drawable.ic_cp_middle, 2));
        listPosition.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_high, R.drawable.ic_cp_high, 4));
        for (int i = 0; i < listPosition.size(); i++) {
            final FlexboxBean fx = listPosition.get(i);
            fx.setSelect(fx.getValue() == mCervicalPosition);
            fx.setClick(v -> {
                for (FlexboxBean fxs : listPosition)
                    if (fxs != fx)
                        fxs.setSelect(false);
                // After the other options in the row are cleared, the clicked option's own flag
                // decides the result. If it reads as selected its code is stored, otherwise 0, so
                // the row never holds two codes.
                mCervicalPosition = fx.isSelect() ? fx.getValue() : 0;
                // The callback is looked up at click time, so it may be set before or after
                // initViews. The argument order is always position, openness, texture.
                if (callback != null)
                    callback.onValueModified(mCervicalPosition, mCervicalOpenness, mCervicalTexture);
            });
        }
        flexboxUtils.initFlex(flHeight, listPosition);

        // use FlexboxLayout
        final List<FlexboxBean> listOpeness = new ArrayList<>();
        // Openness is listed from 4 down to 1, so the highest code comes first. The texture row
        // uses the same order, the reverse of the position row.
        listOpeness.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_closed, R.drawable.ic_cp_close, 4));
        listOpeness.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_slightly_open,
                R.drawable.ic_cp_slightly_open, 2));
        listOpeness.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_open, R.drawable.ic_cp_open, 1));
        for (int i = 0; i < listOpeness.size(); i++) {
            final FlexboxBean fx = listOpeness.get(i);
            fx.setSelect(fx.getValue() == mCervicalOpenness);
            fx.setClick(v -> {
                for (FlexboxBean fxs : listOpeness)
                    if (fxs != fx)
                        fxs.setSelect(false);
                mCervicalOpenness = fx.isSelect() ? fx.getValue() : 0;
                if (callback != null)
                    callback.onValueModified(mCervicalPosition, mCervicalOpenness, mCervicalTexture);
            });
        }
        flexboxUtils.initFlex(flOpenness, listOpeness);

        // use FlexboxLayout
        final List<FlexboxBean> listTexture = new ArrayList<>();
        listTexture.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_soft, R.drawable.ic_cp_soft, 4));
        listTexture.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_medium, R.drawable.ic_cp_midium, 2));
        listTexture.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_firm, R.drawable.ic_cp_firm, 1));
        for (int i = 0; i < listTexture.size(); i++) {
            final FlexboxBean fx = listTexture.get(i);
            fx.setSelect(fx.getValue() == mCervicalTexture);
            fx.setClick(v -> {
                for (FlexboxBean fxs : listTexture)
                    if (fxs != fx)
                        fxs.setSelect(false);
                mCervicalTexture = fx.isSelect() ? fx.getValue() : 0;
                if (callback != null)
                    callback.onValueModified(mCervicalPosition, mCervicalOpenness, mCervicalTexture);
            });
        }
        flexboxUtils.initFlex(flTexture, listTexture);
    }

    public void setIsModified(boolean isModified) {
        if (isModified)
            ivModified.setVisibility(View.VISIBLE);
        else
            ivModified.setVisibility(View.GONE);
    }
}
