/*
 * Read access shared by a bot say message and its builder. It gives two string ids, each also as
 * UTF-8 bytes, and an optional server timestamp whose presence hasServerTime reports. It also
 * gives indexed lists with counts of bot items and user reply items, and a translate flag.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

public interface BotSayOrBuilder extends
    MessageLiteOrBuilder {

  String getId();
  ByteString
      getIdBytes();

  String getNodeId();
  ByteString
      getNodeIdBytes();

  boolean hasServerTime();
  Timestamp getServerTime();

  List<BotSayItem> 
      getBotSayItemsList();
  BotSayItem getBotSayItems(int index);
  int getBotSayItemsCount();

  List<UserReplyItem> 
      getUserReplyItemsList();
  UserReplyItem getUserReplyItems(int index);
  int getUserReplyItemsCount();

  boolean getTranslate();
}
