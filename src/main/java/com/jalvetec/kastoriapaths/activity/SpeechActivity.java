/*
 * The gotev Speech singleton is initialised in onCreate and shut down in onDestroy, and every
 * other call goes through Speech.getInstance() in between. The mic button toggles listening; when
 * RECORD_AUDIO is missing it first requests it, and onRequestPermissionsResult starts listening
 * once the permission is granted. While listening, the progress view replaces the mic button and
 * the delegate callbacks write partial and final text into the text view; onSpeechResult brings
 * the button back.
 */
package com.jalvetec.kastoriapaths.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.databinding.ActivitySpeechBinding;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.Speech;
import net.gotev.speech.SpeechDelegate;
import net.gotev.speech.SpeechRecognitionNotAvailable;

import java.util.List;

/**
 * Speech to text and back: the mic button listens and writes what it hears, the speak button says
 * what is typed.
 */
public class SpeechActivity extends AppCompatActivity implements SpeechDelegate {
    /**
     * Request code that ties the permission answer back to the mic request.
     */
    private static final int SOUND_PERMISSIONS_REQUEST = 1;

    private ActivitySpeechBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySpeechBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Speech.init(this, getPackageName(), null);

        mBinding.button.setOnClickListener(v -> onMicClick());
        mBinding.speak.setOnClickListener(v -> {
            String text = mBinding.textToSpeech.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.input_something, Toast.LENGTH_LONG).show();
            } else {
                Speech.getInstance().say(text);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Speech.getInstance().shutdown();
        super.onDestroy();
    }

    private void onMicClick() {
        // A tap while already listening stops listening instead of starting again.
        if (Speech.getInstance().isListening()) {
            Speech.getInstance().stopListening();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startListening();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, SOUND_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SOUND_PERMISSIONS_REQUEST) {
            // An empty grantResults means the request was interrupted, and it is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startListening();
            } else {
                Toast.makeText(this, R.string.mic_permission_required, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startListening() {
        try {
            // Visibility switches only after startListening succeeds, so after an exception the
            // mic button stays usable.
            Speech.getInstance().startListening(mBinding.progress, this);
            mBinding.button.setVisibility(View.GONE);
            mBinding.progress.setVisibility(View.VISIBLE);
        } catch (SpeechRecognitionNotAvailable | GoogleVoiceTypingDisabledException e) {
            Toast.makeText(this, R.string.speech_not_available, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStartOfSpeech() {
    }

    @Override
    public void onSpeechRmsChanged(float value) {
    }

    @Override
    public void onSpeechPartialResults(List<String> results) {
        // Partial hypotheses are joined with single spaces, so ["hello", "world"] shows as "hello
        // world"; the final result then overwrites it.
        mBinding.text.setText(String.join(" ", results));
    }

    @Override
    public void onSpeechResult(String result) {
        mBinding.button.setVisibility(View.VISIBLE);
        mBinding.progress.setVisibility(View.GONE);
        mBinding.text.setText(result);
    }
}
