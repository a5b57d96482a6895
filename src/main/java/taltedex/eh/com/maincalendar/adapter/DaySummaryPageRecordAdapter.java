/*
 * Renders a list of CustomRecordSum entries as rows, one row per entry in list order. getView
 * inflates the row layout once per recycled row and keeps its child views in a ViewHolder stored
 * as the row's tag. It then uses the item's integer type to choose the title icon, the title
 * string and which of the text line, period icon or strip photo to show. Types 10 to 12 also load
 * a strip photo. The photo comes from a JPEG named after the item's content in the PlayCamera
 * folder under the app's external files directory, or otherwise from the URL that UrlUtil builds
 * from the item's path.
 */
package taltedex.eh.com.maincalendar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import taltedex.eh.com.datalibrary.http.postreq.CustomRecordSum;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.view.MyBitmapImageViewTarget;

/**
 * Every visible choice for a row is made inside getView, and the adapter keeps no per-row state
 * apart from the ViewHolder tag.
 */
@Deprecated
public class DaySummaryPageRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is read directly by getCount, getItem and getView, so it must be non-null, and
     * list-view positions index straight into it.
     */
    private List<CustomRecordSum> list;

    /**
     * Both arguments are stored as given and the list is not copied, so later edits to the
     * caller's list change what the adapter reports.
     */
    public DaySummaryPageRecordAdapter(Context mContext, List<CustomRecordSum> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an item's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once. Otherwise the holder saved in the tag is reused and
        // findViewById is not called again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_day_summary_page_bbt_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleIcon = (ImageView) convertView.findViewById(R.id.iv_title);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.bbtText = (TextView) convertView.findViewById(R.id.bbt_tv);
            viewHolder.stripLayout = (LinearLayout) convertView.findViewById(R.id.ll_strip_img);
            // The strip area starts hidden, and only types 8 and 10 to 12 turn it back on below.
            viewHolder.stripLayout.setVisibility(View.GONE);
            viewHolder.stripIcon = (ImageView) convertView.findViewById(R.id.iv_strip_img);
            viewHolder.stripIcon.setVisibility(View.GONE);
            viewHolder.periodIcon = (ImageView) convertView.findViewById(R.id.iv_period);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CustomRecordSum item = list.get(position);

        // Types 1 to 7 and 9 show the text line and hide the strip area. Type 8 shows the strip
        // area with only the period icon, and types 10 to 12 show it with only the strip photo.
        // Each branch also sets the matching title icon and title string.
        if (item.getType() == 1) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_sex);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.common_sex));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);
        } else if (item.getType() == 2) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_moods);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.util_moods));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);
        } else if (item.getType() == 3) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_cm);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.util_cm));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);
        } else if (item.getType() == 4) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_symptoms);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.util_symptoms));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);
        } else if (item.getType() == 5) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_medication);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.util_medication));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);

        } else if (item.getType() == 6) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_flow);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.util_flow_spotting));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);

        } else if (item.getType() == 7) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_notes);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.util_notes));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);

        } else if (item.getType() == 8) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_period);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.util_period));
            viewHolder.bbtText.setVisibility(View.GONE);
            viewHolder.stripLayout.setVisibility(View.VISIBLE);
            viewHolder.stripIcon.setVisibility(View.GONE);
            viewHolder.periodIcon.setVisibility(View.VISIBLE);

        } else if (item.getType() == 9) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_bbt);
            viewHolder.titleText.setText(mContext.getResources().getString(R.string.common_bbt));
            viewHolder.bbtText.setVisibility(View.VISIBLE);
            viewHolder.stripLayout.setVisibility(View.GONE);
        } else if (item.getType() == 10) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_lh);
            // mContext.getString returns the same string as the getResources().getString calls in
            // the branches above.
            viewHolder.titleText.setText(mContext.getString(R.string.common_lh));
            viewHolder.bbtText.setVisibility(View.GONE);
            viewHolder.stripLayout.setVisibility(View.VISIBLE);
            viewHolder.stripIcon.setVisibility(View.VISIBLE);
            viewHolder.periodIcon.setVisibility(View.GONE);
        } else if (item.getType() == 11) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_pdg);
            viewHolder.titleText.setText(mContext.getString(R.string.common_pdg));
            viewHolder.bbtText.setVisibility(View.GONE);
            viewHolder.stripLayout.setVisibility(View.VISIBLE);
            viewHolder.stripIcon.setVisibility(View.VISIBLE);
            viewHolder.periodIcon.setVisibility(View.GONE);
        } else if (item.getType() == 12) {
            viewHolder.titleIcon.setImageResource(R.drawable.util_summary_hcg);
            viewHolder.titleText.setText(mContext.getString(R.string.common_hcg));
            viewHolder.bbtText.setVisibility(View.GONE);
            viewHolder.stripLayout.setVisibility(View.VISIBLE);
            viewHolder.stripIcon.setVisibility(View.VISIBLE);
            viewHolder.periodIcon.setVisibility(View.GONE);
        }
        // The content is set for every type, even where bbtText is hidden. For types 10 to 12 the
        // same value also serves as the file name of the strip photo.
        viewHolder.bbtText.setText(item.getContent());
        // Only the strip types load a photo; for the other types the strip area is hidden, so no
        // image request is made.
        if (item.getType() == 10 || item.getType() == 11 || item.getType() == 12) {
            String imgPath = "file://" + mContext.getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + item.getContent() + ".jpg";
            String savePath = "//" + mContext.getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + item.getContent() + ".jpg";
            File fileImage = new File(savePath);
            // Use the locally saved test strip photo if present, otherwise load it from the server
            if (!fileImage.exists()) {
                // Clearing first cancels any request still attached to this recycled ImageView, so
                // an image requested for an earlier row cannot land in this row.
                Glide.with(mContext).clear(viewHolder.stripIcon);
                String urlStr = UrlUtil.getImgUrl(item.getPath());
                Glide.with(mContext).load(urlStr).into(viewHolder.stripIcon);
            } else {
                Glide.with(mContext).clear(viewHolder.stripIcon);
                // The local photo is decoded as a bitmap and delivered through a
                // MyBitmapImageViewTarget instead of being loaded straight into the view.
                Glide
                    .with(mContext)
                    .asBitmap()
                    .load(imgPath)
                    .into(new MyBitmapImageViewTarget(viewHolder.stripIcon));
            }
        }

        return convertView;
    }

    /**
     * Per-row cache of child views, kept as the row's tag. bbtText shows the content, and
     * stripLayout, stripIcon and periodIcon are switched per type in getView.
     */
    public static class ViewHolder {
        ImageView titleIcon;
        TextView titleText;

        TextView bbtText;
        LinearLayout stripLayout;
        ImageView stripIcon;
        ImageView periodIcon;
    }
}
