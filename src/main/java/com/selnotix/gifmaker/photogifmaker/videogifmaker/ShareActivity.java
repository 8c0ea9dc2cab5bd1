/*
 * Shows a finished image whose path arrives in the "path" intent extra, and shares it with other
 * apps. onCreate starts loading a native ad and an interstitial ad, registers this activity as the
 * click listener for every button, and draws the image. Each share button builds an ACTION_SEND
 * intent of type image/gif. The intent carries GifRegistry.shareText plus fixed trailing text, and
 * the file as its stream. It targets one app package per button, or a chooser for the "more"
 * button. Back and back-save call SessionCleaner.cleanSession and restart Start_Activity in a
 * fresh task; home restarts it without that call.
 */
package com.selnotix.gifmaker.photogifmaker.videogifmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import obbemex.gif.maker.SessionCleaner;
import obbemex.gif.maker.Start_Activity;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifInfoHandle;

import unnamed.GifHandleDrawable;
import unnamed.GifRegistry;
import unnamed.InterstitialAdListener2;
import unnamed.ShareNativeAdListener;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shown only from the home button, and only when it has loaded and is not invalidated.
     */
    public InterstitialAd interstitialAd1;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;

    /**
     * Set once in onCreate from the "path" extra. Every share case builds a File from it.
     */
    public String filePath;
    public ImageView backSaveButton;
    public ImageView homeButton;
    public GifImageView finalImage;
    public ImageView twitterButton;
    public ImageView instagramButton;
    public ImageView moreButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public Intent shareIntent;
    /**
     * Overwritten by each targeted share case with a FileProvider content URI for filePath.
     */
    public Uri shareUri;

    @Override
    public void onBackPressed() {

       // Session state is cleared before navigating away. NEW_TASK together with CLEAR_TASK
       // removes the current task's activities, so this screen cannot be returned to from
       // Start_Activity.
       SessionCleaner.cleanSession();
        Intent intent = new Intent(this, Start_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {

        // Read once and used by every targeted share case to choose between a content URI and a
        // file URI.
        final int sdk = Build.VERSION.SDK_INT;
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/gif");
        String shareText = GifRegistry.shareText;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + " Created By : https://play.google.com/store/apps/details?id=com.selnotix.gifmaker.photogifmaker.videogifmaker&hl=en");
        shareIntent.putExtra(Intent.EXTRA_STREAM, new File(filePath));
        switch (view.getId()) {
            case R.id.iv_facebook: {
                // FileProvider.getUriForFile throws IllegalArgumentException if filePath lies
                // outside the paths configured for this provider authority. That exception happens
                // before the try block below, so the toast does not cover it.
                shareUri = FileProvider.getUriForFile(this, "com.selnotix.gifmaker.photogifmaker.videogifmaker.provider", new File(filePath));

                Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                facebookIntent.setType("image/gif");
                shareText = GifRegistry.shareText;
                facebookIntent.putExtra(Intent.EXTRA_TEXT, shareText + " Created By : https://play.google.com/store/apps/details?id=com.selnotix.gifmaker.photogifmaker.videogifmaker&hl=en");
                // From API 24 the stream is a content URI. Earlier versions put a file URI.
                if (sdk >= Build.VERSION_CODES.N) {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                }
                // setPackage limits the intent to one app. If that app is absent, startActivity
                // throws ActivityNotFoundException, which is caught and turned into a toast.
                try {
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
            break;

            case R.id.iv_instragram: {
                // Same steps as the case above, with only the target package and the toast text
                // changed.
                shareUri = FileProvider.getUriForFile(this, "com.selnotix.gifmaker.photogifmaker.videogifmaker.provider", new File(filePath));

                Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                instagramIntent.setType("image/gif");
                shareText = GifRegistry.shareText;
                instagramIntent.putExtra(Intent.EXTRA_TEXT, shareText + " Created By : https://play.google.com/store/apps/details?id=com.selnotix.gifmaker.photogifmaker.videogifmaker&hl=en");
                if (sdk >= Build.VERSION_CODES.N) {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                }
                try {
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }

            }
            break;

            // Unlike the other share cases, this one always uses a content URI on every API level,
            // sets no package, and lets the user pick the receiving app from a chooser.
            case R.id.iv_more:

                Intent moreIntent = new Intent();
                moreIntent.setAction(Intent.ACTION_SEND);
                shareText = GifRegistry.shareText;
                moreIntent.putExtra(Intent.EXTRA_TEXT, shareText + " Create By : https://play.google.com/store/apps/details?id=com.selnotix.gifmaker.photogifmaker.videogifmaker&hl=en");
                moreIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.selnotix.gifmaker.photogifmaker.videogifmaker.provider", new File(filePath)));
                moreIntent.setType("image/gif");
                startActivity(Intent.createChooser(moreIntent, "Share Image using"));

                break;
            case R.id.iv_tiwetter:
                // Same pattern as the other targeted cases: a content URI from API 24 on, a file
                // URI below that, and a toast when the app is missing.
                shareUri = FileProvider.getUriForFile(this, "com.selnotix.gifmaker.photogifmaker.videogifmaker.provider", new File(filePath));

                Intent twitterIntent = new Intent(Intent.ACTION_SEND);
                twitterIntent.setType("image/gif");
                shareText = GifRegistry.shareText;
                twitterIntent.putExtra(Intent.EXTRA_TEXT, shareText + " Created By : https://play.google.com/store/apps/details?id=com.selnotix.gifmaker.photogifmaker.videogifmaker&hl=en");
                if (sdk >= Build.VERSION_CODES.N) {
                    twitterIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else {
                    twitterIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                }
                try {
                    twitterIntent.setPackage("com.twitter.android");
                    startActivity(twitterIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_whatsapp: {
                // Same pattern again, with its own package name and toast.
                shareUri = FileProvider.getUriForFile(this, "com.selnotix.gifmaker.photogifmaker.videogifmaker.provider", new File(filePath));

                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("image/gif");
                shareText = GifRegistry.shareText;
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText + " Created By : https://play.google.com/store/apps/details?id=com.selnotix.gifmaker.photogifmaker.videogifmaker&hl=en");
                if (sdk >= Build.VERSION_CODES.N) {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                }
                try {
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case R.id.Iv_back_save:

                // Routing through onBackPressed means this button also calls
                // SessionCleaner.cleanSession before restarting Start_Activity.
                onBackPressed();
                break;
            case R.id.Iv_home:
                // Restarts Start_Activity in a fresh task, like onBackPressed, but without calling
                // SessionCleaner.cleanSession.
                Intent intent = new Intent(this, Start_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                // Runs after finish() has been called, and only when the interstitial is ready.
                if (interstitialAd1 != null && interstitialAd1.isAdLoaded() && !interstitialAd1.isAdInvalidated()) {

                    interstitialAd1.show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.delegate_activity_share);

        // Both ad placement ids come from string resources.
        String native_unit_id = ShareActivity.this.getResources().getString(R.string.native_fb1);
        nativeAd = new NativeAd(ShareActivity.this, native_unit_id);


        String INTERSTITIAL_PLACEMENT_ID = ShareActivity.this.getResources().getString(R.string.interstitial_fb2);
        interstitialAd1 = new InterstitialAd(ShareActivity.this, INTERSTITIAL_PLACEMENT_ID);

        // Each ad listener is given this activity.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new ShareNativeAdListener(this))
                        .build());

        interstitialAd1.loadAd(
                interstitialAd1.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener2(this))
                        .build());
        // Every button, including back-save and home, shares the single onClick above and is told
        // apart there by view id.
        this.backSaveButton = (ImageView) findViewById(R.id.Iv_back_save);
        this.backSaveButton.setOnClickListener(this);
        this.homeButton = (ImageView) findViewById(R.id.Iv_home);
        this.homeButton.setOnClickListener(this);
        filePath = getIntent().getStringExtra("path");
        // The URI is parsed from the plain path string and is used only for the Glide load below.
        Uri imageUri = Uri.parse(filePath);
        this.finalImage = (GifImageView) findViewById(R.id.finalimg);
        try {
            // GifInfoHandle opens the file at filePath. If it throws IOException, both the
            // background drawable and the Glide load are skipped, and only the stack trace is
            // printed.
            GifInfoHandle handle = new GifInfoHandle(filePath);
            // The decoded handle becomes the view's background, and Glide then loads the same file
            // into the view's image.
            finalImage.setBackground(new GifHandleDrawable(handle, null, null, true));
            Glide.with(this).load(imageUri).into(this.finalImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.iv_instragram);
        this.instagramButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.iv_more);
        this.moreButton.setOnClickListener(this);
        this.twitterButton = (ImageView) findViewById(R.id.iv_tiwetter);
        this.twitterButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The ads hold their listeners, and the listeners this activity.
        nativeAd.destroy();
        interstitialAd1.destroy();
        super.onDestroy();
    }
}
