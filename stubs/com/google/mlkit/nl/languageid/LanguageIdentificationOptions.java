/* Replacement for ML Kit's LanguageIdentificationOptions (ML Kit language identification is not served). */
package com.google.mlkit.nl.languageid;

public class LanguageIdentificationOptions {
	final Float mConfidenceThreshold;

	private LanguageIdentificationOptions(Float confidenceThreshold){
		mConfidenceThreshold = confidenceThreshold;
	}

	public static class Builder {
		private Float mConfidenceThreshold;

		public Builder setConfidenceThreshold(float confidenceThreshold){
			mConfidenceThreshold = confidenceThreshold;
			return this;
		}

		public LanguageIdentificationOptions build(){
			return new LanguageIdentificationOptions(mConfidenceThreshold);
		}
	}
}
