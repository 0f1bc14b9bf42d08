/*
 * Shows the device's current position on a map, together with latitude, longitude, elevation,
 * accuracy, fix time, satellite counts and a status icon, and lets the user share that position as
 * plain text. When the activity resumes with fine location permission, it starts SmartLocation
 * updates through a Play services provider and registers itself as a GPS status listener; onPause
 * stops both. Each location update goes to showLocation, which fills the text views, remembers the
 * location and when it arrived, and moves the camera. Satellite status events count satellites and
 * recompute the status icon from that remembered arrival time and altitude flag. The share card
 * builds its message from the last location and the last satellite counts.
 */
package com.jalvetec.kastoriapaths.activity;

import android.Manifest;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvetec.kastoriapaths.CityGuideApplication;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuMediumTextview;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuRegularTextview;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the listener for location updates, clicks, map readiness, GPS status,
 * camera movement and renderer initialisation, so every registration in this class passes this.
 */
public class SmartLocationActivity extends AppCompatActivity implements OnLocationUpdatedListener, View.OnClickListener, OnMapReadyCallback, GpsStatus.Listener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, OnMapsSdkInitializedCallback {

    private static final String TAG = "SmartLocationActivity";
    /**
     * Assigned in onCreate after initUI has run; the Geocoder in getCityNameByCoordinates is the
     * only reader.
     */
    Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView txtMenu;
    private ImageView imageBack, imageInfo, gpsStatus;

    private MapView mapView;
    private GoogleMap googleMap;

    private TextView txtAddress;
    private UbuntuMediumTextview txtLatitude, txtLongitude, txtElevation, txtAccuracy, txtSatellites, txtTime;
    private UbuntuRegularTextview labelLatitude, labelLongitude, labelElevation, labelAccuracy, labelTime, labelSatellites;

    private MapScaleView scaleView;
    private UbuntuRegularTextview txtNormal, txtHybrid, txtTerrain;
    /**
     * Holds the last non-empty first address line from the geocoder; a later lookup that finds
     * nothing leaves it unchanged.
     */
    private String mLastAddress;

    /**
     * Non-null only between startLocation, when permission is held, and stopLocation; the GPS
     * status branches check for null before querying it.
     */
    private LocationManager locationManager;

    private UbuntuMediumTextview label_ShareLocation;

    private CardView cardStartShare;

    /**
     * Set by showLocation; the share card and the freshness test in satelliteStatusChanged both
     * need it to be non-null.
     */
    private Location mLastLocation;
    /**
     * Taken from SystemClock.elapsedRealtime, a monotonic clock, so changes to the wall clock do
     * not affect the freshness test.
     */
    private long mLastLocationMillis;

    private LocationGooglePlayServicesProvider provider;
    /**
     * Last non-zero altitude in whole metres; the share message falls back to it when the current
     * fix has no altitude, and 0 means no altitude has been seen.
     */
    private int mLastElevation = 0;
    /**
     * Ten seconds, used as the SmartLocation request interval; satelliteStatusChanged doubles it
     * into a 20-second freshness window.
     */
    private long GPS_UPDATE_INTERVAL = 10 * 1000;

    /**
     * True only when the latest location carried a non-zero altitude; satelliteStatusChanged
     * treats it as a sign of a real satellite fix.
     */
    private boolean hasAltitude;
    /**
     * Set by the first-fix event and recomputed on each satellite status event once a location
     * exists.
     */
    private boolean isGPSFix;

    private Double latitude, longitude;

    /**
     * Created on the first draw and afterwards only moved, so its radius stays at the first
     * accuracy it was given.
     */
    private Circle locationAccuracyCircle;
    /**
     * Each OverLay call replaces this reference, so it only ever points to the most recently
     * started pulse.
     */
    private ValueAnimator lastPulseAnimator;
    /**
     * Written by the satellite status branch and read by the share message; both stay 0 until the
     * first status event arrives.
     */
    private int iCountInView = 0, iCountInUse = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_location);
        // Portrait lock and keep-screen-on hold for the whole life of this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initUI does not read context, so assigning it afterwards is enough for the geocoder.
        initUI(savedInstanceState);
        context = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Location starts each time the screen comes to the foreground; without permission it asks
        // with request code 1, and onRequestPermissionsResult starts location on a grant.
        if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(SmartLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops updates and the GPS listener while the screen is not visible; without permission
        // it asks again with the same request code 1.
        if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            stopLocation();
        } else {
            ActivityCompat.requestPermissions(SmartLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // setMyLocationEnabled needs the location permission, so the layer is only switched off
        // while it is still held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(false);

            }
        }
        // The map view's own resources go with the activity.
        mapView.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onMapsSdkInitialized(@NonNull final MapsInitializer.Renderer renderer) {
        // Reached through MapsInitializer.initialize in initUI; it only logs which renderer the
        // Maps SDK chose.
        switch (renderer) {
            case LATEST:
                Log.d("MapsDemo", "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d("MapsDemo", "The legacy version of the renderer is used.");
                break;
        }
    }

    private void initUI(Bundle savedInstanceState) {

        // MapView needs the host's lifecycle forwarded to it; here only onCreate, an immediate
        // onResume and onDestroy are passed on.
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        try {
            // Asks for the latest renderer; a failure is logged so that the rest of the UI is
            // still set up.
            MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);

        txtMenu = findViewById(R.id.txt_menu);

        imageInfo = findViewById(R.id.image_info);
        imageInfo.setImageResource(R.drawable.ic_menu_info);
        imageInfo.setVisibility(View.VISIBLE);

        gpsStatus = findViewById(R.id.gps_status);
        gpsStatus.setImageResource(R.drawable.gps_red);
        gpsStatus.setVisibility(View.VISIBLE);

        txtNormal = findViewById(R.id.txt_normal);
        txtHybrid = findViewById(R.id.txt_hybrid);
        txtTerrain = findViewById(R.id.txt_terrain);

        txtAddress = findViewById(R.id.txt_address);

        labelLatitude = findViewById(R.id.label_latitude);
        txtLatitude = findViewById(R.id.txt_latitude);

        labelAccuracy = findViewById(R.id.label_accuracy);
        txtAccuracy = findViewById(R.id.txt_accuracy);

        labelLongitude = findViewById(R.id.label_longitude);
        txtLongitude = findViewById(R.id.txt_longitude);

        txtElevation = findViewById(R.id.txt_elevation);
        labelElevation = findViewById(R.id.label_elevation);

        txtTime = findViewById(R.id.txt_time);
        labelTime = findViewById(R.id.label_time);

        txtSatellites = findViewById(R.id.txt_satellites);
        labelSatellites = findViewById(R.id.label_satellites);

        cardStartShare = findViewById(R.id.card_start_share);
        cardStartShare.setVisibility(View.VISIBLE);
        label_ShareLocation = findViewById(R.id.label_sharelocation);

        txtMenu.setText(getResources().getString(R.string.menu_label));

        txtAddress.setText(getResources().getString(R.string.address_label));

        txtElevation.setText(getResources().getString(R.string.elevation_txt));

        labelLatitude.setText(getResources().getString(R.string.latitude_label));
        labelLongitude.setText(getResources().getString(R.string.longitude_label));
        labelElevation.setText(getResources().getString(R.string.elevation_label));
        labelTime.setText(getResources().getString(R.string.time_label));
        labelSatellites.setText(getResources().getString(R.string.satellites_label));

        label_ShareLocation.setText(getResources().getString(R.string.share_label));

        imageBack.setOnClickListener(this);
        imageInfo.setOnClickListener(this);
        txtNormal.setOnClickListener(this);
        txtHybrid.setOnClickListener(this);
        txtTerrain.setOnClickListener(this);

        cardStartShare.setOnClickListener(this);

        // Requested last, so the view fields used by onMapReady and onMapTypeSelection are already
        // bound when the callback runs.
        mapView.getMapAsync(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; the three map-type views share one handler that branches
        // on the view again.
        if (v == txtNormal) {
            onMapTypeSelection(v);
        }
        if (v == txtHybrid) {
            onMapTypeSelection(v);
        }
        if (v == txtTerrain) {
            onMapTypeSelection(v);
        }
        if (v == imageBack) {
            finish();
        }
        if (v == imageInfo) {
            ShowSOSInfoStyledDialog();
        }
        // Sharing needs at least one received location; before that a toast with the
        // location-disabled text is shown instead.
        if (v == cardStartShare) {
            if (mLastLocation != null) {
                String longLastMessage = sendLocationMessage(mLastLocation);
                startSharingActivity(getResources().getString(R.string.emergency_label), longLastMessage);
            } else {
                Toast.makeText(this, getResources().getString(R.string.location_disabled), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * The positive callback does nothing, and the negative "Ok" button is the only labelled way to
     * close the dialog.
     */
    private void ShowSOSInfoStyledDialog() {
        String title = getResources().getString(R.string.title_label);
        String description = getResources().getString(R.string.description_label);
        new MaterialStyledDialog.Builder(this)
                .setTitle(title)
                .setDescription(description)
                .withDialogAnimation(true)
                .setIcon(R.drawable.current_location_pointer)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorPrimary)
                .withDarkerOverlay(true)
                .setScrollable(true, 15)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .setNegativeText("Ok")
                .build().show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The map must be stored first, because onMapTypeSelection returns early while googleMap
        // is null; hybrid is the default type.
        this.googleMap = googleMap;
        onMapTypeSelection(txtHybrid);

        // The my-location layer is turned on only while fine location permission is held.
        if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap.setMyLocationEnabled(true);
        }

        UiSettings uiSettings = this.googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setCompassEnabled(true);

        // Both camera callbacks keep the scale bar in step with the visible zoom.
        this.googleMap.setOnCameraMoveListener(this);
        this.googleMap.setOnCameraIdleListener(this);

        // scaleView is only bound here, and the camera listeners are only registered just above,
        // so they never run before it exists.
        scaleView = findViewById(R.id.scaleView);
        scaleView.setExpandRtlEnabled(true);
        CameraPosition cameraPosition = this.googleMap.getCameraPosition();
        // The scale needs latitude as well as zoom because metres per pixel on a Mercator map
        // shrink with the cosine of latitude; at 60° one pixel covers half the ground it covers at
        // the equator.
        scaleView.update(cameraPosition.zoom, cameraPosition.target.latitude);

    }

    @Override
    public void onCameraIdle() {

        Log.d(TAG, "onCameraIdle");

        // Runs once the camera settles, which gives the final scale after a gesture or animation.
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        scaleView.update(cameraPosition.zoom, cameraPosition.target.latitude);

    }

    @Override
    public void onCameraMove() {
        // Runs many times during a gesture, so the scale follows the camera while it moves.
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        scaleView.update(cameraPosition.zoom, cameraPosition.target.latitude);
    }

    /**
     * Each branch sets the map type and all three backgrounds, so exactly one button looks
     * selected; while the map is not ready, nothing changes, backgrounds included.
     */
    private void onMapTypeSelection(View view) {

        if (view == txtNormal) {
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapView.invalidate();
            txtNormal.setBackgroundResource(R.drawable.left_drawable_selected);
            txtHybrid.setBackgroundResource(R.drawable.center_drawables);
            txtTerrain.setBackgroundResource(R.drawable.right_drawable);
        }

        if (view == txtHybrid) {
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mapView.invalidate();
            txtNormal.setBackgroundResource(R.drawable.left_drawable);
            txtHybrid.setBackgroundResource(R.drawable.center_drawables_selected);
            txtTerrain.setBackgroundResource(R.drawable.right_drawable);
        }

        if (view == txtTerrain) {
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            mapView.invalidate();
            txtNormal.setBackgroundResource(R.drawable.left_drawable);
            txtHybrid.setBackgroundResource(R.drawable.center_drawables);
            txtTerrain.setBackgroundResource(R.drawable.right_drawable_selected);
        }

    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser; when no activity can handle it, the exception
     * is only logged.
     */
    private void startSharingActivity(String subject, String message) {

        try {
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_label)));

        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    @SuppressLint("LongLogTag")
    private String sendLocationMessage(Location myLastLocation) {

        Log.d(TAG, "sendLocationMessage: " + myLastLocation.getAccuracy());

        Resources res = getResources();

        // Up to six decimals with trailing zeros dropped and the default half-even rounding, so
        // 12.34567891 becomes "12.345679" and 40.5 stays "40.5".
        DecimalFormat df = new DecimalFormat("#.######");//initialise Decimal Format

        String message = "";

        message += " \n";

        message += res.getString(R.string.time_label) + ": " + parseDate(new Date(myLastLocation.getTime())) + "\n";

        message += res.getString(R.string.latitude) + ": " + df.format(myLastLocation.getLatitude()) + "\n";

        message += res.getString(R.string.longitude) + ": " + df.format(myLastLocation.getLongitude()) + "\n";

        message += res.getString(R.string.accuracy) + ": " + Math.round(myLastLocation.getAccuracy()) + res.getString(R.string.m) + "\n";

        // The satellite counts are whatever the last GPS status event left, and 0 if none has
        // arrived.
        message += res.getString(R.string.satellites_in_view) + ": " + String.valueOf(iCountInView) + ", " + res.getString(R.string.satellites_in_use) + ": " + String.valueOf(iCountInUse) + "\n";

        if (myLastLocation.hasSpeed()) {
            message += res.getString(R.string.speed) + ": " + (int) (myLastLocation.getSpeed() * 3.6f) + " " + res.getString(R.string.km) + "\n";
        }
        if (myLastLocation.hasAltitude() && myLastLocation.getAltitude() != 0) {
            message += res.getString(R.string.altitude) + ": " + (int) myLastLocation.getAltitude() + " " + res.getString(R.string.m) + "\n";
        } else if (mLastElevation != 0) {

            message += res.getString(R.string.altitude) + ": " + mLastElevation + " " + res.getString(R.string.m) + "\n";
        }

        message += res.getString(R.string.location_maps) + myLastLocation.getLatitude() + "," + myLastLocation.getLongitude() + "\n\n";
        message += res.getString(R.string.powered_by) + ": " + getString(R.string.app_name) + " - " + res.getString(R.string.android_app) + "!" + "\n";
        // app_store_uri is a format string that takes the package name as its argument.
        message += getString(R.string.app_store_uri, CityGuideApplication.getContext().getPackageName());

        Log.d(TAG, message);
        return message;
    }

    /**
     * Returns true when any one of these holds: no altitude, no speed, or an altitude of exactly
     * 0; a fix with speed and an altitude of 120 returns false.
     */
    public static boolean isLocationFused(Location loc) {
        return !loc.hasAltitude() || !loc.hasSpeed() || loc.getAltitude() == 0;
    }

    /**
     * Negative accuracy is skipped. The first call creates a translucent black circle (alpha 64 of
     * 255) with the accuracy as its radius in metres; later calls only move its centre.
     */
    private void drawLocationAccuracyCircle(Location location) {

        if (location.getAccuracy() < 0) {
            return;
        }
        final LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        if (locationAccuracyCircle == null) {

            locationAccuracyCircle = googleMap.addCircle(new CircleOptions()
                    .center(myLatLng)
                    .fillColor(Color.argb(64, 0, 0, 0))
                    .strokeColor(Color.argb(64, 0, 0, 0))
                    .strokeWidth(0)
                    .radius(location.getAccuracy())
            );
        } else {
            locationAccuracyCircle.setCenter(myLatLng);
        }
    }

    /**
     * Posts three runnables with zero delay on a Handler for the current thread's looper, each
     * adding a fully transparent overlay at the same point. Their pulses run for 6000, 5000 and
     * 4000 ms, so the rings drift out of step. The initial widths of 2000 and 200 metres are
     * replaced on the first animation frame.
     */
    private void createRippleEffect(LatLng sourceLocation) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GroundOverlay groundOverlay = googleMap.addGroundOverlay(new GroundOverlayOptions()
                        .position(sourceLocation, 2000)
                        .transparency(1f)
                        .image(BitmapDescriptorFactory.fromResource(R.drawable.riple_icon)));
                OverLay(groundOverlay, 6000);
            }
        }, 0);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GroundOverlay groundOverlay = googleMap.addGroundOverlay(new GroundOverlayOptions()
                        .position(sourceLocation, 2000)
                        .transparency(1f)
                        .image(BitmapDescriptorFactory.fromResource(R.drawable.riple_icon)));
                OverLay(groundOverlay, 5000);
            }
        }, 0);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GroundOverlay groundOverlay = googleMap.addGroundOverlay(new GroundOverlayOptions()
                        .position(sourceLocation, 200)
                        .transparency(1f)
                        .image(BitmapDescriptorFactory.fromResource(R.drawable.riple_icon)));
                OverLay(groundOverlay, 4000);
            }
        }, 0);

    }

    /**
     * Animates an int from 0 to 1500 at a linear pace. Each frame sets the overlay width in metres
     * to that value and its transparency to the elapsed fraction, so the ring grows while it
     * fades; at 2000 ms of a 4000 ms pulse the width is 750 and the transparency 0.5. With 99999
     * repeats, a 4000 ms pulse lasts about 111 hours.
     */
    public void OverLay(final GroundOverlay groundOverlay, int Duration) {
        lastPulseAnimator = ValueAnimator.ofInt(0, 1500);
        lastPulseAnimator.setRepeatCount(99999);
        lastPulseAnimator.setDuration(Duration);
        lastPulseAnimator.setEvaluator(new IntEvaluator());
        lastPulseAnimator.setInterpolator(new LinearInterpolator());
        lastPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedFraction = valueAnimator.getAnimatedFraction();
                Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
                groundOverlay.setDimensions(animatedValue);
                groundOverlay.setTransparency(animatedFraction);
            }
        });
        lastPulseAnimator.start();
    }

    /**
     * Reverse-geocodes into at most one address, using the first locale of the current
     * configuration. Any exception from the lookup is logged and leaves addresses null. The text
     * only changes when a non-empty line is known, so a failed lookup keeps showing the previous
     * address.
     */
    public void getCityNameByCoordinates(Location location) {

        double lat = location.getLatitude();
        double lon = location.getLongitude();

        Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        Log.d("Compat Locale: ", locale.toString());
        Geocoder geocoder = new Geocoder(context, locale);
        Log.d("Location", "Latitude " + lat + " Longitude " + lon);
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(lat, lon, 1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (null != addresses && addresses.size() > 0) {
            mLastAddress = addresses.get(0).getAddressLine(0);
        }
        if (null != mLastAddress && mLastAddress.length() > 0) {
            txtAddress.setText(mLastAddress);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked. Any grant of the first requested permission starts
        // location after a fresh permission check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }


    }


    /**
     * Removes the GPS status listener and clears locationManager, so status branches stop querying
     * it and startLocation fetches it again. It then stops the SmartLocation provider and turns
     * the icon red; any exception is logged.
     */
    private void stopLocation() {
        try {
            if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(false);

                }
                if (locationManager != null) {
                    locationManager.removeGpsStatusListener(this);
                    locationManager = null;
                }
            }
            SmartLocation.with(SmartLocationActivity.this).location(provider).stop();
            gpsStatus.setImageResource(R.drawable.gps_red);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs only when location services are on, otherwise it goes down the unavailable path. Each
     * call creates a new provider that checks location settings, asks for high accuracy every
     * GPS_UPDATE_INTERVAL, and delivers fixes to onLocationUpdated.
     */
    private void startLocation() {
        if (SmartLocation.with(this).location().state().locationServicesEnabled()) {
            try {
                provider = new LocationGooglePlayServicesProvider();
                provider.setCheckLocationSettings(true);

                LocationParams params = new LocationParams.Builder()
                        .setAccuracy(LocationAccuracy.HIGH)
                        .setInterval(GPS_UPDATE_INTERVAL)
                        .build();

                SmartLocation smartLocation = new SmartLocation.Builder(this).logging(true).build();
                smartLocation.location(provider).config(params).start(this);

                // The GPS status listener is registered only while permission is held;
                // stopLocation removes it.
                if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager != null) {
                        locationManager.addGpsStatusListener(this);
                    }
                }

                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            locationServiceUnavailable();
        }
    }

    /**
     * Shows the location-disabled text, turns the icon red, then asks Play services whether the
     * settings can be fixed.
     */
    private void locationServiceUnavailable() {
        String locationDisabled = getResources().getString(R.string.location_disabled);
        txtAddress.setText(locationDisabled);
        gpsStatus.setImageResource(R.drawable.gps_red);

        triggerLocationSettingAlert();
    }

    /**
     * 500 * 20 gives a 10,000 ms interval and 500 * 10 a 5,000 ms fastest interval. This request
     * is only used for the settings check, while actual updates use the params built in
     * startLocation.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(500 * 20);
        locationRequest.setFastestInterval(500 * 10);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }


    /**
     * On RESOLUTION_REQUIRED, the system settings dialog is launched with request code 20001, and
     * onActivityResult handles its result; other failure codes are only logged, and success does
     * nothing here.
     */
    private void triggerLocationSettingAlert() {
        LocationRequest locationRequest = createLocationRequest();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnCompleteListener(this, new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult with ApiException.class rethrows a failed check as that
                    // ApiException, which is how the catch below gets the status code.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize location

                } catch (ApiException exception) {
                    Log.v(" Failed ", String.valueOf(exception.getStatusCode()));
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user a dialog

                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                resolvable.startResolutionForResult(SmartLocationActivity.this, 20001);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so nothing is shown.
        if (data != null) {
            final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
            switch (requestCode) {

                // Matches the code passed to startResolutionForResult; a thank-you toast is shown
                // only for RESULT_OK, and other results stay silent.
                case 20001:
                    if (resultCode == RESULT_OK) {
                        // All required changes were successfully made
                        String thankYou = getResources().getString(R.string.thank_you);
                        Toast.makeText(getBaseContext(), thankYou, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Negative places throws. new BigDecimal(double) keeps the exact binary value before HALF_UP
     * rounding, so 123.5 with 0 places gives 124.0, but 2.675 with 2 places gives 2.67, because
     * its binary value lies just below 2.675.
     */
    public static double round2(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Day, abbreviated month name in the default locale, four-digit year and 24-hour time; a new
     * formatter is made for each call.
     */
    public String parseDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Ignores null. Each fix replaces mLastLocation and its arrival time. Elevation text changes
     * only for a non-zero altitude, so 123.6 becomes "124 m", and otherwise the previous value
     * stays on screen while hasAltitude goes false. The address text is reset to its label on
     * every update.
     */
    private void showLocation(final Location location) {
        if (location != null) {
            mLastLocation = location;
            mLastLocationMillis = SystemClock.elapsedRealtime();

            // elevation
            if (location.hasAltitude() && location.getAltitude() != 0.0d) {
                hasAltitude = true;
                Double elevation = round2(location.getAltitude(), 0);
                mLastElevation = elevation.intValue();
                String elevationString = String.valueOf(elevation.intValue()) + " " + getResources().getString(R.string.m);
                txtElevation.setText(elevationString);

            } else {
                hasAltitude = false;
            }

            // lat
            String sLatitude = String.valueOf(location.getLatitude());
            txtLatitude.setText(sLatitude);

            // lng
            String sLongitude = String.valueOf(location.getLongitude());
            txtLongitude.setText(sLongitude);

            // accuracy
            if (location.hasAccuracy() && location.getAccuracy() >= 0) {
                Double accuracy = round2(location.getAccuracy(), 0);
                String accuracyString = String.valueOf(accuracy.intValue()) + " " + getResources().getString(R.string.m);
                txtAccuracy.setText(accuracyString);
            }

            // time
            String sTime = parseDate(new Date(location.getTime()));
            txtTime.setText(sTime);

            txtAddress.setText(getResources().getString(R.string.address_label));

            //map view animation
            if (mapView != null) {
                // Once the map is ready, getMapAsync hands it back again, and the camera animates
                // to the new fix at zoom 18.5 on each update.
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {

                        final LatLng myCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(myCurrentLatLng).zoom(18.5f).build()));
                    }
                });
            }
        }
    }

    @Override
    public void onLocationUpdated(final Location location) {
        // Every SmartLocation fix goes straight to showLocation.
        showLocation(location);

    }

    @Override
    public void onGpsStatusChanged(int event) {

        try {
            switch (event) {

                case GpsStatus.GPS_EVENT_STARTED:

                    Log.d("GPS", "GPS event started ");
                    break;

                case GpsStatus.GPS_EVENT_STOPPED:

                    Log.d("GPS", "GPS event stopped ");
                    // A stopped GPS is treated like disabled location services, so the text, the
                    // red icon and the settings prompt all appear.
                    locationServiceUnavailable();
                    if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (locationManager != null) {
                            @SuppressLint("MissingPermission") GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                            Log.d("GPS status", String.valueOf(gpsStatus));
                        }
                    } else {
                        ActivityCompat.requestPermissions(SmartLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                    break;

                // Only sets the flag; the icon changes on the next satellite status event.
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    Log.d("GPS", "GPS first fix");
                    gpsFixAcquired();
                    break;

                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    Log.d("GPS", "GPS EVENT Satellite Status ");
                    if (ContextCompat.checkSelfPermission(SmartLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (locationManager != null) {
                            @SuppressLint("MissingPermission") GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                            if (null != gpsStatus) {
                                Iterable<GpsSatellite> iSatellites = gpsStatus.getSatellites();
                                if (iSatellites != null) {
                                    Iterator<GpsSatellite> iSatellitesArr = iSatellites.iterator();

                                    // The counts are reset before each pass, so they describe only
                                    // this report: nine satellites with five used in the fix show
                                    // as 9 in view and 5 in use.
                                    iCountInView = 0;
                                    iCountInUse = 0;

                                    while (iSatellitesArr.hasNext()) {
                                        GpsSatellite gpsSatellite = iSatellitesArr.next();
                                        iCountInView++;
                                        if (gpsSatellite.usedInFix()) {
                                            iCountInUse++;
                                        }
                                    }
                                    String sats_in_view = getResources().getString(R.string.sats_in_view);
                                    String sats_in_view_status = sats_in_view + ": " + String.valueOf(iCountInView);

                                    String sats_in_use = getResources().getString(R.string.sats_in_use);
                                    String sats_in_use_status = sats_in_use + ": " + String.valueOf(iCountInUse);

                                    String satellites = sats_in_view_status + ", " + sats_in_use_status;
                                    txtSatellites.setText(satellites);
                                    // The icon is recomputed after each count update, which is the
                                    // only place it can turn green.
                                    satelliteStatusChanged();
                                }
                            }
                        }
                    } else {
                        ActivityCompat.requestPermissions(SmartLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }

                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void gpsFixAcquired() {
        isGPSFix = true;
    }

    private void satelliteStatusChanged() {

        // With a location, the fix counts only if it arrived less than 20 s ago and had altitude:
        // 15 s old with altitude gives green, 25 s old gives red. Without one, the flag left by
        // the first-fix event stands.
        if (mLastLocation != null)
            isGPSFix = ((SystemClock.elapsedRealtime() - mLastLocationMillis) < GPS_UPDATE_INTERVAL * 2L && hasAltitude);

        if (isGPSFix) {
            gpsStatus.setImageResource(R.drawable.gps_green);
        } else {
            gpsStatus.setImageResource(R.drawable.gps_red);
        }
    }
}
