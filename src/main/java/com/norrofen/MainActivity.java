/*
 * Home screen that asks for storage permission, creates the app's video folder on external
 * storage, loads a native ad into a TemplateView, and routes taps to video picking, camera
 * capture, a slide-in menu, saved videos and store pages. Two k objects are built in onCreate and
 * passed new requests in onResume. When a k's a() check passes, a.c() is called instead of the
 * action, and the J override in its c_2 sends a new request and then performs the deferred action.
 * A picked or recorded video returns through onActivityResult with code 100 and goes to
 * SplitVideoActivity as the "videourl" extra.
 */
package com.norrofen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import b.b.k.s;

import c.f.b.c.a.c_2;
import c.f.b.c.a.d_2;
import c.f.b.c.a.e;
import c.f.b.c.a.k;
import c.f.b.c.a.t.j;
import c.f.b.c.e.a.fl2;
import c.f.b.c.e.a.k5;
import c.f.b.c.e.a.mb;
import c.f.b.c.e.a.nl2;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.common.internal.Preconditions;
import com.video.splitter.fb.messenger.R;

import java.io.File;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by the menu-open animation and slideOutView; each call replaces it.
     */
    public TranslateAnimation menuAnimation;
    public TemplateView nativeAdView;
    public Button yesButton;
    public Button noButton;
    public Uri videoUri;
    /**
     * Two separate k objects so each carries its own J callback. One leads to the exit dialog, the
     * other to SavedVideoFolderActivity.
     */
    public k interstitialAd,galleryInterstitialAd;
    //Views
    public LinearLayout menuPage,splitButton,cameraButton,menuButton;
    public LinearLayout myVideosButton,rateAppLayout,moreAppLayout;
    public LinearLayout galleryLayout,shareAppLayout,boomerangLayout;
    public View crossMenu;
    public static void retryStoragePermission(MainActivity mainActivity) {
        mainActivity.requestStoragePermission();
    }
    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 1, which onRequestPermissionsResult
     * matches, and only when it is not already granted. Called from every onStart and again from
     * the dialog's Go back button.
     */
    public final void requestStoragePermission() {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if ((ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Only the first result is checked because the request asks for a single
                // permission.
                // An interrupted request gives no results and is taken as cancelled.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A denial reopens this dialog. Go back issues a new request, and a further
                    // denial brings the dialog back again, so the loop ends only on a grant or a
                    // visit to settings.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    // Dialog parameters: not cancelable, title and message
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Permission");
                    alertDialogBuilder.setMessage("Grant 'Storage' Permission to Use & Save Videos. \n\n Note: You can give persmission manually. \n\nGo to Setting > Permission > Storage Activate Toggle. ");
                    // Positive button opens the app's settings page
                    alertDialogBuilder.setPositiveButton("Go to settings", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Targets this app's own details page, identified by a package: URI
                            // built from its package name.
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    MainActivity.this
                                            .getPackageName(),
                                    null);
                            i.setData(uri);
                            MainActivity.this.startActivity(i);
                        }
                    });
                    // Negative button asks for the permission again
                    alertDialogBuilder.setNegativeButton("Go back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            retryStoragePermission(MainActivity.this);
                        }
                    });
                    alertDialogBuilder.create().show();
                } else {
                    // Reached on a grant and also when grantResults is empty. mkdirs creates any
                    // missing parent directories too.
                    File filed = Environment.getExternalStorageDirectory();
                    File folder = new File(filed,"FB_Split_Video");
                    if(!folder.exists()){
                        folder.mkdirs();
                    }
                }
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // The request is asynchronous, so the folder is attempted at once without waiting for the
        // answer. The result handler repeats the attempt after a grant.
        requestStoragePermission();
        File filed = Environment.getExternalStorageDirectory();
        File folder = new File(filed,"FB_Split_Video");
        if(!folder.exists()){
            folder.mkdirs();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each of these views sends clicks to this activity's onClick, which switches on the view
        // id. menuPage also gets the listener but has no case there, so taps on it do nothing.
        cameraButton = (LinearLayout)findViewById(R.id.cameraidf);
        cameraButton.setOnClickListener(this);
        splitButton =(LinearLayout) findViewById(R.id.splitvideoidf);
        splitButton.setOnClickListener(this);
        menuButton = (LinearLayout)findViewById(R.id.menuidf);
        nativeAdView = (TemplateView) findViewById(R.id.my_template);
        menuButton.setOnClickListener(this);
        myVideosButton = (LinearLayout)findViewById(R.id.myvideoidf);
        myVideosButton.setOnClickListener(this);
        crossMenu = findViewById(R.id.crossmenuf);
        crossMenu.setOnClickListener(this);
        boomerangLayout = (LinearLayout)findViewById(R.id.boomrangef);
        boomerangLayout.setOnClickListener(this);
        menuPage = (LinearLayout)findViewById(R.id.menupagef);
        menuPage.setOnClickListener(this);
        rateAppLayout = (LinearLayout)findViewById(R.id.rateapppf);
        rateAppLayout.setOnClickListener(this);
        moreAppLayout = (LinearLayout)findViewById(R.id.moreappf);
        moreAppLayout.setOnClickListener(this);
        galleryLayout =(LinearLayout) findViewById(R.id.gallaryf);
        galleryLayout.setOnClickListener(this);
        shareAppLayout = (LinearLayout)findViewById(R.id.shareapppf);
        shareAppLayout.setOnClickListener(this);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        s.b(this, getResources().getString(R.string.AppId));
        String admobId = getResources().getString(R.string.AdUnitId);
        Preconditions.checkNotNull(this, "context cannot be null");
        final nl2 builder = fl2.j.b.a(this, admobId, new mb());
        // OnUnifiedNativeAdLoadedListener implementation.
        j.a_2 unifiedNativeAdLoadedListener = new j.a_2() {
            @Override
            public void a(j unifiedNativeAd) {
                // Finds the same view that nativeAdView already holds, since both use
                // R.id.my_template.
                TemplateView template = findViewById(R.id.my_template);
                template.setNativeAd(unifiedNativeAd);
                nativeAdView.setVisibility(View.VISIBLE);
            }
        };
        // A RemoteException while registering the listener is logged through s and setup
        // continues.
        try {
            builder.a(new k5(unifiedNativeAdLoadedListener));
        } catch (RemoteException ex) {
            s.d("Failed to add google native ad listener", ex);
        }
        d_2 adLoader;
        // A failed build leaves adLoader null, which skips the request below instead of ending
        // onCreate with an exception.
        try {
            adLoader = new d_2(this, builder.f1());
        } catch (RemoteException ex) {
            s.c("Failed to build AdLoader.", ex);
            adLoader = null;
        }
        if (adLoader != null) {
            adLoader.a(new e.a_2().a());
        }
        // Given a string resource and a first request, then a c_2 whose J sends a new request
        // before acting, so the object has one pending for its next use. This one's J opens the
        // exit dialog, the same dialog onBackPressed opens directly otherwise.
        interstitialAd = new k(this);
        interstitialAd.a(getResources().getString(R.string.InterstitialAd));
        interstitialAd.a.a(new e.a_2().a().a);
        interstitialAd.a(new c_2() {
            @Override
            public void J() {
                interstitialAd.a.a(new e.a_2().a().a);
                showExitDialog();
            }
        });

        // Same setup as above, but J continues to SavedVideoFolderActivity, where the My Videos
        // tap was heading.
        galleryInterstitialAd = new k(this);
        galleryInterstitialAd.a(getResources().getString(R.string.InterstitialAd));
        galleryInterstitialAd.a.a(new e.a_2().a().a);
        galleryInterstitialAd.a(new c_2() {
            @Override
            public void J() {
                galleryInterstitialAd.a.a(new e.a_2().a().a);
                Intent intent = new Intent(MainActivity.this,SavedVideoFolderActivity.class);
                startActivity(intent);

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both objects get a new request on every resume, including after returning from other
        // screens.
        galleryInterstitialAd.a.a(new e.a_2().a().a);
        interstitialAd.a.a(new e.a_2().a().a);
    }
    @Override
    public void onBackPressed() {
        // interstitialAd.a.c() is called only with a connected active network and when
        // interstitialAd.a() returns true; otherwise the exit dialog opens at once.
        // super.onBackPressed is never called, so back alone never finishes this activity.
        ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if ( conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isConnected()
                && interstitialAd.a())
        {
            interstitialAd.a.c();
        }
        else
        {
            showExitDialog();
        }
    }
    /**
     * Inflates the custom layout and looks up its buttons in that view rather than the activity,
     * overwriting yesButton and noButton on each call. The dialog ignores back presses and outside
     * taps, so only Yes or No closes it.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.customalertdialog, null);

        yesButton = view.findViewById(R.id.yesButton);
        noButton = view.findViewById(R.id.noButton);
        // Use the inflated layout as the dialog's content view
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes sends the user to the home screen, finishes this activity, dismisses the
                // dialog, and then ends the process with System.exit(0).
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(startMain);
                finish();
                dialog.dismiss();
                System.exit(0);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Moves the view down by its own height over 500 ms. fillAfter false means it does not stay at
     * the end offset, and it is set GONE at once so it stays hidden afterwards.
     */
    public final void slideOutView(View view) {
        view.clearAnimation();
        menuAnimation = new TranslateAnimation(0f, 0,0,
                view.getHeight());
        menuAnimation.setDuration(500);
        menuAnimation.setFillAfter(false);
        view.startAnimation(menuAnimation);
        view.setVisibility(View.GONE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and the camera both use code 100, so both land here. getData's URI is passed
        // through s.a with this activity into the "videourl" extra. Any exception, such as null
        // data, is swallowed and nothing opens.
        if (resultCode == RESULT_OK && requestCode == 100){
            try {
                videoUri = data.getData();
                Intent intent = new Intent (this,SplitVideoActivity.class);
                intent.putExtra("videourl", s.a(this,videoUri));
                startActivity(intent);
            }catch (Exception ex){

            }
        }
    }
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.splitvideoidf:
                try {
                    // Picks from the external video collection through a chooser; the result
                    // returns with code 100.
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("video/*");
                    startActivityForResult(Intent.createChooser(intent,"Select Video"), 100);
                }catch (Exception ex){

                }
                break;
            case R.id.cameraidf:
                Intent recordVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                // A quality extra of 1 asks for high quality. The resolveActivity check skips the
                // launch when no app can record video.
                recordVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                if (recordVideoIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(recordVideoIntent, 100);
                }
            break;
            case R.id.menuidf:
                menuPage.setVisibility(View.VISIBLE);
                // Made visible first so the slide-up is drawn: from one full menu height below to
                // its resting place in 500 ms.
                menuAnimation = new TranslateAnimation(0f,0,
                        menuPage.getHeight(),0);
                menuAnimation.setDuration(500);
                menuAnimation.setFillAfter(false);
                menuPage.startAnimation(menuAnimation);
                break;
            case R.id.myvideoidf:
                // With no connected network it goes straight to saved videos. Otherwise
                // galleryInterstitialAd.a() decides whether a.c() runs instead, in which case J
                // opens the screen afterwards.
                ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                if ( conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isConnected())
                {
                    if(galleryInterstitialAd.a()){
                        galleryInterstitialAd.a.c();
                    }else{
                        intent = new Intent(this,SavedVideoFolderActivity.class);
                        startActivity(intent);
                    }
                }
                else
                {
                    intent = new Intent(this,SavedVideoFolderActivity.class);
                    startActivity(intent);
                }
            break;
            case R.id.crossmenuf:
                slideOutView(menuPage);
                break;
            case R.id.boomrangef:
                // Each store link opens through ACTION_VIEW in whatever app handles that URI.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.boomerang.loop.video");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.rateapppf:
                uri = Uri.parse("https://play.google.com/store/apps/details?id=com.video.splitter.fb.messenger");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.moreappf:
                uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleApps");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.gallaryf:
                // Opens saved videos directly, without the network check and k step used by the My
                // Videos button.
                intent = new Intent(MainActivity.this,SavedVideoFolderActivity.class);
                startActivity(intent);
            break;
            case R.id.shareapppf:
              // Sends promotional plain text straight to startActivity, with no chooser, unlike
              // the video share in DisplayVideoActivity.
              intent = new Intent();
              intent.setAction(Intent.ACTION_SEND);
              String sAux = "Split Long #Video #Story into Short Clips and Easily Share on #Facebook #Messenger & other Social Networks. Download Now for Free: https://play.google.com/store/apps/details?id=com.video.splitter.fb.messenger";
              intent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
              intent.setType("text/plain");
              startActivity(intent);
              break;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Hides the menu whenever the activity stops, so the screen shows it closed when it comes
        // back.
        slideOutView(menuPage);
    }
}
