/*
 * Turns a Bitmap into PNG bytes in memory. PNG is lossless, so the quality value 100 does not
 * change the output.
 */
package cn.ralvovel.org.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 头像图片处理
 */
public class PhotoChoiceUtils {

    /**
     * 图片转为PNG字节，用于Base64上传
     */
    public static byte[] BitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
