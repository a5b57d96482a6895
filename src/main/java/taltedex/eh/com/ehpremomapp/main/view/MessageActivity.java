/*
 * Shows the user's message list and acts on taps on its rows. onCreate inflates the layout and
 * attaches a MessagePresenter to this activity as its view. When initView and initData run, they
 * bind the widgets and call requestNewData, which asks the presenter for messages; the presenter
 * answers through setData or onFailed. MessageAdapter draws two kinds of rows: type 5 invite rows,
 * which can be accepted or refused on the server, and all other types as system rows with a fold
 * toggle. Row taps and invite results come back through IEvent. messageDetails dispatches on the
 * message type, and updateMessage reports the new status, lowers the invite count and reloads the
 * list.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltedex.taltedex.common.biz.activity.BaseActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponCode;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.CommunityEntrySource;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.enums.MailInviteStatus;
import taltedex.eh.com.datalibrary.eventBusMsg.HomeToOvulationFragmentMsg;
import taltedex.eh.com.datalibrary.util.MessagePushUtil;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.ehpremomapp.main.contract.MessageContract;
import taltedex.eh.com.ehpremomapp.main.presenter.MessagePresenter;
import taltedex.eh.com.home.view.PeriodCalendarActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.view.MultiStateView;
import taltedex.eh.com.utillibrary.view.TwinklingRefreshLayoutLoadingView;

/**
 * The route path lets ARouter open this screen by path, in addition to gotoMessageActivity.
 */
@Route(path = "/app/MessageActivity")
public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    private MessageAdapter messageAdapter;
    /**
     * Created in onCreate, and null-checked before each use in requestNewData and the adapter
     * callbacks.
     */
    private MessageContract.Presenter presenter;
    /**
     * Pull-to-refresh container; a pull calls requestNewData, and setData ends the refresh
     * animation.
     */
    private TwinklingRefreshLayout lay_refresh;
    private RecyclerView rvMessage;
    private Toolbar toolbar;
    private MultiStateView layMultiStateView;
    /**
     * Empty-state view, shown in place of rvMessage whenever setData receives no messages.
     */
    private View llEmpty;
    private TextView tvTitle;


    /**
     * Passes no extras, so the screen builds its list only from what the presenter returns.
     */
    public static void gotoMessageActivity(Context context){
        Intent intent = new Intent(context,MessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * The presenter's error text goes into a modal error dialog; showTipsDialog drops it if the
     * activity is finishing.
     */
    @Override
    public void onFailed(String var) {
        showTipsDialog(var);
    }

    /**
     * There is no UI reaction here; the visible list only changes through setData.
     */
    @Override
    public void onSuccess() {

    }


    /**
     * Ends the loading dialog and the refresh header first, so both stop whether or not data
     * arrived. A null list and an empty list both show llEmpty and hide the RecyclerView. For
     * example, 0 messages clear the adapter and leave only the empty view visible.
     */
    @Override
    public void setData(List<Message> var) {
        dismissLoadingDialog();
        lay_refresh.finishRefreshing();
        if (var == null){
            llEmpty.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.GONE);
            return;
        }
        rvMessage.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        messageAdapter.setRefresh(var);

        if (var.size() == 0){
            llEmpty.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.GONE);
        }else {
            messageAdapter.setRefresh(var);
        }
    }


    /**
     * Called once from onCreate; the result is stored in presenter before attachView.
     */
    protected MessageContract.Presenter createPresenter() {
        return new MessagePresenter();
    }


    /**
     * First load of the list; it goes through the same path as a pull-to-refresh.
     */
    @Override
    public void initData() {
        requestNewData();
    }

    /**
     * findViewById only finds these views after onCreate has set the layout, so this must run
     * after setContentView.
     */
    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        rvMessage = findViewById(R.id.view_message);
        lay_refresh = findViewById(R.id.lay_refresh);
        llEmpty = findViewById(R.id.ll_empty);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here. Its
        // own title is hidden because tvTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle.setText(getString(com.taltedex.taltedex.common.biz.R.string.common_message));
        StatusBarUtil.setColor(MessageActivity.this,getResources().getColor(taltedex.eh.com.home.R.color.home_colorPrimary),0);

        // Auto-mirroring flips the back arrow in right-to-left layouts.
        toolbar.getNavigationIcon().setAutoMirrored(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.finish(MessageActivity.this);
            }
        });

        // Replaces the refresh header's default texts with the app's localized strings.
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setPullDownStr(getString(taltedex.eh.com.shop2.R.string.pull_down_to_refresh));
        headerView.setReleaseRefreshStr(getString(taltedex.eh.com.shop2.R.string.release_to_refresh));
        headerView.setRefreshingStr(getString(taltedex.eh.com.shop2.R.string.refreshing));
        lay_refresh.setHeaderView(headerView);
        lay_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestNewData();
            }

            // Paging is not used: load-more ends at once, and the bottom view is set to the
            // no-more-data hint.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                lay_refresh.finishLoadmore();
            }
        });
        TwinklingRefreshLayoutLoadingView loadingView = new TwinklingRefreshLayoutLoadingView(this);
        loadingView.setHintNoneMoreData();
        lay_refresh.setBottomView(loadingView);

        messageAdapter = new MessageAdapter(this);
        messageAdapter.setEvent(new MessageAdapter.IEvent() {
            @Override
            public void messageDetails(int position, Message message) {
                // Types below 3, and type 6, are reported to the presenter through clickMessage
                // first. Every tap then goes on to onMessageClicked. For example, type 2 does
                // both, while type 3 only navigates.
                if ((message.getType() < 3 || message.getType() == 6) && presenter != null){
                    presenter.clickMessage(message);
                }
                onMessageClicked(message);
            }

            @Override
            public void updateMessage(String inviteId, String extraId, String status) {
                if (presenter != null){
                    // The ids come back as strings from the ViewHolder and are parsed to long
                    // here; text that is not a valid long throws NumberFormatException.
                    presenter.updateMessage(Long.parseLong(inviteId),Long.parseLong(extraId),status);
                }
                // Lowers the stored invite count by one, then reloads so the row shows its new
                // status.
                MessagePushUtil.addUserInviteMessageCount(MessageActivity.this,-1);
                requestNewData();
            }
        });

        rvMessage.setAdapter(messageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the presenter is attached, and the presenter must exist
        // before requestNewData runs; otherwise it only dismisses the loading dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        presenter = createPresenter();
        presenter.attachView(this);
    }


    /**
     * Dispatches on the message type. Type 1 and any type without a case, including 5, do nothing
     * here, because invite rows handle their own taps inside the adapter.
     */
    private void onMessageClicked(Message data) {
        switch (data.getType()) {
            case 1:
                break;
            case 2:
               // A missing or empty link means nothing opens for type 2.
               if(!TextUtils.isEmpty(data.getLink())){
                    // getAndroidOpenType 0 opens the link in the in-app web view; any other value
                    // hands it to an external app.
                    if (data.getAndroidOpenType() == 0) {
                        WebViewUtil.gotoWebView(data.getLink(),data.getTitle());
                        AnimationUtils.enter(this);
                    }else {
                        //打开外置浏览器
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(data.getLink());
                        intent.setData(content_url);
                        // The chooser asks the user which app to use each time instead of picking
                        // a default.
                        startActivity(Intent.createChooser(intent, "Choose browser"));
                    }
                }
                break;
            case 3:
                startActivity(new Intent(this, PeriodCalendarActivity.class));
                AnimationUtils.enter(this);
                break;
            case 4:
                // Closes this screen, then posts HomeToOvulationFragmentMsg with 1 to any EventBus
                // subscriber.
                AnimationUtils.finish(this);
                EventBus.getDefault().post(new HomeToOvulationFragmentMsg(1));
                break;
            case 6:
                if(!TextUtils.isEmpty(data.getLink())){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(data.getLink());
                    intent.setData(content_url);
                    // Type 6 always opens outside the app, through the same chooser as type 2.
                    startActivity(Intent.createChooser(intent, "Choose browser"));
                }
                break;
            case 7:
            case 8:
                // Uri.parse throws on a null link, and getQueryParameter throws on a
                // non-hierarchical URI. The catch dismisses the loading dialog so it does not stay
                // up. For example, a link whose query has activityType=A sends "A" to the server.
                try {
                    showLoadingDialog();
                    ServerApi.getCouponCodeByMessage(Uri.parse(data.getLink()).getQueryParameter("activityType"), new HttpObserver<CouponCode>() {
                        @Override
                        public void onSuccess(CouponCode var) {
                            dismissLoadingDialog();
                            // Appends "couponCode=" plus the returned code to the message's own
                            // link, then opens the result in the web view with an empty title.
                            ARouter.getInstance()
                                    .build("/biz/WebViewActivity")
                                    .withString("WEB_URL", UrlUtil.getWebViewUrl(UrlUtil.addParamToUrl(data.getLink(),"couponCode="+ var.getCouponCode())))
                                    .withString("WEB_TITLE", "")
                                    .navigation();
                        }

                        @Override
                        public void onServerError(String url, ApiErrorResponse error) {
                            // Both outcomes dismiss the loading dialog; a server error also shows
                            // its message in a long toast.
                            dismissLoadingDialog();
                            Toast.makeText(MessageActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    });
                }catch (Exception e){
                    dismissLoadingDialog();
                }
                break;
            case 9:
                try {
                    // The link is tagged with the source "message_center". When tryOpenModule
                    // reports it handled the link, the return skips the web view fallback. Any
                    // exception is logged instead of being thrown.
                    if (AppUtils.tryOpenModule(this, CommunityEntrySource.tagLink(data.getLink(), "message_center"))) {
                        return;
                    }
                    ARouter.getInstance()
                            .build("/biz/WebViewActivity")
                            .withString("WEB_URL", UrlUtil.getWebViewUrl(data.getLink()))
                            .withString("WEB_TITLE", data.getTitle())
                            .navigation();
                } catch (Exception e) {
                    AppLog.e(e.getMessage());
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Hides the list while loading; setData shows it or the empty view again. Without a presenter,
     * the loading dialog is dismissed at once so it does not stay up.
     */
    private void requestNewData() {
        showLoadingDialog();
        if (presenter != null){
            rvMessage.setVisibility(View.GONE);
            presenter.getNewMessage();
        }else {
            dismissLoadingDialog();
        }
    }


    private void showTipsDialog(String msg) {
        // Skips the dialog once the activity is finishing, since a dialog cannot be shown on a
        // window that is going away.
        if (isFinishing()){
            return;
        }
        AlertDialog v = new AlertDialog(this);
        v.showErrorDlg(msg);
    }


    /**
     * Static, so it holds no implicit reference to the activity; it only keeps the BaseActivity
     * passed to its constructor.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        private BaseActivity context;
        /**
         * The adapter's own list; setRefresh fills it, and every row and getItemCount read from
         * it.
         */
        private List<Message> dataBeans;
        private IEvent event;

        public MessageAdapter(BaseActivity context) {
            this.context = context;
            dataBeans = new ArrayList<>();
        }

        public void setEvent(IEvent event) {
            this.event = event;
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list do
         * not reach the rows. Null or empty input just clears the list. notifyDataSetChanged
         * redraws every row.
         */
        public void setRefresh(List<Message> dataBeans) {
            if (this.dataBeans == null) {
                this.dataBeans = new ArrayList<>();
            }
            this.dataBeans.clear();
            if (dataBeans != null && dataBeans.size() > 0) {
                this.dataBeans.addAll(dataBeans);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_new_message_layout, parent, false);
            return new ViewHolder(view, context);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Message data = dataBeans.get(position);
            holder.bindData(context,data);
            // A new listener is set on each bind; it captures the position and message of this
            // bind, so a recycled row reports its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.messageDetails(position, data);
                    }
                }
            });
        }

        /**
         * An inner class, so its network callbacks can reach the adapter's event field.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llInviteItem,llSystemItem;
            private TextView title, content, unfold, time, tvInviteTitle, tvInviteContent,tvInviteState;
            private ImageView image, ivHandle;
            /**
             * Per-holder fold state; bindData resets it to true, so a reused row starts collapsed.
             */
            private boolean isUnfold;

            /**
             * showLoadDialog and showDismissDialog only act when this is non-null.
             */
            private LoadingDialog loadingDialog;
            private BaseActivity baseActivity;
            public ViewHolder(View itemView,BaseActivity baseActivity) {
                super(itemView);
                llInviteItem = itemView.findViewById(R.id.ll_invite_item);
                llSystemItem = itemView.findViewById(R.id.ll_system_item);
                title = itemView.findViewById(R.id.message_title_tv);
                content = itemView.findViewById(R.id.message_content_tv);
                unfold = itemView.findViewById(R.id.message_unfold_tv);
                time = itemView.findViewById(R.id.message_time_tv);
                image = itemView.findViewById(R.id.message_image_iv);
                ivHandle = itemView.findViewById(R.id.iv_handle);
                tvInviteTitle = itemView.findViewById(R.id.tv_invite_title);
                tvInviteContent = itemView.findViewById(R.id.tv_invite_content);
                tvInviteState = itemView.findViewById(R.id.tv_invite_state);
                this.baseActivity = baseActivity;
            }

            public void bindData(Context context, Message data) {
                // create_time is multiplied by 1000 before formatting; for example, 60 becomes
                // 60000.
                time.setText(DateUtil.formatMessageTime(context, data.getCreate_time() * 1000L));
                // Type 5 uses the invite layout and every other type uses the system layout. The
                // other layout is hidden each time because holders are reused across types.
                if(data.getType() == 5){
                    llInviteItem.setVisibility(View.VISIBLE);
                    llSystemItem.setVisibility(View.GONE);
                    tvInviteTitle.setText(data.getTitle());
                    tvInviteContent.setText(data.getContent());
                    llInviteItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Once an invite is refused or accepted, taps are ignored; only
                            // pending invites open the confirm dialog.
                            if(MailInviteStatus.HAS_REFUSE.getText().equals(data.getInviteStatus()) || MailInviteStatus.HAS_ACCEPT.getText().equals(data.getInviteStatus())){
                                return;
                            }
                            new ConsultationTipsDialog(context).builder()
                                    .setMessageText(context.getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_h1c67fff))
                                    .setCancelText(context.getString(com.taltedex.taltedex.common.biz.R.string.common_refused), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            refuseInvite(String.valueOf(data.getInviteId()),String.valueOf(data.getExtraId()));
                                        }
                                    })
                                    .setConfirmText(context.getString(com.taltedex.taltedex.common.biz.R.string.common_confirmed), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            confirmInvite(String.valueOf(data.getInviteId()),String.valueOf(data.getExtraId()));
                                        }
                                    }).show();

                        }
                    });
                    // Created and read invites show the tap-to-confirm text with the handle icon.
                    // Refused and accepted invites show their status label and hide the icon.
                    if(MailInviteStatus.HAS_CREATE.getText().equals(data.getInviteStatus()) ||
                            MailInviteStatus.HAS_READ.getText().equals(data.getInviteStatus())){
                        tvInviteState.setText(context.getString(com.taltedex.taltedex.common.biz.R.string.consultation_orderplace_tap_to_confirm));
                        ivHandle.setVisibility(View.VISIBLE);
                    }else {
                        if(MailInviteStatus.HAS_REFUSE.getText().equals(data.getInviteStatus())){
                            tvInviteState.setText(context.getString(com.taltedex.taltedex.common.biz.R.string.common_refused));
                            ivHandle.setVisibility(View.GONE);
                        }else if(MailInviteStatus.HAS_ACCEPT.getText().equals(data.getInviteStatus())){
                            tvInviteState.setText(context.getString(com.taltedex.taltedex.common.biz.R.string.common_confirmed));
                            ivHandle.setVisibility(View.GONE);
                        }

                    }
                }else {
                    llSystemItem.setVisibility(View.VISIBLE);
                    llInviteItem.setVisibility(View.GONE);
                    title.setText(data.getTitle());
                    content.setText(data.getContent());
                    isUnfold = true;
                    // Content longer than 100 characters starts collapsed to 2 lines with a
                    // toggle. For example, 101 characters collapse, while exactly 100 stay fully
                    // shown.
                    if(!TextUtils.isEmpty(data.getContent()) && data.getContent().length() > 100){
                        content.setMaxLines(2);
                        unfold.setVisibility(View.VISIBLE);
                        unfold.setText(R.string.unfold);
                        unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.message_unfold,0);
                        // Each tap flips isUnfold and swaps the line limit, the label and the
                        // arrow icon together.
                        unfold.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isUnfold){
                                    isUnfold = false;
                                    unfold.setText(R.string.fold);
                                    unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.message_fold,0);
                                    content.setMaxLines(Integer.MAX_VALUE);
                                } else {
                                    isUnfold = true;
                                    content.setMaxLines(2);
                                    unfold.setText(R.string.unfold);
                                    unfold.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.message_unfold,0);
                                }
                            }
                        });
                    }else {
                        // Restores full height and hides the toggle, because a reused view may
                        // still carry the previous row's collapsed state.
                        content.setMaxLines(Integer.MAX_VALUE);
                        unfold.setVisibility(View.GONE);
                    }
                    // Glide loads the picture as a bitmap when a URL is present; otherwise the
                    // image view is hidden so a reused row shows no old picture.
                    if(!TextUtils.isEmpty(data.getImage_url())){
                        image.setVisibility(View.VISIBLE);
                        Glide.with(context).asBitmap().load(data.getImage_url()).into(image);
                    }else {
                        image.setVisibility(View.GONE);
                    }
                }

            }

            /**
             * The server call takes userId before inviteId, and the observer is wrapped by the
             * activity's manageObserver. On success the refused status goes up through event. On a
             * server error it only logs and dismisses the dialog.
             */
            private void refuseInvite(String inviteId, String userId){
                showLoadDialog();
                ServerApi.refuseMailInvite(userId, inviteId, baseActivity.manageObserver(new HttpObserver<RespEmpty>() {
                    @Override
                    public void onSuccess(RespEmpty var) {
                        AppLog.d("refuse邀请成功");
                        showDismissDialog();
                        if (event != null) {
                            event.updateMessage(inviteId, userId, MailInviteStatus.HAS_REFUSE.getText());
                        }
                    }

                    @Override
                    public void onServerError(String url, ApiErrorResponse error) {
                        AppLog.d("refuse邀请失败");
                        showDismissDialog();

                    }
                }));
            }

            /**
             * Same flow as refuseInvite, but for acceptance: success reports the accepted status
             * through event.
             */
            private void confirmInvite(String inviteId, String userId){
                showLoadDialog();
                ServerApi.acceptMailInvite(userId, inviteId, baseActivity.manageObserver(new HttpObserver<RespEmpty>() {
                    @Override
                    public void onSuccess(RespEmpty var) {
                        AppLog.d("confirm邀请成功");
                        showDismissDialog();
                        if (event != null) {
                            event.updateMessage(inviteId, userId, MailInviteStatus.HAS_ACCEPT.getText());
                        }

                    }

                    @Override
                    public void onServerError(String url, ApiErrorResponse error) {
                        AppLog.d("confirm邀请失败");
                        showDismissDialog();

                    }
                }));
            }

            public void showDismissDialog() {
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismiss();
                }
            }

            public void showLoadDialog() {
                if (this.loadingDialog != null) {
                    this.loadingDialog.show();
                }
            }
        }

        /**
         * Callbacks from the adapter to the activity. messageDetails fires on a row tap;
         * updateMessage fires after the server accepts an invite change, with its new status text.
         */
        public interface IEvent {
            void messageDetails(int position, Message data);
            void updateMessage(String inviteId, String extraId, String status);
        }
    }
}
