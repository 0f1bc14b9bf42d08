/*
 * Runs an augmented-reality camera screen where a spoken request goes to a remote text or image
 * model and the answer floats before the camera as a panel, with text answers also read aloud.
 * onCreate waits on a headless support-check fragment and, only if AR is supported, builds the
 * layout, speech engine, AR fragment, two view renderables and bottom buttons. Worker threads
 * answer speech results and then set shared flags (isText, isHanged, speakText) and the
 * renderables' views. A task that raises anchorsNeedRefresh every 2000 ms lets onUpdate rebuild or
 * re-orient the panel, and taps pin the panel and animate it to the tapped anchor.
 */
package com.jalvetec.kastoriapaths.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.ar.core.Anchor;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Camera;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.SceneView;
import com.google.ar.sceneform.Sceneform;
import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.math.Vector3Evaluator;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.BaseArFragment;
import com.google.ar.sceneform.ux.BaseTransformableNode;
import com.google.ar.sceneform.ux.SelectionVisualizer;
import com.google.ar.sceneform.ux.TransformableNode;
import com.google.ar.sceneform.ux.TransformationSystem;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.arcore.ARSupportFragment;
import com.jalvetec.kastoriapaths.arcore.PointerDrawable;
import com.jalvetec.kastoriapaths.arcore.VideoRecorder;
import com.intellijava.core.controller.RemoteImageModel;
import com.intellijava.core.controller.RemoteLanguageModel;
import com.intellijava.core.model.AudioResponse;
import com.intellijava.core.model.input.ImageModelInput;
import com.intellijava.core.model.input.LanguageModelInput;
import com.intellijava.core.model.input.Text2SpeechInput;
import com.intellijava.core.utils.AudioHelper;
import com.intellijava.core.wrappers.GoogleAIWrapper;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.Logger;
import net.gotev.speech.Speech;
import net.gotev.speech.SpeechDelegate;
import net.gotev.speech.SpeechRecognitionNotAvailable;
import net.gotev.speech.SpeechUtil;
import net.gotev.speech.SupportedLanguagesListener;
import net.gotev.speech.TextToSpeechCallback;
import net.gotev.speech.UnsupportedReason;
import net.gotev.speech.ui.SpeechProgressView;

import org.alfonz.utility.NetworkUtility;

/**
 * talkGPTActivity
 *
 * Speech input + ChatGPT questions / image generation / language and speech models and tools.
 */
public class talkGPTActivity extends AppCompatActivity
        implements FragmentOnAttachListener,
        BaseArFragment.OnTapArPlaneListener,
        BaseArFragment.OnSessionConfigurationListener,
        ArFragment.OnViewCreatedListener,
        Scene.OnUpdateListener,
        SpeechDelegate {

    private static final String TAG = talkGPTActivity.class.getSimpleName();
    /**
     * Same value as TAG; this one is passed to the speech library's Logger, while TAG goes to
     * android.util.Log.
     */
    private static final String LOG_TAG = talkGPTActivity.class.getSimpleName();

    /**
     * Assigned only in onAttachFragment once the fragment in the arFragment container attaches.
     * Most scene methods below dereference it without a check, so they may only run after that
     * attach.
     */
    private @Nullable ArFragment arFragment;

    /**
     * Built asynchronously by loadInfoViewRenderable and loadImageViewRenderable, so both stay
     * null until their builds finish. Each is a single shared instance: updateInfoNode and
     * updateImageNode change the view inside it, so every node that shows it changes at once.
     */
    ViewRenderable viewInfoRenderable, viewImageRenderable;

    /**
     * Target anchor for startWalking. Each successful tap hit replaces it with a new anchor node
     * attached to the scene.
     */
    private @Nullable AnchorNode endNode;

    /**
     * Installed on the transformation system in onUpdate so that selecting a node with select()
     * draws no selection marker around the floating panel.
     */
    public static class CustomVisualizer implements SelectionVisualizer {
        @Override
        public void applySelectionVisual(@NonNull BaseTransformableNode node) {
           // do nothing
        }

        @Override
        public void removeSelectionVisual(@NonNull BaseTransformableNode node) {
            // do nothing
        }
    }

    /**
     * Started in onStart, paused in onStop, and stopped and reset in onDestroy, so any player in
     * the list follows the activity's visible lifetime.
     */
    private final List<MediaPlayer> mediaPlayers = new ArrayList<>();
    /**
     * Created in onAttachFragment; handleOnTouch feeds it only touches that hit no scene node, and
     * its single-tap callback drives onSingleTap.
     */
    private GestureDetector trackableGestureDetector;

    /**
     * Maps a two-letter language code from language identification to the full tag used as the key
     * of voicesMap, for example "fr" to "fr-FR". Both maps stay empty until the TTS engine reports
     * SUCCESS.
     */
    private HashMap<String, String> localeTagMap = new HashMap<>();
    List<String> mSupportedLanguages = new ArrayList<>();
    private HashMap<String, Voice> voicesMap = new HashMap<>();
    List<Voice> mSupportedVoices = new ArrayList<>();

    /**
     * Starts at the dragon-model menu id.
     */
    private int menuCode = R.id.menuDragonModel;

    private PointerDrawable pointer = new PointerDrawable();
    /**
     * One-shot flag: the first onUpdate call clears it and turns off instruction 0 of the AR
     * fragment.
     */
    private boolean init = true;
    private boolean isTracking;
    private boolean isHitting;
    private boolean isText;
    /**
     * When false, each refresh in onUpdate removes the old anchors and places a fresh panel at the
     * screen centre; when true, the panel stays where it is and only its rotation, scale and scale
     * limits are reset. Taps set it, and every new answer or finished image download clears it.
     */
    private boolean isHanged = false;

    /**
     * Session transcript: each question is appended as "Q: ..." before the request and each text
     * answer as "chatGPT: ...", each followed by a blank line. It is what the share and save
     * actions send or write.
     */
    private final StringBuilder mMessagesChatGPT = new StringBuilder();

    private final List<Anchor> anchors = new ArrayList<>();
    private final List<AnchorNode> anchorNodes = new ArrayList<>();
    /**
     * Period of anchorRefreshTask. With 2000, onUpdate does its placement work at most once every
     * two seconds even though it is called each frame.
     */
    private int anchorRefreshInterval = 2000; // check for new anchors interval in milliseconds
    private boolean anchorsNeedRefresh = true;
    // handler for calculation thread
    private Handler mHandler = new Handler();
    Vector3 worldScale, initDirection;
    private String mResValue;

    // start calculation task
    Runnable anchorRefreshTask = new Runnable() {
        @Override
        public void run() {
            anchorsNeedRefresh = true;
            // re-run every anchorRefreshInterval milliseconds
            mHandler.postDelayed(anchorRefreshTask, anchorRefreshInterval);
        }
    };

    /**
     * Reloaded from preferences by initChatGPT before each speech result is handled; when it is
     * empty onSpeechResult shows a toast and sends no request.
     */
    private String accessToken = "";


    /**
     * The three request codes let onRequestPermissionsResult resume the action that asked for the
     * permission: audio recording, video toggling or photo capture.
     */
    private final int SOUND_PERMISSIONS_REQUEST = 1;
    private final int VIDEO_PERMISSIONS_REQUEST = 2;
    private final int PHOTO_PERMISSIONS_REQUEST = 3;

    private LinearLayout linearLayout, waitLayout;
    private VideoRecorder videoRecorder;
    private ImageView recSound,  takeVideo,  takePhoto,  shareChatGPT, stopSound;
    private TextView textResult;

    private SpeechProgressView progress, waitProgress;

    private boolean speakText = false;

    /**
     * Id returned by the latest enqueue in beginDownload. The download receiver reacts only when a
     * completion broadcast carries this id, so a newer request makes completions of older ones
     * ignored.
     */
    private long downloadID;
    private ObjectAnimator objectAnimation;
    TransformableNode infoTransformableNode, imageTransformableNode, sceneTransformableNode;
    /**
     * Destination of the latest download, read by the completion receiver to load the image into
     * the image renderable.
     */
    File dallefile;
    /**
     * Reused by showToast so a new message replaces the text of the current toast instead of
     * queueing another one.
     */
    private Toast toast;

    /**
     * Called by the speech engine once its TextToSpeech instance finishes starting. Only on
     * SUCCESS are the locale and voice tables filled; on ERROR or an unknown status they stay
     * empty, so spoken answers fall back to the US locale.
     */
    private TextToSpeech.OnInitListener mTtsInitListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(final int status) {
            switch (status) {
                case TextToSpeech.SUCCESS:
                    initLocalesTag();
                    getTextToSpeechVoices();
                    Logger.info(LOG_TAG, "TextToSpeech engine successfully started");
                    break;
                case TextToSpeech.ERROR:
                    Logger.error(LOG_TAG, "Error while initializing TextToSpeech engine!");
                    break;
                default:
                    Logger.error(LOG_TAG, "Unknown TextToSpeech status: " + status);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The rest of setup waits for the asynchronous AR support check, so until it completes
        // with true no content view, views or fields such as recSound and textResult exist.
        super.onCreate(savedInstanceState);

        // Check for AR Mode if supported
        ARSupportFragment fragment = new ARSupportFragment();
        // The checker is added without a container under a fixed tag so removeSupportFragment can
        // find and remove it whichever way the check ends.
        getSupportFragmentManager().
                beginTransaction().
                add(fragment, "ARSupportFragment").
                commitAllowingStateLoss();
        fragment.getArSupported().thenAccept((check) -> {
            if (check) {
                // The checker is removed before the real layout is set, so only the AR fragment
                // added below remains in the fragment manager.
                removeSupportFragment();
                setContentView(R.layout.activity_talkgpt);

                // Register a receiver for download completion
                registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                // The TTS voice and locale tables are filled only from mTtsInitListener after the
                // engine reports SUCCESS. Until then, language matching in
                // identifyLanguageWithStringInput finds no entries.
                Speech.init(this, getPackageName(), mTtsInitListener);

                linearLayout = this.findViewById(R.id.linearLayout_3d);
                waitLayout = this.findViewById(R.id.linearLayout_wait);
                videoRecorder = new VideoRecorder();
                // The current orientation is passed with the 720p profile so the recorder can size
                // the video for portrait or landscape.
                int orientation = getResources().getConfiguration().orientation;
                videoRecorder.setVideoQuality(CamcorderProfile.QUALITY_720P, orientation);

                textResult = this.findViewById(R.id.text_result_chatgpt);
                progress = this.findViewById(R.id.progress_view);
                waitProgress = this.findViewById(R.id.progress_wait);
                // Two palettes with the same colours in a different order, so the listening
                // indicator and the waiting indicator are told apart.
                int[] colors = {
                        ContextCompat.getColor(this, android.R.color.black),
                        ContextCompat.getColor(this, android.R.color.darker_gray),
                        ContextCompat.getColor(this, android.R.color.black),
                        ContextCompat.getColor(this, android.R.color.holo_orange_dark),
                        ContextCompat.getColor(this, android.R.color.holo_red_dark)
                };
                int[] colorsW = {
                        ContextCompat.getColor(this, android.R.color.holo_red_dark),
                        ContextCompat.getColor(this, android.R.color.black),
                        ContextCompat.getColor(this, android.R.color.holo_orange_dark),
                        ContextCompat.getColor(this, android.R.color.darker_gray),
                        ContextCompat.getColor(this, android.R.color.black)
                };

                progress.setColors(colors);
                waitProgress.setColors(colorsW);

                // Toolbar
                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                // Pushes the toolbar below the status bar by setting its top margin to the
                // system-bar inset; returning CONSUMED stops the insets from being applied again
                // further down.
                ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, windowInsets) -> {
                    ((ViewGroup.MarginLayoutParams)toolbar.getLayoutParams()).topMargin =
                            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                    return WindowInsetsCompat.CONSUMED;
                });

                // Listen for the AR fragment being attached
                getSupportFragmentManager().addFragmentOnAttachListener(this);

                // After a recreation the FragmentManager restores the ArFragment itself, but it
                // attached before the listener above existed, so a new one replaces it rather than
                // a second copy being stacked on top.
                if (savedInstanceState == null) {
                    if (Sceneform.isSupported(talkGPTActivity.this)) {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.arFragment, ArFragment.class, null)
                                .commit();
                    }
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.arFragment, ArFragment.class, null)
                            .commit();
                }

                // The renderables, refresh task and buttons are set up only where Sceneform runs;
                // without it the panels never load and onUpdate is never registered.
                if (Sceneform.isSupported(talkGPTActivity.this)) {
                    loadInfoViewRenderable();
                    loadImageViewRenderable();

                    startCalculationTask();

                    // init the gallery parts...
                    initializeGallery();
                }
            } else {
                removeSupportFragment();
                // The dialog's only button calls onBackPressed, so the activity ends instead of
                // running without AR.
                alertView("Your device DONT support Augmented Reality (ArCore)");
            }
        }).exceptionally((throwable) -> {
            Log.e(TAG, "Exception checking for ARSupport", throwable);
            removeSupportFragment();
            return null;
        });
    }

    /**
     * setDefaultValues with false writes the preference defaults only on the first call ever.
     * Reading the token on every request means a key changed in SettingsActivity applies to the
     * next spoken question without a restart.
     */
    private void initChatGPT() {
        // Settings
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        accessToken = sharedPrefs.getString("chatgpt_accesstoken", "");
    }

    /**
     * Uses commitAllowingStateLoss because the support check can finish after the activity state
     * has been saved, where a plain commit would throw.
     */
    private void removeSupportFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ARSupportFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }


    /**
     * Receives every fragment attach, including the support checker, so it filters on the
     * arFragment container id before wiring the session, view-created and plane-tap listeners.
     */
    @Override
    public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        if (fragment.getId() == R.id.arFragment) {
            arFragment = (ArFragment)fragment;
            arFragment.setOnSessionConfigurationListener(this);
            arFragment.setOnViewCreatedListener(this);
            arFragment.setOnTapArPlaneListener(this);

            trackableGestureDetector =
                    new GestureDetector(
                            talkGPTActivity.this,
                            new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onDown(MotionEvent event) {
                                    return true;
                                }
                                @Override
                                public boolean onSingleTapUp(MotionEvent event) {
                                    // Taps are ignored until onUpdate has created the panel node,
                                    // because startWalking needs a node to move.
                                    if (sceneTransformableNode != null) {
                                        onSingleTap(event);
                                    }
                                    return true;
                                }
                            });
        }
    }

    /**
     * Plane taps are handled by the gesture detector in handleOnTouch, through onSingleTap.
     */
    @Override
    public void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent) {
    }

    /**
     * Registered as a peek-touch listener, so it sees every touch first. The AR fragment gets the
     * event before anything else so its drag, pinch and twist gestures keep working; touches that
     * land on a node stop there, and only touches on empty space reach the tap detector.
     */
    private void handleOnTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        arFragment.onPeekTouch(hitTestResult, motionEvent);

        if (hitTestResult.getNode() != null) {
            return;
        }

        trackableGestureDetector.onTouchEvent(motionEvent);
    }


    /**
     * Walks the ARCore hit results for the tap. A plane hit inside the plane's polygon anchors at
     * the plane's centre pose, not at the touched point, and returns at once. Point and
     * augmented-image hits anchor as well but keep looping, so a later hit in the list can replace
     * endNode and restart the animation. Each branch sets isHanged so the refresh in onUpdate
     * stops moving the panel back to the screen centre.
     */
    private void onSingleTap(@Nullable MotionEvent tap) {
        Frame frame = arFragment.getArSceneView().getArFrame();
        if (frame != null) {
            if (tap != null && frame.getCamera().getTrackingState() == TrackingState.TRACKING) {
                for (HitResult hit : frame.hitTest(tap)) {
                    Trackable trackable = hit.getTrackable();
                    if (trackable instanceof Plane
                            && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {

                        isHanged = true;

                        endNode = new AnchorNode(((Plane) trackable).createAnchor(((Plane) trackable).getCenterPose()));
                        endNode.setParent(arFragment.getArSceneView().getScene());

                        Toast toast = Toast.makeText(this, "Gesture Plane!", Toast.LENGTH_LONG);
                        toast.show();

                        startWalking();

                        return;
                    }
                    if (trackable instanceof Point) {

                        isHanged = true;

                        endNode = new AnchorNode(((Point) trackable).createAnchor(hit.getHitPose()));
                        endNode.setParent(arFragment.getArSceneView().getScene());

                        Toast toast = Toast.makeText(this, "Gesture Point!", Toast.LENGTH_LONG);
                        toast.show();

                        startWalking();

                    }
                    if (trackable instanceof AugmentedImage) {

                        isHanged = true;

                        endNode = new AnchorNode(((AugmentedImage) trackable).createAnchor(((AugmentedImage) trackable).getCenterPose()));
                        endNode.setParent(arFragment.getArSceneView().getScene());

                        Toast toast = Toast.makeText(this, "Gesture Augmented Image!", Toast.LENGTH_LONG);
                        toast.show();

                        startWalking();
                    }
                }
            }
        }
    }

    /**
     * Moves the panel from its current world position to the tapped anchor in 500 ms at constant
     * speed. The animator sets the "worldPosition" property through the node's setter, and
     * Vector3Evaluator interpolates each axis; setAutoCancel ends any running animator on the same
     * node and property, so a quick second tap restarts from the current position.
     */
    private void startWalking() {
        if (sceneTransformableNode != null && endNode != null) {
            objectAnimation = new ObjectAnimator();
            objectAnimation.setAutoCancel(true);
            objectAnimation.setTarget(sceneTransformableNode);
            // from the current position to the end node
            objectAnimation.setObjectValues(sceneTransformableNode.getWorldPosition(), endNode.getWorldPosition());

            // animate the world position
            objectAnimation.setPropertyName("worldPosition");

            objectAnimation.setEvaluator(new Vector3Evaluator());
            objectAnimation.setInterpolator(new LinearInterpolator());
            objectAnimation.setDuration(500);

            // Start the animation
            objectAnimation.start();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_activity_chatgpt, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings opens SettingsActivity, the API-key item opens the key page in a browser, and
        // any other item goes to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(settingsIntent);

            return true;
        }

        if (id == R.id.action_chatgpt_api_key) {

            startWebActivity("https://platform.openai.com/account/api-keys");

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * When no app can open the link, the ActivityNotFoundException is caught and only printed, so
     * nothing visible happens.
     */
    private void startWebActivity(String apiurl) {
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apiurl));
            this.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (MediaPlayer mediaPlayer : mediaPlayers) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        for (MediaPlayer mediaPlayer : mediaPlayers) {
            mediaPlayer.pause();
        }
        super.onStop();
    }

    /**
     * Tear-down order: scene anchor nodes are removed and their ARCore anchors detached, players
     * are stopped, then the refresh task, speech engine and receiver are released inside one try.
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * as on the unsupported-AR path; the catch keeps that from skipping super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        for (AnchorNode node : anchorNodes) {
            if (node != null) {
                // anchorNode placed to the scene we will remove them too
                arFragment.getArSceneView().getScene().removeChild(node);
                node.getAnchor().detach();
                node.setParent(null);
            }
        }


        for (MediaPlayer mediaPlayer : mediaPlayers) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }

        }

        try {
            // Removes the pending post of anchorRefreshTask so the main looper stops calling back
            // into a destroyed activity.
            stopCalculationTask();

            if(Speech.getInstance() != null) {
                Speech.getInstance().shutdown();
            }

            // unregisters download complete
            this.unregisterReceiver(onDownloadComplete);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Custom Session Config
     * @param session
     * @param config
     */
    @Override
    public void onSessionConfiguration(Session session, Config config) {
        if (session.isDepthModeSupported(Config.DepthMode.AUTOMATIC)) {
            config.setDepthMode(Config.DepthMode.AUTOMATIC);
        }

        config.setFocusMode(Config.FocusMode.AUTO);
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        config.setPlaneFindingMode(Config.PlaneFindingMode.VERTICAL);

    }

    @Override
    public void onViewCreated(ArSceneView arSceneView) {
        this.arFragment.setOnViewCreatedListener(null);
        // Fine adjust the maximum frame rate
        arSceneView.setFrameRateFactor(SceneView.FrameRate.FULL);

        this.arFragment.getArSceneView().getScene().addOnUpdateListener(this);
        this.arFragment.getArSceneView().getScene().addOnPeekTouchListener(this::handleOnTouch);
        videoRecorder.setSceneView(this.arFragment.getArSceneView());

    }

    @Override
    public void onUpdate(FrameTime frameTime) {


        try {
            if (init) {
                init = false;
                arFragment.getInstructionsController().setEnabled(0, false);
            }

            // Get current ArFrame and return if not tracking
            Frame frame = arFragment.getArSceneView().getArFrame();

            if (frame == null) {
                return;
            }

            if (frame.getCamera().getTrackingState() != TrackingState.TRACKING) {
                return;
            }

            if (!anchorsNeedRefresh) {
                return;
            }

            anchorsNeedRefresh = false;

            if (!isHanged) {

                // The previous panel is removed before a new one is built, so at most one unpinned
                // panel is in the scene.
                clearAnchorNodes();

                // Ray through the centre of the scene view, for example (540, 1170) on a 1080 x
                // 2340 view.
                Ray ray = arFragment.getArSceneView().getScene().getCamera().screenPointToRay(
                        arFragment.getArSceneView().getWidth() / 2f,
                        arFragment.getArSceneView().getHeight() / 2f
                );

                Vector3 position = ray.getPoint(2.0f);

                Quaternion rotation = arFragment.getArSceneView().getScene().getCamera().getLocalRotation();
                Vector3 scale = new Vector3(0.3f, 0.3f, 0.3f);

                // Ray origin plus its unit direction, so the anchor sits one metre in front of the
                // camera along the centre ray.
                Vector3 anchorPoint = Vector3.add(ray.getOrigin(), ray.getDirection());
                // Create an ARCore Anchor at the request location
                Pose anchorPose = Pose.makeTranslation(anchorPoint.x, anchorPoint.y, anchorPoint.z);

                Anchor anchor = arFragment.getArSceneView().getSession().createAnchor(anchorPose);

                AnchorNode anchorNode = new AnchorNode(anchor);
                anchorNode.setParent(arFragment.getArSceneView().getScene());

                TransformationSystem transformationSystem = arFragment.getTransformationSystem();
                // Replaces the default visualizer each refresh so the selected panel shows no
                // marker.
                transformationSystem.setSelectionVisualizer(new CustomVisualizer());

                anchorNodes.add(anchorNode);

                sceneTransformableNode = new TransformableNode(transformationSystem);

                // isText decides which shared renderable the new node shows: the text panel after
                // a text answer, the image panel after an image download.
                if(isText) {
                    sceneTransformableNode.setRenderable(viewInfoRenderable);

                    // speakText is a one-shot flag: the answer is spoken when its panel is first
                    // placed, not at every refresh.
                    if(speakText) {
                        speakText = false;
                      identifyLanguageWithStringInput(mResValue);
                    }
                }
                else {
                    sceneTransformableNode.setRenderable(viewImageRenderable);
                }

                sceneTransformableNode.setParent(anchorNode);
                sceneTransformableNode.setLocalPosition(position);
                // Copying the camera's rotation turns the panel to face the same way as the
                // camera.
                sceneTransformableNode.setLocalRotation(rotation);
                sceneTransformableNode.setLocalScale(scale);

                sceneTransformableNode.select();
            }
            else {
                // Pinned branch: the node keeps its position, and only its rotation, a 0.1 scale
                // and scale limits of 0.10 to 2.0 are reapplied at each refresh.
                if(sceneTransformableNode != null) {

                    Ray ray = arFragment.getArSceneView().getScene().getCamera().screenPointToRay(
                            arFragment.getArSceneView().getWidth() / 2f,
                            arFragment.getArSceneView().getHeight() / 2f
                    );

                    Vector3 position = ray.getPoint(2.0f);

                    Quaternion rotation = arFragment.getArSceneView().getScene().getCamera().getLocalRotation();

                    sceneTransformableNode.getScaleController().setMinScale(0.10f);
                    sceneTransformableNode.getScaleController().setMaxScale(2.0f);

                    Vector3 scale = new Vector3(0.1f, 0.1f, 0.1f);

                    sceneTransformableNode.setLocalRotation(rotation);
                    sceneTransformableNode.setLocalScale(scale);

                    sceneTransformableNode.select();
                }

            }

        } catch (Exception e) {
            // Any exception during placement shows a short toast and is printed; the next attempt
            // waits for the next refresh.
            Toast toast = Toast.makeText(this, "Frame update fail: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT);
            toast.show();

            e.printStackTrace();
        }
    }

    /**
     * Called when there is a trackingUpdate
     * @return True in case isTracking has been toggle
     */
    private boolean updateTracking() {
        // Compares the camera tracking state of the current frame with the value stored at the
        // previous call and stores the new one.
        Frame frame = arFragment.getArSceneView().getArFrame();
        boolean wasTracking = isTracking;
        isTracking = frame.getCamera().getTrackingState() == TrackingState.TRACKING;
        return isTracking != wasTracking;
    }

    /**
     * Called when there is a hitTest
     * @return True in case isHitting has been toggled
     */
    private boolean updateHitTest() {
        // Hit-tests the centre of the content view and counts only plane hits whose pose lies
        // inside the plane's polygon; with no frame isHitting becomes false.
        Frame frame = arFragment.getArSceneView().getArFrame();
        android.graphics.Point pt = getScreenCenter();
        List<HitResult> hits;
        boolean wasHitting = isHitting;
        isHitting = false;
        if (frame != null) {
            hits = frame.hitTest(pt.x, pt.y);
            for (HitResult hit : hits) {
                Trackable trackable = hit.getTrackable();
                if (trackable instanceof Plane && 
                        ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                    isHitting = true;
                    break;
                }
            }
        }
        return wasHitting != isHitting;
    }

    private android.graphics.Point getScreenCenter() {
        View vw = findViewById(android.R.id.content);
        return new android.graphics.Point(vw.getWidth()/2, vw.getHeight()/2);
    }


    /**
     * Timestamp to the second, so two photos taken within the same second get the same name and
     * the later one overwrites the earlier.
     */
    private String generateFilename() {
        String date =
                new SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(new Date());
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "screenShot/" + date + "_screenshot" + ".jpg";
    }

    /**
     * Creates the parent directories if needed, compresses the bitmap to JPEG at quality 100 into
     * memory, then writes those bytes to the file. Any IOException is rethrown with a fixed
     * message and the original as cause.
     */
    private void saveBitmapToDisk(Bitmap bitmap, String filename) throws IOException {

        File out = new File(filename);
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream outputStream = new FileOutputStream(filename);
             ByteArrayOutputStream outputData = new ByteArrayOutputStream()) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputData);
            outputData.writeTo(outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException ex) {
            throw new IOException("Failed to save bitmap to disk", ex);
        }
    }

    /**
     * Plays a short tone, hides the plane overlay so it is not in the picture, and disables the
     * photo button so repeat taps cannot start another capture. After 500 ms a Timer thread
     * releases the tone generator and calls takePhoto.
     */
    private void disablePlaneRendererTakePhoto() {
        // play Tone
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        // Disable plane renderer
        arFragment.getArSceneView().getPlaneRenderer().setVisible(false);
        takePhoto.setEnabled(false);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not on the UI thread. The tone has ended by now.
                toneGenerator.release();
                takePhoto();
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 500);
    }

    /**
     * Copies the scene view's current pixels into a bitmap the size of the view. The copy callback
     * runs on a fresh HandlerThread; it saves or reports failure, restores the plane overlay and
     * button on the UI thread, and then quits the thread with quitSafely.
     */
    private void takePhoto() {
        final String filename = generateFilename();
        ArSceneView view = arFragment.getArSceneView();

        // Create a bitmap the size of the scene view.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);

        // Create a handler thread to offload the processing of the image.
        final HandlerThread handlerThread = new HandlerThread("PixelCopier");
        handlerThread.start();
        // Make the request to copy.
        PixelCopy.request(view, bitmap, (copyResult) -> {
            if (copyResult == PixelCopy.SUCCESS) {
                try {
                    saveBitmapToDisk(bitmap, filename);
                    Toast toast = Toast.makeText(this, getString(R.string.take_chatgpt_photo_success),
                            Toast.LENGTH_LONG);
                    toast.show();
                } catch (IOException e) {
                    Toast toast = Toast.makeText(this, e.toString(),
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(this,
                       getString(R.string.take_chatgpt_photo_fail),
                        Toast.LENGTH_LONG);
                toast.show();
            }
            this.runOnUiThread(() -> {
                arFragment.getArSceneView().getPlaneRenderer().setVisible(true);
                takePhoto.setEnabled(true);
            });
            handlerThread.quitSafely();
        }, new Handler(handlerThread.getLooper()));
    }


    /**
     * Runs the task once directly, which sets the flag and schedules the following runs.
     */
    void startCalculationTask() {
        // start immediately
        anchorRefreshTask.run();
    }

    /**
     * Removes only pending posts; a run already in progress still posts its next run.
     */
    void stopCalculationTask() {
        // stop calculation task
        mHandler.removeCallbacks(anchorRefreshTask);
    }

    // info
    public void loadInfoViewRenderable() {
        WeakReference<talkGPTActivity> weakReference = new WeakReference<>(this);
        ViewRenderable.builder()
                .setView(this, R.layout.view_model_title)
                .build()
                .thenAccept(viewRenderable -> {
                    talkGPTActivity activity = weakReference.get();
                    if (activity != null) {
                        activity.viewInfoRenderable = viewRenderable;
                    }
                }).exceptionally(throwable -> {
            Toast toast =
                    Toast.makeText(this, "Unable to load Info ViewRenderable: ", Toast.LENGTH_LONG);
            toast.show();

            return null;
        });
    }

    // image
    public void loadImageViewRenderable() {
        WeakReference<talkGPTActivity> weakReference = new WeakReference<>(this);
        ViewRenderable.builder()
                .setView(this, R.layout.view_model_dalle)
                .build()
                .thenAccept(viewRenderable -> {
                    talkGPTActivity activity = weakReference.get();
                    if (activity != null) {
                        activity.viewImageRenderable = viewRenderable;
                    }
                }).exceptionally(throwable -> {
            Toast toast =
                    Toast.makeText(this, "Unable to load Info viewImageRenderable: ", Toast.LENGTH_LONG);
            toast.show();

            return null;
        });
    }


    //DownloadManager
    private File buildFilename() {
        // Get the base IMAGES directory:
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/chatGPT/");

        // Use the current time as the file name
        return new File(dir, "dalle-" + Long.toHexString(System.currentTimeMillis()) + ".jpg");
    }

    /**
     * Called from the image worker thread. It records the destination file and the returned id,
     * which the completion receiver compares against, so only the most recent request updates the
     * image panel.
     */
    private void beginDownload(String url) {

        // Objects
        File file = buildFilename();
        dallefile = file;

        // Build the URI to use
        Uri uri = Uri.parse(url);

        // Build the request
        DownloadManager.Request request = new DownloadManager.Request(uri).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(file)).setTitle("chatGPT DALL-E").setDescription("Downloading")
                .setRequiresCharging(false) // Set if charging is required to begin the download
                .setAllowedOverMetered(true) // Set if download is allowed on Mobile network
                .setAllowedOverRoaming(true); // Set if download is allowed on roaming network

        // start download
        DownloadManager mgr = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadID = mgr.enqueue(request); // enqueue puts the download request in the queue.
    }

    //Export StringBuilder text to Txt File
    private void exportTranscriptToTextFile(StringBuilder data) {
        if(data != null && !data.toString().isEmpty()) {

            File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/");

            File file = new File(exportDir, "chatGPT" + "-" + Long.toHexString(System.currentTimeMillis()) + ".txt");

            try (BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
                final int DEFAULT_BUFFER_SIZE = 1024;
                int dataLength = data.length();
                char[] cBuffer = new char[DEFAULT_BUFFER_SIZE];
                for (int i = 0; i < dataLength; i += DEFAULT_BUFFER_SIZE) {
                    int end = Math.min(i + DEFAULT_BUFFER_SIZE, dataLength);
                    data.getChars(i, end, cBuffer, 0);
                    writer.write(cBuffer, 0, end - i);
                }
                writer.flush();
                Toast toast = Toast.makeText(this, getString(R.string.save_chatgpt_session_success),
                        Toast.LENGTH_SHORT);
                toast.show();
            } catch (IOException e) {
                e.printStackTrace();

                Toast toast = Toast.makeText(this, getString(R.string.save_chatgpt_session_fail) + e.getLocalizedMessage(),
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    //Export chatGPT text to PDF
    private void exportChatGPTtoPDF (String data) {
        if(data != null && !data.isEmpty()) {
            String SplitData ="";
            int counter = 1500;
            ArrayList<String> SplitString = new ArrayList<String>();
            int Length = 0;

            // The loop counts one per character, so Length equals data.length().
            for (int i = 0; i < data.length(); i++) {
                Length= Length + 1;
            }

            int Times = Length / counter;
            int remain = Length % counter;
            if (remain > 0){
                Times = Times +1 ;
            }

            int vastring = 0;
            while(Times != 0){
                SplitData = "";
                for (int i = 0; i < counter; i++) {
                    if (vastring < Length) {
                        SplitData = SplitData + data.charAt(vastring);

                        // continue the page up to the next line break
                        if (i == counter - 1 && (data.charAt(vastring) != (' '))) {
                            while (data.charAt(vastring) != 10) {
                                vastring = vastring + 1;
                                SplitData = SplitData + data.charAt(vastring);
                            }
                        } else {
                            vastring = vastring + 1;
                        }
                    }
                }
                SplitString.add(SplitData);
                Times = Times - 1;
            }

            // PDF
            PdfDocument pdfDocument = new PdfDocument();

            try {
                for(String item:SplitString)
                {
                    // 595 x 842 points is A4. Text is drawn 30 points in from the top-left and
                    // wrapped to the page width minus 60 points, so 535 points wide.
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, 1).create();

                    PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                    Canvas canvas =page.getCanvas();
                    TextPaint textPaint = new TextPaint();
                    int pieceWidth=canvas.getWidth();
                    textPaint.setTextSize (11f);

                    Typeface font = ResourcesCompat.getFont(this, R.font.roboto);
                    textPaint.setTypeface(font);

                    // StaticLayout only wraps lines to the given width; it does not limit height,
                    // so a page's text is drawn in full however many lines it takes.
                    StaticLayout myStaticLayout = new StaticLayout(item, textPaint,pieceWidth-60, Layout.Alignment.ALIGN_NORMAL,1.0f,0f,false);
                    canvas.save();
                    canvas.translate(30,30);
                    myStaticLayout.draw(canvas);
                    canvas.restore();
                    pdfDocument.finishPage(page);
                }

                File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/");

                File file = new File(exportDir, "chatGPT" + "-" + Long.toHexString(System.currentTimeMillis()) + ".pdf");

                try (FileOutputStream pdfStream = new FileOutputStream(file)) {
                    pdfDocument.writeTo(pdfStream);
                }
                Toast toast = Toast.makeText (this, "PDF success", Toast.LENGTH_SHORT);
                toast.show();
            } catch (IOException e) {
                e.printStackTrace();

                Toast toast = Toast.makeText(this,
                        "PDF fail: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }

            // Closed after the try, so the document's native resources are released whether
            // writing succeeded or failed.
            pdfDocument.close();
        }
    }

    //Export StringBuilder text to Pdf File
    public void exportRecyclerViewToPDF(StringBuilder data) {
        // Writes a PDF with a single 1 x 1 point page under Documents, named like the other
        // exports; any exception shows a long toast and is printed.
        try {

            File file  = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/");
            File filePath = new File(file, "chatGPT" + "-" + Long.toHexString(System.currentTimeMillis()) + ".pdf");

            PdfDocument document = new PdfDocument();
            // Custom page

            int pageWidth = 1;
            int pageHeight = 1;

            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();


            PdfDocument.Page page = document.startPage(pageInfo);

            document.finishPage(page);

            document.writeTo(new FileOutputStream(filePath));

            document.close();
        } catch (Exception e) {
            Toast toast = Toast.makeText(this,
                    "pdf error: " + e.getLocalizedMessage(), Toast.LENGTH_LONG);
            toast.show();

            e.printStackTrace();
        }
    }

    /**
     * Sends plain text through the system chooser; the chooser title is "Share via".
     */
    private void startShareActivity(String subject, String text) {
        try{

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            this.startActivity(Intent.createChooser(intent,"Share via"));
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off shadow casting and receiving, then decodes the downloaded file into the image
     * renderable's ImageView. Because the renderable is shared, the image appears in whichever
     * node shows it. A read failure is only printed and the old image stays.
     */
    private void updateImageNode(File file) {
        viewImageRenderable.setShadowCaster(false);
        viewImageRenderable.setShadowReceiver(false);

        // set image ViewRenderable
        ImageView imageView = viewImageRenderable.getView().findViewById(R.id.image_dalle);

        try (FileInputStream imageStream = new FileInputStream(file)) {

            imageView.setImageBitmap(BitmapFactory.decodeStream(imageStream));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns off shadows and sets the answer as the text of the renderable's root view, which is
     * cast to TextView, so the layout's root must be a TextView.
     */
    private void updateInfoNode(String infoText) {
        viewInfoRenderable.setShadowCaster(false);
        viewInfoRenderable.setShadowReceiver(false);

        // set information ViewRenderable
        TextView textView = (TextView)viewInfoRenderable.getView();

        textView.setText(infoText);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Removes each recorded anchor node from the scene and detaches its ARCore anchor, so ARCore
     * stops tracking it.
     */
    private void clearAnchorNodes() {
        //Remove any anchor nodes
        for (AnchorNode node : anchorNodes) {
            if (node != null) {
                // anchorNode placed to the scene we will remove them too
                arFragment.getArSceneView().getScene().removeChild(node);
                node.getAnchor().detach();
                node.setParent(null);
            }
        }
    }

    /**
     * Puts a transformable node on the given anchor with a starting scale of 0.2 and pinch limits
     * of 0.2 to 2.0, and hangs a plain node showing the image renderable under it. The
     * transformable node is stored in imageTransformableNode.
     */
    private void placeToSceneImageNode(AnchorNode anchorNode) {
        if (viewImageRenderable == null) {
            Toast toast = Toast.makeText(this, "Warning viewInfoRenderable is null...", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        TransformableNode sceneModel = new TransformableNode(arFragment.getTransformationSystem());

        sceneModel.getScaleController().setMinScale(0.2f);
        sceneModel.getScaleController().setMaxScale(2.0f);
        sceneModel.setLocalScale(new Vector3(0.2f, 0.2f, 0.2f));

        sceneModel.setParent(anchorNode);
        sceneModel.select();


        Node info = new Node();

        info.setRenderable(viewImageRenderable);
        info.setEnabled(true);
        info.setParent(sceneModel);

        imageTransformableNode = sceneModel;


    }


    /**
     * Same structure as the image placement, but with the text renderable at the origin of the
     * transformable node, which is stored in infoTransformableNode.
     */
    private void placeToSceneInfoNode(AnchorNode anchorNode) {
        if (viewInfoRenderable == null) {
            Toast toast = Toast.makeText(this, "Warning viewInfoRenderable is null...", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Node sceneModel
        TransformableNode sceneModel = new TransformableNode(arFragment.getTransformationSystem());

        sceneModel.getScaleController().setMinScale(0.2f);
        sceneModel.getScaleController().setMaxScale(2.0f);
        sceneModel.setLocalScale(new Vector3(0.2f, 0.2f, 0.2f));

        sceneModel.setParent(anchorNode);
        sceneModel.select();

        // set Node Info
        Node info = new Node();

        info.setRenderable(viewInfoRenderable);
        info.setLocalPosition(new Vector3(0.0f, 0.0f, 0.0f));
        info.setEnabled(true);
        info.setParent(sceneModel);


        infoTransformableNode = sceneModel;
    }


    /**
     * Places an anchor 0.5 m ahead of the camera along its forward vector; every switch case
     * yields the same pose. initDirection is set to the vector from that point back to the camera,
     * 0.5 m long. The anchor and its node are recorded in anchors and anchorNodes.
     */
    private AnchorNode createAnchor(String transname) {
        ArSceneView sceneView = arFragment.getArSceneView();
        Session session = sceneView.getSession();

        Scene scene = sceneView.getScene();
        Camera camera = scene.getCamera();
        Vector3 gestureInitPosition = camera.getWorldPosition();
        Vector3 gestureEndPosition = Vector3.add(gestureInitPosition, camera.getForward().scaled(0.5f));

        initDirection = Vector3.subtract(gestureInitPosition, gestureEndPosition);

        final Pose spawnPose;

        switch (transname) {
            case "infoNode":{
                spawnPose = Pose
                        .makeTranslation(gestureEndPosition.x, gestureEndPosition.y, gestureEndPosition.z);
                        break;
            }
            case "imageNode": {
                spawnPose = Pose
                        .makeTranslation(gestureEndPosition.x, gestureEndPosition.y, gestureEndPosition.z);
                        break;
            }
            default: {
                spawnPose = Pose.makeTranslation(gestureEndPosition.x, gestureEndPosition.y, gestureEndPosition.z);
            }
        }

        Anchor anchor = session.createAnchor(spawnPose);
        anchors.add(anchor);

        // connect to the anchor
        AnchorNode anchorNode = new AnchorNode(anchor);
        anchorNode.setParent(scene);

        anchorNodes.add(anchorNode);

        return anchorNode;
    }

    private void onSaveChatGPTSession() {
        // Writes the text file and the PDF one after the other; each takes its own timestamp, so
        // the two names can differ.
        exportTranscriptToTextFile(mMessagesChatGPT);
        exportChatGPTtoPDF(mMessagesChatGPT.toString());

    }

    /**
     * An empty transcript shows a toast instead of opening the chooser.
     */
    private void onShareChatGPTSession() {

        try {

            if(mMessagesChatGPT != null && mMessagesChatGPT.length() !=0) {
                startShareActivity("chatGPT", mMessagesChatGPT.toString());
            }
            else {
                showToast("chatGPT session is empty ");
            }

        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With camera permission the capture starts at once; otherwise the request is made and
     * onRequestPermissionsResult starts it under PHOTO_PERMISSIONS_REQUEST once granted.
     */
    private void onTakePhotoClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            disablePlaneRendererTakePhoto();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PHOTO_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Same pattern for video: granted permission toggles recording now, otherwise the toggle
     * happens after the grant under VIDEO_PERMISSIONS_REQUEST.
     */
    private void onTakeVideoClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            onRecordVideoPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    VIDEO_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Acts as a toggle: while listening, a tap stops listening; otherwise it starts listening,
     * asking for the microphone first if needed.
     */
    private void onRecSoundClick() {

        if (Speech.getInstance().isListening()) {
            Speech.getInstance().stopListening();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            onRecordAudioPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    SOUND_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Stops listening and speaking where either is active, hides both indicators and re-enables
     * the microphone button.
     */
    private void onStopSoundClick() {
        if (Speech.getInstance().isListening()) {
            Speech.getInstance().stopListening();
        }
        if (Speech.getInstance().isSpeaking()) {
            Speech.getInstance().stopTextToSpeech();
        }

        linearLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.GONE);
        recSound.setEnabled(true);
    }


    /**
     * Codes not issued here go to the superclass. Each action asks for one permission, so only the
     * first result is checked; an empty result array, as after a cancelled dialog, counts as
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != SOUND_PERMISSIONS_REQUEST &&
                requestCode != VIDEO_PERMISSIONS_REQUEST &&
                requestCode != PHOTO_PERMISSIONS_REQUEST) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        if (requestCode == SOUND_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onRecordAudioPermissionGranted();
            } else {
                Toast toast =
                        Toast.makeText(
                                this,
                                 R.string.mic_permission_required, Toast.LENGTH_LONG);
                toast.show();
            }
        }

        if (requestCode == VIDEO_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onRecordVideoPermissionGranted();
            } else {
                Toast toast =
                        Toast.makeText(
                                this,
                                R.string.camera_permission_required, Toast.LENGTH_LONG);
                toast.show();
            }
        }

        if (requestCode == PHOTO_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                disablePlaneRendererTakePhoto();
            } else {
                Toast toast =
                        Toast.makeText(
                                this,
                                R.string.camera_permission_required, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }



    /**
     * Toggles recording and returns the new state. On stop, the video's path is inserted into
     * MediaStore as an mp4 entry with that file path so gallery apps can list it.
     */
    private void onRecordVideoPermissionGranted() {
        boolean recording = videoRecorder.onToggleRecord();

        if (recording) {
            takeVideo.setImageResource(R.drawable.round_stop);
        } else {
            takeVideo.setImageResource(R.drawable.round_videocam);
            String videoPath = videoRecorder.getVideoPath().getAbsolutePath();
            Toast.makeText(this, "Video saved: " + videoPath, Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Video saved: " + videoPath);

            // Send  notification of updated content.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, "Sceneform Video");
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATA, videoPath);
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }


    private void onRecordAudioPermissionGranted() {

        // The button stays disabled until onSpeechResult, so a second listening session cannot be
        // started from it meanwhile.
        recSound.setEnabled(false);
        linearLayout.setVisibility(View.VISIBLE);

        try {
            // Any speech still playing is stopped before listening starts, so the answer being
            // read aloud does not run on into the new recording.
            Speech.getInstance().stopTextToSpeech();
            Speech.getInstance().startListening(progress, this);

        } catch (SpeechRecognitionNotAvailable exc) {
            showSpeechNotSupportedDialog();
        } catch (GoogleVoiceTypingDisabledException exc) {
            showEnableGoogleVoiceTyping();
        }
    }

    @Override
    public void onSpeechRmsChanged(float rmsdB) {}

    @Override
    public void onStartOfSpeech() {
       }

    /**
     * Shows the final text and re-enables the microphone. An empty result just hides the waiting
     * indicator; when offline a toast is shown. Otherwise the token is reloaded, and text
     * containing "make" anywhere, ignoring case, becomes an image request with every word equal to
     * "make" removed. All other text goes to the language model. For "Make a red cat" the prompt
     * is "a red cat "; for "remake a house" the image path is taken and the prompt stays "remake a
     * house ".
     */
    @Override
    public void onSpeechResult(String result) {

        recSound.setEnabled(true);
        linearLayout.setVisibility(View.GONE);

        textResult.setText(result);

        if(result.isEmpty())
            waitLayout.setVisibility(View.GONE);
        else if(NetworkUtility.isOnline(this)) {
             try {

                 initChatGPT();

                 // "make" requests an image, anything else a text answer
                 if (result.toLowerCase().contains("make")) {

                     String res = remove(result, "make");


                     if(!accessToken.isEmpty()) {
                         tryTheImageModelThread(accessToken, res);
                     }
                     else {
                         Toast toast =
                                 Toast.makeText(
                                         this,
                                         R.string.gpt_access_token_empty, Toast.LENGTH_SHORT);
                         toast.show();
                     }
                 }
                 else {
                     if(!accessToken.isEmpty()) {
                        tryTheLanguageModelThread(accessToken, result);
                     }
                     else {
                         Toast toast =
                                 Toast.makeText(
                                         this,
                                         R.string.gpt_access_token_empty, Toast.LENGTH_SHORT);
                         toast.show();
                     }
                 }

             } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Toast toast =
                    Toast.makeText(
                            this,
                            R.string.no_internet_gpt, Toast.LENGTH_SHORT);
            toast.show();
      }
    }

    /**
     * Splits on single spaces and keeps each word whose lower-case form differs from search, each
     * followed by one space, so the result ends with a space. search must be lower case to ever
     * match.
     */
    private String remove(String input, String search) {
        String[] substrings = input.split(" ");
        StringBuilder result = new StringBuilder();
        for (String substring : substrings) {
            if (!substring.toLowerCase().equals(search)) {
                result.append(substring).append(" ");
            }
        }
        return result.toString();
    }

    /**
     * Partial results rewrite the text each time, so the view shows the latest guess while the
     * user talks.
     */
    @Override
    public void onSpeechPartialResults(List<String> results) {

        waitLayout.setVisibility(View.GONE);

        textResult.setText("");
        for (String partial : results) {
            textResult.append(partial + " ");
        }
    }

    /**
     * Builds a request for one 1024x1024 image and runs it on a new HandlerThread, whose
     * onLooperPrepared runs the blocking network call off the UI thread. The first returned URL is
     * handed to beginDownload; the panel itself changes only when the download completes.
     */
    private void tryTheImageModelThread(String accessToken, String result) throws IOException {

        waitLayout.setVisibility(View.VISIBLE);

        // Image model

        RemoteImageModel imgmodel = new RemoteImageModel(accessToken, "openai");

        //Query image
        ImageModelInput queryimage = new ImageModelInput.Builder(result)
                .setNumberOfImages(1)
                .setImageSize("1024x1024")
                .build();



        HandlerThread handlerThread = new HandlerThread("dalle") {
            @Override
            public void onLooperPrepared() {
                try {
                    // get response
                    List<String> imageUrls = imgmodel.generateImages(queryimage);

                    if(imageUrls != null && imageUrls.size() > 0)
                        beginDownload(imageUrls.get(0));
                    else {
                        Toast toast = Toast.makeText(talkGPTActivity.this, "chatGPT DALL-E is empty!",
                                Toast.LENGTH_LONG);
                        toast.show();
                    }

                    talkGPTActivity.this.runOnUiThread(() ->
                    {
                        // The waiting indicator is hidden once the request returns, before the
                        // download finishes.
                        waitLayout.setVisibility(View.GONE);
                    });
                }
                catch (Exception e) {
                    e.printStackTrace();
                    talkGPTActivity.this.runOnUiThread(() ->
                    {
                        waitLayout.setVisibility(View.GONE);
                        Toast.makeText(talkGPTActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    });
                }
            }
        };

        handlerThread.start();
    }

    /**
     * The question is added to the transcript before the request, so a failed request leaves a
     * question without an answer. The call runs on a plain thread with one output of at most 300
     * tokens at temperature 1.0, and the result is applied on the UI thread.
     */
    private void tryTheLanguageModelThread(String accessToken, String question) throws IOException {

        waitLayout.setVisibility(View.VISIBLE);

        mMessagesChatGPT.append("Q: ").append(question).append("\n\n");

        // Language model

        RemoteLanguageModel langmodel = new RemoteLanguageModel(accessToken, "openai");

        //Query input
        LanguageModelInput query = new LanguageModelInput.Builder(question)
                .setModel("text-davinci-003")
                .setTemperature(1.0f)
                .setMaxTokens(300)
                .setNumberOfOutputs(1)
                .build();



        new Thread(() -> {
            String res = null;
             try {
                res = langmodel.generateText(query);


                String finalRes = res;
                this.runOnUiThread(() ->
                {
                    try {

                        // Setting isText and speakText and clearing isHanged makes the next
                        // onUpdate refresh, within about 2000 ms, place a new text panel in front
                        // of the camera and speak the answer once.
                        waitLayout.setVisibility(View.GONE);
                        mMessagesChatGPT.append("chatGPT: ").append(finalRes).append("\n\n");
                        // show Info
                        isText = true;
                        speakText = true;
                        isHanged = false;
                        mResValue = finalRes;

                        // Changes the shared text renderable's view now; a panel already showing
                        // it updates before being replaced at the next refresh.
                        updateInfoNode(finalRes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

             } catch (Exception e) {
                e.printStackTrace();
                this.runOnUiThread(() ->
                {
                    waitLayout.setVisibility(View.GONE);
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                });
            }
          }).start();
    }

   /**
    * Trims the text, shows a toast for blank input, and otherwise speaks it with callbacks that
    * show short toasts at start, completion and error.
    */
   private void startSpeak(String text) {

        String textToSpeak = text.trim();

        if (textToSpeak.isEmpty()) {

            Toast toast = Toast.makeText(this, R.string.input_something, Toast.LENGTH_LONG);
            toast.show();
        } else {
            Speech.getInstance().say(textToSpeak, new TextToSpeechCallback() {
                @Override
                public void onStart() {
                    Toast toast = Toast.makeText(talkGPTActivity.this, "TTS onStart", Toast.LENGTH_SHORT);
                    toast.show();
                }

                @Override
                public void onCompleted() {
                    Toast toast = Toast.makeText(talkGPTActivity.this, "TTS onCompleted", Toast.LENGTH_SHORT);
                    toast.show();
                }

                @Override
                public void onError() {
                    Toast toast = Toast.makeText(talkGPTActivity.this, "TTS onError", Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }

    /**
     * Yes opens the Google app's store page through the speech library; No only closes the dialog.
     * Not cancelable, so one of the two must be chosen.
     */
    private void showSpeechNotSupportedDialog() {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        SpeechUtil.redirectUserToGoogleAppOnPlayStore(talkGPTActivity.this);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.speech_not_available)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, clickListener)
                .setNegativeButton(R.string.no, clickListener)
                .show();
    }

    /**
     * Not cancelable, and its only button just closes it.
     */
    private void showEnableGoogleVoiceTyping() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.enable_google_voice_typing)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Portuguese maps to the Brazilian tag, so identified Portuguese text uses pt-BR.
     */
    private void initLocalesTag() {
        localeTagMap.put("el", "el-GR");
        localeTagMap.put("en", "en-US");
        localeTagMap.put("fr", "fr-FR");
        localeTagMap.put("it", "it-IT");
        localeTagMap.put("es", "es-ES");
        localeTagMap.put("de", "de-DE");
        localeTagMap.put("ru", "ru-RU");
        localeTagMap.put("pt", "pt-BR");
    }

    /**
     * Keeps, for each of the eight tags, the last voice whose string form contains that tag; with
     * two en-US voices in the list, the later one is kept. An empty list leaves voicesMap empty.
     */
    private void getTextToSpeechVoices() {
        List<Voice> voices = Speech.getInstance().getSupportedTextToSpeechVoices();

        if (voices.isEmpty()) {
            return;
        }

        for (Voice voice: voices) {
            String id = voice.toString();

            if (id.contains("el-GR")) {
                voicesMap.put("el-GR", voice);
            }
            if (id.contains("en-US")) {
                voicesMap.put("en-US", voice);
            }
            if (id.contains("fr-FR")) {
                voicesMap.put("fr-FR", voice);
            }
            if (id.contains("it-IT")) {
                voicesMap.put("it-IT", voice);
            }
            if (id.contains("es-ES")) {
                voicesMap.put("es-ES", voice);
            }
            if (id.contains("de-DE")) {
                voicesMap.put("de-DE", voice);
            }
            if (id.contains("ru-RU")) {
                voicesMap.put("ru-RU", voice);
            }
            if (id.contains("pt-BR")) {
                voicesMap.put("pt-BR", voice);
            }
        }
    }

    private void setTextToSpeechVoice(Voice voice) {
        Speech.getInstance().setVoice(voice);
    }

    /**
     * Stores the supported recognition languages; when they cannot be listed, the list is replaced
     * with an empty one.
     */
    private void getSpeechToTextLanguages() {
        Speech.getInstance().getSupportedSpeechToTextLanguages(new SupportedLanguagesListener() {
            @Override
            public void onSupportedLanguages(List<String> languages) {
                CharSequence[] items = new CharSequence[languages.size()];
                languages.toArray(items);

                mSupportedLanguages = languages;
            }

            @Override
            public void onNotSupported(@NonNull UnsupportedReason unsupportedReason) {

                mSupportedLanguages = new ArrayList<>();
            }
        });
    }

    /**
     * The comparison is by identity, so an equal but distinct Locale object is still passed to
     * setLocale.
     */
    private void setSpeechToTextLocale(Locale locale) {
        if (locale == Speech.getInstance().getSpeechToTextLanguage()) {
            return;
        }
        
        Speech.getInstance().setLocale(locale);
    }

    /**
     * Set speech to text locale
     */
    private void onSetSpeechToTextLanguage() {
        // Lists the supported languages in a dialog titled with the current one; choosing an item
        // turns its tag into a Locale and sets it. A missing Google app shows the install dialog,
        // an empty language list shows a message, and other reasons do nothing.
        Speech.getInstance().getSupportedSpeechToTextLanguages(new SupportedLanguagesListener() {
            @Override
            public void onSupportedLanguages(List<String> languages) {
                CharSequence[] items = new CharSequence[languages.size()];
                int index = 0;
                for (String lang: languages) {
                    items[index] = lang;
                    index++;
                }

                new AlertDialog.Builder(talkGPTActivity.this)
                        .setTitle("Current language: " + Speech.getInstance().getSpeechToTextLanguage())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Locale locale = Locale.forLanguageTag(languages.get(which));
                                Speech.getInstance().setLocale(locale);
                                Toast toast = Toast.makeText(talkGPTActivity.this, "Selected: " + items[which],
                                        Toast.LENGTH_LONG);
                                toast.show();
                            }
                        })
                        .setPositiveButton("Cancel", null)
                        .create()
                        .show();
            }

            @Override
            public void onNotSupported(@NonNull UnsupportedReason unsupportedReason) {
                switch (unsupportedReason) {
                    case GOOGLE_APP_NOT_FOUND:
                        showSpeechNotSupportedDialog();
                        break;
                    case EMPTY_SUPPORTED_LANGUAGES:
                        new AlertDialog.Builder(talkGPTActivity.this)
                                .setTitle(R.string.set_stt_langs)
                                .setMessage(R.string.no_langs)
                                .setPositiveButton("OK", null)
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * With no voices a message dialog is shown; otherwise each voice's string form is listed and
     * the chosen one is set by its position in the same list.
     */
    private void onSetTextToSpeechVoice() {
        List<Voice> voices = Speech.getInstance().getSupportedTextToSpeechVoices();
        if (voices.isEmpty()) {
            new AlertDialog.Builder(talkGPTActivity.this)
                    .setTitle(R.string.set_tts_voices)
                    .setMessage(R.string.no_tts_voices)
                    .setPositiveButton("OK", null)
                    .show();
            return;
        }

        CharSequence[] items = new CharSequence[voices.size()];
        int index = 0;
        for (Voice voice: voices) {
            items[index] = voice.toString();
            index++;
        }

        new AlertDialog.Builder(talkGPTActivity.this)
                .setTitle("Current: " + Speech.getInstance().getTextToSpeechVoice())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Speech.getInstance().setVoice(voices.get(which));
                        Toast.makeText(talkGPTActivity.this, "Selected: " + items[which], Toast.LENGTH_LONG).show();
                    }
                })
                .setPositiveButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * A framework dialog that cannot be cancelled; its Ok button calls onBackPressed.
     */
    private void alertView(String message) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setTitle("Attention")
                .setIcon(R.drawable.ic_card_address)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {

                        onBackPressed();
                    }
                }).show();
    }

    /**
     * Identifies the language of the text and speaks it. "und" means the language could not be
     * determined, so the US locale is used. Otherwise the locale is first reset to US and then, if
     * the code is in localeTagMap, replaced with the mapped one plus a collected voice when there
     * is one. For example "fr" gives "fr-FR"; "ja" is not in the map and stays US. A failed
     * identification also speaks with the US locale.
     */
    private void identifyLanguageWithStringInput(String text) {

        LanguageIdentifier languageIdentifier =
                LanguageIdentification.getClient();
        languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(
                        new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(@Nullable String languageCode) {
                                if (languageCode.equals("und")) {
                                    Log.i(TAG, "Can't identify language.");
                                    Speech.getInstance().setLocale(Locale.US);
                                    Speech.getInstance().say(text);
                                } else {
                                    Log.i(TAG, "Language: " + languageCode);
                                    Speech.getInstance().setLocale(Locale.US);
                                    String locale = localeTagMap.get(languageCode);

                                    if (locale != null) {
                                        Locale loc = Locale.forLanguageTag(locale);
                                        Speech.getInstance().setLocale(loc);
                                        Voice voice = voicesMap.get(locale);
                                        if (voice != null) {
                                            Speech.getInstance().setVoice(voice);
                                        }
                                    }
                                    Speech.getInstance().say(text);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Speech.getInstance().setLocale(Locale.US);
                                Speech.getInstance().say(text);
                            }
                        });

    }

    /**
     * Creates an identifier with a 0.34 confidence threshold; the client exists only inside this
     * method.
     */
    private void setConfidence() {
        LanguageIdentificationOptions identifierOptions =  new LanguageIdentificationOptions.Builder()
                .setConfidenceThreshold(0.34f)
                .build();
        LanguageIdentifier languageIdentifier = LanguageIdentification.getClient(identifierOptions);


    }

    /**
     * Logs every candidate language with its confidence; failures are ignored.
     */
    private void getPossibleLanguages(String text) {
        LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();
        languageIdentifier.identifyPossibleLanguages(text)
                .addOnSuccessListener(
                        new OnSuccessListener<List<IdentifiedLanguage>>() {
                            @Override
                            public void onSuccess(List<IdentifiedLanguage> identifiedLanguages) {
                                for (IdentifiedLanguage identifiedLanguage : identifiedLanguages) {
                                    String language = identifiedLanguage.getLanguageTag();
                                    float confidence = identifiedLanguage.getConfidence();
                                    Log.i(TAG, language + " (" + confidence + ")");
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });
    }

    /**
     * Same as setConfidence but with a 0.5 threshold.
     */
    private void setConfidenceThreshold() {
        LanguageIdentificationOptions identifierOptions = new LanguageIdentificationOptions.Builder()
                .setConfidenceThreshold(0.5f)
                .build();
        LanguageIdentifier languageIdentifier = LanguageIdentification.getClient(identifierOptions);
    }

    /**
     * Initializes the gallery container at the bottom of the screen.
     */
    private void initializeGallery() {
        // Buttons are added left to right: photo, share, half separator, microphone, separator,
        // stop.
        LinearLayout gallery = findViewById(R.id.gallery_layout);

        ImageView space = new ImageView(this);
        space.setImageResource(R.drawable.ic_sep_half);
        space.setContentDescription("separator");

        ImageView space1 = new ImageView(this);
        space1.setImageResource(R.drawable.ic_sep);
        space1.setContentDescription("separator");

        takePhoto = new ImageView(this);
        takePhoto.setImageResource(R.drawable.ic_camera);
        takePhoto.setContentDescription("takephoto");
        takePhoto.setOnClickListener(v -> onTakePhotoClick());

        gallery.addView(takePhoto);

        shareChatGPT = new ImageView(this);
        shareChatGPT.setImageResource(R.drawable.ic_share);
        shareChatGPT.setContentDescription("sharechatgpt");
        shareChatGPT.setOnClickListener(v -> onShareChatGPTSession());

            gallery.addView(shareChatGPT);

            gallery.addView(space);


        recSound = new ImageView(this);
        recSound.setImageResource(R.drawable.ic_mic);
        recSound.setContentDescription("recsound");
        recSound.setOnClickListener(v -> onRecSoundClick());

        gallery.addView(recSound);

        gallery.addView(space1);

        stopSound = new ImageView(this);
        stopSound.setImageResource(R.drawable.ic_stop);
        stopSound.setContentDescription("stopsound");
        stopSound.setOnClickListener(v -> onStopSoundClick());

        gallery.addView(stopSound);
    }

   /**
    * Starts three synthesis requests for the same passage in el-GR, en-GB and en-US, each on its
    * own thread with an empty token. Each saved file name includes its language tag, so the
    * results are told apart.
    */
   public void HAL9000() {

        try {

            tryGoogleSpeechModelThread("", "Ο ναός σύμβολο της Καστοριάς. Η Παναγία Κουμπελίδικη ή Καστριώτισσα ή Σκουταριώτισσα. Βρίσκεται αποκατεστημένος σε πλάτωμα της βυζαντινής ακρόπολης, πύργοι της οποίας διατηρούνται. Ο τρίκογχος με τρούλο (τουρκικά κουμπέ) ναός ανοικοδομήθηκε τον 10 αιώνα μ.Χ. και διαθέτει αξιόλογες αγιογραφίες. Πολύ κοντά της είναι και ο βυζαντινός ναός των Ταξιαρχών Γυμνασίου.", "el-GR");
            tryGoogleSpeechModelThread("", "The temple is a symbol of Kastoriaaa. Panagia Koumbelidiki or Kastriotissa or Skoutariotissa. It is located restored on the plateau of the Byzantine acropolis, whose towers are preserved. The triconch with a dome (Turkish kubbe) temple was rebuilt in the 10th century. A.D. and has remarkable hagiographies. Very close to it is the Byzantine temple of the Gymnasium Brigades.", "en-GB");
            tryGoogleSpeechModelThread("", "The temple is a symbol of Kastoriaaa. Panagia Koumbelidiki or Kastriotissa or Skoutariotissa. It is located restored on the plateau of the Byzantine acropolis, whose towers are preserved. The triconch with a dome (Turkish kubbe) temple was rebuilt in the 10th century. A.D. and has remarkable hagiographies. Very close to it is the Byzantine temple of the Gymnasium Brigades.", "en-US");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Synthesis runs on a new HandlerThread; the audio is saved on the UI thread, where the save
     * location is first set to a new Documents file for the language and then the bytes are
     * written there.
     */
    private void tryGoogleSpeechModelThread(String accessToken, String text, String language) throws IOException {

        HandlerThread t = new HandlerThread("speech") {
            @Override
            public void onLooperPrepared() {

                try {

                    final byte[] audio = generateGoogleText(accessToken, text, Text2SpeechInput.Gender.FEMALE, language);

                    talkGPTActivity.this.runOnUiThread(() ->
                    {

                        AudioHelper.updateGlobalTempLocation(buildSpeechFilename(language));
                        AudioHelper.saveTempAudio(audio);
                        talkGPTActivity.this.showToast("Speech Model Success!");
                    });
                }
                catch (Exception ex) {
                    talkGPTActivity.this.showToast("Speech Model Fail!");
                    ex.printStackTrace();
                }
            }
        };

        t.start();
    }

    /**
     * Sends the text and language code to Google's speech synthesis through the wrapper. Female
     * requests for el-GR, en-GB and en-US also name a fixed voice and the gender; any other
     * combination sends only the text and code. The returned audio content goes through
     * AudioHelper.decode to give the bytes.
     */
    private byte[] generateGoogleText(String apiToken, String text, Text2SpeechInput.Gender gender, String language) throws IOException {
        // Google Cloud AI models

        GoogleAIWrapper googlemodelwrapper = new GoogleAIWrapper(apiToken);

        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("languageCode",language);

        if(gender == Text2SpeechInput.Gender.FEMALE && language.equals("el-GR")) {
          params.put("name","el-GR-Wavenet-A");
          params.put("ssmlGender","FEMALE");
        }

        if(gender == Text2SpeechInput.Gender.FEMALE && language.equals("en-GB")) {
            params.put("name","en-GB-Standard-A");
            params.put("ssmlGender","FEMALE");
        }

        if(gender == Text2SpeechInput.Gender.FEMALE && language.equals("en-US")) {
            params.put("name","en-US-News-K");
            params.put("ssmlGender","FEMALE");
        }


        // Call Text speech synthesize
        AudioResponse response = (AudioResponse) googlemodelwrapper.generateSpeech(params);
        // The audio content...
        byte[] data = AudioHelper.decode(response.getAudioContent());

        return data;
    }

    /**
     * For language "en-US" at 255 ms since the epoch the name is "speech-en-US-ff.mp3", inside the
     * public Documents directory.
     */
    private String buildSpeechFilename(String lang) {
        File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/");

        String filename = "speech-" + lang + "-" + Long.toHexString(System.currentTimeMillis()) + ".mp3";

        return new File(exportDir, filename).toString();
    }

    /**
     * Reuses one Toast, so a burst of messages updates a single toast with the last text instead
     * of stacking.
     */
    private void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(message);
        }
        toast.show();
    }

    // shows the generated image once its download has finished
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //checking if the download end is the one launched by this activity
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == downloadId) {

                //custom action after the download finished
                isText = false;
                isHanged = false;
                updateImageNode(dallefile);
            }
        }
    };
}
