/* Replacement for net.gotev.speech's SpeechDelegate (net.gotev speech, not served): what the recognizer hears. */
package net.gotev.speech;

import java.util.List;

public interface SpeechDelegate {
	void onStartOfSpeech();

	void onSpeechRmsChanged(float value);

	void onSpeechPartialResults(List<String> results);

	void onSpeechResult(String result);
}
