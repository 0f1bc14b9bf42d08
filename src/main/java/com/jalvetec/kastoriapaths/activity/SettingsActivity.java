/*
 * Only hosts SettingsFragment, which builds its screen from R.xml.preferences; the Up button
 * closes the activity.
 */
package com.jalvetec.kastoriapaths.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.databinding.SettingsActivityBinding;

/**
 * The chat's settings (res/xml/preferences.xml), kept in the default shared preferences.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SettingsActivityBinding.inflate(getLayoutInflater()).getRoot());
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SettingsFragment()).commit();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // rootKey is passed through so that a nested preference screen can be opened as its
            // own root.
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
