/*
 * Builds a single-choice grid of blood-texture options inside log_item. The constructor finds the
 * icon, title and container, then fills six labels from string resources. It lays them out two per
 * horizontal row as selectable TextViews with ids 1 to 6. A tap goes through check, which selects
 * that label and reports its id and text to the callback, or deselects it and reports 0 when it
 * was already the chosen one. setData restores a stored choice without calling the callback, and
 * lastCheckedId is the state both paths share.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.R;

public class ViewHolderLogPeriodTexture {
    /**
     * Options per row; initLogItem starts a new row whenever the index is a multiple of this.
     */
    private final int itemCount = 2;

    private OnViewHolderCallback callback;
    private List<String> itemName;

    LinearLayout logItem;
    ImageView ivIcon;
    TextView tvTitle;

    private List<TextView> checkBoxList;

    /**
     * Id of the chosen option: -1 before any choice, 0 after a tap clears it; check compares it
     * with the tapped id to decide whether to toggle off.
     */
    private int lastCheckedId = -1;

    public ViewHolderLogPeriodTexture(View mRootView) {
        logItem = mRootView.findViewById(R.id.log_item);
        ivIcon = mRootView.findViewById(R.id.iv_icon);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        // Runs last because it writes to ivIcon and tvTitle, which must already be found.
        initItemNameList(mRootView.getContext());
    }

    /**
     * Trace: with lastCheckedId 3, tapping id 3 reports (0, text), sets lastCheckedId to 0 and
     * leaves the label unselected; tapping id 5 next reports (5, text) and sets lastCheckedId to
     * 5.
     */
    private void check(int checkedId) {
        for (TextView cb : checkBoxList) {
            // Deselects every label except the tapped one, which keeps the choice exclusive.
            cb.setSelected(cb.getId() == checkedId);
            if (cb.getId() == checkedId) {
                // True only when the tapped option is already the current choice, so this tap
                // clears it.
                boolean isSelect = (lastCheckedId > 0) && (lastCheckedId == checkedId);
                if (callback != null) {
                    callback.onValueModified(isSelect ? 0 : checkedId, cb.getText().toString());
                }
                lastCheckedId = isSelect ? 0 : checkedId;
                // Overrides the selection set above, so a repeat tap leaves the label unselected.
                cb.setSelected(!isSelect);
            }
        }
    }

    private void initItemNameList(final Context context) {
        ivIcon.setImageResource(R.drawable.ic_dailylog_period_blood_texture);
        tvTitle.setText(context.getResources().getString(R.string.common_texture));

        // List order fixes the ids: the first name gets id 1 and the sixth gets id 6.
        itemName = new ArrayList<>();
        itemName.add(context.getResources().getString(R.string.common_thin));
        itemName.add(context.getResources().getString(R.string.common_thick));
        itemName.add(context.getResources().getString(R.string.common_some_clots));
        itemName.add(context.getResources().getString(R.string.common_many_clots));
        itemName.add(context.getResources().getString(R.string.common_large_clots));
        itemName.add(context.getResources().getString(R.string.common_jelly_like));

        // Must run after itemName is filled, because the grid is sized from it.
        initLogItem(context);
    }

    private void initLogItem(final Context context) {
        checkBoxList = new ArrayList<>();

        int height = context.getResources().getDimensionPixelSize(R.dimen.util_35_dp);
        int margin_vertical = context.getResources().getDimensionPixelSize(R.dimen.util_12_dp);
        int margin_horizontal = context.getResources().getDimensionPixelSize(R.dimen.util_25_dp);

        LinearLayout lay = null;

        // Trace with six names: rows start at indexes 0, 2 and 4. Only the first row has no top
        // margin. Each row is added to logItem when the next one starts, and the last row is added
        // after index 5. With no names nothing is added.
        for (int index = 0; index < itemName.size(); index++) {
            // new a linear layout
            if (index % itemCount == 0) {
                if (lay != null) {
                    logItem.addView(lay);
                }

                lay = new LinearLayout(context);
                lay.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layParam.topMargin = (index == 0) ? 0 : margin_vertical;
                lay.setLayoutParams(layParam);
            }

            TextView checkBoxText = new TextView(context);
            // Width 0 with weight 1 splits each row equally between its labels.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, height, 1);
            param.gravity = Gravity.CENTER;
            // Only the first label of each pair gets a right margin; indexes 1, 3 and 5 end a row
            // and get 0.
            param.rightMargin = ((index + 1) % itemCount) == 0 ? 0 : margin_horizontal;
            checkBoxText.setLayoutParams(param);
            // Ids run from 1, leaving 0 free to mean "no choice" in the callback and in setData.
            checkBoxText.setId(index + 1);
            checkBoxText.setText(itemName.get(index));
            checkBoxText.setBackgroundResource(R.drawable.util_selector_bg_and_stoke);
            checkBoxText.setGravity(Gravity.CENTER);
            checkBoxText.setTextColor(AppCompatResources.getColorStateList(context, R.color.util_font_color_selector));
            checkBoxText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // An empty name still takes its slot in the row but is hidden and gets no click
            // listener.
            if (TextUtils.isEmpty(itemName.get(index))) {
                checkBoxText.setVisibility(View.INVISIBLE);
            } else {
                checkBoxText.setOnClickListener(view -> {
                    check(view.getId());
                });
            }
            lay.addView(checkBoxText);
            checkBoxList.add(checkBoxText);

            // Adds the final row, which no later row start would add; this also covers a last row
            // holding a single label.
            if (index == itemName.size() - 1) {
                logItem.addView(lay);
            }
        }
    }

    /**
     * The callback may stay null; check then only updates the selection.
     */
    public void setCallback(OnViewHolderCallback _callback) {
        this.callback = _callback;
    }

    /**
     * Selects the option whose id equals flag; 0 or any value outside 1..6 clears every option.
     * lastCheckedId becomes flag, so a later tap on that option clears it.
     */
    public void setData(int flag) {
        boolean isSelect;
        lastCheckedId = flag;
        for (TextView cb : checkBoxList) {
            isSelect = cb.getId() == flag;
            cb.setSelected(isSelect);
        }
    }

    /**
     * flag is the chosen option's id from 1 to 6, or 0 when the choice was cleared; content is
     * that label's text.
     */
    public interface OnViewHolderCallback {
        void onValueModified(int flag, String content);
    }
}
