/*
 * Gson adapter for String fields that maps an empty value or the text null to the empty string and
 * otherwise returns the element's string form, so numbers and booleans become text; serializing
 * wraps the String in a JSON primitive.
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

/**
 * 序列化和反序列化，避免反序列化后变成null
 */
public class SafeStringJsonAdapter implements JsonDeserializer<String>, JsonSerializer<String> {

    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext contex) throws JsonParseException {
        return deserializeString(json,typeOfT,contex);
    }

    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeString(src,typeOfSrc,context);
    }

    public String deserializeString(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // Example: "" and "null" give "", 5 gives "5" and true gives "true".
            if (json.getAsString().equals("") || json.getAsString() == null || json.getAsString().equals("null")) {// 定义为String类型，如果后台返回""或者null,则返回""
                return "";
            }
        } catch (Exception ignore) {
        }

        // A JSON object has no string form, so getAsString throws again here; only
        // NumberFormatException is converted, so that exception leaves the adapter unchanged.
        try {
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public JsonElement serializeString(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
