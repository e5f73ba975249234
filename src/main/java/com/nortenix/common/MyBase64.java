/*
 * Wraps android.util.Base64 behind one Encoder and one Decoder instance, each reached through its
 * RFC4648 field. NO_WRAP keeps the encoded text on a single line, and decode throws
 * IllegalArgumentException when its input is not valid Base64.
 */
package com.nortenix.common;

import android.util.Base64;

/**
 * RFC 4648 Base64 (standard alphabet, padded, no line breaks) on every API level.
 */
public final class MyBase64 {

    private MyBase64() {
    }

    public static final class Encoder {
        public static final Encoder RFC4648 = new Encoder();

        private Encoder() {
        }

        public String encodeToString(byte[] src) {
            return Base64.encodeToString(src, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public static final Decoder RFC4648 = new Decoder();

        private Decoder() {
        }

        public byte[] decode(String src) {
            return Base64.decode(src, Base64.NO_WRAP);
        }
    }
}
