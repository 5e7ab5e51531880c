package com.melverio.engine.ui.common.slideback;

/**
 * How a page slides back: locked (no sliding), from the left edge only (edgePercent of the width) or anywhere, and
 * how far (slideOutPercent of the width) it must be slid to close.
 */
public class SlideConfig {

    boolean rotateScreen;
    boolean edgeOnly;
    boolean lock;
    float edgePercent;
    float slideOutPercent;

    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    public boolean isLock() {
        return lock;
    }

    public float getEdgePercent() {
        return edgePercent;
    }

    public float getSlideOutPercent() {
        return slideOutPercent;
    }

    public static class Builder {
        private final SlideConfig config = new SlideConfig();

        public Builder rotateScreen(boolean rotateScreen) {
            config.rotateScreen = rotateScreen;
            return this;
        }

        public Builder edgeOnly(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public Builder lock(boolean lock) {
            config.lock = lock;
            return this;
        }

        public Builder edgePercent(float edgePercent) {
            config.edgePercent = edgePercent;
            return this;
        }

        public Builder slideOutPercent(float slideOutPercent) {
            config.slideOutPercent = slideOutPercent;
            return this;
        }

        public SlideConfig create() {
            return config;
        }
    }
}
