/*
 * Wraps a product entry for a multi-type list, giving it view type 1 when its banner is empty or
 * null, and 0 otherwise.
 */
package taltedex.eh.com.home.view.chart_insight

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import taltedex.eh.com.datalibrary.http.respModel.HomeInsightResp

class ProductListBean(val productBean: HomeInsightResp.ProductListDTO) : MultiItemEntity {

    override val itemType: Int
        get() = if (TextUtils.isEmpty(productBean.banner)) 1 else 0
}
