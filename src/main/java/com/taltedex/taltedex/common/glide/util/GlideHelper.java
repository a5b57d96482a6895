/*
 * Loads images into ImageViews through Glide, and revalidates remote URLs by ETag. For a string
 * starting with "http", a loader first shows the image keyed by the ETag that GlideSPUtils stored
 * for that URL. It then sends a header request through ServerApi. When that request answers 200,
 * the new ETag is saved and the image is loaded again with that ETag as its signature, so Glide
 * treats it as a new cache entry. Other strings load directly, without that step.
 * CornerRoundedTransform rounds chosen corners of a center-square crop, and isValidContextForGlide
 * guards several loaders against a null, finishing or destroyed Activity.
 */
package com.taltedex.taltedex.common.glide.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;
import com.taltedex.taltedex.common.biz.api.ServerApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Response;

/**
 * Glide帮助类
 */
public class GlideHelper {

    /**
     * Name of the response header whose value becomes the new cache signature in
     * requestHttpHeader.
     */
    public static final String ETAG = "ETag";

    /**
     * The URL most recently requested for each view through loadIntoView.
     */
    private static final Map<ImageView, String> LATEST_URLS = new WeakHashMap<>();

    /**
     * Preloads the URL into Glide's caches without a target view; the listener receives the
     * success or failure of that load.
     */
    public static void down(Context context, String url, RequestListener<Drawable> lis) {
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(lis)
                .preload();
    }

    /**
     * Rounds chosen corners of a center-square crop. equals, hashCode and updateDiskCacheKey
     * depend on the corner fractions, so transforms with identical fractions share Glide's memory
     * and disk cache entries.
     */
    private static class CornerRoundedTransform extends BitmapTransformation {

        /**
         * Fully qualified identity string; its bytes, in Key's UTF-8 CHARSET, start the disk cache
         * key.
         */
        private static final String ID =
                GlideHelper.class.getName() +  ".CornerRoundedTransform";
        private static final byte[] ID_BYTES  = ID.getBytes(CHARSET);

        /**
         * Corner radii as fractions of the square's side, in the order top-left, top-right,
         * bottom-left, bottom-right; a value of zero or less leaves that corner square.
         */
        private float[] percent = new float[4];
        public CornerRoundedTransform(Context context,float[] percent){
            // Copies min(4, percent.length) values, so a shorter array leaves the remaining
            // corners at 0 and extra values are ignored; for example {0.2f} becomes {0.2, 0, 0,
            // 0}.
            System.arraycopy(percent,0,this.percent,0,this.percent.length<percent.length?this.percent.length:percent.length);
        }


        @Override
        public boolean equals(Object o) {
            // Two transforms are equal only when all four fractions match exactly, compared as
            // float values.
            if (o instanceof CornerRoundedTransform) {
                CornerRoundedTransform other = (CornerRoundedTransform) o;
                if( percent != null && other.percent != null && percent.length == other.percent.length){
                    for(int i = 0; i < percent.length; ++i){
                        if(percent[i] != other.percent[i]){
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Depends only on ID and percent.length, which is always four, so every instance
            // shares one hash and equals does the distinguishing.
            return Util.hashCode(
                    ID.hashCode(),Util.hashCode((percent.length)));
        }

        /**
         * 圆角处理
         *
         * @param bitmap 原Bitmap
         * @return Bitmap 圆角Bitmap
         */
        public Bitmap transform(Bitmap bitmap) {
            // Runs one rounding pass per positive corner, each with a single nonzero entry. The
            // output of one pass is the input to the next, so the corners accumulate, and after
            // the first pass the bitmap is already square. When all four fractions are zero or
            // less, the bitmap is returned unchanged.
            if (percent[0] > 0) {
                bitmap = transform(bitmap,new float[]{percent[0],0,0,0});
            }
            if (percent[1] > 0) {
                bitmap = transform(bitmap,new float[]{0,percent[1],0,0});
            }
            if (percent[2] > 0) {
                bitmap = transform(bitmap,new float[]{0,0,percent[2],0});
            }
            if (percent[3] > 0) {
                bitmap = transform(bitmap,new float[]{0,0,0,percent[3]});
            }

            return bitmap;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Writes the identity first, then the four fractions, so transforms that differ in any
            // corner get different disk cache keys.
            messageDigest.update(ID_BYTES);
            for(int i = 0; i < percent.length; ++i){
                // Each float is written as 4 bytes in ByteBuffer's default big-endian order,
                // giving 16 bytes after the identity.
                messageDigest.update(ByteBuffer.allocate(4).putFloat(percent[i]).array());
            }
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                   int outWidth, int outHeight) {
            // A null source yields null instead of a transformed bitmap.
            if (null == toTransform) {
                return null;
            }
            // Asks the pool for a bitmap matching the source size in ARGB_8888, and creates a new
            // bitmap when the pool gives none.
            Bitmap result = pool.get(
                    toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            // The pooled bitmap is blank, so the source pixels are copied in before rounding.
            Bitmap bitmap = null;
            if(result != null){
                bitmap = result;
            }else{
                bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                        toTransform.getHeight(),Bitmap.Config.ARGB_8888);
            }
            new Canvas(bitmap).drawBitmap(toTransform, 0, 0, null);
            // Delegates to the corner-by-corner pass, which returns a newly created square bitmap
            // rather than the pooled one.
            return transform(bitmap);
        }

        /**
         * 传入比例进行处理
         */
        public Bitmap transform(Bitmap bitmap,float[] percent) {

            // Takes the largest centered square. For example, 200x100 gives size 100, x = 50 and y
            // = 0, so the middle 100x100 region is kept.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int x = (bitmap.getWidth() - size) / 2;
            int y = (bitmap.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(bitmap, x, y, size, size);

            // Recycles the input only when the crop produced a separate bitmap, so a bitmap that
            // is still in use is not recycled.
            if (squared != bitmap) {
                bitmap.recycle();
            }

            Bitmap output = Bitmap.createBitmap(size, size, bitmap.getConfig());

            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            // Anti-aliasing smooths the curved edge of the mask drawn next.
            paint.setAntiAlias(true);

            float topLeftRadius =size*percent[0];
            if (topLeftRadius > 0) {
                // The rectangle extends past the right and bottom edges by the radius, so only its
                // top-left curve falls inside the output. For example, size 100 and a fraction of
                // 0.2 give r = 20 and a rect from (0,0) to (120,120).
                canvas.drawRoundRect(new RectF(0 ,0,
                                output.getWidth() + topLeftRadius,output.getHeight() + topLeftRadius),
                        topLeftRadius, topLeftRadius, paint);
            }
            //右上角处理
            float topRightRadius = size*percent[1];
            if (topRightRadius > 0) {
                // Shifted left and extended downward by the radius, so only the top-right curve
                // lies within the output.
                canvas.drawRoundRect(new RectF(0 -topRightRadius,0,
                                output.getWidth(), output.getHeight() + topRightRadius),
                        topRightRadius, topRightRadius, paint);
            }
            float bottomLeftRadius = size*percent[2];
            if (bottomLeftRadius > 0) {
                // Shifted up and extended right by the radius, so only the bottom-left curve lies
                // within the output.
                canvas.drawRoundRect(new RectF(0 ,0 - bottomLeftRadius,
                                output.getWidth() + bottomLeftRadius, output.getHeight()),
                        bottomLeftRadius, bottomLeftRadius, paint);
            }

            float bottomRightRadius = size*percent[3];
            if (bottomRightRadius > 0) {
                // Shifted up and left by the radius, so only the bottom-right curve lies within
                // the output.
                canvas.drawRoundRect(new RectF(0 - bottomRightRadius, 0 -
                        bottomRightRadius, output.getWidth(), output.getHeight()), bottomRightRadius
                        , bottomRightRadius, paint);
            }
            // With SRC_IN, the next draw keeps source pixels only where the rounded mask was
            // painted, so the cut corner stays transparent in the ARGB output.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(squared, 0, 0, paint);

            // The cropped copy is no longer needed once it has been drawn into the output.
            squared.recycle();
            return output;
        }

    }
    /**
     * Does nothing for a null view and shows errorId for an empty URL. For a remote URL, it loads
     * at once under the stored ETag and then rechecks the header. A 200 answer triggers a second
     * load under the new ETag, and a 304 leaves the first load in place.
     */
    public static void loadRoundRectView(Context context, String url, ImageView view, int dp, int errorId) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorId);
            return;
        }
        // Any string beginning with "http" counts as remote; everything else is treated as a local
        // path and goes to the overload that takes a disk-cache flag.
        if (url.startsWith("https") || url.startsWith("http")) {
            String etag = GlideSPUtils.getInstance().getETag(url);
            if (!TextUtils.isEmpty(etag)) {
                loadRoundRectView(context, etag, url, view, dp, errorId);
            } else {
                loadRoundRectView(context, "", url, view, dp, errorId);
            }
            // The callback runs on the main thread, as requestHttpHeader arranges. It saves the
            // new ETag before reloading, so later calls start with the updated signature.
            requestHttpHeader(url, etag, (url1, etag1) -> {
                GlideSPUtils.getInstance().saveUrlETag(url1, etag1);
                loadRoundRectView(context, etag1, url1, view, dp, errorId);
            });
        } else {//加载本地路径,没缓存
            loadRoundRectView(context, url, view, dp, errorId, true);
        }
    }

    /**
     * Argument order is signature, then url, unlike loadCircleImage, which takes url first. An
     * empty signature means the default key from the URL alone.
     */
    private static void loadRoundRectView(Context context, String signature,
                                         String url, ImageView view, int dp, int errorId) {
        if (isValidContextForGlide(context)) {
            try {

                // Center-crops first and then rounds with a radius converted from dp to pixels.
                // The same resource serves as placeholder and error image.
                RequestOptions options = new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(PxDxUtil.dip2px
                                (context, dp)))
                        .placeholder(errorId).error(errorId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (!TextUtils.isEmpty(signature)) {
                    options = options.signature(new ObjectKey(signature));
                }
                // SIZE_ORIGINAL loads the image at its source dimensions rather than the view's
                // size before the transforms run.
                Glide.with(context).load(url)
                        .override(Target.SIZE_ORIGINAL)
                        .apply(options)
                        .into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same ETag flow as loadRoundRectView but applies no transform. There is no
     * null-view check, so an empty URL with a null view fails at setImageResource.
     */
    public static void loadWrapContentIntoView(Context context, String url, ImageView view, int errorId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorId);
            return;
        }
        if (url.startsWith("https") || url.startsWith("http")) {
            String etag = GlideSPUtils.getInstance().getETag(url);
            if (!TextUtils.isEmpty(etag)) {
                loadWrapContentIntoView(context, etag, url, view, errorId);
            } else {
                loadWrapContentIntoView(context, "", url, view, errorId);
            }
            requestHttpHeader(url, etag, (url1, etag1) -> {
                GlideSPUtils.getInstance().saveUrlETag(url1, etag1);
                loadWrapContentIntoView(context, etag1, url1, view, errorId);
            });
        } else {//加载本地路径,没缓存
            // Local paths reuse the signature overload with an empty signature, keeping the ALL
            // disk strategy.
            loadWrapContentIntoView(context, "", url, view, errorId);
        }
    }

    /**
     * With no transform and SIZE_ORIGINAL, the image is loaded at its source size.
     */
    private static void loadWrapContentIntoView(Context context, String signature,
                                                String url, ImageView view, int errorId) {
        if (isValidContextForGlide(context)) {
            try {
                RequestOptions options = new RequestOptions()
                                 .placeholder(errorId).error(errorId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (!TextUtils.isEmpty(signature)) {
                    options = options.signature(new ObjectKey(signature));
                }
                Glide.with(context).load(url)
                        .override(Target.SIZE_ORIGINAL)
                        .apply(options)
                        .into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads without the context check or exception catch used by the signature loaders, so the
     * caller must pass a usable context. The flag chooses AUTOMATIC disk caching or none at all.
     */
    public static void loadRoundRectView(Context context, String url, ImageView view, int dp, int errorId, boolean isCacheDisk) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorId);
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(PxDxUtil.dip2px(context, dp)))
                .placeholder(errorId).error(errorId)
                .diskCacheStrategy(isCacheDisk ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);

        Glide.with(context).load(url)
                .apply(options)
                .into(view);
    }

    /**
     * Follows the same ETag revalidation flow as the other remote loaders, cropping the image to a
     * circle.
     */
    public static void loadCircleImage(Context context, String url, ImageView view, int errorId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorId);
            return;
        }
        if (url.startsWith("https") || url.startsWith("http")) {
            final ImageView imageView = view;
            final int errorResId = errorId;
            String etag = GlideSPUtils.getInstance().getETag(url);
            if (!TextUtils.isEmpty(etag)) {
                loadCircleImage(context, url, view, errorId, etag);
            } else {
                loadCircleImage(context, url, view, errorId, "");
            }
            requestHttpHeader(url, etag, (url1, etag1) -> {
                GlideSPUtils.getInstance().saveUrlETag(url1, etag1);
                loadCircleImage(context, url1, imageView, errorResId, etag1);
            });
        } else {//加载本地路径,没缓存
            loadCircleImage(context, url, view, errorId, "");
        }
    }

    /**
     * Sets no disk strategy, so Glide's default applies. A non-empty etag becomes the signature,
     * giving each ETag its own cache entry.
     */
    private static void loadCircleImage(Context context, String url, ImageView view, int errorId, String etag) {
        if (isValidContextForGlide(context)) {
            try {
                RequestOptions options = new RequestOptions()
                        .transform(new CircleCrop())
                        .placeholder(errorId).error(errorId);
                if (!TextUtils.isEmpty(etag)) {//net url
                    options = options.signature(new ObjectKey(etag));
                }
                Glide.with(context).load(url).apply(options).into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Uses errorId as both placeholder and error image.
     */
    public static void loadIntoView(Context context, String url, ImageView view, int errorId) {
        loadIntoView(context, url, view, errorId, errorId);
    }

    /**
     * Both Strings are ordered signature, then url; this skips the ETag lookup and header request.
     */
    public static void loadIntoView(Context context, String signature, String url, ImageView view, int errorId) {
        loadIntoView(context, signature, url, view, errorId, errorId);
    }

    /**
     * Loads with AUTOMATIC disk caching and the caller's listener; no ETag signature or header
     * request is involved.
     */
    public static void loadIntoView(Context context, String url, ImageView view, int errorId,
                                    RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorId);
            return;
        }
        if (isValidContextForGlide(context)) {
            try {
                RequestOptions options = new RequestOptions()
                        .placeholder(errorId).error(errorId)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(context).load(url)
                        .apply(options)
                        .addListener(listener)
                        .into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadIntoView(Context context, String url, ImageView view, int placeholderId, int errorId) {
        // Recorded before the empty check, so even an empty URL replaces an older request for this
        // view. For example, if a view is bound to A and then to B, a late 200 answer for A still
        // saves A's ETag, but it skips the reload because B is now the latest URL.
        LATEST_URLS.put(view, url);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorId);
            return;
        }

        if (url.startsWith("https") || url.startsWith("http")) {
            final ImageView imageView = view;
            final int placeId = placeholderId;
            final int errorResId = errorId;
            String etag = GlideSPUtils.getInstance().getETag(url);
            if (!TextUtils.isEmpty(etag)) {
                loadIntoView(context, etag, url, view, placeholderId, errorId);
            } else {
                loadIntoView(context, "", url, view, placeholderId, errorId);
            }

            // The reload goes through the six-argument overload directly and does not update
            // LATEST_URLS again.
            requestHttpHeader(url, etag, (url1, etag1) -> {
                GlideSPUtils.getInstance().saveUrlETag(url1, etag1);
                if (url1.equals(LATEST_URLS.get(imageView))) {
                    loadIntoView(context, etag1, url1, imageView, placeId, errorResId);
                }
            });
        } else {//加载本地路径,没缓存
            loadIntoView(context, "", url, view, placeholderId, errorId);
        }
    }

    /**
     * Sets no disk strategy, so Glide's default applies. An empty signature leaves the cache key
     * based on the URL only.
     */
    public static void loadIntoView(Context context, String signature, String url, ImageView view
            , int placeholder, int error) {
        if (isValidContextForGlide(context)) {
            try {
                RequestOptions options = new RequestOptions()
                        .placeholder(placeholder).error(error);
                if (!TextUtils.isEmpty(signature)) {
                    options = options.signature(new ObjectKey(signature));
                }
                Glide.with(context).load(url)
                        .apply(options)
						.into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新缓存
     */
    private interface CacheRequestCallback {
        /**
         * Receives the URL and the ETag from a 200 response; the value is null when the header is
         * absent.
         */
        void updateCache(String url, String newEtag);
    }

    /**
     * 请求HTTP协议头
     *
     * @param url   图片地址
     * @param etag  对应该地址的ETag
     * @param callback 回调函数
     */
    private static void requestHttpHeader(final String url, final String etag, final CacheRequestCallback callback) {

        // The header request runs on the io scheduler, and its result is delivered on the Android
        // main thread, where the callbacks call Glide's into.
        ServerApi.apiService().getHttpHead(url, etag).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<Void>>() {
            @Override
            public void accept(Response<Void> voidResponse) {
                String newEtag = voidResponse.headers().get(ETAG);
                // A 304 does nothing, because the image already loaded under the stored ETag stays
                // current. Codes other than 200 and 304 are also ignored.
                if (voidResponse.code() == 304) {//图片没有变化

                } else if (voidResponse.code() == 200) {//重新下载
                    if (callback != null) {
                        callback.updateCache(url,newEtag);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Network failures are only logged; the image already loaded stays on screen and
                // no ETag is saved.
                Log.e("messon","throwable:"+throwable.getMessage());

            }
        }, new Action() {
            @Override
            public void run() {
                Log.e("messon","run");

            }
        }, new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                Log.e("messon","accept");

            }
        });
    }

    /**
     * Context是否有效
     *
     * @param context 上下文
     * @return true-可用 false-不可用
     */
    private static boolean isValidContextForGlide(Context context) {

        // Returns false for null, and for an Activity that is destroyed or finishing. Any other
        // Context, including the application context, passes.
        if (context == null) {
            Log.d("messon","context == null");
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Log.d("messon","已经销毁");

                return false;
            }
        }
        return true;
    }
    /**
     * Unlike the URL loaders, an invalid context or a missing file shows errorId immediately
     * instead of leaving the view unchanged.
     */
    public static void loadFileIntoView(Context context, File img, ImageView view, int errorId) {
        if (!isValidContextForGlide(context)) {
            view.setImageResource(errorId);
            return;
        }
        try {
            // A null file throws here; the catch below then shows errorId.
            if (!img.exists()){
                view.setImageResource(errorId);
                return;
            }

            RequestOptions options = new RequestOptions()
                    .placeholder(errorId).error(errorId);
            Glide.with(context).load(img)
                    .apply(options)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
            view.setImageResource(errorId);
        }
    }
	/**
	 * Decodes as an animated GIF with AUTOMATIC disk caching; a source that does not decode as a
	 * GIF ends at the error image. There is no context check.
	 */
	public static void loadGifIntoView(Context context, String url, ImageView view, int errorId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorId);
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(errorId).error(errorId);
        Glide.with(context).asGif().load(url).apply(options).into(view);
    }


    public static void loadLeftTopCornerRoundedView(Context context, int id, ImageView view, float percent) {

        // The single-element array fills only the top-left slot of the transform, so the other
        // three corners stay square.
        loadCornerRoundedView(context, id, view, new float[]{percent});
    }


    public static void loadCornerRoundedView(Context context, String url, ImageView view,
                                             float percent, int res) {

        // Rounds only the top-left corner by the given fraction, using res as placeholder and
        // error image.
        loadCornerRoundedView(context, url, view, new float[]{percent}, res);
    }

    /**
     * bitmapTransform replaces Glide's default transformations with the corner rounding alone; no
     * placeholder is set.
     */
    private static void loadCornerRoundedView(Context context, int id, ImageView view, float[] percent) {
        RequestOptions options = RequestOptions.bitmapTransform(new CornerRoundedTransform(context, percent));
        Glide.with(context).load(id).apply(options).into(view);
    }

    private static void loadCornerRoundedView(Context context, String url, ImageView view,
                                              float[] percent, int res) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the fallback resource with the same corner rounding instead of a
            // plain error image.
            loadCornerRoundedView(context, res, view, percent);
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new CornerRoundedTransform(context, percent)).placeholder(res)
                .error(res);
        Glide.with(context).load(url).apply(options).into(view);
    }

}
