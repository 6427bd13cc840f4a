/*
 * Speaks text in lang through the bridge, creating the activity's shared TextToSpeech engine on
 * first use.
 */
package com.solriren.furigana;

import android.speech.tts.TextToSpeech;

class TtsInitAndSpeak implements Runnable {
	final MainActivity.FuriganaBridge bridge;
	final String text;
	final String lang;

	TtsInitAndSpeak(MainActivity.FuriganaBridge bridge, String text, String lang) {
		this.bridge = bridge;
		this.text = text;
		this.lang = lang;
	}

	@Override
	public void run() {
		try {
			// On the first call the engine is only created here, and speaking waits until
			// TtsInitListener receives the init status.
			if (bridge.activity.tts == null) {
				bridge.activity.tts = new TextToSpeech(bridge.activity, new TtsInitListener(this), "com.google.android.tts");
			} else {
				bridge.speakText(text, lang);
			}
		} catch (Exception e) {
			bridge.showToastMiesto(68, e.getMessage());
		}
	}
}
