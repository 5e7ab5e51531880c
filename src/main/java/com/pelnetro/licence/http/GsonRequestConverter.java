/*
 * Serializes a Retrofit request value to JSON with the given Gson adapter and returns it as a
 * UTF-8 application/json body, logging the converter's creation, each conversion and the full body
 * text.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.pelnetro.licence.util.LogUtils2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

/**
 * 发送请求转化
 */

public class GsonRequestConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        LogUtils2.logError("ssssssssss:=====>requestBodyConverter，DecodeRequestBodyConverter");
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        LogUtils2.logError("ssssssssss:=====>requestBodyConverter，convert");
        Buffer buffer = new Buffer();
        // Writing through a UTF-8 OutputStreamWriter into an in-memory buffer keeps the bytes in
        // the charset the media type declares.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer's pending characters into the buffer; skipped, the body could
        // come out short or empty.
        jsonWriter.close();
        // read once: reading the buffer consumes it
        ByteString content = buffer.readByteString();
        LogUtils2.logError("请求数据==========================：" + content);
        return RequestBody.create(MEDIA_TYPE, content);
    }


}
