/*
 * Connects the crash-reporting component to app startup. onCreate registers the routed service
 * stub and subscribes to the application's init events. When the third-party config array arrives,
 * each entry is checked by its "type", and entries of type "bugly" or "ACComponentBugly" start
 * Bugly's CrashReport. After that, the shared BugReporter is pointed at an IBugReporter that
 * forwards exceptions to BuglyUtils. From then on, reports posted through BugReporter reach Bugly.
 * The current process name is read from /proc to decide whether this process uploads reports.
 */
package com.pelnetro.bigapp.component.accomponentbugly;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;
import com.pelnetro.bigapp.component.accomponentbugly.utils.BuglyUtils;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.exception.IBugReporter;
import com.pelnetro.common.utils.MetaDataUtils;
import com.pelnetro.common.utils.StringUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化类
 */

public class Initializer extends ACComponentBase {

	@Override
	public void onCreate(final Application application) {
		// Registers the IntentBridge stub; initModule supplies the id that getId returns for
		// Initializer.
		ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
			@Override
			public String initModule() {
				return Initializer.this.getId(Initializer.class);
			}
		});
		// Setup waits for the application's init callbacks; only the third-party array is acted
		// on, and onBaseInit ignores the base config object.
		StaticApplication.addOnApplicationInitListener(new StaticApplication.OnApplicationInitListener() {
			@Override
			public void onBaseInit(JSONObject object) {

			}

			@Override
			public void onThirdInit(JSONArray array) {
				initThirdConfig(application.getApplicationContext(), array);
			}
		});
	}

	/**
	 * Walks the array in order. An entry that is not a JSON object is printed and skipped, so one
	 * bad entry does not stop the later ones. A null array does nothing.
	 */
	private static void initThirdConfig(Context context, JSONArray jsonArray) {
		if (jsonArray == null) {
			return;
		}
		int len = jsonArray.length();
		for (int i = 0; i < len; i++) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				initThirdConfig(context, jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private static void initThirdConfig(Context context, JSONObject jsonObject) {
		// A missing "type" becomes the empty string and falls through to default, as does any
		// unlisted type.
		String type = StaticApplication.getString(jsonObject, "type", "");
		switch (type) {
			case "bugly":
			case "ACComponentBugly":
				initBugly(context, jsonObject);
				break;
			default:
				break;
		}

	}

	private static void initBugly(Context context, JSONObject jsonObject) {
		String packageName = context.getPackageName();
		String processName = getProcessName(android.os.Process.myPid());
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		// The channel comes from the UMENG_CHANNEL manifest meta-data, with "citizencloud" used
		// when it is absent.
		strategy.setAppChannel(MetaDataUtils.getAppMetaDataString(context, "UMENG_CHANNEL", "citizencloud"));
		// Uploads only when the process name equals the package name, or when the name could not
		// be read; a process named "<package>:remote" would get false.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		// Reads "appId" first and "buglyAppId" only when that is empty; if both are absent the id
		// stays empty.
		String appId = StaticApplication.getString(jsonObject, "appId", "");
		if (StringUtil.isEmpty(appId)) {
			appId = StaticApplication.getString(jsonObject, "buglyAppId", "");
		}
		CrashReport.initCrashReport(context, appId, false, strategy);

		BugReporter.getInstance().setIBugReporter(new IBugReporter() {
			@Override
			public void postException(Exception e) {
				BuglyUtils.postException(e);
			}
		});
	}

	/**
	 * Returns the first line of /proc/<pid>/cmdline, or null if reading throws or the file is
	 * empty; the reader is closed in finally on every path.
	 */
	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				// trim also strips the trailing NUL bytes that cmdline ends with, since trim
				// removes every character up to U+0020.
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}
}
