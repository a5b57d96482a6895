/*
 * Builds a single-choice option row inside a FlexboxLayout for one daily-log field, either period
 * blood colour or blood texture, and reports the chosen value through OnViewHolderCallback. The
 * constructor finds the icon, title and flex container in the given root view. setPeriodBlood or
 * setPeriodTexture then fills the header, builds a fresh option list and hands it to
 * FlexboxUtils.initFlex. Each option carries a fixed integer value, and the incoming type
 * preselects the option whose value matches it. setCallback may be called before or after the
 * setters, because the click handlers read the field only when an option is tapped.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.view.FlexboxBean;
import com.taltedex.taltedex.common.biz.view.FlexboxUtils;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.R;

public class ViewHolderLogPeriodBlood {

    private ImageView ivIcon;
    private TextView tvTitle;
    /**
     * Shared by both setters; each call passes it a new list for the same layout and header views.
     */
    FlexboxUtils flexUtils;
    private FlexboxLayout logItemLayout;
    /**
     * May stay null; clicks then still update selection but report nothing.
     */
    private OnViewHolderCallback callback;

    public ViewHolderLogPeriodBlood(View rootView) {
        flexUtils = new FlexboxUtils();
        logItemLayout = rootView.findViewById(R.id.log_item);
        ivIcon = rootView.findViewById(R.id.iv_icon);
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    /**
     * type is a stored colour value from 1 to 7; any other value, such as 0, leaves every option
     * unselected.
     */
    public void setPeriodBlood(int type) {
        ivIcon.setImageResource(R.drawable.ic_dailylog_period_blood_color);
        tvTitle.setText(com.taltedex.taltedex.common.biz.R.string.common_period_blood_colors);

        List<FlexboxBean> flexboxBeanList = new ArrayList<>();
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_bright_red, R.drawable.ic_period_bright_red, 1));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_dark_red, R.drawable.ic_period_dark_red, 2));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_pink, R.drawable.ic_period_pink, 3));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_brown, R.drawable.ic_period_brown, 4));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_black, R.drawable.ic_period_black, 5));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_orange, R.drawable.ic_period_orange, 6));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_grey, R.drawable.ic_period_grey, 7));

        for (int i = 0; i < flexboxBeanList.size(); i++) {
            FlexboxBean flexboxBean = flexboxBeanList.get(i);
            // At most one option starts selected; for example, type 3 selects only the pink
            // option.
            flexboxBean.setSelect(flexboxBean.getValue() == type);
            // Clearing every other option keeps at most one selected after a tap.
            flexboxBean.setClick(view -> {
                for (FlexboxBean item : flexboxBeanList) {
                    if (item != flexboxBean) {
                        item.setSelect(false);
                    }
                }
                // The clicked option's own selection state, as it stands when this runs, decides
                // the report: its value when selected, otherwise 0, meaning nothing is chosen.
                int valueType = 0;
                if (flexboxBean.isSelect()) {
                    valueType = flexboxBean.getValue();
                }

                if (callback != null) {
                    callback.onValueModified(valueType);
                }
            });
        }
        // Runs only after every option has its selection and click handler set, so the layout is
        // built from the finished list.
        flexUtils.initFlex(logItemLayout, flexboxBeanList);
    }

    /**
     * Same scheme as setPeriodBlood, with texture values 1 to 6; calling either setter replaces
     * the header and options of the same row.
     */
    public void setPeriodTexture(int type) {
        ivIcon.setImageResource(R.drawable.ic_dailylog_period_blood_texture);
        tvTitle.setText(com.taltedex.taltedex.common.biz.R.string.common_texture);

        List<FlexboxBean> flexboxBeanList = new ArrayList<>();
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_thin, R.drawable.ic_texture_thin, 1));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_thick, R.drawable.ic_texture_thick, 2));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_some_clots, R.drawable.ic_texture_some_clots, 3));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_many_clots, R.drawable.ic_texture_some_clots, 4));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_large_clots, R.drawable.ic_texture_large_clots, 5));
        flexboxBeanList.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_jelly_like, R.drawable.ic_texture_jelly_like, 6));

        for (int i = 0; i < flexboxBeanList.size(); i++) {
            FlexboxBean flexboxBean = flexboxBeanList.get(i);
            flexboxBean.setSelect(flexboxBean.getValue() == type);
            flexboxBean.setClick(view -> {
                for (FlexboxBean item : flexboxBeanList) {
                    if (item != flexboxBean) {
                        item.setSelect(false);
                    }
                }
                int valueType = 0;
                if (flexboxBean.isSelect()) {
                    valueType = flexboxBean.getValue();
                }

                if (callback != null) {
                    callback.onValueModified(valueType);
                }
            });
        }
        flexUtils.initFlex(logItemLayout,flexboxBeanList);
    }

    public interface OnViewHolderCallback {
        /**
         * value is an option value from the list last built, or 0 when the tapped option is not
         * selected.
         */
        void onValueModified(int value);
    }
}
