/* Replacement for net.gotev.speech's SupportedLanguagesListener (net.gotev speech, not served). */
package net.gotev.speech;

import java.util.List;

public interface SupportedLanguagesListener {
	void onSupportedLanguages(List<String> supportedLanguages);

	void onNotSupported(UnsupportedReason reason);
}
