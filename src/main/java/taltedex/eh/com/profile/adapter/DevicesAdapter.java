/*
 * Adapts a list of Hardware records to rows of a list widget, one row per record. Each row shows
 * the device MAC after a device-id label and the hardware version after a firmware label. The
 * adapter keeps the list reference it is given rather than a copy, so later changes to that list
 * are what getCount and getView read. Row views are recycled through a ViewHolder stored in each
 * view's tag.
 */
package taltedex.eh.com.profile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.R;

public class DevicesAdapter extends BaseAdapter {
    private Context context;
    private List<Hardware> hardwareList;
    private LayoutInflater layoutInflater;

    public DevicesAdapter(Context con, List<Hardware> list) {
        context = con;
        // The inflater is fetched once from the constructor's Context, so that Context must be
        // non-null.
        layoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        hardwareList = list;
    }

    /**
     * TextUtils.equals compares by content and treats two null values as equal. A record with no
     * MAC therefore counts as connected when no device MAC is stored either.
     */
    private boolean isConnect(String macAddress) {
        return TextUtils.equals(macAddress, MemData.connDeviceMac);
    }

    @Override
    public int getCount() {

        return hardwareList.size();
    }

    @Override
    public Object getItem(int position) {

        return hardwareList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row id is the Hardware id widened to long, so it stays stable however the list is
        // ordered.
        return hardwareList.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the row is not attached here; the list widget attaches
            // it when it receives the returned view.
            convertView = layoutInflater.inflate(R.layout.profile_devices_item_layout,
                    null);
            holder.deviceIdView = convertView.findViewById(R.id.deviceId);
            holder.deviceFmwVerView = convertView.findViewById(R.id.deviceFmwVer);
            holder.arrowView = convertView.findViewById(R.id.rightArrow);

            // Storing the holder lets recycled rows skip the three findViewById lookups in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title view is looked up again on every bind, whether the row is new or recycled.
        holder.titleView = convertView.findViewById(R.id.deviceTitle);
        Hardware pumpInfo = hardwareList.get(position);
        isConnect(pumpInfo.getMac());

        // The label and MAC are joined with a space, while the firmware line below joins label and
        // version with no separator.
        holder.deviceIdView.setText(context.getResources().getString(R.string.bluetooth_device_id) + " " + pumpInfo.getMac());
        holder.deviceFmwVerView.setText(context.getResources().getString(R.string.bluetooth_firmware) + pumpInfo.getHardware_version());
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView deviceIdView;
        TextView deviceFmwVerView;
        ImageView arrowView;
    }
}
