/*
 * Renders videos as cards, each with a title, a cover image loaded by Glide, a play count and a
 * play button. The list passed to the constructor is kept rather than copied. Each bind wires the
 * play button to the registered IEvent, which receives that row's VideoModel. setEvent can be
 * called after binding because the click listener reads the field when the click happens.
 */
package taltedex.eh.com.home.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.http.respModel.VideoModel;
import taltedex.eh.com.home.AppResources;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private Context context;
    private List<VideoModel> videos;
    /**
     * Null until setEvent is called, and clicks are ignored while it stays null.
     */
    private VideoAdapter.IEvent event;

    public interface IEvent {
        void  play(VideoModel video );
        }


    public VideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setEvent(VideoAdapter.IEvent event){
        this.event = event;
    }
    @Override
    public void onBindViewHolder(@NonNull VideoAdapter.ViewHolder holder, int position) {
        VideoModel videoModel = videos.get(holder.getAdapterPosition());
        holder.videoTitle.setText(videoModel.getVideoTitle());
        // With a cover URL, Glide loads it into the image. Without one, clearing the Glide request
        // stops an earlier load on a recycled holder from landing in this row, and the background
        // is removed as well.
        if (!TextUtils.isEmpty(videoModel.getCoverUrl())) {
            Glide.with(context).load(Uri.parse(videoModel.getCoverUrl())).into(holder.conver);
        } else {
            Glide.with(context).clear(holder.conver);
            holder.conver.setBackground(null);
        }
        // A new listener capturing this row's model is set on each bind, so a recycled holder
        // plays its current video.
        holder.playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(event != null){
                    event.play(videoModel);
                }
            }
        });

        // A null or empty count is displayed as "0".
        if(TextUtils.isEmpty(videoModel.getCount())){
            holder.videoCounts.setText("0");
        }else{
            holder.videoCounts.setText(videoModel.getCount());
        }


    }

    @NonNull
    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(AppResources.layout.home_video_cover_item, parent, false);
        return new VideoAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView videoTitle;//视频标题
        private ImageView conver;//视频封面
        private TextView videoCounts;//视频播放次数
        private ImageView playBtn;//播放按钮

        public ViewHolder(View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(AppResources.id.videoTitle);
            conver = itemView.findViewById(AppResources.id.conver);
            videoCounts = itemView.findViewById(AppResources.id.videoCounts);
            playBtn = itemView.findViewById(AppResources.id.playBtn);
        }
    }
}
