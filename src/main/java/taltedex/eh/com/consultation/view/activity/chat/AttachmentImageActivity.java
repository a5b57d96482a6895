/*
 * Shows one remote image full screen in a zoomable PhotoView. start() puts the URL into the intent
 * and loadImage() reads it back. onCreate must call initUI() before loadImage(), because loading
 * uses both the view and the loading dialog that initUI() creates. The dialog stays up until
 * DrawableListener hears either outcome from Glide, or until onDestroy. Tapping the image shows or
 * hides the header bar.
 */
package taltedex.eh.com.consultation.view.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.jaeger.library.StatusBarUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.consultation.R;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;

/**
 * 查看大图
 */

public class AttachmentImageActivity extends RootBaseActivity {
    /**
     * Intent extra key, written by start() and read by loadImage(); the two must match or the URL
     * arrives as null.
     */
    private static final String EXTRA_URL = "url";
    private PhotoView imageView;
    private LoadingDialog loadingDialog;
    private LinearLayout llHeader;
    /**
     * Becomes true only in onResourceReady, that is, after Glide has delivered a drawable.
     */
    private boolean imageLoaded = false;
    /**
     * Flipped on each tap of the image; the header is VISIBLE when true and GONE when false.
     */
    private boolean isShow = true;

    private void initUI() {
        imageView = findViewById(R.id.iv_full_view);
        llHeader = findViewById(R.id.ll_header);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                llHeader.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this);
    }

    private void loadImage() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Shown before the request starts; DrawableListener closes it on success and on failure,
        // so it never outlives the load.
        loadingDialog.show();
        int errorImg = 0;
        GlideHelper.loadIntoView(this, url, imageView, errorImg, new DrawableListener());
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AttachmentImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.consultation_e6black), 0);
        initUI();
        loadImage();
    }


    @Override
    protected void onDestroy() {
        // Also closed here so the dialog is not left attached if the screen closes while a load is
        // still pending.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    private class DrawableListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            loadingDialog.dismiss();
            // Returning false lets Glide carry on with its normal failure handling on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            loadingDialog.dismiss();
            imageLoaded = true;
            // Returning false means Glide still sets the drawable into the PhotoView itself.
            return false;
        }
    }
}
