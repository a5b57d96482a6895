/*
 * Binds the views of one order list row to the fields of an OrderListActivity.ItemViewHolder, and
 * routes clicks on its pay, cancel and chat buttons to the holder's handler methods. Each button
 * is stored as a plain View in the holder and kept in view5685, view5675 or view5676 for unbind.
 * unbind nulls the holder fields, detaches the three listeners, and throws if it is called a
 * second time.
 */
package com.taltedex.taltedex.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.order.R;

public class OrderListActivity$ItemViewHolder_ViewBinding implements Unbinder {
    private OrderListActivity.ItemViewHolder target;

    private View view5685;
    private View view5675;
    private View view5676;

    @UiThread
    public OrderListActivity$ItemViewHolder_ViewBinding(final OrderListActivity.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        // The button fields are declared as View, so the found view is assigned directly without
        // castView.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onBtnPayClicked'");
        target.btnPay = view;
        view5685 = view;
        // Debounced so a rapid double tap triggers onBtnPayClicked once; the handler reads the
        // holder's current order at click time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
        target.btnCancel = view;
        view5675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onBtnChatClicked'");
        target.btnChat = view;
        view5676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnChatClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity.ItemViewHolder target = this.target;
        // A null target means unbind already ran; the check is followed immediately by clearing
        // the field, so only the first call succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvType = null;
        target.ivAvatar = null;
        target.tvDescription = null;
        target.tvUserName = null;
        target.tvAmount = null;
        target.btnPay = null;
        target.btnCancel = null;
        target.btnChat = null;

        // Detaching the listeners stops the rows' views from keeping the holder reachable after
        // unbinding.
        view5685.setOnClickListener(null);
        view5685 = null;
        view5675.setOnClickListener(null);
        view5675 = null;
        view5676.setOnClickListener(null);
        view5676 = null;
    }
}
