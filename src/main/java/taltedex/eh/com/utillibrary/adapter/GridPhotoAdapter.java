/*
 * Shows a list of photo paths in a RecyclerView grid, sizing each cell to an equal share of the
 * parent's width and opening a preview screen on tap. setPhotoData replaces the list and refreshes
 * the view. onCreateViewHolder inflates and sizes a cell, and onBindViewHolder loads the image
 * through GlideHelper and wires the click. SpacesItemDecoration adds spacing above each item.
 */
package taltedex.eh.com.utillibrary.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yuyh.library.imgsel.ui.PhotoPickerPreviewActivity;
import com.yuyh.library.imgsel.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.shop.R;

public class GridPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View view = null;
    private Context mContext;
    private ArrayList<String> photoList;
    /**
     * Must be above zero, since onCreateViewHolder divides the parent width by it.
     */
    private int column = 3;//默认的列数为3
    private final int ITEM_VIEW_RESOURCE = R.layout.list_item_photo;

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        PhotoViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
        }

        public void setData(final int position, final List<String> mlist) {
            // Passes a corner radius of 10 and the failed-load placeholder to GlideHelper, and
            // position indexes the adapter's shared list.
            GlideHelper.loadRoundRectView(mContext, mlist.get(position), ivPhoto, 10, R.drawable.ic_photo_load_failed);
        }

    }

    public GridPhotoAdapter(Context mContext) {
        this.mContext = mContext;
        this.photoList = new ArrayList<>();
    }
    public GridPhotoAdapter(Context mContext, int column) {
        this.mContext = mContext;
        this.photoList = new ArrayList<>();
        this.column = column;
    }

    @Override
    public int getItemCount() {
        return (photoList == null) ? 0 : photoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder pHolder = (PhotoViewHolder) holder;
        pHolder.setData(position, photoList);
        // The listener captures the position from bind time, so a tap opens the preview at that
        // photo, with the whole live list passed along.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(PhotoPickerPreviewActivity.newIntent(mContext, position, photoList, false));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(ITEM_VIEW_RESOURCE, parent, false);
        RecyclerView.ViewHolder viewHolder = new PhotoViewHolder(view);
        // For example, a 1080-pixel-wide parent with 3 columns gives 360-pixel cells. Integer
        // division drops any remainder, and a parent not yet measured yields a width of 0.
        int width = parent.getMeasuredWidth()/column;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width is applied only when the inflated view carries layout params.
        if(null!=params){
            params.width = width;
            view.setLayoutParams(params);
        }
        return viewHolder;
    }

    public void setPhotoData(ArrayList<String> data) {
        // A null argument leaves the current list and display untouched. Otherwise the items are
        // copied in, so later changes to data do not reach the adapter.
        if (data != null) {
            if (photoList == null) {
                photoList = new ArrayList<>();
            }
            photoList.clear();
            photoList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the top edge gets the gap. RecyclerView hands in a zeroed rect, so the other
            // sides stay 0.
            outRect.top = space;
        }
    }
}
