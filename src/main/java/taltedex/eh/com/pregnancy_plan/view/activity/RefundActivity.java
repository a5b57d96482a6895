/*
 * Runs the refund request screen: eligible users fill a form with product type, place of purchase,
 * one or more order ids and a read confirmation, and everyone else sees a panel without the form.
 * The static startActivity entry points choose the destination; this screen opens only when the
 * user has joined the plan and CycleProgressUtils reports the nine-cycle condition, otherwise a
 * Flutter page opens instead. Setup binds the views, lets changeUI pick the form or the panel,
 * creates the presenter and starts a Handler loop that re-evaluates the submit button every 800
 * ms. Picker results arrive through onActivityResult, and order ids live in orderIds, a list
 * shared by the adapter, each row's text watcher, the polling loop and submit. Submit snapshots
 * the values and calls the presenter, and refundRequestFinish reports the outcome and, on success,
 * opens the status page.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.postreq.RefundReq;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.contract.RefundContract;
import taltedex.eh.com.pregnancy_plan.presenter.RefundPresenter;
import taltedex.eh.com.pregnancy_plan.utils.CycleProgressUtils;
import taltedex.eh.com.pregnancy_plan.utils.GuaranteeRefundTrackV2;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.constant.ServerMessage;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

/**
 * Acts as the click listener for every tappable view and as the presenter's view callback.
 */
public class RefundActivity extends TopBarBaseActivity implements View.OnClickListener, RefundContract.IView {

    /*退款产品种类选择页面请求码**/
    public static final int PRODUCT_REQUEST_CODE = 101;

    /*购买产品地选择页面请求码**/
    public static final int PURCHASED_FROM_CODE = 102;

    /**
     * Intent extra key for the entry source, written by startActivity and read back in changeUI
     * only to tag the form-viewed tracking event.
     */
    private static final String EXTRA_ENTRY_SOURCE = "refund_entry_source";

    // 两个LinearLayout 区分是否满足退款条件
    private LinearLayout ll_un_meet, ll_meet;

    //退款产品种类
    private ImageView ivProductRight;
    private TextView tvProductType;

    /*购买产品地*/
    private ImageView ivPurchasedRight;
    private TextView tvPurchasedFrom;

    /**
     * The checkbox's change listener keeps isAlreadyRead in sync with it; the polling loop and
     * submit read the flag instead of the checkbox.
     */
    private CheckBox cbAlready;
    private boolean isAlreadyRead = false;

    /*定单id*/
    private List<String> orderIds = new ArrayList<>();
    /**
     * Backed directly by orderIds through OrderIdAdapter; it gets an adapter only in the eligible
     * branch of changeUI.
     */
    private RecyclerView viewOrderId;
    private OrderIdAdapter orderIdAdapter;

    /*提交按钮*/
    private TextView tvSubmit;

    private LoadingDialog loadingDialog;

    private RefundContract.IPresenter presenter;

    /**
     * Values captured at submit time so the result tracking reports what was sent, even if fields
     * change while the request is pending.
     */
    private String lastSubmitProductType, lastSubmitPurchasedFrom;
    private List<String> lastSubmitOrderIds;

    // 轮询校验按钮状态
    private final int CHECK_CAN_SUBMIT = 22;
    /**
     * Self-re-posting poll loop: each CHECK_CAN_SUBMIT message refreshes the button state, then
     * queues the next one.
     */
    @SuppressLint("HandlerLeak")
    private Handler checkSubmitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_CAN_SUBMIT:
                    String productType = tvProductType.getText().toString().trim();
                    String purchasedFrom = tvPurchasedFrom.getText().toString().trim();
                    // Joins the non-empty ids only to test whether at least one exists; e.g. ["",
                    // ""] gives "" and keeps the button disabled, while ["A", "", "B"] gives "A,
                    // B".
                    StringBuilder builderId = new StringBuilder();
                    for (int i = 0; i < orderIds.size(); i++) {
                        if (!TextUtils.isEmpty(orderIds.get(i))) {
                            builderId.append(orderIds.get(i));
                            if (i != (orderIds.size() - 1)) {
                                builderId.append(", ");
                            }
                        }
                    }
                    // Submit is enabled only when both pickers have a value, at least one order id
                    // is non-empty and the confirmation is checked.
                    if (TextUtils.isEmpty(productType) ||
                            TextUtils.isEmpty(purchasedFrom) ||
                            TextUtils.isEmpty(builderId.toString()) ||
                            !isAlreadyRead) {
                        tvSubmit.setEnabled(false);
                        tvSubmit.setClickable(false);
                        tvSubmit.setBackgroundResource(R.drawable.shape_bg_white_stoke_gray_fillet);
                        tvSubmit.setTextColor(ContextCompat.getColor(RefundActivity.this, com.taltedex.taltedex.common.biz.R.color.text_secondary));
                    } else {
                        tvSubmit.setEnabled(true);
                        tvSubmit.setClickable(true);
                        tvSubmit.setBackgroundResource(R.drawable.selector_bg_white_stoke_pink_confirm_fillet);
                        tvSubmit.setTextColor(RefundActivity.this.getResources().getColorStateList(R.color.selector_guarantee_text));
                    }
                    // Re-posting keeps the loop alive until removeCheckFormSubmit clears the
                    // queued message in onDestroy or after a successful submit.
                    checkSubmitHandler.sendEmptyMessageDelayed(CHECK_CAN_SUBMIT, 800);
                    break;
            }
        }
    };

    /**
     * @param isContentThreeCycles 是否已加入备孕计划
     */
    private void changeUI(boolean isContentThreeCycles, boolean isTrack) {
        // Uses the same two-part test as startActivity, so a screen opened directly still falls
        // back to the ineligible panel.
        if (isContentThreeCycles && CycleProgressUtils.getInstance().isContentConditionAndNineCycles()) {
            setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_refund_request));
            ll_meet.setVisibility(View.VISIBLE);
            ll_un_meet.setVisibility(View.GONE);

            // The list is seeded with one empty id so a single input row appears; in the other
            // branch orderIdAdapter stays null, which is why the add-row click checks for it.
            orderIdAdapter = new OrderIdAdapter(this);
            orderIds.add("");
            viewOrderId.setAdapter(orderIdAdapter);
            // isTrack is true only when there is no saved state, so a recreated activity does not
            // log the form view a second time.
            if (isTrack) {
                String source = getIntent() != null ? getIntent().getStringExtra(EXTRA_ENTRY_SOURCE) : null;
                GuaranteeRefundTrackV2.trackRefundFormViewed(source);
            }
        } else {
            setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_refund));
            ll_un_meet.setVisibility(View.VISIBLE);
            ll_meet.setVisibility(View.GONE);
        }
    }

    /**
     * 开启定时任务不停判断提交按钮状态
     */
    private void checkFormSubmit() {
        if (checkSubmitHandler != null) {
            checkSubmitHandler.sendEmptyMessage(CHECK_CAN_SUBMIT);
        }
    }

    /**
     * 移除定时任务
     */
    private void removeCheckFormSubmit() {
        if (checkSubmitHandler != null) {
            checkSubmitHandler.removeMessages(CHECK_CAN_SUBMIT);
        }
    }

    public static void startActivity(Context activity) {
        startActivity(activity, "guarantee_home");
    }

    /**
     * Opens this screen with the entry source only when both the plan-join flag for the current
     * user and the cycle check pass; otherwise it starts the Flutter page and passes nothing
     * along.
     */
    public static void startActivity(Context activity, String source) {
        boolean isContentThreeCycles = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId());
        boolean isNineCycles = CycleProgressUtils.getInstance().isContentConditionAndNineCycles();
        if (isContentThreeCycles && isNineCycles) {
            Intent intent = new Intent(activity, RefundActivity.class);
            intent.putExtra(EXTRA_ENTRY_SOURCE, source);
            activity.startActivity(intent);
        } else {
            FlutterUtils.INSTANCE.startFlutter(activity, "guarantee_refund");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Registers listeners for both layouts up front; views in the hidden layout are bound but
        // cannot be tapped while GONE.
        setTitleSize(20f);
        setToolbarColor(ContextCompat.getColor(this, R.color.pregnancy_colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(RefundActivity.this);
            }
        });
        ll_un_meet = findViewById(R.id.ll_un_meet);
        TextView tvProgress = findViewById(R.id.tv_progress);
        TextView tvToQa = findViewById(R.id.tv_to_qa);
        TextView q_a = findViewById(R.id.tv_qa);
        TextView tvSeedMsg = findViewById(R.id.tv_seed_msg);
        tvToQa.setOnClickListener(this);
        tvProgress.setOnClickListener(this);
        q_a.setOnClickListener(this);
        tvSeedMsg.setOnClickListener(this);

        ll_meet = findViewById(R.id.ll_meet);
        //退款产品种类
        LinearLayout llProductType = findViewById(R.id.ll_product_type);
        /*购买产品地*/
        LinearLayout llPurchasedFrom = findViewById(R.id.ll_purchased_from);
        RelativeLayout rlAddId = findViewById(R.id.rl_add_id);
        LinearLayout llSubmitExplain = findViewById(R.id.ll_submit_explain);
        /*提交按钮*/
        tvSubmit = findViewById(R.id.tv_submit);

        /*退款产品种类*/
        ivProductRight = findViewById(R.id.iv_product_right);
        tvProductType = findViewById(R.id.tv_product_type);

        /*购买产品地*/
        ivPurchasedRight = findViewById(R.id.iv_purchased_right);
        tvPurchasedFrom = findViewById(R.id.tv_purchased_from);

        /*定单*/
        viewOrderId = findViewById(R.id.view_ids);
        cbAlready = findViewById(R.id.cb_already);
        llSubmitExplain.setOnClickListener(this);
        llProductType.setOnClickListener(this);
        llPurchasedFrom.setOnClickListener(this);
        rlAddId.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The progress button is styled and clickable only for users who have joined the plan,
        // matching the flag that changeUI receives.
        boolean isJudgeSubscribe =
                PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId());
        if (isJudgeSubscribe) {
            tvProgress.setEnabled(true);
            tvProgress.setClickable(true);
            tvProgress.setTextColor(getResources().getColorStateList(R.color.selector_guarantee_text));
            tvProgress.setBackgroundResource(R.drawable.selector_bg_white_stoke_pink_confirm_fillet);
        } else {
            tvProgress.setEnabled(false);
            tvProgress.setClickable(false);
            tvProgress.setBackgroundResource(R.drawable.shape_bg_white_stoke_gray_fillet);
            tvProgress.setTextColor(ContextCompat.getColor(this, com.taltedex.taltedex.common.biz.R.color.text_secondary));
        }

        // Kept in sync here because the explanation row toggles the checkbox rather than the flag,
        // so both paths go through this listener.
        cbAlready.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RefundActivity.this.isAlreadyRead = isChecked;
            }
        });

        loadingDialog = new LoadingDialog(this);
        // The polling loop starts last because its first run reads tvSubmit and the picker text
        // views found above.
        changeUI(isJudgeSubscribe, savedInstanceState == null);
        presenter = new RefundPresenter(this, this);
        checkFormSubmit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return no Intent; leaving early keeps the current selections.
        if (data == null) {
            return;
        }
        // The product picker result counts only with RESULT_OK, whereas the purchased-from result
        // below counts only with result code -2.
        if (requestCode == PRODUCT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String extra = data.getStringExtra("product_type");
            // A non-empty choice hides the arrow and shows the text; an empty one clears the text
            // and restores the arrow, which also disables submit at the next poll.
            if (!TextUtils.isEmpty(extra)) {
                ivProductRight.setVisibility(View.GONE);
                tvProductType.setText(extra);
            } else {
                ivProductRight.setVisibility(View.VISIBLE);
                tvProductType.setText("");
            }
        } else if (requestCode == PURCHASED_FROM_CODE && resultCode == -2) {
            String extra = data.getStringExtra("purchased_from");
            if (!TextUtils.isEmpty(extra)) {
                ivPurchasedRight.setVisibility(View.GONE);
                tvPurchasedFrom.setText(extra);
            } else {
                ivPurchasedRight.setVisibility(View.VISIBLE);
                tvPurchasedFrom.setText("");
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_progress){
            // Leaves this screen for the guarantee page and finishes so that Back does not return
            // here.
            PregnancyGuaranteeActivity.startActivity(RefundActivity.this);
            finish();
        }else if(id == R.id.tv_to_qa || id == R.id.tv_qa){
            // Reads the plan-join flag through the no-argument overload and passes it to the Q&A
            // web page as hasSubscribed=1 or 0.
            boolean isJudgeSubscribe = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus();
            String webSourceUrl = "hasSubscribed=" + (isJudgeSubscribe?"1":"0");
            WebViewUtil.gotoFullScreenWebView(this,
                    ResourceRequestUtil.getInstance().getUsableH5Path(
                            ResourceRequestUtil.LOCAL_GUARANTEE_QA_PATH, webSourceUrl));
        }else if(id == R.id.tv_seed_msg){
            AppUtils.tryOpenModule(this,"https://app.example/inapp/support");
        }else if(id == R.id.ll_product_type){
            // The picker receives mode 0 and the current text; its answer returns through
            // onActivityResult under PRODUCT_REQUEST_CODE.
            startActivityForResult(RefundChooseActivity.newIntent(RefundActivity.this, 0,
                    tvProductType.getText().toString().trim()), PRODUCT_REQUEST_CODE);
        }else if(id == R.id.ll_purchased_from){
            // Same picker with mode 1 and the current text, answered under PURCHASED_FROM_CODE.
            startActivityForResult(RefundChooseActivity.newIntent(RefundActivity.this, 1,
                    tvPurchasedFrom.getText().toString().trim()), PURCHASED_FROM_CODE);
        }else if(id == R.id.rl_add_id) {
            // The adapter exists only when the form was shown, so this tap does nothing on the
            // ineligible panel.
            if (orderIdAdapter != null) {
                orderIdAdapter.addOrderItem();
            }
        }else if(id == R.id.ll_submit_explain){
            // Tapping the explanation row flips the checkbox, and its listener then updates
            // isAlreadyRead.
            cbAlready.setChecked(!isAlreadyRead);
        }else if(id == R.id.tv_submit){
            String productType = tvProductType.getText().toString().trim();
            String purchasedFrom = tvPurchasedFrom.getText().toString().trim();
            // The click is tracked before any validation, so taps that send nothing are logged
            // too.
            GuaranteeRefundTrackV2.trackSubmitClicked(productType, purchasedFrom, orderIds, isAlreadyRead);
            // When validation fails nothing happens and no message is shown; the poll normally
            // keeps the button disabled in those cases.
            if (isAlreadyRead) {
                StringBuilder builderId = new StringBuilder();
                for (int i = 0; i < orderIds.size(); i++) {
                    if (!TextUtils.isEmpty(orderIds.get(i))) {
                        builderId.append(orderIds.get(i));
                        if (i != (orderIds.size() - 1)) {
                            builderId.append(", ");
                        }
                    }
                }
                if (!TextUtils.isEmpty(productType) && !TextUtils.isEmpty(purchasedFrom) && !TextUtils.isEmpty(builderId.toString())) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    this.lastSubmitProductType = productType;
                    this.lastSubmitPurchasedFrom = purchasedFrom;
                    // A copy, so later edits to the rows do not change what refundRequestFinish
                    // reports.
                    this.lastSubmitOrderIds = new ArrayList<>(orderIds);
                    // Passes the live list, which may still contain empty entries next to filled
                    // ones.
                    presenter.refundRequest(productType, purchasedFrom, orderIds);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog and stopping the poll before destruction keeps the pending delayed
        // message from holding this activity after it closes.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        removeCheckFormSubmit();
        super.onDestroy();
    }

    @Override
    public void refundRequestFinish(int backCode, String msg, RefundReq refundReq) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Tracks the result with the submit-time snapshot, not with the current field values.
        GuaranteeRefundTrackV2.trackSubmitResult(
                backCode,
                lastSubmitProductType,
                lastSubmitPurchasedFrom,
                lastSubmitOrderIds
        );
        if (backCode == 0) {
            if (refundReq != null) {
                Gson gsonObject = new Gson();
                // Each field of the returned request is serialized separately with Gson and handed
                // to the status page, then this screen closes.
                startActivity(RefundStatusActivity.newIntent(RefundActivity.this,
                        gsonObject.toJson(refundReq.getProductType()),
                        gsonObject.toJson(refundReq.getPurchasedFrom()),
                        gsonObject.toJson(refundReq.getOrderIds())));
                finish();
            } else {
                // A success code without a request object is treated as a network error, and the
                // screen still finishes.
                Toast.makeText(this, getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error), Toast.LENGTH_SHORT).show();
                finish();
            }
            // Stops the poll right after finishing so no further button updates are queued.
            removeCheckFormSubmit();

        } else if (backCode == -1) {
            Toast.makeText(this, getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, ServerMessage.getCodeMsg(backCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads and writes the outer orderIds directly, so the list is the only data source and rows
     * are never copied.
     */
    private class OrderIdAdapter extends RecyclerView.Adapter<OrderViewHolder> {

        private LayoutInflater mLayoutInflater;

        public OrderIdAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(mLayoutInflater.inflate(R.layout.item_order_id, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return orderIds == null ? 0 : orderIds.size();
        }

        /**
         * Appends an empty id, refreshes every row, then scrolls to the new last row; with one row
         * the list grows to two and scrolls to position 1.
         */
        public void addOrderItem() {
            orderIds.add("");
            notifyDataSetChanged();
            viewOrderId.scrollToPosition(getItemCount() - 1);
        }
    }

    /**
     * One order-id input row whose edits are written straight back into orderIds.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderPosition;
        private EditText etOrderId;

        OrderViewHolder(View itemView) {
            super(itemView);
            tvOrderPosition = itemView.findViewById(R.id.tv_order_position);
            etOrderId = itemView.findViewById(R.id.ed_order_id);

            // Attached once per holder when it is created, so as the row is recycled it writes to
            // whatever position the holder is bound to at that moment.
            etOrderId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String orderId = etOrderId.getText().toString().trim();
                    // Stores the trimmed text at the holder's current position; the bound check
                    // keeps the index below the list size.
                    int curIndex = getAdapterPosition();
                    if (curIndex < orderIds.size()) {
                        orderIds.set(curIndex, orderId);
                    }
                }
            });
        }

        public void setData(int index) {
            // The label shows a 1-based number, so index 0 reads as order id 1.
            tvOrderPosition.setText(RefundActivity.this.getString(com.taltedex.taltedex.common.biz.R.string.common_order_id) + " " + (index + 1));
            etOrderId.setText(orderIds.get(index));
            // Focus moves only to the newest row when it is not the first, so rows added through
            // the add button get the cursor while the initial single row does not.
            if (index != 0 && index == orderIds.size() - 1) {
                etOrderId.setFocusable(true);
                etOrderId.setFocusableInTouchMode(true);
                etOrderId.requestFocus();
            }
        }
    }
}
