/*
 * Lets the user tick any number of entries from a fixed list and returns them as one comma-joined
 * string. An int extra picks the list: type 0 gives product types and type 1 gives purchase
 * sources. The caller's earlier selection arrives as a comma-separated string, which is split and
 * trimmed into the selected list. Each checkbox row shows whether its label is in that list and
 * updates the list when toggled. Tapping the save label joins the list and hands it back in a
 * result intent keyed by the list type, then closes the screen.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

public class RefundChooseActivity extends TopBarBaseActivity {
    /**
     * Extra keys read back in onPageCreated; newIntent is what writes them.
     */
    private static final String CHOOSE_TYPE = "CHOOSE_TYPE";
    private static final String CHOOSE_TEXT = "CHOOSE_TEXT";
    // 0 = product type, 1 = purchased from
    private int chooseType = 0;

    private RecyclerView viewChoose;
    private RefundChooseAdapter adapter;
    /**
     * Labels shown as rows, filled once in onPageCreated; the adapter and holders read it by row
     * position.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Currently ticked labels in the order they were added: earlier selection first, then new
     * ticks. The listener's contains check keeps a label from being added twice.
     */
    private List<String> mChooseDatas = new ArrayList<>();

    /**
     * type selects the list (0 or 1); chooseData is the earlier selection as comma-separated text,
     * such as "A, B", or null for none.
     */
    public static Intent newIntent(Context context, int type,String chooseData) {
        Intent intent = new Intent(context, RefundChooseActivity.class);
        intent.putExtra(CHOOSE_TYPE, type);
        intent.putExtra(CHOOSE_TEXT, chooseData);
        return intent;
    }

    @Override
    protected void onPageCreated(@Nullable Bundle savedInstanceState) {
        setTitleTextSize(18f);
        setToolbarColor(ContextCompat.getColor(this, R.color.pregnancy_colorPrimary));
        TopBarBaseActivity.OnClickListener onClickListener = new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(RefundChooseActivity.this);
            }
        };
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back,onClickListener);
        setRightLabelWithColor(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_save), Color.WHITE, v -> {
            returnResult();
        });
        viewChoose = findViewById(R.id.view_choose);
        // Any type other than 0 or 1 leaves mDatas empty, so no rows show, and saving takes the
        // non-zero branch of returnResult.
        chooseType = getIntent().getIntExtra(CHOOSE_TYPE,0);
        String chooseText = getIntent().getStringExtra(CHOOSE_TEXT);
        if(chooseType == 0) {
            setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_product_type));
            mDatas.add("Taltedex ovulation tests");
            mDatas.add("Easy@Home ovulation tests");
            mDatas.add("Easy@Home pregnancy tests");
            mDatas.add("Taltedex pregnancy tests");
            mDatas.add("Easy@Home thermometers");
        }else if(chooseType == 1){
            setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_purchased_from));
            mDatas.add("Amazon.com");
            mDatas.add("Walmart.com");
            mDatas.add("Amazon.ca");
            mDatas.add("Ebay.com");
            mDatas.add("Taltedex.com");
            mDatas.add("Amazon.co.uk");
            mDatas.add("Healthcare-manager.com");
            mDatas.add("Amazon.de");
            mDatas.add("Amazon.fr");
            mDatas.add("Amazon.es");
            mDatas.add("Amazon.it");
            mDatas.add("Amazon.com.au");
        }
        // Both lists are filled before this method returns, so the rows read the finished
        // selection when they bind.
        adapter = new RefundChooseAdapter(this);
        viewChoose.setAdapter(adapter);
        if(!TextUtils.isEmpty(chooseText)){
            //获取选中内容，加入到选中集合中
            if(chooseText.contains(",")){
                // Example: "A , B" splits into "A " and " B", which are trimmed to "A" and "B". An
                // entry that matches no label shows no tick but stays in mChooseDatas and is sent
                // back on save.
                String[] chooseDatas = chooseText.split(",");
                for(int i = 0;i < chooseDatas.length;i ++){
                    mChooseDatas.add(chooseDatas[i].trim());
                }
            }else{
                mChooseDatas.add(chooseText.trim());
            }
        }
    }

    /**
     * Joins mChooseDatas with ", ", skipping empty entries. For example, ["A","B"] gives "A, B".
     * Type 0 puts the text under "product_type" with RESULT_OK; any other type puts it under
     * "purchased_from" with result code -2.
     */
    private void returnResult() {
        StringBuilder result = new StringBuilder();
        for(int i = 0;i < mChooseDatas.size();i ++){
            String chooseData = mChooseDatas.get(i);
            if(!TextUtils.isEmpty(chooseData)){
                result.append(chooseData);
                // The separator goes after every entry except the one at the last index.
                if(i != mChooseDatas.size() - 1){
                    result.append(", ");
                }
            }
        }
        Intent intent = new Intent();
        if(chooseType == 0) {
            intent.putExtra("product_type",result.toString());
            setResult(Activity.RESULT_OK,intent);
        }else{
            intent.putExtra("purchased_from",result.toString());
            setResult(-2,intent);
        }
        AnimationUtils.finish(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund_choose;
    }

    private class RefundChooseViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbChoose;

        RefundChooseViewHolder(View itemView) {
            super(itemView);
            cbChoose = itemView.findViewById(R.id.cb_choose);
            // The listener is set once per holder and also fires when setData changes the checked
            // state in code. Because it reads the label text, a toggle adds or removes the label
            // now shown, not a label from an earlier binding.
            cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // pos is only compared with the row count. The checkbox label is what
                    // identifies the entry.
                    int pos = getAdapterPosition();
                    String chooseData = cbChoose.getText().toString();
                    if(pos < mDatas.size()){
                        if(b){
                            if(!mChooseDatas.contains(chooseData)){
                                mChooseDatas.add(chooseData);
                            }
                        }else{
                            if(mChooseDatas.contains(chooseData)){
                                mChooseDatas.remove(chooseData);
                            }
                        }
                    }
                }
            });
        }

        public void setData(int position) {
            String data = mDatas.get(position);
            // The text must be set before the checked state. setChecked can fire the listener, and
            // the listener reads the label, so it has to see the new text.
            cbChoose.setText(data);
            cbChoose.setChecked(mChooseDatas.contains(data));
        }
    }

    private class RefundChooseAdapter extends RecyclerView.Adapter<RefundChooseViewHolder> {

        private LayoutInflater mLayoutInflater;
        public RefundChooseAdapter(Context context){
            mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RefundChooseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new RefundChooseViewHolder(mLayoutInflater.inflate(R.layout.item_choose, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RefundChooseViewHolder viewHolder, int i) {
            viewHolder.setData(i);
        }

        @Override
        public int getItemCount() {
            // Reports no rows when the list is null.
            return mDatas == null ? 0 : mDatas.size();
        }
    }
}
