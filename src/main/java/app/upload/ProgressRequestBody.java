package app.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody<T> extends RequestBody{

    private RequestBody requestBody;
    private UploadProgressListener<T> listener;
    private File file;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener<T> listener, File file) {
        this.requestBody = requestBody;
        this.listener = listener;
        this.file=file;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo wraps its own sink, so a body written again (a retry) goes to the new sink
        // and its progress is counted afresh.
        this.sink=Okio.buffer(wrapSink(sink));
        requestBody.writeTo(this.sink);
        // Flushing pushes the buffered bytes through the counting sink before writeTo returns.
        this.sink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long totalWritten=0;
            long totalLength=0;
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read on the first write. A length of -1 is not 0, so it is not
                // fetched again.
                if (totalLength==0){
                    totalLength=contentLength();
                }
                // The listener must be non-null. For a 1000-byte body written as 400, 400 and 200
                // bytes, it receives (1000,400), (1000,800) and (1000,1000).
                totalWritten+=byteCount;
                ProgressRequestBody.this.listener.onProgress(ProgressRequestBody.this.file,totalLength,totalWritten);
            }
        };
    }
}
