package com.taltedex.socket.client.biz.https

/**
 * Unlike its siblings there are no defaults; callers pass all three values, though each may be
 * null.
 */
data class TrackLogEventV2 (
  //事件 name
  val name: String?,
  //事件基础信息
  val meta_info: MetaInfoEvent?,
  //事件自定义属性
  val event_properties: Map<String,Any>?
)
