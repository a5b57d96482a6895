package com.taltedex.taltedex.common.biz.api.entity.response.video;

/**
 * Reply of the video advertising request; no caller reads a field of it.
 */
public class VideoAdvertisingResp {
}
