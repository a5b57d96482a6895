/*
 * An image button that, on click, asks the injected TakePictureController to take a picture and
 * passes it the stored callback. Clicks do nothing until a controller is set.
 */
package com.taltedex.ovulation.analyze.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltedex.ovulation.analyze.R;
import com.taltedex.teststripdetector.widget.TakePictureController;

public class TakePictureButton extends AppCompatImageView {
    private TakePictureController takePictureController;
    /**
     * Passed to takePicture as is, including null if it was never set.
     */
    private TakePictureController.TakePictureCallback takePictureCallback;

    public TakePictureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setImageResource(R.drawable.test_img_take_photo);
        setOnClickListener((view) -> {
            if (takePictureController != null) {
                takePictureController.takePicture(takePictureCallback);
            }
        });
    }

    public void setTakePictureCallback(TakePictureController.TakePictureCallback takePictureCallback) {
        this.takePictureCallback = takePictureCallback;
    }

    public void setTakePictureController(TakePictureController takePictureController) {
        this.takePictureController = takePictureController;
    }

    public void setVisible(boolean visible) {
        // INVISIBLE keeps the button's layout space, so nearby views do not shift.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
