package com.quaveza.eccentricmachine.utils;

public class ADConverter {
    /** Upper-case hex, one space between bytes: {0xFF, 0xA1} gives "FF A1". */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null)
            return "";

        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (builder.length() > 0)
                builder.append(' ');
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
