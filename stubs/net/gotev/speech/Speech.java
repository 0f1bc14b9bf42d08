/*
 * Replacement for net.gotev.speech's Speech (net.gotev speech, not served), written from the app's
 * calls: speech to text through Android's SpeechRecognizer and text to speech through Android's
 * TextToSpeech, both in one locale.
 */
package net.gotev.speech;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import net.gotev.speech.ui.SpeechProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike net.gotev's Speech, recognition here never stops itself after a stretch of silence. It
 * ends only when the recognizer sends results or an error, or when stopListening is called.
 */
public class Speech {
	private static final String LOG_TAG = Speech.class.getSimpleName();
	private static Speech sInstance;

	private final Context mContext;
	private final String mCallingPackage;
	private final TextToSpeech mTextToSpeech;
	private final Handler mMainThread = new Handler(Looper.getMainLooper());
	private final Map<String, TextToSpeechCallback> mCallbacks = new ConcurrentHashMap<>();
	private SpeechRecognizer mSpeechRecognizer;
	private SpeechDelegate mDelegate;
	private SpeechProgressView mProgressView;
	private boolean mListening;
	private Locale mLocale = Locale.getDefault();

	private Speech(Context context, String callingPackage, TextToSpeech.OnInitListener onInitListener){
		mContext = context;
		mCallingPackage = callingPackage;
		mTextToSpeech = new TextToSpeech(context, onInitListener);
		mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener(){
			@Override
			public void onStart(String utteranceId){
				TextToSpeechCallback callback = mCallbacks.get(utteranceId);
				if(callback != null) mMainThread.post(callback::onStart);
			}

			@Override
			public void onDone(String utteranceId){
				TextToSpeechCallback callback = mCallbacks.remove(utteranceId);
				if(callback != null) mMainThread.post(callback::onCompleted);
			}

			@Override
			public void onError(String utteranceId){
				TextToSpeechCallback callback = mCallbacks.remove(utteranceId);
				if(callback != null) mMainThread.post(callback::onError);
			}
		});
	}

	public static synchronized Speech init(Context context, String callingPackage, TextToSpeech.OnInitListener onInitListener){
		if(sInstance != null){
			sInstance.shutdown();
		}
		sInstance = new Speech(context, callingPackage, onInitListener);
		return sInstance;
	}

	/** The instance init made, or null before init and after shutdown. */
	public static synchronized Speech getInstance(){
		// net.gotev's Speech throws IllegalStateException here when it has not been initialized;
		// this stub returns null instead, so callers have to check for it.
		return sInstance;
	}

	public void startListening(SpeechProgressView progressView, SpeechDelegate delegate) throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException{
		if(!SpeechRecognizer.isRecognitionAvailable(mContext)){
			throw new SpeechRecognitionNotAvailable();
		}
		mProgressView = progressView;
		mDelegate = delegate;
		if(mSpeechRecognizer == null){
			mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
			mSpeechRecognizer.setRecognitionListener(new Listener());
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLocale.toLanguageTag())
				.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
				.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mCallingPackage);
		mSpeechRecognizer.startListening(intent);
		mListening = true;
		Logger.info(LOG_TAG, "listening in " + mLocale);
	}

	public boolean isListening(){
		return mListening;
	}

	public void stopListening(){
		if(mSpeechRecognizer != null){
			mSpeechRecognizer.stopListening();
		}
		endListening();
	}

	public void say(String message){
		say(message, null);
	}

	public void say(String message, TextToSpeechCallback callback){
		String utteranceId = UUID.randomUUID().toString();
		if(callback != null){
			mCallbacks.put(utteranceId, callback);
		}
		mTextToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
	}

	public boolean isSpeaking(){
		return mTextToSpeech.isSpeaking();
	}

	public void stopTextToSpeech(){
		mTextToSpeech.stop();
	}

	/** The locale of both the recognition and the speech. */
	public void setLocale(Locale locale){
		mLocale = locale;
		mTextToSpeech.setLanguage(locale);
	}

	public Locale getSpeechToTextLanguage(){
		return mLocale;
	}

	public void setVoice(Voice voice){
		mTextToSpeech.setVoice(voice);
	}

	public Voice getTextToSpeechVoice(){
		return mTextToSpeech.getVoice();
	}

	public List<Voice> getSupportedTextToSpeechVoices(){
		return mTextToSpeech.getVoices() != null ? new ArrayList<>(mTextToSpeech.getVoices()) : new ArrayList<>();
	}

	/** Asks the recognition service, by its ordered broadcast, which languages it recognizes. */
	public void getSupportedSpeechToTextLanguages(SupportedLanguagesListener listener){
		if(!SpeechRecognizer.isRecognitionAvailable(mContext)){
			listener.onNotSupported(UnsupportedReason.GOOGLE_APP_NOT_FOUND);
			return;
		}
		mContext.sendOrderedBroadcast(RecognizerIntent.getVoiceDetailsIntent(mContext), null, new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent){
				Bundle extras = getResultExtras(true);
				List<String> languages = extras.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
				if(getResultCode() != Activity.RESULT_OK || languages == null || languages.isEmpty()){
					listener.onNotSupported(UnsupportedReason.EMPTY_SUPPORTED_LANGUAGES);
				}else{
					listener.onSupportedLanguages(languages);
				}
			}
		}, null, Activity.RESULT_OK, null, null);
	}

	public synchronized void shutdown(){
		if(mSpeechRecognizer != null){
			mSpeechRecognizer.destroy();
			mSpeechRecognizer = null;
		}
		mTextToSpeech.shutdown();
		if(sInstance == this){
			sInstance = null;
		}
	}

	private void endListening(){
		mListening = false;
		if(mProgressView != null){
			mProgressView.onResultOrOnError();
		}
	}

	private class Listener implements RecognitionListener {
		@Override
		public void onReadyForSpeech(Bundle params){
		}

		@Override
		public void onBeginningOfSpeech(){
			if(mProgressView != null) mProgressView.onBeginningOfSpeech();
			if(mDelegate != null) mDelegate.onStartOfSpeech();
		}

		@Override
		public void onRmsChanged(float rmsdB){
			if(mProgressView != null) mProgressView.onRmsChanged(rmsdB);
			if(mDelegate != null) mDelegate.onSpeechRmsChanged(rmsdB);
		}

		@Override
		public void onBufferReceived(byte[] buffer){
		}

		@Override
		public void onEndOfSpeech(){
			if(mProgressView != null) mProgressView.onEndOfSpeech();
		}

		@Override
		public void onError(int error){
			Logger.error(LOG_TAG, "recognition error " + error);
			endListening();
			if(mDelegate != null) mDelegate.onSpeechResult("");
		}

		@Override
		public void onResults(Bundle results){
			List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			endListening();
			if(mDelegate != null) mDelegate.onSpeechResult(texts != null && !texts.isEmpty() ? texts.get(0) : "");
		}

		@Override
		public void onPartialResults(Bundle partialResults){
			List<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			if(mDelegate != null && texts != null && !texts.isEmpty()) mDelegate.onSpeechPartialResults(texts);
		}

		@Override
		public void onEvent(int eventType, Bundle params){
		}
	}
}
