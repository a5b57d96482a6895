/*
 * Lists the user's invite records by email, built on SimpleDataListActivity by supplying a title,
 * item layout, view holder and page loader. initViews adds a custom layout to multiStateView whose
 * share button closes the screen.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.activity.SimpleDataListActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.InviteRecord;

import io.reactivex.Observer;

import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

@Route(path = "/app/SharedRecordsActivity")
public class SharedRecordsActivity extends SimpleDataListActivity<InviteRecord> {

    @Override
    protected SimpleDataListActivity.ItemViewHolder createItemViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    protected String getTitleText() {
        return "Shared History";
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.list_item_shared_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        View noDataView = LayoutInflater.from(this)
                .inflate(R.layout.layout_shared_record_no_data, multiStateView, false);
        noDataView.findViewById(R.id.btn_share_now).setOnClickListener(v -> finish());
        // The view is registered for state 2 of multiStateView and replaces whatever the base
        // class put there.
        multiStateView.setViewForState(noDataView, 2);
    }

    @Override
    protected void loadPage(int pageIndex, int offset, Observer observer) {
        // pageIndex and offset are forwarded unchanged, and results go to the observer that the
        // base class supplies.
        ServerApi.getMyInviteRecords(pageIndex, offset, observer);
    }

    static class ItemViewHolder extends SimpleDataListActivity.ItemViewHolder<InviteRecord> {
        TextView emailText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            emailText = itemView.findViewById(R.id.tv_email);
        }

        @Override
        public void bind(InviteRecord data, int position) {
            // The holder is recycled, so each bind must overwrite the previous row's email.
            TextViewUtils.setTextOrEmpty(emailText, data.getEmail());
        }
    }
}
