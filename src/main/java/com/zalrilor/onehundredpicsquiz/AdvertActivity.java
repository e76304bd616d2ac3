/*
 * Shows a full-screen promotional image loaded from App.adFile and fades its background and main
 * layouts in on first window focus. Tapping the image opens App.adLink through a VIEW intent and
 * finishes straight away. Tapping the close button fades both layouts out, and when the fade ends
 * it deletes the ad file and finishes with RESULT_OK for the launching activity.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdvertActivity extends Activity {
    final Context context = this;
    SoundPlayer sp;
    /**
     * Set on the first window focus so the fade-in runs only once, even though
     * onWindowFocusChanged fires again whenever focus returns.
     */
    Boolean activityLoad = false;
    Button closeButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_advert);

        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        sp = SoundPlayer.getInstance();

        // Lets the volume keys adjust the music stream while this screen is open.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        closeButton = (Button)this.findViewById(R.id.closebutton);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Crashlytics.log(Log.INFO, "AdvertActivity-onCreate-closeButtonOnClick", "Close purchase popup");

                sp.playTap();
                closeDialog();
            }
        });

        ImageView adImage = (ImageView)this.findViewById(R.id.advert);

        // Without the file the image view keeps whatever the layout gives it; the click handler
        // below is attached either way.
        if (App.adFile.exists()) {
            adImage.setImageURI(Uri.fromFile(App.adFile));
        }

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path finishes without calling setResult and leaves App.adFile in place,
                // unlike the close path in closeDialog.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(App.adLink));
                startActivity(browserIntent);
                finish();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (!activityLoad) { // Ensure that the animation only plays once
            activityLoad = true;

            final RelativeLayout advertBackgroundLayout = (RelativeLayout) this.findViewById(R.id.advertbackgroundlayout);
            // Both layouts fade from transparent to opaque over 500 ms, and each is made visible
            // only as its animation starts.
            AlphaAnimation fadeInBackgroundLayoutAnimation = new AlphaAnimation(0.0f , 1.0f ) ;

            fadeInBackgroundLayoutAnimation.setDuration(500);
            fadeInBackgroundLayoutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                    advertBackgroundLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                }
            });

            final RelativeLayout advertMainLayout = (RelativeLayout) this.findViewById(R.id.advertmainlayout);
            AlphaAnimation fadeInMainLayoutAnimation = new AlphaAnimation(0.0f , 1.0f ) ;

            fadeInMainLayoutAnimation.setDuration(500);
            fadeInMainLayoutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                    advertMainLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                }
            });

            advertBackgroundLayout.startAnimation(fadeInBackgroundLayoutAnimation);
            advertMainLayout.startAnimation(fadeInMainLayoutAnimation);
        }
    }

    /**
     * Fades both layouts out over 500 ms. Only the main layout's end callback does the cleanup and
     * finishes, so the file deletion and the result happen once, after the fade.
     */
    private void closeDialog() {

        final RelativeLayout advertBackgroundLayout = (RelativeLayout) this.findViewById(R.id.advertbackgroundlayout);
        AlphaAnimation fadeOutBackgroundLayoutAnimation = new AlphaAnimation(1.0f , 0.0f ) ;

        fadeOutBackgroundLayoutAnimation.setDuration(500);
        fadeOutBackgroundLayoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                advertBackgroundLayout.setVisibility(View.INVISIBLE);
            }
        });

        final RelativeLayout advertMainLayout = (RelativeLayout) this.findViewById(R.id.advertmainlayout);
        AlphaAnimation fadeOutMainLayoutAnimation = new AlphaAnimation(1.0f , 0.0f ) ;

        fadeOutMainLayoutAnimation.setDuration(500);
        fadeOutMainLayoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                advertMainLayout.setVisibility(View.INVISIBLE);

                if (App.adFile.exists()) {
                    // The ad image is removed once the user closes it, so this screen cannot show
                    // that image again.
                    App.adFile.delete();
                }

                // Return the result to the calling activity
                Intent returnIntent = new Intent();
                // RESULT_OK with an empty intent tells the caller only that the ad was closed; no
                // data is returned.
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        advertBackgroundLayout.startAnimation(fadeOutBackgroundLayoutAnimation);
        advertMainLayout.startAnimation(fadeOutMainLayoutAnimation);
    }
}
