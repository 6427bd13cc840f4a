package com.solriren.furigana;

import android.speech.tts.TextToSpeech;

class TtsInitAndSpeak implements Runnable {
	final MainActivity.FuriganaBridge bridge;
	final String url;
	final String fileName;

	TtsInitAndSpeak(MainActivity.FuriganaBridge bridge, String url, String fileName) {
		this.bridge = bridge;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		try {
			// The engine is created only once and starts asynchronously, so on first use speaking
			// waits for the init listener.
			if (bridge.activity.tts == null) {
				TtsInitListener initListener = new TtsInitListener(TtsInitAndSpeak.this);
				bridge.activity.tts = new TextToSpeech(bridge.activity, initListener, "com.google.android.tts");
			} else {
				bridge.speakText(url, fileName);
			}
		} catch (Exception e) {
			bridge.showToastMiesto(68, e.getMessage());
		}
	}
}
