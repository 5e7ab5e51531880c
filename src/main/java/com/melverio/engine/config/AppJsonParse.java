/*
 * Builds the path of an app's app.json under external storage, reads that file as text and maps it
 * onto AppConfig with Gson. The constructor chosen fixes widgetPath once; getAppConfig then calls
 * load, which rereads the file on every call.
 */
package com.melverio.engine.config;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppJsonParse {
	private String appId;
	private String widgetPath;
	private Context mCt;
	public static final String PROT = "file:///";
	public static final String APP_JSON_SUFFIX = "/app.json";
	public static final String APP_JSON_SUFFIX_DIST = "/app.json";
	public static final String WGT_ROOT = "ac/runner/wgt/";
	public static final String WGT_ROOT_ACMic = "ACEngine/AcMicroApp";
	public AppJsonParse(Context context,String appid) {
		mCt=context;
		this.appId=appid;
		// Example: appid "demo" gives <external storage>/ac/runner/wgt/demo/app.json; WGT_ROOT
		// ends in a slash and the suffix starts with one, so no separator is added between them.
		widgetPath=Environment.getExternalStorageDirectory()+File.separator+WGT_ROOT+appid+APP_JSON_SUFFIX;
	}
	public AppJsonParse(Context context,String appid,String version) {
		mCt=context;
		this.appId=appid;
		// Example: appid "demo" and version "1.0" give <external
		// storage>/ACEngine/AcMicroApp/demo_1.0/dist/app.json.
		widgetPath=Environment.getExternalStorageDirectory()+File.separator+WGT_ROOT_ACMic+File.separator
				+getMicroAppDirFullName(appId,version)+File.separator+"dist"+APP_JSON_SUFFIX_DIST;
	}
	private static String getMicroAppDirFullName(String appId, String version) {
		return appId + "_" + version;
	}
	private String getAppRoot(){
		return widgetPath;
	}
	public AppConfig getAppConfig(){
		AppConfig appConfig = null;
		String json = load();
		Gson gson = new Gson();
		// If load returned an empty string, Gson yields null, so callers must handle a null
		// AppConfig.
		appConfig =gson.fromJson(json, AppConfig.class);
		return appConfig;
	}
	private String load(){
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {  
	        File file = new File(getAppRoot());
	        FileInputStream fis = new FileInputStream(file);
	        reader = new BufferedReader(new InputStreamReader(fis));
	        String line = null;
	        // readLine drops line breaks, so the lines are joined with no separator; JSON parsing
	        // does not need them.
	        while((line = reader.readLine()) != null){
	            sb.append(line);
	        }   
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally{
	        if (reader != null) {
	            try {
	                reader.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }   
	        }   
	    }   
	    return sb.toString();
	}
}
