/*
 * Shows a list of image paths in a swipeable pager, and toggling a page's check adds or removes
 * its path in the shared Constant.imageList. onCreate reads the start position, the show-check
 * flag and the paths from the launching Intent, seeds the shared list with every path, and routes
 * the adapter's callbacks to checkedImage and to closing. The back key, the back icon, the confirm
 * button and a tap on an image all end in finishActivity. finishActivity copies the shared list
 * into the result Intent, clears the shared list and finishes.
 */
package com.yuyh.library.imgsel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.yuyh.library.imgsel.R;
import com.yuyh.library.imgsel.adapter.GalleryPreviewAdapter;
import com.yuyh.library.imgsel.common.Constant;
import com.yuyh.library.imgsel.common.OnGalleryItemClickListener;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import java.util.ArrayList;

public class PhotoPickerPreviewActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Serves as the extra key for the incoming preview paths and also for the selected paths sent
     * back in the result Intent.
     */
    private static final String INTENT_RESULT = "preview_result";
    private static final String INTENT_POSITION = "intent_position";
    private static final String INTENT_SHOW_CHECK = "INTENT_SHOW_CHECK";

    /**
     * Holds the previewed paths until finishActivity reuses it as the result list, so after
     * finishing it holds the selection instead.
     */
    private ArrayList<String> imageList;
    private int currentPosition;
    private boolean showCheck = true;

    private TextView tvTitle;
    private Button btnConfirm;

    /**
     * @param context
     * @param currentPosition      当前预览图片position
     * @param previewResult        预览图片集合
     * @return
     */
    public static Intent newIntent(Context context, int currentPosition, ArrayList<String> previewResult) {
        // This overload always turns the check marker on; the four-argument overload lets the
        // caller hide it.
        Intent intent = new Intent(context, PhotoPickerPreviewActivity.class);
        intent.putExtra(INTENT_POSITION, currentPosition);
        intent.putExtra(INTENT_SHOW_CHECK, true);
        intent.putStringArrayListExtra(INTENT_RESULT, previewResult);
        return intent;
    }

    /**
     * @param context
     * @param currentPosition      当前预览图片position
     * @param previewResult        预览图片集合
     * @return
     */
    public static Intent newIntent(Context context, int currentPosition, ArrayList<String> previewResult, boolean showCheck) {
        Intent intent = new Intent(context, PhotoPickerPreviewActivity.class);
        intent.putExtra(INTENT_POSITION, currentPosition);
        intent.putExtra(INTENT_SHOW_CHECK, showCheck);
        intent.putStringArrayListExtra(INTENT_RESULT, previewResult);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Routing back through finishActivity means the current selection is returned on this exit
        // too, instead of being dropped.
        finishActivity();
    }

    /**
     * 切换图片状态
     *
     * @param position
     */
    @SuppressLint("StringFormatInvalid")
    private int checkedImage(int position, String path) {

        // An empty or null path leaves the selection as it is and returns 0. Otherwise the path is
        // toggled: a path already present is removed, an absent one is appended, and 1 is returned
        // in both cases.
        if (!TextUtils.isEmpty(path)) {
            if (Constant.imageList.contains(path)) {
                Constant.imageList.remove(path);
            } else {
                Constant.imageList.add(path);
            }

            return 1;
        }

        return 0;
    }

    /**
     * 完成
     */
    private void finishActivity() {
        // imageList is null when the launching Intent carried no paths, because onCreate returns
        // early in that case.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        // The previewed paths are replaced by a copy of the shared selection.
        imageList.clear();
        if (Constant.imageList != null) {
            imageList.addAll(Constant.imageList);
        }
        // 返回当前已选图片
        Intent intent = new Intent();
        intent.putStringArrayListExtra(INTENT_RESULT, imageList);
        // Every exit path sets RESULT_CANCELED, so the selection reaches the caller only through
        // the extra.
        PhotoPickerPreviewActivity.this.setResult(RESULT_CANCELED, intent);
        // Clearing after the copy leaves the returned list intact and the shared list empty.
        Constant.imageList.clear();
        finish();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btnConfirm) {
            finishActivity();

        } else if (i == R.id.ivBack) {
            onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        tvTitle = findViewById(R.id.tvTitle);
        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivBack)).getDrawable().setAutoMirrored(true);

        CustomViewPager viewPager = findViewById(R.id.viewPager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);

        // A missing position defaults to page 0, and a missing flag defaults to showing the check.
        currentPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
        showCheck = getIntent().getBooleanExtra(INTENT_SHOW_CHECK, true);
        imageList = getIntent().getStringArrayListExtra(INTENT_RESULT);
        // With no paths, the pager gets no adapter and the button keeps the text from its layout.
        if (imageList == null) {
            return;
        }
        // Seeds the shared selection with every previewed path on first creation, so each page
        // opens as selected.
        if (savedInstanceState == null) {
            Constant.imageList.addAll(imageList);
        }

        // 初始化当前页面的状态
        GalleryPreviewAdapter adapter = new GalleryPreviewAdapter(this, imageList, showCheck);
        viewPager.setAdapter(adapter);
        // The adapter reports taps back here, and the toggle result from checkedImage is passed
        // back to it.
        adapter.setListener(new OnGalleryItemClickListener() {
            @Override
            public int onCheckedClick(int position, String path) {
                return checkedImage(position, path);
            }

            // 点击图片时关闭预览
            @Override
            public void onImageClick(int position, String path) {
                onBackPressed();
            }
        });
        // For example, opening at position 2 with 5 paths formats "Confirm", 3 and 5.
        btnConfirm.setText(String.format(getString(R.string.confirm_format), "Confirm", currentPosition + 1, imageList.size()));
        // The button text is set just above because this jump from the initial page does not have
        // to raise onPageSelected.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // imageList is null only when onCreate returned early.
        if (imageList != null) {
            btnConfirm.setText(String.format(getString(R.string.confirm_format), "Confirm", currentPosition + 1, imageList.size()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
