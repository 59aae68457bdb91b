/*
 * Null-tolerant checks on collections and maps: null counts as empty, and no method throws on a
 * null argument. contains compares by reference identity, while containsAny compares through the
 * first collection's own contains, which normally uses equals.
 */
package com.meldetra.huinongbao.mvvm.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class CollectionUtils {

    public CollectionUtils() {
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }

    public static boolean contains(Collection<?> collection, Object value) {
        if (collection != null) {
            Iterator it = collection.iterator();

            while(it.hasNext()) {
                // This is an identity check, not equals, so two distinct but equal strings give
                // false.
                if (it.next() == value) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean containsAny(Collection coll1, Collection coll2) {
        // If either collection is null or empty the result is false without iterating.
        if (!isEmpty(coll1) && !isEmpty(coll2)) {
            Iterator it = coll2.iterator();

            Object element;
            // Each element of coll2 is tested against coll1 in turn. The first match returns true,
            // and reaching the end of coll2 returns false.
            do {
                if (!it.hasNext()) {
                    return false;
                }

                element = it.next();
            } while(!coll1.contains(element));

            return true;
        } else {
            return false;
        }
    }
}
