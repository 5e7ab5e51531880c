package run;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone's media store (authority "media"), which Robolectric lacks: the pictures in the phone's storage, as the
 * app's album choosers list them (MediaStore.Images.Media.EXTERNAL_CONTENT_URI with the usual columns, a selection
 * "column=?" on one column, "date_added DESC"), a picture's content address (opened as its file), pictures an app
 * inserts (insertImage), and the platform's scan of a file (a camera's output file address becomes a content
 * address of the store), also one an app asks for with the broadcast MEDIA_SCANNER_SCAN_FILE (a saved picture goes
 * into the album, as the phone's media scanner takes it). The runner puts its sample pictures and the camera's shots here.
 */
public class PhoneMediaStore extends ContentProvider {

    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.ORIENTATION, MediaStore.MediaColumns.IS_PENDING, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH};

    /** id -> row (column -> value), in the order added. */
    private static final Map<Long, Map<String, Object>> ROWS = new LinkedHashMap<>();
    private static long nextId = 1;

    @Override
    public boolean onCreate() {
        IntentFilter scan = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.addDataScheme("file");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                File file = new File(intent.getData().getPath());
                if (file.isFile()) {
                    add(file);
                }
            }
        }, scan, Context.RECEIVER_EXPORTED);
        return true;
    }

    /** Puts a picture file of the phone's storage into the store (once; again: its size is read anew); its content address. */
    static synchronized Uri add(File file) {
        for (Map.Entry<Long, Map<String, Object>> row : ROWS.entrySet()) {
            if (file.getAbsolutePath().equals(row.getValue().get(MediaStore.MediaColumns.DATA))) {
                int[] size = imageSize(file);
                row.getValue().put(MediaStore.MediaColumns.SIZE, file.length());
                row.getValue().put(MediaStore.MediaColumns.WIDTH, size[0]);
                row.getValue().put(MediaStore.MediaColumns.HEIGHT, size[1]);
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getKey());
            }
        }
        long id = nextId++;
        Map<String, Object> row = new LinkedHashMap<>();
        String name = file.getName();
        String dir = file.getParentFile().getAbsolutePath();
        long now = System.currentTimeMillis() / 1000 + id; // later pictures are newer
        int[] size = imageSize(file);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.TITLE, name.replaceFirst("\\.[^.]*$", ""));
        row.put(MediaStore.MediaColumns.MIME_TYPE, name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg");
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_ADDED, now);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, now * 1000);
        row.put(MediaStore.MediaColumns.WIDTH, size[0]);
        row.put(MediaStore.MediaColumns.HEIGHT, size[1]);
        row.put(MediaStore.MediaColumns.ORIENTATION, 0);
        row.put(MediaStore.MediaColumns.IS_PENDING, 0);
        row.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(dir.toLowerCase(Locale.ROOT).hashCode()));
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, dir.startsWith(storage + "/") ? dir.substring(storage.length() + 1) + "/" : null);
        ROWS.put(id, row);
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        // the app reads and writes the picture through the content resolver as streams of the file: a descriptor
        // handed through a provider (openFile) can't be closed under Robolectric on this JDK
        ShadowContentResolver resolver = Shadow.extract(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        return uri;
    }

    /** The file a content address of the store names, or null. */
    static synchronized File file(Uri uri) {
        Map<String, Object> row = row(uri);
        return row == null ? null : new File((String) row.get(MediaStore.MediaColumns.DATA));
    }

    private static int[] imageSize(File file) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
            if (image != null) {
                return new int[] {image.getWidth(), image.getHeight()};
            }
        } catch (IOException | RuntimeException e) {
            // not a picture yet (a camera's empty output file)
        }
        return new int[] {0, 0};
    }

    private static Map<String, Object> row(Uri uri) {
        try {
            return ROWS.get(ContentUris.parseId(uri));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean images(Uri uri) {
        // external/images/media, external_primary/images/media, external/file(s): the pictures; video and audio: none
        List<String> path = uri.getPathSegments();
        return path.size() >= 2 && (path.get(1).equals("images") || path.get(1).startsWith("file"));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!images(uri)) {
            return cursor;
        }
        synchronized (PhoneMediaStore.class) {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> one = uri.getPathSegments().size() > 3 ? row(uri) : null;
            if (one != null) {
                rows.add(one);
            } else if (uri.getPathSegments().size() <= 3) {
                rows.addAll(ROWS.values());
                Collections.reverse(rows); // newest first, as an album lists them unless asked otherwise
            }
            // one condition "column=?" (or "column = ?"), as the album choosers ask by path or id; others list all
            if (selection != null && selectionArgs != null && selectionArgs.length == 1
                    && selection.trim().matches("\\w+\\s*=\\s*\\?")) {
                String column = selection.trim().split("\\s*=")[0];
                rows.removeIf(r -> !String.valueOf(r.get(column)).equals(selectionArgs[0]));
            }
            rows.removeIf(r -> Integer.valueOf(1).equals(r.get(MediaStore.MediaColumns.IS_PENDING)));
            if (sortOrder != null && sortOrder.trim().split("\\s+").length >= 1) {
                String[] order = sortOrder.trim().split("\\s+");
                String column = order[0];
                boolean desc = order.length > 1 && order[1].equalsIgnoreCase("DESC");
                rows.sort((a, b) -> {
                    int c = String.valueOf(a.get(column)).compareTo(String.valueOf(b.get(column)));
                    if (a.get(column) instanceof Number && b.get(column) instanceof Number) {
                        c = Long.compare(((Number) a.get(column)).longValue(), ((Number) b.get(column)).longValue());
                    }
                    return desc ? -c : c;
                });
            }
            for (Map<String, Object> r : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = r.get(columns[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Map<String, Object> row = row(uri);
        if (uri.getPathSegments().size() > 3) {
            return row == null ? null : (String) row.get(MediaStore.MediaColumns.MIME_TYPE);
        }
        return images(uri) ? "vnd.android.cursor.dir/image" : null;
    }

    /** A picture an app adds (MediaStore.Images.Media.insertImage): a new file under Pictures, written through openFile. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (!images(uri)) {
            return null;
        }
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            name = "IMG_" + System.currentTimeMillis();
        }
        if (!name.contains(".")) {
            name += ".jpg";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, name.replaceFirst("(\\.[^.]*)?$", "-" + n + "$1"));
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        Uri added = add(file);
        synchronized (PhoneMediaStore.class) {
            Map<String, Object> row = row(added);
            for (String key : values.keySet()) {
                row.put(key, values.get(key));
            }
            row.put(MediaStore.MediaColumns._ID, ContentUris.parseId(added));
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        return added;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (PhoneMediaStore.class) {
            Map<String, Object> row = row(uri);
            if (row == null) {
                return 0;
            }
            for (String key : values.keySet()) {
                row.put(key, values.get(key));
            }
            File file = new File((String) row.get(MediaStore.MediaColumns.DATA));
            int[] size = imageSize(file);
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            row.put(MediaStore.MediaColumns.WIDTH, size[0]);
            row.put(MediaStore.MediaColumns.HEIGHT, size[1]);
            return 1;
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        synchronized (PhoneMediaStore.class) {
            Map<String, Object> row = row(uri);
            if (row == null) {
                return 0;
            }
            ROWS.remove(ContentUris.parseId(uri));
            return 1;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The platform's scan of a file (MediaStore.scanFile): the file goes into the store; its content address. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method) && arg != null) {
            out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
        }
        return out;
    }

    /** The pictures in the store, newest first (as an album lists them). */
    static synchronized List<File> pictures() {
        List<File> files = new ArrayList<>();
        for (Map<String, Object> row : ROWS.values()) {
            files.add(new File((String) row.get(MediaStore.MediaColumns.DATA)));
        }
        Collections.reverse(files);
        return files;
    }
}
