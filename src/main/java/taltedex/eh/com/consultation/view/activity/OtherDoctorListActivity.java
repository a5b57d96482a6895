/*
 * Shows a paged list of doctors in one category, loading each page with
 * ServerApi.getCategoryDoctorList for the category id carried by the launching intent. onCreate
 * reads the intent extras before calling super.onCreate, so the fields are set before the base
 * list setup runs. When no category name arrives, it is fetched from the server and the title is
 * updated. A page-view event is sent once, either right away when the name is known or after the
 * name request ends. Each row shows one doctor and opens DoctorDetailsActivity when tapped.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.activity.SimpleDataListActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.req.consultation.ConsultationPageReq;
import com.taltedex.taltedex.common.biz.api.entity.response.DoctorCategoryInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observer;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.consultation.utils.ConsultationTrackV2Utils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

@Route(path = "/consultation/OtherDoctorListActivity")
public class OtherDoctorListActivity extends SimpleDataListActivity<DoctorInfo> {
    /**
     * Sent with every page request, and compared with the id returned by the category-name lookup.
     */
    private String categoryId;
    private String categoryName;
    /**
     * Null when the three-argument newIntent is used; it is only passed on to the detail screen.
     */
    private String couponId;

    /**
     * Set by trackPageViewedIfNeeded so the page view is tracked at most once, although it is
     * called from both onCreate and the name callbacks.
     */
    private boolean hasTrackedPageViewed;

    /**
     * The extra keys must match the ones read in onCreate, or the fields stay null.
     */
    public static Intent newIntent(Context packageContext, String categoryId, String categoryName, String couponId) {
        Intent intent = new Intent(packageContext, OtherDoctorListActivity.class);
        intent.putExtra("INTENT_EXTRA_CATEGORY_ID", categoryId);
        intent.putExtra("INTENT_EXTRA_CATEGORY_NAME", categoryName);
        intent.putExtra("couponId", couponId);
        return intent;
    }
    public static Intent newIntent(Context packageContext, String categoryId, String categoryName) {
        return newIntent(packageContext, categoryId, categoryName, null);
    }

    @Override
    protected SimpleDataListActivity.ItemViewHolder createItemViewHolder(View rootView, int viewType) {
        return new OtherDoctorViewHolder(rootView);
    }

    @Override
    protected String getTitleText() {
        // An empty or null name falls back to the shared string resource, so the title is never
        // blank.
        if(!TextUtils.isEmpty(categoryName)){
            return categoryName;
        }
        return getResources().getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_taltedex_pregnancy_advisors);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.list_item_other_doctor;
    }

    @Override
    protected void loadPage(int page, int pageSize, Observer observer) {
        // categoryId is passed as read from the intent, so it may be null if the caller gave none.
        ServerApi.getCategoryDoctorList(new ConsultationPageReq(page, pageSize, categoryId), observer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        categoryId = getIntent().getStringExtra("INTENT_EXTRA_CATEGORY_ID");
        categoryName = getIntent().getStringExtra("INTENT_EXTRA_CATEGORY_NAME");
        couponId = getIntent().getStringExtra("couponId");

        // The lookup starts before super.onCreate; its callbacks set the title later through
        // setTitle.
        if(TextUtils.isEmpty(categoryName)){getCategoryName();}

        super.onCreate(savedInstanceState);
        // With false, tracking happens here only when the intent supplied a name; otherwise it
        // waits for the lookup callbacks, which pass true.
        trackPageViewedIfNeeded(false);
    }

    private void getCategoryName(){
        showLoadingDialog();
        ServerApi.getDoctorCategoryName(categoryId, new HttpObserver<DoctorCategoryInfo>() {
            @Override
            public void onServerError(String errorMessage, ApiErrorResponse data) {
                dismissLoadingDialog();
                // Passing true records the view even though no name was obtained.
                trackPageViewedIfNeeded(true);
                Toast.makeText(OtherDoctorListActivity.this, data.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(DoctorCategoryInfo info) {
                dismissLoadingDialog();
                // The numeric id is turned into a string before comparing; for example, id 12
                // gives "12", which matches categoryId "12". A different id or an empty name
                // leaves the title unchanged.
                if(info!=null && String.valueOf(info.getCategoryId()).equals(categoryId)){
                    if(!TextUtils.isEmpty(info.getName())){
                        categoryName=info.getName();
                        setTitle(categoryName);
                    }
                }
                // Runs whether or not the name was accepted, so the view is still tracked with the
                // name as it stands, possibly empty.
                trackPageViewedIfNeeded(true);
            }
        });
    }
    private void trackPageViewedIfNeeded(boolean allowPageViewWithNoName) {
        // With a name, "X" from the intent, onCreate tracks "X" and sets the flag. With no name,
        // onCreate skips, and the callback tracks whatever name the lookup set.
        if (!hasTrackedPageViewed && (allowPageViewWithNoName || !TextUtils.isEmpty(categoryName))) {
            hasTrackedPageViewed = true;
            ConsultationTrackV2Utils.trackProviderListPageViewed(categoryName);
        }
    }

    /**
     * As an inner class, it reads the activity's categoryName and couponId at click time and calls
     * its startActivity.
     */
    class OtherDoctorViewHolder extends SimpleDataListActivity.ItemViewHolder<DoctorInfo> {
        private LinearLayout llItem;
        private ImageView ivOtherAvatar;
        private ImageView ivFree;
        private TextView tvDoctorName;
        private TextView tvOrg;
        private TextView tvExpertise;
        private LinearLayout llAppointmentTime;
        private TextView tvAppointmentTime;
        private TextView tvLowestPrice;

        public OtherDoctorViewHolder(View rootView) {
            super(rootView);
            ivOtherAvatar = rootView.findViewById(R.id.iv_other_avatar);
            ivFree = rootView.findViewById(R.id.iv_free);

            tvDoctorName = rootView.findViewById(R.id.tv_doctor_name);
            tvOrg = rootView.findViewById(R.id.tv_org);
            tvExpertise = rootView.findViewById(R.id.tv_expertise);

            tvAppointmentTime = rootView.findViewById(R.id.tv_appointment_time);
            tvLowestPrice = rootView.findViewById(R.id.tv_lowest_price);
            llItem = rootView.findViewById(R.id.ll_item);
            llAppointmentTime = rootView.findViewById(R.id.ll_appointment_time);
        }

        @Override
        public void bind(final DoctorInfo info, int position) {
            TextViewUtils.setTextOrEmpty(tvDoctorName,info.getName());
            TextViewUtils.setTextOrEmpty(tvOrg, info.getCountry());


            // The specialty text is shortened with subStrByLen to a limit of 150 before display.
            TextViewUtils.setTextOrEmpty(tvExpertise, TextViewUtils.subStrByLen(info.getSpecialty(), 150));

            //最低金额判断
            TextViewUtils.setTextOrEmpty(tvLowestPrice,info.getMinPriceMark());
            // Both branches set the visibility, so a bound row always matches the current doctor's
            // appointment state.
            if (!TextUtils.isEmpty(info.getConsultationTime())) {//预约了咨询
                llAppointmentTime.setVisibility(View.VISIBLE);
                TextViewUtils.setTextOrEmpty(tvAppointmentTime, info.getConsultationTime());
            }else {//无预约
                llAppointmentTime.setVisibility(View.GONE);
            }

            // Passes the context, the avatar URL and a default avatar drawable from another module
            // to GlideHelper.
            GlideHelper.loadIntoView(itemView.getContext(),info.getAvatar(),ivOtherAvatar,taltedex.eh.com.shop2.R.drawable.ic_my_doctor_default_avatar);

            ivFree.setVisibility(info.isFreeConsultation()?View.VISIBLE:View.GONE);

            llItem.setOnClickListener(v -> {
                String doctorUserId=info.getUserId();
                AppLog.d("当前医生的ID："+doctorUserId);
                // An empty user id leaves the tap with no effect: it sends no click event and
                // opens no detail screen.
                if(!TextUtils.isEmpty(doctorUserId)) {
                    ConsultationTrackV2Utils.trackProviderListItemClick(categoryName, doctorUserId);
                    startActivity(DoctorDetailsActivity.newIntent(OtherDoctorListActivity.this, info, couponId,categoryName));
                }
            });

        }
    }
}
