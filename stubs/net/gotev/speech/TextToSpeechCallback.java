/* Replacement for net.gotev.speech's TextToSpeechCallback (net.gotev speech, not served): how an utterance goes. */
package net.gotev.speech;

public interface TextToSpeechCallback {
	void onStart();

	void onCompleted();

	void onError();
}
