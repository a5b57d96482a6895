/*
 * Shows a horizontal-or-vertical list of images, one per URL string, each row inflating the
 * instruction item layout and handing its URL to GlideHelper for loading into the row's ImageView.
 * setNewData replaces the whole URL list and redraws every row. Holders are inner classes that
 * read the adapter's stored context, so each holder belongs to the adapter that created it.
 */
package taltedex.eh.com.consultation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;

public class ConsultationInstructionAdapter extends RecyclerView.Adapter<ConsultationInstructionAdapter.InstructionViewHolder> {
    private Context mContext;
    private View mView;
    private static final int ITEM_VIEW_RESOURCE = ConsultationResources.layout.item_consultation_instruction;
    private List<String> imgList;
    private float itemCount = 2.5f;
    public ConsultationInstructionAdapter(Context context) {
        mContext = context;
        imgList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return imgList==null? 0 : imgList.size();
    }

    public void setNewData(List<String> imgUrls){
        if (imgList == null){
            imgList = new ArrayList<>();
        }
        // The URLs are copied into the adapter's own list, so later changes to the caller's list
        // do not alter the rows; a null argument leaves the list empty.
        imgList.clear();
        if (imgUrls != null){
            imgList.addAll(imgUrls);
        }
        // There is no per-item diff, so every visible row is rebound after a replacement.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(InstructionViewHolder holder, int position) {
        holder.setData(imgList.get(position));
    }
    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mView = LayoutInflater.from(mContext).inflate(ITEM_VIEW_RESOURCE, viewGroup, false);
        return new InstructionViewHolder(mView);
    }
    class InstructionViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivInstruction;

        public InstructionViewHolder(View itemView) {
            super(itemView);
            ivInstruction = itemView.findViewById(ConsultationResources.id.iv_instruction);
        }

        public void setData(String url){
            // The context, URL, target view and a drawable resource id go to GlideHelper
            // unchanged, including a null or empty URL.
            GlideHelper.loadIntoView(mContext,url,ivInstruction,ConsultationResources.drawable.bg_banner_placeholder);
        }
    }
}
