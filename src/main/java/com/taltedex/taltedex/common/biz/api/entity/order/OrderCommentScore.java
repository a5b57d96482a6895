package com.taltedex.taltedex.common.biz.api.entity.order;

/**
 * Reply of the order comment score request; no caller reads a field of it.
 */
public class OrderCommentScore {
}
