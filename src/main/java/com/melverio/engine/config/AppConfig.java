/*
 * Mirrors the shape of a micro-app's app.json: a top-level config object holding window settings
 * for the title bar and a tabbar with its colours and items. Under Gson's default naming, each
 * private field is filled from the JSON key with exactly the same name, spelling included. Keys
 * absent from the file leave their fields null or false.
 */
package com.melverio.engine.config;

import java.util.List;

/**
 * A micro-app's app.json (read with Gson by AppJsonParse): the window's title bar settings and the tab bar.
 */
public class AppConfig {

    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private Window window;
        private Tabbar tabbar;

        public Window getWindow() {
            return window;
        }

        public Tabbar getTabbar() {
            return tabbar;
        }
    }

    public static class Window {
        private String navigationBarBackgroundColor;
        private String navigationBarTextStyle;
        private String navigationBarTitleText;
        private boolean pullDownRefresh;

        public String getNavigationBarBackgroundColor() {
            return navigationBarBackgroundColor;
        }

        public String getNavigationBarTextStyle() {
            return navigationBarTextStyle;
        }

        public String getNavigationBarTitleText() {
            return navigationBarTitleText;
        }

        public boolean isPullDownRefresh() {
            return pullDownRefresh;
        }
    }

    public static class Tabbar {
        private String color;
        private String selectedColor;
        private String backgroudColor;
        private List<TabbarItem> list;

        public String getColor() {
            return color;
        }

        public String getSelectedColor() {
            return selectedColor;
        }

        public String getBackgroudColor() {
            return backgroudColor;
        }

        /**
         * Returns null when app.json has no list, so callers must check before iterating.
         */
        public List<TabbarItem> getList() {
            return list;
        }
    }

    public static class TabbarItem {
        /**
         * pagePath is the value AcWeEngine.startWidget appends to the micro-app's index URL when
         * switching tabs.
         */
        private String pagePath;
        private String text;
        private String iconPath;
        private String selecedIconPath;

        public String getPagePath() {
            return pagePath;
        }

        public String getText() {
            return text;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getSelecedIconPath() {
            return selecedIconPath;
        }
    }
}
