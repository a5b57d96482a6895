/*
 * Contract for issuing a code from a ShopSsoCodeRequest, which delivers the ShopSsoIssueResult to
 * a Kotlin callback instead of returning it.
 */
package com.taltedex.taltedex.common.biz.shopsso;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ShopSsoCodeIssuer {
    void issue(@NotNull ShopSsoCodeRequest request, @NotNull Function1<? super ShopSsoIssueResult, Unit> callback);
}
