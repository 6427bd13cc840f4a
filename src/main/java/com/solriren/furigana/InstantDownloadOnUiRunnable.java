/*
 * Performs the same DownloadManager enqueue as the dialog's Download button, but without asking
 * the user, and only when the bridge reports an asset page; on any other page it only logs.
 * InstantDownloadRunnable posts it to the UI thread and it reads bridge, url and fileName from
 * that object.
 */
package com.solriren.furigana;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

class InstantDownloadOnUiRunnable implements Runnable {
	final InstantDownloadRunnable instant;
	
	InstantDownloadOnUiRunnable(InstantDownloadRunnable instant) {
		this.instant = instant;
	}
	
	@Override public void run() {
		if (instant.bridge.isAssetPage()) {
			try {
				DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(instant.url));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS, instant.bridge.activity.sanitizeFileName(instant.fileName));
				DownloadManager dm = (DownloadManager)instant.bridge.activity.getSystemService(Context.DOWNLOAD_SERVICE);
				long downloadId = dm.enqueue(request);
				instant.bridge.activity.downloadUrls.put(downloadId, instant.url);
			} catch (Exception ex) {
				Log.e("DVH", "downloadInstant: " + ex.getMessage());
				instant.bridge.showToastMiesto(50, ex.getMessage());
			}
		} else {
			Log.e("DVH", "run: downloadInstant only in assets");
		}
	}
}
