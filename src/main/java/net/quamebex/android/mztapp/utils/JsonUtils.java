/*
 * Converts between JSON text and Java objects using three libraries. Gson, with a Timestamp
 * adapter, handles whole objects and list elements; org.json handles key lookups, flat maps,
 * merging and per-key lists; fastjson backs toJson, toObject and toList. listFromJson sends each
 * array element back through objectFromJson, and jsonToTreeMap combines toString and listFromJson
 * for each key. Most methods catch parse failures, log them with XLog and return a default such as
 * null, an empty string, zero or an empty collection.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mzt.com.elvishew.xlog.XLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Timestamp 以毫秒数序列化和反序列化，避免 Gson 丢失毫秒数
     */
    public static class TimestampAdapter implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {
        /**
         * Reads a number or a digit string, since getAsLong parses string primitives. Anything it
         * cannot parse is logged and gives null.
         */
        @Override
        public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (json == null) {
                return null;
            } else {
                try {
                    return new Timestamp(json.getAsLong());
                } catch (Exception e) {
                    XLog.e(e.getMessage());
                }
                return null;
            }
        }

        @Override
        public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the millisecond count as a JSON string such as "1500000000123", not as a
            // number. A null src becomes the empty string. deserialize reads the string form back,
            // so milliseconds survive the round trip.
            String format = "";
            if (src != null) {
                format = String.valueOf(src.getTime());
            }
            return new JsonPrimitive(format);
        }
    }

    /**
     * 将对象 转为 json 字符串
     *
     * @param target 指定对象
     * @return json 字符串
     */
    public static String jsonFromObject(Object target) {
        // 创建Gson 对象
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Timestamp.class, new TimestampAdapter())
                .create();
        // 返回转换后的 json 字符串
        return gson.toJson(target);
    }

    /**
     * 将json 字符串 转为 指定类
     *
     * @param objString 序列化到json 字符串
     * @param clazz     指定类
     * @return 指定类
     */
    public static <T> T objectFromJson(String objString, Class<T> clazz) {
        // 创建Gson 对象
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Timestamp.class, new TimestampAdapter())
                .create();
        // 返回转换后的 对象
        return gson.fromJson(objString, clazz);
    }


    /**
     * json字符串转为List<T> 类型集合
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> listFromJson(String json, Class<T> cls) {
        // Blank input gives an empty list, and a malformed array is logged and also gives an empty
        // list. Each element is fetched as JSON text by getString and parsed by objectFromJson.
        // Elements that Gson maps to null are skipped. Gson errors raised by objectFromJson are
        // not caught here.
        List<T> list = new ArrayList<T>();
        if(TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            if (array != null) {
                int size = array.length();
                if (size>0) {
                    for (int i=0; i<size; i++) {
                        Object t = objectFromJson(array.getString(i), cls);
                        if (t != null) {
                            @SuppressWarnings("unchecked")
                            T obj = (T) t;
                            list.add(obj);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            XLog.e(e.getMessage());
        }
        return list;
    }

    /**
     * 解析json字符串 到 hashMap 集合
     *
     * @param jsonStr
     * @return
     */
    public static HashMap<String, String> toHashMap(String jsonStr) {
        //首先定义一个HashMap
        HashMap<String, String> hashMap = new HashMap<String, String>();

        try {
            //将json字符串转换成jsonObject
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator keys = jsonObject.keys();
            String key = null;
            String value = null;

            //遍历jsonObject数据，添加到Map对象
            while (keys.hasNext()) {
                key = String.valueOf(keys.next());
                // Values become strings: numbers turn into their decimal text, nested objects and
                // arrays into their JSON text, and JSON null into "null". Malformed input gives an
                // empty map.
                value = "" + jsonObject.get(key);
                hashMap.put(key, value);
            }
        } catch (JSONException e) {
            XLog.e(e.toString());
        }

        return hashMap;
    }

    /**
     * 从资源文件获取json字符串
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJsonFromFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();   // 获取assets 资源管理器
        // 通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line = null;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, so the file's line breaks are dropped. On a
                // read error the partly read text is cleared and an empty string is returned.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            XLog.e(e.getMessage());
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }

    /**
     * 将json对象的每个值解析为List，按键存入TreeMap
     *
     * @param jsonStr
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> TreeMap<String, List<T>> jsonToTreeMap(String jsonStr, Class<T> clazz) {
        TreeMap<String, List<T>> treeMap = new TreeMap<>();
        // Blank input returns null here, unlike the empty list from listFromJson. The TreeMap
        // keeps keys sorted. For each key, toString parses jsonStr again to fetch the value, and
        // listFromJson reads it as an array. A value that is not an array gives an empty list for
        // that key.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = toString(jsonStr, key);
                treeMap.put(key, listFromJson(value, clazz));
            }
            return treeMap;
        } catch (JSONException e) {
            XLog.e(e.toString());
        }
        return null;
    }

    /**
     * These getters parse the whole document on every call. They return a default ("", 0, 0L, 0.0,
     * false) when the text is malformed or the key is missing. org.json coerces where it can:
     * getString turns a number into text, and getInt accepts "12" or truncates 12.7 to 12.
     */
    public static String toString(String json, String key) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            XLog.e(e.toString());
        }
        return result;
    }

    public static int toInt(String json, String key) {
        int result = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getInt(key);
        } catch (JSONException e) {
            XLog.e(e.toString());
        }
        return result;
    }

    public static long toLong(String json, String key) {
        long result = 0L;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getLong(key);
        } catch (JSONException e) {
            XLog.e(e.toString());
        }
        return result;
    }

    public static double toDouble(String json, String key) {
        double result = 0.00;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getDouble(key);
        } catch (JSONException e) {
            XLog.e(e.toString());
        }
        return result;
    }

    public static boolean toBoolean(String json, String key) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getBoolean(key);
        } catch (JSONException e) {
            XLog.e(e.toString());
        }
        return result;
    }

    /**
     * Uses fastjson rather than Gson, so TimestampAdapter does not apply to this method or to
     * toObject and toList.
     */
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * The cast to T is unchecked, so a mismatched T fails at the caller's assignment, not here.
     */
    public static <T> T toObject(String str, Class clazz) {
        return (T) JSON.parseObject(str, clazz);
    }

    /**
     * 将JSON字符串换转为list对象
     *
     * @param json  从后台取到的JSON数据
     * @param clazz list对应的泛型
     * @return
     */
    public static <T> List<T> toList(String json, Class clazz) {
        // Blank input or any exception from parseArray yields an empty list, never null.
        List<T> list = new ArrayList<T>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            list.addAll(JSON.parseArray(json, clazz));
        } catch (Exception e) {
            XLog.e(e.toString());
        } finally {
        }
        return list;
    }

    /**
     * 将JavaBean 的 属性值 添加到 HashMap中
     *
     * @param bean 要转换的JavaBean
     * @return 转换后的HashMap
     */
    public static HashMap<String, String> objectToMap(Object bean) {
        // Only fields declared by the bean's own class are read; static fields are included and
        // inherited ones are not. Keys are lowercased field names and values are toString()
        // results. Null fields are left out, so name="A" with age=null gives {name=A}.
        HashMap<String, String> map = new HashMap<String, String>();
        // 得到成员变量数组
        Field[] fields = bean.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName().toLowerCase();
            try {

                boolean hasAccess = fields[i].isAccessible();
                fields[i].setAccessible(true);

                Object object = fields[i].get(bean);
                if (object != null) {
                    map.put(name, object.toString());
                }

                fields[i].setAccessible(hasAccess);

            } catch (IllegalArgumentException e) {
                XLog.e(e.getMessage());
            } catch (IllegalAccessException e) {
                XLog.e(e.getMessage());
            }
        }
        return map;
    }

    /**
     *将 json 字符串 中的 value 值 进行RSA加密
     */
    public static String getRSAValue(String jsonString) {

        // toHashMap has already turned nested values into JSON text, so each top-level value is
        // encrypted as one string. Keys are lowercased, which means two keys that differ only in
        // case leave a single entry. If encrypt throws, the loop stops and Gson serializes the
        // entries encrypted so far.
        Map<String, String> newMap = new HashMap<>();
        HashMap<String, String> hashMap = JsonUtils.toHashMap(jsonString);
        Iterator<Map.Entry<String, String>> iterator = hashMap.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                newMap.put(key.toLowerCase(), RSACodeUtils.encrypt(value));
            }
        } catch (Exception e) {
            XLog.e(e.getMessage());
        }
        return jsonFromObject(newMap);
    }

    /**
     * 合并两个json字符串
     * @param json1
     * @param json2
     * @return
     */
    public static String mergeJson(String json1, String json2) {
        // If both inputs are blank the result is null. If only one is blank, the other is returned
        // unchanged and unparsed. Otherwise json2 keys overwrite json1 keys, except that two
        // object values are merged recursively: {"a":{"x":1},"b":1} with {"a":{"y":2},"b":2} gives
        // {"a":{"x":1,"y":2},"b":2}. Arrays are replaced. A parse error returns null.
        if (TextUtils.isEmpty(json1) && TextUtils.isEmpty(json2)) {
            return null;
        } else {
            JSONObject jsonObject1 = null;
            JSONObject jsonObject2 = null;
            try {
                if (TextUtils.isEmpty(json1)) {
                    return json2;
                } else if (TextUtils.isEmpty(json2)) {
                    return json1;
                } else {
                    jsonObject1 = new JSONObject(json1);
                    jsonObject2 = new JSONObject(json2);
                    Iterator<String> iterator = jsonObject2.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object object2 = jsonObject2.get(key);
                        if (jsonObject1.has(key)) {
                            Object object1 = jsonObject1.get(key);
                            if (object1 instanceof JSONObject && object2 instanceof JSONObject) {
                                jsonObject1.put(key, new JSONObject(mergeJson(object1.toString(), object2.toString())));
                            } else {
                                jsonObject1.put(key, object2);
                            }
                        } else {
                            jsonObject1.put(key, object2);
                        }
                    }
                    return jsonObject1.toString();
                }
            } catch (JSONException e) {
                XLog.e(e.getMessage());
                return null;
            }
        }
    }

}
