/*
 * Orders map entries by their String keys using String.compareTo, which is case-sensitive, so "B"
 * sorts before "a". buildQuery uses this ordering so the same parameters always produce the same
 * query string.
 */
package com.valtenex.rmd.client;

import java.util.Comparator;

/**
 * 对URL参数排序
 */
class ParamKeyComparator
        implements Comparator {
    final BaseUrlRequest owner;

    ParamKeyComparator(BaseUrlRequest outer) {
        owner = outer;
    }

    public int compareKeys(java.util.Map.Entry paramEntry1, java.util.Map.Entry paramEntry2) {
        String s = ((String) paramEntry1.getKey()).toString();
        String s1 = (String) paramEntry2.getKey();
        return s.compareTo(s1);
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareKeys((java.util.Map.Entry) obj, (java.util.Map.Entry) obj1);
    }
}
