/*
 * Gson adapter for Long fields that tolerates empty values: empty text or the text null is read as
 * 0, anything else goes through Gson's normal long conversion, and serializing writes the number
 * as a JSON primitive.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class LongJsonAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext contex) throws JsonParseException {
        return deserializeLong(json,typeOfT,contex);
    }

    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeLong(src,typeOfSrc,context);
    }

    public Long deserializeLong(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // Example: "" and "null" give 0L, and "12" or 12 gives 12L; an element with no string
            // form makes getAsString throw, which is ignored here so that getAsLong decides.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {// 定义为long类型,如果后台返回""或者null,则返回0
                return 0L;
            }
        } catch (Exception ignore) {
        }

        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            // Text such as "abc" fails long parsing and is reported as JsonSyntaxException, Gson's
            // usual error for malformed input.
            throw new JsonSyntaxException(e);
        }
    }

    public JsonElement serializeLong(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
