/*
 * Turns images from byte arrays, bitmaps, file paths or URLs into JPEG bytes or Base64 text, and
 * converts screen percentages to pixels. Path-based methods first decode through getSmallBitmap,
 * which subsamples the file toward 480×800 using calculateInSampleSize. Most encoders then lower
 * JPEG quality from 100 in steps of 10 until the output fits a kilobyte limit. getPixbyPercent
 * reads DisplayMetrics that are cached in the static dm field on first use.
 */
package net.quamebex.android.mztapp.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mzt.com.elvishew.xlog.XLog;

public class ImageUtils {
    /**
     * Filled once by getDisplayMetrics from the first Activity passed in, then reused for the rest
     * of the process, so later calls never see a changed window size.
     */
    private static DisplayMetrics dm = null;

    /**
     *  byte转String
     * @return
     */
    public static String byteToBase64(byte[] array) {
        //base64编码
        byte[] bt = Base64.encode(array, Base64.DEFAULT);
        String photoBase64 = new String(bt);
        // Base64.DEFAULT wraps its output into lines. The regular expression removes whitespace
        // and '*' characters, which leaves one unbroken Base64 string.
        photoBase64 = photoBase64.replaceAll("[\\s*\t\n\r]", "");
        return photoBase64;
    }

    /**
     *  byte转存String 支持压缩图片  例如 压缩成300k 只要传参数array,300
     * @return
     */
    public static String byteToBase64(byte[] array, int kb) {
        //base64编码
        Bitmap bitmap = BitmapFactory.decodeByteArray(array,0,array.length);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Sizes use integer division, so a limit of 300 accepts up to 307,199 bytes (300×1024 +
        // 1023). Quality never goes below 10: if the image is still over the limit at quality 10,
        // that larger output is returned.
        while ((baos.toByteArray().length / 1024 > kb) && options > 10) { // 循环判断如果压缩后图片是否大于kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] bt = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        String photoBase64 = new String(bt);
        photoBase64 = photoBase64.replaceAll("[\\s*\t\n\r]", "");
        return photoBase64;
    }

    /**
     * Bitmat转String 压缩图片
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap, int kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Same quality loop as byteToBase64(byte[], int), but the bitmap keeps its given
        // dimensions because no subsampling is done.
        while ((baos.toByteArray().length / 1024 > kb) && options > 10) { // 循环判断如果压缩后图片是否大于kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] bt = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        String result = new String(bt);
        result = result.replaceAll("[\\s*\t\n\r]", "");
        return result;
    }

    /**
     * 获取流，对流进行压缩
     * @param path
     * @param kb 压缩到kb
     * @return
     */
    public static String pathToBase64String(String path, int kb) {
        // getSmallBitmap reduces the dimensions before the quality loop, so the kilobyte limit
        // applies to the subsampled image.
        Bitmap bitmap = getSmallBitmap(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while ((baos.toByteArray().length / 1024 > kb) && options > 10) { // 循环判断如果压缩后图片是否大于kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] bt = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        String result = new String(bt);
        result = result.replaceAll("[\\s*\t\n\r]", "");
        return result;
    }

    /**
     * 获取图片并进行压缩
     * @param path
     * @param options
     * @return
     */
    public static String pathToBase64(String path, int options) {
        String result = null;
        Bitmap bitmap = getSmallBitmap(path);
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();
        // Compresses once at the caller's quality with no size check. encodeToString keeps the
        // Base64.DEFAULT line breaks, unlike the methods above.
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        byte[] bytes = baos.toByteArray();
        result = Base64.encodeToString(bytes, Base64.DEFAULT);
        return result;
    }

    /**
     * 路径到byte 压缩到kb
     * @param path
     * @param kb 压缩到kb
     * @return
     */
    public static byte[] pathToByte(String path, int kb) {
        Bitmap bitmap = getSmallBitmap(path);
        byte[] bitmapBytes = null;
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();
        int options = 100;
        // Same loop as the Base64 variants, but the raw JPEG bytes are returned without encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while ((baos.toByteArray().length / 1024 > kb) && options > 10) { // 循环判断如果压缩后图片是否大于kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        bitmapBytes = baos.toByteArray();
        return bitmapBytes;
    }

    private static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decodeFile only fills outWidth and outHeight and
        // allocates no pixels. The second pass decodes with the computed sample size. If the file
        // cannot be decoded, that second call yields null, and the null reaches bitmap.compress in
        // each caller.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 3000×4000 photo against 480×800 gives heightRatio round(5.0)=5 and widthRatio
        // round(6.25)=6. The smaller value, 5, is taken, giving 600×800, so no side drops below
        // its target. An image within both bounds keeps 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    //利用java讲url地址转化为base64编码
    public static String urlImageToBase64(String url) throws IOException{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String baseImg = null;
        HttpURLConnection uc = null;
        InputStream is = null;
        try{
            URL imgUrl = new URL(url);
            byte[] buffer = new byte[1024];
            int len = 0;
            uc = (HttpURLConnection) imgUrl.openConnection();//利用HttpURLConnection对象,我们可以从网络中获取网页数据.
            uc.setRequestMethod("GET");  //设置请求方法为GET
            // Only a connect timeout is set. Any IOException, including a malformed URL or an
            // error status that makes getInputStream throw, is logged and the method returns null.
            // The Base64 text keeps the Base64.DEFAULT line breaks.
            uc.setConnectTimeout(5 * 1000);//设置超时间为5秒
            is = uc.getInputStream(); ////通过输入流获取图片数据

            while((len = is.read(buffer)) != -1){
                baos.write(buffer, 0, len);
            }
            baseImg = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);//对字节数组Base64编码
            is.close();
        }catch (IOException e){
            XLog.e(e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (uc != null) {
                uc.disconnect();
            }
        }

        return baseImg;//返回Base64编码过的字节数组字符串
    }

    //byte 数组旋转90度
    public static String convert1(byte[] bitmapByte){
        // Flipping both axes equals a 180° turn, so with the -90° rotation the net result is a 90°
        // clockwise turn. The turned bitmap is h wide and w high and is drawn into an h×w canvas,
        // then compressed to at most 300 KB.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap nbmp2 = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(nbmp2);
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1); //镜像垂直翻转
        matrix.postScale(-1, 1);   //镜像水平翻转
        matrix.postRotate(-90);  //旋转-90度
        Bitmap nbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        canvas.drawBitmap(nbmp, new Rect(0, 0, nbmp.getWidth(), nbmp.getHeight()), new Rect(0, 0, h, w), null);
        // The 300 KB limit is applied by bitmapToBase64, so the returned string has no line
        // breaks.
        String imageStr = bitmapToBase64(nbmp2, 300);
        return imageStr;
    }

    //查询米查询是byte数组水平翻转
    public static String convert(byte[] bitmapByte){
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scale -1 on x mirrors left to right. createBitmap moves the mapped result back into
        // positive coordinates, so the output stays w×h.
        matrix.postScale(-1, 1);  //镜像水平翻转
        Bitmap nbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true); //创建旋转后的新图片，控制压缩质量
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        nbmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Uses the same 300 KB quality loop and whitespace stripping as bitmapToBase64, applied to
        // the mirrored bitmap.
        while ((baos.toByteArray().length / 1024 > 300) && options > 10) { // 循环判断如果压缩后图片是否大于kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            nbmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] bt = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        String imageStr = new String(bt);
        imageStr = imageStr.replaceAll("[\\s*\t\n\r]", "");
        return imageStr;
    }

    /**
     * 路径压缩到指定尺寸
     * @param filePath
     * @param maxSize 压缩到多少kb
     * @return
     */
    public static String compressToSpecifiedDimension(String filePath, int maxSize) {
        Bitmap bitmap = getSmallBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayOutputStream baosTemp = new ByteArrayOutputStream();
        int options = 100;
        int quality = 100;// 最大图片清晰度，100
        // baosTemp is the buffer whose size is tested and whose bytes are encoded. Example with
        // maxSize 100 and 250 KB at quality 100: qualities 90, 80 and so on go into baosTemp until
        // one fits. If none fits, options reaches 0 after quality 10 and the quality-10 bytes are
        // returned. The result keeps the Base64.DEFAULT line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baosTemp);
        while (baosTemp.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            if (options <= 0) {
                break;
            }
            baosTemp.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baosTemp);
        }
        String reversalImage = Base64.encodeToString(baosTemp.toByteArray(), Base64.DEFAULT);
        return reversalImage;
    }

    /**
     * 根据百分比，换算成屏幕像素
     *
     * @param context
     * @param flag    横向（0）像素 竖向(1)像素
     * @param percent
     * @return
     */
    public static int getPixbyPercent(double percent, Activity context, int flag) {
        int width, height, pix;

        DisplayMetrics dm = getDisplayMetrics(context);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // percent is a fraction: 0.5 on a 1080-pixel-wide screen gives 540, and the cast
        // truncates, so 0.333 gives 359. Only flag 0 (HORIZONTAL) selects width; every other value
        // selects height.
        if (flag == HORIZONTAL) {
            pix = (int) (width * percent);
        } else {
            pix = (int) (height * percent);
        }

        return pix;
    }

    private static DisplayMetrics getDisplayMetrics(Activity context) {
        // getMetrics fills the object it is given, so the instance has to exist before the call.
        if (dm == null) {
            dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    public static final int HORIZONTAL = 0;
}
