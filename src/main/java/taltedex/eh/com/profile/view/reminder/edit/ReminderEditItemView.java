/*
 * Row view for editing a reminder: once inflated it binds three child text views, and a click
 * anywhere on the row runs a caller-supplied action. setTimeText switches between showing the time
 * text and showing tv_select. setEnabled passes the enabled state down to both of those views and
 * to tv_select's parent. All setters other than setOnSelectAction use views bound in
 * onFinishInflate, so they only work after inflation has finished.
 */
package taltedex.eh.com.profile.view.reminder.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.R;

public class ReminderEditItemView extends LinearLayout {

    private TextView tvItemName;
    private TextView tvTimeText;
    private TextView tvSelect;

    private Runnable onSelectAction;

    public ReminderEditItemView(Context context) {
        super(context);
    }

    public ReminderEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReminderEditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvItemName = findViewById(R.id.tv_item_name);
        tvTimeText = findViewById(R.id.tv_time_text);
        tvSelect   = findViewById(R.id.tv_select);

        // The lambda reads the field at click time, so setOnSelectAction must be called before the
        // first click, and later calls replace the action.
        setOnClickListener(v -> onSelectAction.run());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The child fields are null until onFinishInflate has run, so this override needs a view
        // inflated from layout.
        tvTimeText.setEnabled(enabled);
        tvSelect.setEnabled(enabled);
        ((View)tvSelect.getParent()).setEnabled(enabled);
    }

    public void setItemName(String itemName) {
        tvItemName.setText(itemName);
    }

    public void setOnSelectAction(Runnable onSelectAction) {
        this.onSelectAction = onSelectAction;
    }

    public void setTimeText(String timeText) {
        tvTimeText.setText(timeText);

        // Only null shows tv_select. Any non-null string, even an empty one, shows the time view
        // and hides tv_select.
        if (timeText == null) {
            tvTimeText.setVisibility(GONE);
            tvSelect.setVisibility(VISIBLE);
        } else {
            tvTimeText.setVisibility(VISIBLE);
            tvSelect.setVisibility(GONE);
        }
    }
}
