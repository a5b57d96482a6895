/*
 * Asks the server for shop content with the stored auth token and passes the presenter whether the
 * coupon icon should show.
 */
package taltedex.eh.com.ehpremomapp.main.model;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.respModel.ShopContentResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.main.contract.MainContract;

public class MainModel {


    private MainContract.Presenter presenter;

    public MainModel(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void getShopContent(){
        // Only a 200 reply is handled here: setCouponVisibility gets true when discount equals 1
        // and false for any other value.
        DataManager.sendGetHttpRequest("getShopContent", new String[]{MemData.getAuthToken()}, new BaseCallback<ShopContentResult>() {
            @Override
            protected void on200Resp(ShopContentResult result) {
                //显示图标
                presenter.setCouponVisibility(result.getDiscount()==1);
            }
        });
    }


}
