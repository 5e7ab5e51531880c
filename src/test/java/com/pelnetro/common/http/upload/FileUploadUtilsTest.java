/*
 * Test of the upload helper against the stub server. It writes a small text file to the app cache
 * and uploads it with FileUploadUtils.uploadFiles. Because the callbacks arrive asynchronously, it
 * blocks on a latch until either success or failure is reported. It then checks the returned file
 * id against the bytes and name the stub server stored, and checks the returned path.
 */
package com.pelnetro.common.http.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CommonEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FileUploadUtilsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A file sent through FileUploadUtils is stored by the server, and its id and address come back. */
    @Test
    public void uploadedFileIsStoredByTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "note.txt");
        byte[] content = "signed form".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        // Either callback counts the latch down. Because onFail does too, a failure ends the wait
        // early and the size check then fails.
        final CountDownLatch done = new CountDownLatch(1);
        final List<FileResultDTO> results = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("img", false);
        FileUploadUtils.uploadFiles(app, Collections.singletonList(file), params, new UploadResultHandler<Object>() {
            @Override
            public boolean onSuccess(Object result, List<FileResultDTO> files) {
                results.addAll(files);
                done.countDown();
                return true;
            }

            @Override
            public boolean onFail(Object result, String errCode, String message) {
                done.countDown();
                return true;
            }
        });
        // Waits up to ten seconds for a callback.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, results.size());
        String id = results.get(0).getFileId();
        // The server stored exactly the bytes that were written.
        assertArrayEquals(content, CommonEndpoints.storedFile(id));
        // The stored name keeps the .txt extension.
        assertTrue(CommonEndpoints.storedFiles().get(id).endsWith(".txt"));
        // The returned address ends with /uploads/ followed by the id.
        assertTrue(results.get(0).getFilePath().endsWith("/uploads/" + id));
    }
}
