/*
 * Replacement for ML Kit's LanguageIdentifier (ML Kit language identification is not served). The
 * work goes to the served optimaize language-detector, off the main thread; answers are ISO 639-1
 * codes, "und" when no language reaches the confidence threshold (0.5 for identifyLanguage, 0.01
 * for identifyPossibleLanguages, unless the options set one).
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Optimaize's profiles give these answers, not ML Kit's model, so the languages found and their
 * confidences can differ from ML Kit's for the same text.
 */
public class LanguageIdentifier {
	public static final String UNDETERMINED_LANGUAGE_TAG = "und";

	private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
	private static LanguageDetector sDetector;

	private final Float mConfidenceThreshold;

	LanguageIdentifier(Float confidenceThreshold){
		mConfidenceThreshold = confidenceThreshold;
	}

	public Task<String> identifyLanguage(String text){
		float threshold = mConfidenceThreshold != null ? mConfidenceThreshold : 0.5f;
		return Tasks.call(EXECUTOR, () -> {
			List<IdentifiedLanguage> languages = identify(text, threshold);
			return languages.isEmpty() ? UNDETERMINED_LANGUAGE_TAG : languages.get(0).getLanguageTag();
		});
	}

	public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text){
		float threshold = mConfidenceThreshold != null ? mConfidenceThreshold : 0.01f;
		return Tasks.call(EXECUTOR, () -> {
			List<IdentifiedLanguage> languages = identify(text, threshold);
			if(languages.isEmpty()){
				languages.add(new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1f));
			}
			return languages;
		});
	}

	private static List<IdentifiedLanguage> identify(String text, float threshold){
		List<IdentifiedLanguage> languages = new ArrayList<>();
		for(DetectedLanguage language : detector().getProbabilities(CommonTextObjectFactories.forDetectingShortCleanText().forText(text))){
			if(language.getProbability() >= threshold){
				// Only the locale's language part is kept, which drops script subtags such as the
				// Latn that ML Kit gives for romanized text.
				languages.add(new IdentifiedLanguage(language.getLocale().getLanguage(), (float) language.getProbability()));
			}
		}
		return languages;
	}

	private static synchronized LanguageDetector detector(){
		if(sDetector == null){
			try{
				sDetector = LanguageDetectorBuilder.create(NgramExtractors.standard())
						.withProfiles(new LanguageProfileReader().readAllBuiltIn())
						.build();
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
		return sDetector;
	}
}
