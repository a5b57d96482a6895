// Stand-in for ImageSelector (com.yuyh.library.imgsel.widget): a three-column grid of up to nine
// photos, each with a delete button and its upload state (a spinner while uploading, a retry mark
// after a failure), followed by an add cell while there is room. Taps on a photo, its delete
// button or the add cell, and photos reordered by long-press dragging, are reported to the
// delegate.
package com.yuyh.library.imgsel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.adapter.PhotoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGASortableNinePhotoLayout extends RecyclerView {
    private static final int MAX_COUNT = 9;
    private static final int STATE_UPLOADING = 1;
    private static final int STATE_FAILED = 3;

    private final List<PhotoEntity> mData = new ArrayList<>();
    private Delegate mDelegate;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<PhotoEntity> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, PhotoEntity model, List<PhotoEntity> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, PhotoEntity model, List<PhotoEntity> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<PhotoEntity> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three columns and the limit of nine photos are fixed here, and attrs only reach
        // RecyclerView, whereas the library's layout reads its own XML attributes for these and
        // for its icons.
        setLayoutManager(new GridLayoutManager(context, 3));
        setNestedScrollingEnabled(false);
        setAdapter(new PhotoAdapter());
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                return viewHolder.getAdapterPosition() < mData.size()
                        ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) : 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                if (to >= mData.size()) return false;
                Collections.swap(mData, from, to);
                getAdapter().notifyItemMoved(from, to);
                if (mDelegate != null) mDelegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, from, to, mData);
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(List<PhotoEntity> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        getAdapter().notifyDataSetChanged();
    }

    public void addMoreData(List<PhotoEntity> data) {
        if (data != null) mData.addAll(data);
        getAdapter().notifyDataSetChanged();
    }

    public void addLastItem(PhotoEntity model) {
        mData.add(model);
        getAdapter().notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mData.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    public int getItemCount() {
        return mData.size();
    }

    private static final class SquareCell extends FrameLayout {
        final ImageView photo;
        final ImageView delete;
        final ProgressBar progress;
        final ImageView retry;

        SquareCell(Context context) {
            super(context);
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            photo = new ImageView(context);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            progress = new ProgressBar(context);
            addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            retry = new ImageView(context);
            retry.setImageResource(android.R.drawable.ic_popup_sync);
            addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_delete);
            addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private final class PhotoAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return mData.size() < MAX_COUNT ? mData.size() + 1 : MAX_COUNT;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SquareCell cell = new SquareCell(parent.getContext());
            cell.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SquareCell cell = (SquareCell) holder.itemView;
            if (position >= mData.size()) {
                Glide.with(cell).clear(cell.photo);
                cell.photo.setScaleType(ImageView.ScaleType.CENTER);
                cell.photo.setImageResource(android.R.drawable.ic_input_add);
                cell.photo.setBackgroundColor(0xFFEEEEEE);
                cell.progress.setVisibility(GONE);
                cell.retry.setVisibility(GONE);
                cell.delete.setVisibility(GONE);
                cell.setOnClickListener(v -> {
                    if (mDelegate != null) mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), mData);
                });
                return;
            }
            PhotoEntity model = mData.get(position);
            cell.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.photo.setBackgroundColor(0);
            Glide.with(cell).load(model.getImgUrl()).into(cell.photo);
            cell.progress.setVisibility(model.getState() == STATE_UPLOADING ? VISIBLE : GONE);
            cell.retry.setVisibility(model.getState() == STATE_FAILED ? VISIBLE : GONE);
            cell.delete.setVisibility(VISIBLE);
            cell.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (mDelegate != null && at >= 0 && at < mData.size()) mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, mData.get(at), mData);
            });
            cell.delete.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (mDelegate != null && at >= 0 && at < mData.size()) mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, mData.get(at), mData);
            });
        }
    }
}
