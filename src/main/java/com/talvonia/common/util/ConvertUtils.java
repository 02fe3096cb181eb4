package com.talvonia.common.util;

import java.math.BigDecimal;

/**
 * 字节、十六进制与数值转换
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * 0x8A -> "8A"
     */
    public static String byteToHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /**
     * {0x80, 0x01} -> "8001"
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(byteToHexString(b));
        return sb.toString();
    }

    /**
     * 无符号值 0..255
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * bit 7 is the highest bit
     */
    public static int getBit(byte b, int index) {
        return (b >> index) & 1;
    }

    /**
     * length bits from start upwards, e.g. getBits(b, 0, 7) is the low 7 bits
     */
    public static int getBits(byte b, int start, int length) {
        return (b >> start) & ((1 << length) - 1);
    }

    /**
     * "8011" -> {0x80, 0x11}
     */
    public static byte[] getHexBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 四舍五入保留两位小数, written without trailing zeros: 75.0 -> "75", 2.456 -> "2.46"
     */
    public static String getRounded2(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
