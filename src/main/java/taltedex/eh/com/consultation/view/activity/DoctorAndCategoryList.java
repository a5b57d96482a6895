/*
 * Lists doctors grouped by category, using data from the free-consultation endpoint, in a
 * pull-to-refresh list with load-more turned off. onPageCreated finds the views, sets up the title
 * and refresh layout, and then starts a refresh whose listener calls refreshData. refreshData
 * flattens the categories into dataList, tags every DoctorInfo with its category name and notifies
 * the single adapter. ItemViewHolder.bind reads dataList to show a category header on the first
 * row of each run of the same category. A tap on a row opens the doctor detail screen.
 */
package taltedex.eh.com.consultation.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.FreeConsultationDoctorCategory;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.TextViewUtils;
import taltedex.eh.com.utillibrary.view.MultiStateView;

@Route(path = "/consultation/DoctorAndCategoryList")
public class DoctorAndCategoryList extends BaseTopBarActivity {
    protected RecyclerView recyclerView;
    protected TwinklingRefreshLayout refreshLayout;
    protected MultiStateView multiStateView;
    protected RecyclerView.Adapter adapter;
    /**
     * This is a raw list, but refreshData adds only DoctorInfo objects. The adapter and bind cast
     * each element back to DoctorInfo.
     */
    protected List dataList = new ArrayList();

    @Override
    protected int getContentLayoutId() {
        return taltedex.eh.com.consultation.R.layout.activity_doctor_and_category;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        recyclerView = findViewById(taltedex.eh.com.consultation.R.id.rv_data);
        refreshLayout = findViewById(taltedex.eh.com.consultation.R.id.lay_refresh);
        multiStateView = findViewById(taltedex.eh.com.consultation.R.id.lay_multi_state_view);

        initTitle();
        initViews();
        // Must run after initViews, because the refresh listener and adapter set there are what
        // turn this refresh into a refreshData call.
        refreshLayout.startRefresh();
    }

    private void initRefreshHeaderView() {
        final SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setPullDownStr(getString(R.string.common_pull_down_to_refresh_tip));
        headerView.setReleaseRefreshStr(getString(R.string.common_release_to_refresh));
        headerView.setRefreshingStr(getString(R.string.common_refreshing));
        headerView.setArrowResource(taltedex.eh.com.shop2.R.drawable.ic_pull_down_arrow);
        refreshLayout.setHeaderView(headerView);
    }

    private void initTitle() {
        setTitleTextSize(20);
        this.setTitle(getString(R.string.common_provider));
        this.setTitleColor(getResources().getColor(taltedex.eh.com.shop2.R.color.surface_primary));
        this.setToolbarColor(getResources().getColor(com.yuyh.library.imgsel.R.color.colorPrimary));
        this.setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, () -> {
            AnimationUtils.finish(this);
        });
    }

    private void initViews() {
        refreshLayout.setTargetView(recyclerView);
        initRefreshHeaderView();

        // Load-more is off, so onLoadMore is left empty and every fetch replaces the whole list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // The retry callback of the multi-state view reloads through the same refreshData path.
        multiStateView.setRefreshCallback(refresh -> {
            refreshData();
        });

        // The adapter is attached once. Later refreshes change dataList in place and call
        // notifyDataSetChanged.
        recyclerView.setAdapter(getDataAdapter());
    }

    private void refreshData() {
        ServerApi.getFreeConsultationDoctors(new HttpObserver<List<FreeConsultationDoctorCategory>>() {
            @Override
            public void onServerError(String message, ApiErrorResponse error) {
                // On error the current rows are kept, the refresh header stops and the server's
                // error message is shown as a long toast.
                refreshLayout.finishRefreshing();
                Toast.makeText(DoctorAndCategoryList.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(List<FreeConsultationDoctorCategory> resp) {
                refreshLayout.finishRefreshing();
                // The list is cleared before the empty check, so an empty or null reply empties
                // the screen.
                dataList.clear();
                if (resp == null || resp.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                for (FreeConsultationDoctorCategory item : resp) {
                    // Null categories and categories with no doctors are skipped, so they produce
                    // no rows and no header.
                    if (item == null || item.getDoctorList() == null || item.getDoctorList().isEmpty())
                        continue;
                    for (DoctorInfo doctorInfo : item.getDoctorList()) {
                        // Copies the category name onto each doctor for bind's header test. For
                        // categories A [d1, d2] and B [d3], dataList becomes d1(A), d2(A), d3(B),
                        // and headers show at positions 0 and 2.
                        doctorInfo.setCategoryName(item.getName());
                        dataList.add(doctorInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates the adapter on first use and returns the same instance afterwards, so refreshData
     * always notifies the adapter that is attached.
     */
    protected RecyclerView.Adapter getDataAdapter() {
        if (adapter == null) {
            adapter = new DataListAdapter();
        }
        return adapter;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivOtherAvatar;
        private ImageView ivFree;
        private TextView tvDoctorName;
        private TextView tvOrg;
        private TextView tvExpertise;
        private TextView tvAppointmentTime;
        private TextView tvLowestPrice;
        private TextView tv_category;
        private LinearLayout llItem;
        private LinearLayout llAppointmentTime;


        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(taltedex.eh.com.consultation.R.id.tv_category);
            ivOtherAvatar = itemView.findViewById(taltedex.eh.com.consultation.R.id.iv_other_avatar);
            ivFree = itemView.findViewById(taltedex.eh.com.consultation.R.id.iv_free);
            tvDoctorName = itemView.findViewById(taltedex.eh.com.consultation.R.id.tv_doctor_name);
            tvOrg = itemView.findViewById(taltedex.eh.com.consultation.R.id.tv_org);
            tvExpertise = itemView.findViewById(taltedex.eh.com.consultation.R.id.tv_expertise);
            tvAppointmentTime = itemView.findViewById(taltedex.eh.com.consultation.R.id.tv_appointment_time);
            tvLowestPrice = itemView.findViewById(taltedex.eh.com.consultation.R.id.tv_lowest_price);
            llItem = itemView.findViewById(taltedex.eh.com.consultation.R.id.ll_item);
            llAppointmentTime = itemView.findViewById(taltedex.eh.com.consultation.R.id.ll_appointment_time);
        }

        public void bind(final DoctorInfo doctorInfo, int position) {
            // Holders are recycled, so the header is hidden first. Otherwise a row that earlier
            // showed a header would keep it.
            tv_category.setVisibility(View.GONE);
            try {

                // The first row always shows its category header.
                if (position == 0) {
                    tv_category.setVisibility(View.VISIBLE);
                    TextViewUtils.setTextOrEmpty(tv_category, doctorInfo.getCategoryName());
                } else if (position > 0) {

                    // The header appears only where the category differs from the previous row. If
                    // the comparison throws, the header stays hidden.
                    DoctorInfo temp = ((DoctorInfo) dataList.get(position - 1));
                    // TextUtils.equals treats two null names as equal, so neighbouring doctors
                    // with no category name share one run and get no extra header.
                    if (!TextUtils.equals(temp.getCategoryName(), doctorInfo.getCategoryName())) {
                        tv_category.setVisibility(View.VISIBLE);
                        TextViewUtils.setTextOrEmpty(tv_category, doctorInfo.getCategoryName());
                    }

                }

            } catch (Exception e) {

            }
            TextViewUtils.setTextOrEmpty(tvDoctorName, doctorInfo.getName());
            TextViewUtils.setTextOrEmpty(tvOrg, doctorInfo.getCountry());
            // The specialty text is shortened with subStrByLen and a length of 150 before it is
            // shown.
            TextViewUtils.setTextOrEmpty(tvExpertise, TextViewUtils.subStrByLen(doctorInfo.getSpecialty(), 150));
            TextViewUtils.setTextOrEmpty(tvLowestPrice, doctorInfo.getMinPriceMark());
            // The appointment-time row is shown only when the consultation time is non-empty. It
            // is hidden otherwise so recycled rows do not keep an old value.
            if (!TextUtils.isEmpty(doctorInfo.getConsultationTime())) {
                llAppointmentTime.setVisibility(View.VISIBLE);
                TextViewUtils.setTextOrEmpty(tvAppointmentTime, doctorInfo.getConsultationTime());
            } else {
                llAppointmentTime.setVisibility(View.GONE);
            }
            GlideHelper.loadIntoView(itemView.getContext(), doctorInfo.getAvatar(), ivOtherAvatar, taltedex.eh.com.shop2.R.drawable.ic_my_doctor_default_avatar);
            // The free badge follows the doctor's free-consultation flag.
            ivFree.setVisibility(doctorInfo.isFreeConsultation() ? View.VISIBLE : View.GONE);

            llItem.setOnClickListener(v -> {
                String id = doctorInfo.getUserId();
                AppLog.d("当前医生的ID：" + id);
                // The detail screen opens only when the doctor has a non-empty user id, and it
                // receives the whole DoctorInfo.
                if (!TextUtils.isEmpty(id)) {
                    startActivity(DoctorDetailsActivity.newIntent(DoctorAndCategoryList.this, doctorInfo));
                }
            });
        }
    }

    public class DataListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public int getItemCount() {
            // The count is read straight from dataList, so any change to the list must be followed
            // by a notify call.
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The cast relies on refreshData putting only DoctorInfo objects into dataList.
            holder.bind((DoctorInfo) dataList.get(position), position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the row the RecyclerView's
            // layout params while leaving attachment to the RecyclerView.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(taltedex.eh.com.consultation.R.layout.list_item_doctor_and_category, parent, false));
        }
    }
}
