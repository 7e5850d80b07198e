/*
 * Drags the activity's floating button with the finger and, on release, snaps it to the right edge
 * of the web view. ACTION_DOWN records the web view size, the button height and the start
 * coordinates. ACTION_MOVE then uses these to place the button, and ACTION_UP uses them to clamp
 * it. The snapped point goes to the activity and is saved through FloatPositionStore. The listener
 * reads and writes the activity's fields directly.
 */
package com.drararia.browser;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.drararia.browser.data.FloatPositionStore;

class DragTouchListener implements View.OnTouchListener
{

    /**
     * Pixel offsets read from dimension resources once in the constructor; topMargin sets both the
     * gap from the right edge and the vertical limits when snapping.
     */
    private int topMargin;
    private int bottomMargin;

    final BrowerseActivity activity;
    int downRawX;
    int downRawY;
    int lastRawX;
    int lastRawY;
    private int startViewX;
    private int startViewY;
    /**
     * The button height, which is also used as its horizontal size when computing x positions.
     */
    private int viewHeight;

    DragTouchListener(BrowerseActivity activity) {
        this.activity = activity;
        topMargin = this.activity.getResources().getDimensionPixelOffset(R.dimen.top_margin);
        bottomMargin = this.activity.getResources().getDimensionPixelOffset(R.dimen.back_bottom_margin);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {

        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_UP:
        {
            // Snap the floating button to the right edge, keeping it vertically within the margins
            Point point = new Point();
            // Example with width 1080, height 1920, viewHeight 150 and topMargin 40: x is
            // 1080-150-40 = 890. A y of 10 becomes 40, and a y above 1730 becomes 1730.
            int buttonY = (int)activity.floatButton.getY();
            if(buttonY < topMargin)
                point.set(activity.webViewWidth - viewHeight - topMargin, topMargin);
            else
            if(buttonY > activity.webViewHeight - viewHeight - topMargin)
                point.set(activity.webViewWidth - viewHeight - topMargin, activity.webViewHeight - viewHeight - topMargin);
            else
                point.set(activity.webViewWidth - viewHeight - topMargin, buttonY);
            // The move and save are skipped only when the snapped y works out to exactly zero.
            if(point.y != 0)
            {
                activity.moveFloatButton(point);
                FloatPositionStore.getInstance().savePosition(point);
            }
            // A drag (moved more than 20px) consumes the event so it is not treated as a click
            if(Math.abs(downRawX - lastRawX) > 20 || Math.abs(downRawY - lastRawY) > 20)
                return true;
            // Breaking out returns false, so a short tap still reaches the view's own click
            // handling.
            break;
        }

        case MotionEvent.ACTION_DOWN:
            // Sizes are captured on every press, so ACTION_UP clamps against the current layout.
            activity.webViewWidth = activity.webView.getWidth();
            activity.webViewHeight = activity.webView.getHeight();
            viewHeight = activity.floatButton.getHeight();
            startViewY = (int)activity.floatButton.getY();
            startViewX = (int)activity.floatButton.getX();
            downRawX = lastRawX = (int)motionevent.getRawX();
            downRawY = lastRawY = (int)motionevent.getRawY();
            break;

        case MotionEvent.ACTION_MOVE:
            lastRawX = (int)motionevent.getRawX();
            lastRawY = (int)motionevent.getRawY();
            // Raw screen coordinates are offset by the button height on both axes: a finger at
            // (500, 800) with height 150 places the button at (350, 650).
            activity.moveFloatButton(new Point(lastRawX - viewHeight, lastRawY - viewHeight));
            Log.i("touch", lastRawX + "     " + lastRawY);
            break;
        }
        return false;
    }
}
