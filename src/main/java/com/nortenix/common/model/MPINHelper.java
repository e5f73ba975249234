/*
 * Turns a PIN and a card number into an encrypted PIN block returned as hex. getKey XORs three key
 * components into a triple-DES master key and decrypts the TPK with it, recovering the working PIN
 * key. encryptPinBlock XORs a padded PIN field with a card-number field in the ISO 9564 format 0
 * layout, then encrypts the 8-byte result under that key. The helpers convert between hex and
 * bytes and check key lengths, throwing on malformed input.
 */
package com.nortenix.common.model;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class MPINHelper {
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    private static final String PIN_PAD = "FFFFFFFFFFFF";
    private static final String ZERO_PAD = "0000000000000000";

    /**
     * Writes each byte as two uppercase digits, high nibble first, so 0x3A becomes "3A".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            // Masking stops sign extension: byte -1 becomes 255, so the shift gives 15 rather than
            // a negative index.
            int value = bytes[i] & 255;
            int position = i * 2;
            char[] hexArray = HEX_ARRAY;
            hexChars[position] = hexArray[value >>> 4];
            hexChars[position + 1] = hexArray[value & 15];
        }
        return new String(hexChars);
    }

    public static String encryptPinBlock(String pin, EncryptionKeys encryptionKeys) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // getKey yields a hex string twice as long as the decrypted TPK. The 168 size accepts only
        // 32 or 48 digits.
        byte[] encryptionKey = getEncryptionKey(getKey(encryptionKeys), 168);
        byte[] pinBlock = getPinBlock(encryptionKeys.getPanNumber(), pin);
        SecretKeySpec secretKeySpec = new SecretKeySpec(encryptionKey, "DESede");
        // The PIN block is exactly one 8-byte DES block, so ECB with no padding covers it.
        Cipher instance = Cipher.getInstance("DESede/ECB/NoPadding");
        // 1 is Cipher.ENCRYPT_MODE.
        instance.init(1, secretKeySpec);
        // Eight encrypted bytes become 16 lowercase hex digits.
        return getHexString(instance.doFinal(pinBlock));
    }

    /**
     * Checks the hex length against the bit size: 56 needs 16 digits, 112 needs 32, and 168 takes
     * 32 or 48. Any other size throws InvalidKeyException.
     */
    private static byte[] getEncryptionKey(String hexKey, int keySize) throws IllegalBlockSizeException, InvalidKeyException {
        int length = hexKey.length();
        if (keySize != 56) {
            if (keySize != 112) {
                if (keySize == 168) {
                    if (length == 32 || length == 48) {
                        // a 32-digit key is extended to three DES keys by repeating the first one
                        if (length == 32) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(hexKey);
                            // 32 + 16 = 48 digits, which getHexByteArray turns into the 24 bytes a
                            // DESede key holds.
                            sb2.append(hexKey.substring(0, 16));
                            hexKey = sb2.toString();
                        }
                    } else {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("Hex Key length should be 32 or 48 for a 168 Bit Encryption, found[");
                        sb3.append(length);
                        sb3.append("]");
                        throw new InvalidKeyException(sb3.toString());
                    }
                } else {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("Invalid Key Size, expected one of [56, 112, 168], found[");
                    sb4.append(keySize);
                    sb4.append("]");
                    throw new InvalidKeyException(sb4.toString());
                }
            } else if (length != 32) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append("Hex Key length should be 32 for a 112 Bit Encryption, found[");
                sb5.append(length);
                sb5.append("]");
                throw new InvalidKeyException(sb5.toString());
            }
        } else if (length != 16) {
            StringBuilder sb6 = new StringBuilder();
            sb6.append("Hex Key length should be 16 for a 56 Bit Encryption, found [");
            sb6.append(length);
            sb6.append("]");
            throw new InvalidKeyException(sb6.toString());
        }
        // For 56 and 112 the key is not extended, giving 8 or 16 bytes.
        return getHexByteArray(hexKey);
    }

    private static byte[] getHexByteArray(String hex) throws IllegalBlockSizeException {
        int[] hexIntArray = getHexIntArray(hex);
        byte[] bytes = new byte[hexIntArray.length];
        for (int i = 0; i < hexIntArray.length; i++) {
            bytes[i] = (byte) hexIntArray[i];
        }
        return bytes;
    }

    /**
     * An odd length throws IllegalBlockSizeException, and a non-hex pair makes Integer.parseInt
     * throw NumberFormatException. For example, "0A1F" gives [10, 31].
     */
    private static int[] getHexIntArray(String hex) throws IllegalBlockSizeException {
        if (hex.length() % 2 == 0) {
            int[] values = new int[(hex.length() / 2)];
            int end;
            for (int start = 0; start < hex.length(); start = end) {
                int next = start + 1;
                end = next + 1;
                // start is always even, so next / 2 equals start / 2 and each pair lands at its
                // own index.
                values[next / 2] = Integer.parseInt(hex.substring(start, end), 16) & 255;
            }
            return values;
        }
        throw new IllegalBlockSizeException("Invalid Hex String, Hex representation length is not a multiple of 2");
    }

    /**
     * Writes lowercase digits and pads single digits, so byte 0x0F becomes "f" and then "0f".
     */
    private static String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    private static String getKey(EncryptionKeys encryptionKeys) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        String tmk1 = encryptionKeys.getTmk1();
        String tmk2 = encryptionKeys.getTmk2();
        String tmk3 = encryptionKeys.getTmk3();
        // getHexByteArray only validates each component here
        getHexByteArray(tmk1);
        // This conversion does no checking, which is why each component is validated just before
        // it.
        byte[] hexStringToByteArray = hexStringToByteArray(tmk1);
        getHexByteArray(tmk2);
        byte[] hexStringToByteArray2 = hexStringToByteArray(tmk2);
        getHexByteArray(tmk3);
        byte[] hexStringToByteArray3 = hexStringToByteArray(tmk3);
        // xor keeps only the shorter length. Three 16-byte components give 32 hex digits, which
        // getEncryptionKey extends to 48.
        byte[] encryptionKey = getEncryptionKey(bytesToHex(xor(xor(hexStringToByteArray, hexStringToByteArray2), hexStringToByteArray3)), 168);
        SecretKeySpec secretKeySpec = new SecretKeySpec(encryptionKey, "DESede");
        Cipher instance = Cipher.getInstance("DESede/ECB/NoPadding");
        // 2 is Cipher.DECRYPT_MODE. With no padding, the TPK must be a whole number of 8-byte
        // blocks or doFinal throws.
        instance.init(2, secretKeySpec);
        return bytesToHex(instance.doFinal(hexStringToByteArray(encryptionKeys.getTpk())));
    }

    /**
     * Both fields are 8 bytes. For example, PIN "1234" gives 04 12 34 FF FF FF FF FF, which is
     * XORed byte by byte with the card field.
     */
    private static byte[] getPinBlock(String cardNumber, String pin) throws IllegalBlockSizeException {
        int[] padPin = padPin(pin);
        int[] padCard = padCard(cardNumber);
        byte[] pinBlock = new byte[8];
        for (int i = 0; i < 8; i++) {
            pinBlock[i] = (byte) (padPin[i] ^ padCard[i]);
        }
        return pinBlock;
    }

    private static byte[] hexStringToByteArray(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[(length / 2)];
        // An odd-length string makes charAt(i + 1) run past the end and throw.
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * The 16-zero prefix keeps short numbers long enough for the 13-character slice. The 12 digits
     * before the last one are taken. For example, "1234567890123456" gives "0000456789012345".
     */
    private static int[] padCard(String cardNumber) throws IllegalBlockSizeException {
        StringBuilder sb = new StringBuilder();
        sb.append("0000000000000000");
        sb.append(cardNumber);
        String paddedCard = sb.toString();
        int length = paddedCard.length();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("0000");
        sb3.append(paddedCard.substring(length - 13, length - 1));
        return getHexIntArray(sb3.toString());
    }

    /**
     * Builds "0", then the PIN length, the PIN and twelve Fs, and keeps 16 digits. For example,
     * "1234" becomes "041234FFFFFFFFFF".
     */
    private static int[] padPin(String pin) throws IllegalBlockSizeException {
        StringBuilder sb = new StringBuilder();
        sb.append("0");
        sb.append(pin.length());
        sb.append(pin);
        sb.append(PIN_PAD);
        return getHexIntArray(sb.toString().substring(0, 16));
    }

    /**
     * The result has the shorter array's length, and the longer array's extra bytes are dropped.
     */
    private static byte[] xor(byte[] first, byte[] second) {
        byte[] result;
        if (second.length > first.length) {
            result = new byte[first.length];
        } else {
            result = new byte[second.length];
        }
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (first[i] ^ second[i]);
        }
        return result;
    }
}
