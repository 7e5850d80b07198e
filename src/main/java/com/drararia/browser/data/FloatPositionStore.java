package com.drararia.browser.data;

import android.graphics.Point;

/**
 * Keeps the floating button's last snapped position for the process, so a browser screen opened
 * again puts the button back there.
 */
public class FloatPositionStore {

    private static FloatPositionStore instance;

    private Point position;

    public static synchronized FloatPositionStore getInstance() {
        if (instance == null) {
            instance = new FloatPositionStore();
        }
        return instance;
    }

    public synchronized void savePosition(Point point) {
        position = new Point(point);
    }

    /**
     * Null until a position is saved.
     */
    public synchronized Point getPosition() {
        return position == null ? null : new Point(position);
    }
}
