/*
 * Application subclass that sets up logging when the process starts and keeps a static reference
 * to itself. It turns on Firebase analytics, then compares the installed version code with the one
 * saved in the default preferences and raises the open-app counter after an upgrade. Next it
 * fetches the Firebase instance token and, once SharedPref reports the counter reached, posts the
 * token with device info through Retrofit. A "success" reply resets the counter to 0.
 * attachBaseContext applies the default-language locale before any of this runs, and the location
 * field is a plain holder.
 */
package com.jalvetec.kastoriapaths;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jalvetec.kastoriapaths.news.connection.API;
import com.jalvetec.kastoriapaths.news.connection.RestAdapter;
import com.jalvetec.kastoriapaths.news.connection.callbacks.CallbackDevice;
import com.jalvetec.kastoriapaths.news.data.SharedPref;
import com.jalvetec.kastoriapaths.news.model.DeviceInfo;
import com.jalvetec.kastoriapaths.news.utils.Tools;
import com.jalvetec.kastoriapaths.utility.LocaleHelper;

import java.util.Locale;

import net.gotev.speech.Logger;

import org.alfonz.utility.Logcat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityGuideApplication extends Application {

    private static final String TAG = CityGuideApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getContext and getInstance return null until the application has been
     * created.
     */
    private static CityGuideApplication sInstance;
    private Call<CallbackDevice> callback = null;
    private Location location = null;
    // fcm max counter
    private int fcm_count = 0;
    /**
     * Retries stop once fcm_count exceeds this. The count is raised before each request, so
     * attempts 1 through 11 run and the failure at count 11 returns without retrying.
     */
    private final int FCM_MAX_COUNT = 10;
    // static way
    public static Context getContext() {
        return sInstance;
    }
    private SharedPref sharedPref;

    final int	REQUEST_CODE_EMAIL				= 1;

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.setLogLevel(Logger.LogLevel.DEBUG);

        Logcat.init(BuildConfig.LOGS, "Kastoria Paths");

        // Assigned after logging is initialised and before anything that may reach the static
        // getters.
        sInstance = this;

        // Must exist before updateMaxCounter and the token flow, because both read or write the
        // open-app counter through it.
        sharedPref = new SharedPref(this);

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        FirebaseApp app = FirebaseApp.initializeApp(this);

        // Runs before the token request, so an upgrade's counter value of 5 is already set when
        // sendRegistrationToServer checks it.
        updateMaxCounter();

        obtainFirebaseToken(app);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the locale from LocaleHelper before the superclass stores
        // it. MultiDex.install then loads classes from secondary dex files on older platforms.
        super.attachBaseContext(LocaleHelper.onAttach(base, Locale.getDefault().getLanguage()));
        MultiDex.install(this);
    }

    public static synchronized CityGuideApplication getInstance() {
        return sInstance;
    }

    private void obtainFirebaseToken(final FirebaseApp firebaseApp) {
        // When there is no connection it returns without counting an attempt and without
        // scheduling a retry.
        if(!Tools.cekConnection(this)) return ;

        fcm_count++;
        Task<InstanceIdResult> taskResult = FirebaseInstanceId.getInstance().getInstanceId();
        taskResult.addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String refreshedToken = instanceIdResult.getToken();
                // Empty tokens are not sent, and any exception while sending is printed rather
                // than passed to the task.
                if(!TextUtils.isEmpty(refreshedToken)) {
                    try {
                        sendRegistrationToServer(refreshedToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        taskResult.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("GUIDE_LOG", "Failed obtain fcmID : "+e.getMessage());
                // Failure recursively starts a new request, which raises fcm_count again, until
                // the limit is passed.
                if(fcm_count > FCM_MAX_COUNT) return ;
                obtainFirebaseToken(firebaseApp);
            }
        });
    }

    private void sendRegistrationToServer(String token) {
        if (!Tools.cekConnection(this) || TextUtils.isEmpty(token)) return;
        // Registration happens only when the open-app counter has been reached, for example after
        // an upgrade set it to 5.
        if (!sharedPref.isOpenAppCounterReach()) return;
        API api = RestAdapter.createAPI();
        DeviceInfo device = Tools.getDeviceInfo(this);
        device.setRegid(token);
        callback = api.registerDevice(device);
        callback.enqueue(new Callback<CallbackDevice>() {
            @Override
            public void onResponse(Call<CallbackDevice> call, Response<CallbackDevice> response) {
                CallbackDevice resp = response.body();
                // Only a body whose status is exactly "success" resets the counter. A null body,
                // any other status, or a network failure leaves it unchanged.
                if (resp != null && resp.status.equals("success")) {
                    sharedPref.setOpenAppCounter(0);
                }
            }

            @Override
            public void onFailure(Call<CallbackDevice> call, Throwable t) {
            }

        });
    }


    /**
     * Variant keyed on "version_code" and BuildConfig.VERSION_CODE. It shows both versions in a
     * toast and sets the counter to 5 on any increase, including a first install where the saved
     * value is 0.
     */
    public void updateMaxCounter_old(){
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            int lastVersion = pref.getInt("version_code", 0);

            Toast.makeText(this, "\ncurrent Version = " + BuildConfig.VERSION_CODE + "\nlast Version = " + lastVersion, Toast.LENGTH_LONG).show();

            if (BuildConfig.VERSION_CODE > lastVersion) {
                // we'll be storing last used version code
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("version_code", BuildConfig.VERSION_CODE).apply();
                sharedPref.setOpenAppCounter(5);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Example: saved 30002000 and installed 30003000 logs an update, sets the counter to 5 and
     * stores 30003000. Saved 0 only logs a first start and stores the value. An equal or lower
     * installed version does nothing.
     */
    private void updateMaxCounter() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CityGuideApplication.this);

        int currentVersion = getCurrentAppVersionCode();
        int lastSavedVersion = sharedPreferences.getInt("app_version", 0);

        if (lastSavedVersion < currentVersion) {
            try {
                if(lastSavedVersion>0){
                    String msg = "App updated to version: " + currentVersion;
                    Log.d(TAG, msg);
                    sharedPref.setOpenAppCounter(5);
                } else {
                    Log.d(TAG, "App version started for the first time: " + BuildConfig.VERSION_CODE);
                }
            } finally {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("app_version", currentVersion);
                editor.apply();
            }
        }
    }

    /**
     * Returns -1 if the package lookup fails. Since a saved value is never below 0,
     * updateMaxCounter then does nothing and writes nothing.
     */
    private int getCurrentAppVersionCode() {
        int currentVersion;
        try {
            PackageInfo pInfo = CityGuideApplication.this.getPackageManager().getPackageInfo(CityGuideApplication.this.getPackageName(), 0);
            currentVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            currentVersion = -1;
        }
        return currentVersion;
    }

    /**
     * Null until setLocation is called; it holds whatever was last set.
     */
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
