/*
 * Immutable data for one community post, holding display fields read by CommunityItemLayout and
 * tracking fields used on show. showDivider defaults to false, which leaves the divider invisible.
 */
package taltedex.eh.com.home.view.home.adapter.community

import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityResp

data class HomeCommunityItemModel(val entranceId: String, val postId: String, val avatar: String, val name: String, val publishTime: String,
                                  val content: String, val image: String?, val imageCount: Int, val event: String?, val eventAttribute: String?,
                                  val enableShowEvent: Boolean, val showDivider: Boolean = false,
                                  val type: String?, val memberType: String?, val role: String?, val postInfo: HomeCommunityResp.PostInfo?)
