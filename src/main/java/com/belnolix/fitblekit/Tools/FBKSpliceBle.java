/*
 * Small byte helpers: array equality, bit-field extraction and lowercase hex with no separators.
 */
package com.belnolix.fitblekit.Tools;

import java.util.Arrays;

public class FBKSpliceBle {

    public static boolean compareByte(byte[] first, byte[] second) {
        return Arrays.equals(first, second);
    }

    /** Bits fromBit..toBit (inclusive, 0 = lowest) of value, shifted down. */
    public static int getIntBit(int value, int fromBit, int toBit) {
        // For example, value 0xB4 with bits 4 to 7 gives 0xB, which is 11.
        return (value >> fromBit) & ((1 << (toBit - fromBit + 1)) - 1);
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Each byte is masked to unsigned, so -1 prints as ff.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
