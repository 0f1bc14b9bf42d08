/* Replacement for ML Kit's LanguageIdentification (ML Kit language identification is not served). */
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {
	private LanguageIdentification(){}

	public static LanguageIdentifier getClient(){
		return new LanguageIdentifier(null);
	}

	public static LanguageIdentifier getClient(LanguageIdentificationOptions options){
		return new LanguageIdentifier(options.mConfidenceThreshold);
	}
}
