/*
 * Connects the views of the order details screen to the fields of an OrderDetailsActivity and
 * sends clicks on three buttons to its handler methods. The constructor looks up each view by id
 * under a source view and assigns it to the activity. It also keeps the three clickable views in
 * view5179, view5916 and view5771 so unbind can detach their listeners later. unbind reverses the
 * binding by nulling every activity field and clearing those listeners, and it works once per
 * binding, since a second call throws.
 */
package com.taltedex.taltedex.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.order.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the binding as already released.
     */
    private OrderDetailsActivity target;

    /**
     * These three fields exist only so unbind can reach the clickable views again: view5179 holds
     * the cancel button, view5771 pay now, view5916 send message.
     */
    private View view5179;
    private View view5771;
    private View view5916;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches from the window's decor view, so ids are found anywhere in the activity's
        // layout; the content view must already be set, otherwise the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent, and the AsType variant also rejects a view of the wrong class, so a layout that
        // drops or retypes one of these views fails here at bind time.
        target.layConsultation = Utils.findRequiredView(source, R.id.lay_consultation, "field 'layConsultation'");
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvConsultationTime = Utils.findRequiredViewAsType(source, R.id.tv_consultation_time, "field 'tvConsultationTime'", TextView.class);
        target.layProviderInfo = Utils.findRequiredView(source, R.id.lay_provider_info, "field 'layProviderInfo'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorDiscription = Utils.findRequiredViewAsType(source, R.id.tv_doctor_discription, "field 'tvDoctorDiscription'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
        target.tvOrderPlaced = Utils.findRequiredViewAsType(source, R.id.tv_order_placed, "field 'tvOrderPlaced'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.layPaymentMethod = Utils.findRequiredView(source, R.id.lay_payment_method, "field 'layPaymentMethod'");
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.layCouponCode = Utils.findRequiredView(source, R.id.lay_coupon_code, "field 'layCouponCode'");
        target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", TextView.class);
        target.tvOrderPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_payment, "field 'tvOrderPayment'", TextView.class);
        target.layButtons = Utils.findRequiredView(source, R.id.lay_buttons, "field 'layButtons'");
        // The description names both the field and the method, so a missing button id reports both
        // in the error.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        view5179 = view;
        // DebouncingOnClickListener ignores a click that closely follows another, so a quick
        // double tap reaches onBtnCancelClicked once; the listener uses the captured constructor
        // parameter, not this.target, so it keeps calling the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onBtnSendMessageClicked'");
        target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", TextView.class);
        view5916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSendMessageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onBtnPayNowClicked'");
        target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", TextView.class);
        view5771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPayNowClicked();
            }
        });
        // rvPhoto is only bound here; its adapter and layout manager are not set by this class.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // The target is cleared right after this check, so a repeated unbind call fails loudly
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layConsultation = null;
        target.tvStatus = null;
        target.tvDescription = null;
        target.tvConsultationTime = null;
        target.layProviderInfo = null;
        target.ivAvatar = null;
        target.tvDoctorName = null;
        target.tvDoctorDiscription = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.tvType = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvEmail = null;
        target.tvConcern = null;
        target.tvOrderPlaced = null;
        target.tvOrderNumber = null;
        target.layPaymentMethod = null;
        target.tvPaymentMethod = null;
        target.tvOrderPrice = null;
        target.layCouponCode = null;
        target.tvCouponInfo = null;
        target.tvOrderPayment = null;
        target.layButtons = null;
        target.btnCancel = null;
        target.btnSendMessage = null;
        target.btnPayNow = null;
        target.rvPhoto = null;

        // The listeners reference the activity, so they are removed from the views themselves;
        // nulling only the fields would leave the views still calling into it.
        view5179.setOnClickListener(null);
        view5179 = null;
        view5916.setOnClickListener(null);
        view5916 = null;
        view5771.setOnClickListener(null);
        view5771 = null;
    }
}
