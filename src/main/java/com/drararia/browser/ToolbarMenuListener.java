/*
 * Handles toolbar menu clicks for the browser activity. The two platform share items go through
 * ShareUtil with the web view's title and URL, but only when appId is non-empty; otherwise a Toast
 * is shown. The remaining items do a system share, reload the page, clear the web view through
 * webHelper, or finish the activity.
 */
package com.drararia.browser;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.drararia.browser.utils.SharePlatform;
import com.drararia.browser.utils.ShareUtil;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener
{

    private final BrowerseActivity activity;
    /**
     * Used here only for the emptiness check; it is not passed to ShareUtil.
     */
    private final String appId;

    ToolbarMenuListener(BrowerseActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem)
    {
        switch(menuitem.getItemId())
        {
        case R.id.menu_share:
            // TextUtils.isEmpty is true for both null and "", so either value shows the Toast.
            if(!TextUtils.isEmpty(appId))
            {
                ShareUtil.share(activity, SharePlatform.WEIXIN, activity.webView.getTitle(), "", activity.webView.getUrl(), "");
            } else
            {
                Toast.makeText(activity, "appID不能为空", Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.menu_sharefrinds:
            if(!TextUtils.isEmpty(appId))
            {
                ShareUtil.share(activity, SharePlatform.WEIXIN_FRIENDS, activity.webView.getTitle(), "", activity.webView.getUrl(), "");
            } else
            {
                Toast.makeText(activity, "appID不能为空", Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.share:
            // The plain share item has no appId check.
            BrowerseActivity.systemShare(activity, activity.webView.getTitle(), activity.webView.getUrl());
            break;
        case R.id.menu_reflash:
            activity.webHelper.reload();
            break;
        case R.id.clean_webview:
            activity.webHelper.clearWebView();
            break;
        case R.id.menu_exit:
            activity.finish();
            break;
        default:
            break;
        }
        // False is returned for every item, including those handled above.
        return false;
    }
}
