package com.android.controls;

import android.content.Intent;

/**
 * ActivityBase that can share a page through the system share sheet.
 */
public abstract class ShareBaseActivity extends ActivityBase {

	/**
	 * Opens the share sheet with the title as subject and the content and url as text. The image
	 * is not sent.
	 */
	public void initShare(String title, String content, String url, String imageUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
		startActivity(Intent.createChooser(intent, "分享到"));
	}
}
