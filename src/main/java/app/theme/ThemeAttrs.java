/*
 * Holds one fixed array of six attribute ids, with each entry's position noted beside it.
 */
package app.theme;

/**
 * Attribute resource ids used together with obtainStyledAttributes.
 */
public final class ThemeAttrs {
    /**
     * The values are in ascending order. The index next to each entry is its position in a
     * TypedArray read with this array.
     */
    public static final int[] attrIds = {
            2130968638,                             // 0
            2130969064,                             // 1
            2130969067,                             // 2
            2130969371,                             // 3
            2130969628,                             // 4
            2130969648                              // 5
    };
}
