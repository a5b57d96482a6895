/*
 * Loads a URL, a drawable resource or a GIF into an ImageView through Glide, with a placeholder
 * and error drawable and, for most loaders, a shape transform. Most loaders show the default
 * drawable directly when the URL is empty. They skip the load when isContextDestroyed reports the
 * context null, or reports an Activity that is destroyed or finishing. Shapes come from Glide's
 * RoundedCorners and CircleCrop, or from the private CornerRoundedTransform.
 * CornerRoundedTransform crops the image to a centered square and rounds each corner separately by
 * a fraction of the square's side. Its equals, hashCode and disk-cache key let Glide tell corner
 * settings apart when it caches results.
 */
package com.yuyh.library.imgsel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * <p> Glide辅助类。
 */
@Deprecated
public class GlideHelper {

    /**
     * A null context counts as destroyed. Only Activities are checked for state, so any other
     * context is treated as alive.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    /**
     * 加载图片进入view
     *
     * @param context
     * @param url
     * @param view
     * @param defImage
     */
    public static void loadIntoView(Context context, String url, ImageView view, int defImage) {
        // An empty URL sets the default image at once without calling Glide, even when the context
        // is destroyed.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defImage);
            return;
        }

        // Returning here leaves whatever image the view already shows.
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defImage)
                .error(defImage);
        Glide
                .with(context)
                .load(url)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 指定圆角大小{@code radiusDP} 加载图片
     *
     * @param context
     * @param url
     * @param view
     * @param def
     * @param avatarAlloc                是否使用磁盘缓存
     */
    public static void loadRoundRectView(Context context, String url, ImageView view, int radiusDP, int def,
                                         boolean avatarAlloc) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(def);
            return;
        }

        if (isContextDestroyed(context)) {
            return;
        }

        // radiusDP is converted to pixels with PxDxUtil before rounding. avatarAlloc selects
        // AUTOMATIC disk caching when true and no disk cache when false.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(PxDxUtil.dip2px(context, radiusDP)))
                .placeholder(def)
                .error(def)
                .diskCacheStrategy(avatarAlloc ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * <p> 圆角大小经Glide{@code RoundedCorners} 处理，使用磁盘缓存。
     *
     * @param context
     * @param radiusDP
     * @param view
     * @param def
     */
    public static void loadRoundRectView(Context context, String url, ImageView view, int radiusDP, int def) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(def);
            return;
        }
        // This overload always loads with disk caching turned on.
        loadRoundRectView(context, url, view, radiusDP, def, true);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param view
     * @param def     加载失败图片
     * @param sign    true 每次刷新.
     */
    public static void loadCircleImage(Context context, String url, ImageView view, int def, boolean sign) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(def);
            return;
        }

        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCrop())
                .placeholder(def)
                .error(def);

        // A timestamp signature gives each call its own cache key, so the image is loaded again
        // instead of being served from the cache.
        if (sign) {
            requestOptions = requestOptions.signature(new ObjectKey(System.currentTimeMillis()));
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 加载圆形图片。
     *
     * @param context
     * @param url
     * @param view
     * @param def
     */
    public static void loadCircleImage(Context context, String url, ImageView view, int def) {
        // No signature is set, so cached circle crops are reused.
        loadCircleImage(context, url, view, def, false);
    }

    /**
     * 拓展加载资源图片
     *
     * @param context
     * @param resourceId
     * @param view
     * @param percent
     */
    public static void loadCornerRoundedView(Context context, int resourceId, ImageView view, float[] percent) {
        if (isContextDestroyed(context)) {
            return;
        }
        // Loads a local drawable resource, and no placeholder is set because the resource is the
        // image itself.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CornerRoundedTransform(context, percent));
        Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 支持简单网络加载
     *
     * @param context
     * @param url
     * @param view
     * @param percent
     * @param def
     */
    public static void loadCornerRoundedView(Context context, String url, ImageView view, float[] percent, int def) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL loads def through the resource overload, so the default image still
            // gets its corners rounded.
            loadCornerRoundedView(context, def, view, percent);
            return;
        }
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CornerRoundedTransform(context, percent))
                .placeholder(def)
                .error(def);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 圆角加载图片
     *
     * @param context
     * @param resourceId
     * @param view
     * @param leftTopDp
     */
    public static void loadLeftTopCornerRoundedView(Context context, int resourceId, ImageView view, float leftTopDp) {
        // A one-element array fills only the top-left slot and the constructor leaves the other
        // three at 0, so only the top-left corner is rounded. The value is passed on unchanged as
        // that corner's fraction.
        loadCornerRoundedView(context, resourceId, view, new float[]{leftTopDp});
    }

    /**
     * 实现Glide 圆角处理
     */
    private static class CornerRoundedTransform extends BitmapTransformation {

        /**
         * ID names this transform in the cache key, and ID_BYTES is ID encoded with Glide's key
         * charset.
         */
        private static final String ID = GlideHelper.class.getName() + ".CornerRoundedTransform";
        private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

        /**
         * 圆角百分比，左上，右上，左下，右下
         */
        private float[] percent = new float[4];

        public CornerRoundedTransform(Context context, float[] percent) {
            // Copies at most four values. A shorter array leaves the remaining corners at 0, and
            // extra values are ignored, so {0.1f} becomes {0.1, 0, 0, 0]. The context is not kept.
            int length = this.percent.length < percent.length ? this.percent.length : percent.length;
            System.arraycopy(percent, 0, this.percent, 0, length);
        }

        @Override
        public boolean equals(Object o) {
            // Two transforms are equal only when all four fractions match under exact float
            // comparison.
            if (o instanceof CornerRoundedTransform) {
                CornerRoundedTransform other = (CornerRoundedTransform) o;
                if (percent != null && other.percent != null) {
                    if (percent.length == other.percent.length) {
                        for (int i = 0; i < percent.length; i++) {
                            if (percent[i] != other.percent[i]) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash uses only the class ID and the array length, which is 4 in every instance,
            // so all instances share one hash and equals separates them.
            return Util.hashCode(ID.hashCode(),
                    Util.hashCode(percent.length));
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The disk key is the ID followed by the 4 bytes of each fraction, so different corner
            // settings are cached separately.
            messageDigest.update(ID_BYTES);

            for (int i = 0; i < percent.length; i++) {
                messageDigest.update(ByteBuffer.allocate(Float.BYTES)
                        .putFloat(percent[i])
                        .array());
            }
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            if (source == null) return null;

            // Draws source into a same-size ARGB_8888 bitmap, taken from the pool or newly
            // created. Later steps recycle this copy and never source itself.
            Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

            if (bitmap == null)
                bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawBitmap(source, 0, 0, null);

            return transform(bitmap);
        }

        public Bitmap transform(Bitmap needRounded) {
            // Each corner with a positive fraction gets its own pass, and a corner at zero or
            // below is skipped. For {0.1, 0, 0, 0.2}, two passes run: top-left, then bottom-right.
            if (percent[0] > 0) {
                needRounded = transform(needRounded, new float[]{percent[0], 0, 0, 0});
            }
            if (percent[1] > 0) {
                needRounded = transform(needRounded, new float[]{0, percent[1], 0, 0});
            }
            if (percent[2] > 0) {
                needRounded = transform(needRounded, new float[]{0, 0, percent[2], 0});
            }
            if (percent[3] > 0) {
                needRounded = transform(needRounded, new float[]{0, 0, 0, percent[3]});
            }
            return needRounded;
        }

        /**
         * 按照长宽最短边进行图片裁切。
         *
         * @param needRounded 待存放图片
         * @param percent     圆角百分比，左上，右上，左下，右下
         * @return
         */
        public Bitmap transform(Bitmap needRounded, float[] percent) {
            // bitmap 绘制边框，使用裁切bitmap
            int size = Math.min(needRounded.getWidth(), needRounded.getHeight());
            // Crops a centered square. For a 400x300 image, size is 300 and the offsets are (50,
            // 0).
            Bitmap squared = Bitmap.createBitmap(needRounded,
                    (needRounded.getWidth() - size) / 2,
                    (needRounded.getHeight() - size) / 2,
                    size,
                    size);
            // 裁切后，原始bitmap需要回收
            if (squared != needRounded){
                needRounded.recycle();
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, needRounded.getConfig());

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            Canvas canvas = new Canvas(bitmap);

            float left;
            float top;
            float rx;

            // Each corner's radius is its fraction times size, and its rectangle reaches past the
            // canvas by that radius on the far sides, so only that corner's curve is drawn. For
            // example, size 300 and top-left 0.1 give rx 30 and the rectangle (0, 0, 330, 330).
            left = percent[0] * size;
            top = percent[0] * size;
            if (left > 0) {
                rx = left;
                canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth() + left, bitmap.getHeight() + top),
                        rx, rx, paint);
            }
            // 右上
            left = percent[1] * size;
            top = percent[1] * size;
            if (left > 0) {
                rx = left;
                // Shifted left by rx, so only the top-right curve lands inside the canvas.
                canvas.drawRoundRect(new RectF(-left, 0, bitmap.getWidth(), bitmap.getHeight() + top),
                        rx, rx, paint);
            }
            // 左下
            left = percent[2] * size;
            top = percent[2] * size;
            if (left > 0) {
                rx = left;
                // Shifted up by rx, so only the bottom-left curve lands inside the canvas.
                canvas.drawRoundRect(new RectF(0, -top, bitmap.getWidth() + left, bitmap.getHeight()),
                        rx, rx, paint);

            }
            // 右下
            left = percent[3] * size;
            top = percent[3] * size;
            if (left > 0) {
                rx = left;
                // Shifted left and up by rx, so only the bottom-right curve stays inside the
                // canvas.
                canvas.drawRoundRect(new RectF(-left, -top, bitmap.getWidth(), bitmap.getHeight()),
                        rx, rx, paint);
            }

            // SRC_IN keeps squared's pixels only where the mask was painted, so the area outside
            // the curves becomes transparent. With no corner drawn, the whole result would be
            // transparent, but transform(Bitmap) never calls this method in that case.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(squared, 0, 0, paint);

            if (squared != bitmap) {
                // squared is freed once it has been drawn into the new bitmap.
                squared.recycle();
            }
            return bitmap;
        }
    }

    /**
     * 加载gif图片
     *
     * @param context
     * @param url
     * @param defImage
     */
    public static void loadGifIntoView(Context context, String url, ImageView view, int defImage) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defImage);
            return;
        }

        if (isContextDestroyed(context)) {
            return;
        }

        // The GIF loader always uses AUTOMATIC disk caching, and asGif requests a GIF result so
        // the image can animate.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(defImage)
                .error(defImage);
        Glide
                .with(context)
                .asGif()
                .load(url)
                .apply(requestOptions)
                .into(view);
    }

}
