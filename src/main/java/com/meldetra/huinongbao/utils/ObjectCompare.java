/*
 * Null-tolerant comparisons that return -1, 0 or 1, with null ordered before any non-null value.
 */
package com.meldetra.huinongbao.utils;

public class ObjectCompare {
    public static <T extends Number> int compareNumbers(T o1, T o2) {
        if (o1 != null && o2 == null) {
            return 1;
        }
        if (o1 == null && o2 != null) {
            return -1;
        }
        if (o1 == null && o2 == null) {
            return 0;
        }
        double result = 0;
        // The comparison type follows o1's class, with o2 read through the same accessor; other
        // Number types throw.
        if (o1 instanceof Long) {
            result = Long.compare(o1.longValue(), o2.longValue());
        } else if (o1 instanceof Integer) {
            // Subtracting as long avoids int overflow. Integer.MAX_VALUE minus -1 would wrap to a
            // negative int, but here it gives 2147483648.
            result = (long) o1.intValue() - o2.intValue();
        } else if (o1 instanceof Double) {
            result = o1.doubleValue() - o2.doubleValue();
        } else if (o1 instanceof Float) {
            // Float operands are subtracted in float precision before being widened to double.
            result = o1.floatValue() - o2.floatValue();
        } else {
            throw new RuntimeException("not support");
        }
        // Differences smaller than 1e-15 count as equal. Double 0.1 + 0.2 against 0.3 differ by
        // about 5.6e-17, so they compare as 0.
        if (Math.abs(result)<0.000000000000001){
            return 0;
        }
        return result > 0 ? 1 : -1;
    }

    public static <T> int compareObjects(T o1, T o2) {
        if (o1 != null && o2 == null) {
            return 1;
        }
        if (o1 == null && o2 != null) {
            return -1;
        }
        if (o1 == null && o2 == null) {
            return 0;
        }
        return 0;
    }
}
