/*
 * Last step of the voice-wait chain, about two seconds after init: it speaks if a default voice is
 * now present, and otherwise tells the user to try again and schedules nothing further.
 */
package com.solriren.furigana;

class TtsVoiceWaitRetry implements Runnable {
	final TtsVoiceWaiter waiter;

	TtsVoiceWaitRetry(TtsVoiceWaiter waiter) {
		this.waiter = waiter;
	}

	@Override
	public void run() {
		try {
			if (waiter.listener.owner.bridge.activity.tts.getDefaultVoice() != null) {
				waiter.listener.owner.bridge.speakText(waiter.listener.owner.text, waiter.listener.owner.lang);
			} else {
				waiter.listener.owner.bridge.showToastMiesto(
					65, "Voice not ready, try again later...");
			}
		} catch (Exception e) {
			waiter.listener.owner.bridge.showToastMiesto(
				66, e.getMessage());
		}
	}
}
