/*
 * Fragment that inflates the shop layout and, for each options-menu item it receives, shows a long
 * toast naming the click.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ShopFragment extends Fragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.i("ShopFragment onCreateView!");
        view = inflater.inflate(R.layout.fragment_shop, container, false);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id other than shop_action_help keeps this default text, so a toast appears for every
        // selection; the return value still comes from the superclass.
        String msg ="click nothing";
        switch (item.getItemId()){
            case R.id.shop_action_help:
                msg = "click shop_action_help";
                break;
            default:
                break;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass and adds no behaviour.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
