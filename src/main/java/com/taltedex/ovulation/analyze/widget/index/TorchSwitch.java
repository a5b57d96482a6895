/*
 * An image toggle that drives a TorchController. Its own click handler flips the torch, then
 * forwards the click to any listener given through setOnClickListener. That method stores the
 * listener instead of replacing the internal handler. The icon and selected state track the
 * torch's actual state.
 */
package com.taltedex.ovulation.analyze.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.teststripdetector.widget.TorchController;

public class TorchSwitch extends AppCompatImageView {
    private TorchController torchController;
    private View.OnClickListener onClickListener;

    public TorchSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setImageResource(R.drawable.test_img_flashgun_on);
        // Calling super installs the toggle handler directly. If no controller is set, clicks
        // neither toggle the torch nor reach the forwarded listener.
        super.setOnClickListener((view -> {
            if (torchController != null) {
                switchTorch(!torchController.isTorchOn());
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        }));
    }

    public boolean isTorchOn() {
        return torchController.isTorchOn();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        this.onClickListener = l;
    }

    public void setTorchController(TorchController torchController) {
        this.torchController = torchController;
    }

    /**
     * When setTorch reports failure, the state is read back from the controller, so the icon shows
     * the real torch state. The return value still reports whether the request succeeded.
     */
    public boolean switchTorch(boolean isOpen) {
        boolean isSuccess = torchController.setTorch(isOpen);
        if (!isSuccess) {
            isOpen = isTorchOn();
        }
        setSelected(isOpen);
        // The "off" drawable is shown while the torch is on, and the "on" drawable while it is
        // off.
        setImageResource(isOpen ? R.drawable.test_img_flashgun_off : R.drawable.test_img_flashgun_on);
        return isSuccess;
    }
}
