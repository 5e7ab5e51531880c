/*
 * Reads JSON values into Double, turning an empty string or the text "null" into 0; other text
 * that does not parse ends as a JsonSyntaxException, and serialising writes a plain number.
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

public class DoubleTypeAdapter implements JsonDeserializer<Double>, JsonSerializer<Double> {

    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A failure of getAsString, for example on a JSON object, is ignored so that the numeric
        // read below decides.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {// 后台返回""或者null,则返回0
                return 0D;
            }
        } catch (Exception ignore) {
        }
        try {
            // Example: "2.5" gives 2.5, while "abc" throws NumberFormatException, which is
            // rewrapped.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
