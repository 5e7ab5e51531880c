/*
 * Gson adapter declared for Object that reads every element as a String, turning empty values and
 * the text null into "" the same way SafeStringJsonAdapter does.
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

public class StringJsonAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            if (json.getAsString().equals("") || json.getAsString() == null || json.getAsString().equals("null")) {// 定义为String类型，如果后台返回""或者null,则返回“”
                return "";
            }
        } catch (Exception ignore) {
        }

        try {
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // Because of this cast, serializing any non-String value, such as an Integer, throws
        // ClassCastException.
        return new JsonPrimitive((String) src);
    }

}
