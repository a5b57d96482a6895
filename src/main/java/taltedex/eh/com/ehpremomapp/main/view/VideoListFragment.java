/*
 * Shows a paged list of video cards for one tab type, which newInstance stores in the arguments
 * and loadPage sends to getYoutubeVideoList. Each card shows the title, the first non-empty
 * thumbnail, the view count and the duration. Member-locked videos get one of two badges depending
 * on the current membership. Tapping play opens PlayerActivity directly for unlocked videos or for
 * members. For non-members on locked videos it hands off to BlogVideoFreemiumAccessHelper with a
 * play callback and a paywall callback.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.YoutubeVideoModel;
import com.taltedex.taltedex.common.biz.fragment.SimpleDataListFragment;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.PaywallViewTracker;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import io.reactivex.Observer;

import java.util.List;

import kotlin.Unit;
import taltedex.eh.com.datalibrary.enums.MembershipType;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.PlayerActivity;
import taltedex.eh.com.home.view.home.adapter1.BlogVideoFreemiumAccessHelper;

public class VideoListFragment extends SimpleDataListFragment<YoutubeVideoModel> {

    private static final String ARG_KEY_TAB_TYPE = "ARG_KEY_TAB_TYPE";

    /**
     * loadPage reads this argument back, so the fragment needs it set as done here.
     */
    public static Fragment newInstance(String tabTyep) {
        Fragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_TAB_TYPE, tabTyep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadDataFinished(boolean success) {
        super.loadDataFinished(success);
        // The recycler background is set to the divider colour after every load, whether it
        // succeeded or failed.
        recyclerView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(),
                com.taltedex.taltedex.common.biz.R.color.surface_divider));
    }

    @Override
    protected ItemViewHolder createItemViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.home_video_cover_item;
    }

    @Override
    protected void loadPage(int pageIndex, int offset, Observer observer) {
        ServerApi.getYoutubeVideoList(getArguments().getString(ARG_KEY_TAB_TYPE), pageIndex, offset, observer);
    }

    public class ViewHolder extends SimpleDataListFragment.ItemViewHolder<YoutubeVideoModel> {

        private TextView videoTitle;
        private ImageView conver;
        private TextView videoCounts;
        private ImageView playBtn;
        private TextView videoDuration;
        private ImageView isMember;
        private LinearLayout notIsMember;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            conver = itemView.findViewById(R.id.conver);
            videoCounts = itemView.findViewById(R.id.videoCounts);
            playBtn = itemView.findViewById(R.id.playBtn);
            videoDuration = itemView.findViewById(R.id.videoDuration);
            isMember = itemView.findViewById(R.id.video_is_member);
            notIsMember = itemView.findViewById(R.id.video_no_member);
        }

        @Override
        public void bind(YoutubeVideoModel data, int position) {
            String title = data.getTitle();
            // An empty or null title clears the view's current text.
            videoTitle.setText(title);
            List<String> thumbnails = data.getThumbnails();

                // The recycled card is cleared, and any pending Glide load on it cancelled, so an
                // old image cannot stay or arrive late when this row has no thumbnail.
                conver.setBackground(null);
                Glide.with(getActivity()).clear(conver);
            if (thumbnails != null && thumbnails.size() > 0) {
                // Only the first non-empty URL is loaded. For ["", "a"], "a" is shown; if every
                // entry is empty, the card stays cleared.
                for (String imgStr : thumbnails) {
                    if (!TextUtils.isEmpty(imgStr)) {
                        Glide.with(getActivity()).load(Uri.parse(imgStr)).into(conver);
                        break;
                    }
                }
            }
            // The count is turned into a String so that it is shown as text.
            videoCounts.setText(data.getViewCount() + "");
            videoDuration.setText(data.getVideoDuration());

            // Both badges are hidden first so a recycled row does not keep its last state; an
            // unlocked video shows neither.
            isMember.setVisibility(View.GONE);
            notIsMember.setVisibility(View.GONE);
            // Membership is compared by numeric value, so any type whose value is at least
            // Premium_3M's counts as a member.
            boolean isNotMember = MembershipUtils.getType().getValue() < MembershipType.Premium_3M.getValue();
            if (data.getLockForMember()) {
                if (isNotMember) {
                    notIsMember.setVisibility(View.VISIBLE);
                } else {
                    isMember.setVisibility(View.VISIBLE);
                }
            }

            // isNotMember is captured at bind time, so a membership change after binding is not
            // seen until the row is bound again.
            playBtn.setOnClickListener(v -> {
                if (!data.getLockForMember()) {
                    PlayerActivity.gotoPlayerActivity(getActivity(), data.getTitle(), data.getVideoId());
                } else {
                    if (isNotMember) {
                        // The first lambda plays the video and the second opens the paywall; both
                        // return Unit.INSTANCE, as the Kotlin function types require when called
                        // from Java.
                        BlogVideoFreemiumAccessHelper.INSTANCE.handleVideoTap(
                                v.getContext(),
                                data.getVideoId(),
                                null,
                                () -> {
                                    PlayerActivity.gotoPlayerActivity(getActivity(),data.getTitle(), data.getVideoId());
                                    return Unit.INSTANCE;
                                },
                                () -> {
                                    // The same resolved path is opened full-screen and then
                                    // reported as a passive paywall view.
                                    String path = ResourceRequestUtil.getInstance().getUsableH5Path("membership/landingPage/simper?title=2");
                                    WebViewUtil.gotoFullScreenWebView(getContext(), path, false);
                                    PaywallViewTracker.paywallViewTracker.report(path, OpenType.PASSIVE);
                                    return Unit.INSTANCE;
                                }
                        );
                    } else {
                        PlayerActivity.gotoPlayerActivity(getActivity(), data.getTitle(), data.getVideoId());
                    }
                }
            });
        }
    }
}
