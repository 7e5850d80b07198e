/*
 * Robolectric tests that drive BrowerseActivity through its toolbar menu and its floating button.
 * They check the WebView shadow's recorded calls, the latest toast, the intents the activity
 * started and the button's position. setUp rewrites shared prefs before each test, so every
 * activity opens with PAGE as its host URL and starts without a WeChat app id. The
 * FloatPositionStore singleton also carries over between activities, and the drag test relies on
 * this when it reopens the browser.
 */
package com.drararia.browser;

import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toolbar;

import com.drararia.browser.data.FloatPositionStore;
import com.drararia.browser.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowerseActivityTest {
    /**
     * URL stored under HOST_URL_KEY in setUp; tests expect it both as the WebView's last loaded
     * URL and as the text handed to every share intent.
     */
    private static final String PAGE = "http://localhost/start.html";

    @Before
    public void setUp() {
        // Clearing first removes values an earlier test stored, such as the WeChat app id. That
        // keeps the no-app-id toast test independent of test order.
        SharedPrefsUtil.clear(RuntimeEnvironment.getApplication());
        SharedPrefsUtil.setString(RuntimeEnvironment.getApplication(), SharedPrefsUtil.HOST_URL_KEY, PAGE);
    }

    /**
     * setup() runs the activity through create, start and resume. idleFor then advances the paused
     * main looper by 100 ms, so work posted during startup has run before any assertion reads the
     * activity.
     */
    private static BrowerseActivity open() {
        BrowerseActivity browser = Robolectric.buildActivity(BrowerseActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return browser;
    }

    /**
     * Runs the menu item's action directly on the toolbar menu, with no click on a view. It then
     * pops the next started intent from the shadow's queue, so it returns null when the item
     * started nothing.
     */
    private static Intent clickMenu(BrowerseActivity browser, int id) {
        ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(browser).getNextStartedActivity();
    }

    @Test
    public void opensStoredStartPage() {
        assertEquals(PAGE, shadowOf(open().webView).getLastLoadedUrl());
    }

    @Test
    public void menuRefreshesCleansAndExits() {
        BrowerseActivity browser = open();
        ShadowWebView webView = shadowOf(browser.webView);
        clickMenu(browser, R.id.menu_reflash);
        assertEquals(1, webView.getReloadInvocations());
        clickMenu(browser, R.id.clean_webview);
        assertTrue(webView.wasClearCacheCalled() && webView.wasClearHistoryCalled());
        // Refresh and clean must leave the activity running; exit is clicked last because it
        // finishes the activity.
        assertFalse(browser.isFinishing());
        clickMenu(browser, R.id.menu_exit);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void sharesPageToWeChatChatsAndMomentsOnlyWithAppId() {
        BrowerseActivity browser = open();
        // With no app id stored, share starts no activity and shows the toast instead.
        assertNull(clickMenu(browser, R.id.menu_share));
        assertEquals("appID不能为空", ShadowToast.getTextOfLatestToast());

        SharedPrefsUtil.setString(browser, SharedPrefsUtil.WX_APP_ID_KEY, "wx-app");
        // A fresh activity is opened after the id is stored, so the id is in prefs before the
        // activity is created.
        browser = open();
        Intent chat = clickMenu(browser, R.id.menu_share);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", chat.getComponent().getClassName());
        assertEquals(PAGE, chat.getStringExtra(Intent.EXTRA_TEXT));
        Intent moments = clickMenu(browser, R.id.menu_sharefrinds);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
    }

    @Test
    public void systemShareOpensChooserWithPage() {
        // A system share arrives wrapped in a chooser, with the actual send intent under
        // EXTRA_INTENT.
        Intent chooser = clickMenu(open(), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(PAGE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Coordinates are relative to the button. The looper is idled after each event so any work the
     * touch handler posts, such as a snap animation end, has run before the next event.
     */
    private static void touch(BrowerseActivity browser, int action, int x, int y) {
        browser.floatButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Presses at (5,5), then moves and releases at (x,y). Returns the button's top-left corner
     * after release, with the float position truncated to int.
     */
    private static Point dragTo(BrowerseActivity browser, int x, int y) {
        touch(browser, MotionEvent.ACTION_DOWN, 5, 5);
        touch(browser, MotionEvent.ACTION_MOVE, x, y);
        touch(browser, MotionEvent.ACTION_UP, x, y);
        return new Point((int) browser.floatButton.getX(), (int) browser.floatButton.getY());
    }

    @Test
    public void dragSnapsButtonToRightEdgeWithinMarginsAndKeepsIt() {
        BrowerseActivity browser = open();
        // Robolectric's WebView measures 0x0; give it the size a device lays out.
        View frame = (View) browser.webView.getParent();
        // The button's limits are checked against the frame, so the WebView is stretched to
        // exactly the frame's size.
        browser.webView.setRight(frame.getWidth());
        browser.webView.setBottom(frame.getHeight());
        int margin = browser.getResources().getDimensionPixelOffset(R.dimen.top_margin);
        int size = browser.floatButton.getHeight();
        // Snapped x, e.g. frame width 320, button 48 and margin 16 give 320 - 48 - 16 = 256.
        int edgeX = frame.getWidth() - size - margin;

        // A release at y=200 leaves the button's top at 200 - size. The x of 30 is ignored because
        // the button always snaps to the right edge, and the same point is what FloatPositionStore
        // holds.
        assertEquals(new Point(edgeX, 200 - size), dragTo(browser, 30, 200));
        assertEquals(new Point(edgeX, 200 - size), FloatPositionStore.getInstance().getPosition());
        // y=5000 lies past the bottom, so the top clamps to frame height - size - margin; the next
        // drag to y=0 clamps to margin.
        assertEquals(new Point(edgeX, frame.getHeight() - size - margin), dragTo(browser, 30, 5000));
        assertEquals(new Point(edgeX, margin), dragTo(browser, 30, 0));
        // None of the three drags may count as a tap, so goBack must not have been called.
        assertEquals(0, shadowOf(browser.webView).getGoBackInvocations());

        BrowerseActivity reopened = open();
        // A new activity reads the stored position, so the button reappears where the last drag
        // left it.
        assertEquals(new Point(edgeX, margin), new Point((int) reopened.floatButton.getX(), (int) reopened.floatButton.getY()));
    }

    @Test
    public void tapOnButtonGoesBack() {
        BrowerseActivity browser = open();
        // canGoBack is forced true so a tap can go back. The down and up at the same point, with
        // no move, count as one tap.
        shadowOf(browser.webView).setCanGoBack(true);
        touch(browser, MotionEvent.ACTION_DOWN, 5, 5);
        touch(browser, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
    }
}
