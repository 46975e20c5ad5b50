/*
 * Shows every entry of one folder in a two-column grid through InterstitialVideoAdapter; the
 * folder path arrives as the "filepat" intent extra. The screen also hosts a rate prompt and a
 * native ad. The prompt appears on creation while the "rateMessage" flag in the "don't Show"
 * preferences is still true, which is its default. The three feedback buttons hide the prompt and
 * open a mail intent. The two rate buttons and the never button call dismissRatePrompt, which
 * stores false so the prompt stays hidden on later visits. The later button only hides it for the
 * current visit.
 */
package com.norrofen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.b.k.s;

import app.gallery.InterstitialVideoAdapter;
import c.f.b.c.a.d_2;
import c.f.b.c.a.e;
import c.f.b.c.a.t.j;
import c.f.b.c.e.a.fl2;
import c.f.b.c.e.a.k5;
import c.f.b.c.e.a.mb;
import c.f.b.c.e.a.nl2;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.common.internal.Preconditions;
import com.video.splitter.fb.messenger.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoGallery extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ArrayList<String> fileList = new ArrayList<>();
    public String folderPath;
    public InterstitialVideoAdapter adapter;
    public TemplateView adTemplate;
    /**
     * The seven rate-prompt buttons, all routed to onClick. The first three lead to feedback mail,
     * the fourth and fifth to the store page, and the last two hide the prompt for now or for
     * good.
     */
    public ImageView feedbackButton1, feedbackButton2, feedbackButton3, rateButton1, rateButton2, laterButton, neverButton;
    public LinearLayout rateLayout;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video_gallery);
        rateLayout = (LinearLayout) findViewById(R.id.ratelinearlayout1);

        feedbackButton1 = (ImageView) findViewById(R.id.first1);
        feedbackButton2 = (ImageView) findViewById(R.id.second1);
        feedbackButton3 = (ImageView) findViewById(R.id.third1);
        rateButton1 = (ImageView) findViewById(R.id.forth1);
        rateButton2 = (ImageView) findViewById(R.id.fifth1);
        laterButton = (ImageView) findViewById(R.id.showlater1);
        neverButton = (ImageView) findViewById(R.id.dontshow1);
 feedbackButton1.setOnClickListener(this);
        feedbackButton2.setOnClickListener(this);
        feedbackButton3.setOnClickListener(this);
        rateButton1.setOnClickListener(this);
        rateButton2.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        neverButton.setOnClickListener(this);

        // The file name and key must match those written in dismissRatePrompt. Until false is
        // stored, the default of true keeps showing the prompt.
        prefs = getSharedPreferences("don't Show", MODE_PRIVATE);
        if ((prefs.getBoolean("rateMessage", true))) {
            rateLayout.setVisibility(View.VISIBLE);
        }

        adTemplate = (TemplateView) findViewById(R.id.my_template);



        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        s.b(this, getResources().getString(R.string.AppId));
        String adUnitId = getResources().getString(R.string.AdUnitId);
        Preconditions.checkNotNull(this, "context cannot be null");
        // Same ad flow as the folder screen: register the listener, then build the loader. A
        // RemoteException is passed to s with a message.
        nl2 adLoaderBuilder = fl2.j.b.a(this, adUnitId, new mb());
        j.a_2 adLoadedListener = new j.a_2() {

            @Override
            public void a(j unifiedNativeAd) {
                TemplateView template = (TemplateView) findViewById(R.id.my_template);
                template.setNativeAd(unifiedNativeAd);
                adTemplate.setVisibility(View.VISIBLE);
            }
        };
        try {
            adLoaderBuilder.a(new k5(adLoadedListener));
        } catch (RemoteException ex) {
            s.d("Failed to add google native ad listener", ex);
        }

        d_2 adLoader;
        try {
            adLoader = new d_2(this, adLoaderBuilder.f1());
        } catch (RemoteException ex) {
            s.c("Failed to build AdLoader.", ex);
            adLoader = null;
        }
        // If building threw, adLoader stays null and no ad request is made.
        if (adLoader != null) {
            adLoader.a(new e.a_2().a());
        }

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        GridLayoutManager VerticalItem = new GridLayoutManager(this, 2);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(VerticalItem);

        // A null extra is replaced by an empty path so that File's constructor is never handed
        // null, which would throw.
        folderPath = getIntent().getStringExtra("filepat");
        File directory = new File(folderPath == null ? "" : folderPath);
        File[] files = directory.listFiles();
        // Every entry is added in listFiles order, including any subfolders; a missing or
        // unreadable folder adds none.
        if (files != null) {
            for (File file : files) {
                fileList.add(file.getAbsolutePath());
            }
        }

        // The adapter receives the list built above together with this activity.
        adapter = new InterstitialVideoAdapter(
                fileList,
                this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Uri uri;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The three feedback cases differ only in subject text. None of them stores anything,
            // so the prompt returns on the next visit.
            case R.id.first1:
                rateLayout.setVisibility(View.GONE);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Why You Don't like  this like? ");
                startActivity(intent);
                break;
            case R.id.second1:
                rateLayout.setVisibility(View.GONE);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Why You Don't like  this like?");
                startActivity(intent);
                break;
            case R.id.third1:
                rateLayout.setVisibility(View.GONE);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Why You Don't like  this like?");
                startActivity(intent);
                break;
            // Both rate buttons hide the prompt permanently before opening the store page in
            // whatever app handles the link.
            case R.id.forth1:
                dismissRatePrompt();
                uri = Uri.parse("https://play.google.com/store/apps/details?id=com.video.splitter.fb.messenger");


                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.fifth1:
                dismissRatePrompt();
                uri = Uri.parse("https://play.google.com/store/apps/details?id=com.video.splitter.fb.messenger");


                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.showlater1:
                // The preference is left true, so the prompt is hidden only until the activity is
                // created again.
                rateLayout.setVisibility(View.GONE);
                break;
            case R.id.dontshow1:
                dismissRatePrompt();
                break;


        }

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied on each regain of focus, since the system may clear
        // them while the window is unfocused.
        View  mDecorView = getWindow().getDecorView();
        if (hasFocus) {
            mDecorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
        }
    }

    public final void dismissRatePrompt() {
        rateLayout.setVisibility(View.GONE);
        // Opens the same preferences file that onCreate reads, so the false written here is what
        // stops the prompt on later visits.
        prefs = getSharedPreferences("don't Show", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("rateMessage", false);
        // commit writes synchronously. The value is therefore stored before the calling click
        // handler goes on to start another activity.
        editor.commit();
    }

}
