/*
 * Runs an augmented-reality scene that recognises printed images and builds a small exhibit around
 * whichever one is fully tracked. The image database arrives over the network while the session is
 * configured, and a JSON scene script is loaded on a background thread. Each frame, onUpdate
 * places location markers and checks tracked images. When a new image matches an entry in the
 * script, it tears down the old scene with resetScene and builds the new one with initScene: an
 * image pager, a title view, two chroma-keyed streaming videos and a glTF model, each on its own
 * anchor. parseJsonScenes fills shared scene fields (video sources, pager images, contact data),
 * and the placement methods and the pager adapter read them, so a successful parse must come
 * before initScene.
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
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;

import org.alfonz.utility.NetworkUtility;

import uk.co.appoly.arcorelocation.LocationMarker;
import uk.co.appoly.arcorelocation.LocationScene;
import uk.co.appoly.arcorelocation.rendering.LocationNode;
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender;

/**
 * The activity is its own listener for fragment attachment, AR session configuration, view
 * creation and per-frame scene updates, so all four callbacks arrive on this object.
 */
public class ArCinema4dOnlineActivity extends AppCompatActivity implements FragmentOnAttachListener,
        BaseArFragment.OnSessionConfigurationListener, ArFragment.OnViewCreatedListener, Scene.OnUpdateListener {

    /**
     * Log Tag
     */
    private static final String TAG = ArCinema4dOnlineActivity.class.getSimpleName();
    /**
     * onDestroy cancels every future in this list that is not yet done.
     */
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();
    /**
     * Created in onCreate, bound to the scene view in onViewCreated and toggled by the record
     * button; toggleRecording needs both of those steps first.
     */
    private VideoRecorder videoRecorder;
    ArSceneView myArSceneView;
    /**
     * Set by each createAnchor call to the vector from the image centre to the camera;
     * placeToScene3DGltfModel reads it as the model's look direction.
     */
    Vector3 direction;
    /**
     * Set by createAnchor to the tracked image's extents on x and z, with y fixed at 1.
     */
    Vector3 worldScale;
    /**
     * The image the current scene was built for; onUpdate compares it with the latest fully
     * tracked image to decide whether to rebuild, and resetScene clears it.
     */
    AugmentedImage currentAugmentedImage;
    /**
     * Holds the most recent image seen in FULL_TRACKING; only onUpdate assigns it and resetScene
     * leaves it alone, so it keeps its last value after tracking drops.
     */
    AugmentedImage fullAugmentedImage;

    private ObjectAnimator objectAnimation;
    private String language;

    /**
     * Source of the serialized augmented image database that onSessionConfiguration streams in.
     */
    private static final String augmentedImageDBUrl = "https://arcontent.example/cinema4d/myimages.imgdb";
    /**
     * Base location for the scene scripts; initJsonSceneElements appends a language-specific file
     * name to it.
     */
    private static final String scenesDefinitionsJsonUrl = "https://arcontent.example/cinema4d/";
    /**
     * Written by the download thread and read on the UI thread, hence volatile; the empty string
     * means the script has not arrived, and onUpdate and initLocationMarkers do no scene work
     * until it has.
     */
    private volatile String jsonSceneScript = "";

    /**
     * Replaced with a fresh parse on every parseJsonScenes call.
     */
    private List<SceneJ> scenes;
    private final SnackbarHelper messageSnackbarHelper = new SnackbarHelper();

    /**
     * createAnchor puts every anchor node under its image key, so each entry holds the last anchor
     * created for that image.
     */
    private HashMap<AugmentedImage, AnchorNode> augmentedImageMap = new HashMap<>();
    /**
     * Filled only when a location node's view renderable finishes building; the marker render
     * callbacks use a missing entry to mean "not ready yet".
     */
    private HashMap<Node, ViewRenderable> locationNodeMap = new HashMap<>();

    /**
     * StoryTeller Video
     */
    private final List<MediaPlayer> mediaPlayers = new ArrayList<>();
    /**
     * Built asynchronously; handleOnTouch compares a tapped node's renderable with this instance
     * by identity to recognise the story teller control.
     */
    private ViewRenderable viewStoryTellerRenderable;
    private TransformableNode storyTellerNode;
    /**
     * Starts as an unprepared placeholder and is replaced by the prepared player in the story
     * teller prepared callback; handleOnTouch pauses and resumes whichever player it holds.
     */
    private MediaPlayer mediaPlayerStoryTeller = new MediaPlayer();

    /**
     * SlideShow Video
     */
    private ViewRenderable viewSlideShowRenderable;
    private TransformableNode slideShowNode;
    /**
     * Same pattern as the story teller player: a placeholder until the slide show prepared
     * callback replaces it.
     */
    private MediaPlayer mediaPlayerSlideShow = new MediaPlayer();

    /**
     * gltf model
     */
    private Renderable gLTFmodel;
    /**
     * Assigned in onSingleTap; startWalking animates the slide show node toward this node's world
     * position.
     */
    private AnchorNode endNode; //A node we place in the scene as a destination for our animating model.

    /**
     * Each anchor from createAnchor is appended here; resetScene and onDestroy detach anchors
     * through their nodes in anchorNodes.
     */
    private final List<Anchor> anchors = new ArrayList<>();
    private final List<AnchorNode> anchorNodes = new ArrayList<>();
    /**
     * Set by createAnchor only for the "infoNode" tag; updateInfoNodeOnce writes the title only
     * while it is non-null.
     */
    private Anchor augmentedImageAnchor = null;
    /**
     * Title view renderable; its root view is cast to TextView when the scene name is written.
     */
    private ViewRenderable viewCameraRenderable;

    private ViewRenderable viewPagerRenderable;
    private ViewRenderable viewLocationRenderable;

    /**
     * True until onDestroy; the prepared callbacks check it before starting playback or speech, so
     * players that finish preparing after destruction stay silent.
     */
    private boolean licensedToRun = true;
    /**
     * Set in onStop; the next onUpdate speaks the rescan prompt once and clears it.
     */
    private boolean resumeActivity = false;

    private TextView info_text;
    private GestureDetector trackableGestureDetector;
    /**
     * Colour passed to every VideoNode as its chroma key, with RGB components given as floats in
     * the 0 to 1 range.
     */
    Color chromaKeyColor = new Color(0.1843f, 1f, 0.098f);

    private FloatingActionButton recordButton;
    private FloatingActionButton left_button;
    private FloatingActionButton right_button;

    /**
     * Angle used by the next left or right press; each left press adds 50 and each right press
     * subtracts 50.
     */
    float rotationDegrees = 50f;


    /**
     * The scene fields below are filled by parseJsonScenes from fixed element positions of the
     * matched scene and stay null until the first match; the placement methods call equals on
     * several of them.
     */
    private String sceneName;
    private String storyTellerID;
    private String slideShowID;
    private String gLTFmodelName;
    private String pagerImageOne;
    private String pagerImageTwo;
    private String pagerImageThree;
    private String pagerImageFour;
    private String pagerImageFive;

    /**
     * Contact data from elements 9 to 14 of the matched scene, read when a pager image is tapped.
     */
    private String webPage;
    private String videoID;
    private String phoneNumber;
    /**
     * Starts as a one-element array holding an empty string; parseJsonScenes replaces it with a
     * one-element array holding element 12.
     */
    private String[] addresses = new String[]{""};
    private String subject;
    private String body;

    /**
     * Element 15, spoken by startTTSEngine when the audiobook page is tapped; welcomeToSpeak
     * (element 16) is spoken when the story teller video becomes ready.
     */
    private String textToSpeak;
    private String welcomeToSpeak;

    /**
     * Created lazily by initLocationMarkers on the first frame after the scene script has loaded.
     */
    private LocationScene locationScene;
    private ArFragment arFragment;

    private TextToSpeech textToSpeech;

    /**
     * True from initScene until resetScene; it blocks a second initScene, and while it is set
     * initLocationMarkers clears the markers each frame.
     */
    private boolean sceneDetected = false;
    /**
     * Collects diagnostic text about the TTS engines, languages and the result of setting the
     * language.
     */
    StringBuilder ttsInfo = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The support-check fragment is added without a container; its future decides whether the
        // rest of the setup runs at all.
        final ARSupportFragment arSupportFragment = new ARSupportFragment();
        getSupportFragmentManager().beginTransaction()
                .add(arSupportFragment, "ARSupportFragment")
                .commitAllowingStateLoss();

        // All layout-dependent setup sits inside this callback, so the views, buttons and AR
        // fragment exist only after the check reports support.
        arSupportFragment.getArSupported()
                .thenAccept(isArSupported -> {
                    if (isArSupported) {
                        // The check has answered, so its fragment is no longer needed.
                        removeSupportFragment();

                        setContentView(R.layout.activity_arcinema4donline);

                        Toolbar myToolbar = findViewById(R.id.toolbar4donline);
                        setSupportActionBar(myToolbar);

                        videoRecorder = new VideoRecorder();
                        // The current screen orientation goes to the recorder together with the
                        // 720p profile.
                        int orientation = getResources().getConfiguration().orientation;
                        videoRecorder.setVideoQuality(CamcorderProfile.QUALITY_720P, orientation);

                        // Setup for screen recording functions
                        recordButton = findViewById(R.id.record);
                        // The record and rotation buttons are wired here but start hidden.
                        recordButton.setOnClickListener(this::toggleRecording);
                        recordButton.setEnabled(true);
                        recordButton.setImageResource(R.drawable.round_videocam);
                        recordButton.setVisibility(View.GONE);

                        // Setup for the story teller rotation buttons
                        left_button = findViewById(R.id.left_button);
                        left_button.setOnClickListener(this::onLeft);
                        left_button.setEnabled(true);
                        left_button.setVisibility(View.GONE);

                        right_button = findViewById(R.id.right_button);
                        right_button.setOnClickListener(this::onRight);
                        right_button.setEnabled(true);
                        right_button.setVisibility(View.GONE);

                        // Gives the toolbar a top margin equal to the system bar inset so it sits
                        // below the status bar; returning CONSUMED stops the insets from reaching
                        // other views.
                        ViewCompat.setOnApplyWindowInsetsListener(myToolbar,
                                (v, insets) -> {
                                    ViewGroup.MarginLayoutParams mlp =
                                            (ViewGroup.MarginLayoutParams) myToolbar.getLayoutParams();
                                    mlp.topMargin =
                                            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                                    return WindowInsetsCompat.CONSUMED;
                                });

                        // Registered before the ArFragment transaction so onAttachFragment sees
                        // the new fragment and can install the session and view callbacks.
                        getSupportFragmentManager().addFragmentOnAttachListener(this);

                        // After recreation the fragment manager restores the ArFragment itself, but
                        // it attached before this listener existed, so a new one replaces it.
                        if (savedInstanceState == null) {
                            // Without Sceneform support no AR fragment is added, so none of the AR
                            // callbacks ever fire.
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

                        // The same check gates the loaders, so on an unsupported device TTS, the
                        // scene script and the view renderables never start loading.
                        if (Sceneform.isSupported(this)) {

                            // Two-letter language code such as "el" or "en"; it picks the scene
                            // script file and the TTS locale.
                            language = Locale.getDefault().getLanguage();

                            initTTS();
                            // Starts the script download; until it lands, onUpdate skips image
                            // matching and marker creation.
                            initJsonSceneElements();
                            // The four view renderables load in parallel; a placement method whose
                            // renderable is still null when a scene is built skips its node.
                            loadInfoPagerViewRenderable();
                            loadCameraViewRenderable();
                            loadStoryTellerViewRenderable();
                            loadSlideShowViewRenderable();
                        }


                    } else {
                        removeSupportFragment();
                        // Shows a dialog that cannot be cancelled; its OK button calls
                        // onBackPressed.
                        alertView("Your device DONT support Augmented Reality (ArCore)");
                    }
                })
                .exceptionally(throwable -> {
                    // When the check itself fails, the support fragment is removed and no layout
                    // is ever set.
                    Log.e(TAG, "Exception checking for ARSupport", throwable);
                    removeSupportFragment();
                    return null;
                });
    }

    /**
     * Location markers
     */

    private void initLocationMarkers(Frame frame, ArSceneView arSceneView){
        // The markers are built once, on the first frame after the scene script has arrived.
        if (jsonSceneScript.equals("")) {
            return;
        }
        // Exactly one branch runs per frame: the frame that creates the markers does not process
        // them, later frames clear markers while a scene is shown, and otherwise the location
        // scene positions them.
        if (locationScene == null) {
            locationScene = new LocationScene(this, arSceneView);

            // The whole script is parsed again here, and each scene in it becomes one marker.
            List<SceneJ> scenesPointInImages = ScenesJsonParser.getScenesFromJsonString(jsonSceneScript);
            String elementValuesOne, elementValuesTwo;
            for (SceneJ item : scenesPointInImages) {
                String myTitle = item.getName();

                // Elements 17 and 18 must exist and hold numeric strings; if either is missing or
                // not numeric, the exception reaches onUpdate's catch, and since locationScene is
                // already set, marker creation is not retried.
                elementValuesOne = item.getElements().get(17).getValue();
                elementValuesTwo = item.getElements().get(18).getValue();

                // Returns a node at once, even though its visible view attaches later.
                Node myLocationNode = getLocationViewNode(myTitle);

                // The marker is given element 18 as its first coordinate argument and element 17
                // as its second.
                LocationMarker myLocationMarker = new LocationMarker(Double.parseDouble(elementValuesTwo), Double.parseDouble(elementValuesOne), myLocationNode);


                // Called each time the library renders the marker; it sets the marker icon once
                // the node's view exists.
                myLocationMarker.setRenderEvent(new LocationNodeRender() {
                    @Override
                    public void render(LocationNode node) {

                        ViewRenderable myLocationNodeRenderable = locationNodeMap.get(myLocationNode);
                        // The map entry exists only after the asynchronous build has completed.
                        if (myLocationNodeRenderable == null) {
                            return;
                        }
                        View eView = myLocationNodeRenderable.getView();
                        ImageView stv =  eView.findViewById(R.id.image_dalle);
                        stv.setImageResource(R.drawable.ar_spot);

                    }
                });
                locationScene.mLocationMarkers.add(myLocationMarker);
            }

        } else if(sceneDetected){
            locationScene.clearMarkers();
        } else {
            locationScene.processFrame(frame);
        }
    }

    /**
     * Returns an empty Node immediately and attaches the view renderable when its build completes,
     * so the marker shows nothing until then.
     */
    private Node getLocationViewNode(String title) {
        Node base = new Node();

        // The view is inflated with the application context rather than the activity.
        ViewRenderable.builder()
                .setView(this.getApplicationContext(), R.layout.view_model_dalle)
                .build()
                .thenAccept(renderable -> {
                    renderable.setShadowCaster(false);
                    base.setRenderable(renderable);
                    // Adding the map entry switches on the icon update in the marker's render
                    // callback.
                    locationNodeMap.put(base, renderable);

                    renderable
                            .getView()
                            .setOnTouchListener(
                                    (v, event) -> {
                                        v.performClick(); // call  <-- make lint happy

                                        // A touch on the marker shows the scene title it was
                                        // created with.
                                        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();

                                        // Passes the event on to the view's own handling after the
                                        // click is reported.
                                        return v.onTouchEvent(event);
                                    });
                });

        return base;
    }

    /**
     * onToggleRecord returns the new state, so true means recording has just started and false
     * means a file has just been finalised.
     */
    private void toggleRecording(View unusedView) {
        boolean recording = videoRecorder.onToggleRecord();
        if (recording) {
            recordButton.setImageResource(R.drawable.round_stop);
        } else {
            recordButton.setImageResource(R.drawable.round_videocam);
            // The path is read only after stopping, when the file is complete.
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

    /**
     * Rotates the story teller node
     *
     * @param unusedView
     */

    private void onLeft(View unusedView) {

        // Sets an absolute rotation about the x axis, not an increment, and then advances the
        // angle; from the start, three left presses give 50, 100 and 150 degrees.
        if (storyTellerNode != null) {
            Quaternion rotation = Quaternion.axisAngle(new Vector3(1f, 0f, 0f), rotationDegrees);

            storyTellerNode.setLocalRotation(rotation);
            rotationDegrees = 50.0f + rotationDegrees;

        }

    }

    private void onRight(View unusedView) {

        // Applies the negated current angle and then lowers it by 50; from the start, three right
        // presses give -50, 0 and 50 degrees as the stored angle goes 0, -50, -100.
        if (storyTellerNode != null) {
            Quaternion rotation = Quaternion.axisAngle(new Vector3(1f, 0f, 0f), -rotationDegrees);

            storyTellerNode.setLocalRotation(rotation);
            rotationDegrees = rotationDegrees -50.0f;

        }

    }

    /**
     * Only called from onCreate; if the download fails the script stays empty, so image matching
     * and location markers do nothing for the rest of the activity's life.
     */
    private void initJsonSceneElements(){
        if(jsonSceneScript.equals("")){
            // The network read runs on its own thread because Android forbids network I/O on the
            // main thread.
            new Thread(() -> {
                try {

                    // With language "en" this reads scenes_en_new.json under the base location.
                    jsonSceneScript = ScenesJsonParser.loadStringFromStream(scenesDefinitionsJsonUrl+"scenes_"+language+"_new.json");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }

    }

    @Override
    protected void onPause() {
        // Pauses every player and resets both icons to "play" before the AR view pauses.
        pauseArVideo();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Pauses playback and arms the rescan prompt that the next onUpdate speaks.
        pauseArVideo();
        resumeActivity = true;
        super.onStop();
    }

    /**
     * Stops speech, cancels pending futures, removes anchor nodes and releases players. One
     * exception ends the cleanup, but licensedToRun is still cleared, which silences players that
     * prepare after this point.
     */
    @Override
    protected void onDestroy() {
        try {
            // textToSpeech
            if (textToSpeech != null) {
                // Stopping before shutdown cuts off any speech still in progress.
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
                textToSpeech.shutdown();
            }

            // cancel pending futures
            futures.forEach(future -> {
                if (!future.isDone())
                    future.cancel(true);
            });

            // Release anchorNodes
            for (AnchorNode myAnchorNode : anchorNodes) {
                if (myAnchorNode != null) {
                    this.arFragment.getArSceneView().getScene().removeChild(myAnchorNode);
                    myAnchorNode.getAnchor().detach();
                    myAnchorNode.setParent(null);
                }
            }

            // Media Players
            for (MediaPlayer myMediaPlayer : mediaPlayers) {
                if (myMediaPlayer != null) {
                    myMediaPlayer.stop();
                    myMediaPlayer.reset();
                    myMediaPlayer.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        licensedToRun = false;
        super.onDestroy();
    }

    /**
     * Removes the AR support check fragment from the Activity
     */
    private void removeSupportFragment() {
        // A second call finds no fragment under the tag and does nothing; commitAllowingStateLoss
        // lets the removal go through even after state has been saved.
        Fragment arSupportFragment = getSupportFragmentManager().findFragmentByTag("ARSupportFragment");
        if (arSupportFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(arSupportFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Registers the session configuration and view creation listeners on the attached ArFragment.
     */
    @Override
    public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Matches on the container id, so the headless support-check fragment is ignored.
        if (fragment.getId() == R.id.arFragment) {
            this.arFragment = (ArFragment) fragment;
            arFragment.setOnSessionConfigurationListener(this);
            arFragment.setOnViewCreatedListener(this);
        }

    }

    /**
     * Plane finding is off, so only augmented images are tracked. The image database is read over
     * the network on another thread, and the session takes it once it arrives.
     */
    @Override
    public void onSessionConfiguration(Session session, Config config) {
        // Depth is turned on only where the device supports automatic depth.
        if (session.isDepthModeSupported(Config.DepthMode.AUTOMATIC)) {
            config.setDepthMode(Config.DepthMode.AUTOMATIC);
        }

        config.setFocusMode(Config.FocusMode.AUTO);
        // With LATEST_CAMERA_IMAGE, session updates return the newest camera image without
        // blocking the render loop.
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        // An empty database goes into the config first, so the session starts with no images to
        // track until the download replaces it.
        AugmentedImageDatabase arImgDB = new AugmentedImageDatabase(session);

        // The database is read off the main thread; once it arrives, the session is reconfigured
        // on the UI thread with the same config object plus the downloaded database.
        new Thread(() -> {
            try (InputStream arImgDBIs = new URL(augmentedImageDBUrl).openStream()) {
                AugmentedImageDatabase downloadedDB = AugmentedImageDatabase.deserialize(session, arImgDBIs);
                runOnUiThread(() -> {
                    // Skips reconfiguring a session whose activity has already been destroyed.
                    if (!isDestroyed()) {
                        session.configure(config.setAugmentedImageDatabase(downloadedDB));
                    }
                });
            } catch (IOException e) {
                runOnUiThread(() -> Toast.makeText(ArCinema4dOnlineActivity.this, "Augmented DB net exception!", Toast.LENGTH_LONG).show());
                Log.e(TAG, "IO exception loading augmented image database! " + e.getLocalizedMessage(), e);
                e.printStackTrace();

            }
        }).start();
        config.setAugmentedImageDatabase(arImgDB);
        // Plane finding is off, so frame hit tests see no planes.
        config.setPlaneFindingMode(Config.PlaneFindingMode.DISABLED); // turn off Plane discovery
    }


    /**
     * Hook method called when the view has been created.
     */
    @Override
    public void onViewCreated(ArSceneView arSceneView) {
        // Clearing the listener makes this setup run only once, even if the view is created again.
        arFragment.setOnViewCreatedListener(null);
        arFragment.getArSceneView().getScene().addOnUpdateListener(this);
        // Peek touch listeners see every touch before the nodes do, which is how taps on the video
        // controls reach handleOnTouch.
        arFragment.getArSceneView().getScene()
                .addOnPeekTouchListener(this::handleOnTouch);

        arSceneView.setFrameRateFactor(SceneView.FrameRate.FULL);
        // The recorder captures this scene view's output, so recording works only after this
        // callback.
        videoRecorder.setSceneView(arFragment.getArSceneView());
    }

    /**
     * Toggles story teller / slide show playback when their view is tapped.
     *
     * @param hitTestResult
     * @param event
     */
    private void handleOnTouch(HitTestResult hitTestResult, MotionEvent event) {
        // The event goes to the fragment first, so node selection and transform gestures keep
        // working alongside the play/pause toggling.
        arFragment.onPeekTouch(hitTestResult, event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            // Acting on lift rather than press means a drag that ends off the node does nothing
            // here.
            case MotionEvent.ACTION_UP:
                if (hitTestResult.getNode() != null) {
                    Log.d(TAG, "handleOnTouch hitTestResult.getNode() != null");
                    Node myNode = hitTestResult.getNode();
                    try {
                        // Identity comparison against the story teller control's renderable; a tap
                        // on the video surface itself has a different renderable and toggles
                        // nothing.
                        if (myNode.getRenderable() == viewStoryTellerRenderable) {
                            if (textToSpeech != null) {
                                // Any narration is stopped so it does not overlap the video.
                                textToSpeech.stop();
                            }
                            if (mediaPlayerStoryTeller != null) {
                                // The icon shows the action the next tap performs: the play icon
                                // while paused, the pause icon while playing.
                                if (mediaPlayerStoryTeller.isPlaying()) {
                                    updateStoryTellerNode("start");
                                    mediaPlayerStoryTeller.pause();
                                } else {
                                    updateStoryTellerNode("pause");
                                    mediaPlayerStoryTeller.start();

                                    // Starting one video pauses the other, so at most one of the
                                    // two plays after a tap.
                                    if(!(mediaPlayerSlideShow==null)){
                                        if (mediaPlayerSlideShow.isPlaying()) {
                                            updateSlideShowNode("start");
                                            mediaPlayerSlideShow.pause();
                                        }
                                    }
                                }
                            }

                        } else if (myNode.getRenderable() == viewSlideShowRenderable) {
                            if (textToSpeech != null) {
                                textToSpeech.stop();
                            }

                            // Mirrors the story teller branch for the slide show control.
                            if (mediaPlayerSlideShow != null) {
                                if (mediaPlayerSlideShow.isPlaying()) {
                                    updateSlideShowNode("start");
                                    mediaPlayerSlideShow.pause();
                                } else {
                                    updateSlideShowNode("pause");
                                    mediaPlayerSlideShow.start();

                                    if(!(mediaPlayerStoryTeller==null)){
                                        if (mediaPlayerStoryTeller.isPlaying()) {
                                            updateStoryTellerNode("start");
                                            mediaPlayerStoryTeller.pause();
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The first plane hit returns right away, while point and image hits do not, so each later
     * point or image hit in the same list replaces endNode and restarts the walk.
     */
    private void onSingleTap(MotionEvent tap) {
        Frame frame = arFragment.getArSceneView().getArFrame();
        if (frame != null) {
            if (tap != null && frame.getCamera().getTrackingState() == TrackingState.TRACKING) {
                for (HitResult hit : frame.hitTest(tap)) {
                    Trackable trackable = hit.getTrackable();
                    if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                        endNode = new AnchorNode(((Plane) trackable).createAnchor(((Plane) trackable).getCenterPose()));
                        endNode.setParent(arFragment.getArSceneView().getScene());
                        Toast.makeText(ArCinema4dOnlineActivity.this, "Gesture Plane!", Toast.LENGTH_LONG).show();
                        startWalking();
                        return;
                    }
                    if (trackable instanceof Point) {
                        endNode = new AnchorNode(((Point) trackable).createAnchor(hit.getHitPose()));
                        endNode.setParent(arFragment.getArSceneView().getScene());
                        Toast.makeText(ArCinema4dOnlineActivity.this, "Gesture Point!", Toast.LENGTH_LONG).show();
                        startWalking();
                    }
                    if (trackable instanceof AugmentedImage) {
                        endNode = new AnchorNode(((AugmentedImage) trackable).createAnchor(((AugmentedImage) trackable).getCenterPose()));
                        endNode.setParent(arFragment.getArSceneView().getScene());
                        Toast.makeText(ArCinema4dOnlineActivity.this, "Gesture Augmented Image!", Toast.LENGTH_LONG).show();
                        startWalking();
                    }
                }
            }
        }
    }

    private void startWalking() {
        // Needs both the slide show node (set when its video is ready) and a destination.
        if (slideShowNode != null && endNode != null) {
            objectAnimation = new ObjectAnimator();
            // With auto-cancel, a new animator on the same target and property cancels this one,
            // so repeated taps do not fight each other.
            objectAnimation.setAutoCancel(true);
            objectAnimation.setTarget(slideShowNode);

            //Animate the world position from the current node position to the end node
            objectAnimation.setObjectValues(slideShowNode.getWorldPosition(), endNode.getWorldPosition());
            // The animator sets the node through its worldPosition property, using the evaluator
            // below to interpolate the Vector3 values.
            objectAnimation.setPropertyName("worldPosition");

            objectAnimation.setEvaluator(new Vector3Evaluator());
            //Make the movement appear to be at a constant speed
            objectAnimation.setInterpolator(new LinearInterpolator());
            // The move takes 500 ms whatever the distance.
            objectAnimation.setDuration(500);
            //Start the animation
            objectAnimation.start();
        }
    }

    /**
     * Loads the view renderable that serves as a pager/info view
     */

    public void loadInfoPagerViewRenderable() {

        // To avoid leaks, use this weak reference to the Activity from inside the "then" method
        // in the statement below
        WeakReference<ArCinema4dOnlineActivity> weakActivity = new WeakReference<>(this);

        // Since this is asynchronous, set this on the completion of this block

        ViewRenderable.builder()
                .setView(this, R.layout.pager)
                .build()
                .thenAccept(viewRenderable -> {
                    // Stores the renderable only while the activity is still reachable.
                    ArCinema4dOnlineActivity activity = weakActivity.get();
                    if (activity != null) {
                        activity.viewPagerRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    // On failure the field stays null and placeToSceneInfoPager skips the pager
                    // for every scene.
                    Toast.makeText(this, "Unable to load Pager ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Loads the view renderable that serves as a title view
     */

    public void loadCameraViewRenderable() {
        // To avoid leaks, use this weak reference to the Activity from inside the "then" method
        // in the statement below
        WeakReference<ArCinema4dOnlineActivity> weakActivity = new WeakReference<>(this);

        // Since this is asynchronous, set this on the completion of this block

        ViewRenderable.builder()
                .setView(this, R.layout.view_model_title)
                .build()
                .thenAccept(viewRenderable -> {
                    // Stores the title renderable on the activity if it still exists.
                    ArCinema4dOnlineActivity activity = weakActivity.get();
                    if (activity != null) {
                        activity.viewCameraRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    // On failure the field stays null, so no title node is placed and
                    // updateInfoNodeOnce must not be reached with a null renderable.
                    Toast.makeText(this, "Unable to load Camera ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Loads the view renderable that serves as the story teller control
     */

    public void loadStoryTellerViewRenderable() {
        // To avoid leaks, use this weak reference to the Activity from inside the "then" method
        // in the statement below
        WeakReference<ArCinema4dOnlineActivity> weakActivity = new WeakReference<>(this);
        // Since this is asynchronous, set this on the completion of this block
        ViewRenderable.builder()
                .setView(this, R.layout.view_model_dalle)
                .build()
                .thenAccept(viewRenderable -> {
                    // Stores the story teller control renderable if the activity still exists.
                    ArCinema4dOnlineActivity activity = weakActivity.get();
                    if (activity != null) {
                        activity.viewStoryTellerRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    // On failure the control node gets no renderable, so taps cannot toggle the
                    // story teller video.
                    Toast.makeText(this, "Unable to load Story Teller ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * Loads the view renderable that serves as the slide show control
     */

   public void loadSlideShowViewRenderable() {
        // To avoid leaks, use this weak reference to the Activity from inside the "then" method
        // in the statement below
        WeakReference<ArCinema4dOnlineActivity> weakActivity = new WeakReference<>(this);

        ViewRenderable.builder()
                .setView(this, R.layout.view_model_dalle)
                .build()
                .thenAccept(viewRenderable -> {
                    // Both control renderables use the same layout but separate instances, which
                    // handleOnTouch relies on to tell them apart.
                    ArCinema4dOnlineActivity activity = weakActivity.get();
                    if (activity != null) {
                        activity.viewSlideShowRenderable = viewRenderable;
                    }
                })
                .exceptionally(throwable -> {
                    // On failure the slide show control cannot be tapped and updateSlideShowNode
                    // returns early.
                    Toast.makeText(this, "Unable to load Slide Show ViewRenderable: ", Toast.LENGTH_LONG).show();
                    return null;
                });


    }

    @Override
    public void onUpdate(FrameTime frameTime) {
        try {
            // No frame exists yet before the session delivers its first camera image.
            final Frame frame = arFragment.getArSceneView().getArFrame();
            if (frame == null) {
                return;
            }
            // Location markers are handled before any image logic on every frame.
            initLocationMarkers(frame, arFragment.getArSceneView());

            // Runs once after a stop-and-return, prompting the user to point the camera at the
            // image again.
            if (resumeActivity) {
                resumeActivity = false;
                textToSpeech.speak(getResources().getString(R.string.tts_rescan_image), TextToSpeech.QUEUE_FLUSH, null, null);
            }

            // Only trackables updated in this frame are examined; if several are fully tracked,
            // the last one in the list wins.
            for (AugmentedImage augmentedImage : frame.getUpdatedTrackables(AugmentedImage.class)) {
                if (augmentedImage.getTrackingState() == TrackingState.TRACKING) {
                    if (augmentedImage.getTrackingMethod() == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                        fullAugmentedImage = augmentedImage;
                    }

                }
            }

            if (fullAugmentedImage != null) {
                // While the fully tracked image is the one the scene was built for, nothing is
                // rebuilt.
                if (Objects.equals(fullAugmentedImage, currentAugmentedImage)) {
                    // fullAugmentedImage matched with img we originally detected
                    if(sceneDetected && !isArVideoPlaying() && fullAugmentedImage.getTrackingMethod() == AugmentedImage.TrackingMethod.FULL_TRACKING && storyTellerNode != null && slideShowNode != null){
                        textToSpeech.isSpeaking();
                    }

                } else {
                    // fullAugmentedImage detected a new img
                    if(!jsonSceneScript.equals("")){
                        // parseJsonScenes fills the scene fields as a side effect and returns
                        // false when no element matches, in which case the current scene stays.
                        if(parseJsonScenes(fullAugmentedImage.getName(),jsonSceneScript)){
                            // Offline, the scene is not built and a toast appears; since
                            // currentAugmentedImage is unchanged, the check and the toast repeat
                            // on each frame.
                            if(NetworkUtility.isOnline(this)){
                                // Reset must come first: it clears sceneDetected, without which
                                // initScene would return at once.
                                resetScene();
                                initScene(fullAugmentedImage);
                            }else{
                                Toast.makeText(ArCinema4dOnlineActivity.this, R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, "Frame update fail: "+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Restarts every registered player without touching the play/pause icons.
     */
    private void resumeScene(){
        resumeArVideo();
    }
    /**
     * Clears per-scene state before another image is built. Stopped players are reset, released
     * and dropped from the list, and each anchor node is removed from the scene and its anchor
     * detached, so the old nodes stop rendering.
     */
    private void resetScene() {
        // Clearing this lets initScene build again and lets initLocationMarkers go back to
        // processing markers.
        sceneDetected = false;

        storyTellerNode = null;
        slideShowNode = null;

        // With no current image, parseJsonScenes accepts any element that matches the new image's
        // name.
        currentAugmentedImage = null;
        augmentedImageAnchor = null;

        // Media Players
        for (MediaPlayer myMediaPlayer : mediaPlayers) {
            if (myMediaPlayer != null) {
                myMediaPlayer.stop();
                myMediaPlayer.reset();
                myMediaPlayer.release();
            }
        }
        // Dropping the released players keeps isArVideoPlaying, pauseArVideo and the slide show
        // Timer check from touching them.
        if (mediaPlayers.size() > 0) {
            mediaPlayers.clear();
        }

        // Release anchorNodes
        for (AnchorNode myAnchorNode : anchorNodes) {
            if (myAnchorNode != null) {
                this.arFragment.getArSceneView().getScene().removeChild(myAnchorNode);
                myAnchorNode.getAnchor().detach();
                myAnchorNode.setParent(null);
            }
        }
        // Clearing the list means a later reset or onDestroy does not detach these anchors a
        // second time.
        if (anchorNodes.size() > 0) {
            anchorNodes.clear();
        }
    }

    private void initScene(AugmentedImage augmentedImage) {

        // Guards against building twice; resetScene is the only place that clears the flag.
        if (!sceneDetected) {
            sceneDetected = true;

            currentAugmentedImage = augmentedImage;

            try {
                // The model loads asynchronously, and its anchor is created only in the load
                // callback, after the other anchors.
                loadgLTFModel(gLTFmodelName, augmentedImage);
                // Each placement method skips its node if its view renderable has not finished
                // loading.
                placeToSceneInfoPager(createAnchor("infoPager", augmentedImage));
                placeToSceneInfoNode(createAnchor("infoNode", augmentedImage));
                // The two videos prepare on their own threads; their nodes are assigned and
                // selected only when their players are ready.
                placeToSceneStoryTellerVideoOnline(createAnchor("storyTellerVideo", augmentedImage));
                placeToSceneSlideShowVideoOnline(createAnchor("slideShowVideo", augmentedImage));

                // slideShowNode is set only in the slide show prepared callback, so just after a
                // reset it is normally still null here and selection happens in that callback
                // instead.
                if(!(slideShowNode == null)){
                    slideShowNode.select();
                }

                // Writes the scene name into the title view, which needs the infoNode anchor
                // created just above.
                updateInfoNodeOnce();
                // Turns off the fragment's instruction hint at index 1 once a scene is shown.
                arFragment.getInstructionsController().setEnabled(1,false);

            } catch (Exception e) {
                Toast.makeText(this, "Could not Init Scene for Image: " +currentAugmentedImage.getName(), Toast.LENGTH_LONG).show();
                Log.e(TAG, "Could not Init Scene for Image: " +currentAugmentedImage.getName()+ e.getLocalizedMessage(), e);
            }
        }
    }

    private boolean parseJsonScenes(String imgName,String jsonScript) {
        boolean jsonItemFound = false;
        try {
            scenes = ScenesJsonParser.getScenesFromJsonString(jsonScript);
            // An empty scene list makes this call throw, which the catch turns into false.
            SceneJ matchedScene = scenes.get(0);
            // The break leaves only the inner loop, so the search goes on through later scenes,
            // and the last scene with a matching element is used; if scenes 0 and 2 both match,
            // scene 2 wins.
            for (SceneJ scene : scenes) {
                for (ElementJ element : scene.getElements()) {
                    // A substring test: an image named "abc" matches a value like "abc_1.jpg".
                    // Elements that also contain the current image's name are skipped, so the
                    // scene already shown is not picked again.
                    if (element.getValue().contains(imgName) && (currentAugmentedImage == null || !element.getValue().contains(currentAugmentedImage.getName()))) {
                        matchedScene = scene;
                        jsonItemFound= true;
                        break;
                    }
                }
            }

            if(jsonItemFound){

                sceneName = matchedScene.getName();

                // Element positions are fixed: 1 and 2 are the video sources, 3 the model, 4 to 8
                // the pager images, 9 to 14 contact data and 15 and 16 the speech texts. A scene
                // with fewer than 17 elements throws here.
                storyTellerID = matchedScene.getElements().get(1).getValue();
                slideShowID = matchedScene.getElements().get(2).getValue();

                gLTFmodelName = matchedScene.getElements().get(3).getValue();

                pagerImageOne = matchedScene.getElements().get(4).getValue();
                pagerImageTwo = matchedScene.getElements().get(5).getValue();
                pagerImageThree = matchedScene.getElements().get(6).getValue();
                pagerImageFour = matchedScene.getElements().get(7).getValue();
                pagerImageFive = matchedScene.getElements().get(8).getValue();



                webPage = matchedScene.getElements().get(9).getValue();
                videoID = matchedScene.getElements().get(10).getValue();
                phoneNumber = matchedScene.getElements().get(11).getValue();
                addresses = new String[]{matchedScene.getElements().get(12).getValue()};
                subject = matchedScene.getElements().get(13).getValue();
                body = matchedScene.getElements().get(14).getValue();

                textToSpeak = matchedScene.getElements().get(15).getValue();
                welcomeToSpeak = matchedScene.getElements().get(16).getValue();

            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return jsonItemFound;
    }

    /**
     * anchors the renderables to AR units in 3d Space
     * @param tag
     * @param augmentedImage
     * @return
     */
    private AnchorNode createAnchor(String tag, AugmentedImage augmentedImage) {

        // The session is needed to create anchors in world space, and the camera gives the current
        // viewpoint for the look direction.
        ArSceneView sceneView = arFragment.getArSceneView();
        Session session = sceneView.getSession();
        Scene scene = sceneView.getScene();
        Camera camera = scene.getCamera();
        Vector3 cameraPosition = camera.getWorldPosition();

        // Anchors are placed relative to the center of the detected image
        Pose centerPose = augmentedImage.getCenterPose();
        Vector3 modelPosition = new Vector3(centerPose.tx(), centerPose.ty(), centerPose.tz());
        // Camera minus image centre, so the vector points from the image toward the viewer.
        direction = Vector3.subtract(cameraPosition, modelPosition);
        worldScale = new Vector3(augmentedImage.getExtentX(), 1.0f, augmentedImage.getExtentZ());

        Pose pose = null;

        // Offsets are added to the image centre along world axes, not the image's own axes, and
        // ARCore world units are metres. With the centre at (0, 0, -1), the story teller anchor
        // lands at (-0.2, -0.2, -1).
        switch (tag) {
            case "storyTellerVideo":
                pose = Pose.makeTranslation(
                        modelPosition.x - 0.2f,
                        modelPosition.y - 0.2f,
                        modelPosition.z);
                break;
            case "slideShowVideo":
                pose = Pose.makeTranslation(
                        modelPosition.x + 0.5f,
                        modelPosition.y - 0.1f,
                        modelPosition.z);
                break;
            // The model sits 0.6 m left, 0.2 m down and 2 m further along z than the image centre.
            case "gLTFModel":
                pose = Pose.makeTranslation(
                        modelPosition.x - 0.6f,
                        modelPosition.y - 0.2f,
                        modelPosition.z + 2.0f);
                break;
            case "infoPager":
                // the anchor on left
            pose = Pose.makeTranslation(
                    modelPosition.x - 1.4f,
                    modelPosition.y -0.1f,
                    modelPosition.z);
            break;
            case "infoNode":
                // the anchor on top
                pose = Pose.makeTranslation(
                        modelPosition.x,
                        modelPosition.y + 0.5f,
                        modelPosition.z);
                break;
            default:
                // the anchor on middle
                pose = Pose.makeTranslation(
                        modelPosition.x,
                        modelPosition.y,
                        modelPosition.z);
                break;
        }

        // The anchor comes from a fixed pose, not from the image trackable, so it stays put if the
        // image later moves.
        Anchor anchor = session.createAnchor(pose);
        anchors.add(anchor);
        AnchorNode anchorNode = new AnchorNode(anchor);
        anchorNode.setParent(scene);

        // Only the title anchor is remembered; updateInfoNodeOnce uses it to tell that the title
        // node exists.
        if(tag.equals("infoNode")) {
            augmentedImageAnchor = anchor;
        }
        // Registering the node here is what lets resetScene and onDestroy remove it and detach its
        // anchor.
        anchorNodes.add(anchorNode);
        augmentedImageMap.put(augmentedImage, anchorNode);

        return anchorNode;
    }

    /**
     * StoryTeller Video
     * @param myAnchorNode
     */
    private void placeToSceneStoryTellerVideoOnline(AnchorNode myAnchorNode){
        // An empty source skips the story teller with a warning toast; the slide show skips its
        // empty case silently.
        if (storyTellerID.equals("")) {
            Toast.makeText(this, "Warning storyTellerID VideoID  is null...", Toast.LENGTH_SHORT).show();
            return;
        }

        // The user can pinch-scale this node between 0.4 and 2; it starts at the minimum.
        final TransformableNode storyTellerVideoNode = new TransformableNode(arFragment.getTransformationSystem());
        storyTellerVideoNode.getScaleController().setMinScale(0.4f);
        storyTellerVideoNode.getScaleController().setMaxScale(2f);
        storyTellerVideoNode.setLocalScale(new Vector3(0.4f, 0.4f, 0.4f));

        // The control view hangs 0.2 units below the node's origin, in the node's scaled local
        // space.
        Node customViewNode = new Node();
        customViewNode.setLocalPosition(new Vector3(0f, -0.2f, 0.0f));
        customViewNode.setParent(storyTellerVideoNode);
        customViewNode.setRenderable(viewStoryTellerRenderable);
        customViewNode.setEnabled(true);
        // The node joins the scene now, but its video child is added only when the player is
        // prepared.
        myAnchorNode.addChild(storyTellerVideoNode);

        new HandlerThread("teller") {
            // One new player per scene. resetScene stops and releases the previous ones through
            // mediaPlayers.
            final MediaPlayer mediaPlayer = new MediaPlayer();

            @Override
            public void onLooperPrepared() {
                Log.e(TAG, "BG Thread " + Thread.currentThread().getId());
                // The player was created on the thread that built this HandlerThread object, so
                // this callback runs on that thread's looper, here the UI thread, where touching
                // nodes and views is allowed.
                mediaPlayer.setOnPreparedListener(mp -> {
                    Log.e(TAG, "onPrepared " + Thread.currentThread().getId());

                    // The welcome text is spoken only if it is non-empty and the activity has not
                    // been destroyed.
                    if(!welcomeToSpeak.equals("") && licensedToRun) {
                        textToSpeech.speak(welcomeToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                    }

                    if (licensedToRun) {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                    // The player is registered even when it was not started, so resetScene and
                    // onDestroy still release it.
                    mediaPlayers.add(mediaPlayer);
                    mediaPlayerStoryTeller = mediaPlayer;

                    // The story teller starts playing, so its icon shows pause.
                    updateStoryTellerNode("pause");

                    VideoNode.Listener videoNodeListener = new VideoNode.Listener(){
                        @Override
                        public void onCreated(VideoNode videoNode) {

                        }
                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(ArCinema4dOnlineActivity.this,"myVideoNode fail!",Toast.LENGTH_LONG).show();
                        }
                    };
                    // The video texture is chroma-keyed with chromaKeyColor, and the node is
                    // parented under the transformable node so it scales and moves with it.
                    VideoNode myVideoNode = new VideoNode(ArCinema4dOnlineActivity.this, mediaPlayer,chromaKeyColor, videoNodeListener);
                    myVideoNode.setParent(storyTellerVideoNode);

                    storyTellerNode = storyTellerVideoNode;
                    // Selecting this node moves the transformation system's single selection away
                    // from any node selected before.
                    storyTellerVideoNode.select();
                });

                // With looping on, playback restarts instead of completing; this release runs only
                // if the player completes, for example after an error.
                mediaPlayer.setOnCompletionListener(mp -> {
                    Log.e(
                            TAG, "onCompletion " + Thread.currentThread().getId());
                    mp.release();
                });
                // Returning false makes the player call its completion listener afterwards, which
                // releases it.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    Toast.makeText(ArCinema4dOnlineActivity.this, "Fail StoryTeller video",Toast.LENGTH_SHORT).show();
                    return false;
                });

                // The listener removes itself once buffering reaches 100 percent, so the log stops
                // there.
                mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                    Log.i(TAG, "Buffered " + percent + "%");
                    if (percent == 100) {
                        mediaPlayer.setOnBufferingUpdateListener(null);
                    }
                });
                // Set last: the listeners above must be in place for the prepared event prepare() posts.
                // The player's events go to the creating thread's looper, so this thread's looper
                // is quit once prepare returns.
                try {
                    // prepare blocks this background thread until the stream is ready; on an
                    // IOException quitSafely is skipped and the thread's looper keeps running.
                    mediaPlayer.setDataSource(storyTellerID);
                    mediaPlayer.prepare();
                    quitSafely();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * SlideShow Video
     * @param myAnchorNode
     */
    private void placeToSceneSlideShowVideoOnline(AnchorNode myAnchorNode){
        // An empty source skips the slide show without any notice.
        if (slideShowID.equals("")) {
            return;
        }

        final TransformableNode slideShowVideoNode = new TransformableNode(arFragment.getTransformationSystem());
        slideShowVideoNode.getScaleController().setMinScale(0.4f);
        slideShowVideoNode.getScaleController().setMaxScale(2f);
        // Starts at 0.6 scale within a pinch range of 0.4 to 2.
        slideShowVideoNode.setLocalScale(new Vector3(0.6f, 0.6f, 0.6f));

        Node customViewNode = new Node();
        customViewNode.setLocalPosition(new Vector3(0f, -0.2f, 0.0f));
        customViewNode.setParent(slideShowVideoNode);
        customViewNode.setRenderable(viewSlideShowRenderable);
        customViewNode.setEnabled(true);
        myAnchorNode.addChild(slideShowVideoNode);

        new HandlerThread("slide") {
            final MediaPlayer mediaPlayer = new MediaPlayer();

            @Override
            public void onLooperPrepared() {
                Log.e(TAG, "BG Thread " + Thread.currentThread().getId());
                mediaPlayer.setOnPreparedListener(mp -> {
                    Log.e(TAG, "onPrepared " + Thread.currentThread().getId());

                    // The slide show starts looping and a Timer pauses it 500 ms later on the
                    // Timer's own thread, unless a scene reset or destroy has released it by then.
                    // It then rests paused, which matches the play icon set below.
                    if (licensedToRun) {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // The pause runs only while the player is still registered, that is,
                            // not yet released by a reset or destroy.
                            if (mediaPlayers.contains(mediaPlayer)) {
                                mediaPlayer.pause();
                            }
                        }
                    };
                    // Each prepared slide show creates its own Timer for this single delayed
                    // pause.
                    Timer timer = new Timer();
                    timer.schedule(task, 500L);

                    mediaPlayers.add(mediaPlayer);
                    mediaPlayerSlideShow = mediaPlayer;

                    // The icon shows play because the Timer leaves the video paused.
                    updateSlideShowNode("start");

                    VideoNode.Listener videoNodeListener = new VideoNode.Listener(){
                        @Override
                        public void onCreated(VideoNode videoNode) {

                        }
                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(ArCinema4dOnlineActivity.this,"myVideoNode fail!",Toast.LENGTH_LONG).show();
                        }
                    };
                    VideoNode myVideoNode = new VideoNode(ArCinema4dOnlineActivity.this, mediaPlayer,chromaKeyColor, videoNodeListener);
                    // The axis points along negative y, so the video turns a quarter turn about
                    // the vertical axis relative to its parent.
                    Quaternion  rot = Quaternion.axisAngle(new Vector3(0f, -0.2f, 0.0f), 90f);
                    myVideoNode.setLocalRotation(rot);
                    myVideoNode.setParent(slideShowVideoNode);

                    // Assigned only now, so startWalking and the post-build selection in initScene
                    // see the node only after its video is ready.
                    slideShowNode = slideShowVideoNode;
                    slideShowVideoNode.select();
                });

                // Releases the player if it completes; with looping on, that happens only in
                // unusual cases such as errors.
                mediaPlayer.setOnCompletionListener(mp -> {
                    Log.e(
                            TAG, "onCompletion " + Thread.currentThread().getId());
                    mp.release();
                });
                // Returning false hands the error on to the completion listener, which releases
                // the player.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    Toast.makeText(ArCinema4dOnlineActivity.this, "Fail SlideShow video",Toast.LENGTH_SHORT).show();
                    return false;
                });

                mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                    Log.i(TAG, "Buffered " + percent + "%");
                    if (percent == 100) {
                        mediaPlayer.setOnBufferingUpdateListener(null);
                    }
                });
                // Set last: the listeners above must be in place for the prepared event prepare() posts.
                try {
                    // The slide show source comes from element 2 of the matched scene.
                    mediaPlayer.setDataSource(slideShowID);
                    mediaPlayer.prepare();
                    quitSafely();

                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }.start();
    }
    /******Sceneform 3D Model Renderables**************************************************************************************************/

    /**
     * loading a 3D model as a ModelRenderable. You need to load that model before creating a scene
     * on the fly.
     */
    public void loadgLTFModel(String itemName,AugmentedImage augmentedImage) {
        // To avoid leaks, use this weak reference to the Activity from inside the "then" method
        // in the statement below
        WeakReference<ArCinema4dOnlineActivity> weakActivity = new WeakReference<>(this);

        // Since this is asynchronous, set this on the completion of this block
        ModelRenderable.builder()
                .setSource(this, Uri.parse(itemName))
                .setIsFilamentGltf(true)
                .setAsyncLoadEnabled(true)
                .build()
                .thenAccept(model -> {
                    ArCinema4dOnlineActivity activity = weakActivity.get();
                    if (activity != null) {
                        activity.gLTFmodel = model;
                        // createAnchor runs before the placement call, so direction already holds
                        // this anchor's camera vector when the node reads it. If a reset happens
                        // before the model arrives, the anchor still joins the new scene's lists.
                        placeToScene3DGltfModel(createAnchor("gLTFModel",augmentedImage));
                    }
                })
                .exceptionally(throwable -> {
                    // On failure a toast names the model and no model anchor is created.
                    Toast.makeText(this, "Unable to load gLTF model: " + itemName, Toast.LENGTH_LONG).show();
                    return null;
                });
    }

    /**
     * @param myAnchorNode
     */
    private void placeToScene3DGltfModel(AnchorNode myAnchorNode) {
        // A null model means the load failed or has not run, so nothing is placed.
        if (gLTFmodel == null) {
            return;
        }

        final TransformableNode gLTFmodelNode = new TransformableNode(arFragment.getTransformationSystem());
        // Rotation, scale and translation gestures are all allowed; scale runs from 0.2 to 2 and
        // starts at the minimum.
        gLTFmodelNode.getRotationController().setEnabled(true);
        gLTFmodelNode.getScaleController().setEnabled(true);
        gLTFmodelNode.getTranslationController().setEnabled(true);
        gLTFmodelNode.getScaleController().setMinScale(0.2f);
        gLTFmodelNode.getScaleController().setMaxScale(2f);
        gLTFmodelNode.setLocalScale(new Vector3(0.2f, 0.2f, 0.2f));
        gLTFmodelNode.setLocalPosition(new Vector3(0f, 0f, 0f)); // Initial model's Local Position

        // Turns the model to face along the image-to-camera vector.
        gLTFmodelNode.setLookDirection(direction);
        // Starts the model's built-in animations with repeat enabled.
        gLTFmodelNode.setRenderable(gLTFmodel)
                .animate(true).start();
        gLTFmodelNode.setParent(myAnchorNode);
        gLTFmodelNode.select();
    }

    /**
     * Creates and places the image pager view and adds it to the passed in anchorNode that is generated from an image
     */
    private void placeToSceneInfoPager(AnchorNode myAnchorNode) {
        // Skips the pager when its renderable failed to load or is still loading.
        if (viewPagerRenderable == null) {
            return;
        }

        final TransformableNode pagerNode = new TransformableNode(arFragment.getTransformationSystem());
        pagerNode.getScaleController().setMinScale(0.75f);
        pagerNode.getScaleController().setMaxScale(1.75f);
        pagerNode.setLocalScale(new Vector3(0.75f, 0.75f, 0.75f));

        Node pagViewNode = new Node();
        pagViewNode.setRenderable(viewPagerRenderable);
        pagViewNode.setLocalPosition(new Vector3(0f, 0.f, 0f));
        // The pager is turned 60 degrees about the vertical axis.
        Quaternion rotation = Quaternion.axisAngle(new Vector3(0f, 1f, 0f), 60f);
        pagViewNode.setLocalRotation(rotation);

        pagViewNode.setEnabled(true);
        pagViewNode.setParent(pagerNode);

        // One pager view serves every scene; each build swaps in a new adapter, so only the latest
        // scene's images show.
        View v = viewPagerRenderable.getView();
        ViewPager viewPager = v.findViewById(R.id.view_pager);
        DotsIndicator dotsIndicator = v.findViewById(R.id.dots_indicator);

        List<String> imageTestValues = new ArrayList<>();

        // Empty entries are dropped, so with three non-empty images the pager has three pages and
        // three dots.
        if (!pagerImageOne.equals("")) imageTestValues.add(pagerImageOne);
        if (!pagerImageTwo.equals("")) imageTestValues.add(pagerImageTwo);
        if (!pagerImageThree.equals("")) imageTestValues.add(pagerImageThree);
        if (!pagerImageFour.equals("")) imageTestValues.add(pagerImageFour);
        if (!pagerImageFive.equals("")) imageTestValues.add(pagerImageFive);

        viewPager.setAdapter(new ArAdapter(this,imageTestValues));
        // The dots indicator must attach after the adapter is set so it can count the pages.
        dotsIndicator.attachTo(viewPager);

        pagerNode.setParent(myAnchorNode);
    }


    /**
     *  create and place the title view and adds it to the passed in anchorNode that is generated from an image
     * @param myAnchorNode
     */
    private void placeToSceneInfoNode(AnchorNode myAnchorNode){
        // Skips the title when its renderable is not loaded; updateInfoNodeOnce then still runs,
        // because the infoNode anchor was created anyway.
        if (viewCameraRenderable == null) {
            return;
        }

        final TransformableNode infoNode = new TransformableNode(arFragment.getTransformationSystem());

        infoNode.getScaleController().setMinScale(0.2f);
        infoNode.getScaleController().setMaxScale(2f);
        infoNode.setParent(myAnchorNode);
        // This selection lasts only until another node is selected, such as the videos when their
        // players become ready.
        infoNode.select();


        Node customViewNode = new Node();
        customViewNode.setRenderable(viewCameraRenderable);
        customViewNode.setLocalPosition(new Vector3(0f, 0f, 0f));
        customViewNode.setEnabled(true);
        customViewNode.setParent(infoNode);

    }

    private void alertView(String message) {
        // Used when AR is unsupported: the dialog cannot be dismissed except through OK, which
        // goes back.
        new AlertDialog.Builder(this)
                .setTitle("Attention")
                .setIcon(R.drawable.ic_card_address)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                })
                .show();
    }

    /**
     *  starts Text To Speech engine
     */
    private void startTTSEngine() {
        // Offline it does nothing; online, the videos are paused first so the narration is heard
        // alone.
        if(NetworkUtility.isOnline(this)){
            pauseArVideo();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    private void initTTS() {
        //TextToSpeach Engine
        textToSpeech = new TextToSpeech(this, status -> {

            if (status == TextToSpeech.SUCCESS) {
                //Setting speech Text To Speech rate
                textToSpeech.setSpeechRate(1.0f);

                //Get All Language Of Text To Speech
                for (Locale locale : textToSpeech.getAvailableLanguages()) {
                    ttsInfo.append("local: ").append(locale);
                    ttsInfo.append("  Variant: ").append(locale.getVariant());
                }

                //Text To Speech engines
                for (TextToSpeech.EngineInfo engine : textToSpeech.getEngines()) {
                    ttsInfo.append("Engine Info: ").append(engine);
                }

                //Setting speech Language
                int result;
                // "el" selects the Greek locale, and any other language falls back to US English.
                if(language.equals("el")){
                      result = textToSpeech.setLanguage(Locale.forLanguageTag("el-GR"));
                }else{
                      result = textToSpeech.setLanguage(Locale.US);
                }

                // Anything other than missing data or an unsupported language counts as success
                // and logs a fixed message.
                if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e(TAG, "Έναρξη μικτής προγραμματικότητας!");
                    ttsInfo.append("Έναρξη μικτής προγραμματικότητας!");
                } else {
                    Log.e(TAG, language + " Language not Supporter");
                    ttsInfo.append(language).append(" Language not Supporter");
                }
            } else {
                // If init fails, textToSpeech is still non-null, so later speak calls go to an
                // engine that did not start.
                Log.e(TAG, "Text To Speech Init Failed");
                ttsInfo.append("Text To Speech Init Failed");
            }

        });
    }

    /**
     *  updates the story teller play/pause icon
     */
    private void updateStoryTellerNode(String play) {

        // The icon shows the next action: "start" sets the play icon and "pause" the pause icon;
        // any other string leaves the icon unchanged.
        if (viewStoryTellerRenderable == null) {
            return;
        }
        // Shadows are turned off so the flat control casts and receives none.
        viewStoryTellerRenderable.setShadowCaster(false);
        viewStoryTellerRenderable.setShadowReceiver(false);
        View eView = viewStoryTellerRenderable.getView();
        ImageView stv =  eView.findViewById(R.id.image_dalle);

            if(play.equals("start")) {
                stv.setImageResource(R.drawable.play2);
            }else if(play.equals("pause")) {
                stv.setImageResource(R.drawable.pause2);
            }
    }

    private void updateSlideShowNode(String play) {

        // Same icon rule as the story teller, applied to the slide show control's own renderable
        // instance.
        if (viewSlideShowRenderable == null) {
            return;
        }
        viewSlideShowRenderable.setShadowCaster(false);
        viewSlideShowRenderable.setShadowReceiver(false);
        View eView = viewSlideShowRenderable.getView();
        ImageView stv =  eView.findViewById(R.id.image_dalle);

        if(play.equals("start")) {
            stv.setImageResource(R.drawable.play2);
        }else if(play.equals("pause")) {
            stv.setImageResource(R.drawable.pause2);
        }
    }

    /**
     * updateInfoNode TextView dynamically
     */
    private void updateInfoNode(Frame frame, AugmentedImage augmentedImage) {
        // Performs the same title update as updateInfoNodeOnce.
        if (!(augmentedImageAnchor == null)) {
            viewCameraRenderable.setShadowCaster(false);
            viewCameraRenderable.setShadowReceiver(false);

            // The title layout's root view must be a TextView, or this cast throws
            // ClassCastException.
            info_text = (TextView) viewCameraRenderable.getView();
            // An empty scene name leaves the previous title text in place.
            if (!sceneName.equals("")){
                 info_text.setText(sceneName);
            }
        }
    }

    private void updateInfoNodeOnce() {
        // Runs right after placement; a non-null infoNode anchor means createAnchor produced the
        // title anchor for this scene.
        if (!(augmentedImageAnchor == null)) {
            viewCameraRenderable.setShadowCaster(false);
            viewCameraRenderable.setShadowReceiver(false);

            info_text = (TextView) viewCameraRenderable.getView();
            if (!sceneName.equals("")){
                info_text.setText(sceneName);
            }
        }
    }

    /******Math calculation **************************************************************************************************/

    /**
     * just like in the Pythagorean Theorem
     *
     * @param anchorPose
     * @param planePose
     * @return
     */

    private float distanceCamera(Pose anchorPose, Pose planePose) {
        // Straight-line distance between two pose origins; for (0, 0, 0) and (3, 4, 0) it returns
        // 5.
        float dx = anchorPose.tx() - planePose.tx();
        float dy = anchorPose.ty() - planePose.ty();
        float dz = anchorPose.tz() - planePose.tz();
        //Compute the straight-line distance.
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }


    /**
     * Rounds a value to the given number of decimal places
     *
     * @param value
     * @param places
     * @return
     */
    private static double round(double value, int places) {
        // Negative places are rejected because a negative scale would round to tens, hundreds and
        // so on.
        if (places < 0) throw new IllegalArgumentException();

        // Going through Double.toString keeps the decimal form, so 2.675 rounds HALF_UP to 2.68;
        // new BigDecimal(2.675) would hold 2.67499... and give 2.67.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * returns whether the first non-null media player is playing
     * @return
     */
    private boolean isArVideoPlaying() {
        // Returns the state of the first non-null player only, whichever was added first; an
        // exception from a released player gives false.
        try {
            for (MediaPlayer myMediaPlayer : mediaPlayers) {
                if (myMediaPlayer != null) {
                    return myMediaPlayer.isPlaying();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * pauses all media players
     */
    private void pauseArVideo() {
        try {
            for (MediaPlayer myMediaPlayer : mediaPlayers) {
                if (myMediaPlayer != null) {
                    // An exception from one player skips the remaining players and the icon reset
                    // below.
                    myMediaPlayer.pause();
                }
            }
            // Both icons go back to play, matching the paused state.
            updateStoryTellerNode("start");
            updateSlideShowNode("start");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * resumes all media players
     */
    private void resumeArVideo() {
        try {
            for (MediaPlayer myMediaPlayer : mediaPlayers) {
                if (myMediaPlayer != null) {
                    // Starts every registered player, including the slide show that otherwise
                    // rests paused; the icons are not updated here.
                    myMediaPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pages the scene's image locations; each page shows one image loaded by Glide, and tapping it
     * picks an action from text found in the location itself.
     */
    private class ArAdapter extends PagerAdapter {

        private Context context;
        List<String> images;

        public ArAdapter(Context context, List<String> images) {
            this.context = context;
            this.images = images;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own view and adds it to the container; destroyItem removes it
            // again.
            View view = getLayoutInflater().inflate(R.layout.image_item, container, false);
            ImageView imageView = view.findViewById(R.id.myimageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide loads the image from its location string and handles caching and threading.
            Glide.with(ArCinema4dOnlineActivity.this).load(images.get(position)).into(imageView);

            container.addView(view);
            // The checks run in order, so a location containing both "www" and "youtube" opens
            // webPage; a location matching none of the five words does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (images.get(position).contains("www")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_www), TextToSpeech.QUEUE_FLUSH, null, null);
                        startWebActivity(webPage);

                    }else if (images.get(position).contains("youtube")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_youtube), TextToSpeech.QUEUE_FLUSH, null, null);
                        // Builds the watch address from the scene's videoID element.
                        String videoUrl = "https://www.youtube.com/watch?v=" + videoID;
                        startWebActivity(videoUrl);

                    }else if (images.get(position).contains("phone")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_phone), TextToSpeech.QUEUE_FLUSH, null, null);
                        startCallActivity(phoneNumber);

                    }else if (images.get(position).contains("email")) {
                        textToSpeech.speak(getResources().getString(R.string.tts_email), TextToSpeech.QUEUE_FLUSH, null, null);
                        startEmailActivity(addresses, subject, body);

                    }else if (images.get(position).contains("audiobook")) {
                        // Reads out textToSpeak, after pausing the videos, only while online.
                        startTTSEngine();
                    }
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, since instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void startWebActivity(String url) {
        try {
            // Without an app to handle the link, the exception is logged and nothing opens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void startCallActivity(String mobileNumber) {
        try {
            String url = "tel:" + mobileNumber;
            // ACTION_DIAL only fills in the dialler, so no call-phone permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startEmailActivity(String[] addresses, String subject, String body) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        // The mailto selector limits the chooser to email apps, while the SEND intent carries the
        // recipients, subject and body.
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.setSelector(selectorIntent);

        try {
            // With no matching app, the exception is logged and no chooser appears.
            startActivity(Intent.createChooser(emailIntent, "Send email via..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
