/*
 * Shows a video on top of recognised printed images with ARCore and Sceneform. onCreate waits for
 * a helper fragment to report AR support, then builds the screen, adds an ArFragment and starts
 * background loads of the scene-definitions JSON, a video plane model and an external-texture
 * material. The session is configured with an image database downloaded at runtime. On each frame,
 * onUpdate looks at fully tracked images and either resumes the active one or looks the new image
 * up in the JSON, anchors the model on it and streams the scene's video into the texture with a
 * MediaPlayer that prepares on a HandlerThread. The fields mediaPlayer, mediaPlayerReady,
 * activeAugmentedImage and videoAnchorNode are shared between these paths and those threads.
 */
package com.jalvetec.kastoriapaths.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.google.android.filament.Engine;
import com.google.android.filament.filamat.MaterialBuilder;
import com.google.android.filament.filamat.MaterialPackage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.AugmentedImageDatabase;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.SceneView;
import com.google.ar.sceneform.Sceneform;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.EngineInstance;
import com.google.ar.sceneform.rendering.ExternalTexture;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.RenderableInstance;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.BaseArFragment;
import com.google.ar.sceneform.ux.TransformableNode;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.arcore.ARSupportFragment;
import com.jalvetec.kastoriapaths.arcore.ElementJ;
import com.jalvetec.kastoriapaths.arcore.SceneJ;
import com.jalvetec.kastoriapaths.arcore.ScenesJsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.alfonz.utility.NetworkUtility;

public class ArVideoOnlineActivity extends AppCompatActivity implements FragmentOnAttachListener, BaseArFragment.OnSessionConfigurationListener, ArFragment.OnViewCreatedListener, Scene.OnUpdateListener
{
    private static final String TAG = "ArVideoOnlineActivity";
    private static final String augmentedImageDBUrl = "https://media.example/augmented/myimages.imgdb";

    /**
     * Fetched once by initJsonSceneElements into jsonSceneScript.
     */
    private static final String scenesDefinitionsJsonUrl = "https://media.example/augmented/scenes.json";
    /**
     * Rebuilt from the whole JSON text on every parseJsonScenes call.
     */
    private List<SceneJ> scenes;
    /**
     * Taken from element 1 of the matched scene and used as the MediaPlayer data source in
     * playbackArVideoOnline.
     */
    private String storyTellerID;
    /**
     * Taken from elements 2 and 3 of the matched scene, as welcomeToSpeak is too.
     */
    private String textToSpeak;
    private String welcomeToSpeak;
    private ArFragment arFragment;
    private Material plainVideoMaterial;
    private Renderable plainVideoModel;
    private ArSceneView myArSceneView;
    /**
     * Holds the model and material loads so that onDestroy can cancel whichever is still pending.
     */
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();
    /**
     * The image whose video is currently anchored, matched against tracked images by index and not
     * by reference.
     */
    private AugmentedImage activeAugmentedImage;
    private boolean pinakidaDetected = false;
    private boolean ekklisiaDetected = false;

    //ArVideo Stuff
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private FloatingActionButton playButton;
    AnchorNode videoAnchorNode;
    /**
     * Cleared in onDestroy and checked in onPrepared before playback starts.
     */
    private boolean licensedToRun = true;
    /**
     * False from the start of playbackArVideoOnline until onPrepared, and true otherwise.
     * isArVideoPlaying, pauseArVideo and resumeArVideo do nothing while it is false, so they never
     * touch a player that is still preparing. It starts true so that the first playback releases
     * the player created with the field.
     */
    private boolean mediaPlayerReady = true;
    SeekBar progressBar;


    /**
     * Stays empty until the background download finishes, and onUpdate ignores every image while
     * it is empty.
     */
    private String jsonSceneScript = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The helper is added headless under a tag so that removeSupportFragment can find it again
        // in every outcome.
        final ARSupportFragment supportFragment = new ARSupportFragment();
        final FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentManager.beginTransaction()
                .add(supportFragment, "ARSupportFragment")
                .commitAllowingStateLoss();

        supportFragment.getArSupported()
                .thenAccept((arSupported) ->
                {
                    if (arSupported)
                    {
                        // The helper is removed in the supported branch, in the unsupported branch
                        // and on an exception, so it never outlives the check.
                        removeSupportFragment();

                        setContentView(R.layout.activity_arvideoonline);
                        Toolbar toolbar = findViewById(R.id.toolbar);
                        setSupportActionBar(toolbar);

                        progressBar = findViewById(R.id.seekbar);
                        // A maximum of 100 lets the buffering percentage go into setProgress
                        // unchanged.
                        progressBar.setMax(100);
                        progressBar.setVisibility(View.GONE);
                        playButton = findViewById(R.id.play);
                        playButton.setOnClickListener(this::togglePlaying);
                        playButton.setEnabled(true);
                        playButton.setImageResource(R.drawable.round_videocam);
                        // The play button stays hidden until a video has been prepared.
                        playButton.setVisibility(View.GONE);
                        // Pushes the toolbar below the status bar by the system-bar top inset;
                        // consuming the insets stops them from reaching other views.
                        ViewCompat.setOnApplyWindowInsetsListener(
                                toolbar,
                                (v, windowInsets) ->
                                {
                                    ViewGroup.MarginLayoutParams mlp =
                                            (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                                    mlp.topMargin =
                                            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                                    return WindowInsetsCompat.CONSUMED;
                                });


                        FragmentManager fm = getSupportFragmentManager();
                        fm.addFragmentOnAttachListener(this);
                        // The ArFragment is added on a fresh start. After recreation the
                        // FragmentManager restores it, but it attached before the listener above
                        // existed, so a new one replaces it.
                        if (savedInstanceState == null)
                        {
                            if (Sceneform.isSupported(this))
                            {
                                fm.beginTransaction()
                                        .add(R.id.arFragment, ArFragment.class, null)
                                        .commit();
                            }
                        }
                        else
                        {
                            fm.beginTransaction()
                                    .replace(R.id.arFragment, ArFragment.class, null)
                                    .commit();
                        }

                        // The JSON, model and material loads start only on devices where Sceneform
                        // is supported, so no playback can occur without them.
                        if (Sceneform.isSupported(this))
                        {
                            initJsonSceneElements();
                            loadVideoModel();
                            this.loadVideoMaterial();
                        }

                    }
                    else
                    {
                        removeSupportFragment();
                        alertView("Your device DONT support Augmented Reality (ArCore)");
                    }

                })
                .exceptionally(throwable ->
                {
                    Log.e(TAG, "Exception checking for ARSupport", throwable);
                    removeSupportFragment();
                    return null;
                });
    }

    /**
     * Downloads the scene JSON once, on a new thread, into a field that onUpdate reads on the UI
     * thread. On failure the trace is printed and the field stays empty, and this method is called
     * only from onCreate, so no image will ever start a video.
     */
    private void initJsonSceneElements()
    {
        if (jsonSceneScript.equals(""))
        {
            Thread thread = new Thread(() ->
            {
                try
                {
                    //Online
                    jsonSceneScript = ScenesJsonParser.loadStringFromStream(ArVideoOnlineActivity.scenesDefinitionsJsonUrl);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            });
            thread.start();
        }

    }

    /**
     * Click handler for the play button. The icon shows the next action: the camera icon while
     * paused and the stop icon while playing.
     */
    private void togglePlaying(View view)
    {
        if (isArVideoPlaying())
        {
            pauseArVideo();
            playButton.setImageResource(R.drawable.round_videocam);
        }
        else
        {
            resumeArVideo();
            playButton.setImageResource(R.drawable.round_stop);
        }
    }

    /**
     * Sets the icon from the player's real state after a pause, a start or onPrepared, unlike
     * togglePlaying, which sets it from the action just taken.
     */
    private void toggleVideoPlaying()
    {
        if (isArVideoPlaying())
        {
            playButton.setImageResource(R.drawable.round_stop);
        }
        else
        {
            playButton.setImageResource(R.drawable.round_videocam);
        }
    }

    @Override
    public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment)
    {
        // Only the fragment in the arFragment container gets the listeners; the support fragment
        // was added without a container.
        if (fragment.getId() == R.id.arFragment)
        {
            arFragment = (ArFragment) fragment;
            arFragment.setOnSessionConfigurationListener(this);
            arFragment.setOnViewCreatedListener(this);
        }
    }


    /**
     * Configures the ArCore session: no plane finding, automatic depth where supported,
     * and the augmented image database loaded from the network.
     */
    @Override
    public void onSessionConfiguration(Session session, Config config)
    {
        // Disable plane detection
        config.setPlaneFindingMode(Config.PlaneFindingMode.DISABLED);

        if (session.isDepthModeSupported(Config.DepthMode.AUTOMATIC))
        {
            config.setDepthMode(Config.DepthMode.AUTOMATIC);
        }

        // An empty database is placed on the config below so the session can start at once, and
        // the download replaces it when it arrives.
        AugmentedImageDatabase myDB = new AugmentedImageDatabase(session);
        // The download runs on its own thread, and the session takes the database on the UI
        // thread once it arrives.
        new Thread(() ->
        {
            try (InputStream urlReadyDBStream = new URL(augmentedImageDBUrl).openStream())
            {
                AugmentedImageDatabase downloadedDB = AugmentedImageDatabase.deserialize(session, urlReadyDBStream);
                runOnUiThread(() ->
                {
                    // The database is set on the same config object the session received, and an
                    // activity that was destroyed meanwhile is left alone.
                    if (!isDestroyed()) session.configure(config.setAugmentedImageDatabase(downloadedDB));
                });
            }
            catch (IOException e)
            {
                Log.e(TAG, "IO exception loading augmented image database! " + e.getLocalizedMessage(), e);
            }
        }).start();

        // Runs before the download completes, so the session first starts with the empty database.
        config.setAugmentedImageDatabase(myDB);

    }

    @Override
    protected void onPause()
    {
        // Stops the current video before the AR view pauses; see dismissArVideo.
        dismissArVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Only pending futures are cancelled, and finished loads keep their results.
        futures.forEach(future ->
        {
            if (!future.isDone()) future.cancel(true);
        });
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        licensedToRun = false; //keeps a pending prepare from starting playback
        super.onDestroy();
    }

    private void loadVideoModel()
    {
        // Builds the plane model from the app's assets as a filament glTF. Shadows are turned off,
        // and the model is stored in plainVideoModel only on success; on failure a toast is shown
        // and the field stays null.
        futures.add(ModelRenderable.builder()
                .setSource(this, Uri.parse("models/video.glb"))
                .setIsFilamentGltf(true)
                .build()
                .thenAccept(model ->
                {
                    model.setShadowCaster(false);
                    model.setShadowReceiver(false);
                    plainVideoModel = model;
                })
                .exceptionally(throwable ->
                {
                    Toast.makeText(this, "Unable to load renderable", Toast.LENGTH_LONG).show();
                    return null;
                }));
    }

    private void loadVideoMaterial()
    {
        Engine filamentEngine = EngineInstance.getEngine().getFilamentEngine();

        // init and shutdown bracket the material build, and the package buffer is taken before
        // shutdown is called.
        MaterialBuilder.init();
        // Builds an unlit, double-sided, transparent material that samples an external texture
        // named videoTexture through UV0. The shader converts the sample with inverseTonemapSRGB
        // and forces alpha to 1, so the video is drawn fully opaque. The sampler name must match
        // the one passed to setExternalTexture in playbackArVideoOnline.
        MaterialBuilder materialBuilder =
                new MaterialBuilder()
                        .platform(MaterialBuilder.Platform.MOBILE)
                        .name("External Video Material")
                        .require(MaterialBuilder.VertexAttribute.UV0)
                        .shading(MaterialBuilder.Shading.UNLIT)
                        .doubleSided(true)
                        .samplerParameter(
                                MaterialBuilder.SamplerType.SAMPLER_EXTERNAL,
                                MaterialBuilder.SamplerFormat.FLOAT,
                                MaterialBuilder.ParameterPrecision.DEFAULT,
                                "videoTexture")
                        .optimization(MaterialBuilder.Optimization.NONE)
                        .blending(MaterialBuilder.BlendingMode.TRANSPARENT)
                        .material(
                                "void material(inout MaterialInputs material) {\n"
                                        + "    prepareMaterial(material);\n"
                                        + "    vec4 color = texture(materialParams_videoTexture, getUV0()).rgba;\n"
                                        + "    material.baseColor.rgb = inverseTonemapSRGB(color.rgb);\n"
                                        + "    material.baseColor.a = 1.0;\n"
                                        + "    material.baseColor.rgba *= material.baseColor.a;\n"
                                        + "}\n");

        MaterialPackage materialPackage = materialBuilder.build(filamentEngine);
        // When the package is invalid, no load is started and plainVideoMaterial stays null.
        if (materialPackage.isValid())
        {
            ByteBuffer buffer = materialPackage.getBuffer();
            futures.add(Material.builder()
                    .setSource(buffer)
                    .build()
                    .thenAccept(material -> plainVideoMaterial = material)
                    .exceptionally(throwable -> {
                        Toast.makeText(this, "Unable to load material", Toast.LENGTH_LONG).show();
                        return null;
                    })
            );

        }

        MaterialBuilder.shutdown();
    }

    /**
     * Parses the whole JSON and looks in every scene for an element whose value equals the image
     * name. It returns true only on a match, after reading elements 1 to 3 of that scene into the
     * storyteller and text fields. Any exception, such as an empty scene list or a scene with
     * fewer than four elements, prints a trace and gives false.
     */
    private boolean parseJsonScenes(String augmentedImageName, String jsonScript)
    {

        try
        {
            this.scenes = ScenesJsonParser.getScenesFromJsonString(jsonScript);

            boolean elementFound = false;
            SceneJ foundAtScene;
            // get(0) throws on an empty scene list, which the catch turns into false.
            foundAtScene = scenes.get(0);
            for (SceneJ scene : scenes)
            {
                for (ElementJ element : scene.getElements())
                {
                    if (element.getValue().equals(augmentedImageName))
                    {
                        elementFound = true;
                        foundAtScene = scene;
                        // The break leaves only the inner loop, so scanning goes on and a later
                        // scene holding a match replaces an earlier one.
                        break;
                    }
                }
            }

            if (elementFound)
            {
                //take the storyteller id and texts from the matched scene
                storyTellerID = foundAtScene.getElements().get(1).getValue();
                textToSpeak = foundAtScene.getElements().get(2).getValue();
                welcomeToSpeak = foundAtScene.getElements().get(3).getValue();
            }

            //return here with result
            return elementFound;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onViewCreated(ArSceneView arSceneView)
    {
        // The listener is removed at once, so this setup runs a single time for this fragment.
        arFragment.setOnViewCreatedListener(null);
        arFragment.getArSceneView().getScene().addOnUpdateListener(this);

        // Fine adjust the maximum frame rate
        arSceneView.setFrameRateFactor(SceneView.FrameRate.FULL);

        // Kept in a field, while the other methods reach the scene view through arFragment.
        this.myArSceneView = arSceneView;
    }

    @Override
    public void onUpdate(FrameTime frameTime)
    {
        // No frame is available before the session is running, so nothing happens then.
        final Frame frame = arFragment.getArSceneView().getArFrame();
        if (frame == null) return;

        final Collection<AugmentedImage> updatedAugmentedImages =
                frame.getUpdatedTrackables(AugmentedImage.class);

        // Separate augmented images lost tracking from others
        List<AugmentedImage> stoppedTrackingImages = new ArrayList<>();
        List<AugmentedImage> trackingImages = new ArrayList<>();
        for (AugmentedImage augmentedImage : updatedAugmentedImages)
        {
            // Any tracking method other than FULL_TRACKING, such as a last known pose, counts as
            // stopped.
            if (augmentedImage.getTrackingMethod() != AugmentedImage.TrackingMethod.FULL_TRACKING)
                stoppedTrackingImages.add(augmentedImage);
            else if (augmentedImage.getTrackingMethod() == AugmentedImage.TrackingMethod.FULL_TRACKING)
                trackingImages.add(augmentedImage);
        }

        //Get playing image (if any); the video keeps playing when tracking is lost
        if (isArVideoPlaying())
        {
            for (AugmentedImage stoppedImage : stoppedTrackingImages)
            {
                if (activeAugmentedImage != null)
                {
                    int stoppedimgIndex = stoppedImage.getIndex();
                    int activeimgIndex = activeAugmentedImage.getIndex();
                }
            }
        }


        // With no fully tracked image, nothing changes, and a running video goes on.
        if (trackingImages.isEmpty()) return;

        // If the active image is among those tracked, it is resumed when paused and the frame
        // ends, so a new image is handled only when the active one is not tracked in full.
        for (AugmentedImage augmentedImage : trackingImages)
        {
            //if activeImage resume play
            if (activeAugmentedImage != null && augmentedImage.getIndex() == activeAugmentedImage.getIndex())
            {
                if (!isArVideoPlaying()) resumeArVideo();
                return;
            }
        }

        //A different image is tracked
        AugmentedImage triggeredImage = trackingImages.iterator().next();

        try
        {
            // An image seen before the JSON arrives is skipped in this frame.
            if (!jsonSceneScript.equals(""))
            {
                //set videoUrl from the JSON
                boolean videoToPlay = parseJsonScenes(triggeredImage.getName(), jsonSceneScript);

                if (videoToPlay)
                {
                    //check internet
                    boolean hasNet = NetworkUtility.isOnline(this);
                    if (hasNet)
                    {
                        // The old video is paused and its anchor removed before the new one is
                        // built, so only one video plane stays in the scene.
                        pauseArVideo();
                        clearAnchor();
                        if (playButton != null) playButton.setVisibility(View.GONE);
                        playbackArVideoOnline(triggeredImage);
                    }
                    else
                    {
                        Toast.makeText(this, R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e)
        {
            Toast t = Toast.makeText(this, "Could not play ArVideo for Image: " + triggeredImage.getName(), Toast.LENGTH_LONG);
            t.show();
            Log.e(TAG, "Could not play ArVideo for Image: " + triggeredImage.getName() + e.getLocalizedMessage(), e);
        }
    }

    /**
     * Reports false while a player is preparing, so a new or still-loading video counts as not
     * playing.
     */
    private boolean isArVideoPlaying()
    {
        if (mediaPlayer == null || !mediaPlayerReady)
        {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    private void pauseArVideo()
    {
        if (mediaPlayer == null || !mediaPlayerReady)
            return;
        mediaPlayer.pause();
        toggleVideoPlaying();
    }

    private void resumeArVideo()
    {
        if (mediaPlayer == null || !mediaPlayerReady)
            return;
        mediaPlayer.start();
        toggleVideoPlaying();
    }

    /**
     * Detaches the anchor but leaves its node in the scene, clears the active image, resets the
     * player to idle and hides the button. Because activeAugmentedImage becomes null, seeing the
     * image again after a pause starts a fresh playback instead of a resume.
     */
    private void dismissArVideo()
    {
        if (videoAnchorNode != null)
            videoAnchorNode.getAnchor().detach();

        activeAugmentedImage = null;
        if (mediaPlayer != null) mediaPlayer.reset();

        if (playButton != null) playButton.setVisibility(View.GONE);
    }

    private void playbackArVideoOnline(AugmentedImage augmentedImage)
    {

        Log.d("ArVideoFragment", "playbackVideo = " + augmentedImage.getName());

        // The prepared player that the new one replaces is released. One still preparing is left
        // to its thread.
        if (mediaPlayerReady) mediaPlayer.release();
        mediaPlayerReady = false;

        // Set at once, so later frames that still track this image take the resume branch in
        // onUpdate. That branch does nothing until onPrepared sets mediaPlayerReady.
        activeAugmentedImage = augmentedImage;

        // Create a node to render the video and add it to the anchor.
        videoAnchorNode = new AnchorNode(augmentedImage.createAnchor(augmentedImage.getCenterPose()));
        // The anchor is scaled to the detected image's X and Z extents while Y stays 1, so the
        // model follows the printed image's size.
        videoAnchorNode.setWorldScale(new Vector3(augmentedImage.getExtentX(), 1f, augmentedImage.getExtentZ()));

        // Add the anchor to the scene.
        arFragment.getArSceneView().getScene().addChild(videoAnchorNode);

        // Rotate the video node so the video shows in its intended orientation.
        TransformableNode rotatedVideoNode = new TransformableNode(this.arFragment.getTransformationSystem());
        rotatedVideoNode.setLocalRotation(
                Quaternion.multiply(
                        rotatedVideoNode.getLocalRotation(), Quaternion.axisAngle(new Vector3(90f, 1f, 0f), 180)));
        videoAnchorNode.addChild(rotatedVideoNode);
        ExternalTexture externalTexture = new ExternalTexture();
        // Attach the video model with the external-texture material.
        // Both plainVideoModel and plainVideoMaterial must have finished loading by now. They stay
        // null until their futures complete.
        RenderableInstance videoRenderableInstance = rotatedVideoNode.setRenderable(plainVideoModel);
        videoRenderableInstance.setMaterial(plainVideoMaterial);
        // The texture is bound under the sampler name declared in loadVideoMaterial, and the
        // player draws into it through its surface in onPrepared.
        videoRenderableInstance.getMaterial().setExternalTexture("videoTexture", externalTexture);

        // Create the Android.mediaplayer to play the video.
        mediaPlayer = new MediaPlayer();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);


        // The blocking prepare runs on this thread's looper thread, off the UI thread.
        HandlerThread imageArHandlerThread = new HandlerThread("imagear")
        {
            @Override
            public void onLooperPrepared()
            {
                Log.e(TAG, "BG Thread " + Thread.currentThread().getId());
                //Do stuff in bg thread

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    public void onPrepared(MediaPlayer mp)
                    {
                        Log.e(TAG, "onPrepared " + Thread.currentThread().getId());
                        if (playButton != null) playButton.setVisibility(View.VISIBLE);

                        // Start playing!
                        if (licensedToRun)
                        {
                            mediaPlayer.setSurface(externalTexture.getSurface());
                            mediaPlayer.setLooping(true);
                            mediaPlayer.start();
                            // This is the only place that sets the flag back to true, once the
                            // player is started.
                            mediaPlayerReady = true;
                            toggleVideoPlaying();
                        }
                    }
                });

// listener for video end of playing.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        Log.e(TAG, "onCompletion " + Thread.currentThread().getId());
                        mediaPlayer.release();
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
                    {
                        String myError = "PlayError what: " + what + ", extra: " + extra;
                        Toast.makeText(ArVideoOnlineActivity.this, myError, Toast.LENGTH_SHORT).show();
                        // Returning false lets MediaPlayer also call the completion listener,
                        // which releases the player.
                        return false;
                    }
                });

                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
                {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent)
                    {
                        Log.i(TAG, "Buffered " + percent + "%");
                        progressBar.setProgress(percent);
                        // At 100 the bar is hidden and the listener is removed, so later updates
                        // don't show it again.
                        if (percent == 100)
                        {
                            progressBar.setVisibility(View.GONE);
                            ArVideoOnlineActivity.this.mediaPlayer.setOnBufferingUpdateListener(null);
                        }
                    }
                });
                // Set last: the listeners above must be in place for the prepared event prepare() posts.
                try
                {
                    // The storyteller value from the matched scene is the media location, so
                    // parseJsonScenes must have succeeded just before.
                    mediaPlayer.setDataSource(storyTellerID);
                    mediaPlayer.prepare(); // might take long! (for buffering, etc)
                    // The player's events go to the UI thread's looper, so this one is quit.
                    quitSafely();
                }
                catch (IOException | IllegalStateException e)
                {
                    e.printStackTrace();

                    Toast.makeText(ArVideoOnlineActivity.this, "prepare Exception: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    // On failure the anchor is removed and mediaPlayerReady stays false, so pause,
                    // resume and isArVideoPlaying ignore this player until the next playback.
                    clearAnchor();
                }
            }
        };
        imageArHandlerThread.start();
    }

    //Cleaning Video Nodes
    private void clearAnchor()
    {
        if (videoAnchorNode != null)
        {
            arFragment.getArSceneView().getScene().removeChild(videoAnchorNode);
            videoAnchorNode.getAnchor().detach();
            videoAnchorNode.setParent(null);
            videoAnchorNode = null;
        }
    }

    /**
     * The dialog can't be cancelled, so the only way out is Ok, which leaves the screen through
     * onBackPressed.
     */
    private void alertView(String messageStr)
    {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this)
                .setTitle("Attention")
                .setIcon(R.drawable.ic_card_address)
                .setCancelable(false)
                .setMessage(messageStr)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       onBackPressed();
                    }
                });

        dialog.show();
    }

    private void removeSupportFragment()
    {
        // The helper is found by the tag used in onCreate. commitAllowingStateLoss lets the
        // removal go through even after the state has been saved.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment supportFragment = fragmentManager.findFragmentByTag("ARSupportFragment");
        if (supportFragment != null)
        {
            fragmentManager.beginTransaction()
                    .remove(supportFragment)
                    .commitAllowingStateLoss();
        }
    }

}
