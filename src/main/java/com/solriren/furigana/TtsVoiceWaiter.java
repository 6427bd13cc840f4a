/*
 * Second check in the voice-wait chain, run one second after a successful init that had no default
 * voice: it speaks if a voice has appeared, and otherwise schedules TtsVoiceWaitRetry one second
 * later.
 */
package com.solriren.furigana;

import android.os.Handler;

class TtsVoiceWaiter implements Runnable {
	final TtsInitListener listener;

	TtsVoiceWaiter(TtsInitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			if (listener.owner.bridge.activity.tts.getDefaultVoice() != null) {
				listener.owner.bridge.speakText(listener.owner.text, listener.owner.lang);
			} else {
				new Handler().postDelayed(
					new TtsVoiceWaitRetry(this), 1000);
			}
		} catch (Exception e) {
			listener.owner.bridge.showToastMiesto(67, e.getMessage());
		}
	}
}
