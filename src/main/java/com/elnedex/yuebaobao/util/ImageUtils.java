/*
 * Loads, transforms and saves bitmaps for images and videos. Video thumbnails come from a frame
 * grabbed with MediaMetadataRetriever and then cropped to size. Image loading and compression
 * first decode only the bounds, pick a sample size from file length and width, then decode and
 * rotate by the EXIF orientation through correctImageOrientation and rotateBitmap. saveBitmap is
 * the shared writer, and the album helpers add a MediaStore entry and a scan broadcast so
 * galleries see the new file.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ImageUtils {

    /**
     * 创建视频缩略图，取视频帧后按给定尺寸裁剪返回
     *
     * @param path  视频文件路径，网络视频或本地视频
     * @param minWH 缩略图宽度
     * @param maxWH 缩略图高度
     * @return thumb
     */
    public static Bitmap createThumbnail(String path, int minWH, int maxWH) {
        Bitmap thumb = null;
        // Only paths starting with "http" or "/" are read; any other path, like an empty one,
        // yields null.
        if (!TextUtils.isEmpty(path)) {
            // 从源头获取Bitmap
            if (path.startsWith("http"))
                thumb = getNetworkVideoFrame(path);
            else if (path.startsWith("/")) {
                thumb = extractVideoFrame(path);
            }
            if (thumb != null) {
                // The flag 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, so the full frame is
                // recycled once the scaled, centre-cropped copy of width minWH and height maxWH is
                // made.
                thumb = ThumbnailUtils.extractThumbnail(thumb, minWH, maxWH, 2);
            }

        }

        return thumb;
    }

    /**
     * 取本地视频第10微秒处的帧
     *
     * @param pathName 本地视频文件路径
     * @return 视频帧
     */
    private static Bitmap extractVideoFrame(String pathName) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(pathName);
            // The time is in microseconds, so this asks for the sync frame nearest the very start;
            // runtime errors other than IllegalArgumentException reach the caller.
            bitmap = retriever.getFrameAtTime(10);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 针对于网络视频做得操作
     *
     * @param url 网络视频链接
     * @return 视频帧
     */
    @Nullable
    private static Bitmap getNetworkVideoFrame(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header-map form accepts network URLs; the map is empty, so no extra request
            // headers are sent, and any runtime failure is logged with null returned.
            retriever.setDataSource(url, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime(10);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bitmap;
    }

    public static Bitmap overlayBitmap(Bitmap r, Bitmap t, int x, int y, int size) {
        Bitmap bmp = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(r, 0, 0, null);
        // The second bitmap is scaled into a size-by-size square with its top-left corner at (x,
        // y); the result has the first bitmap's dimensions and neither input is changed.
        canvas.drawBitmap(t, new Rect(0, 0, t.getWidth(), t.getHeight()), new Rect(x, y, x + size, y + size), null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmp;
    }

    /**
     * 是否为jpg图片
     */
    public static boolean isJpeg(String pathName) {
        boolean isJpg = false;
        if (!TextUtils.isEmpty(pathName)) {
            String ext = FileUtils.getFileExtension(pathName);
            // The comparison ignores case, so "PHOTO.JPG" counts; a null or empty path gives false
            // without calling FileUtils.
            isJpg = "jpg".equalsIgnoreCase(ext) || "jpeg".equalsIgnoreCase(ext) || "jpe".equalsIgnoreCase(ext);
        }

        return isJpg;
    }

    public static boolean isPng(String pathName) {
        boolean isPng = false;
        if (!TextUtils.isEmpty(pathName)) {
            String ext = FileUtils.getFileExtension(pathName);
            isPng = "png".equalsIgnoreCase(ext);
        }

        return isPng;
    }

    public static boolean isImage(String pathName) {
        boolean isImg = false;
        if (!TextUtils.isEmpty(pathName)) {
            String ext = FileUtils.getFileExtension(pathName);
            isImg = "jpg".equalsIgnoreCase(ext)
                    || "jpeg".equalsIgnoreCase(ext)
                    || "jpe".equalsIgnoreCase(ext)
                    || "png".equalsIgnoreCase(ext);
        }

        return isImg;
    }

    public static boolean isVideo(String pathName) {
        boolean isVideo = false;
        if (!TextUtils.isEmpty(pathName)) {
            String ext = FileUtils.getFileExtension(pathName);
            isVideo = "mp4".equalsIgnoreCase(ext)
                    || "3gp".equalsIgnoreCase(ext)
                    || "avi".equalsIgnoreCase(ext);
        }

        return isVideo;
    }

    /**
     * 压缩图片
     *
     * @param srcPath path
     * @param desPath des_path
     * @return 是否成功
     */
    public static boolean compressImage(String srcPath, String desPath) {
        return compressImageFile(new File(srcPath), new File(desPath));
    }

    public static boolean compressImageFile(File src, File des) {
        FileInputStream if_src = null;
        boolean isSuccess = false;
        if (src == null || !src.exists() || des == null)
            return isSuccess;

        try {
            // 源文件不超过500KB且为jpg或png时直接复制，不进行压缩
            long oriSize = 500 * 1024;
            // Small JPEG or PNG files, up to 512000 bytes, are copied byte for byte; larger files
            // and files of any other type are decoded and re-encoded.
            if (src.length() <= oriSize && (ImageUtils.isJpeg(src.getAbsolutePath()) || ImageUtils.isPng(src.getAbsolutePath()))) {
                isSuccess = FileUtils.copyFile(src, des);
            } else {
                Bitmap.CompressFormat format = null;
                int quality = 0;
                if (ImageUtils.isJpeg(src.getAbsolutePath())) {
                    format = Bitmap.CompressFormat.JPEG;
                    quality = 97;
                } else {
                    // Everything not JPEG, including non-image extensions, is written as PNG,
                    // where the quality value 0 is ignored because PNG is lossless.
                    format = Bitmap.CompressFormat.PNG;
                }

                BitmapFactory.Options op = new BitmapFactory.Options();
                // inJustDecodeBounds: 如果设置为true，解码器将返回null（没有位图），返回在out*字段中能够返回该字段的大小。
                // 注意这一点对待所有的资源相关（本地文件或者网络上的文件）。它的目的是允许检查图像之前返回一个实际的bitmap给你的应用程序。
                // 它是非常有用了图像资源尺寸应与另一个分配内存的缓存。
                op.inJustDecodeBounds = true;
                if_src = new FileInputStream(src.getAbsolutePath());
                FileDescriptor fd = if_src.getFD();
                // This first pass only fills outWidth and outHeight; no pixels are decoded.
                BitmapFactory.decodeFileDescriptor(fd, null, op);
                // 图片大于1M,
                if (1024 * 1024 < src.length()) {
                    int width = op.outWidth;
                    int height = op.outHeight;

                    // Downsampling applies only above 1 MiB, and then only by width: a 2 MB image
                    // 3000 px wide gets inSampleSize 4 and decodes 750 px wide, while one 1400 px
                    // wide or less stays full size.
                    if (1400 < width && 2800 >= width)
                        op.inSampleSize = 2;
                    else if (2800 < width && 4400 >= width)
                        op.inSampleSize = 4;
                    else if (4400 < width)
                        op.inSampleSize = 8;
                }

                op.inJustDecodeBounds = false;
                // The same descriptor is decoded again, now for pixels, with the sample size
                // chosen above.
                Bitmap bmp = BitmapFactory.decodeFileDescriptor(fd, null, op);
                bmp = ImageUtils.correctImageOrientation(src.getAbsolutePath(), bmp);
                isSuccess = ImageUtils.saveBitmap(bmp, format, quality, des);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // On out-of-memory the method requests garbage collection and returns false.
            System.gc();
            e.printStackTrace();
        } finally {
            if (null != if_src) {
                try {
                    if_src.close();
                    if_src = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return isSuccess;
    }

    /**
     * 根据给定的路径值加载bitmap，并按文件大小和图片宽度计算采样率进行缩放
     */
    public static Bitmap loadScaledBitmap(String pathName) {
        Bitmap bmp = null;
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        try {
            File src = new File(pathName);
            FileInputStream if_src = new FileInputStream(src);
            bmp = BitmapFactory.decodeStream(if_src, null, op);
            op.inJustDecodeBounds = false;

            // Starts at one step per 512000 bytes, truncated: a 900 KB file gives 1 and a 3 MB
            // file gives 6. Above 1 MiB the width rules below replace this only for widths over
            // 1400 px, and BitmapFactory rounds the value down to a power of two, so 6 decodes at
            // one quarter.
            int scale = (int) (src.length() / (512L * 1000L));

            if (1024 * 1024 < src.length()) {
                int width = op.outWidth;

                if (1400 < width && 2800 >= width)
                    scale = 2;
                else if (2800 < width && 4400 >= width)
                    scale = 4;
                else if (4400 < width)
                    scale = 8;
            }

            op.inSampleSize = scale;
            // The first stream was consumed by the bounds pass, so a fresh stream is opened for
            // the pixel decode.
            if_src = new FileInputStream(src);
            bmp = BitmapFactory.decodeStream(if_src, null, op);
            // If reading EXIF throws, bmp still holds the unrotated decoded bitmap and that is
            // returned; a failure before the pixel decode returns null.
            bmp = ImageUtils.correctImageOrientation(src.getAbsolutePath(), bmp);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        return bmp;
    }

    /**
     * 根据给定的文件加载bmp
     *
     * @param src 文件
     * @return bmp
     */
    public static Bitmap loadBitmap(File src) {
        Bitmap bmp = null;
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        try {
            FileInputStream if_src = new FileInputStream(src);
            bmp = BitmapFactory.decodeStream(if_src, null, op);
            op.inJustDecodeBounds = false;
            // A sample size of 0 is treated as 1, so the image loads at full resolution; the
            // bounds read above are not used.
            op.inSampleSize = 0;
            if_src = new FileInputStream(src);
            bmp = BitmapFactory.decodeStream(if_src, null, op);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        return bmp;
    }

    /**
     * 将资源文件保存到本地
     *
     * @param resId Drawable资源id
     * @return pathName
     */
    public static String saveResourceToFile(Context context, int resId) {
        String pathName = FileUtils.getCacheDirPath(context);
        File fileDir = new File(pathName);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        String fileName = resId + ".png";
        File file = new File(fileDir, fileName);
        // A non-empty file named after the resource id from an earlier call is reused as is.
        if (file.exists() && 0 < file.length()) {
            return file.getAbsolutePath();
        } else {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                boolean isSuccess = ImageUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, file);
                // Null means the resource could not be decoded or written.
                return isSuccess ? file.getAbsolutePath() : null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static boolean saveBitmap(Bitmap bmp, Bitmap.CompressFormat format, File des) throws IOException {
        return saveBitmap(bmp, format, 100, des);
    }

    public static boolean saveBitmap(Bitmap bmp, Bitmap.CompressFormat format, int quality, File des) throws IOException {
        // A null or recycled bitmap or a null target gives false without touching the file system.
        if (des == null || bmp == null || bmp.isRecycled()) {
            return false;
        }

        boolean res = false;
        FileOutputStream fos = null;
        try {
            if (!des.exists()) {
                String curPath = des.getCanonicalPath();
                if (0 <= curPath.lastIndexOf(File.separator)) {
                    // Missing parent directories are created from the canonical path before the
                    // file itself; IOExceptions from this and from writing go to the caller, while
                    // close failures are only logged.
                    String parentPath = curPath.substring(0, curPath.lastIndexOf(File.separator));

                    File ff = new File(parentPath);
                    if (!ff.exists()) {
                        ff.mkdirs();
                    }
                }

                des.createNewFile();
            }

            if (des.exists()) {
                fos = new FileOutputStream(des);
                // The result is whatever compress reports; a failed compress can leave an empty or
                // partial file.
                res = bmp.compress(format, quality, fos);
                fos.flush();
            }

        } finally {
            if (null != fos) {
                try {
                    fos.close();
                    fos = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    private static Bitmap correctImageOrientation(String pathName, Bitmap bmp) throws IOException, OutOfMemoryError {
        float rotate = 0;

        ExifInterface exif = new ExifInterface(pathName);
        if (null != exif) {
            // Only the three plain rotations are handled; mirrored and undefined orientations keep
            // rotate at 0.
            int angle = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (angle) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        }

        return rotateBitmap(bmp, rotate);
    }

    public static Bitmap rotateBitmap(Bitmap bmp, float rotate) {
        try {
            Matrix m = new Matrix();
            m.setRotate(rotate, bmp.getWidth(), bmp.getHeight());

            // The matrix form of createBitmap sizes the new bitmap to the rotated bounds, so 90
            // and 270 swap width and height.
            Bitmap dst = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            if (bmp != dst) {
                // The input is recycled when a new bitmap was made, so callers must use only the
                // returned bitmap; on failure the input comes back unrotated.
                bmp.recycle();
                bmp = dst;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
            System.gc();
        }

        return bmp;
    }

    /**
     * 将bmp变成圆形的
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        paint.setAntiAlias(true);

        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(dstBitmap);

        // The circle is centred with radius half the width, so a 200×100 bitmap gets radius 100,
        // cut off at top and bottom; SRC_IN then keeps source pixels only where the circle was
        // drawn.
        canvas2.drawCircle(width / 2, height / 2, width / 2, paint);
        // 设置图形的叠加模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 绘制图形
        canvas2.drawBitmap(bitmap, 0, 0, paint);
        return dstBitmap;
    }

    /**
     * 将 bitmap 保存在应用相册目录里
     *
     * @param bitmap 图片
     * @return 保存的文件
     */
    public static File saveBitmapToAlbum(Context context, Bitmap bitmap) {
        String pathName = FileUtils.getAppDir();
        File fileDir = new File(pathName);
        if (!fileDir.exists())
            fileDir.mkdir();

        // The millisecond timestamp names the file; it is returned and scanned even if the write
        // failed.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, fileName);

        try {
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyMediaScanner(context, file);
        return file;
    }

    public static File saveBitmapToCache(Context context, Bitmap bitmap) {
        String pathName = FileUtils.getCacheDirPath(context);
        File fileDir = new File(pathName);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        // Same as the album variant, but in the cache directory and without notifying the media
        // scanner.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, fileName);

        try {
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private static void notifyMediaScanner(Context context, File file) {
        try {
            // insertImage adds a MediaStore entry for the picture; a missing file is only logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and later a FileProvider content URI is used; the manifest must
            // declare a provider with authority package name plus ".provider", or getUriForFile
            // throws.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    contentUri));
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
        }
    }

    /**
     * 将文件保存在应用相册目录里
     */
    public static void saveFileToAlbum(Context context, File file) {
        String pathName = FileUtils.getAppDir();
        File fileDir = new File(pathName);
        if (!fileDir.exists())
            fileDir.mkdir();

        // The copy always gets a .jpg name whatever the source type, and the copy result is not
        // checked before scanning.
        File file2 = new File(fileDir, System.currentTimeMillis() + ".jpg");
        FileUtils.copyFile(file, file2);

        notifyMediaScanner(context, file2);
    }
}
