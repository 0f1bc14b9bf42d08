/* Replacement for ML Kit's IdentifiedLanguage (ML Kit language identification is not served). */
package com.google.mlkit.nl.languageid;

public class IdentifiedLanguage {
	private final String mLanguageTag;
	private final float mConfidence;

	IdentifiedLanguage(String languageTag, float confidence){
		mLanguageTag = languageTag;
		mConfidence = confidence;
	}

	public String getLanguageTag(){
		return mLanguageTag;
	}

	public float getConfidence(){
		return mConfidence;
	}
}
