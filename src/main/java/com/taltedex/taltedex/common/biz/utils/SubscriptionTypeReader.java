package com.taltedex.taltedex.common.biz.utils;

import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 安全读取 subscriptionType 的 Helper。
 *
 * 读取优先级：
 *   1) 新字段值（去空白后大小写不敏感命中 MEMBER / PCOS 则返回）；
 *   2) 否则若兜底对象为 Map → 返回其 subscriptionType 去空白后的文本（空则 null）；
 *   3) 都没有 → null（表示本次未传，由消费侧按 MEMBER 落缺省）。
 *
 * 读取带 try/catch，失败降级为未传，不向调用方抛异常。
 */
public final class SubscriptionTypeReader {

    public static final String KEY_PURCHASE_CONTEXT = "purchaseContext";
    public static final String KEY = "subscriptionType";
    public static final String MEMBER = "MEMBER";
    public static final String PCOS = "PCOS";
    public static final SubscriptionTypeReader INSTANCE = new SubscriptionTypeReader();

    private SubscriptionTypeReader() {
    }

    /** 将 subscriptionType 原始值归一化为埋点用的 member_type：命中 PCOS 记 PCOS，其余（含空/未知/未传）→ MEMBER。口径：去空白并大小写不敏感。 */
    public static @NotNull String normalizeForTrack(@Nullable String raw) {
        // The value is trimmed before the case-insensitive check, so " pcos " counts as PCOS.
        // Null, blank, "MEMBER" and any unknown text all map to MEMBER.
        return PCOS.equalsIgnoreCase(raw != null ? StringsKt.trim((CharSequence) raw).toString() : null) ? PCOS : MEMBER;
    }

    private static boolean isLegal(@Nullable String v) {
        return MEMBER.equalsIgnoreCase(v) || PCOS.equalsIgnoreCase(v);
    }

    private static @Nullable String textOf(@Nullable Object v) {
        if (v == null) {
            return null;
        }
        String text = v.toString();
        if (text == null) {
            return null;
        }
        String s = StringsKt.trim((CharSequence) text).toString();
        return s.isEmpty() ? null : s;
    }

    /**
     * @param newFieldValue 新字段 subscriptionType 的原始值（可能为 null）
     * @param fallbackMap   兜底原始对象（可能为 null；为 Map 时读取其 subscriptionType）
     * @return 合法的新字段值；否则兜底 Map 中 subscriptionType 的文本；都没有 → null（表示未传）。永不抛异常。
     */
    public static @Nullable String readRaw(@Nullable Object newFieldValue, @Nullable Object fallbackMap) {
        try {
            String valid = textOf(newFieldValue);
            // The new field wins only if its trimmed text is MEMBER or PCOS in any case. It is
            // returned with its original case, so "pcos" stays "pcos".
            if (valid != null && isLegal(valid)) {
                return valid; // 优先合法新字段
            }
            if (!(fallbackMap instanceof Map)) {
                return null;
            }
            // The fallback text is not checked against MEMBER/PCOS, so any non-blank value passes
            // through trimmed.
            return textOf(((Map<?, ?>) fallbackMap).get(KEY)); // 新字段不合法/空 → 读兜底 Map
        } catch (Throwable t) {
            AppLog.e("[LEO-5387] 读取 subscriptionType 失败，按未传处理（消费侧落缺省 MEMBER）: " + t);
            return null;
        }
    }
}
