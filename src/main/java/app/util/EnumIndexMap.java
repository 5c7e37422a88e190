/*
 * Lookup table sized to the array that EnumValues.values(6) returns and filled once at class load.
 * Slots 2, 3, 4, 5 and 1 receive 1 through 5 in that order, while slot 0 and any higher slot stay
 * 0.
 */
package app.util;

import enums.EnumValues;

public abstract class EnumIndexMap {
   public static final int[] ORDINAL_MAP = new int[EnumValues.values(6).length];

   static {
      try {
         ORDINAL_MAP[2] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[3] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[4] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[5] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[1] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}
