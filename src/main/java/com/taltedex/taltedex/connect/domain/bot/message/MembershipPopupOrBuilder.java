/*
 * Read-only view shared by the popup message and its builder, giving four text fields each as a
 * String and as UTF-8 bytes.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MembershipPopupOrBuilder extends MessageLiteOrBuilder {
    /**
     * Unset fields return an empty string, not null.
     */
    String getFreeModuleId();

    ByteString getFreeModuleIdBytes();

    String getRegularModuleId();

    ByteString getRegularModuleIdBytes();

    String getTipsContent();

    ByteString getTipsContentBytes();

    String getTitle();

    ByteString getTitleBytes();
}
