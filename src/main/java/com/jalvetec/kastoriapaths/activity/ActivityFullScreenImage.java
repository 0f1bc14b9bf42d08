/*
 * Shows a swipeable full-screen gallery of the images passed in the launching intent. The activity
 * reads a list of CreateList items and a start index from the extras, collects each item's image
 * URL into a list for AdapterFullScreenImage, and opens the ViewPager at that index. A page label
 * of the form "n of total" is set at start and again on every page change, and the title comes
 * from the first item only. The close button finishes the activity.
 */
package com.jalvetec.kastoriapaths.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.adapter.AdapterFullScreenImage;
import com.jalvetec.kastoriapaths.adapter.CreateList;

import java.util.ArrayList;

public class ActivityFullScreenImage extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The caller puts the zero-based index of the first page to show under this key, with 0 used
     * when it is absent.
     */
    public static final String EXTRA_POS = "key.EXTRA_POS";
    /**
     * The caller puts a parcelable ArrayList of CreateList under this key, and each item supplies
     * one page URL and possibly the title.
     */
    public static final String EXTRA_IMGS = "key.EXTRA_IMGS";

    private ViewPager viewPager;
    private AdapterFullScreenImage adapter;
    private TextView text_title, text_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        viewPager = findViewById(R.id.pager);
        text_page = findViewById(R.id.text_page);
        text_title = findViewById(R.id.text_title);

        Bundle extras = getIntent().getExtras();
        ArrayList<CreateList> objects = extras.getParcelableArrayList(ActivityFullScreenImage.EXTRA_IMGS);
        int position = extras.getInt(ActivityFullScreenImage.EXTRA_POS, 0);

        ArrayList<String> paths = new ArrayList<>();
        // With a null or empty list, paths stays empty, the title is left unset and the adapter
        // gets no pages.
        if (objects != null && objects.size() > 0) {
            for (int i = 0; i < objects.size(); i++) {
                paths.add(i, objects.get(i).getImage_url());
            }
            text_title.setText(objects.get(0).getImage_title());
        }

        adapter = new AdapterFullScreenImage(this, paths);
        // The count is read once and kept final so the page-change listener below can use it.
        final int total = adapter.getCount();
        viewPager.setAdapter(adapter);
        // The label is one-based: with position 2 and 5 images it is formatted from 3 and 5.
        text_page.setText(String.format(getString(R.string.image_of), position + 1, total));
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This position is the listener's own parameter, the newly selected zero-based
                // page, and it hides the start index above.
                text_page.setText(String.format(getString(R.string.image_of), position + 1, total));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
