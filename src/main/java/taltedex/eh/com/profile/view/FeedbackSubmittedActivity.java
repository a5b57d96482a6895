/*
 * Shows a static confirmation page after feedback is submitted. It applies top edge-to-edge
 * padding to ll_c and colours the status bar with surface_primary, passing whether night mode is
 * off. Tapping back_layout closes the page with the shared finish animation.
 */
package taltedex.eh.com.profile.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;

@Route(path = "/profile/FeedbackSubmittedActivity")
public class FeedbackSubmittedActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_feedback_submitted);

        // Applied to ll_c after setContentView, since the view must exist before it can be
        // adjusted.
        taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils.INSTANCE.edgeToTop(findViewById(R.id.ll_c));
        taltedex.eh.com.utillibrary.util.StatusbarColorUtils.setStatusBarBgColor(this, androidx.core.content.ContextCompat.getColor(this, taltedex.eh.com.shop2.R.color.surface_primary), !taltedex.eh.com.utillibrary.util.DarkModeUtils.isNightMode(this));

        initView();
    }

    private void initView() {
        LinearLayout backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through AnimationUtils rather than a plain finish, so the exit animation
                // matches other screens.
                taltedex.eh.com.utillibrary.util.AnimationUtils.finish(FeedbackSubmittedActivity.this);
            }
        });
    }
}
