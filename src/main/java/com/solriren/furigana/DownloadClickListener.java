/*
 * Runs when the Download button of the dialog built by ShowDownloadDialog is pressed, handing that
 * dialog's url to the system DownloadManager so the file is saved in the public Downloads
 * directory under a sanitized name.
 */
package com.solriren.furigana;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final ShowDownloadDialog dialog;

	DownloadClickListener(ShowDownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		try {
			DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(dialog.url));
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(
				Environment.DIRECTORY_DOWNLOADS, dialog.bridge.activity.sanitizeFileName(dialog.fileName));
			DownloadManager dm = (DownloadManager)dialog.bridge.activity.getSystemService(Context.DOWNLOAD_SERVICE);
			long downloadId = dm.enqueue(request);
			// Maps each enqueued download id back to its url, so a lookup in downloadUrls by id
			// can recover the source.
			dialog.bridge.activity.downloadUrls.put(downloadId, dialog.url);
		} catch (Exception ex) {
			Log.e("DVH", "downloadActual: " + ex.getMessage());
			dialog.bridge.showToastMiesto(50, ex.getMessage());
		}
	}
}
