/*
 * Holds the attribute array that EmoticonsEditText reads for its Keyboards styleable.
 */
package com.nortenix.keyboards;

public final class R$styleable {
    public static final int[] Keyboards = { 2130969211 };
}
