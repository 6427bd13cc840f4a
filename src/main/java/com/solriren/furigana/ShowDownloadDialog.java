/*
 * Builds and shows a confirmation dialog for one link. Download passes this object to
 * DownloadClickListener and View passes it to ViewLinkClickListener, and both read bridge, url and
 * fileName back from it.
 */
package com.solriren.furigana;

import android.app.AlertDialog;

class ShowDownloadDialog implements Runnable {
	final MainActivity.FuriganaBridge bridge;
	final String url;
	final String fileName;

	ShowDownloadDialog(MainActivity.FuriganaBridge bridge, String url, String fileName) {
		this.bridge = bridge;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(bridge.context)
			.setTitle("Download link?")
			.setMessage("Download " + url + " as '" + fileName + "'?")
			.setPositiveButton("Download", new DownloadClickListener(this))
			.setNegativeButton("View", new ViewLinkClickListener(this))
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
	}

}
