package taltedex.eh.com.home.view.home.adapter1.cycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The hairline between the v4 cycle card's ring and its legend: one device-independent pixel
 * high when the layout leaves the height to the view.
 */
public class HomeV4CycleDividerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeV4CycleDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x1F000000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int line = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(line, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
