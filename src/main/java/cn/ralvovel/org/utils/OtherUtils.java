/*
 * Static, stateless string helpers for form checks, password hashing and display formatting. Only
 * isBlank and notNullChecking accept null; the regex checks, md5, split and the formatting helpers
 * throw NullPointerException on it.
 */
package cn.ralvovel.org.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 常用字符串工具：判空、格式校验、MD5、拆分、日期和数字显示
 */
public class OtherUtils {

    /**
     * null、空串或只有空白时为true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 邮箱格式校验
     */
    public static boolean isEmail(String email) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return Pattern.matches("^1\\d{10}$", mobiles);
    }

    /**
     * 全部由数字组成时为true
     */
    public static boolean isNumeric(String str) {
        // The star also matches zero characters, so an empty string counts as numeric.
        return Pattern.matches("[0-9]*", str);
    }

    /**
     * MD5，32位小写十六进制
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formats the unsigned byte value, and %02x pads single digits, keeping the result
                // exactly 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this only satisfies the
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * null转为空串，其余原样返回
     */
    public static String notNullChecking(String str) {
        return str == null ? "" : str;
    }

    /**
     * 按分隔符拆分，如"11,12" -> {"11","12"}
     */
    public static String[] split(String str, String separator) {
        // Quoting makes "." or "|" split literally instead of acting as regex; trailing empty
        // pieces are dropped, so "a,b," gives two items.
        return str.split(Pattern.quote(separator));
    }

    /**
     * 地区名"省 市"只取最后一段，如"广东 广州" -> "广州"
     */
    public static String SpliteSpace(String str) {
        // Trimming first stops leading spaces from producing an empty first part; text without
        // spaces comes back whole, and blank text yields "".
        String[] parts = str.trim().split("\\s+");
        return parts[parts.length - 1];
    }

    /**
     * 服务器时间"yyyy-MM-ddTHH:mm:ss"转为显示格式：type为1时只留日期yyyy-MM-dd，否则yyyy-MM-dd HH:mm:ss
     */
    public static String ChangeData(String data, int type) {
        String time = data.replace("T", " ");
        // Keeps the first 10 characters, the yyyy-MM-dd part; strings of 10 characters or fewer
        // come back unchanged.
        if (type == 1 && time.length() > 10) {
            return time.substring(0, 10);
        }
        return time;
    }

    /**
     * 去掉小数末尾多余的0和小数点，如"2.50" -> "2.5"，"3.0" -> "3"
     */
    public static String subZeroAndDot(String s) {
        // A dot at index 0 (".50") is left alone; without a dot the string is skipped so "100"
        // keeps its zeros.
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }
}
