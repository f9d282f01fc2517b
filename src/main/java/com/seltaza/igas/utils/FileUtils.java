/*
 * Photo file helpers: a picture directory in the app cache, a delete that ignores empty paths, and
 * compress, which shrinks an image to a JPEG in the cache temp directory before upload. compress
 * decodes twice: once for bounds only, to pick a power-of-two sample size, and once for the
 * pixels. If decoding or writing fails it returns the source file instead of throwing.
 */
package com.seltaza.igas.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.seltaza.igas.app.Constants;
import com.seltaza.igas.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * 压缩后图片的最长边(px)
     */
    private static final int COMPRESS_MAX_SIDE = 1280;
    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int COMPRESS_QUALITY = 80;

    /**
     * 图片保存目录(应用外部缓存目录下的pic，无外部存储时用内部缓存目录)，以分隔符结尾。
     * 两者都在FileProvider的共享路径内，拍照时可交给相机写入
     */
    public static String getPicSavePath() {
        // getExternalCacheDir returns null when external storage is not available, which is when
        // the internal cache is used instead.
        File cacheDir = MyApplication.getInstance().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = MyApplication.getInstance().getCacheDir();
        }
        File dir = new File(cacheDir, Constants.EXTRA_FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static void deleteFile(String path) {
        // A null or empty path is ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 上传前压缩图片：按比例缩小到最长边不超过COMPRESS_MAX_SIDE，存为jpg到临时目录；
     * 无法解码时返回原文件
     */
    public static File compress(File src, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), options);
        int sample = 1;
        // Example: a 4000x3000 image gives 4000 with sample 1, 2000 with 2 and 1000 with 4, so
        // sample is 4 and the decode yields about 1000x750. If the bounds decode failed, both
        // sizes are -1, the loop does not run and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // sample is always a power of two, which is the step the decoder works in.
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        if (bitmap == null) {
            return src;
        }
        // Output goes to the internal cache's temp directory, not the picture directory from
        // getPicSavePath.
        File dir = new File(context.getCacheDir(), Constants.EXTRA_TEMP_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtil.e("FileUtils", "compress: " + e.getMessage());
            return src;
        } finally {
            // Recycling in finally frees the pixels whether the write succeeds or fails, including
            // on the early return in the catch.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }
}
