package com.taltedex.taltedex.common.biz.shopsso;

import callback.Consumer2;

import org.jetbrains.annotations.NotNull;

public interface ShopSsoCodeIssuer {
    /**
     * Both the request and the callback must be non-null.
     */
    void issue(@NotNull ShopSsoCodeRequest request, @NotNull Consumer2 callback);
}
