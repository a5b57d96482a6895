/*
 * Shows an update screen whose toolbar navigation icon closes the activity through
 * AnimationUtils.finish and whose underlined update text opens the app's Google Play details
 * through AppUtils.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.utils.AppUtils;

import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;

@Route(path = "/common/UpdateAppActivity")
public class UpdateAppActivity extends BaseActivity {

    Toolbar toolbar;
    TextView updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);

        // Both views must exist in activity_update_app, and the toolbar must already have a
        // navigation icon here, since getNavigationIcon is used without a null check.
        toolbar = findViewById(R.id.toolbar);
        updateButton = findViewById(R.id.tv_update);

        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToTop(toolbar);

        // --- Toolbar: mirrored back arrow + close action ---
        toolbar.getNavigationIcon().setAutoMirrored(true);
        toolbar.setNavigationOnClickListener(v -> AnimationUtils.finish(UpdateAppActivity.this));

        // --- Update button: underline + anti-aliasing + click ---
        updateButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces every paint flag, so anti-aliasing has to be turned back on after the
        // underline is set.
        updateButton.getPaint().setAntiAlias(true);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnUpdateClicked();
            }
        });
    }

    /**
     * The screen stays open after sending the user to the store page.
     */
    public void onBtnUpdateClicked() {
        AppUtils.gotoGooglePlayTaltedexDetail(UpdateAppActivity.this);
    }
}
