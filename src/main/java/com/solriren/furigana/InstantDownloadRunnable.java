/*
 * Holds the bridge, url and file name and, when run on any thread, posts
 * InstantDownloadOnUiRunnable to the activity's UI thread to do the download.
 */
package com.solriren.furigana;

class InstantDownloadRunnable implements Runnable {
	final MainActivity.FuriganaBridge bridge;
	final String url;
	final String fileName;

	InstantDownloadRunnable(MainActivity.FuriganaBridge bridge, String url, String fileName) {
		this.bridge = bridge;
		this.url = url;
		this.fileName = fileName;
	}


	@Override
	public void run() {
		bridge.activity.runOnUiThread(new InstantDownloadOnUiRunnable(this));
	}
}
