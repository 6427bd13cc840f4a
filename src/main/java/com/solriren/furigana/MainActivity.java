/*
 * Hosts a WebView on the bundled asset page and exposes FuriganaBridge to its JavaScript, so the
 * page can ask for downloads and speech. The bridge reaches back into the activity for the
 * WebView, the shared text-to-speech engine and the map of download ids. download hands its work
 * to the UI thread, while downloadInstant and speak run theirs on the calling thread.
 */
package com.solriren.furigana;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity {
	WebView webView;
	TextToSpeech tts;
	/**
	 * Keyed by download request id, with the requested URL as the value.
	 */
	final Map<Long, String> downloadUrls = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl so the first page load already sees the bridge.
		webView.addJavascriptInterface(new FuriganaBridge(this), "FuriganaBridge");
		setContentView(webView);
		webView.loadUrl("file:///android_asset/index.html");
	}

	/**
	 * The name a download is saved under: characters that can't stand in a file name become '_'.
	 */
	String sanitizeFileName(String fileName) {
		// For example, "x/y:z?.mp3" becomes "x_y_z_.mp3"; dots and spaces are kept.
		return fileName.replaceAll("[/\\\\:*?\"<>|]", "_");
	}

	/**
	 * What the page's JavaScript calls, under the name FuriganaBridge.
	 */
	static class FuriganaBridge {
		final Context context;
		final MainActivity activity;

		FuriganaBridge(MainActivity activity) {
			this.context = activity;
			this.activity = activity;
		}

		boolean isAssetPage() {
			// String.valueOf turns a null URL into "null", so a WebView with nothing loaded counts
			// as off the asset page instead of throwing.
			return String.valueOf(activity.webView.getUrl()).startsWith("file:///android_asset/");
		}

		void showToastMiesto(int miesto, String message) {
			// The number leads the text, so 50 and "x" show "50: x".
			Toast.makeText(context, miesto + ": " + message, Toast.LENGTH_LONG).show();
		}

		void speakOnUi(String text, String lang) {
			new TtsInitAndSpeak(this, text, lang).run();
		}

		void speakText(String text, String lang) {
			// Needs activity.tts to be built already; this method does not create it.
			activity.tts.setLanguage(Locale.forLanguageTag(lang));
			activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
		}

		@JavascriptInterface
		public void download(String url, String fileName) {
			activity.runOnUiThread(new ShowDownloadDialog(this, url, fileName));
		}

		@JavascriptInterface
		public void downloadInstant(String url, String fileName) {
			new InstantDownloadRunnable(this, url, fileName).run();
		}

		@JavascriptInterface
		public void speak(String text, String lang) {
			new ShowLinkRunnable(this, text, lang).run();
		}
	}
}
