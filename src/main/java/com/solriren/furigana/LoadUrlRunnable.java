/*
 * Opens the download dialog's url in the activity's web view; the View button's listener posts it.
 */
package com.solriren.furigana;

class LoadUrlRunnable implements Runnable {
	final ViewLinkClickListener clickListener;

	LoadUrlRunnable(ViewLinkClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.dialog.bridge.activity.webView.loadUrl(clickListener.dialog.url);
	}
}
