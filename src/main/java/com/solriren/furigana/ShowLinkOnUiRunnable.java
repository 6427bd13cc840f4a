/*
 * UI-thread half of ShowLinkRunnable, which passes its text and lang to the bridge's speakOnUi.
 */
package com.solriren.furigana;

class ShowLinkOnUiRunnable implements Runnable {
	final ShowLinkRunnable showLink;
	
	ShowLinkOnUiRunnable(ShowLinkRunnable showLink) {
		this.showLink = showLink;
	}
	
	@Override public void run() {
		showLink.bridge.speakOnUi(showLink.text, showLink.lang);
	}
}
