/*
 * Reads a micro-app's config.xml once, at construction, and keeps its folder and the appId from
 * the first widget element.
 */
package com.melverio.ide.entity;

import android.content.Context;
import android.util.Xml;

import com.melverio.ide.WebAppManager;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A micro-app folder on the device, described by its config.xml (root element widget, attribute appId).
 */
public class WebAppEntity {
    private final File webAppDir;
    private final Data data;

    public static class Data {
        public String m_appId;
    }

    public WebAppEntity(Context context, File webAppDir) {
        this.webAppDir = webAppDir;
        this.data = read(new File(webAppDir, WebAppManager.CONFIG_NAME));
    }

    /**
     * Stops at the first widget start tag. A missing or unreadable file, bad XML or no widget
     * element gives null, and a widget without appId gives Data with a null m_appId. The finally
     * block also closes the stream on the early return.
     */
    private static Data read(File config) {
        try {
            InputStream in = new FileInputStream(config);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e == XmlPullParser.START_TAG && "widget".equals(parser.getName())) {
                        Data data = new Data();
                        data.m_appId = parser.getAttributeValue(null, "appId");
                        return data;
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // no readable config.xml: no data
        }
        return null;
    }

    public File getWebAppDir() {
        return webAppDir;
    }

    public Data getData() {
        return data;
    }
}
