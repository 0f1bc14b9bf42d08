/* Replacement for net.gotev.speech's GoogleVoiceTypingDisabledException (net.gotev speech, not served). */
package net.gotev.speech;

public class GoogleVoiceTypingDisabledException extends Exception {
	public GoogleVoiceTypingDisabledException(){
		super("GoogleVoiceTypingDisabledException");
	}
}
