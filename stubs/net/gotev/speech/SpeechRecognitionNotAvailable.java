/* Replacement for net.gotev.speech's SpeechRecognitionNotAvailable (net.gotev speech, not served). */
package net.gotev.speech;

public class SpeechRecognitionNotAvailable extends Exception {
	public SpeechRecognitionNotAvailable(){
		super("SpeechRecognitionNotAvailable");
	}
}
