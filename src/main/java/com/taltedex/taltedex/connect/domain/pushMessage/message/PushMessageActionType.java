/*
 * Maps the wire integers 0 through 5 of a protobuf enum field to named push-message action types,
 * with UNRECOGNIZED covering any other number. forNumber does the lookup, and both the value map
 * and the verifier delegate to it, so the protobuf lite runtime resolves and range-checks parsed
 * numbers the same way.
 */
package com.taltedex.taltedex.connect.domain.pushMessage.message;

import com.google.protobuf.Internal;

public enum PushMessageActionType implements Internal.EnumLite {
   PMAT_DEEP_LINK(0),
   PMAT_URL(1),
   PARTNER_PAIR(2),
   PARTNER_UNPAIR(3),
   BUDDY_SURVEY(4),
   HORMONE_MONITOR_UNBIND(5),
   UNRECOGNIZED(-1);

   public static final int BUDDY_SURVEY_VALUE = 4;
   public static final int HORMONE_MONITOR_UNBIND_VALUE = 5;
   public static final int PARTNER_PAIR_VALUE = 2;
   public static final int PARTNER_UNPAIR_VALUE = 3;
   public static final int PMAT_DEEP_LINK_VALUE = 0;
   public static final int PMAT_URL_VALUE = 1;
   /**
    * Lets the runtime resolve a parsed number to a constant through forNumber.
    */
   private static final Internal.EnumLiteMap<PushMessageActionType> internalValueMap = new Internal.EnumLiteMap<PushMessageActionType>() {
      @Override
      public PushMessageActionType findValueByNumber(int number) {
         return PushMessageActionType.forNumber(number);
      }
   };
   private final int value;

   private PushMessageActionType(int value) {
      this.value = value;
   }

   /**
    * Returns null rather than UNRECOGNIZED for numbers outside 0 to 5; for example, forNumber(7)
    * is null, so callers must handle null themselves.
    */
   public static PushMessageActionType forNumber(int number) {
      if (number != 0) {
         if (number != 1) {
            if (number != 2) {
               if (number != 3) {
                  if (number != 4) {
                     return number != 5 ? null : HORMONE_MONITOR_UNBIND;
                  } else {
                     return BUDDY_SURVEY;
                  }
               } else {
                  return PARTNER_UNPAIR;
               }
            } else {
               return PARTNER_PAIR;
            }
         } else {
            return PMAT_URL;
         }
      } else {
         return PMAT_DEEP_LINK;
      }
   }

   public static Internal.EnumLiteMap<PushMessageActionType> internalGetValueMap() {
      return internalValueMap;
   }

   public static Internal.EnumVerifier internalGetVerifier() {
      return PushMessageActionTypeVerifier.verifier;
   }

   @Deprecated
   public static PushMessageActionType valueOf(int number) {
      return forNumber(number);
   }

   @Override
   public final int getNumber() {
      // UNRECOGNIZED holds -1 only as a marker, so asking for its number throws and only the six
      // known constants can be written back.
      if (this != UNRECOGNIZED) {
         return this.value;
      } else {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
   }

   private static final class PushMessageActionTypeVerifier implements Internal.EnumVerifier {
      static final Internal.EnumVerifier verifier;

      static {
         Internal.EnumVerifier instance = new PushMessageActionType.PushMessageActionTypeVerifier();
         verifier = instance;
      }

      @Override
      public boolean isInRange(int number) {
         boolean inRange;
         // A number counts as in range exactly when forNumber finds a constant, so 0 through 5
         // pass while 6 or -1 fail.
         if (PushMessageActionType.forNumber(number) != null) {
            inRange = true;
         } else {
            inRange = false;
         }

         return inRange;
      }
   }
}
