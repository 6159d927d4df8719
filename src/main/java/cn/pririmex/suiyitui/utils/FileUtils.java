/*
 * Loads an image file shrunk by a power-of-two sample so its longer side is at most MAX_SIDE, and
 * encodes a Bitmap as JPEG Base64 text.
 */
package cn.pririmex.suiyitui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 文件、图片工具类
 */
public class FileUtils {

    /** 压缩后图片长边的最大像素 */
    private static final int MAX_SIDE = 1280;

    private FileUtils() {
    }

    /**
     * 按比例缩小图片，长边不超过 MAX_SIDE；文件不存在或不是图片时返回 null
     */
    public static Bitmap chopImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // A 4000-pixel side tries 4000, 2000, then 1000, ending with sample 4; an unreadable file
        // gives -1 sizes, so sample stays 1 and the second decode returns null.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 图片转 JPEG 的 Base64 文本（Base64.DEFAULT，含换行）；bitmap 为 null 时返回 ""
     */
    public static String bitmaptoBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
