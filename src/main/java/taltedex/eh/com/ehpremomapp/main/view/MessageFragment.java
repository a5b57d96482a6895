/*
 * Shows the user's message list in a pull-to-refresh RecyclerView and turns taps on messages into
 * navigation, server calls and tracking events. onCreateView creates a MessagePresenter and
 * attaches this fragment as its view. initData and every pull-down refresh call requestNewData,
 * which shows a loading dialog and asks the presenter for new messages; the presenter answers
 * through setData or onFailed. The nested MessageAdapter copies each list it is given and binds
 * each row to an invite, coupon or system-text section chosen by message type. Row taps come back
 * through the adapter's IEvent callback, which reports some clicks to the presenter and dispatches
 * on the type in onMessageClicked, while bus events received between onViewCreated and
 * onDestroyView reload data through the presenter.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponCode;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.enums.MailInviteStatus;
import taltedex.eh.com.datalibrary.eventBusMsg.HomeToOvulationFragmentMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.MsgPushType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.message.CouponMessageData;
import taltedex.eh.com.datalibrary.message.CustomMessageData;
import taltedex.eh.com.datalibrary.util.MessagePushUtil;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.ehpremomapp.main.contract.MessageContract;
import taltedex.eh.com.ehpremomapp.main.presenter.MessagePresenter;
import taltedex.eh.com.ehpremomapp.main.view.web.WebReportAct;
import taltedex.eh.com.home.view.PeriodCalendarActivity;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyPlanUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPopupMessageDataMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.InsertMsgSuccess;
import taltedex.eh.com.utillibrary.eventBusMsg.MergeDataMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.view.MultiStateView;
import taltedex.eh.com.utillibrary.view.TwinklingRefreshLayoutLoadingView;

/**
 * The view side of MessageContract: the presenter reports results by calling setData, onFailed and
 * onSuccess on this fragment.
 */
public class MessageFragment extends BaseFragment implements MessageContract.MessageView {

    /**
     * Root container whose background is white in the empty state and a light grey colour resource
     * when rows are shown.
     */
    private LinearLayout llParent;
    private RecyclerView rvMessage;
    private TwinklingRefreshLayout lay_refresh;
    private MessageAdapter messageAdapter;
    /**
     * Empty-state view, shown when setData receives null or an empty list and hidden when there
     * are rows.
     */
    private View llEmpty;
    /**
     * Set in onCreateView. requestNewData and the adapter callbacks check it for null, while the
     * two bus handlers at the end call it directly.
     */
    private MessageContract.Presenter presenter;
    private MultiStateView layMultiStateView;


    /**
     * Factory for the presenter. onCreateView calls it on each view creation and attaches this
     * fragment to the result.
     */
    protected MessageContract.Presenter createPresenter() {
        return new MessagePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the framework adds the returned view to the
        // container itself.
        View attachToRoot = inflater.inflate(R.layout.fragment_message_list, container, false);
        llParent = attachToRoot.findViewById(R.id.ll_parent);
        rvMessage = attachToRoot.findViewById(R.id.view_message);
        lay_refresh = attachToRoot.findViewById(R.id.lay_refresh);
        llEmpty = attachToRoot.findViewById(R.id.ll_empty);

        // The presenter is attached before the view is returned, so its view callbacks have a
        // target as soon as any later lifecycle step asks it to load.
        presenter = createPresenter();
        presenter.attachView(this);
        return attachToRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView. Between the two, the @Subcriber methods
        // below receive posts from the default bus, and they register again if the view is
        // recreated.
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the loading dialog and hides the list while the presenter fetches. setData later
     * dismisses the dialog, ends the refresh animation and decides which view is visible. Without
     * a presenter, the dialog is dismissed again straight away.
     */
    private void requestNewData() {
        showLoadingDialog();
        if (null != presenter) {
            // The list stays hidden until setData shows it, so old rows are not visible behind the
            // loading dialog.
            rvMessage.setVisibility(View.GONE);
            presenter.getNewMessage();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void initView() {
        // The pull header shows localized strings for the pull, release and refreshing states,
        // with its own arrow drawable.
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setPullDownStr(getString(R.string.common_pull_down_to_refresh_tip));
        headerView.setReleaseRefreshStr(getString(R.string.common_release_to_refresh));
        headerView.setRefreshingStr(getString(R.string.common_refreshing));
        headerView.setArrowResource(R.drawable.ic_pull_down_arrow);
        lay_refresh.setHeaderView(headerView);
        // Pull-down runs the same load as initData. Load-more ends at once without fetching
        // anything, and the footer below is set to its no-more-data hint.
        lay_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                lay_refresh.finishLoadmore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestNewData();
            }
        });

        TwinklingRefreshLayoutLoadingView footView = new TwinklingRefreshLayoutLoadingView(getActivity());
        footView.setHintNoneMoreData();
        lay_refresh.setBottomView(footView);

        // The adapter gets the fragment so rows can inflate with its context and wrap their invite
        // requests with its manageObserver.
        messageAdapter = new MessageAdapter(MessageFragment.this);
        messageAdapter.setEvent(new MessageAdapter.IEvent() {
            @Override
            public void messageDetails(int position, Message dataBean) {
                // Only types below 3 and type 6 are reported to the presenter as clicked, but
                // every type then goes through onMessageClicked. For example, a type-3 tap opens
                // the calendar without any presenter call.
                if (dataBean.getType() < 3 || dataBean.getType() == 6) {
                    if (null != presenter) {
                        presenter.clickMessage(dataBean);
                    }
                }
                onMessageClicked(dataBean);
                // Type-2 messages whose link contains connectEmail or confirmEmail also log a
                // click event. The ID is Connect when connectEmail appears, even if confirmEmail
                // is also present, and Confirm otherwise.
                if (dataBean.getType() == 2
                        && dataBean.getLink() != null
                        && (dataBean.getLink().contains("connectEmail")
                        || dataBean.getLink().contains("confirmEmail"))) {
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("ID", dataBean.getLink().contains("connectEmail") ? "Connect" : "Confirm");
                    TrackerUtils.trackEvent("Message/ConfirmEmail/Click", extra);
                }
            }

            @Override
            public void updateMessage(String inviteId, String extraId, String status) {
                if (null != presenter) {
                    presenter.updateMessage(Long.parseLong(inviteId), Long.parseLong(extraId), status);
                }
                // Lowers the stored invite count by one, then reloads the whole list so the
                // handled invite is redrawn from fresh data.
                MessagePushUtil.addUserInviteMessageCount(getActivity(), -1);
                requestNewData();
            }
        });
        rvMessage.setAdapter(messageAdapter);
    }

    /**
     * Shows the error text only while the host activity exists and is not finishing, so a failure
     * that arrives after the user leaves opens no dialog.
     */
    private void showTipsDialog(final String tips) {
        final Activity activity = getActivity();
        if (null != activity && !activity.isFinishing()) {
            AlertDialog alertDialog = new AlertDialog(activity);
            alertDialog.showErrorDlg(tips);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bus no longer calls this fragment's @Subcriber methods, which use the
        // presenter and views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setData(List<Message> dataBeans) {
        dismissLoadingDialog();
        lay_refresh.finishRefreshing();

        // Null shows the same empty state as an empty list, but returns before setRefresh, so the
        // adapter keeps its previous rows behind the hidden list.
        if (null == dataBeans) {
            llEmpty.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.GONE);
            llParent.setBackgroundColor(Color.WHITE);
            return;
        }

        rvMessage.setVisibility(View.VISIBLE);
        // The adapter copies the given list; an empty list clears it.
        messageAdapter.setRefresh(dataBeans);
        // An empty list hides the list again after it was made visible above, so only the empty
        // view remains.
        if (dataBeans.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.GONE);
            llParent.setBackgroundColor(Color.WHITE);
        } else {
            llEmpty.setVisibility(View.GONE);
            messageAdapter.setRefresh(dataBeans);
            Activity activity = getActivity();
            // The grey colour is read through the activity's resources. If the fragment is
            // detached, the method returns and the previous background stays.
            if (activity == null) return;
            llParent.setBackgroundColor(activity.getResources().getColor(R.color.util_f7f7f7));
        }
    }

    @Override
    public void onFailed(String tips) {
        showTipsDialog(tips);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void initData() {
        requestNewData();
    }


    /**
     * Keeps its own copy of the messages and builds one ViewHolder per row. The holder decides
     * which section of the shared item layout to show from the message type.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        /**
         * Callbacks to the owning fragment: messageDetails on a row tap, and updateMessage after
         * an invite was refused or accepted on the server.
         */
        public interface IEvent {
            void messageDetails(int position, Message dataBean);

            void updateMessage(String inviteId, String extraId, String inviteStatus);
        }

        /**
         * Shared parser that holders use to read the JSON content of type-11 messages. ViewHolder
         * is an inner class, so it reaches this field directly.
         */
        private Gson gson;
        /**
         * Supplies the context for inflation and dialogs, and manageObserver for the holders'
         * network calls.
         */
        private BaseFragment baseFragment;

        public MessageAdapter(BaseFragment baseFragment) {
            this.baseFragment = baseFragment;
            dataBeans = new ArrayList<>();
            gson = new Gson();
        }

        private List<Message> dataBeans;
        private IEvent event;

        /**
         * Null or empty links are never share-story links. Otherwise this is a plain substring
         * test: any link containing webview/share-story returns true.
         */
        boolean isShareStoryLink(String link) {
            if (TextUtils.isEmpty(link)) {
                return false;
            }

            return link.contains("webview/share-story");
        }

        @Override
        public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Every row inflates the same item layout whatever the view type, and bindData toggles
            // its invite, system and coupon sections.
            View inflate = LayoutInflater.from(baseFragment.getContext()).inflate(R.layout.item_new_message_layout, viewGroup, false);
            return new MessageAdapter.ViewHolder(inflate, baseFragment);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // dataBean and position are final so the click listener below can capture them. The
            // listener therefore sees the position from the time of binding.
            final Message dataBean = dataBeans.get(position);

            // Type-2 connect or confirm email messages are collapsed completely while the global
            // MemData.isConfirmEmail flag is set. For these rows, bindData hides the message
            // layout and the method returns before any tracking or click setup.
            boolean isConfirmOrConnectEmailMsg = MemData.isConfirmEmail
                    && dataBean.getType() == 2
                    && dataBean.getLink() != null
                    && (dataBean.getLink().contains("connectEmail") || dataBean.getLink().contains("confirmEmail"));

            holder.bindData(baseFragment.getContext(), dataBean, isConfirmOrConnectEmailMsg);

            if (isConfirmOrConnectEmailMsg) return;

            String link = dataBean.getLink();
            // Final so the listener can capture it, which is why it is assigned on both branches.
            final boolean isReport;
            final HashMap<String, Object> reportParams = new HashMap<>();
            // The link is parsed as a URI and its path query parameter is read. The row counts as
            // a report when that value contains the web report path. Type comes from the query of
            // the path value itself, while Value and channel come from the outer link's typeformId
            // and quizSource.
            if (!TextUtils.isEmpty(link)) {
                Uri linkUri = Uri.parse(link);

                String path = linkUri.getQueryParameter("path");
                isReport = !TextUtils.isEmpty(path) && path.contains(WebReportAct.getWEB_REPORT_PATH());

                if (isReport) {
                    Uri pathUri = Uri.parse(path);
                    reportParams.put("Device", "Android");
                    reportParams.put("Type", pathUri.getQueryParameter("type"));
                    reportParams.put("Value", linkUri.getQueryParameter("typeformId"));
                    reportParams.put("channel", linkUri.getQueryParameter("quizSource"));
                    // This page-view event, like the share-story one below, fires on every bind,
                    // so a row scrolled back into view is logged again.
                    TrackerUtils.trackEvent("Report/Message/PV", reportParams);
                }
            } else {
                isReport = false;
            }

            if (isShareStoryLink(link)) {
                TrackerUtils.trackEvent("Message/Message/ShareStory/PV");
            }

            // Set click listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != event)
                        event.messageDetails(position, dataBean);


                    if (isReport) {
                        TrackerUtils.trackEvent("Report/Message/Click", reportParams);
                    }

                    if (isShareStoryLink(link)) {
                        TrackerUtils.trackEvent("Message/Message/ShareStory/Click");
                    }
                }
            });
        }

        /**
         * With no event set, row taps and successful invite results are not passed to the
         * fragment, and no push message is posted.
         */
        public void setEvent(IEvent event) {
            this.event = event;
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Replaces the whole content: it clears the held list, copies the given items if there are
         * any, and redraws every row. Null or empty input leaves the adapter empty. Because the
         * items are copied with addAll, later changes to the caller's list do not reach the
         * adapter.
         */
        public void setRefresh(List<Message> dataBeans) {
            if (null == this.dataBeans) {
                this.dataBeans = new ArrayList<>();
            }
            this.dataBeans.clear();
            if (null != dataBeans && dataBeans.size() > 0) {
                this.dataBeans.addAll(dataBeans);
            }
            notifyDataSetChanged();
        }

        /**
         * Inner class, so it can use the adapter's gson and event fields. One item layout holds
         * the invite, system and coupon sections, and bindData shows only the one that matches the
         * message.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Fold state of the system-message text for this holder. It is reset to folded on
             * every bind and flipped by the unfold control's listeners.
             */
            private boolean isFold;
            private TextView unfold;
            private LinearLayout llInviteItem;
            private LinearLayout llSystemItem;
            private LinearLayout llLayoutMessage;
            private LinearLayout llUnfold;
            private TextView title;
            private TextView content;
            private TextView tvClick;
            private TextView tvUnfoldClick;
            private TextView time;
            private ImageView image;
            private ImageView ivHandle;
            private TextView tvInviteTitle;
            private TextView tvInviteContent;
            private TextView tvInviteState;
            private LoadingDialog loadingDialog;
            private TextView tvTitle;
            private TextView tvPercent;
            private TextView tvDiscountText;
            private TextView tvCouponIntro;
            private TextView tvCode;
            private TextView tvCouponTime;
            private TextView tvCopy;
            private LinearLayout llCouponItem;

            private BaseFragment baseFragment;

            public ViewHolder(View itemView, BaseFragment baseFragment) {
                super(itemView);
                llInviteItem = itemView.findViewById(R.id.ll_invite_item);
                llSystemItem = itemView.findViewById(R.id.ll_system_item);
                llCouponItem = itemView.findViewById(R.id.ll_coupon_item);
                llUnfold = itemView.findViewById(R.id.ll_unfold);
                llLayoutMessage = itemView.findViewById(R.id.ll_layout_message);
                this.title = itemView.findViewById(R.id.message_title_tv);
                this.content = itemView.findViewById(R.id.message_content_tv);
                this.tvClick = itemView.findViewById(R.id.tv_click);
                this.tvUnfoldClick = itemView.findViewById(R.id.tv_unfold_click);
                this.unfold = itemView.findViewById(R.id.message_unfold_tv);
                this.time = itemView.findViewById(R.id.message_time_tv);
                this.image = itemView.findViewById(R.id.message_image_iv);
                this.ivHandle = itemView.findViewById(R.id.iv_handle);
                this.tvInviteTitle = itemView.findViewById(R.id.tv_invite_title);
                this.tvInviteContent = itemView.findViewById(R.id.tv_invite_content);
                this.tvInviteState = itemView.findViewById(R.id.tv_invite_state);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvPercent = itemView.findViewById(R.id.tv_percent);
                tvDiscountText = itemView.findViewById(R.id.tv_discount_text);
                tvCouponIntro = itemView.findViewById(R.id.tv_coupon_intro);
                tvCode = itemView.findViewById(R.id.tv_code);
                tvCouponTime = itemView.findViewById(R.id.tv_coupon_time);
                tvCopy = itemView.findViewById(R.id.tv_copy);
                this.baseFragment = baseFragment;
            }

            /**
             * Holders are reused, so state is reset at the start of each bind: the time text, the
             * visibility of all three sections, and the fold state for system messages.
             */
            public void bindData(Context context, final Message dataBean, boolean isConfirmOrConnectEmailMsg) {
                if (isConfirmOrConnectEmailMsg) {
                    llLayoutMessage.setVisibility(View.GONE);
                    return;
                } else {
                    llLayoutMessage.setVisibility(View.VISIBLE);
                }

                // create_time is multiplied by 1000L, so it is treated as seconds and widened to
                // long milliseconds. For example, 1,700,000,000 becomes 1,700,000,000,000 without
                // int overflow.
                time.setText(DateUtil.formatMessageTime(context, dataBean.getCreate_time() * 1000L));

                // All sections start hidden so a recycled holder shows nothing of its previous
                // kind; each branch below makes its own section visible.
                llInviteItem.setVisibility(View.GONE);
                llSystemItem.setVisibility(View.GONE);
                llCouponItem.setVisibility(View.GONE);

                // Invite messages: tapping the section opens a refuse/confirm dialog unless the
                // invite is already refused or accepted.
                if (dataBean.getType() == 5) {
                    llInviteItem.setVisibility(View.VISIBLE);
                    llSystemItem.setVisibility(View.GONE);
                    tvInviteTitle.setText(dataBean.getTitle());
                    tvInviteContent.setText(dataBean.getContent());

                    llInviteItem.setOnClickListener(v -> {
                        if (MailInviteStatus.HAS_REFUSE.getText().equals(dataBean.getInviteStatus()) || MailInviteStatus.HAS_ACCEPT.getText().equals(dataBean.getInviteStatus())) {
                            return;
                        }
                        // The dialog's cancel button calls refuse and its confirm button calls
                        // confirm, each with the invite and extra ids turned into strings.
                        new ConsultationTipsDialog(context).builder().setMessageText(context.getString(R.string.consultation_ultrasound_h1c67fff))
                                .setCancelText(context.getString(R.string.common_refused), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refuse(String.valueOf(dataBean.getInviteId()), String.valueOf(dataBean.getExtraId()));
                                    }
                                }).setConfirmText(context.getString(R.string.common_confirmed), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirm(String.valueOf(dataBean.getInviteId()), String.valueOf(dataBean.getExtraId()));
                            }
                        }).show();

                    });

                    // Created or read invites show the tap-to-confirm label and the handle icon.
                    // Refused or accepted invites show their final label and hide the icon.
                    if (MailInviteStatus.HAS_CREATE.getText().equals(dataBean.getInviteStatus())
                            || MailInviteStatus.HAS_READ.getText().equals(dataBean.getInviteStatus())) {
                        tvInviteState.setText(context.getString(R.string.consultation_orderplace_tap_to_confirm));
                        ivHandle.setVisibility(View.VISIBLE);
                    } else if (MailInviteStatus.HAS_REFUSE.getText().equals(dataBean.getInviteStatus())) {
                        tvInviteState.setText(context.getString(R.string.common_refused));
                        ivHandle.setVisibility(View.GONE);
                    } else if (MailInviteStatus.HAS_ACCEPT.getText().equals(dataBean.getInviteStatus())) {
                        tvInviteState.setText(context.getString(R.string.common_confirmed));
                        ivHandle.setVisibility(View.GONE);
                    }
                } else if (dataBean.getType() == 11) {
                    String msgContent = dataBean.getContent();
                    if (TextUtils.isEmpty(msgContent)) return;
                    try {
                        CustomMessageData customMessageData = gson.fromJson(msgContent, CustomMessageData.class);
                        if (null == customMessageData) return;
                        String type = customMessageData.getContentType();
                        if (TextUtils.isEmpty(type)) return;

                        switch (type) {
                            case "SUBSCRIPTION_GIFT":
                                CouponMessageData messageData = gson.fromJson(msgContent, CouponMessageData.class);
                                if (messageData != null) {
                                    // The code is captured for the click listener, which copies it
                                    // to the clipboard and opens the product page.
                                    String code = messageData.getCode();

                                    llCouponItem.setVisibility(View.VISIBLE);
                                    tvTitle.setText(dataBean.getTitle());
                                    // A null discount or valid-time text throws here or just
                                    // below. The catch at the end of this branch swallows it and
                                    // hides the coupon container again.
                                    tvPercent.setText(messageData.getDiscount().intValue() + "%");
                                    tvDiscountText.setText(messageData.getDiscountTxt());
                                    tvCouponIntro.setText(messageData.getCouponIntro());
                                    tvCode.setText(code);
                                    // The validity text is expected to contain a mark tag.
                                    // getSpannableStringText removes the tags and bolds the marked
                                    // tail.
                                    SpannableString spannableStringText = getSpannableStringText(messageData.getCouponValidTxt());
                                    tvCouponTime.setText(spannableStringText);
                                    tvCopy.setText(messageData.getCopyCouponTxt());

                                    // The coupon counts as expired only when a valid time is set
                                    // (non-zero) and lies before the current time in milliseconds.
                                    // A valid time of 0 always gives the not-expired text.
                                    llCouponItem.setOnClickListener(v -> showCopyConfirmDialog(context, messageData.getCouponValidTime() != 0 && messageData.getCouponValidTime() < System.currentTimeMillis(), messageData.getProductUrl(), code));
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // A parse or fill failure hides the coupon section again, so a partly
                        // filled coupon block is not left on screen.
                        llCouponItem.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    // Every other type, including 2, is a system message with a title, body text,
                    // optional underlined link text and an optional image.
                    llSystemItem.setVisibility(View.VISIBLE);
                    llInviteItem.setVisibility(View.GONE);
                    title.setText(dataBean.getTitle());

                    String text = dataBean.getContent();
                    String subText = "";
                    // Content may end with a click segment. The text before the last opening tag
                    // becomes the body, and the text between the tags becomes the link text. For
                    // example, Hello<click>Open</click> gives the body Hello and the link text
                    // Open; the +7 skips the seven characters of the opening tag.
                    if (text != null && text.contains("<click>")) {
                        text = text.substring(0, text.lastIndexOf("<click>"));
                        subText = dataBean.getContent().substring(dataBean.getContent().lastIndexOf("<click>") + 7, dataBean.getContent().lastIndexOf("</click>"));
                    } else {
                        text = dataBean.getContent();
                    }

                    content.setText(text);

                    // Both link views start hidden and get the same text and styling. Only the
                    // type-2 branch below shows one of them: tvClick while folded and
                    // tvUnfoldClick while unfolded.
                    tvClick.setVisibility(View.GONE);
                    tvClick.setText(subText);
                    // setFlags replaces all paint flags with underline alone, so antialiasing is
                    // switched back on right after.
                    tvClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvClick.getPaint().setAntiAlias(true);
                    tvClick.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_click_right, 0);

                    tvUnfoldClick.setVisibility(View.GONE);
                    tvUnfoldClick.setText(subText);
                    tvUnfoldClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvUnfoldClick.getPaint().setAntiAlias(true);
                    tvUnfoldClick.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_click_right, 0);

                    // Every bind starts folded, whatever state the recycled holder was left in.
                    isFold = true;

                    // Show More
                    if (dataBean.getType() == 2 && !TextUtils.isEmpty(subText)) {
                        llUnfold.setVisibility(View.VISIBLE);
                        content.setMaxLines(1);
                        unfold.setText(R.string.common_unfold);
                        unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_unfold, 0);
                        if (isFold) {
                            tvClick.setVisibility(View.VISIBLE);
                            tvUnfoldClick.setVisibility(View.GONE);
                        } else {
                            tvClick.setVisibility(View.GONE);
                            tvUnfoldClick.setVisibility(View.VISIBLE);
                        }

                        // The listener reads and flips the holder's isFold field, so the state
                        // belongs to the holder and is reset by the next bind.
                        llUnfold.setOnClickListener(v -> {
                            if (isFold) {
                                isFold = false;
                                unfold.setText(R.string.ask_expert_fold);
                                unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_fold, 0);
                                content.setMaxLines(Integer.MAX_VALUE);
                                tvClick.setVisibility(View.GONE);
                                tvUnfoldClick.setVisibility(View.VISIBLE);
                            } else {
                                isFold = true;
                                content.setMaxLines(1);
                                unfold.setText(R.string.common_unfold);
                                unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_unfold, 0);
                                tvClick.setVisibility(View.VISIBLE);
                                tvUnfoldClick.setVisibility(View.GONE);
                            }
                        });
                    } else if (TextUtils.isEmpty(text) || text.length() < 90) {
                        content.setMaxLines(Integer.MAX_VALUE);
                        llUnfold.setVisibility(View.GONE);
                    } else {
                        content.setMaxLines(2);
                        llUnfold.setVisibility(View.VISIBLE);

                        unfold.setText(R.string.unfold);
                        unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_unfold, 0);
                        llUnfold.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isFold) {
                                    isFold = false;
                                    unfold.setText(R.string.fold);
                                    unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_fold, 0);
                                    content.setMaxLines(Integer.MAX_VALUE);
                                } else {
                                    isFold = true;
                                    content.setMaxLines(2);
                                    unfold.setText(R.string.unfold);
                                    unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_unfold, 0);
                                }
                            }
                        });
                    }

                    // Glide loads the image URL as a bitmap into the view using the row context.
                    // Rows without an image URL hide the view, so a recycled holder does not keep
                    // an old picture.
                    if (!TextUtils.isEmpty(dataBean.getImage_url())) {
                        image.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .asBitmap()
                                .load(dataBean.getImage_url())
                                .into(image);

                    } else {
                        image.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * Removes every mark and end-mark tag, then bolds from the index of the last mark tag
             * to the end of the cleaned text. For example, Valid until <mark>soon</mark> has its
             * last mark at index 12 and becomes Valid until soon, 16 characters long, with soon in
             * bold. Without a mark tag the start index is -1, setSpan throws, and bindData's catch
             * hides the coupon section.
             */
            private SpannableString getSpannableStringText(String couponTimeText) {
                String startStr = "<mark>";
                String endStr = "</mark>";
                int length1 = couponTimeText.lastIndexOf(startStr);
                String subText = couponTimeText.replace(startStr, "").replace(endStr, "");
                SpannableString spannableString = new SpannableString(subText);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), length1, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

            /**
             * ServerApi takes the extra id first and the invite id second, and the observer is
             * wrapped by the fragment's manageObserver. On success, the holder reports the refused
             * status to the fragment, which updates the presenter, lowers the invite count and
             * reloads, then posts a MsgPushType on the default bus. On a server error it only logs
             * and dismisses the dialog, and the row stays as it was.
             */
            private void refuse(String inviteId, String extraId) {
                showLoadDialog();
                ServerApi.refuseMailInvite(extraId, inviteId, baseFragment.manageObserver(new HttpObserver<RespEmpty>() {
                    @Override
                    public void onSuccess(RespEmpty respEmpty) {
                        AppLog.d("refuse邀请成功");
                        showDismissDialog();
                        if (null != event) {
                            event.updateMessage(inviteId, extraId, MailInviteStatus.HAS_REFUSE.getText());
                            EventBus.getDefault().post(new MsgPushType("10001"));
                        }
                    }

                    @Override
                    public void onServerError(String s, ApiErrorResponse apiErrorResponse) {
                        AppLog.d("refuse邀请失败");
                        showDismissDialog();
                    }
                }));
            }

            /**
             * Same flow as refuse, but it calls the accept endpoint and reports the accepted
             * status.
             */
            private void confirm(String inviteId, String extraId) {
                showLoadDialog();
                ServerApi.acceptMailInvite(extraId, inviteId, baseFragment.manageObserver(new HttpObserver<RespEmpty>() {
                    @Override
                    public void onSuccess(RespEmpty respEmpty) {
                        AppLog.d("confirm邀请成功");
                        showDismissDialog();
                        if (null != event) {
                            event.updateMessage(inviteId, extraId, MailInviteStatus.HAS_ACCEPT.getText());
                            EventBus.getDefault().post(new MsgPushType("10001"));
                        }
                    }

                    @Override
                    public void onServerError(String s, ApiErrorResponse apiErrorResponse) {
                        AppLog.d("confirm邀请失败");
                        showDismissDialog();
                    }
                }));
            }

            /**
             * Shows the holder's loading dialog when one is present; otherwise, like
             * showDismissDialog, it does nothing.
             */
            public void showLoadDialog() {
                if (null != loadingDialog) {
                    loadingDialog.show();
                }
            }

            public void showDismissDialog() {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }

            /**
             * Shows a one-button dialog whose text depends on hasExpire. Its button copies the
             * code, opens the product URL in the system browser and logs an expired or not-expired
             * event. The click event at the end is logged as soon as the dialog is shown, whether
             * or not the button is pressed.
             */
            private void showCopyConfirmDialog(Context context, boolean hasExpire, String goPageUrl, String code) {
                new NewCommonMessageDialog.Builder(context)
                        .setTitle(context.getResources().getString(R.string.common_tip))
                        .setContent(context.getResources().getString(hasExpire ? R.string.member_coupon_has_expired : R.string.member_message_coupon_tip3))
                        .setLeftText(context.getResources().getString(R.string.common_continue_lowcase), dialog -> {
                            gotoBrowser(context, goPageUrl, code);
                            TrackerUtils.trackEvent(hasExpire ? "Message/Popup/AmazonGift/Expire" : "Message/Popup/AmazonGift/NotExpire");
                        })
                        .setBtnHorizontal(false)
                        .setShowOneBtn(true)
                        .show();
                TrackerUtils.trackEvent("Message/Message/AmazonGift/Click");
            }

            /**
             * The code is copied to the clipboard before the system browser is opened with the
             * product URL.
             */
            private void gotoBrowser(Context context, String goPageUrl, String code) {
                AppUtils.copyToClipboard(context, code, true);
                AppUtils.gotoSystemBrowser(context, goPageUrl);
            }

        }
    }


    /**
     * Reloads through the presenter's loadData, not requestNewData, so no loading dialog is shown
     * and the list is not hidden first.
     */
    @Subcriber
    public void insertMsgSuccess(InsertMsgSuccess insertMsgSuccess) {
        presenter.loadData();
    }

    /**
     * Same quiet reload as above, triggered by popup-data check events.
     */
    @Subcriber
    public void checkPopupMessageDataMsg(CheckPopupMessageDataMsg checkPopupMessageDataMsg){
        presenter.loadData();
    }

    /**
     * Navigation for a tapped row, chosen by message type. Types without a case here, such as 0,
     * 1, 5 and 11, do nothing in this method.
     */
    private void onMessageClicked(final Message dataBean) {
        String link = dataBean.getLink();
        dataBean.getViewLink();
        switch (dataBean.getType()) {
            case 2:
                // Link to web page
                if (!TextUtils.isEmpty(link)) {
                    if (dataBean.getAndroidOpenType() == 0) { //额外参数，如果是0表示app内部打开
                        try {
                            // In-app opening first tries the link as an app module and falls back
                            // to a web view titled with the message title. Any exception is logged
                            // and swallowed.
                            if (!AppUtils.tryOpenModule(getActivity(), link)) {
                                if (!TextUtils.isEmpty(link)) {
                                    WebViewUtil.gotoWebView(link, dataBean.getTitle());
                                }
                            }
                        } catch (Exception e) {
                            AppLog.e(e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        // Any other open type hands the link to an external app through a system
                        // chooser.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        startActivity(Intent.createChooser(intent, "Choose browser"));
                    }
                }
                break;
            case 3:
                //Go to period calendar
                Intent intent = new Intent(getActivity(), PeriodCalendarActivity.class);
                startActivity(intent);
                // The enter transition is applied after the calendar screen is started.
                AnimationUtils.enter(getActivity());
                break;
            case 4:
                //Go to manual judge ovulation
                AnimationUtils.finish(getActivity());
                EventBus.getDefault().post(new HomeToOvulationFragmentMsg(1));
                break;
            case 6:
                //click to buy
                if (!TextUtils.isEmpty(link)) {
                    Intent intentJumpServer = new Intent();
                    intentJumpServer.setAction(Intent.ACTION_VIEW);
                    intentJumpServer.setData(Uri.parse(link));
                    startActivity(Intent.createChooser(intentJumpServer, "Choose browser"));
                }
                break;
            case 10: // Merge data
                // Only posts a MergeDataMsg on the default bus; the handling is left to its
                // subscribers.
                EventBus.getDefault().post(new MergeDataMsg());
                break;

            case 7:
            case 8:
                // The link's query decides the target. couponList=1 opens the coupon list page.
                // Otherwise, an INVITE_FRIEND_ADD_GUARANTEE activity is routed by linkType, and
                // any other activity type first fetches a coupon code. For example, a returned
                // code ABC opens the link plus couponCode=ABC in the web view.
                try {
                    Uri originalUri = Uri.parse(link);
                    String activityType = originalUri.getQueryParameter("activityType");
                    String coupon_list = originalUri.getQueryParameter("couponList");

                    if (coupon_list == null || !coupon_list.equals("1")) {
                        if ("INVITE_FRIEND_ADD_GUARANTEE".equals(activityType)) {
                            String linkType = Uri.parse(link).getQueryParameter("linkType");
                            if (TextUtils.isEmpty(linkType)) {
                                // A missing linkType, or one other than the two handled below,
                                // returns without any navigation.
                                return;
                            }
                            switch (linkType) {
                                case "GUARANTEE_ACTIVITY":
                                    PregnancyPlanUtils.jumpFreeTest(getActivity());
                                    break;
                                case "COUPON_LIST":
                                    FlutterPage.openFlutterPage(getContext(), "couponContainer");
                                    break;
                            }
                            return;
                        }
                        // The loading dialog is dismissed in both server callbacks and in the
                        // catch below.
                        showLoadingDialog();
                        ServerApi.getCouponCodeByMessage(activityType, new HttpObserver<CouponCode>() {
                            @Override
                            public void onSuccess(CouponCode couponCode) {
                                dismissLoadingDialog();
                                ARouter.getInstance()
                                        .build("/biz/WebViewActivity")
                                        .withString("WEB_URL", UrlUtil.getWebViewUrl(UrlUtil.addParamToUrl(link, "couponCode=" + couponCode.getCouponCode())))
                                        .withString("WEB_TITLE", "")
                                        .navigation();
                            }

                            @Override
                            public void onServerError(String s, ApiErrorResponse apiErrorResponse) {
                                dismissLoadingDialog();
                                Toast.makeText(getActivity(), apiErrorResponse.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        FlutterPage.openFlutterPage(getContext(), "couponContainer");
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                }

                break;
            case 9:
                // Tries the link as an app module first. On success, it logs an order track when
                // the link mentions membership or askexpert, or the ftc click event when it
                // mentions ftc. If the module is not opened, it falls back to a web view;
                // exceptions are logged and swallowed.
                try {
                    if (AppUtils.tryOpenModule(getActivity(), link)) {
                        if (link.contains("membership") || link.contains("askexpert")) {
                            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("43"));
                        } else if (link.contains("ftc")) {
                            Map<String, Object> commonDataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
                            if (!TextUtils.isEmpty(link) && link.contains("ftc")) {
                                TrackerUtils.trackEvent("Message/FTC/Click", commonDataMap);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(link)) {
                            WebViewUtil.gotoWebView(link, dataBean.getTitle());
                        }
                    }
                } catch (Exception e) {
                    AppLog.e(e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }
}
