/*
 * Bit-flag values for thread types, with a mask covering every private kind and a test for the
 * public bit.
 */
package co.weldania.core.interfaces;

/**
 * Thread type values, stored in a thread's type column.
 */
public class ThreadType {

    public static final int None = -1;
    public static final int PrivateGroup = 0x1;
    public static final int Private1to1 = 0x1 << 1;
    public static final int PrivatePtt = 0x1 << 2;
    public static final int Public = 0x1 << 3;
    /**
     * Private is 7 (1 | 2 | 4), so type & Private is nonzero for any private kind.
     */
    public static final int Private = PrivateGroup | Private1to1 | PrivatePtt;

    public static boolean isPublic(int type) {
        // Example: Public | PrivateGroup is 9, and 9 & 8 is 8, so that type counts as public.
        return (type & Public) > 0;
    }
}
