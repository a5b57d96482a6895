// Stand-in for ImageSelector (com.yuyh.library.imgsel.adapter): the preview pages, one image per
// path, with a check box (when shown) that reflects Constant.imageList. Tapping the check box or
// the image is reported to the listener.
package com.yuyh.library.imgsel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.common.Constant;
import com.yuyh.library.imgsel.common.OnGalleryItemClickListener;

import java.util.List;

public class GalleryPreviewAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<String> mPaths;
    private final boolean mShowCheck;
    private OnGalleryItemClickListener mListener;

    public GalleryPreviewAdapter(Context context, List<String> paths, boolean showCheck) {
        mContext = context;
        mPaths = paths;
        mShowCheck = showCheck;
    }

    public void setListener(OnGalleryItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = mPaths.get(position);
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(path).into(image);
        image.setOnClickListener(v -> {
            if (mListener != null) mListener.onImageClick(position, path);
        });
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowCheck) {
            CheckBox check = new CheckBox(mContext);
            check.setChecked(Constant.imageList.contains(path));
            check.setOnClickListener(v -> {
                if (mListener != null) mListener.onCheckedClick(position, path);
                check.setChecked(Constant.imageList.contains(path));
            });
            page.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
