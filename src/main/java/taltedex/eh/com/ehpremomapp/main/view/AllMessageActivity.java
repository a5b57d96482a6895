package taltedex.eh.com.ehpremomapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.glide.util.PxDxUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.utils.ActivityLifecycle;
import taltedex.eh.com.consultation.view.activity.DoctorListActivity;
import taltedex.eh.com.consultation.view.activity.chat.ChatDialogListFragment;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.MsgPushType;
import taltedex.eh.com.datalibrary.util.MessagePushUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Message center with up to three tabs (community, system messages, chat) in a ViewPager2. The
 * page order differs by mode, so every tab index used below must match the list built in t().
 */
@Route(path = "/app/AllMessageActivity")
public class AllMessageActivity extends TopBarBaseActivity {
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.view_chat)
    View viewChat;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.view_community)
    View viewCommunity;
    @BindView(R.id.ll_community)
    LinearLayout llCommunity;

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    @BindView(R.id.tv_chat_red)
    TextView tvChatRed;
    @BindView(R.id.tv_message_red)
    TextView tvMessageRed;
    @BindView(R.id.tv_community_red)
    TextView tvCommunityRed;
    private ChatDialogListFragment chatDialogListFragment;
    /**
     * Community red-dot state. t() seeds it from local storage and the COMMUNITY_MESSAGE_LIST
     * event updates it; showRedPoint only reads it.
     */
    private boolean isHaveNewMessageRedDot = false;

    /**
     * Set from the MESSAGE_FROM_COMMUNITY extra, where 1 means true. In chat-enabled mode it drops
     * the message page, leaving community at 0 and chat at 1.
     */
    private boolean isFromCommunity = false;

    /**
     * Main-thread handler for the delayed status bar colour, the guide popup and its dismissal.
     * Posted tasks are not removed when the activity goes away.
     */
    private Handler handler = new Handler();



    /**
     * Both layouts must hold every view id bound in AllMessageActivity_ViewBinding, or binding
     * fails.
     */
    @Override
    protected int getContentLayoutId() {
        if (ResourceRequestUtil.getInstance().chatEnable) {
            return R.layout.activity_all_message;
        } else {
            return R.layout.activity_old_message;
        }
    }


    /**
     * Maps a pager index to the highlighted tab and its tracking event. Without chat enabled,
     * pages are message 0, community 1, chat 2. With it, pages are community 0, message 1, chat 2,
     * or community 0, chat 1 when opened from community. Indexes outside these do nothing.
     */
    private void changeTabLayout(int position) {
        if (!ResourceRequestUtil.getInstance().chatEnable) {
            if (position == 0) {
                TrackerUtils.trackEvent("Message/Message");
                // Opening the message page zeroes the stored new-message count first, so the
                // showRedPoint below keeps the message dot only for pending invites.
                MessagePushUtil.setUserNewMessageCount(AllMessageActivity.this, 0);
                setTextState(false, tvChat, viewChat);
                setTextState(true, tvMessage, viewMessage);
                setTextState(false, tvCommunity, viewCommunity);
                showRedPoint();
            } else if (position == 1) {

                TrackerUtils.trackEvent("Message/Community");

                setTextState(false, tvChat, viewChat);
                setTextState(false, tvMessage, viewMessage);
                setTextState(true, tvCommunity, viewCommunity);

            } else if (position == 2) {
                TrackerUtils.trackEvent("Message/Chat");
                setTextState(true, tvChat, viewChat);
                setTextState(false, tvMessage, viewMessage);
                setTextState(false, tvCommunity, viewCommunity);
            }
        } else {
            // Only two pages exist here, so any index other than 0 is chat.
            if (isFromCommunity) {
                if (position == 0) {
                    TrackerUtils.trackEvent("Message/Community");
                    setTextState(false, tvChat, viewChat);
                    setTextState(false, tvMessage, viewMessage);
                    setTextState(true, tvCommunity, viewCommunity);
                } else {
                    TrackerUtils.trackEvent("Message/Chat");
                    setTextState(true, tvChat, viewChat);
                    setTextState(false, tvMessage, viewMessage);
                    setTextState(false, tvCommunity, viewCommunity);
                }
            } else {
                if (position == 0) {
                    TrackerUtils.trackEvent("Message/Community");
                    setTextState(false, tvChat, viewChat);
                    setTextState(false, tvMessage, viewMessage);
                    setTextState(true, tvCommunity, viewCommunity);
                } else if (position == 1) {
                    TrackerUtils.trackEvent("Message/Message");
                    MessagePushUtil.setUserNewMessageCount(AllMessageActivity.this, 0);
                    setTextState(false, tvChat, viewChat);
                    setTextState(true, tvMessage, viewMessage);
                    setTextState(false, tvCommunity, viewCommunity);
                    showRedPoint();
                } else if (position == 2) {
                    TrackerUtils.trackEvent("Message/Chat");
                    setTextState(true, tvChat, viewChat);
                    setTextState(false, tvMessage, viewMessage);
                    setTextState(false, tvCommunity, viewCommunity);
                }
            }

        }
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.common_message_center));
        setToolbarWhite();

        if (App.isQuickBloxAndConsultationEnable) {
            this.setMenu1Item("myDoctor", R.drawable.ic_chat_mydoctor1, () -> {

                DoctorListActivity.startDoctorListActivity(this);

            });
        }

        List<Fragment> fragments = new ArrayList<>();
        // Requested start page, defaulting to 1; it is range-checked against the built page list
        // further down.
        int position = getIntent().getIntExtra("MESSAGE_FROM_POSITION", 1);
        isFromCommunity = getIntent().getIntExtra("MESSAGE_FROM_COMMUNITY", 0) == 1;


        // The order of this page list must agree with changeTabLayout and onViewClicked.
        if (!ResourceRequestUtil.getInstance().chatEnable) {
            chatDialogListFragment = new ChatDialogListFragment();
            // The callback only toggles the chat dot; in this mode showRedPoint hides it again
            // whenever it runs.
            chatDialogListFragment.setCallback(new ChatDialogListFragment.Callback() {

                @Override
                public void getNotReadMessageCount(int count) {
                    if (App.isQuickBloxAndConsultationEnable) {
                        if (count > 0) {
                            tvChatRed.setVisibility(View.VISIBLE);
                        } else {
                            tvChatRed.setVisibility(View.GONE);
                        }
                    }
                }
            });
            fragments.add(new MessageFragment());
            fragments.add(FlutterUtils.INSTANCE.getFlutterFragment("community_message",true));
            if (!App.isQuickBloxAndConsultationEnable) {
                llChat.setVisibility(View.GONE);
            } else {
                llChat.setVisibility(View.VISIBLE);
                // The chat page is added last, so index 2 exists only when consultation is
                // enabled.
                fragments.add(chatDialogListFragment);
            }
        } else {
            fragments.add(FlutterUtils.INSTANCE.getFlutterFragment("community_message",true));
            if (!isFromCommunity) {
                fragments.add(new MessageFragment());
                llMessage.setVisibility(View.VISIBLE);
            }
            fragments.add(FlutterUtils.INSTANCE.getFlutterFragment("chat_list",true));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(this, fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Swiping is off; pages change only through tab clicks and setCurrentItem.
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Tab styling follows every page selection the pager reports.
                changeTabLayout(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        //页面显示的时候刷新底部
        isHaveNewMessageRedDot = MessageRedDotUtil.getInstance().checkLocalMessageCenterCommunityMessageHaveRedDot();
        MessageRedDotUtil.getInstance().refreshMessageCenterCommunityMessageRedDot();
        MessageRedDotUtil.getInstance().refreshChatCenterCommunityMessageRedDot();
        // Out-of-range requests fall back to page 1. For example, chat enabled and opened from
        // community gives 2 pages, so a requested 2 becomes 1 (chat). Without chat enabled the
        // request is ignored and page 0 is shown.
        int index = 1;
        if (position < fragments.size()) {
            index = position;
        } else {
            index = 1;
        }
        viewPager.setCurrentItem(ResourceRequestUtil.getInstance().chatEnable ? index : 0);

        TrackerUtils.trackEvent("MessageCenter/PV");
        // Status bar colour is applied 200 ms later, not immediately: white with chat enabled, the
        // primary colour otherwise.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyStatusBarColor(getResources().getColor(ResourceRequestUtil.getInstance().chatEnable ? R.color.white : R.color.util_colorPrimary), true);
            }
        }, 200);


        if (!isFromCommunity) {
            // The guide popup is tried 1 s after opening, and any exception from it is swallowed.
            handler.postDelayed(() -> {
                try {
                    showPP(llChat);
                }catch (Exception e){

                }}, 1000);
        }

    }


    /**
     * Starts with no extras, so the pager opens at index 1 and isFromCommunity stays false.
     */
    public static void gotoMessageActivity(Context context) {
        Intent intent = new Intent(context, AllMessageActivity.class);
        context.startActivity(intent);
    }


    /**
     * The selected tab is bold with a visible underline. Unselected tabs use INVISIBLE rather than
     * GONE, so each tab keeps its size.
     */
    private void setTextState(boolean isSelect, TextView tvTab, View viewTab) {
        Resources res = getResources();
        Typeface typeface;
        if (isSelect) {
            tvTab.setTextColor(res.getColor(R.color.util_9e3cf8));
            typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        } else {
            tvTab.setTextColor(res.getColor(R.color.util_787878));
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        tvTab.setTypeface(typeface);
        viewTab.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Clicks style the tabs directly and then animate the pager; onPageSelected repeats the
     * styling once the pager moves.
     */
    @OnClick({R.id.ll_chat, R.id.ll_message, R.id.ll_community})
    public void onViewClicked(View view) {
        if (!ResourceRequestUtil.getInstance().chatEnable) {
            switch (view.getId()) {
                case R.id.ll_chat:
                    changeTabLayout(2);
                    viewPager.setCurrentItem(2, true);
                    break;
                case R.id.ll_message:
                    changeTabLayout(0);
                    //清空系统通知的数量
                    MessagePushUtil.setUserNewMessageCount(AllMessageActivity.this, 0);
                    viewPager.setCurrentItem(0, true);
                    break;
                case R.id.ll_community:
                    changeTabLayout(1);
                    viewPager.setCurrentItem(1, true);
                    //刷新底部通知红点
                    MessageRedDotUtil.getInstance().clearMessageCenterCommunityMessageRedDot();
                    break;
            }

        } else {
            // Here pages are community 0 and chat 1. ViewPager2 clamps setCurrentItem(2) to the
            // last page, so the chat click lands on chat.
            if (isFromCommunity) {
                switch (view.getId()) {
                    case R.id.ll_chat:
                        changeTabLayout(1);
                        viewPager.setCurrentItem(2, true);
                        break;
                    case R.id.ll_message:
                        changeTabLayout(1);
                        //清空系统通知的数量
                        MessagePushUtil.setUserNewMessageCount(AllMessageActivity.this, 0);
                        viewPager.setCurrentItem(1, true);
                        break;
                    case R.id.ll_community:
                        changeTabLayout(0);
                        viewPager.setCurrentItem(0, true);
                        //刷新底部通知红点
                        MessageRedDotUtil.getInstance().clearMessageCenterCommunityMessageRedDot();

                        break;
                }
            } else {
                switch (view.getId()) {
                    case R.id.ll_chat:
                        changeTabLayout(2);
                        viewPager.setCurrentItem(2, true);
                        break;
                    case R.id.ll_message:
                        changeTabLayout(1);
                        //清空系统通知的数量
                        MessagePushUtil.setUserNewMessageCount(AllMessageActivity.this, 0);
                        viewPager.setCurrentItem(1, true);
                        break;
                    case R.id.ll_community:
                        changeTabLayout(0);
                        viewPager.setCurrentItem(0, true);
                        //刷新底部通知红点
                        MessageRedDotUtil.getInstance().clearMessageCenterCommunityMessageRedDot();

                        break;
                }
            }

        }
    }


    /**
     * Rebuilds all three dots from stored state. Called from onResume, on message-page selection
     * and from bus events.
     */
    private void showRedPoint() {
        if (!ResourceRequestUtil.getInstance().chatEnable) {
            tvChatRed.setVisibility(View.GONE);
        } else {
            boolean chatHaveNewMessageRedDot = MessageRedDotUtil.getInstance().checkLocalMessageCenterChatMessageHaveRedDot();
            tvChatRed.setVisibility(chatHaveNewMessageRedDot ? View.VISIBLE : View.GONE);
        }
        tvMessageRed.setVisibility(View.GONE);
        tvCommunityRed.setVisibility(View.GONE);

        int inviteCount = MessagePushUtil.getUserInviteMessageCount(AllMessageActivity.this);
        int newCount = MessagePushUtil.getUserNewMessageCount(AllMessageActivity.this);
        // The message dot shows if either stored count is above zero.
        if (inviteCount > 0 || newCount > 0) {
            tvMessageRed.setVisibility(View.VISIBLE);
        }

        tvCommunityRed.setVisibility(isHaveNewMessageRedDot ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showRedPoint();
    }

    @Subcriber
    public void checkMessageRedPoint(MessageRedDotUtil.MessageRedDot messageRedDot) {
        // Events arriving while the app is in the background are ignored; onResume redraws the
        // dots on return.
        if (ActivityLifecycle.getInstance().isBackground()) {
            AppLog.d("应用处于后台中");
            return;
        }
        if (messageRedDot != null) {
            // Null events and empty keys are dropped.
            if (TextUtils.isEmpty(messageRedDot.getRedDotKey())) {

                return;
            }
            if ("COMMUNITY_MESSAGE_LIST".equals(messageRedDot.getRedDotKey())) {
                isHaveNewMessageRedDot = messageRedDot.getRedDotNum() > 0;
                showRedPoint();
                // The Flutter community page is notified after the native dot is updated.
                FlutterUtils.INSTANCE.sendCommunityRedPoint();
            }
            if ("CHAT_MESSAGE_LIST".equals(messageRedDot.getRedDotKey())) {

                showRedPoint();

            }
            if ("GROUP_CHAT_MESSAGE_LIST".equals(messageRedDot.getRedDotKey())) {

                showRedPoint();

            }

        }
    }

    @Subcriber
    public void receiverInvitationEmailDialog(MsgPushType msgPushType) {
        if (ActivityLifecycle.getInstance().isBackground()) {
            AppLog.d("应用处于后台中");
            return;
        }
        if (msgPushType != null) {
            // Only this push type triggers a redraw; all others are ignored.
            if ("10001".equals(msgPushType.getType())) {
                showRedPoint();
            }
        }
    }

    /**
     * Shows the group-chat guide popup anchored to the given view, at most three times per user
     * id.
     */
    private void showPP(View view){

        // This runs from a delayed post, so the activity may already be destroyed.
        if(this.isDestroyed()){
            return;
        }
        String aleardyShowKey="MESSAGE_GROUP_CHAT_GUIDE_TIP_"+ UserInfoSp.getInstance().getTaltedexUserId();
        int count= AppSp.getInstance().getIntValue(aleardyShowKey,0);
        if(count>=3){
            return;
        }

        // The counter is raised before the popup is built, so an attempt that fails afterwards
        // still counts toward the three.
        AppSp.getInstance().saveIntKeyValue(aleardyShowKey,count+1);


        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_message_group_chat, null);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-2);

        int width= PxDxUtil.getScreenWidth(this);

        View downView=contentView.findViewById(R.id.v_down);
        TextView tvText=contentView.findViewById(R.id.tv_text);
        tvText.append("\uD83D\uDCAC");

        LinearLayout.LayoutParams viewParams= (LinearLayout.LayoutParams) downView.getLayoutParams();

        // Places the arrow width/6 from the right edge, near the centre of the right third, less
        // the padding and 14 px. Example: a 1080 px screen with right padding 20 gives 180 - 20 -
        // 14 = 146 px.
        viewParams.setMarginEnd(width/6-contentView.getPaddingRight()-14);
        downView.setLayoutParams(viewParams);

        // Not focusable, so the screen below keeps input. The transparent background lets outside
        // touches dismiss the popup, and older platforms get a BitmapDrawable instead.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT < 23) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The negative y offset pulls the popup 30 px up over the anchor.
        popupWindow.showAsDropDown(view, 0, -30);


        // Dismisses after 3 s unless an outside touch has already closed it.
        handler.postDelayed(() -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }, 3000);



    }


}
