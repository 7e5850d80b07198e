/*
 * Browser screen that loads the stored host URL, or AppConfig.defaultUrl when none is stored, into
 * a JavaScript-enabled web view. The URL is not loaded directly: it travels in a Message to a
 * UrlMessageHandler made with this activity, whose handleUrl as BrowserController performs the
 * load. The draggable button is placed at the point FloatPositionStore holds. onResume and onPause
 * report to analytics only when AppConfig enables it.
 */
package com.drararia.browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toolbar;

import com.drararia.analytics.Analytics;
import com.drararia.browser.data.FloatPositionStore;
import com.drararia.browser.utils.ShareUtil;
import com.drararia.browser.utils.SharedPrefsUtil;
import com.drararia.browser.utils.UrlMessageHandler;

/**
 * The browser screen: a web view under a toolbar menu, with a floating back button.
 */
public class BrowerseActivity extends Activity implements BrowserContract.BrowserController
{
    WebView webView;
    View floatButton;
    int webViewWidth;
    int webViewHeight;
    WebViewHelper webHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // passing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webHelper = new WebViewHelper(webView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.browser_menu);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this,
                SharedPrefsUtil.getString(this, SharedPrefsUtil.WX_APP_ID_KEY, "")));

        floatButton = findViewById(R.id.float_button);
        floatButton.setOnTouchListener(new DragTouchListener(this));
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goBack();
            }
        });
        // Null until a position has been saved in this process, so on the first open the button
        // keeps its layout position.
        Point saved = FloatPositionStore.getInstance().getPosition();
        if (saved != null)
            moveFloatButton(saved);

        // The URL travels in the message's data bundle under the key "url".
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString("url", SharedPrefsUtil.getString(this, SharedPrefsUtil.HOST_URL_KEY, AppConfig.defaultUrl));
        message.setData(data);
        new UrlMessageHandler(this).sendMessage(message);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (AppConfig.analyticsEnabled)
            Analytics.onResume(this);
    }

    @Override
    protected void onPause()
    {
        if (AppConfig.analyticsEnabled)
            Analytics.onPause(this);
        super.onPause();
    }

    @Override
    public void handleUrl(String url)
    {
        webView.loadUrl(url);
    }

    void moveFloatButton(Point point)
    {
        floatButton.setX(point.x);
        floatButton.setY(point.y);
    }

    static void systemShare(Activity activity, String title, String url)
    {
        activity.startActivity(Intent.createChooser(ShareUtil.textShare(title, "", url, ""), title));
    }
}
