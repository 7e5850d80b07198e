/*
 * Forwards the "url" string from each message's data bundle to handleUrl on the BrowserController.
 * That controller is the context given to the constructor, and it must implement that interface.
 * Otherwise construction fails with a ClassCastException naming the context.
 */
package com.drararia.browser.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drararia.browser.BrowserContract.BrowserController;

public class UrlMessageHandler extends Handler{
	private BrowserController controller;
	public UrlMessageHandler(Context context) {
		try {
			controller = (BrowserController) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement BrowserController");
		}
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		// A message without a "url" entry passes null on to handleUrl.
		String url = bundle.getString("url");
		controller.handleUrl(url);
	}
}
