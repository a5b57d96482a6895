package com.taltedex.taltedex.connect.domain.bot.message;

public interface ProductContentOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.bot.message.ProductContent)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string product_id = 1;</code>
   * @return The productId.
   */
  java.lang.String getProductId();
  /**
   * <code>string product_id = 1;</code>
   * @return The bytes for productId.
   */
  com.google.protobuf.ByteString
      getProductIdBytes();
}
