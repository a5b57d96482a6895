package com.taltedex.taltedex.connect.domain.pushMessage.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PushMessage extends GeneratedMessageLite<PushMessage, PushMessage.Builder> implements PushMessageOrBuilder {
   public static final int BOT_FIELD_NUMBER = 4;
   public static final int COMMON_FIELD_NUMBER = 3;
   private static final PushMessage DEFAULT_INSTANCE;
   public static final int MESSAGE_ID_FIELD_NUMBER = 1;
   private static volatile Parser<PushMessage> PARSER;
   public static final int RED_DOT_FIELD_NUMBER = 5;
   public static final int SYSTEM_POPUP_FIELD_NUMBER = 6;
   public static final int TYPE_FIELD_NUMBER = 2;
   private Object pushMessageWrapper_;
   private int pushMessageWrapperCase_ = 0;
   private String messageId_ = "";
   private int type_;

   static {
      PushMessage defaultInstance = new PushMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(PushMessage.class, defaultInstance);
   }

   private PushMessage() {
   }

   private void clearBot() {
      if (this.pushMessageWrapperCase_ == 4) {
         this.pushMessageWrapperCase_ = 0;
         this.pushMessageWrapper_ = null;
      }
   }

   private void clearCommon() {
      if (this.pushMessageWrapperCase_ == 3) {
         this.pushMessageWrapperCase_ = 0;
         this.pushMessageWrapper_ = null;
      }
   }

   private void clearMessageId() {
      this.messageId_ = getDefaultInstance().getMessageId();
   }

   private void clearPushMessageWrapper() {
      this.pushMessageWrapperCase_ = 0;
      this.pushMessageWrapper_ = null;
   }

   private void clearRedDot() {
      if (this.pushMessageWrapperCase_ == 5) {
         this.pushMessageWrapperCase_ = 0;
         this.pushMessageWrapper_ = null;
      }
   }

   private void clearSystemPopup() {
      if (this.pushMessageWrapperCase_ == 6) {
         this.pushMessageWrapperCase_ = 0;
         this.pushMessageWrapper_ = null;
      }
   }

   private void clearType() {
      this.type_ = 0;
   }

   public static PushMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeBot(BotPushMessageContent content) {
      content.getClass();
      if (this.pushMessageWrapperCase_ == 4 && this.pushMessageWrapper_ != BotPushMessageContent.getDefaultInstance()) {
         this.pushMessageWrapper_ = ((com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent.Builder)BotPushMessageContent.newBuilder((BotPushMessageContent)this.pushMessageWrapper_).mergeFrom(content)).buildPartial();
      } else {
         this.pushMessageWrapper_ = content;
      }

      this.pushMessageWrapperCase_ = 4;
   }

   private void mergeCommon(CommonPushMessageContent content) {
      content.getClass();
      if (this.pushMessageWrapperCase_ == 3 && this.pushMessageWrapper_ != CommonPushMessageContent.getDefaultInstance()) {
         this.pushMessageWrapper_ = ((com.taltedex.taltedex.connect.domain.pushMessage.message.CommonPushMessageContent.Builder)CommonPushMessageContent.newBuilder((CommonPushMessageContent)this.pushMessageWrapper_).mergeFrom(content)).buildPartial();
      } else {
         this.pushMessageWrapper_ = content;
      }

      this.pushMessageWrapperCase_ = 3;
   }

   private void mergeRedDot(RedDotPushMessageContent content) {
      content.getClass();
      if (this.pushMessageWrapperCase_ == 5 && this.pushMessageWrapper_ != RedDotPushMessageContent.getDefaultInstance()) {
         this.pushMessageWrapper_ = ((com.taltedex.taltedex.connect.domain.pushMessage.message.RedDotPushMessageContent.Builder)RedDotPushMessageContent.newBuilder((RedDotPushMessageContent)this.pushMessageWrapper_).mergeFrom(content)).buildPartial();
      } else {
         this.pushMessageWrapper_ = content;
      }

      this.pushMessageWrapperCase_ = 5;
   }

   private void mergeSystemPopup(SystemPopupMessageContent content) {
      content.getClass();
      if (this.pushMessageWrapperCase_ == 6 && this.pushMessageWrapper_ != SystemPopupMessageContent.getDefaultInstance()) {
         this.pushMessageWrapper_ = ((com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupMessageContent.Builder)SystemPopupMessageContent.newBuilder((SystemPopupMessageContent)this.pushMessageWrapper_).mergeFrom(content)).buildPartial();
      } else {
         this.pushMessageWrapper_ = content;
      }

      this.pushMessageWrapperCase_ = 6;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static PushMessage parseDelimitedFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static PushMessage parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static Parser<PushMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setBot(BotPushMessageContent content) {
      content.getClass();
      this.pushMessageWrapper_ = content;
      this.pushMessageWrapperCase_ = 4;
   }

   private void setCommon(CommonPushMessageContent content) {
      content.getClass();
      this.pushMessageWrapper_ = content;
      this.pushMessageWrapperCase_ = 3;
   }

   private void setMessageId(String messageId) {
      messageId.getClass();
      this.messageId_ = messageId;
   }

   private void setMessageIdBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.messageId_ = bytes.toStringUtf8();
   }

   private void setRedDot(RedDotPushMessageContent content) {
      content.getClass();
      this.pushMessageWrapper_ = content;
      this.pushMessageWrapperCase_ = 5;
   }

   private void setSystemPopup(SystemPopupMessageContent content) {
      content.getClass();
      this.pushMessageWrapper_ = content;
      this.pushMessageWrapperCase_ = 6;
   }

   private void setType(PushMessageMessageType type) {
      this.type_ = type.getNumber();
   }

   private void setTypeValue(int value) {
      this.type_ = value;
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new PushMessage();
      case NEW_BUILDER:
         return new Builder();
      case BUILD_MESSAGE_INFO:
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002\f\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000", new Object[]{"pushMessageWrapper_", "pushMessageWrapperCase_", "messageId_", "type_", CommonPushMessageContent.class, BotPushMessageContent.class, RedDotPushMessageContent.class, SystemPopupMessageContent.class});
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<PushMessage> parser = PARSER;
         if (parser == null) {
            synchronized(PushMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public BotPushMessageContent getBot() {
      return this.pushMessageWrapperCase_ == 4 ? (BotPushMessageContent)this.pushMessageWrapper_ : BotPushMessageContent.getDefaultInstance();
   }

   @Override
   public CommonPushMessageContent getCommon() {
      return this.pushMessageWrapperCase_ == 3 ? (CommonPushMessageContent)this.pushMessageWrapper_ : CommonPushMessageContent.getDefaultInstance();
   }

   @Override
   public String getMessageId() {
      return this.messageId_;
   }

   @Override
   public ByteString getMessageIdBytes() {
      return ByteString.copyFromUtf8(this.messageId_);
   }

   @Override
   public PushMessageWrapperCase getPushMessageWrapperCase() {
      return PushMessageWrapperCase.forNumber(this.pushMessageWrapperCase_);
   }

   @Override
   public RedDotPushMessageContent getRedDot() {
      return this.pushMessageWrapperCase_ == 5 ? (RedDotPushMessageContent)this.pushMessageWrapper_ : RedDotPushMessageContent.getDefaultInstance();
   }

   @Override
   public SystemPopupMessageContent getSystemPopup() {
      return this.pushMessageWrapperCase_ == 6 ? (SystemPopupMessageContent)this.pushMessageWrapper_ : SystemPopupMessageContent.getDefaultInstance();
   }

   @Override
   public PushMessageMessageType getType() {
      PushMessageMessageType type = PushMessageMessageType.forNumber(this.type_);
      if (type == null) {
         type = PushMessageMessageType.UNRECOGNIZED;
      }

      return type;
   }

   @Override
   public int getTypeValue() {
      return this.type_;
   }

   @Override
   public boolean hasBot() {
      boolean result;
      if (this.pushMessageWrapperCase_ == 4) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean hasCommon() {
      boolean result;
      if (this.pushMessageWrapperCase_ == 3) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean hasRedDot() {
      boolean result;
      if (this.pushMessageWrapperCase_ == 5) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean hasSystemPopup() {
      boolean result;
      if (this.pushMessageWrapperCase_ == 6) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static Builder newBuilder(PushMessage message) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(message);
   }

   public static PushMessage parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static PushMessage parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static PushMessage parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static PushMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static PushMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static PushMessage parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static PushMessage parseFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static PushMessage parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static PushMessage parseFrom(CodedInputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static PushMessage parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static enum PushMessageWrapperCase {
      COMMON(3),
      BOT(4),
      RED_DOT(5),
      SYSTEM_POPUP(6),
      PUSHMESSAGEWRAPPER_NOT_SET(0);

      private final int value;

      private PushMessageWrapperCase(int value) {
         this.value = value;
      }

      public static PushMessageWrapperCase forNumber(int number) {
         if (number != 0) {
            if (number != 3) {
               if (number != 4) {
                  if (number != 5) {
                     return number != 6 ? null : SYSTEM_POPUP;
                  } else {
                     return RED_DOT;
                  }
               } else {
                  return BOT;
               }
            } else {
               return COMMON;
            }
         } else {
            return PUSHMESSAGEWRAPPER_NOT_SET;
         }
      }

      @Deprecated
      public static PushMessageWrapperCase valueOf(int number) {
         return forNumber(number);
      }

      public int getNumber() {
         return this.value;
      }
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PushMessage, Builder> implements PushMessageOrBuilder {
      private Builder() {
         super(PushMessage.DEFAULT_INSTANCE);
      }

      public Builder clearBot() {
         this.copyOnWrite();
         this.instance.clearBot();
         return this;
      }

      public Builder clearCommon() {
         this.copyOnWrite();
         this.instance.clearCommon();
         return this;
      }

      public Builder clearMessageId() {
         this.copyOnWrite();
         this.instance.clearMessageId();
         return this;
      }

      public Builder clearPushMessageWrapper() {
         this.copyOnWrite();
         this.instance.clearPushMessageWrapper();
         return this;
      }

      public Builder clearRedDot() {
         this.copyOnWrite();
         this.instance.clearRedDot();
         return this;
      }

      public Builder clearSystemPopup() {
         this.copyOnWrite();
         this.instance.clearSystemPopup();
         return this;
      }

      public Builder clearType() {
         this.copyOnWrite();
         this.instance.clearType();
         return this;
      }

      @Override
      public BotPushMessageContent getBot() {
         return this.instance.getBot();
      }

      @Override
      public CommonPushMessageContent getCommon() {
         return this.instance.getCommon();
      }

      @Override
      public String getMessageId() {
         return this.instance.getMessageId();
      }

      @Override
      public ByteString getMessageIdBytes() {
         return this.instance.getMessageIdBytes();
      }

      @Override
      public PushMessageWrapperCase getPushMessageWrapperCase() {
         return this.instance.getPushMessageWrapperCase();
      }

      @Override
      public RedDotPushMessageContent getRedDot() {
         return this.instance.getRedDot();
      }

      @Override
      public SystemPopupMessageContent getSystemPopup() {
         return this.instance.getSystemPopup();
      }

      @Override
      public PushMessageMessageType getType() {
         return this.instance.getType();
      }

      @Override
      public int getTypeValue() {
         return this.instance.getTypeValue();
      }

      @Override
      public boolean hasBot() {
         return this.instance.hasBot();
      }

      @Override
      public boolean hasCommon() {
         return this.instance.hasCommon();
      }

      @Override
      public boolean hasRedDot() {
         return this.instance.hasRedDot();
      }

      @Override
      public boolean hasSystemPopup() {
         return this.instance.hasSystemPopup();
      }

      public Builder mergeBot(BotPushMessageContent content) {
         this.copyOnWrite();
         this.instance.mergeBot(content);
         return this;
      }

      public Builder mergeCommon(CommonPushMessageContent content) {
         this.copyOnWrite();
         this.instance.mergeCommon(content);
         return this;
      }

      public Builder mergeRedDot(RedDotPushMessageContent content) {
         this.copyOnWrite();
         this.instance.mergeRedDot(content);
         return this;
      }

      public Builder mergeSystemPopup(SystemPopupMessageContent content) {
         this.copyOnWrite();
         this.instance.mergeSystemPopup(content);
         return this;
      }

      public Builder setBot(BotPushMessageContent content) {
         this.copyOnWrite();
         this.instance.setBot(content);
         return this;
      }

      public Builder setBot(com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent.Builder builder) {
         this.copyOnWrite();
         this.instance.setBot(builder.build());
         return this;
      }

      public Builder setCommon(CommonPushMessageContent content) {
         this.copyOnWrite();
         this.instance.setCommon(content);
         return this;
      }

      public Builder setCommon(com.taltedex.taltedex.connect.domain.pushMessage.message.CommonPushMessageContent.Builder builder) {
         this.copyOnWrite();
         this.instance.setCommon(builder.build());
         return this;
      }

      public Builder setMessageId(String messageId) {
         this.copyOnWrite();
         this.instance.setMessageId(messageId);
         return this;
      }

      public Builder setMessageIdBytes(ByteString bytes) {
         this.copyOnWrite();
         this.instance.setMessageIdBytes(bytes);
         return this;
      }

      public Builder setRedDot(RedDotPushMessageContent content) {
         this.copyOnWrite();
         this.instance.setRedDot(content);
         return this;
      }

      public Builder setRedDot(com.taltedex.taltedex.connect.domain.pushMessage.message.RedDotPushMessageContent.Builder builder) {
         this.copyOnWrite();
         this.instance.setRedDot(builder.build());
         return this;
      }

      public Builder setSystemPopup(SystemPopupMessageContent content) {
         this.copyOnWrite();
         this.instance.setSystemPopup(content);
         return this;
      }

      public Builder setSystemPopup(com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupMessageContent.Builder builder) {
         this.copyOnWrite();
         this.instance.setSystemPopup(builder.build());
         return this;
      }

      public Builder setType(PushMessageMessageType type) {
         this.copyOnWrite();
         this.instance.setType(type);
         return this;
      }

      public Builder setTypeValue(int value) {
         this.copyOnWrite();
         this.instance.setTypeValue(value);
         return this;
      }
   }
}
