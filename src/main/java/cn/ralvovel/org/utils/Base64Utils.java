/*
 * Thin wrappers over java.util.Base64's basic encoder and decoder. The String overload turns text
 * into UTF-8 bytes and then shares the byte-array path.
 */
package cn.ralvovel.org.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 标准Base64编解码（不换行），只用JDK，不依赖android
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * 文本按UTF-8编码后再Base64
     */
    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decode(String data) {
        // Throws IllegalArgumentException when the input is not valid Base64.
        return Base64.getDecoder().decode(data);
    }
}
