/*
 * Appends text to a file in a subfolder of the app's private files dir, creating the folder on a
 * write when it is missing. A null context writes nothing, and write errors are printed, not
 * thrown.
 */
package com.pelnetro.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends text to a file under the app's files dir (dir/name).
 */
public class FileRecorder {

    private final String dir;
    private final String name;

    public FileRecorder(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    public void writeData(Context context, String data) {
        if (context == null) {
            return;
        }
        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        // The true flag appends, so each call adds after what earlier calls wrote;
        // try-with-resources closes the writer even when the write fails.
        try (FileWriter writer = new FileWriter(new File(folder, name), true)) {
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
