/*
 * Handles the dialog's View button by posting LoadUrlRunnable to the UI thread, so the url opens
 * in the web view.
 */
package com.solriren.furigana;

import android.content.DialogInterface;

class ViewLinkClickListener implements DialogInterface.OnClickListener {
	final ShowDownloadDialog dialog;

	ViewLinkClickListener(ShowDownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.bridge.activity.runOnUiThread(new LoadUrlRunnable(this));
	}
}
