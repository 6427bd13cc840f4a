package com.solriren.furigana;

/**
 * Moves to the UI thread and there passes url and fileName to speakOnUi.
 */
class ShowLinkRunnable implements Runnable {
	final MainActivity.FuriganaBridge bridge;
	final String url;
	final String fileName;

	ShowLinkRunnable(MainActivity.FuriganaBridge bridge, String url, String fileName) {
		this.bridge = bridge;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		bridge.activity.runOnUiThread(new ShowLinkOnUiRunnable(ShowLinkRunnable.this));
	}
}
