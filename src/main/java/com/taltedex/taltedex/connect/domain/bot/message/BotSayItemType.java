/*
 * Gives each kind of bot say item a fixed protobuf lite number from 0 to 9, plus UNRECOGNIZED with
 * -1, which has no number that can be read. forNumber does every number-to-constant lookup:
 * valueOf, the value map and the verifier all call it. Adding a kind therefore needs a new
 * constant, a matching _VALUE field and a new case in forNumber. If the case is left out, the new
 * number is rejected as out of range.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.Internal;

public enum BotSayItemType implements Internal.EnumLite {
  BSIT_TEXT(0),
  BSIT_IMAGE(1),
  BSIT_USER_CHARTS(2),
  BSIT_USER_TESTS(3),
  BSIT_YOUTUBE_VIDEO(4),
  BSIT_VIDEO(5),
  BSIT_BLOG(6),
  BSIT_COMMUNITY_POST(7),
  BSIT_PRODUCT(8),
  BSIT_MEMBERSHIP_POPUP(9),
  UNRECOGNIZED(-1),
  ;

  public static final int BSIT_TEXT_VALUE = 0;
  public static final int BSIT_IMAGE_VALUE = 1;
  public static final int BSIT_USER_CHARTS_VALUE = 2;
  public static final int BSIT_USER_TESTS_VALUE = 3;
  public static final int BSIT_YOUTUBE_VIDEO_VALUE = 4;
  public static final int BSIT_VIDEO_VALUE = 5;
  public static final int BSIT_BLOG_VALUE = 6;
  public static final int BSIT_COMMUNITY_POST_VALUE = 7;
  public static final int BSIT_PRODUCT_VALUE = 8;
  public static final int BSIT_MEMBERSHIP_POPUP_VALUE = 9;


  public final int getNumber() {
    // UNRECOGNIZED holds -1, which is not a valid item number, so reading it throws instead of
    // returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  @Deprecated
  public static BotSayItemType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Numbers with no case give null, not UNRECOGNIZED. For example, forNumber(10) and forNumber(-1)
   * both return null, so callers must check for null.
   */
  public static BotSayItemType forNumber(int value) {
    switch (value) {
      case 0: return BSIT_TEXT;
      case 1: return BSIT_IMAGE;
      case 2: return BSIT_USER_CHARTS;
      case 3: return BSIT_USER_TESTS;
      case 4: return BSIT_YOUTUBE_VIDEO;
      case 5: return BSIT_VIDEO;
      case 6: return BSIT_BLOG;
      case 7: return BSIT_COMMUNITY_POST;
      case 8: return BSIT_PRODUCT;
      case 9: return BSIT_MEMBERSHIP_POPUP;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<BotSayItemType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      BotSayItemType> internalValueMap =
        new Internal.EnumLiteMap<BotSayItemType>() {
          public BotSayItemType findValueByNumber(int number) {
            return BotSayItemType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return BotSayItemTypeVerifier.INSTANCE;
  }

  private static final class BotSayItemTypeVerifier implements 
       Internal.EnumVerifier { 
          static final Internal.EnumVerifier           INSTANCE = new BotSayItemTypeVerifier();
          public boolean isInRange(int number) {
            // A number counts as in range only when forNumber finds a constant. So -1 is out of
            // range even though UNRECOGNIZED carries it.
            return BotSayItemType.forNumber(number) != null;
          }
        };

  private final int value;

  private BotSayItemType(int value) {
    this.value = value;
  }
}
