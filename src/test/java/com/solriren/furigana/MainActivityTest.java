/*
 * Drives MainActivity under Robolectric through the same FuriganaBridge object the page would
 * call, then checks the side effects: the loaded URL, the dialog, DownloadManager requests, the
 * downloadUrls map, toasts, logs and the shadowed speech engine. Work posted to the main looper
 * runs only when a test idles it, so tests idle before asserting on what a dialog button did.
 * downloadInstant is checked without idling. Speech tests fire the engine's init callback by hand,
 * with the status under test.
 */
package com.solriren.furigana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import java.time.Duration;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.EngineShadow.class)
public class MainActivityTest {
	/** Plays the engine's default voice, which Robolectric's TextToSpeech shadow lacks. */
	@Implements(TextToSpeech.class)
	public static class EngineShadow extends ShadowTextToSpeech {
		/**
		 * Static, so it outlives each test; start resets it to null.
		 */
		static Voice defaultVoice;

		@Implementation
		protected Voice getDefaultVoice() {
			return defaultVoice;
		}
	}

	MainActivity activity;
	MainActivity.FuriganaBridge bridge;

	@Before
	public void start() throws Exception {
		EngineShadow.defaultVoice = null;
		// Starts whatever activity the package's launch intent names, not MainActivity directly.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.solriren.furigana");
		Class<?> started = Class.forName(launch.getComponent().getClassName());
		// asSubclass throws unless the launcher class is MainActivity or a subclass of it.
		activity = (MainActivity)Robolectric.buildActivity(started.asSubclass(MainActivity.class), launch).setup().get();
		// The same instance the activity passed to addJavascriptInterface.
		bridge = (MainActivity.FuriganaBridge)shadowOf(activity.webView).getJavascriptInterface("FuriganaBridge");
	}

	ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	AlertDialog askDownload(String url, String fileName) {
		// Called on the main thread, so runOnUiThread runs the dialog step at once and the latest
		// dialog is already this one.
		bridge.download(url, fileName);
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals("Download link?", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void startsOnTheAssetPageWithTheBridge() throws Exception {
		assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
		assertTrue(bridge.isAssetPage());
		activity.getAssets().open("index.html").close();
	}

	@Test
	public void downloadAfterAskingSavesUnderTheSanitizedName() {
		String url = "https://example.org/a.mp3";
		askDownload(url, "x/y:z?.mp3").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the button click posted before the download is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.downloadUrls.size());
		long id = activity.downloadUrls.keySet().iterator().next();
		assertEquals(url, activity.downloadUrls.get(id));
		assertEquals(url, shadowOf(downloads().getRequest(id)).getUri().toString());
		// The name is sanitized, so "x/y:z?.mp3" is saved as "x_y_z_.mp3" under the Downloads
		// directory.
		assertTrue(shadowOf(downloads().getRequest(id)).getDestination().getPath()
			.endsWith(Environment.DIRECTORY_DOWNLOADS + "/x_y_z_.mp3"));
		assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
			shadowOf(downloads().getRequest(id)).getNotificationVisibility());
	}

	@Test
	public void refusedUrlShowsToast50AndStoresNothing() {
		// An ftp URL is refused even after confirmation, and the toast carries code 50.
		askDownload("ftp://example.org/a", "a").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("50: "));
		assertTrue(activity.downloadUrls.isEmpty());
	}

	@Test
	public void viewLoadsTheLinkInTheWebView() {
		// The negative button views the link rather than downloading it.
		askDownload("https://example.org/page", "page").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://example.org/page", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(0, downloads().getRequestCount());
	}

	@Test
	public void downloadInstantFromTheAssetPage() {
		bridge.downloadInstant("https://example.org/b.mp3", "b.mp3");
		long id = activity.downloadUrls.keySet().iterator().next();
		assertEquals("https://example.org/b.mp3", activity.downloadUrls.get(id));
		assertEquals("https://example.org/b.mp3", shadowOf(downloads().getRequest(id)).getUri().toString());
		// The ftp URL is refused on the instant path too, and the map keeps only the first entry.
		bridge.downloadInstant("ftp://example.org/c", "c");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("50: "));
		assertEquals(1, activity.downloadUrls.size());
	}

	@Test
	public void downloadInstantOffTheAssetPageIsDropped() {
		// Changes getUrl, so isAssetPage is false for the next call.
		activity.webView.loadUrl("https://example.org/");
		bridge.downloadInstant("https://example.org/b.mp3", "b.mp3");
		assertEquals(0, downloads().getRequestCount());
		assertTrue(activity.downloadUrls.isEmpty());
		assertEquals("run: downloadInstant only in assets", ShadowLog.getLogsForTag("DVH").get(0).msg);
	}

	ShadowTextToSpeech speakAndInit(String text, int status) {
		bridge.speak(text, "ja");
		ShadowTextToSpeech engine = shadowOf(activity.tts);
		// The shadow never initializes on its own, so calling the stored listener plays the part
		// of the engine finishing startup.
		engine.getOnInitListener().onInit(status);
		return engine;
	}

	@Test
	public void speakCreatesTheEngineAndSpeaksInTheLanguage() {
		// A non-null default voice lets speech go ahead.
		EngineShadow.defaultVoice = new Voice("ja", Locale.JAPANESE, 0, 0, false, null);
		ShadowTextToSpeech engine = speakAndInit("ねこ", TextToSpeech.SUCCESS);
		assertEquals("ねこ", engine.getLastSpokenText());
		assertEquals(Locale.forLanguageTag("ja"), engine.getCurrentLanguage());
		assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
		TextToSpeech created = activity.tts;
		// A second call reuses the engine: it speaks without another init, and activity.tts is the
		// same object.
		bridge.speak("いぬ", "ja");
		assertEquals("いぬ", engine.getLastSpokenText());
		assertEquals(created, activity.tts);
	}

	@Test
	public void noDefaultVoiceShowsToast65AfterTwoChecks() {
		ShadowTextToSpeech engine = speakAndInit("ねこ", TextToSpeech.SUCCESS);
		// With no voice, nothing is shown after one second and the code-65 toast appears after
		// two; the text is never spoken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("65: Voice not ready, try again later...", ShadowToast.getTextOfLatestToast());
		assertNull(engine.getLastSpokenText());
	}

	@Test
	public void failedInitShowsToast64() {
		speakAndInit("ねこ", TextToSpeech.ERROR);
		// TextToSpeech.ERROR is -1, which the message shows in parentheses.
		assertEquals("64: TTS initialization failed (-1)", ShadowToast.getTextOfLatestToast());
	}
}
