package com.jalvetec.kastoriapaths.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the language the user chose and applies it to a context.
 */
public class LocaleHelper {
	private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

	/**
	 * Wraps the context in the saved language, or in defaultLanguage when none is saved yet.
	 */
	public static Context onAttach(Context context, String defaultLanguage){
		String language = PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, defaultLanguage);
		return setLocale(context, language);
	}

	/**
	 * Saves the language, makes it the default locale, applies it to the context's resources and
	 * returns the context in that language.
	 */
	public static Context setLocale(Context context, String language){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).commit();
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
		return context.createConfigurationContext(configuration);
	}
}
