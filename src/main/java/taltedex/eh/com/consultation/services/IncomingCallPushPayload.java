/*
 * Parses an incoming-call push into an immutable payload. parse() accepts either a flat field map
 * that carries VOIPCall or a map whose message field holds a JSON object, raw or Base64-encoded.
 * Only the object's primitive fields are kept, as strings. Missing or malformed numbers become
 * null instead of failing, and validity is checked later through isValid().
 */
package taltedex.eh.com.consultation.services;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** 来电推送 payload 解析。 */
public final class IncomingCallPushPayload {

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_SESSION_ID = "sessionID";
    public static final String KEY_VOIP_CALL = "VOIPCall";
    public static final String KEY_CONFERENCE_TYPE = "conferenceType";
    public static final String KEY_CALLER_NAME = "callerName";
    public static final String KEY_CALLER_QB_ID = "callerQbId";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String VOIP_CALL_VALUE = "1";
    public static final String CONFERENCE_TYPE_VIDEO = "1";

    /**
     * sessionId, callerQbId and timestampMs may be null. callerName is never null and is empty
     * when absent.
     */
    public final String sessionId;
    public final boolean isVideo;
    public final String callerName;
    public final Integer callerQbId;
    public final Long timestampMs;

    private IncomingCallPushPayload(String sessionId,
                                    boolean isVideo,
                                    String callerName,
                                    Integer callerQbId,
                                    Long timestampMs) {
        this.sessionId = sessionId;
        this.isVideo = isVideo;
        this.callerName = callerName;
        this.callerQbId = callerQbId;
        this.timestampMs = timestampMs;
    }

    /** 解析 message 字段：JSON 原文或 Base64 编码的 JSON，只取基本类型字段。 */
    private static Map<String, String> decodeMessageFields(String rawMessage, Base64Decoder decoder) {
        if (rawMessage == null) return null;
        String trimmed = rawMessage.trim();
        if (trimmed.isEmpty()) return null;
        // Text that starts with "{" is treated as plain JSON and is never Base64-decoded.
        if (trimmed.startsWith("{")) {
            return parseJsonObject(trimmed);
        }

        byte[] bytes;
        // The decoder is supplied by the caller, so both a thrown runtime exception and a null
        // result mean the text cannot be decoded.
        try {
            bytes = decoder.decode(trimmed);
        } catch (RuntimeException e) {
            return null;
        }
        if (bytes == null || bytes.length == 0) return null;

        // Decoded bytes are read as UTF-8 and must again form a JSON object.
        return parseJsonObject(new String(bytes, StandardCharsets.UTF_8).trim());
    }

    /**
     * 入口：字段 map → payload。顶层无 VOIPCall 时从 message 展开；VOIPCall 不为 "1"（非来电）返回 null。
     */
    public static IncomingCallPushPayload parse(Map<String, String> fields, Base64Decoder decoder) {
        if (fields == null || fields.isEmpty()) return null;
        // The presence of VOIPCall picks the source. If VOIPCall is at top level, message is
        // ignored even when VOIPCall is not "1", and parse then returns null.
        Map<String, String> resolved = fields.containsKey(KEY_VOIP_CALL)
                ? fields
                : decodeMessageFields(fields.get(KEY_MESSAGE), decoder);
        if (resolved == null) return null;
        if (!VOIP_CALL_VALUE.equals(resolved.get(KEY_VOIP_CALL))) return null;

        // sessionId is not checked here. A missing or empty id yields a payload that isValid
        // rejects.
        String sessionId = resolved.get(KEY_SESSION_ID);
        String callerName = resolved.get(KEY_CALLER_NAME);
        return new IncomingCallPushPayload(
                sessionId,
                CONFERENCE_TYPE_VIDEO.equals(resolved.get(KEY_CONFERENCE_TYPE)),
                callerName == null ? "" : callerName,
                parseInt(resolved.get(KEY_CALLER_QB_ID)),
                parseLong(resolved.get(KEY_TIMESTAMP)));
    }

    private static Integer parseInt(String value) {
        if (value == null) return null;
        try {
            // The value is trimmed, so " 42 " parses as 42. Non-numeric or out-of-range text gives
            // null.
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseJsonObject(String json) {
        // Decoded text that is not an object, such as an array or a bare string, is rejected
        // before Gson runs.
        if (!json.startsWith("{")) return null;
        JsonElement parsed;
        try {
            parsed = new Gson().fromJson(json, JsonElement.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (parsed == null || !parsed.isJsonObject()) return null;

        JsonObject object = parsed.getAsJsonObject();
        Map<String, String> fields = new HashMap<>();
        // Nested objects, arrays and JSON null are dropped, while numbers and booleans become
        // their string form. For example, {"callerQbId":42,"VOIPCall":1} gives "42" and "1".
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || !value.isJsonPrimitive()) continue;
            fields.put(entry.getKey(), value.getAsString());
        }
        return fields;
    }

    private static Long parseLong(String value) {
        if (value == null) return null;
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** sessionId 非空且带时间戳。 */
    public boolean isValid() {
        // A null timestamp is invalid because the registry's expiry check needs it.
        return sessionId != null && !sessionId.isEmpty() && timestampMs != null;
    }

    /** 由调用方注入的 Base64 解码器。 */
    public interface Base64Decoder {
        byte[] decode(String base64);
    }
}
