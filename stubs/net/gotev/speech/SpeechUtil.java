/* Replacement for net.gotev.speech's SpeechUtil (net.gotev speech, not served). */
package net.gotev.speech;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SpeechUtil {
	private static final String GOOGLE_APP_PACKAGE = "com.google.android.googlequicksearchbox";

	private SpeechUtil(){}

	/** Opens the store page of the Google app, which brings speech recognition. */
	public static void redirectUserToGoogleAppOnPlayStore(Context context){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_APP_PACKAGE));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try{
			context.startActivity(intent);
		}catch(ActivityNotFoundException e){
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + GOOGLE_APP_PACKAGE)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
