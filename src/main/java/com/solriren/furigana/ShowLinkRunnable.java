package com.solriren.furigana;

/**
 * Moves to the UI thread and there passes text and lang to speakOnUi.
 */
class ShowLinkRunnable implements Runnable {
	final MainActivity.FuriganaBridge bridge;
	final String text;
	final String lang;

	ShowLinkRunnable(MainActivity.FuriganaBridge bridge, String text, String lang) {
		this.bridge = bridge;
		this.text = text;
		this.lang = lang;
	}

	@Override
	public void run() {
		bridge.activity.runOnUiThread(new ShowLinkOnUiRunnable(this));
	}
}
