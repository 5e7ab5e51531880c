/*
 * Checks whether a string parses as JSON, using one shared Gson parser, and logs the outcome.
 */
package com.pelnetro.licence.util;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * json相关的帮助类
 */
public class JsonUtils2 {
	private static JsonParser parser =new JsonParser();
	/**
	 * 判断是不是json对象
	 */
    public static boolean isJson(String str) {
		try {
			// Succeeds for any JSON element the parser accepts, not only objects.
			parser.parse(str);
			LogUtils2.logError("isJson-------->"+str);
			return true;
        } catch (JsonParseException e) {
            System.out.println("bad json: " + str);
            return false;
        }
    }
}
