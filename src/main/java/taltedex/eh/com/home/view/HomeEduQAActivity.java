/*
 * Shows a help page with two question rows; tapping a row shows or hides its answer. Each row has
 * a boolean flag that sets the answer's visibility and swaps its open/close icon. Both answers
 * start shown. startActivity is a plain launcher that needs no extras.
 */
package taltedex.eh.com.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

/**
 * Handles its own row clicks, telling the two rows apart by view id in onClick.
 */
public class HomeEduQAActivity extends TopBarBaseActivity implements View.OnClickListener {

    private RelativeLayout rl_q1, rl_q2;
    private ImageView ivOpenQ1, ivOpenQ2;
    private TextView tvA1, tvA2;

    /**
     * Start as true to match answers shown on open; the first tap on a row hides its answer.
     */
    private boolean isA1Show = true;
    private boolean isA2Show = true;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HomeEduQAActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.home_activity_edu_qa;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(AppResources.string.home_dialog_edu_header));
        setTitleSize(22);

        setToolbarColor(androidx.core.content.ContextCompat.getColor(HomeEduQAActivity.this, AppResources.color.home_colorPrimary));
        // Back closes the page through AnimationUtils.finish rather than a plain finish().
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(HomeEduQAActivity.this);
            }
        });
        rl_q1 = findViewById(AppResources.id.rl_q1);
        rl_q2 = findViewById(AppResources.id.rl_q2);

        rl_q1.setOnClickListener(this);
        rl_q2.setOnClickListener(this);

        ivOpenQ1 = findViewById(AppResources.id.iv_open_q1);
        ivOpenQ2 = findViewById(AppResources.id.iv_open_q2);
        tvA1 = findViewById(AppResources.id.tv_a1);
        tvA2 = findViewById(AppResources.id.tv_a2);
    }

    /**
     * Each branch inverts its flag first, then sets the icon and answer visibility from the new
     * value, so the icon and the answer always agree. For example, the first tap on row 1 sets
     * isA1Show to false, shows the close icon and sets tvA1 to GONE.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.rl_q1) {
            isA1Show = !isA1Show;
            if (!isA1Show) {
                ivOpenQ1.setImageResource(taltedex.eh.com.pregnancy_plan.R.drawable.ic_guarantee_close);
            } else {
                ivOpenQ1.setImageResource(taltedex.eh.com.pregnancy_plan.R.drawable.ic_guarantee_open);
            }
            tvA1.setVisibility(isA1Show ? View.VISIBLE : View.GONE);
        } else if (v.getId() == AppResources.id.rl_q2) {
            isA2Show = !isA2Show;
            if (!isA2Show) {
                ivOpenQ2.setImageResource(taltedex.eh.com.pregnancy_plan.R.drawable.ic_guarantee_close);
            } else {
                ivOpenQ2.setImageResource(taltedex.eh.com.pregnancy_plan.R.drawable.ic_guarantee_open);
            }
            tvA2.setVisibility(isA2Show ? View.VISIBLE : View.GONE);
        }
    }
}
