/*
 * Runs an augmented-reality tour screen. It confirms ARCore support, then downloads a JSON list of
 * scenes and an augmented-image database on background threads. On each rendered frame it looks
 * for a fully tracked image whose name appears in one of a scene's element values. A match fills
 * the scene fields through parseJsonScenes, clears any earlier scene with resetScene, and builds a
 * new one around the image in initScene: a glTF model, an image pager whose pages open a web page,
 * video, dialer, email or speech, a title card, and two streamed chroma-keyed video players. Until
 * a scene is detected, the same frame loop drives location markers built from each scene's
 * coordinates, and the JSON string, the sceneDetected flag, the player list and the anchor node
 * list are shared between that loop, the touch handlers and the lifecycle callbacks.
 */
package com.jalvetec.kastoriapaths.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.ar.core.Anchor;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.AugmentedImageDatabase;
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
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.math.Vector3Evaluator;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.BaseArFragment;
import com.google.ar.sceneform.ux.TransformableNode;
import com.google.ar.sceneform.ux.VideoNode;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.arcore.ARSupportFragment;
import com.jalvetec.kastoriapaths.arcore.ElementJ;
import com.jalvetec.kastoriapaths.arcore.SceneJ;
import com.jalvetec.kastoriapaths.arcore.ScenesJsonParser;
import com.jalvetec.kastoriapaths.arcore.SnackbarHelper;
import com.jalvetec.kastoriapaths.arcore.VideoRecorder;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;

import org.alfonz.utility.NetworkUtility;

import uk.co.appoly.arcorelocation.LocationMarker;
import uk.co.appoly.arcorelocation.LocationScene;
import uk.co.appoly.arcorelocation.rendering.LocationNode;
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender;

/**
 * Acts as its own listener for fragment attach, session configuration, view creation and per-frame
 * updates. onCreate registers the attach hook, onAttachFragment registers the session and view
 * hooks, and onViewCreated registers the frame hook, so onUpdate runs only after an ArFragment has
 * attached and built its view.
 */
public class ArLocation4dOnlineActivity extends AppCompatActivity implements
        FragmentOnAttachListener,
        BaseArFragment.OnSessionConfigurationListener,
        ArFragment.OnViewCreatedListener,
        Scene.OnUpdateListener {
    private static final String TAG = ArLocation4dOnlineActivity.class.getSimpleName();
    /**
     * Base location of the scene scripts. initJsonSceneElements appends "scenes_", the device
     * language code and "_new.json", so language "el" fetches scenes_el_new.json under this base.
     */
    private static final String scenesDefinitionsJsonUrl = "https://ar-content.example/cinema4d/";
    /**
     * Serialized augmented-image database that onSessionConfiguration downloads and hands to the
     * session once it arrives.
     */
    private static final String augmentedImageDBUrl = "https://ar-content.example/cinema4d/myimages.imgdb";
    /**
     * onDestroy cancels, with interruption, every entry here that is not yet done.
     */
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();
    /**
     * Written by the download thread in initJsonSceneElements and read on every frame, hence
     * volatile. The empty string means the scenes have not arrived, and both marker setup and
     * scene detection wait while it stays empty.
     */
    private volatile String jsonSceneScript = "";
    private ArFragment arFragment;
    private final SnackbarHelper messageSnackbarHelper = new SnackbarHelper();
    /**
     * createAnchor maps each image to the anchor node it created most recently for that image.
     */
    private HashMap<AugmentedImage, AnchorNode> augmentedImageMap = new HashMap<>();
    /**
     * Filled by getLocationViewNode when a marker's view finishes building. The marker render
     * callback does nothing for a node that is not yet in this map.
     */
    private HashMap<Node, ViewRenderable> locationNodeMap = new HashMap<>();
    /**
     * Holds each video player once its prepared callback has run. resetScene releases and clears
     * them, onDestroy releases them, and the slide show's pause timer checks membership to skip
     * players already dropped.
     */
    private final List<MediaPlayer> mediaPlayers = new ArrayList<>();
    /**
     * Placeholder players until the prepared callbacks in the two video placement methods replace
     * them with the streaming players. handleOnTouch toggles whichever instance these fields hold.
     */
    private MediaPlayer mediaPlayerStoryTeller = new MediaPlayer();
    private MediaPlayer mediaPlayerSlideShow = new MediaPlayer();
    /**
     * createAnchor appends every anchor here and every node to anchorNodes. resetScene and
     * onDestroy detach anchors through anchorNodes.
     */
    private final List<Anchor> anchors = new ArrayList<>();
    private final List<AnchorNode> anchorNodes = new ArrayList<>();
    private List<SceneJ> scenes;
    private TransformableNode storyTellerNode;
    private TransformableNode slideShowNode;
    private ViewRenderable viewStoryTellerRenderable;
    private ViewRenderable viewSlideShowRenderable;
    private ViewRenderable viewPagerRenderable;
    private ViewRenderable viewCameraRenderable;
    private ViewRenderable viewLocationRenderable;
    private Renderable gLTFmodel;
    /**
     * Set only by createAnchor for the "infoNode" type and cleared by resetScene. The title text
     * is written only while it is non-null.
     */
    private Anchor augmentedImageAnchor = null;
    private LocationScene locationScene;
    private AnchorNode endNode;
    private ObjectAnimator objectAnimation;
    /**
     * Stays true until onDestroy. The prepared callbacks check it, so a player that finishes
     * preparing after destroy neither starts playback nor speaks.
     */
    private boolean licensedToRun = true;
    /**
     * Set by onStop, so the first frame after the activity comes back speaks the rescan prompt
     * once and clears the flag.
     */
    private boolean resumeActivity = false;
    private String webPage;
    private String phoneNumber;
    private String videoID;
    private String storyTellerID;
    private String slideShowID;
    private String gLTFmodelName;
    private String pagerImageOne;
    private String pagerImageTwo;
    private String pagerImageThree;
    private String pagerImageFour;
    private String pagerImageFive;
    private String sceneName;
    private String language;
    private String textToSpeak;
    private String welcomeToSpeak;
    private FloatingActionButton recordButton;
    private VideoRecorder videoRecorder;
    private FloatingActionButton left_button;
    private FloatingActionButton right_button;
    private TextView info_text;
    private TextToSpeech textToSpeech;
    ArSceneView myArSceneView;
    /**
     * Last image seen with FULL_TRACKING among a frame's updated trackables. It is kept across
     * frames, so a later frame with no updates still holds it.
     */
    AugmentedImage fullAugmentedImage;
    /**
     * Image the current scene was built for. It is compared against fullAugmentedImage so the same
     * image does not rebuild its scene every frame, and it is null after resetScene.
     */
    AugmentedImage currentAugmentedImage;
    Vector3 direction;
    Vector3 worldScale;
    private String subject;
    private String body;
    private String[] addresses = new String[]{""};
    /**
     * Passed to each VideoNode as its chroma key colour, with components in the 0 to 1 range.
     */
    Color chromaKeyColor = new Color(0.1843f, 1.0f, 0.0980f);
    /**
     * Angle in degrees that the next onLeft or onRight applies; each press moves it by 50.
     */
    float rotationDegrees = 50.0f;
    /**
     * True from initScene until resetScene. It blocks a second initScene for the same detection
     * and makes initLocationMarkers clear markers instead of updating them.
     */
    private boolean sceneDetected = false;
    /**
     * Collects TTS diagnostic text in initTTS: available locales, engines and the outcome of
     * setting the language.
     */
    StringBuilder ttsInfo = new StringBuilder();
    private GestureDetector trackableGestureDetector;

    /**
     * Adds a headless ARSupportFragment and waits on its support future before setting any layout.
     * The views, buttons, ArFragment and renderable loads therefore exist only on supported
     * devices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARSupportFragment arSupportFragment = new ARSupportFragment();
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(arSupportFragment, "ARSupportFragment").commitAllowingStateLoss();

        arSupportFragment.getArSupported().thenAccept(isARSupported -> {
            if (isARSupported) {
                // The support fragment is removed in every outcome, including the exceptional one
                // below.
                removeSupportFragment();
                setContentView(R.layout.activity_arlocation4donline);
                Toolbar toolbar = findViewById(R.id.toolbarloc4donline);
                setSupportActionBar(toolbar);
                // Initialize ARCore VideoRecorder.
                videoRecorder = new VideoRecorder();
                int orientation = getResources().getConfiguration().orientation;
                videoRecorder.setVideoQuality(CamcorderProfile.QUALITY_720P, orientation);

                // Setup the  record button.
                // This button toggles video recording. When recording is started
                // AR  will render into this video recorder's Surface.
                recordButton = findViewById(R.id.record);
                recordButton.setOnClickListener(this::toggleRecording);
                recordButton.setEnabled(true);
                recordButton.setImageResource(R.drawable.round_videocam);
                recordButton.setVisibility(View.GONE);

                left_button = findViewById(R.id.left_button);
                left_button.setOnClickListener(this::onLeft);
                left_button.setEnabled(true);
                left_button.setVisibility(View.GONE);

                right_button = findViewById(R.id.right_button);
                right_button.setOnClickListener(this::onRight);
                right_button.setEnabled(true);
                right_button.setVisibility(View.GONE);

                // Moves the toolbar below the status bar by setting its top margin to the
                // system-bar inset. Returning CONSUMED stops the insets from reaching child views.
                ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                    mlp.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                    return WindowInsetsCompat.CONSUMED;
                });
                // Registered before the ArFragment transaction below, so onAttachFragment sees
                // that fragment attach and can install the session and view-created hooks.
                getSupportFragmentManager().addFragmentOnAttachListener(this);
                // On recreation the fragment manager restores ArFragment itself, but it attached
                // before this listener existed, so a new one replaces it.
                if (savedInstanceState == null) {
                    // If Sceneform is unsupported on a first launch, no ArFragment is added and
                    // the loaders below are skipped too, which leaves the AR container empty.
                    if (Sceneform.isSupported(this)) {
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.arFragment, ArFragment.class, null)
                                .commit();
                    }
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.arFragment, ArFragment.class, null)
                            .commit();
                }

                // language must be set before initTTS and initJsonSceneElements, because they pick
                // the speech locale and the scene script file from it.
                if (Sceneform.isSupported(this)) {
                    language = Locale.getDefault().getLanguage();
                    initTTS();
                    initJsonSceneElements();
                    loadInfoPagerViewRenderable();
                    loadCameraViewRenderable();
                    loadStoryTellerViewRenderable();
                    loadSlideShowViewRenderable();
                }

            } else { // Device does not support ARCore.
                // The alert's only button calls onBackPressed, so the user leaves this screen.
                removeSupportFragment();
                this.alertView("Your device DONT support Augmented Reality (ArCore)");
            }
        }).exceptionally(
                throwable -> {
                    // On a failed support check the error is logged and the helper removed, but no
                    // layout is set.
                    Log.e(TAG, "Exception checking for ARSupport", throwable);
                    removeSupportFragment();
                    return null;
                });
    }

    /**
     * Called on every frame from onUpdate. The first call after the script arrives builds the
     * LocationScene and one marker per scene. Later calls clear the markers while a scene is
     * detected and otherwise let LocationScene process the frame, so marker updates start from the
     * second call on.
     */
    private void initLocationMarkers(Frame frame, ArSceneView arSceneView) {
        // Markers are built only once, on the first frame after the scene script has arrived.
        if (jsonSceneScript.equals("")) {
            return;
        }
        if (locationScene == null) {
            locationScene = new LocationScene(this, arSceneView);
            // The script is parsed here separately from parseJsonScenes, and each scene becomes
            // one marker.
            List<SceneJ> sceneList = ScenesJsonParser.getScenesFromJsonString(jsonSceneScript);
            for (SceneJ scene : sceneList) {
                String sceneName = scene.getName();
                // Element 17 holds the longitude and element 18 the latitude. A scene with fewer
                // than 19 elements, or a non-numeric value, throws, and onUpdate catches it.
                // Because locationScene is already set by then, this building branch does not run
                // again.
                String longitude = scene.getElements().get(17).getValue();
                String latitude = scene.getElements().get(18).getValue();
                Node locationNode = getLocationViewNode(sceneName);

                // LocationMarker takes latitude first, the reverse of the order in which the
                // values are read above.
                LocationMarker layoutLocationMarker = new LocationMarker(Double.parseDouble(latitude), Double.parseDouble(longitude), locationNode);

                // Each render pass sets the marker icon to the AR spot image, once the node's view
                // has been built.
                layoutLocationMarker.setRenderEvent(new LocationNodeRender() {
                    @Override
                    public void render(LocationNode node) {
                        ViewRenderable viewRenderable = locationNodeMap.get(locationNode);
                        if (viewRenderable == null)
                            return;
                        View layoutMarker = viewRenderable.getView();
                        ImageView ivIcon = layoutMarker.findViewById(R.id.image_dalle);
                        ivIcon.setImageResource(R.drawable.ar_spot);
                    }
                });
                // Markers are added directly to LocationScene's public marker list.
                locationScene.mLocationMarkers.add(layoutLocationMarker);
            }
        } else if (sceneDetected) {
            // While a scene is up, markers are cleared on each frame and processFrame is not
            // called.
            locationScene.clearMarkers();
        } else {
            locationScene.processFrame(frame);
        }
    }

    /**
     * Returns the node at once and attaches its view when the asynchronous build finishes, so a
     * marker can exist briefly without visuals. Touching the marker view shows the given location
     * name as a toast.
     */
    private Node getLocationViewNode(String location) {
        Node base = new Node();
        ViewRenderable.builder()
                .setView(getApplicationContext(), R.layout.view_model_dalle)
                .build()
                .thenAccept(viewRenderable -> {
                    viewRenderable.setShadowCaster(false);
                    base.setRenderable(viewRenderable);
                    locationNodeMap.put(base, viewRenderable);
                    viewRenderable.getView().setOnTouchListener((v, event) -> {
                        v.performClick();
                        Toast.makeText(this, location, Toast.LENGTH_SHORT).show();
                        // After the toast, the event still goes through the view's own touch
                        // handling.
                        return v.onTouchEvent(event);
                    });
                });
        return base;
    }

    /**
     * onToggleRecord returns the new recording state. When recording stops, the saved file's path
     * is registered in MediaStore as an MP4 video row, so media apps can list it.
     */
    private void toggleRecording(View unusedView) {
        boolean recording = videoRecorder.onToggleRecord();
        if (recording) {
            recordButton.setImageResource(R.drawable.round_stop);
        } else {
            recordButton.setImageResource(R.drawable.round_videocam);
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

    private void onLeft(View unusedView) {
        if (storyTellerNode != null) {
            // Sets an absolute rotation about the X axis rather than adding to the current one,
            // then advances the angle. Starting from 50, successive taps give 50, 100 and 150
            // degrees.
            storyTellerNode.setLocalRotation(Quaternion.axisAngle(new Vector3(1.0f, 0.0f, 0.0f), rotationDegrees));
            rotationDegrees = rotationDegrees + 50.0f;
        }
    }

    private void onRight(View unusedView) {
        if (storyTellerNode != null) {
            // Applies the negated angle, then lowers the angle by 50. After one onLeft (angle now
            // 100), an onRight sets -100 degrees and leaves the angle at 50.
            storyTellerNode.setLocalRotation(Quaternion.axisAngle(new Vector3(1.0f, 0.0f, 0.0f), -rotationDegrees));
            rotationDegrees = rotationDegrees - 50.0f;
        }
    }

    /**
     * Fetches the language-specific scene script on a new thread, but only while none is loaded. A
     * failure is printed and leaves the script empty. Nothing else in this class calls this
     * method, so scenes and markers then stay off for this activity instance.
     */
    private void initJsonSceneElements() {
        if (jsonSceneScript.equals("")) {
            new Thread(() -> {
                try {
                    jsonSceneScript = ScenesJsonParser.loadStringFromStream(scenesDefinitionsJsonUrl + "scenes_" + language + "_new.json");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Override
    protected void onPause() {
        // Pauses every player and resets both video icons to play before the activity pauses.
        pauseArVideo();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        pauseArVideo();
        // Records that the user left, so onUpdate speaks the rescan prompt once on return.
        resumeActivity = true;
        super.onStop();
    }

    /**
     * Tears down inside one try block, in this order: speech, pending futures, anchor nodes, then
     * players. An exception at any step skips the later steps, but licensedToRun is still cleared
     * and super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            // Speech is stopped if the engine is speaking, and the engine is shut down.
            if (textToSpeech != null) {
                if (textToSpeech.isSpeaking())
                    textToSpeech.stop();
                textToSpeech.shutdown();
            }

            futures.forEach(future -> {
                if (!future.isDone())
                    future.cancel(true);
            });

            // Each node is removed from the scene and its anchor detached, so ARCore stops
            // tracking it.
            for (AnchorNode node : anchorNodes) {
                if (node != null) {
                    arFragment.getArSceneView().getScene().removeChild(node);
                    node.getAnchor().detach();
                    node.setParent(null);
                }
            }

            for (MediaPlayer player : mediaPlayers) {
                if (player != null) {
                    player.stop();
                    player.reset();
                    player.release();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        licensedToRun = false;
        super.onDestroy();
    }

    /**
     * Finds the support helper by its tag and removes it; does nothing if it is already gone.
     */
    private void removeSupportFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ARSupportFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Only the fragment placed in the AR container is taken. Other fragments, such as the
        // support helper, are ignored.
        if (fragment.getId() == R.id.arFragment) {
            arFragment = (ArFragment) fragment;
            arFragment.setOnSessionConfigurationListener(this);
            arFragment.setOnViewCreatedListener(this);
        }

    }


    /**
     * Sets depth, autofocus and the latest-image update mode, and gives the session an empty image
     * database so it can start at once. It then starts a thread that downloads the real database
     * and reconfigures the session with it.
     */
    @Override
    public void onSessionConfiguration(Session session, Config config) {
        // Turn on depth when the device supports it.
        if (session.isDepthModeSupported(Config.DepthMode.AUTOMATIC)) {
            config.setDepthMode(Config.DepthMode.AUTOMATIC);
        }
        config.setFocusMode(Config.FocusMode.AUTO);
        // LATEST_CAMERA_IMAGE lets frame updates return without blocking for a new camera image.
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        AugmentedImageDatabase augmentedImageDatabase = new AugmentedImageDatabase(session);
        // The database is downloaded off the UI thread, and the session takes it once it arrives.
        new Thread(() -> {
            try (InputStream is = new URL(augmentedImageDBUrl).openStream()) {
                AugmentedImageDatabase downloaded = AugmentedImageDatabase.deserialize(session, is);
                // Reconfiguration is posted to the UI thread and reuses this config, so the depth,
                // focus, update and plane settings made here carry over. When this callback runs
                // on the UI thread, the posted task runs only after this method returns, so the
                // downloaded database replaces the empty one set below.
                runOnUiThread(() -> {
                    // Skipped once the activity is destroyed.
                    if (!isDestroyed())
                        session.configure(config.setAugmentedImageDatabase(downloaded));
                });
            } catch (IOException e) {
                // Only IOException is handled here. The session keeps the empty database, so no
                // image is recognised.
                runOnUiThread(() -> Toast.makeText(this, "Augmented DB net exception!", Toast.LENGTH_LONG).show());
                Log.e(TAG, "IO exception loading augmented image database! " + e.getLocalizedMessage(), e);
                e.printStackTrace();
            }
        }).start();
        config.setAugmentedImageDatabase(augmentedImageDatabase);
        // With plane finding off, frames offer no planes for hit tests.
        config.setPlaneFindingMode(Config.PlaneFindingMode.DISABLED); //Disable plane detection
    }

    /**
     * Runs once: the listener is cleared first, then the frame and peek-touch hooks are added and
     * the recorder is pointed at the scene view. videoRecorder is already set here, because
     * onCreate creates it before adding the ArFragment.
     */
    @Override
    public void onViewCreated(ArSceneView arSceneView) {
        arFragment.setOnViewCreatedListener(null);
        arFragment.getArSceneView().getScene().addOnUpdateListener(this);
        arFragment.getArSceneView().getScene().addOnPeekTouchListener(this::handleOnTouch);
        arSceneView.setFrameRateFactor(SceneView.FrameRate.FULL);
        videoRecorder.setSceneView(arFragment.getArSceneView());
    }

    /**
     * On finger-up over a node, the node is matched by renderable identity against the
     * story-teller and slide-show icon renderables. Tapping a playing video pauses it and shows
     * the play icon. Tapping a paused one starts it, shows the pause icon, and pauses the other
     * video if it is playing, so at most one of the two runs after a tap. Speech is stopped first
     * in both cases.
     */
    private void handleOnTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        //Pass all gesture detection to TransformationSystem.
        arFragment.onPeekTouch(hitTestResult, motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (hitTestResult.getNode() != null) {
                Log.d(TAG, "handleOnTouch hitTestResult.getNode() != null");
                Node node = hitTestResult.getNode();
                // isPlaying on a released player throws IllegalStateException; the catch below
                // prints it and the tap does nothing further.
                try {
                    // The icon names the next action: "start" shows play while the video is
                    // paused, and "pause" shows pause while it plays.
                    if (node.getRenderable() == viewStoryTellerRenderable) {
                        if (textToSpeech != null)
                            textToSpeech.stop();
                        if (mediaPlayerStoryTeller != null) {
                            if (mediaPlayerStoryTeller.isPlaying()) {
                                updateStoryTellerNode("start");
                                mediaPlayerStoryTeller.pause();
                            } else {
                                updateStoryTellerNode("pause");
                                mediaPlayerStoryTeller.start();
                                if (mediaPlayerSlideShow != null && mediaPlayerSlideShow.isPlaying()) {
                                    updateSlideShowNode("start");
                                    mediaPlayerSlideShow.pause();
                                }
                            }
                        }
                    } else if (node.getRenderable() == viewSlideShowRenderable) {
                        if (textToSpeech != null)
                            textToSpeech.stop();
                        if (mediaPlayerSlideShow != null) {
                            if (mediaPlayerSlideShow.isPlaying()) {
                                updateSlideShowNode("start");
                                mediaPlayerSlideShow.pause();
                            } else {
                                updateSlideShowNode("pause");
                                mediaPlayerSlideShow.start();
                                if (mediaPlayerStoryTeller != null && mediaPlayerStoryTeller.isPlaying()) {
                                    updateStoryTellerNode("start");
                                    mediaPlayerStoryTeller.pause();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Anchors endNode at the tapped trackable and starts the walk animation. Hits come nearest
     * first. A plane hit inside its polygon anchors at the plane's center and ends the loop. Point
     * and augmented-image hits do not return, so each later hit of those kinds replaces endNode
     * and restarts the animation.
     */
    private void onSingleTap(MotionEvent tap) {
        Frame frame = arFragment.getArSceneView().getArFrame();
        if (frame != null) {
            // The tap is ignored unless the camera is tracking.
            if (tap != null && frame.getCamera().getTrackingState() == TrackingState.TRACKING) {
                for (HitResult hit : frame.hitTest(tap)) {
                    Trackable trackable = hit.getTrackable();
                    if ((trackable instanceof Plane) && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                        Plane plane = (Plane) trackable;
                        Anchor anchor = plane.createAnchor(plane.getCenterPose());
                        endNode = new AnchorNode(anchor);
                        endNode.setParent(arFragment.getArSceneView().getScene());
                        Toast.makeText(this, "Gesture Plane!", Toast.LENGTH_LONG).show();
                        startWalking();
                        return;
                    } else if (trackable instanceof Point) {
                        Point point = (Point) trackable;
                        Anchor anchor = point.createAnchor(hit.getHitPose());
                        endNode = new AnchorNode(anchor);
                        endNode.setParent(arFragment.getArSceneView().getScene());
                        Toast.makeText(this, "Gesture Point!", Toast.LENGTH_LONG).show();
                        startWalking();
                    } else if (trackable instanceof AugmentedImage) {
                        AugmentedImage augmentedImage = (AugmentedImage) trackable;
                        Anchor anchor = augmentedImage.createAnchor(augmentedImage.getCenterPose());
                        endNode = new AnchorNode(anchor);
                        endNode.setParent(arFragment.getArSceneView().getScene());
                        Toast.makeText(this, "Gesture Augmented Image!", Toast.LENGTH_LONG).show();
                        startWalking();
                    }
                }
            }
        }
    }

    /**
     * Moves slideShowNode in world space from its current position to endNode over 500 ms at
     * constant speed. The "worldPosition" property name makes the animator call setWorldPosition
     * on the node, and Vector3Evaluator interpolates between the two positions. Auto-cancel stops
     * any earlier animator on the same target and property when this one starts.
     */
    private void startWalking() {
        if ((slideShowNode != null) && (endNode != null)) {
            objectAnimation = new ObjectAnimator();
            objectAnimation.setAutoCancel(true);
            objectAnimation.setTarget(slideShowNode);
            objectAnimation.setObjectValues(slideShowNode.getWorldPosition(), endNode.getWorldPosition());
            objectAnimation.setPropertyName("worldPosition");
            objectAnimation.setEvaluator(new Vector3Evaluator());
            objectAnimation.setInterpolator(new LinearInterpolator());
            objectAnimation.setDuration(500 /*ms*/);
            objectAnimation.start();
        }
    }

    /**
     * Builds the pager view asynchronously and stores it only if the activity is still reachable
     * through the weak reference. placeToSceneInfoPager skips the pager while this field is null.
     */
    public void loadInfoPagerViewRenderable() {
        final WeakReference<ArLocation4dOnlineActivity> activityWeakReference = new WeakReference<>(ArLocation4dOnlineActivity.this);
        ViewRenderable.builder()
                .setView(this, R.layout.pager)
                .build()
                .thenAccept(viewRenderable -> {
                    ArLocation4dOnlineActivity activity = activityWeakReference.get();
                    if (activity != null) {
                        activity.viewPagerRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    Toast.makeText(this, "Unable to load Pager ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Same pattern for the title card. Its root view is later cast to TextView by
     * updateInfoNodeOnce, and placeToSceneInfoNode skips the card while the field is null.
     */
    public void loadCameraViewRenderable() {
        final WeakReference<ArLocation4dOnlineActivity> activityWeakReference = new WeakReference<>(ArLocation4dOnlineActivity.this);
        ViewRenderable.builder()
                .setView(this, R.layout.view_model_title)
                .build()
                .thenAccept(viewRenderable -> {
                    ArLocation4dOnlineActivity activity = activityWeakReference.get();
                    if (activity != null) {
                        activity.viewCameraRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    Toast.makeText(this, "Unable to load Camera ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Story-teller icon renderable. It inflates the same layout as the slide-show and marker
     * views, but each build gives a separate instance, which handleOnTouch relies on to tell the
     * two videos apart by identity.
     */
    public void loadStoryTellerViewRenderable() {
        final WeakReference<ArLocation4dOnlineActivity> activityWeakReference = new WeakReference<>(ArLocation4dOnlineActivity.this);
        ViewRenderable.builder()
                .setView(this, R.layout.view_model_dalle)
                .build()
                .thenAccept(viewRenderable -> {
                    ArLocation4dOnlineActivity activity = activityWeakReference.get();
                    if (activity != null) {
                        activity.viewStoryTellerRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    Toast.makeText(this, "Unable to load Story Teller ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Slide-show icon renderable, built the same way. While it is null, the video's icon node has
     * no renderable and the icon updates do nothing.
     */
    public void loadSlideShowViewRenderable() {
        final WeakReference<ArLocation4dOnlineActivity> activityWeakReference = new WeakReference<>(ArLocation4dOnlineActivity.this);
        ViewRenderable.builder()
                .setView(this, R.layout.view_model_dalle)
                .build()
                .thenAccept(viewRenderable -> {
                    ArLocation4dOnlineActivity activity = activityWeakReference.get();
                    if (activity != null) {
                        activity.viewSlideShowRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    Toast.makeText(this, "Unable to load Slide Show ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Per-frame driver: it updates markers, detects a new matching image and rebuilds the scene,
     * and voices the rescan prompt after a stop. Any exception is shown as a toast for that frame,
     * and the next frame runs the same steps again.
     */
    @Override
    public void onUpdate(FrameTime frameTime) {
        try {
            // getArFrame is null before the session delivers a frame, so the update returns early
            // until then.
            Frame frame = arFragment.getArSceneView().getArFrame();
            if (frame == null) {
                return;
            }
            initLocationMarkers(frame, arFragment.getArSceneView());
            // A newly fully tracked image that a scene names builds that scene.
            for (AugmentedImage image : frame.getUpdatedTrackables(AugmentedImage.class)) {
                // If several images update in one frame, the last fully tracked one wins.
                if (image.getTrackingMethod() == AugmentedImage.TrackingMethod.FULL_TRACKING) fullAugmentedImage = image;
            }
            // A rebuild needs a fully tracked image other than the current one, a loaded script,
            // and a scene matching the image name. parseJsonScenes also fills every scene field as
            // a side effect, so it must run before initScene reads them.
            if (fullAugmentedImage != null && fullAugmentedImage != currentAugmentedImage && !jsonSceneScript.equals("")
                    && parseJsonScenes(fullAugmentedImage.getName(), jsonSceneScript)) {
                // The scene is built only when online. Offline, the toast repeats on each frame
                // that meets the conditions, and the scene is built on the first such frame after
                // connectivity returns.
                if (NetworkUtility.isOnline(this)) {
                    resetScene();
                    initScene(fullAugmentedImage);
                } else {
                    Toast.makeText(this, R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
                }
            }
            if (resumeActivity) {
                resumeActivity = false;
                textToSpeech.speak(getResources().getString(R.string.tts_rescan_image), TextToSpeech.QUEUE_FLUSH, null, null);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Frame update fail: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void resumeScene() {
        resumeArVideo();
    }

    /**
     * Drops node references, stops, releases and forgets every player, and removes and detaches
     * every anchor node, so initScene can build a new scene.
     */
    private void resetScene() {
        sceneDetected = false;
        storyTellerNode = null;
        slideShowNode = null;
        currentAugmentedImage = null;
        augmentedImageAnchor = null;
        // Old players are released before the new scene adds its own. The list is then cleared, so
        // later pause and resume calls skip them.
        for (MediaPlayer player : mediaPlayers) {
            if (player != null) {
                player.stop();
                player.reset();
                player.release();
            }
        }
        if (mediaPlayers.size() > 0)
            mediaPlayers.clear();
        for (AnchorNode node : anchorNodes) {
            if (node != null) {
                arFragment.getArSceneView().getScene().removeChild(node);
                node.getAnchor().detach();
                node.setParent(null);
            }
        }
        if (anchorNodes.size() > 0)
            anchorNodes.clear();
    }

    /**
     * Builds the scene for one image, once per detection; the guard holds until resetScene. The
     * glTF model loads asynchronously and anchors itself when ready, the pager and title nodes are
     * placed now if their renderables are ready, and the two video nodes attach their players when
     * preparation finishes. An exception toasts and logs, but currentAugmentedImage is already
     * set, so this image is not retried until a different image triggers resetScene.
     */
    private void initScene(AugmentedImage image) {
        if (!sceneDetected) {
            sceneDetected = true;
            currentAugmentedImage = image;
            try {
                loadgLTFModel(gLTFmodelName, image);
                placeToSceneInfoPager(createAnchor("infoPager", image));
                placeToSceneInfoNode(createAnchor("infoNode", image));
                // The video anchors and icon nodes are created now, while their players attach
                // later, from the prepared callbacks.
                placeToSceneStoryTellerVideoOnline(createAnchor("storyTellerVideo", image));
                placeToSceneSlideShowVideoOnline(createAnchor("slideShowVideo", image));
                if (slideShowNode != null)
                    slideShowNode.select();
                // Runs after the infoNode anchor exists, because the title is written only when
                // augmentedImageAnchor is set.
                updateInfoNodeOnce();
                arFragment.getInstructionsController().setEnabled(1, false);
            } catch (Exception e) {
                Toast.makeText(this, "Could not Init Scene for Image: " + image.getName(), Toast.LENGTH_LONG).show();
                Log.e(TAG, "Could not Init Scene for Image: " + image.getName() + e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Scans every element value of every scene for one that contains the keyword and, when a scene
     * is current, does not contain the current image's name. break leaves only the inner loop, so
     * the last matching scene wins. Matching is by substring: keyword "img1" matches a value
     * "scenes/img1.jpg".
     */
    private boolean parseJsonScenes(String keyword, String json) {
        try {
            boolean sceneFound = false;
            scenes = ScenesJsonParser.getScenesFromJsonString(json);
            // An empty scene list throws here, and the catch turns that into false.
            SceneJ myScene = scenes.get(0);
            for (SceneJ scene : scenes) {
                for (ElementJ element : scene.getElements()) {
                    if (element.getValue().contains(keyword) && (currentAugmentedImage == null
                            || !element.getValue().contains(currentAugmentedImage.getName()))) {
                        sceneFound = true;
                        myScene = scene;
                        break;
                    }
                }
            }
            // Elements 1 to 16 map to fixed fields by position. A matched scene with fewer than 17
            // elements throws partway through, which leaves the earlier fields updated and makes
            // the method return false.
            if (sceneFound) {
                sceneName = myScene.getName();
                storyTellerID = myScene.getElements().get(1).getValue();
                slideShowID = myScene.getElements().get(2).getValue();
                gLTFmodelName = myScene.getElements().get(3).getValue();
                pagerImageOne = myScene.getElements().get(4).getValue();
                pagerImageTwo = myScene.getElements().get(5).getValue();
                pagerImageThree = myScene.getElements().get(6).getValue();
                pagerImageFour = myScene.getElements().get(7).getValue();
                pagerImageFive = myScene.getElements().get(8).getValue();
                webPage = myScene.getElements().get(9).getValue();
                videoID = myScene.getElements().get(10).getValue();
                phoneNumber = myScene.getElements().get(11).getValue();
                addresses = new String[]{myScene.getElements().get(12).getValue()};
                subject = myScene.getElements().get(13).getValue();
                body = myScene.getElements().get(14).getValue();
                textToSpeak = myScene.getElements().get(15).getValue();
                welcomeToSpeak = myScene.getElements().get(16).getValue();
            }
            return sceneFound;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Creates a world-space anchor at a fixed offset from the image center, chosen by type and
     * measured in meters along world axes. The anchor is recorded in anchors, anchorNodes and
     * augmentedImageMap, and the image's own rotation is ignored because the pose is a pure
     * translation. For an image centered at (1, 0, -2): gLTFModel gives (0.4, -0.2, 0),
     * storyTellerVideo (0.8, -0.2, -2), slideShowVideo (1.5, -0.1, -2), infoPager (-0.4, -0.1,
     * -2), infoNode (1, 0.5, -2), and any other type uses the center.
     */
    private AnchorNode createAnchor(String type, AugmentedImage image) {
        AnchorNode infoAnchoredNode;
        ArSceneView sceneView = arFragment.getArSceneView();
        Session session = sceneView.getSession();
        Scene scene = arFragment.getArSceneView().getScene();
        Camera camera = scene.getCamera();
        //direction
        Vector3 cameraWorldPosition = camera.getWorldPosition();
        Pose pose = image.getCenterPose();
        Vector3 imagePosition = new Vector3(pose.tx(), pose.ty(), pose.tz());
        // direction points from the image center to the camera. It is a shared field that every
        // call overwrites, so the model reads the value from its own createAnchor call, made just
        // before placeToScene3DGltfModel.
        direction = Vector3.subtract(cameraWorldPosition, imagePosition);
        worldScale = new Vector3(image.getExtentX(), 1, image.getExtentZ());
        Pose anchorPose;
        switch (type) {
            case "gLTFModel":
                anchorPose = Pose.makeTranslation(imagePosition.x - 0.6f, imagePosition.y - 0.2f, imagePosition.z + 2.0f);
                break;
            case "storyTellerVideo":
                anchorPose = Pose.makeTranslation(imagePosition.x - 0.2f, imagePosition.y - 0.2f, imagePosition.z);
                break;
            case "slideShowVideo":
                anchorPose = Pose.makeTranslation(imagePosition.x + 0.5f, imagePosition.y - 0.1f, imagePosition.z);
                break;
            case "infoPager":
                anchorPose = Pose.makeTranslation(imagePosition.x - 1.4f, imagePosition.y - 0.1f, imagePosition.z);
                break;
            case "infoNode":
                anchorPose = Pose.makeTranslation(imagePosition.x, imagePosition.y + 0.5f, imagePosition.z);
                break;
            default:
                anchorPose = Pose.makeTranslation(imagePosition.x, imagePosition.y, imagePosition.z);
                break;
        }
        // The session creates the anchor from a pose rather than from the image, so the anchor is
        // not tied to the image's tracking.
        Anchor anchor = session.createAnchor(anchorPose);
        anchors.add(anchor);
        infoAnchoredNode = new AnchorNode(anchor);
        infoAnchoredNode.setParent(scene);
        if (type.equals("infoNode")) {
            augmentedImageAnchor = anchor;
        }
        anchorNodes.add(infoAnchoredNode);
        augmentedImageMap.put(image, infoAnchoredNode);
        return infoAnchoredNode;
    }

    /**
     * Needs a non-empty storyTellerID, which becomes the player's data source. The draggable node
     * and its icon are built now, and a MediaPlayer is prepared on a dedicated HandlerThread so
     * the blocking prepare stays off the caller's thread. The video node and player bookkeeping
     * are set up in the prepared callback.
     */
    private void placeToSceneStoryTellerVideoOnline(AnchorNode anchor) {
        if (storyTellerID.equals("")) {
            Toast.makeText(this, "Warning storyTellerID VideoID  is null...", Toast.LENGTH_SHORT).show();
            return;
        }
        final TransformableNode myVideoNode = new TransformableNode(arFragment.getTransformationSystem());
        myVideoNode.getScaleController().setMinScale(0.4f);
        myVideoNode.getScaleController().setMaxScale(2.0f);
        // Starts at the minimum scale of 0.4, so pinching can only enlarge it, up to 2.0.
        myVideoNode.setLocalScale(new Vector3(0.4f, 0.4f, 0.4f));

        Node base = new Node();
        // The icon sits 0.2 below the video node's origin and scales with it.
        base.setLocalPosition(new Vector3(0.0f, -0.2f, 0.0f));
        base.setParent(myVideoNode);
        base.setRenderable(viewStoryTellerRenderable);
        base.setEnabled(true);
        anchor.addChild(myVideoNode);

        HandlerThread handlerThread = new HandlerThread("teller") {
            // Constructed on the thread that calls this method, before the background thread
            // starts.
            final MediaPlayer videoPlayer = new MediaPlayer();

            @Override
            public void onLooperPrepared() {
                Log.e(TAG, "BG Thread " + Thread.currentThread().getId());
                // Runs when preparation completes. It speaks the welcome text if there is any,
                // starts looping playback, records the player in mediaPlayers and
                // mediaPlayerStoryTeller, shows the pause icon, and wraps the player in a
                // chroma-keyed VideoNode under the draggable node.
                videoPlayer.setOnPreparedListener(mediaPlayer -> {
                    Log.e(TAG, "onPrepared " + Thread.currentThread().getId());
                    if (!welcomeToSpeak.equals("") && licensedToRun) {
                        textToSpeech.speak(welcomeToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    if (licensedToRun) {
                        videoPlayer.setLooping(true);
                        videoPlayer.start();
                    }
                    // Added even when licensedToRun is false, so a later reset or destroy still
                    // releases it.
                    mediaPlayers.add(videoPlayer);
                    mediaPlayerStoryTeller = videoPlayer;
                    updateStoryTellerNode("pause");
                    VideoNode.Listener listener = new VideoNode.Listener() {
                        @Override
                        public void onCreated(VideoNode videoNode) {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(ArLocation4dOnlineActivity.this, "myVideoNode fail!", Toast.LENGTH_LONG).show();
                        }
                    };
                    VideoNode videoNode = new VideoNode(ArLocation4dOnlineActivity.this, videoPlayer, chromaKeyColor, listener);
                    videoNode.setParent(myVideoNode);
                    storyTellerNode = myVideoNode;
                    myVideoNode.select();
                });

                videoPlayer.setOnCompletionListener(mediaPlayer -> {
                    Log.e(TAG, "onCompletion " + Thread.currentThread().getId());
                    mediaPlayer.release();
                });
                // Returning false marks the error as unhandled, so MediaPlayer then calls the
                // completion listener above, which releases the player.
                videoPlayer.setOnErrorListener((mp, what, extra) -> {
                    Toast.makeText(ArLocation4dOnlineActivity.this, "Fail StoryTeller video", Toast.LENGTH_SHORT).show();
                    return false;
                });
                // Logs buffering progress and removes itself once buffering reaches 100 percent.
                videoPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                    Log.i(TAG, "Buffered " + percent + "%");
                    if (percent == 100)
                        videoPlayer.setOnBufferingUpdateListener(null);
                });
                // Set last: the listeners above must be in place for the prepared event prepare() posts.
                // The player's events go to the creating thread's looper, so this thread's looper
                // is quit once prepare returns.
                try {
                    videoPlayer.setDataSource(storyTellerID);
                    videoPlayer.prepare();
                    quitSafely();
                } catch (IOException e) {
                    // An IOException from setDataSource or prepare is printed, and no video plays.
                    e.printStackTrace();
                }
            }
        };
        // Starting the thread makes onLooperPrepared run on it, and that is where the blocking
        // prepare happens.
        handlerThread.start();
    }


    /**
     * Same structure as the story-teller method, with a larger 0.6 start scale, no warning when
     * slideShowID is empty, no welcome speech, and a short autoplay that a timer then pauses.
     */
    private void placeToSceneSlideShowVideoOnline(AnchorNode anchor) {
        if (slideShowID.equals("")) {
            return;
        }
        final TransformableNode myVideoNode = new TransformableNode(arFragment.getTransformationSystem());
        myVideoNode.getScaleController().setMinScale(0.4f);
        myVideoNode.getScaleController().setMaxScale(2.0f);
        myVideoNode.setLocalScale(new Vector3(0.6f, 0.6f, 0.6f));

        Node base = new Node();
        base.setLocalPosition(new Vector3(0.0f, -0.2f, 0.0f));
        base.setParent(myVideoNode);
        base.setRenderable(viewSlideShowRenderable);
        base.setEnabled(true);
        anchor.addChild(myVideoNode);

        HandlerThread handlerThread = new HandlerThread("slide") {
            final MediaPlayer videoPlayer = new MediaPlayer();
            @Override
            public void onLooperPrepared() {
                Log.e(TAG, "BG Thread " + Thread.currentThread().getId());
                videoPlayer.setOnPreparedListener(mediaPlayer -> {
                    Log.e(TAG, "onPrepared " + Thread.currentThread().getId());
                    if (licensedToRun) {
                        videoPlayer.setLooping(true);
                        videoPlayer.start();
                    }
                    // The slide show plays for about 500 ms and then pauses from a Timer thread,
                    // unless a scene reset or destroy has released it by then.
                    // The icon is set to play so it matches the paused state that follows.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            if (mediaPlayers.contains(videoPlayer))
                                videoPlayer.pause();
                        }
                    };
                    // Each prepared slide show gets its own Timer, whose task runs on that timer's
                    // thread.
                    Timer timer = new Timer();
                    timer.schedule(task, 500);
                    mediaPlayers.add(videoPlayer);
                    mediaPlayerSlideShow = videoPlayer;
                    updateSlideShowNode("start");
                    VideoNode.Listener listener = new VideoNode.Listener() {
                        @Override
                        public void onCreated(VideoNode videoNode) {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(ArLocation4dOnlineActivity.this, "myVideoNode fail!", Toast.LENGTH_LONG).show();
                        }
                    };
                    VideoNode videoNode = new VideoNode(ArLocation4dOnlineActivity.this, videoPlayer, chromaKeyColor, listener);
                    Quaternion rotation = Quaternion.axisAngle(new Vector3(0.0f, -0.2F, 0f), 90.0f);
                    videoNode.setLocalRotation(rotation);
                    videoNode.setParent(myVideoNode);
                    // slideShowNode becomes non-null only here, so startWalking does nothing until
                    // the slide show is prepared.
                    slideShowNode = myVideoNode;
                    myVideoNode.select();
                });
                videoPlayer.setOnCompletionListener(mediaPlayer -> {
                    Log.e(TAG, "onCompletion " + Thread.currentThread().getId());
                    mediaPlayer.release();
                });
                videoPlayer.setOnErrorListener((mp, what, extra) -> {
                    Toast.makeText(ArLocation4dOnlineActivity.this, "Fail SlideShow video", Toast.LENGTH_SHORT).show();
                    return false;
                });
                videoPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                    Log.i(TAG, "Buffered " + percent + "%");
                    if (percent == 100)
                        videoPlayer.setOnBufferingUpdateListener(null);
                });
                // Set last: the listeners above must be in place for the prepared event prepare() posts.
                try {
                    videoPlayer.setDataSource(slideShowID);
                    videoPlayer.prepare();
                    quitSafely();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        handlerThread.start();
    }

    /**
     * Parses modelName as a URI and builds a Filament glTF renderable asynchronously. On success
     * the model is stored, and only then is its anchor created and the node placed. On failure a
     * toast names the model.
     */
    public void loadgLTFModel(String modelName, AugmentedImage image) {
        final WeakReference<ArLocation4dOnlineActivity> activityWeakReference = new WeakReference<>(ArLocation4dOnlineActivity.this);
        ModelRenderable.builder()
                .setSource(this, Uri.parse(modelName))
                .setIsFilamentGltf(true)
                .setAsyncLoadEnabled(true)
                .build()
                .thenAccept(myModel -> {
                    ArLocation4dOnlineActivity activity = activityWeakReference.get();
                    if (activity != null) {
                        activity.gLTFmodel = myModel;
                        placeToScene3DGltfModel(createAnchor("gLTFModel", image));
                    }
                })
                .exceptionally(throwable -> {
                    Toast.makeText(this, "Unable to load gLTF model: " + modelName, Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Needs gLTFmodel to be set. The node starts at scale 0.2 within a 0.2 to 2.0 pinch range,
     * sits at its anchor's origin, and can be rotated, scaled and dragged.
     */
    private void placeToScene3DGltfModel(AnchorNode anchor) {
        if (gLTFmodel == null) {
            return;
        }
        final TransformableNode myGLTFNode = new TransformableNode(arFragment.getTransformationSystem());
        //Set up a TransformableNode with the rotation, scale and translation controllers enabled.
        myGLTFNode.getRotationController().setEnabled(true);
        myGLTFNode.getScaleController().setEnabled(true);
        myGLTFNode.getTranslationController().setEnabled(true);
        myGLTFNode.getScaleController().setMinScale(0.2f);
        myGLTFNode.getScaleController().setMaxScale(2.0f);
        //normal scale
        myGLTFNode.setLocalScale(new Vector3(0.2f, 0.2f, 0.2f));
        myGLTFNode.setLocalPosition(new Vector3(0.0f, 0.0f, 0.0f));

        // Turns the node so its forward direction matches direction, which points from the image
        // toward the camera.
        myGLTFNode.setLookDirection(direction);
        // The instance that setRenderable returns is used to start the model's animations.
        myGLTFNode.setRenderable(gLTFmodel).animate(true).start();
        // Parented last, after scale, position and look direction are set.
        myGLTFNode.setParent(anchor);
        myGLTFNode.select();
    }

    /**
     * Needs the pager renderable. The pager node starts at 0.75 within a 0.75 to 1.75 range, and
     * its content is rotated 60 degrees about Y. Pages come from the five image fields in order,
     * skipping empty ones: if only images one and three are set, the pager has two pages, showing
     * one and then three. The same pager view serves every scene, so each call replaces its
     * adapter.
     */
    private void placeToSceneInfoPager(AnchorNode anchor) {
        if (viewPagerRenderable == null) {
            return;
        }
        final TransformableNode viewPagerNode = new TransformableNode(arFragment.getTransformationSystem());
        viewPagerNode.getScaleController().setMinScale(0.75F);
        viewPagerNode.getScaleController().setMaxScale(1.75F);
        viewPagerNode.setLocalScale(new Vector3(0.75F, 0.75F, 0.75F));
        Node base = new Node();
        base.setRenderable(viewPagerRenderable);
        base.setLocalPosition(new Vector3(0.0f, 0.0f, 0.0f));
        Quaternion rotation = Quaternion.axisAngle(new Vector3(0.0f, 1F, 0f), 60f);
        base.setLocalRotation(rotation);
        base.setEnabled(true);
        base.setParent(viewPagerNode);
        View view = viewPagerRenderable.getView();
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        DotsIndicator dotsIndicator = view.findViewById(R.id.dots_indicator);
        List<String> imageList = new ArrayList<>();
        if (!pagerImageOne.equals("")) {
            imageList.add(pagerImageOne);
        }
        if (!pagerImageTwo.equals("")) {
            imageList.add(pagerImageTwo);
        }
        if (!pagerImageThree.equals("")) {
            imageList.add(pagerImageThree);
        }
        if (!pagerImageFour.equals("")) {
            imageList.add(pagerImageFour);
        }
        if (!pagerImageFive.equals("")) {
            imageList.add(pagerImageFive);
        }
        viewPager.setAdapter(new ArAdapter(this, imageList));
        // Attached after the adapter is set, so it shows one dot per page.
        dotsIndicator.attachTo(viewPager);
        viewPagerNode.setParent(anchor);
    }

    /**
     * Inflates one image page per URL and loads it with Glide. A click chooses its action from
     * substrings of that page's URL.
     */
    private class ArAdapter extends PagerAdapter {
        private Context context;
        List<String> images;

        public ArAdapter(Context context, List<String> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Inflated with attachToRoot false and then added by hand, because a PagerAdapter adds
            // its own page view to the container.
            View layout = getLayoutInflater().inflate(R.layout.image_item, collection, false);
            ImageView imageView = layout.findViewById(R.id.myimageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(ArLocation4dOnlineActivity.this).load(images.get(position)).into(imageView);
            collection.addView(layout);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in the order www, youtube, phone, email, audiobook, and the
                    // first substring found wins: a URL holding both "youtube" and "phone" opens
                    // the video. Each action reads the current scene's fields at click time, and a
                    // URL with none of these words does nothing.
                    if (images.get(position).contains("www")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_www), TextToSpeech.QUEUE_FLUSH, null, null);
                        startWebActivity(webPage);
                    } else if (images.get(position).contains("youtube")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_youtube), TextToSpeech.QUEUE_FLUSH, null, null);
                        // Opens the video by appending videoID to the YouTube watch address.
                        String youtubeURL = "https://www.youtube.com/watch?v=" + videoID;
                        startWebActivity(youtubeURL);
                    } else if (images.get(position).contains("phone")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_phone), TextToSpeech.QUEUE_FLUSH, null, null);
                        startCallActivity(phoneNumber);
                    } else if (images.get(position).contains("email")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_email), TextToSpeech.QUEUE_FLUSH, null, null);
                        startEmailActivity(addresses, subject, body);
                    } else if (images.get(position).contains("audiobook")) {
                        startTTSEngine();
                    }
                }
            });
            // The inflated page itself is the key object, which isViewFromObject matches by
            // identity.
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the page view that instantiateItem added, using the same object it returned.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Needs the title renderable. Adds a selected, draggable node on the anchor with scale limits
     * 0.2 to 2.0, and puts the title view at its origin.
     */
    private void placeToSceneInfoNode(AnchorNode anchor) {
        if (viewCameraRenderable == null) {
            return;
        }
        final TransformableNode curInfoNode = new TransformableNode(arFragment.getTransformationSystem());
        curInfoNode.getScaleController().setMinScale(0.2F);
        curInfoNode.getScaleController().setMaxScale(2.0F);
        curInfoNode.setParent(anchor);
        curInfoNode.select();
        Node base = new Node();
        base.setRenderable(viewCameraRenderable);
        base.setLocalPosition(new Vector3(0.0f, 0.0f, 0.0f));
        base.setEnabled(true);
        base.setParent(curInfoNode);
    }

    /**
     * Non-cancelable, so only the Ok button closes it, and that button leaves the screen through
     * onBackPressed.
     */
    private void alertView(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ArLocation4dOnlineActivity.this);
        builder.setTitle("Attention");
        builder.setIcon(R.drawable.ic_card_address);
        builder.setCancelable(false);
        builder.setMessage(message);
        // add a button
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
        // create and show the alert dialog
        builder.show();
    }

    /**
     * Reads the scene's long text aloud only when online. The videos are paused first so the
     * speech is heard without them, and QUEUE_FLUSH drops any speech already queued.
     */
    private void startTTSEngine() {
        if (NetworkUtility.isOnline(this)) {
            pauseArVideo();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * The language is chosen in onInit, which arrives after construction: "el" selects Greek for
     * Greece, and any other code selects US English.
     */
    private void initTTS() {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On success, the available locales and engines are appended to ttsInfo before the
                // language is set.
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setSpeechRate(1.0f);
                    final Set<Locale> locales = textToSpeech.getAvailableLanguages();
                    for (Locale locale : locales) {
                        ttsInfo.append("local: " + locale);
                        String variant = locale.getVariant();
                        ttsInfo.append("  Variant: " + variant);
                    }
                    final List<TextToSpeech.EngineInfo> engines = textToSpeech.getEngines();
                    for (TextToSpeech.EngineInfo engine : engines) {
                        String engineInformation = engine.toString();
                        ttsInfo.append("Engine Info: " + engineInformation);
                    }
                    int result;
                    if (language.equals("el"))
                        result = textToSpeech.setLanguage(Locale.forLanguageTag("el-GR"));
                    else
                        result = textToSpeech.setLanguage(Locale.US);

                    // A missing or unsupported language is logged and noted in ttsInfo.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e(TAG, language + " Language not Supporter");
                        ttsInfo.append(language + " Language not Supporter");
                    } else {
                        // Otherwise a fixed message is logged and appended to ttsInfo.
                        Log.e(TAG, "\u0388\u03bd\u03b1\u03c1\u03be\u03b7 \u03bc\u03b9\u03ba\u03c4\u03ae\u03c2 \u03c0\u03c1\u03b1\u03b3\u03bc\u03b1\u03c4\u03b9\u03ba\u03cc\u03c4\u03b7\u03c4\u03b1\u03c2!");
                        ttsInfo.append("\u0388\u03bd\u03b1\u03c1\u03be\u03b7 \u03bc\u03b9\u03ba\u03c4\u03ae\u03c2 \u03c0\u03c1\u03b1\u03b3\u03bc\u03b1\u03c4\u03b9\u03ba\u03cc\u03c4\u03b7\u03c4\u03b1\u03c2!");
                    }
                } else {
                    Log.e(TAG, "Text To Speech Init Failed");
                    ttsInfo.append("Text To Speech Init Failed");
                }
            }
        });
    }

    /**
     * Sets the story-teller icon: "start" shows the play image and "pause" the pause image, while
     * any other value only turns off shadows. Does nothing until the renderable has loaded.
     */
    private void updateStoryTellerNode(String function) {
        if (viewStoryTellerRenderable == null)
            return;
        ImageView ivIcon;
        viewStoryTellerRenderable.setShadowCaster(false);
        viewStoryTellerRenderable.setShadowReceiver(false);
        View layoutMarker = viewStoryTellerRenderable.getView();
        ivIcon = layoutMarker.findViewById(R.id.image_dalle);
        if (function.equals("start")) {
            ivIcon.setImageResource(R.drawable.play2);
        } else if (function.equals("pause")) {
            ivIcon.setImageResource(R.drawable.pause2);
        }
    }

    /**
     * Same as updateStoryTellerNode, applied to the slide-show icon renderable.
     */
    private void updateSlideShowNode(String function) {
        if (viewSlideShowRenderable == null)
            return;
        ImageView ivIcon;
        viewSlideShowRenderable.setShadowCaster(false);
        viewSlideShowRenderable.setShadowReceiver(false);
        View layoutMarker = viewSlideShowRenderable.getView();
        ivIcon = layoutMarker.findViewById(R.id.image_dalle);
        if (function.equals("start")) {
            ivIcon.setImageResource(R.drawable.play2);
        } else if (function.equals("pause")) {
            ivIcon.setImageResource(R.drawable.pause2);
        }
    }

    private void updateInfoNode(Frame frame, AugmentedImage image) {
        if (augmentedImageAnchor != null) {
            viewCameraRenderable.setShadowCaster(false);
            viewCameraRenderable.setShadowReceiver(false);
            info_text = (TextView) viewCameraRenderable.getView();
            if(!sceneName.equals("")){
                info_text.setText(sceneName);
            }
        }
    }

    /**
     * Writes sceneName into the title view once the info anchor exists. The title layout's root is
     * cast to TextView, and an empty sceneName leaves the previous text in place.
     */
    private void updateInfoNodeOnce() {
        if (augmentedImageAnchor != null) {
            viewCameraRenderable.setShadowCaster(false);
            viewCameraRenderable.setShadowReceiver(false);
            info_text = (TextView) viewCameraRenderable.getView();
            if(!sceneName.equals("")){
                info_text.setText(sceneName);
            }
        }
    }

    /**
     * Straight-line distance between the translations of two poses, with rotations ignored:
     * (0,0,0) and (3,4,0) give 5.
     */
    private float distanceCamera(Pose pose, Pose pose2) {
        float dx = pose.tx() - pose2.tx();
        float dy = pose.ty() - pose2.ty();
        float dz = pose.tz() - pose2.tz();
        return (float) Math.sqrt((dx * dx + dy * dy + dz * dz));
    }

    /**
     * Rounds half up through the decimal string form. round(2.345, 2) builds the BigDecimal from
     * "2.345" rather than from the slightly smaller binary value, so it gives 2.35. Negative
     * places throw IllegalArgumentException.
     */
    private static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Returns the playing state of the first non-null player in the list and stops there. An empty
     * list, or a player that throws, gives false.
     */
    private boolean isArVideoPlaying() {
        try {
            for (MediaPlayer player : mediaPlayers) {
                if (player != null)
                    return player.isPlaying();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Pauses each player, then shows the play icon on both videos. A player in a state where pause
     * is illegal throws, which ends the loop and skips the icon updates.
     */
    private void pauseArVideo() {
        try {
            for (MediaPlayer player : mediaPlayers) {
                if (player != null) {
                    player.pause();
                }
            }
            updateStoryTellerNode("start");
            updateSlideShowNode("start");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts each non-null player in turn; an exception stops the loop at that player and is
     * printed.
     */
    private void resumeArVideo() {
        try {
            for (MediaPlayer player : mediaPlayers) {
                if (player != null) {
                    player.start();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the URL with an app that handles ACTION_VIEW. If no such app exists, the exception is
     * printed and nothing opens.
     */
    private void startWebActivity(String webPage) {
        Intent webIntent;
        try {
            webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPage));
            startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void startCallActivity(String phoneNumber) {
        try {
            String tel = "tel:" + phoneNumber;
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so it
            // needs no call permission.
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse(tel));
            startActivity(phoneIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_SEND carries the addresses, subject and body, while the mailto: selector limits the
     * chooser to apps that handle email.
     */
    public void startEmailActivity(String[] addresses, String subject, String body) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.setSelector(selectorIntent);
        try {
            startActivity(Intent.createChooser(intent, "Send email via..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
