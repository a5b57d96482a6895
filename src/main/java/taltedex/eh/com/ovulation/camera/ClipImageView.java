/*
 * Photo cropping widget built from two stacked layers: an ImageView in matrix mode shows the
 * picture, and a transparent SurfaceView kept on top paints a dimmed mask, an example image, a
 * finder frame and a tip once, when its surface is created. setImagePath loads and rotates a file
 * and fits it to the screen width. Touches on the image then move, scale and rotate it by editing
 * the shared matrix. getClipBitmap cuts the band under the finder frame out of the image layer's
 * drawing cache.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 图片裁剪控件
 */
public class ClipImageView extends FrameLayout implements View.OnTouchListener {
    private ImageView mImageView;
    /**
     * matrix is the live transform shown by the ImageView; currentMatrix is a snapshot taken at
     * gesture start, so each move rebuilds from it instead of stacking small deltas.
     */
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    //模式:拖动、缩放、无
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int NONE = 0;
    //模式
    private int mode = NONE;
    //记住开始点
    private PointF startPoint = new PointF();
    //使用两个手指过程中，两个手指点的中心点
    private PointF midPoint = new PointF();
    //两个手指的距离
    private float disPoint;
    /**
     * Angle in degrees between the two fingers when the second one went down; later moves rotate
     * by the difference from it.
     */
    private float rotation;
    private int screenWidth;
    private int width;
    private SurfaceHolder surfaceHolder;
    private Bitmap rotateBmp;
    private String imgDateStr;

    private Paint paint;
    private Context context;
    private int image = AppResourceIds.drawable.ovulation_detectable_example_tips;


    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.BLACK);

        screenWidth = PxDxUtil.getScreenWidth(context);
        initView();
    }


    /*
     *传进来的是图片绝对路径   可直接用decodeFile
     */
    public void setImagePath(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // The first pass reads only the size, the sample size is chosen from the width, and the
        // second pass decodes the pixels; a 4000px-wide photo on a 1080px screen gives round(3.7)
        // = 4.
        options.inSampleSize = calculateInSampleSize(options, screenWidth);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        // A failed decode returns null and leaves the current image, date and rotated bitmap
        // unchanged.
        if (bitmap != null) {
            int degree = ImageUtil.readPictureDegree(pathName);
            rotateBmp = ImageUtil.getRotateBitmap(bitmap, degree);
            mImageView.setImageBitmap(rotateBmp);
            // One factor for both axes fits the image to the screen width and keeps its aspect
            // ratio; a 1000px-wide bitmap on a 1080px screen scales by 1.08.
            float xSize = (float) screenWidth / (float) rotateBmp.getWidth();
            matrix.setScale(xSize, xSize);
            mImageView.setImageMatrix(matrix);
            setImgeDateTime(pathName);
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth) {

        int width = options.outWidth;

        int inSampleSize = 1;

        // Only width is considered, and anything no wider than reqWidth decodes at full size.
        // Math.round keeps a ratio of 1.4 at 1 but turns 1.6 into 2, and BitmapFactory rounds
        // values that are not powers of two down, so 3 acts as 2.
        if (width > reqWidth) {
            // 计算出实际宽度和目标宽度的比率
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }


        return inSampleSize;
    }

    /**
     * 初始化view
     */
    private void initView() {
        mImageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // MATRIX scale type is what makes setImageMatrix control the drawn image; with other scale
        // types the gesture transform would not be used.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setId(AppResourceIds.id.ovulation_clip_img);
        mImageView.setOnTouchListener(this);
        mImageView.setBackgroundColor(Color.WHITE);
        addView(mImageView, params);


        SurfaceView surfaceView = new SurfaceView(context);
        LayoutParams surfaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceHolder = surfaceView.getHolder();
        // A transparent format plus setZOrderOnTop lets the surface sit above the ImageView while
        // the photo shows through the undrawn band.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceView.setZOrderOnTop(true);

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface is painted only here; surfaceChanged and surfaceDestroyed do
                // nothing, so the overlay is not repainted after creation.
                Canvas canvas = surfaceHolder.lockCanvas();
                if (paint == null) {
                    paint = new Paint();
                }
                paint.setColor(Color.BLACK);
                // The clear band starts at 130dp and is a tenth of the screen width tall, the same
                // strip that getClipBitmap cuts out.
                Rect middleRect = new Rect(0, PxDxUtil.dip2px(130), screenWidth, PxDxUtil.dip2px(130) + screenWidth / 10);
                paint.setAlpha(77);

                canvas.drawRect(middleRect.left, 0, middleRect.right, middleRect.top, paint);

                canvas.drawRect(middleRect.left, middleRect.bottom, middleRect.right, canvas.getHeight(), paint);


                Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), image);
                Rect sr1 = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
                Rect dr1 = new Rect();
                dr1.top = PxDxUtil.dip2px(95);

                dr1.left = 0;
                dr1.right = screenWidth;
                dr1.bottom = dr1.top + bitmap3.getHeight();
                paint.setAlpha(255);
                canvas.drawBitmap(bitmap3, sr1, dr1, paint);

                // The finder frame covers 43% to 65% of the screen width inside the band, and the
                // drawable is stretched to that rectangle.
                Rect destRect = new Rect((int) (screenWidth * 0.43), PxDxUtil.dip2px(130), (int) (screenWidth * 0.65), PxDxUtil.dip2px(130) + screenWidth / 10);
                Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_finder_frame);
                canvas.drawBitmap(decodeResource, null, destRect, paint);

                //添加提示文本
                paint.setTextSize(PxDxUtil.dip2px(14));
                paint.setColor(Color.WHITE);
                String text = context.getString(AppResourceIds.string.ovulation_tip);
                Rect txtRect = new Rect();
                paint.getTextBounds(text, 0, text.length(), txtRect);
                int width = txtRect.width();
                //是单行
                if (width <= screenWidth) {
                    canvas.drawText(text, (screenWidth - width) * 0.5f, txtRect.height() + 30, paint);
                } else {
                    String[] tmp = text.split("\n");
                    int height = 0;
                    for (int i = 0; i < tmp.length; i++) {
                        String itemStr = tmp[i];

                        Rect rect = new Rect();
                        paint.getTextBounds(itemStr, 0, itemStr.length(), rect);
                        int sWidth = rect.width();
                        int sHeight = rect.height();
                        Log.d("messon", "height:" + sHeight);
                        // The first line's baseline sits at 30px plus its height, and each later
                        // line sits 15px plus its own height below the previous one, so heights of
                        // 40 and 40 give 70 and 125.
                        if (i == 0) {
                            height = 30;
                        } else {
                            height += 15;
                        }
                        height += sHeight;
                        canvas.drawText(itemStr, Math.abs(screenWidth - sWidth) * 0.5f, height, paint);
                    }

                }

                surfaceHolder.unlockCanvasAndPost(canvas);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        addView(surfaceView, surfaceParams);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == AppResourceIds.id.ovulation_clip_img) {
            // Masking off the pointer index bits lets the second finger's down and up actions
            // match their constants.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                //主点按下
                case MotionEvent.ACTION_DOWN:
                    currentMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                //副点按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    disPoint = spacing(event);
                    rotation = rotation(event);
                    // Zoom starts only when the fingers are more than 10px apart, which keeps
                    // disPoint, later used as a divisor, from being near zero.
                    if (disPoint > 10f) {
                        currentMatrix.set(matrix);
                        //设置中心点
                        midPoint(midPoint, event);
                        mode = ZOOM;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the gesture; a remaining finger does not drag
                    // until a fresh ACTION_DOWN.
                    mode = NONE;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        matrix.set(currentMatrix);
                        // The translation is the total offset from the start point applied to the
                        // snapshot, so a finger moved from (100,200) to (130,180) shifts the image
                        // by (30,-20).
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (mode == ZOOM) {
                        float endDis = spacing(event);
                        if (endDis > 10f) {
                            matrix.set(currentMatrix);
                            float endR = rotation(event);
                            float r = endR - rotation;
                            // Scale and rotation are a ratio and a difference against the values
                            // at gesture start, both applied about the start midpoint; a spacing
                            // of 200 that grows to 300 gives 1.5, and an angle of 30 that becomes
                            // 45 degrees gives 15.
                            float scale = endDis / disPoint;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            matrix.postRotate(r, midPoint.x, midPoint.y);
                        }
                    }
                    break;
            }

            mImageView.setImageMatrix(matrix);
            return true;
        }
        return false;
    }

    /**
     * 两点的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    private float rotation(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        // atan2 gives the angle of the vector from pointer 1 to pointer 0, which lies in -180 to
        // 180 degrees after conversion.
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    private void midPoint(PointF midPoint, MotionEvent event) {
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;
        midPoint.set(midX, midY);
    }

    /**
     * 获取裁剪框内截图
     *
     * @return bitmap
     */
    public Bitmap getClipBitmap() {
        mImageView.setDrawingCacheEnabled(true);
        mImageView.buildDrawingCache();
        Bitmap cacheBmp = mImageView.getDrawingCache();
        // Cuts the strip from 130dp down by a tenth of the view width, across the full view width;
        // it relies on the width saved in onSizeChanged, and a width of zero makes createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(cacheBmp, 0, PxDxUtil.dip2px(130), width, width / 10);
        cacheBmp.recycle();
        mImageView.setDrawingCacheEnabled(false);
        mImageView.destroyDrawingCache();

        return ImageUtil.compressMatrix(bmp);
    }

    /**
     * 记录控件宽度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    public String getImageDateTime() {
        return imgDateStr;
    }

    /**
     * 设置图片创建日期
     */
    private void setImgeDateTime(String imgPath) {
        imgDateStr = ImageUtil.getDateFromImage(new File(imgPath));
    }

    /**
     * 返回旋转后的bitmap
     *
     * @return 旋转后的bitmap
     */
    public Bitmap getResBitmap() {
        // Returns the same rotated bitmap the ImageView displays, or null before a successful
        // load; it carries none of the user's gesture transform.
        return rotateBmp;
    }

    public ClipImageView setImage(int id) {
        // Read only in surfaceCreated, so it changes the overlay only when set before the surface
        // is created; returns this for chaining.
        image = id;
        return this;
    }
}
