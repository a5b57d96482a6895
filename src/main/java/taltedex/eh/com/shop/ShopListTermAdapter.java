/*
 * Binds two parallel string lists to list or grid cells. For each position it loads the image at
 * that URL through DataManager into one child view and sets the caption at the same index into the
 * other.
 */
package taltedex.eh.com.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import taltedex.eh.com.datalibrary.main.DataManager;

public class ShopListTermAdapter extends ArrayAdapter {
    private Context context;
    private ArrayList<String> urls;
    private ArrayList<String> infos;

    private LayoutInflater mInflater;

    public ShopListTermAdapter(Context context, ArrayList<String> urls, ArrayList<String> infos) {
        // The item count comes from urls, so infos must hold at least as many entries; a shorter
        // infos list makes getView throw for the extra positions.
        super(context, R.layout.shop_glid_adapter, urls);
        this.context = context;
        this.urls = urls;
        this.infos = infos;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as it is, and both child views are refreshed on every call, so
        // nothing from its earlier position stays shown.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shop_glid_adapter, parent, false);
        }

        ImageView img = convertView.findViewById(R.id.shopimageTerm);
        TextView info = convertView.findViewById(R.id.shopimageInfo);

        DataManager.loadImage(context, urls.get(position), img);
        info.setText(infos.get(position));

        return convertView;
    }
}
