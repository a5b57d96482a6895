/*
 * Shows the signed-in user's orders as a paged list, fetching each page through
 * ServerApi.queryMyOrders and rendering every order with ItemViewHolder. A row shows the order's
 * status, avatar, description, amount and the buttons the order allows. An order with a positive
 * countdown starts a CountDownHandler chain that redraws the remaining time roughly ten times a
 * second and reloads the whole list when time runs out. While the activity lives between onCreate
 * and onDestroy it listens on the default EventBus, and three payment and order events also reload
 * the list.
 */
package com.taltedex.taltedex.order.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.activity.SimpleDataListActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.entity.order.Order;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderButton;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.order.R;
import com.taltedex.taltedex.order.event.EventRefreshOrderInfo;
import com.taltedex.taltedex.payment.msg.EventLeavePayment;
import com.taltedex.taltedex.payment.msg.EventPaymentFinished;

import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

/**
 * Opened by its ARouter path string rather than by class reference.
 */
@Route(path = "/order/OrderListActivity")
public class OrderListActivity extends SimpleDataListActivity<Order> {

    @NonNull
    @Override
    protected SimpleDataListActivity.ItemViewHolder<Order> createItemViewHolder(View itemView, int viewType) {
        // Passing the activity lets the holder's CountDownHandler call loadData on it when a
        // countdown ends.
        return new ItemViewHolder(this, itemView);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.list_item_order;
    }

    @Override
    protected void loadPage(int nextPage, int pageSize, Observer observer) {
        // The paging values and observer are passed through unchanged; result handling stays with
        // the observer.
        ServerApi.queryMyOrders(nextPage, pageSize, observer);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initTitle() {
        setTitle(getTitleText());
        setToolbarWhite();
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.profile_orders);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens after super.onCreate, and onDestroy unregisters, so the @Subcriber
        // methods below receive events only during that span.
        super.onCreate(savedInstanceState);
        //注册 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册 EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three events call loadData(true), the same call the countdown makes when it expires.
     */
    @Subcriber
    public void onEventLeavePayment(EventLeavePayment eventLeavePayment) {
        loadData(true);
    }

    @Subcriber
    public void onEventRefreshOrderInfo(EventRefreshOrderInfo eventRefreshOrderInfo) {
        loadData(true);
    }

    @Subcriber
    public void onEventPaymentFinished(EventPaymentFinished eventPaymentFinished) {
        loadData(true);
    }

    /**
     * Holds the views of one row and the order last bound to it; the button handlers act on that
     * order.
     */
    static class ItemViewHolder extends SimpleDataListActivity.ItemViewHolder<Order> {

        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        @BindView(R.id.tv_amount)
        TextView tvAmount;

        @BindView(R.id.btn_pay)
        View btnPay;
        @BindView(R.id.btn_cancel)
        View btnCancel;
        @BindView(R.id.btn_chat)
        View btnChat;

        private Context mContext;
        private Order mOrder;
        /**
         * One handler per holder; bind clears its pending messages so a countdown started for an
         * earlier order stops writing into this row.
         */
        private OrderListActivity.CountDownHandler mCountDownHandler;

        public ItemViewHolder(OrderListActivity context, View itemView) {
            super(itemView);
            mContext = context;
            mCountDownHandler = new OrderListActivity.CountDownHandler(context, this);
            ButterKnife.bind(this, itemView);
        }

        // shows the remaining payment time as hours/minutes/seconds
        private void updateCountDown(int remainSeconds) {
            // Example: 3725 s gives seconds 5, totalMinutes 62, minutes 2, hours 1, so the hours
            // form shows 1, 2, 5; 125 s has hours 0 and uses the minutes form with 2 and 5; 45 s
            // uses the seconds-only form.
            int seconds = remainSeconds % 60;
            int totalMinutes = remainSeconds / 60;
            int minutes = totalMinutes % 60;
            int hours = totalMinutes / 60;
            if (hours > 0) {
                TextViewUtils.setTextOrEmpty(tvStatus,
                        itemView.getResources().getString(R.string.order_expires_in_hour_min_seconds,
                                String.valueOf(hours), String.valueOf(minutes), String.valueOf(seconds)));
            } else if (minutes > 0) {
                TextViewUtils.setTextOrEmpty(tvStatus,
                        itemView.getResources().getString(R.string.order_expires_in_min_seconds,
                                String.valueOf(minutes), String.valueOf(seconds)));
            } else {
                TextViewUtils.setTextOrEmpty(tvStatus,
                        itemView.getResources().getString(R.string.order_expires_in_seconds,
                                String.valueOf(seconds)));
            }
            // Overrides any status color set in bind while the countdown is running.
            tvStatus.setTextColor(itemView.getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public void bind(Order data, int position) {
            mOrder = data;
            // Drops any queued tick for this row before the new order is shown; a later tick for
            // the new order is posted below.
            mCountDownHandler.removeMessages(0);

            TextViewUtils.setTextOrEmpty(tvType, data.getTypeText());

            // A null status is drawn grey with its text; a status outside both case groups leaves
            // tvStatus text and color as they were before this bind.
            if (data.getStatus() != null) {
                switch (data.getStatus()) {
                    //#383838
                    case WAIT_FOR_PAY:
                    case PAID:
                    case FINISH:
                        tvStatus.setTextColor(Color.parseColor("#383838"));
                        TextViewUtils.setTextOrEmpty(tvStatus, data.getStatusText());
                        break;
                    //#BDBDBD
                    case CANCELED:
                    case PROCESSING:
                    case NOT_USED:
                    case PAID_FAIL:
                    case INVALID:
                        tvStatus.setTextColor(Color.parseColor("#BDBDBD"));
                        TextViewUtils.setTextOrEmpty(tvStatus, data.getStatusText());
                        break;
                    default: break;
                }

            } else {
                tvStatus.setTextColor(Color.parseColor("#BDBDBD"));
                TextViewUtils.setTextOrEmpty(tvStatus, data.getStatusText());
            }

            GlideHelper.loadCircleImage(itemView.getContext(), data.getUserAvatar(),
                    ivAvatar, R.drawable.ic_my_doctor_default_avatar);

            TextViewUtils.setTextOrEmpty(tvDescription,
                    data.getDescription() + " " + data.getTimeZone());

            TextViewUtils.setTextOrEmpty(tvUserName, data.getUserName());

            // every currency is shown with the dollar sign
            String price;
            switch (data.getCurrency()) {
                default:
                    price = "$";
                    break;
            }
            // Example: countDown 60 gives a deadline of now plus 63000 ms; the first tick computes
            // 63 whole seconds, shows 62 as 1 min 2 s, and the reload comes about one second after
            // the 60 seconds pass. Clearing the text keeps the static status from showing before
            // that first tick.
            if (data.getCountDown() > 0) {
                tvStatus.setText("");
                Message message = new Message();
                message.what = 0;
                message.obj = System.currentTimeMillis() + data.getCountDown() * 1000 + 3000;
                mCountDownHandler.sendMessage(message);
            }

            // Always two decimals with separators taken from DateUtil.DEFAULT_LOCALE rather than
            // the device locale, so an amount of 12.5 displays as "$ 12.50".
            DecimalFormat df = new DecimalFormat( "0.00", new DecimalFormatSymbols(DateUtil.DEFAULT_LOCALE));
            TextViewUtils.setTextOrEmpty(tvAmount, price + " " + df.format(data.getAmount()));

            // All buttons start hidden and are shown only when the order's button list names them;
            // only PAY and CHAT map to a view, so btnCancel stays hidden and any other type is
            // ignored.
            btnPay.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnChat.setVisibility(View.GONE);
            for (OrderButton button : data.getButtons()) {
                View btn = null;
                switch (button.getType()) {
                    case PAY:
                        btn = btnPay;
                        break;
                    case CHAT:
                        btn = btnChat;
                        break;
                }
                if (btn != null) {
                    btn.setVisibility(View.VISIBLE);
                }
            }

            // The lambda captures this bind's order, so tapping the row opens the details screen
            // for the order shown at that moment.
            itemView.setOnClickListener( v -> {
                ARouter.getInstance().build("/order/OrderDetailsActivity")
                        .withString("INTENT_EXTRA_ORDER_ID", data.getId())
                        .navigation();
            });
        }

        @OnClick(R.id.btn_pay)
        public void onBtnPayClicked() {
            // Uses mOrder, the order from the most recent bind of this holder.
            ARouter.getInstance().build("/consultation/ConfirmConsultationActivity")
                    .withString("INTENT_EXTRA_ORDER_ID", mOrder.getId())
                    .navigation();
        }

        @OnClick(R.id.btn_cancel)
        public void onBtnCancelClicked() {

        }

        @OnClick(R.id.btn_chat)
        public void onBtnChatClicked() {
            // Switches to the main screen's chat for the order's user, then finishes this list;
            // mContext is always the OrderListActivity passed to the constructor, so the cast
            // holds.
            ARouter.getInstance().build("/app/MainActivity")
                    .withString("main_action",
                            "INTENT_EXTRA_GOTO_CHAT")
                    .withString("INTENT_EXTRA_DOCTOR_USER_ID", mOrder.getUserId())
                    .navigation();

            ((Activity)mContext).finish();
        }
    }

    /**
     * Holds the activity and holder through weak references, so a message still queued does not
     * keep either alive after they are gone.
     */
    public static class CountDownHandler extends Handler {
        WeakReference<OrderListActivity> activityRef;
        WeakReference<OrderListActivity.ItemViewHolder> holderRef;

        public CountDownHandler(OrderListActivity activity, OrderListActivity.ItemViewHolder holder) {
            activityRef = new WeakReference<>(activity);
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // The message carries an absolute deadline as a boxed long, and the remaining time
                // is recomputed from the clock on every tick, so late ticks do not accumulate
                // drift.
                Long expectTimeMs = (Long)msg.obj;
                int remainSeconds = (int)((expectTimeMs - System.currentTimeMillis()) / 1000);
                // Fewer than two whole seconds left ends the countdown: loadData(true) is called and no
                // further message is queued.
                if (remainSeconds - 1 <= 0) {
                    // If a weak reference has been cleared, get() returns null; the resulting
                    // exception is swallowed by the catch, and since no message is posted the
                    // chain simply ends.
                    activityRef.get().loadData(true);
                } else {
                    // The shown value is one less than the whole seconds left before the deadline.
                    remainSeconds --;
                    holderRef.get().updateCountDown(remainSeconds);

                    Message newMsg = new Message();
                    newMsg.what = 0;
                    newMsg.obj = msg.obj;
                    // Reposts the unchanged deadline through the holder's handler, which is this
                    // same handler, every 100 ms; because bind removes what=0 messages from it,
                    // rebinding the holder breaks the chain.
                    holderRef.get().mCountDownHandler.sendMessageDelayed(newMsg, 100);
                }
            } catch (Exception e) {
            }
        }
    }
}
