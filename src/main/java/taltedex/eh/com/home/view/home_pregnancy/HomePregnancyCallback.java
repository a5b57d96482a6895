package taltedex.eh.com.home.view.home_pregnancy;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;

/**
 * What the pregnancy home page asks of the home screen hosting it.
 */
public interface HomePregnancyCallback {

    /**
     * The shown day changed; startLoad asks for a full reload.
     */
    void changeDate(Date date, boolean startLoad);

    void changeToolbarBg(boolean isWhite);

    RecyclerView.OnScrollListener getRvScrollListener();

    Btrecord getTodayBtrecord();

    void jumpToday();

    void logWeight(Date date);

    void onLogBBTClick();
}
