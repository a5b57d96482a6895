/*
 * Chooses which OPK web page to show from a recommendation request: the detail page opens only
 * when the response holds exactly one tab, that tab is marked as detail, and it lists exactly one
 * product. Any server error, null field or other count falls back to the product list page.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestProduct;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.List;

import taltedex.eh.com.datalibrary.util.UrlUtil;

@Route(path = "/biz/OPKWebViewAct")
public class OPKWebViewAct extends WebViewActivity {
    private void gotoDetail(String productId) {
        loadUrl(UrlUtil.getAppWebViewUrl("community/product-detail?pageType=opk&id=" + productId));
    }

    private void gotoList() {
        loadUrl(UrlUtil.getAppWebViewUrl("diygoods-opk?pageType=OPK_Product_Page"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both onServerError and onSuccess end in a loadUrl call, so the page this screen shows
        // depends on the outcome of this request.
        ServerApi.execute(ServerApi.apiService().recommendationProducts("OPK_Product_Page"), new EmptyObserver<TestProduct>() {
            @Override
            public void onServerError(String errCode, ApiErrorResponse response) {
                gotoList();
            }

            @Override
            public void onSuccess(TestProduct product) {
                super.onSuccess(product);
                if (product == null || product.getTabInfos() == null) {
                    gotoList();
                    return;
                }
                List<TestProduct.TabInfosDTO> tabInfos = product.getTabInfos();
                // For example, a response with two tabs goes to the list even if one of them is a
                // detail tab with a single product.
                if (tabInfos.size() != 1) {
                    gotoList();
                    return;
                }
                TestProduct.TabInfosDTO tabInfosDTO = tabInfos.get(0);
                if (!tabInfosDTO.isDetail() || tabInfosDTO.getProducts() == null || tabInfosDTO.getProducts().size() != 1) {
                    gotoList();
                    return;
                }
                List<TestProduct.TabInfosDTO.ProductsDTO> productsDTOS = tabInfosDTO.getProducts();
                // The product id is appended as-is to the id parameter of the detail URL.
                gotoDetail(productsDTOS.get(0).getProductId());
            }
        });
    }
}
