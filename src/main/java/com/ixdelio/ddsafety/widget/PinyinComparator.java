/*
 * Orders BaseSortEntity values by sortLetters. letters maps a null entity and null or empty
 * letters to "#". compare puts every "#" after all other values, treats two "#" as equal, and
 * otherwise uses String.compareTo, which is case-sensitive and compares UTF-16 code units.
 */
package com.ixdelio.ddsafety.widget;

import com.ixdelio.ddsafety.data.entity.BaseSortEntity;

import java.util.Comparator;

/**
 * Orders entries by their sortLetters, A to Z, with "#" (and a missing letter) last.
 */
public class PinyinComparator implements Comparator<BaseSortEntity> {

    @Override
    public int compare(BaseSortEntity o1, BaseSortEntity o2) {
        String l1 = letters(o1);
        String l2 = letters(o2);
        boolean last1 = "#".equals(l1);
        boolean last2 = "#".equals(l2);
        if (last1 || last2) {
            // Example: "#" against "A" gives 1 and "A" against "#" gives -1, so "#" sorts after
            // "A"; two "#" values give 0.
            return last1 == last2 ? 0 : (last1 ? 1 : -1);
        }
        return l1.compareTo(l2);
    }

    private static String letters(BaseSortEntity entity) {
        String letters = entity == null ? null : entity.getSortLetters();
        return letters == null || letters.isEmpty() ? "#" : letters;
    }
}
