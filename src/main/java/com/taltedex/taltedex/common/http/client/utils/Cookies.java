/*
 * Process-wide mutable set of cookie strings shared through one static field.
 */
package com.taltedex.taltedex.common.http.client.utils;

import java.util.HashSet;

/**
 * 内存中缓存的 Cookie
 */

public class Cookies {
    public static HashSet<String> cookies = new HashSet<>();
}
