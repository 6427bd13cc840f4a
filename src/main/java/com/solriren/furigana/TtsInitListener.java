/*
 * Receives the engine's init status and starts the owner's speech once a default voice exists;
 * otherwise it schedules TtsVoiceWaiter one second later.
 */
package com.solriren.furigana;

import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;

class TtsInitListener implements TextToSpeech.OnInitListener {
	final TtsInitAndSpeak owner;

	TtsInitListener(TtsInitAndSpeak owner) {
		this.owner = owner;
	}

	@Override
	public void onInit(int i) {
		// Any status other than success is reported, with its numeric code, in the toast.
		if (i == TextToSpeech.SUCCESS) {
			if (owner.bridge.activity.tts.getDefaultVoice() != null) {
				owner.bridge.speakText(owner.text, owner.lang);
			} else {
				// The default voice may not be available right after init; check again later
				new Handler().postDelayed(new TtsVoiceWaiter(this), 1000);
			}
		} else {
			Log.d("DVH", "TTS Initilization Failed!");
			owner.bridge.showToastMiesto(64, "TTS initialization failed (" + Integer.toString(i) + ")");
		}
	}
}
