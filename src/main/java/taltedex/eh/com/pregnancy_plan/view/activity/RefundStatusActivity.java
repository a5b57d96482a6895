/*
 * Shows the result of a refund request: a status icon and texts, the chosen product types and
 * purchase sources, and a list of order ids. The seven-argument newIntent carries every value for
 * display right away. The four-argument one sets needCheck, so the screen shows a loading dialog
 * and asks the presenter, which calls checkRefundFinish with server data. Both paths end in
 * showRefundStatus, which expects each list as a JSON array of strings and records one view event
 * per fresh creation. A rejected request shows a try-again button that opens the refund form and
 * closes this screen.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.contract.RefundStatusContract;
import taltedex.eh.com.pregnancy_plan.presenter.RefundStatusPresenter;
import taltedex.eh.com.pregnancy_plan.utils.GuaranteeRefundTrackV2;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

public class RefundStatusActivity extends TopBarBaseActivity implements View.OnClickListener, RefundStatusContract.IView {


    private ImageView ivStatus;
    private TextView tvRefundStatus;
    private TextView tvRefundProgress;
    private TextView tvProductType;
    private TextView tvPurchasedFrom;
    private RecyclerView rvOrderList;
    private OrderIdListAdapter orderIdListAdapter;
    private TextView tvTryAgain;
    private RefundStatusContract.IPresenter presenter;
    private LoadingDialog loadingDialog;
    private List<String> orderIds = new ArrayList<>();

    /**
     * Status codes compared with refundType. Any other value leaves the icon and status texts as
     * the layout sets them.
     */
    private final int REFUND_SUCCESS = 1;
    private final int REFUND_REJECT = 2;
    private final int REFUND_ACCEPT = 3;
    private Gson gson = new Gson();

    /**
     * True only when the activity starts without saved state, so a recreated screen does not log a
     * second view. It is cleared after the first event.
     */
    private boolean shouldTrackPageViewed = false;
    /**
     * Taken from the needCheck extra and passed along with the view event.
     */
    private boolean isJustSubmitted = false;

    @Override
    protected void onPageCreated(@Nullable Bundle savedInstanceState) {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_refund_result));
        setTitleTextSize(20f);
        setToolbarColor(ContextCompat.getColor(this, R.color.pregnancy_colorPrimary));
        TopBarBaseActivity.OnClickListener onClickListener = new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(RefundStatusActivity.this);
            }
        };
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back,onClickListener);

        loadingDialog = new LoadingDialog(this);
        shouldTrackPageViewed = savedInstanceState == null;
        // Created before initData runs, because that may call getRefundInfo right away.
        presenter = new RefundStatusPresenter(this,this);

        // initView must run first, because showRefundStatus writes into the views and the order-id
        // adapter.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if(null != intent){
            isJustSubmitted = intent.getBooleanExtra("needCheck",false);
            // Missing extras fall back to 5 days, 0 money and the accepted status.
            int days = intent.getIntExtra("days",5);
            float money = intent.getFloatExtra("money",0f);
            String reason = intent.getStringExtra("reason");
            int refundType = intent.getIntExtra("refundType", REFUND_ACCEPT);
            String productType = intent.getStringExtra("productType");
            String purchasedFrom = intent.getStringExtra("purchasedFrom");
            // productType, purchasedFrom and ids are expected as JSON arrays of strings, such as
            // ["A","B"].
            String ids = intent.getStringExtra("ids");
            // On the needCheck path, the list extras read above go unused. The screen shows what
            // the server returns instead.
            if(isJustSubmitted){
                loadingDialog.show();
                presenter.getRefundInfo();
            }else{
                showRefundStatus(days,money,reason,refundType,productType,purchasedFrom,ids);
            }
        }
    }

    private void initView() {
        ivStatus = findViewById(R.id.iv_refund_status);
        tvRefundStatus = findViewById(R.id.tv_refund_status);
        tvRefundProgress = findViewById(R.id.tv_refund_progress);
        tvProductType = findViewById(R.id.tv_product_type);
        tvPurchasedFrom = findViewById(R.id.tv_purchased_from);
        rvOrderList = findViewById(R.id.view_ids);
        tvTryAgain = findViewById(R.id.tv_try_again);
        tvTryAgain.setOnClickListener(this);
        orderIdListAdapter = new OrderIdListAdapter(this);
        rvOrderList.setAdapter(orderIdListAdapter);
    }

    public static Intent newIntent(Context context,int days,float money,String reason,int refundType,String productType,String purchasedFrom,String ids){
        Intent intent = new Intent(context,RefundStatusActivity.class);
        intent.putExtra("days",days);
        intent.putExtra("money",money);
        intent.putExtra("reason",reason);
        intent.putExtra("refundType",refundType);
        intent.putExtra("productType",productType);
        intent.putExtra("purchasedFrom",purchasedFrom);
        intent.putExtra("ids",ids);
        return intent;
    }

    /**
     * Builds the intent for a request that was just sent. needCheck makes the screen fetch its
     * status rather than take it from extras.
     */
    public static Intent newIntent(Context context, String productType, String purchasedFrom, String ids){
        Intent intent = new Intent(context,RefundStatusActivity.class);
        intent.putExtra("needCheck",true);
        intent.putExtra("productType",productType);
        intent.putExtra("purchasedFrom",purchasedFrom);
        intent.putExtra("ids",ids);
        return intent;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund_status;
    }

    @Override
    public void checkRefundFinish(int days,RefundInfo.Data data) {
        if(null != loadingDialog){
            loadingDialog.dismiss();
        }
        if(null != data){
            List<String> productType = data.getProductType();
            List<String> purchasedFrom = data.getPurchasedFrom();
            List<String> ids = data.getOrderIds();
            Gson gson = new Gson();
            days = data.getResponseDays();
            float money = data.getMoney();
            String reason = data.getReason();
            int refundType = data.getStatus();

            // The lists are turned back into JSON so that both entry paths share the parsing in
            // showRefundStatus.
            showRefundStatus(days,money,reason,refundType,gson.toJson(productType),gson.toJson(purchasedFrom),gson.toJson(ids));
        }else{
            Toast.makeText(this,"Failed to connect to the network. Please try again.",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showRefundStatus(int days,float money,String reason,int refundType,String productType,String purchasedFrom,String ids){
        // For example, days 5 puts "5" into the progress text, and money 12.5f puts "12.5" into
        // the refunded text, both through String.valueOf.
        if(refundType == REFUND_ACCEPT){
            ivStatus.setImageResource(R.drawable.ic_refund_submit_success);
            tvRefundStatus.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_your_request_submit));
            tvRefundProgress.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_dr52geq4,String.valueOf(days)));
            tvTryAgain.setVisibility(View.INVISIBLE);
        }else if(refundType == REFUND_SUCCESS){
            ivStatus.setImageResource(R.drawable.ic_refund_submit_success);
            tvRefundStatus.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_your_request_has_been_approved));
            tvRefundProgress.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_has_been_refunded_to_the_account,String.valueOf(money)));
            tvTryAgain.setVisibility(View.INVISIBLE);
        }else if(refundType == REFUND_REJECT){
            ivStatus.setImageResource(R.drawable.ic_refund_submit_reject);
            tvRefundStatus.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_your_request_has_been_rejected));
            tvRefundProgress.setText(getString(com.taltedex.taltedex.common.biz.R.string.community_report_reason)+": "+reason);
            tvTryAgain.setVisibility(View.VISIBLE);
        }

        // Fires at most once per fresh creation, sending the status code and whether the request
        // was just sent.
        if(shouldTrackPageViewed){
            shouldTrackPageViewed = false;
            GuaranteeRefundTrackV2.trackRefundResultViewed(refundType,isJustSubmitted);
        }

        if(!TextUtils.isEmpty(productType)){
            List<String> productTypeList = gson.fromJson(productType, new TypeToken<List<String>>() {}.getType());
            // List.toString gives "[A, B]". Cutting the first and last characters leaves "A, B"
            // after the label.
            String productTypeResult = productTypeList.toString();
            tvProductType.setText(getString(com.taltedex.taltedex.common.biz.R.string.common_product_type)+": "+productTypeResult.substring(1, productTypeResult.length() - 1));
        }

        if(!TextUtils.isEmpty(purchasedFrom)){
            List<String> purchasedFromList = gson.fromJson(purchasedFrom, new TypeToken<List<String>>() {}.getType());
            String purchasedFromResult = purchasedFromList.toString();
            tvPurchasedFrom.setText(getString(com.taltedex.taltedex.common.biz.R.string.common_purchased_from)+": "+purchasedFromResult.substring(1, purchasedFromResult.length() - 1));
        }

        if(!TextUtils.isEmpty(ids)){
            List<String> idsList = gson.fromJson(ids, new TypeToken<List<String>>() {}.getType());
            // Parsed ids are appended to orderIds, and the adapter is told to redraw all rows.
            if(null != idsList && idsList.size()>0){
                orderIds.addAll(idsList);
                orderIdListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Try again records a click event, opens the refund form with the source tag "try_again"
        // and closes this result screen.
        if(id == R.id.tv_try_again){
            GuaranteeRefundTrackV2.trackTryAgainClicked();
            RefundActivity.startActivity(this, "try_again");
            finish();
        }
    }

    /**
     * Shows one row per entry in the outer orderIds list, which setData reads by position.
     */
    private class OrderIdListAdapter extends RecyclerView.Adapter<OrderViewHolder> {

        private LayoutInflater mLayoutInflater;
        OrderIdListAdapter(Context context){
            mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new OrderViewHolder(mLayoutInflater.inflate(R.layout.item_order_id_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderViewHolder viewHolder, int i) {
            viewHolder.setData(i);
        }

        @Override
        public int getItemCount() {
            return orderIds == null ? 0 : orderIds.size();
        }
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderId;

        OrderViewHolder(View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_orderId);
        }

        public void setData(int position) {
            tvOrderId.setText(orderIds.get(position));
        }
    }
}
