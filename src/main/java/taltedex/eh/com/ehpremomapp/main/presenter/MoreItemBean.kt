/*
 * Holds a module image bean, a partner item, and a flag for whether the item is a partner.
 */
package taltedex.eh.com.ehpremomapp.main.presenter

import com.taltedex.taltedex.common.biz.api.entity.home.MoreModuleItem

data class MoreItemBean(
    var itemBean: MoreModuleItem.ModuleImageBean? = null,
    var partnerItem: MoreModuleItem? = null,
    var isPartner: Boolean = false,
)
