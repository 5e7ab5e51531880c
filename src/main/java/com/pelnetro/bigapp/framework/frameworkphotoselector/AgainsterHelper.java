package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** What the picker screens share: the preview button and finish menu texts, size limits, camera shots and their turn. */
public class AgainsterHelper {

    /** The pictures of a bucket of the album last read (0: all of them). */
    public static List<ImageItem> getDataList(Context context, int bucketIndex) {
        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(context);
        return helper.getBucketImages(bucketIndex);
    }

    /** "预览(n)", usable once something is picked. */
    public static void onChangeBtPreview(Activity activity, TextView btPreview, int count) {
        btPreview.setEnabled(count > 0);
        btPreview.setText(count > 0 ? "预览(" + count + ")" : "预览");
    }

    /** The finish item: "完成(n/max)" (or "完成(n)" without a maximum). */
    public static void onChangeOptionsMenu(Activity activity, Menu menu, int maxCount, int count) {
        if (menu == null) {
            return;
        }
        String finish = activity.getString(R.string.finish);
        String text = maxCount > 0 ? finish + "(" + count + "/" + maxCount + ")" : finish + "(" + count + ")";
        MenuItem item = menu.size() == 0 ? menu.add(Menu.NONE, Menu.FIRST, 0, text) : menu.getItem(0);
        item.setTitle(text);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setEnabled(count > 0);
    }

    /** A file bigger than the limit (when there is one): says so and answers true. */
    public static boolean isOutOfSizeLimit(Context context, long maxSize, long size) {
        if (maxSize > 0 && size > maxSize) {
            Toast.makeText(context, "文件需小于" + maxSize / 1024 / 1024 + "M", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** Turns the picture upright as its EXIF orientation says, rewriting the file. */
    public static void changePhotoAngle(Context context, File file, String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (FileOutputStream out = new FileOutputStream(file)) {
                turned.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The file path behind a content address, through the given column. */
    public String getRealPathFromURI(Context context, Uri uri, String column) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Opens the camera (request code 0) on a new file of the app's pictures; answers the file's path. */
    public String takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 0);
        return file.getAbsolutePath();
    }
}
