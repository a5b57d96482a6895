/*
 * Lists the device's system sounds so the user can choose the one used when a timer ends. initData
 * reads the saved index and sound type from user preferences, loads the titles through
 * RingtoneManager (using every type if the chosen type has none), and gives the list and the saved
 * index to MusicAdapter. Tapping a row plays that sound for three seconds and moves the check
 * mark. The save button writes the adapter's selected position and the sound type back to
 * preferences and finishes with RESULT_OK. A list position, not a title, is stored, so it only
 * matches against the cursor order of the same type.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.contract.MusicContract;
import taltedex.eh.com.ovulation.presenter.OvulationMusicPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

@Route(path = "/ovulation/OvulationMusicActivity")
public class OvulationMusicActivity extends MvpActivity<MusicContract.Presenter> implements View.OnClickListener, MusicContract.MusicView {
    private RecyclerView musicRecycleView;
    private MusicAdapter musicAdapter;
    private ArrayList<String> ringNames;
    /**
     * Maps each title to its URI; a repeated title replaces the earlier entry.
     */
    private HashMap<String, Uri> ringNameAndPath;
    private RingtoneManager manager;
    /**
     * The sound currently being played as a preview; a new tap stops it first so only one plays at
     * a time.
     */
    private Ringtone ringtone;
    /**
     * RingtoneManager type constant currently listed; it is saved together with the index so the
     * index refers to the same list.
     */
    private int ringtoneManagerType;

    /**
     * Does nothing once the activity is finishing, so no dialog is opened on a closing screen.
     */
    private void showTipsDialog(String message){
        if (isFinishing()) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.showErrorDlg(message);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ovulation_activity_timer_music;
    }

    @Override
    protected void initAnalytics(Bundle bundle) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Timer");
    }

    @Override
    protected MusicContract.Presenter createPresenter() {
        return new OvulationMusicPresenter();
    }

    @Override
    public void initData() {
        int musicIndex = DataManager.getIntUserPref(this,"timerMusic");
        ringtoneManagerType = DataManager.getIntUserPref(this,"timerMusicType");
        // 0 is not a RingtoneManager type, so it counts as unset and alarm sounds are used.
        if(ringtoneManagerType == 0) {
            ringtoneManagerType = RingtoneManager.TYPE_ALARM;
        }
        // musicRecycleView is bound in initView, so initView has to run before this.
        musicRecycleView.setLayoutManager(new LinearLayoutManager(this));
        manager = new RingtoneManager(this);
        manager.setType(ringtoneManagerType);
        // Each cursor position is used for the title, the URI and the list index, so row n of the
        // list is cursor row n.
        Cursor cursor = manager.getCursor();
        ringNames = new ArrayList<>();
        ringNameAndPath = new HashMap<>();
        if(cursor.moveToFirst()) {
            do{
                String title = manager.getRingtone(cursor.getPosition()).getTitle(getApplicationContext());
                Uri uri = manager.getRingtoneUri(cursor.getPosition());
                ringNames.add(title);
                // ringNames keeps a repeated title as its own row, so list indexes still line up
                // with cursor positions.
                ringNameAndPath.put(title, uri);
            }while(cursor.moveToNext());
        }

        // No sounds of the chosen type: fall back to all ringtone types
        if(ringNames.size() == 0){
            // The new type is what the save button stores. For example, a saved alarm type with no
            // alarm sounds lists all sounds, and saving then stores TYPE_ALL.
            ringtoneManagerType = RingtoneManager.TYPE_ALL;
            // A fresh manager is created because the type has to be set before getCursor is
            // called.
            manager = new RingtoneManager(this);
            manager.setType(ringtoneManagerType);
            cursor = manager.getCursor();

            if(cursor.moveToFirst()){
                do{
                    String title = manager.getRingtone(cursor.getPosition()).getTitle(getApplicationContext());
                    Uri uri = manager.getRingtoneUri(cursor.getPosition());
                    ringNames.add(title);
                    ringNameAndPath.put(title, uri);
                }while(cursor.moveToNext());
            }
        }
        // The saved index becomes both the checked row and the scroll target.
        musicAdapter = new MusicAdapter(this, ringNames, musicIndex);
        musicRecycleView.setAdapter(musicAdapter);
        musicRecycleView.scrollToPosition(musicIndex);
        musicAdapter.setEvent(new MusicAdapter.IEvent() {
            @Override
            public void musicDetails(int position, final String path) {
                manager.getCursor();
                // Stops the previous preview so that a fast second tap does not play two sounds at
                // once.
                if(ringtone != null && ringtone.isPlaying()){
                    ringtone.stop();
                    ringtone = null;
                }
                ringtone = manager.getRingtone(position);
                ringtone.play();
                // Captured so that the delayed task can tell whether a newer preview has replaced
                // this one.
                final Ringtone started = ringtone;

                // Stop the preview after three seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed stop acts only on the preview it was posted for.
                        if(ringtone == started && ringtone != null && ringtone.isPlaying()) {
                            ringtone.stop();
                            ringtone = null;
                        }
                    }
                }, 3000);
                // Moves the check mark; setSelectPostion rebinds every row.
                musicAdapter.setSelectPostion(position);
            }
        });
    }

    @Override
    public void initView() {
        this.setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.tests_when_timer_ends));
        this.setToolbarColor(ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary));
        this.setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(OvulationMusicActivity.this);
            }
        });
        musicRecycleView = findViewById(R.id.musicRecycleView);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_save){
            // This position is only meaningful together with the type saved on the next line.
            DataManager.saveUserPref(this,"timerMusic",musicAdapter.getSelectPostion());
            DataManager.saveUserPref(this,"timerMusicType",ringtoneManagerType);
            setResult(RESULT_OK);
            AnimationUtils.finish(this);
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        showTipsDialog(msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a running preview when the screen is no longer visible.
        if(null != ringtone && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    static class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {
        private List<String> dataBeans;
        private Context context;
        private IEvent event;
        /**
         * Index of the checked row; it starts at the saved preference value.
         */
        private int selectPostion;

        public MusicAdapter(Context context, List<String> dataBeans , int selectPostion) {
            this.context = context;
            this.dataBeans = dataBeans;
            this.selectPostion = selectPostion;
        }

        public interface IEvent{
            void musicDetails(int position, String path);
        }

        public void setEvent(IEvent event) {
            this.event = event;
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        public int getSelectPostion(){
            return selectPostion;
        }


        /**
         * Replaces the list and rebinds all rows, while selectPostion stays unchanged.
         */
        public void setRefresh(List<String> list) {
            this.dataBeans = list;
            notifyDataSetChanged();
        }

        public void setSelectPostion(int selectPostion) {
            this.selectPostion = selectPostion;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            final String dataBean = dataBeans.get(position);
            holder.tv_music_title.setText(dataBean);
            // Visibility is set in both branches because holders are recycled and may still show
            // an earlier row's check mark.
            if(position == selectPostion) {
                holder.checked.setVisibility(View.VISIBLE);
            }else {
                holder.checked.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != event) {
                        // The path argument receives the row's title string, not a URI; the
                        // position is the one captured at bind time.
                        event.musicDetails(position, dataBean);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.ovulation_item_timer, viewGroup, false);
            return new MusicAdapter.ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_music_title;
            private ImageView checked;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_music_title = itemView.findViewById(R.id.tv_music_title);
                checked = itemView.findViewById(R.id.tv_music_checked);
            }
        }
    }
}
