/*
 * Runs a full-screen settings and profile popup. It shows the player's name, score and picture,
 * and toggles sound and notification preferences stored in the default SharedPreferences. It also
 * offers Facebook and Google sign-in and sign-out, a support mail, the privacy consent form and
 * policy links. onCreate binds every view, and the backend's list of auth providers picks which
 * profile section is shown; the same check runs again in local broadcast receivers that exist only
 * between onResume and onPause. onWindowFocusChanged plays the entry animation once, and
 * closeDialog plays the exit animation before finishing. onActivityResult passes results to the
 * Facebook and game-services handlers and uploads a captured or picked photo as the profile
 * picture.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fyber.fairbid.user.UserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The activity is its own Context and Activity; the context and activityContext fields hold it for
 * use inside anonymous listeners.
 */
public class NotificationPopup extends Activity {

	/**
	 * Bold and regular fonts loaded from assets in onCreate; several other views use the shared
	 * App.boldTF and App.regularTF instead.
	 */
	Typeface appTF, regularTF;
	final Context context = this;
	final Activity activityContext = this;
	ProgressDialog progress;
	Button closeButton, soundButton, gSigninButton, contactButton, privacyButton;
	TextView popupv2FBButtonText, privacyLinkText, termsLinkText;
	CallbackManager mCallbackManager;
	DatabaseHandler db;
	Player player;
	/**
	 * AES key filled by loadKey from the pics.dat file; it stays null if reading that file fails.
	 */
	private Key key = null;
	/**
	 * activityLoad makes the entry animation run only once per instance. soundPreference mirrors
	 * the "sounds" preference and is shared by all three sound controls, so a flip by any one of
	 * them is seen by the others.
	 */
	Boolean activityLoad = false, soundPreference;
	/**
	 * Read from the "gplus" preference with "-" when unset; Google sign-out writes "-" back.
	 */
	String gPlusId;
	SoundPlayer sp;
	SharedPreferences appPreferences;
	Dialog profileUpdateDialog;
	RelativeLayout popupTopLayout;

	LinearLayout popupV2Layout;
	RelativeLayout popupV2OuterLayout;
	/**
	 * Start as true and are replaced by the stored "packnotifications" and "hintnotifications"
	 * values in onCreate.
	 */
	boolean packNotificationsPreference = true, hintNotificationsPreference = true;

	/**
	 * onActivityResult treats results with these request codes as a new profile picture: 11001
	 * from a camera capture and 11002 from a picked image.
	 */
	private static final int PIC_TAKEPHOTO = 11001;
	private static final int PIC_CHOOSEPHOTO = 11002;

	private static String TAG = "NotificationPopup";

	/**
	 * Order matters: requestWindowFeature must run before setContentView, and every findViewById
	 * below needs the content view to be set already.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.notification_popup);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// With readAgain false the XML defaults are applied only once, so a value the user saved
		// is never overwritten; getBoolean's false is used only if "sounds" is still absent.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		soundPreference = appPreferences.getBoolean("sounds", false);

		appTF = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Bold.ttf");
		regularTF = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Regular.ttf");

		sp = SoundPlayer.getInstance();
		// Makes the hardware volume keys adjust the music stream while this popup is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Runs before any other setup so the key field is filled early.
		loadKey();

		db = DatabaseHandler.getInstance(context);
		// The player is loaded once here; showLoggedInUser reloads it, but showLoggedInGUser and
		// the logout handlers use this instance.
		player = db.getPlayer();

		// Initiate Google Play Games Services
		PlatformHelper.getInstance().intialiseGPGS();

		BackendHandler.getInstance().checkForUserPromoCoins();

		gPlusId = appPreferences.getString("gplus", "-");

		popupv2FBButtonText = (TextView)findViewById(R.id.popupv2fbbuttontext);
		popupv2FBButtonText.setTypeface(App.regularTF);

		gSigninButton = (Button) findViewById(R.id.gplus_sign_in_button);

		closeButton = (Button) findViewById(R.id.settingsbutton);
		// Close plays the tap and runs the animated exit rather than finishing at once.
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				closeDialog();
			}
		});

		contactButton = (Button) findViewById(R.id.mailbutton);
		contactButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				sendMail();
			}
		});

		RelativeLayout maillayout = (RelativeLayout)findViewById(R.id.maillayout);
		maillayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				sendMail();
			}
		});

		soundButton = (Button) findViewById(R.id.soundbutton);
		// Flips soundPreference, swaps the drawable, saves the value with apply (written
		// asynchronously), and passes the new state to SoundPlayer; the tap is played only after
		// the change has been applied.
		soundButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (soundPreference) {
					soundPreference = false;
					soundButton.setBackgroundResource(R.drawable.settings_sound_off_button);
				}
				else {
					soundPreference = true;
					soundButton.setBackgroundResource(R.drawable.settings_sound_on_button);
				}
				SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
				appPreferencesEditor.putBoolean("sounds", soundPreference);
				appPreferencesEditor.apply();
				sp.controlSound(soundPreference);
				sp.playTap();
			}
		});

		RelativeLayout soundlayout = (RelativeLayout)findViewById(R.id.soundlayout);
		// The whole sound row repeats the button's toggle, so tapping either one updates the same
		// field and the same "sounds" key.
		soundlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (soundPreference) {
					soundPreference = false;
					soundButton.setBackgroundResource(R.drawable.settings_sound_off_button);
				}
				else {
					soundPreference = true;
					soundButton.setBackgroundResource(R.drawable.settings_sound_on_button);
				}
				SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
				appPreferencesEditor.putBoolean("sounds", soundPreference);
				appPreferencesEditor.apply();
				sp.controlSound(soundPreference);
				sp.playTap();
			}
		});

		// Sets the button's starting drawable from the saved preference, before any tap.
		if (soundPreference) {
			soundButton.setBackgroundResource(R.drawable.settings_sound_on_button);
		}
		else {
			soundButton.setBackgroundResource(R.drawable.settings_sound_off_button);
		}

		TextView settingsSoundText = (TextView)findViewById(R.id.soundtext);
		settingsSoundText.setTypeface(appTF);

		TextView contactText = (TextView)findViewById(R.id.contacttext);
		contactText.setTypeface(appTF);

		TextView loggedoutText = (TextView)findViewById(R.id.fbloggedouttext);
		loggedoutText.setTypeface(appTF);

		Button loginButton = (Button)findViewById(R.id.fbloginbutton);
		loginButton.setTypeface(appTF);

		TextView playerNameText = (TextView)findViewById(R.id.playernametext);
		playerNameText.setTypeface(appTF);
		// Uses the backend username first; showLoggedInUser and showLoggedInGUser later overwrite
		// it with the local player's name.
		playerNameText.setText(BackendHandler.getInstance().getUsername());

		TextView playerScoreText = (TextView)findViewById(R.id.playerscoretext);
		playerScoreText.setTypeface(regularTF);
		// Score comes from the local database, keyed by the player id loaded above.
		int playerScore = db.getPlayerScore(player.getId());
		playerScoreText.setText(String.valueOf(playerScore));

		RelativeLayout profileLayout = (RelativeLayout)findViewById(R.id.profilelayout);
		// Opens the update-profile dialog only when neither google.com nor facebook.com is a
		// linked provider; for a linked account the tap does nothing, not even the tap sound.
		profileLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG,"ProfileLayout-onClick");
				List<String> loginProviders = BackendHandler.getInstance().getAuthProviders();

				if (!loginProviders.contains("google.com") && !loginProviders.contains("facebook.com")) {
					sp.playTap();
					PlatformHelper.getInstance().showUpdateProfileDialog(activityContext);
				}
			}
		});

		Uri imageURL = BackendHandler.getInstance().getUserPhotoUrl();
		ImageView fbProfilePic = (ImageView)findViewById(R.id.fbprofilepic);

		// With a null URL the image from the layout stays in place; otherwise Glide shows gpluspic
		// until the photo has loaded.
		if (imageURL != null) {
			Log.d(TAG,"onCreate | Profile Pic URL:" + imageURL.toString());
			Glide.with(context).load(imageURL).placeholder(R.drawable.gpluspic).into(fbProfilePic);
		}

		// The callbacks fire only because onActivityResult passes results to mCallbackManager.
		// onSuccess does not change any view; the profile section is refreshed by the login
		// receivers registered in onResume.
		mCallbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(mCallbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						Crashlytics.log(Log.INFO, TAG, "LoginManager | The Facebook login was successful.");

						BackendHandler.getInstance().handleFacebookAccessToken(activityContext, AccessToken.getCurrentAccessToken());
					}

					@Override
					public void onCancel() {

						Crashlytics.log(Log.INFO, TAG, "LoginManager | The user cancelled the Facebook login.");
					}

					@Override
					public void onError(FacebookException exception) {
						Crashlytics.log(Log.INFO, TAG, "LoginManager | There was an error with Facebook login: " + exception.getMessage());
					}
				});

		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				// Asks only for the public_profile read permission.
				LoginManager.getInstance().logInWithReadPermissions(NotificationPopup.this, Arrays.asList("public_profile"));
			}
		});

		TextView fbLogout = (TextView)findViewById(R.id.fblogoutcaption);
		fbLogout.setTypeface(appTF);

		Button lbButton = (Button)findViewById(R.id.leaderboardbutton);
		lbButton.setTypeface(appTF);
		lbButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				showLeaderboard();	
			}
		});

		Button achievementButton = (Button)findViewById(R.id.achievementsbutton);
		achievementButton.setTypeface(appTF);
		achievementButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				showAchievements();
			}
		});

		Button fbLogoutButton = (Button)findViewById(R.id.fblogoutbutton);
		fbLogoutButton.setTypeface(appTF);
		// After confirmation: signs out of the backend, shows the logged-out layout, deletes all
		// local player data, resets the labels and picture, then sends a local "reset-complete"
		// broadcast for any other listener.
		fbLogoutButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(getString(R.string.fblogouttitle));
				builder.setMessage(getString(R.string.fblogoutmessage)).setCancelable(true).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						BackendHandler.getInstance().userSignOut();

						LinearLayout settingsloggedOutLayout = (LinearLayout)findViewById(R.id.settingsloggedoutlayout);
						settingsloggedOutLayout.setVisibility(View.VISIBLE);

						RelativeLayout logoutLayout = (RelativeLayout)findViewById(R.id.logoutlayout);
						logoutLayout.setVisibility(View.GONE);

						db.removeAllPlayerData();

						TextView playerNameText = (TextView)findViewById(R.id.playernametext);
						playerNameText.setText("Score:");

						// Runs after removeAllPlayerData but with the player object loaded
						// earlier, so it shows whatever the database now returns for that old id.
						int playerScore = db.getPlayerScore(player.getId());
						TextView playerScoreText = (TextView)findViewById(R.id.playerscoretext);
						playerScoreText.setText(String.valueOf(playerScore));

						ImageView fbProfilePic = (ImageView)findViewById(R.id.fbprofilepic);
						fbProfilePic.setImageDrawable(getResources().getDrawable(R.drawable.gpluspic));

						Intent intentComplete = new Intent("reset-complete");
						LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intentComplete);
					}
				}).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		TextView gLogout = (TextView)findViewById(R.id.glogoutcaption);
		gLogout.setTypeface(appTF);

		Button gLogoutButton = (Button)findViewById(R.id.glogoutbutton);
		gLogoutButton.setTypeface(appTF);
		// Same flow as the Facebook logout, plus a game-services sign-out, "gplus" reset to "-",
		// and hiding of the achievements and leaderboard rows.
		gLogoutButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				sp.playTap();
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(getString(R.string.fblogouttitle));
				builder.setMessage(getString(R.string.fblogoutmessage)).setCancelable(true).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						BackendHandler.getInstance().userSignOut();

						PlatformHelper.getInstance().signoutGPGS();

						SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
						appPreferencesEditor.putString("gplus", "-");
						appPreferencesEditor.apply();

						LinearLayout settingsloggedOutLayout = (LinearLayout)findViewById(R.id.settingsloggedoutlayout);
						settingsloggedOutLayout.setVisibility(View.VISIBLE);

						RelativeLayout logoutLayout = (RelativeLayout)findViewById(R.id.logoutlayout);
						logoutLayout.setVisibility(View.GONE);

						RelativeLayout gPlusLeaderboardLayout = (RelativeLayout)findViewById(R.id.gmsleaderboardlayout);
						gPlusLeaderboardLayout.setVisibility(View.GONE);

						RelativeLayout gPlusAchievementsLayout = (RelativeLayout)findViewById(R.id.gmsachievementslayout);
						gPlusAchievementsLayout.setVisibility(View.GONE);

						db.removeAllPlayerData();

						TextView playerNameText = (TextView)findViewById(R.id.playernametext);
						playerNameText.setText("Score:");

						int playerScore = db.getPlayerScore(player.getId());
						TextView playerScoreText = (TextView)findViewById(R.id.playerscoretext);
						playerScoreText.setText(String.valueOf(playerScore));

						ImageView fbProfilePic = (ImageView)findViewById(R.id.fbprofilepic);
						fbProfilePic.setImageDrawable(getResources().getDrawable(R.drawable.gpluspic));

						Intent intentComplete = new Intent("reset-complete");
						LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intentComplete);
					}
				}).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		gSigninButton = (Button) findViewById(R.id.gplus_sign_in_button);
		gSigninButton.setTypeface(appTF);

		gSigninButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// start the asynchronous sign in flow
				sp.playTap();
				// The result of this sign-in comes back through onActivityResult to
				// handleGPGSSigninActivityResult.
				PlatformHelper.getInstance().signinGPGS(activityContext);
			}
		});

		// Starts empty, so if getAuthProviders throws, the exception is swallowed and the
		// logged-out branch below runs.
		List<String> loginProviders = new ArrayList<String>();

		try {
			loginProviders = BackendHandler.getInstance().getAuthProviders();
			Crashlytics.log(Log.INFO, TAG, "onCreate | Login Providers: " + loginProviders.toString());
		} catch (Exception e) {

		}

		// Facebook is checked first, so an account linked to both providers gets the Facebook
		// layout.
		if (loginProviders.contains("facebook.com")) {
			showLoggedInUser();
		}
		else if (loginProviders.contains("google.com")) {
			showLoggedInGUser();
		}
		else {
			//User not logged in
			RelativeLayout logoutLayout = (RelativeLayout)findViewById(R.id.logoutlayout);
			logoutLayout.setVisibility(View.GONE);

			RelativeLayout gPlusAchievementsLayout = (RelativeLayout)findViewById(R.id.gmsachievementslayout);
			gPlusAchievementsLayout.setVisibility(View.GONE);

			RelativeLayout gPlusLeaderboardLayout = (RelativeLayout)findViewById(R.id.gmsleaderboardlayout);
			gPlusLeaderboardLayout.setVisibility(View.GONE);
		}

		popupTopLayout = (RelativeLayout)findViewById(R.id.popupfulllayout);
		RelativeLayout privacyLayout = (RelativeLayout)findViewById(R.id.privacylayout);
		privacyLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG,"privacyLayout | onClick");
				sp.playTap();

				// On completion, logs an "FC_ConsentFinished" event with Source 2 and the inferred
				// status. FairBid then gets consent true only when the inferred status is above 0;
				// for example 1 gives true, while 0 or -1 give false.
				App.getInstance().showUMPForm(activityContext,true,new App.ConsentListener() {
					@Override
					public void onConsentFinished(int response) {
						Log.d(TAG,"onConsentFinished | Status: " + response);

						int inferredConsentStatus = App.getInstance().getInferredConsentStatus();

						Log.d(TAG,"onConsentFinished | Inferred Status: " + inferredConsentStatus);

						Bundle consentEventBundle = new Bundle();
						consentEventBundle.putInt("Source",2);
						consentEventBundle.putInt("InferredStatus", inferredConsentStatus);
						PlatformHelper.getInstance().sendEvents("FC_ConsentFinished",consentEventBundle);
						App.getInstance().checkIABConsentForNetwork(544);

						// Pass the inferred consent on to FairBid
						UserInfo.setGdprConsent(inferredConsentStatus > 0, activityContext);

					}
				});
			}
		});

		TextView privacyText = (TextView)findViewById(R.id.privacytext);
		privacyText.setTypeface(appTF);

		privacyButton = (Button) findViewById(R.id.privacybutton);
		// Repeats the privacy-row consent flow, so either control gives the same result.
		privacyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();

				App.getInstance().showUMPForm(activityContext,true,new App.ConsentListener() {
					@Override
					public void onConsentFinished(int response) {
						Log.d(TAG,"onConsentFinished | Status: " + response);

						int inferredConsentStatus = App.getInstance().getInferredConsentStatus();

						Log.d(TAG,"onConsentFinished | Inferred Status: " + inferredConsentStatus);

						Bundle consentEventBundle = new Bundle();
						consentEventBundle.putInt("Source",2);
						consentEventBundle.putInt("InferredStatus", inferredConsentStatus);
						PlatformHelper.getInstance().sendEvents("FC_ConsentFinished",consentEventBundle);
						App.getInstance().checkIABConsentForNetwork(544);

						// Pass the inferred consent on to FairBid
						UserInfo.setGdprConsent(inferredConsentStatus > 0, activityContext);

					}
				});
			}
		});

		termsLinkText = (TextView)findViewById(R.id.termslink);
		termsLinkText.setTypeface(App.boldTF);
		// The terms link and the privacy link open the same policy page in an external viewer via
		// ACTION_VIEW.
		termsLinkText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacy-policy/"));
				startActivity(browserIntent);
			}
		});

		privacyLinkText = (TextView)findViewById(R.id.privacylink);
		privacyLinkText.setTypeface(App.boldTF);
		privacyLinkText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacy-policy/"));
				startActivity(browserIntent);
			}
		});

		popupV2Layout = (LinearLayout)findViewById(R.id.popupv2layout);
		popupV2OuterLayout = (RelativeLayout)findViewById(R.id.popupv2outerlayout);

		// The v2 panel is hidden unless App.isMENAInterface is set; onWindowFocusChanged makes it
		// visible again in its RTL branch.
		if (!App.isMENAInterface) {
			popupV2Layout.setVisibility(View.GONE);
			popupV2OuterLayout.setVisibility(View.GONE);
		}

		TextView popupv2title = (TextView)findViewById(R.id.popupv2titlelabel);
		popupv2title.setTypeface(App.boldTF);

		TextView popupv2PackNotificationLabel = (TextView)findViewById(R.id.popupv2packnotificationlabel);
		popupv2PackNotificationLabel.setTypeface(App.boldTF);

		final Button popupV2PackNotificationsButton = (Button)findViewById(R.id.popupv2packnotificationsbutton);
		// Defaults to true when the key has never been saved.
		packNotificationsPreference = appPreferences.getBoolean("packnotifications", true);

		// Only stores the new flag and swaps the drawable; nothing here schedules or cancels
		// notifications.
		popupV2PackNotificationsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				if (packNotificationsPreference) {
					packNotificationsPreference = false;
					popupV2PackNotificationsButton.setBackgroundResource(R.drawable.settings_toggledisabled);
				}
				else {
					packNotificationsPreference = true;
					popupV2PackNotificationsButton.setBackgroundResource(R.drawable.settings_toggleenabled);
				}

				SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
				appPreferencesEditor.putBoolean("packnotifications", packNotificationsPreference);
				appPreferencesEditor.apply();
			}
		});

		if (packNotificationsPreference) {
			popupV2PackNotificationsButton.setBackgroundResource(R.drawable.settings_toggleenabled);
		}
		else {
			popupV2PackNotificationsButton.setBackgroundResource(R.drawable.settings_toggledisabled);
		}

		TextView popupv2HintNotificationLabel = (TextView)findViewById(R.id.popupv2hintnotificationlabel);
		popupv2HintNotificationLabel.setTypeface(App.boldTF);

		final Button popupV2HintNotificationsButton = (Button)findViewById(R.id.popupv2hintnotificationsbutton);
		hintNotificationsPreference = appPreferences.getBoolean("hintnotifications", true);

		popupV2HintNotificationsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				if (hintNotificationsPreference) {
					hintNotificationsPreference = false;
					popupV2HintNotificationsButton.setBackgroundResource(R.drawable.settings_toggledisabled);
				}
				else {
					hintNotificationsPreference = true;
					popupV2HintNotificationsButton.setBackgroundResource(R.drawable.settings_toggleenabled);
				}

				SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
				appPreferencesEditor.putBoolean("hintnotifications", hintNotificationsPreference);
				appPreferencesEditor.apply();
			}
		});

		if (hintNotificationsPreference) {
			popupV2HintNotificationsButton.setBackgroundResource(R.drawable.settings_toggleenabled);
		}
		else {
			popupV2HintNotificationsButton.setBackgroundResource(R.drawable.settings_toggledisabled);
		}

		TextView popupv2SoundLabel = (TextView)findViewById(R.id.popupv2soundlabel);
		popupv2SoundLabel.setTypeface(App.boldTF);

		final Button popupV2SoundButton = (Button)findViewById(R.id.popupv2soundbutton);

		// Writes the same "sounds" key and soundPreference field as the main sound button.
		popupV2SoundButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (soundPreference) {
					soundPreference = false;
					popupV2SoundButton.setBackgroundResource(R.drawable.settings_toggledisabled);
				}
				else {
					soundPreference = true;
					popupV2SoundButton.setBackgroundResource(R.drawable.settings_toggleenabled);
				}
				SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
				appPreferencesEditor.putBoolean("sounds", soundPreference);
				appPreferencesEditor.apply();
				sp.controlSound(soundPreference);
				sp.playTap();
			}
		});

		if (soundPreference) {
			popupV2SoundButton.setBackgroundResource(R.drawable.settings_toggleenabled);
		}
		else {
			popupV2SoundButton.setBackgroundResource(R.drawable.settings_toggledisabled);
		}

		TextView popupv2fbLabel = (TextView)findViewById(R.id.popupv2fblabel);
		popupv2fbLabel.setTypeface(App.boldTF);

		TextView popupv2fbCaptionLabel = (TextView)findViewById(R.id.popupv2bfbcaptionlabel);
		popupv2fbCaptionLabel.setTypeface(regularTF);

		final Button popupV2FBButton = (Button)findViewById(R.id.popupv2fbbutton);
		// Acts as login when no provider is linked and as a logout confirmation otherwise. On
		// logout only the button text changes here; the other layouts are left as they are.
		popupV2FBButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();

				List<String> loginProviders = BackendHandler.getInstance().getAuthProviders();

				if (!loginProviders.contains("google.com") && !loginProviders.contains("facebook.com")) {
					LoginManager.getInstance().logInWithReadPermissions(NotificationPopup.this, Arrays.asList("public_profile"));
				} else {

					sp.playTap();
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(getString(R.string.fblogouttitle));
					builder.setMessage(getString(R.string.fblogoutmessage)).setCancelable(true).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							BackendHandler.getInstance().userSignOut();

							db.removeAllPlayerData();

							popupv2FBButtonText.setText(getResources().getString(R.string.login));

							Intent intentComplete = new Intent("reset-complete");
							LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intentComplete);
						}
					}).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});


		Button popupv2SupportButton = (Button)findViewById(R.id.popupv2supportbutton);
		popupv2SupportButton.setTypeface(App.boldTF);
		popupv2SupportButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				sendMail();
			}
		});

		Button popupv2privacyButton = (Button)findViewById(R.id.popupv2privacybutton);
		popupv2privacyButton.setTypeface(App.boldTF);
		popupv2privacyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacy-policy/"));
				startActivity(browserIntent);
			}
		});

		Button popupv2close = (Button)findViewById(R.id.popupv2close);
		popupv2close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.playTap();
				closeDialog();
			}
		});

		// The privacy row becomes visible only when the app-wide flag is on and the consent form
		// is reported available; otherwise it keeps its layout visibility.
		if (App.showPrivacyOption) {

			Log.d(TAG, "onCreate | Privacy enabled - App Wide");

			if (App.getInstance().getUMPIsConsentAvailable()) {
				Crashlytics.log(Log.INFO, TAG, "onCreate | Show Privacy Option");

				privacyLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Both wrappers pass this activity to PlatformHelper, which shows the matching screen.
	 */
	private void showAchievements()
	{
		PlatformHelper.getInstance().showAchievements(this);
	}

	private void showLeaderboard()
	{
		PlatformHelper.getInstance().showLeaderboard(this);
	}

	/**
	 * The message/rfc822 type makes the chooser offer mail apps. The body adds a diagnostics block
	 * after the localized support text.
	 */
	private void sendMail() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@studio.example" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - Android [GP]");

		String language = Locale.getDefault().getLanguage();
		// The country is lowercased, so language "en" and country "US" appear as "[en/US]" turned
		// into "[en/us]".
		String country = Locale.getDefault().getCountry().toLowerCase();

		PackageInfo pInfo = null;

		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String userID = BackendHandler.getInstance().getUserID();

		String payerString = "";

		// "P" is added straight after the version name for payers; version "2.1" becomes "2.1P".
		payerString = appPreferences.getBoolean("ispayer", false) ? "P" : "" ;

		String facebookID = "";
		String appsFlyerID = "";

		// The Facebook ID line, with its own leading newline, is added only when the player has a
		// non-empty fid.
		if (player.getFid() != null && !player.getFid().equals("")) {
			facebookID = "\nFacebook ID: " + player.getFid();
		}

		if (App.adId != null) {
			appsFlyerID = App.adId;
		}

		String osUserID = PlatformHelper.getInstance().getOSUserId();

		// Lines in order: device model, OS release with locale, app version with the payer mark
		// and build code, backend user id, an empty installation ID label, advertising id, the
		// platform user id and the optional Facebook line, framed by dashed rules.
		String bodyString = getString(R.string.supportemail_bodytext) + "\n\n" + "---------------------------------" + "\n" + "Device: " + Build.MODEL + "\n" + "OS: V" + Build.VERSION.RELEASE + " [" + language + "/" + country + "]\nApp: V" + pInfo.versionName + payerString + " Build " + pInfo.versionCode + "\n" + "User ID: " + userID + "\n" + "Installation ID: " + "\n" +  "ADID: " + appsFlyerID + "\n" +  "OSUserID: " + osUserID + facebookID + "\n" + "---------------------------------" + "\n\n";
		emailIntent.putExtra(Intent.EXTRA_TEXT, bodyString);

		// Debug logs are uploaded before the chooser opens, whether or not a mail is actually
		// sent.
		BackendHandler.getInstance().uploadDebugLogs();

		// Without any app that handles the intent, a short toast is shown instead of failing.
		try {
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.",	Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the Facebook-linked profile: reloads the player, shows only the Facebook logout
	 * control, hides the game-services rows, fills in the name and score, and loads the picture
	 * from a per-fid cache file, downloading it again when it is a day old.
	 */
	private void showLoggedInUser()
	{
		player = db.getPlayer();

		LinearLayout settingsloggedOutLayout = (LinearLayout)findViewById(R.id.settingsloggedoutlayout);
		settingsloggedOutLayout.setVisibility(View.GONE);

		RelativeLayout GLogout = (RelativeLayout)findViewById(R.id.glogout);
		GLogout.setVisibility(View.INVISIBLE);

		RelativeLayout FBLogout = (RelativeLayout)findViewById(R.id.fblogout);
		FBLogout.setVisibility(View.VISIBLE);

		RelativeLayout logoutLayout = (RelativeLayout)findViewById(R.id.logoutlayout);
		logoutLayout.setVisibility(View.VISIBLE);

		RelativeLayout gPlusAchievementsLayout = (RelativeLayout)findViewById(R.id.gmsachievementslayout);
		gPlusAchievementsLayout.setVisibility(View.GONE);

		RelativeLayout gPlusLeaderboardLayout = (RelativeLayout)findViewById(R.id.gmsleaderboardlayout);
		gPlusLeaderboardLayout.setVisibility(View.GONE);

		TextView playerNameText = (TextView)findViewById(R.id.playernametext);
		playerNameText.setText(player.getName());

		int playerScore = db.getPlayerScore(player.getId());
		TextView playerScoreText = (TextView)findViewById(R.id.playerscoretext);
		playerScoreText.setText(String.valueOf(playerScore));

		// Load User Profile Picture

		File directory = context.getDir("images", Context.MODE_PRIVATE);
		File imageFile = new File(directory, player.getFid() + ".png");

		long currentTimeMs = new Date().getTime();
		// File.lastModified returns 0 for a missing file, so the difference becomes huge and
		// forces a download; the exists check below covers the same case.
		long imageLastModifiedMs = imageFile.lastModified();

		// Integer division to whole minutes: a file written 90 minutes ago gives 90, which is
		// below 1440, so the cached copy is used; 1500 minutes triggers a new download.
		long minutesDifference = (currentTimeMs - imageLastModifiedMs) / 1000 / 60;

		boolean redownloadProfilePic = false;

		if (minutesDifference >= 1440) {
			//Update Profile Pic if older than 24 hours
			redownloadProfilePic = true;
		}

		Log.d(TAG,"showLoggedInUser | Image File Last Update Diff: " + minutesDifference + " [Current: " + currentTimeMs + "/File: " + imageLastModifiedMs + "]");

		if (imageFile.exists() && redownloadProfilePic == false) {
			Log.d(TAG,"showLoggedInUser | Image Exists: " + imageFile.getPath());

			ImageView fbProfilePic = (ImageView)findViewById(R.id.fbprofilepic);

			fbProfilePic.setVisibility(View.VISIBLE);

			Bitmap image = BitmapFactory.decodeFile(imageFile.getPath());

			fbProfilePic.setImageBitmap(Helper.getRoundedImage(image));
		}
		else {

			// Only image/png and image/jpeg responses are accepted by the handler; any other
			// content type goes to onFailure.
			AsyncHttpClient client = new AsyncHttpClient();

			String[] allowedTypes = new String[] { "image/png", "image/jpeg" };

			// The request is authorised with an app token built from two string resources joined
			// by "|"; the log line below leaves the token out.
			String imageURL = "https://graph.facebook.com/" + player.getFid() + "/picture?access_token=" + getString(R.string.facebook_app_id) + "|" + getString(R.string.facebook_client_token);

			Log.d(TAG,"showLoggedInUser | Image URL: https://graph.facebook.com/" + player.getFid() + "/picture");
			client.get(imageURL, new BinaryHttpResponseHandler(allowedTypes) {

				@Override

				public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
					Crashlytics.log(Log.INFO, TAG, "showLoggedInUser | Downloaded profile image");

					try {
						File directory = context.getDir("images", Context.MODE_PRIVATE);
						File imageFile = new File(directory, player.getFid() + ".png");

						FileOutputStream fileoutputStream = new FileOutputStream(imageFile);

						try {
							fileoutputStream.write(binaryData);
						} finally {
							fileoutputStream.close();
						}

						ImageView fbProfilePic = (ImageView)findViewById(R.id.fbprofilepic);

						if (imageFile.exists()) {
							Bitmap image = BitmapFactory.decodeFile(imageFile.getPath());
							fbProfilePic.setImageBitmap(Helper.getRoundedImage(image));
						}

					} catch (IOException e) {
						Crashlytics.log(Log.ERROR, TAG, "showLoggedInUser | File Create Error: " + e.getMessage());
					}
				}

				@Override

				public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
					Crashlytics.log(Log.ERROR, TAG, "showLoggedInUser | Downloaded profile image | Failure | Status Code: " + statusCode);

				}

			});
		}

		// Set even while the download is still pending, because the v2 button reflects login
		// state, not the picture.
		popupv2FBButtonText.setText(getResources().getString(R.string.logout));

	}

	/**
	 * Google-linked variant: shows the Google logout control, name and score from the player
	 * loaded in onCreate, the picture through PlatformHelper, and the achievements and leaderboard
	 * rows.
	 */
	private void showLoggedInGUser()
	{
		Crashlytics.log(Log.INFO, TAG, "showLoggedInGUser");

		LinearLayout settingsloggedOutLayout = (LinearLayout)findViewById(R.id.settingsloggedoutlayout);
		settingsloggedOutLayout.setVisibility(View.GONE);

		RelativeLayout GLogout = (RelativeLayout)findViewById(R.id.glogout);
		GLogout.setVisibility(View.VISIBLE);

		RelativeLayout FBLogout = (RelativeLayout)findViewById(R.id.fblogout);
		FBLogout.setVisibility(View.INVISIBLE);

		RelativeLayout logoutLayout = (RelativeLayout)findViewById(R.id.logoutlayout);
		logoutLayout.setVisibility(View.VISIBLE);

		int playerScore = db.getPlayerScore(player.getId());
		TextView playerScoreText = (TextView)findViewById(R.id.playerscoretext);
		playerScoreText.setText(String.valueOf(playerScore));

		TextView playerNameText = (TextView)findViewById(R.id.playernametext);
		playerNameText.setText(player.getName());

		Uri imageURL = BackendHandler.getInstance().getUserPhotoUrl();

		Crashlytics.log(Log.INFO, TAG, "showLoggedInGUser | Profile PIC URL: " + imageURL);

		ImageView gProfilePic = (ImageView)findViewById(R.id.fbprofilepic);
		PlatformHelper.getInstance().loadGPGSProfileImage(gProfilePic, imageURL);

		RelativeLayout gPlusAchievementsLayout = (RelativeLayout)findViewById(R.id.gmsachievementslayout);
		gPlusAchievementsLayout.setVisibility(View.VISIBLE);

		RelativeLayout gPlusLeaderboardLayout = (RelativeLayout)findViewById(R.id.gmsleaderboardlayout);
		gPlusLeaderboardLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Both login receivers do the same thing: they read the providers again and show the matching
	 * section. With no provider, or if the lookup throws, the view is left unchanged.
	 */
	private BroadcastReceiver mFBLoginMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Crashlytics.log(Log.INFO, TAG, "mSocialLoginMessageReceiver | FB Login Complete Event Received");

			try {

				List<String> loginProviders = BackendHandler.getInstance().getAuthProviders();

				if (loginProviders.contains("facebook.com")) {
					showLoggedInUser();
				} else if (loginProviders.contains("google.com")) {
					showLoggedInGUser();
				}

			} catch (Exception e) {

			}

		}
	};

	private BroadcastReceiver mSocialLoginMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Crashlytics.log(Log.INFO, TAG, "mSocialLoginMessageReceiver | Social Login-No updates Event Received");

			try {

				List<String> loginProviders = BackendHandler.getInstance().getAuthProviders();

				if (loginProviders.contains("facebook.com")) {
					showLoggedInUser();
				} else if (loginProviders.contains("google.com")) {
					showLoggedInGUser();
				}

			} catch (Exception e) {

			}

		}
	};

	/**
	 * After a profile edit, refreshes the name and photo from the backend; a null URL keeps the
	 * current picture.
	 */
	private BroadcastReceiver mProfileUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Crashlytics.log(Log.INFO, TAG, "mProfileUpdateReceiver");

			TextView playerNameText = (TextView)findViewById(R.id.playernametext);
			playerNameText.setText(BackendHandler.getInstance().getUsername());

			Uri imageURL = BackendHandler.getInstance().getUserPhotoUrl();

			Log.d(TAG,"onCreate | Profile Pic URL:" + imageURL);

			ImageView gProfilePic = (ImageView)findViewById(R.id.fbprofilepic);

			if (imageURL != null) {
				Glide.with(context).load(imageURL).placeholder(R.drawable.gpluspic).into(gProfilePic);
			}

		}
	};

	/**
	 * Receivers are registered here and removed in onPause, so broadcasts are handled only while
	 * the popup is in the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		Crashlytics.log(Log.INFO, TAG, "onResume | Register Broadcast Receivers");

		LocalBroadcastManager.getInstance(this).registerReceiver(mFBLoginMessageReceiver, new IntentFilter("fb-login-complete"));
		LocalBroadcastManager.getInstance(this).registerReceiver(mSocialLoginMessageReceiver, new IntentFilter("social-login-complete-noupdates"));
		LocalBroadcastManager.getInstance(this).registerReceiver(mProfileUpdateReceiver, new IntentFilter("profile-update-complete"));

		App.getInstance().resumeActivity();
	}

	@Override
	protected void onPause() {

		Crashlytics.log(Log.INFO, TAG, "onPause | Unregister Broadcast Receivers");

		LocalBroadcastManager.getInstance(this).unregisterReceiver(mFBLoginMessageReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mSocialLoginMessageReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mProfileUpdateReceiver);

		// Times here are in seconds. sessiontimestamp holds the moment of the last resume, so
		// each pause adds the time since then to totalapptime. Example: resumed at 1000, now 1300,
		// total 5000, giving a session of 300 and a new total of 5300.
		long currentTimeStamp = System.currentTimeMillis()/1000;
		// When sessiontimestamp is missing, the default 0 makes the session length equal to the
		// whole current epoch-second value.
		long resumeTimeStamp = appPreferences.getLong("sessiontimestamp",0);
		long currentTotalTime = appPreferences.getLong("totalapptime",0);
		long sessionLengthNew = currentTimeStamp - resumeTimeStamp;

		long newTotalAppTime = currentTotalTime + sessionLengthNew;

		Crashlytics.log(Log.INFO, TAG, "onPause | Total App Time: " + newTotalAppTime + " | Activity Length: " + sessionLengthNew);

		SharedPreferences.Editor sessionEditor = appPreferences.edit();
		// Now becomes the new start point, so a later pause measured without a new resume
		// timestamp counts only the time since this pause.
		sessionEditor.putLong("sessiontimestamp",currentTimeStamp);

		sessionEditor.putLong("totalapptime",newTotalAppTime);
		sessionEditor.apply();

		super.onPause();
	}

	@Override
	public void onBackPressed() {
		sp.playTap();
		closeDialog();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus);

		// Focus can change many times, for example when dialogs open; activityLoad limits the
		// entry animation to the first call. By then the layout has been measured, so getWidth
		// gives the real slide distance.
		if (!activityLoad) {

			final RelativeLayout popupBackgroundLayout = (RelativeLayout)findViewById(R.id.popupbackgroundlayout);

			// This animation runs from fully transparent to fully opaque. It fades the background
			// in.
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;

			fadeIn.setDuration(500);
			fadeIn.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {
					// The background becomes visible only when the fade starts, so it never
					// appears at full opacity before the animation.
					popupBackgroundLayout.setVisibility(View.VISIBLE);
				}
			});


			popupBackgroundLayout.startAnimation(fadeIn) ;

			if (!App.isRTL) {
				sp.playSlideIn();
				final LinearLayout popupmainLayout = (LinearLayout) findViewById(R.id.popuplayout);
				int layoutWidth = popupmainLayout.getWidth();
				if (App.isRTL) {
					layoutWidth = -layoutWidth;
				}

				// Slides from one panel width to the right back to its place; for a width of 800
				// px it moves from x=800 to x=0 over 500 ms.
				TranslateAnimation animate = new TranslateAnimation(layoutWidth, 0, 0, 0);
				animate.setDuration(500);
				animate.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {
						popupmainLayout.setVisibility(View.VISIBLE);
					}
				});
				popupmainLayout.startAnimation(animate);
			}
			else {
				// In this branch the v2 panel is shown at once, with no animation.
				popupV2OuterLayout.setVisibility(View.VISIBLE);
				popupV2Layout.setVisibility(View.VISIBLE);
			}

			activityLoad = true;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		Log.d(TAG,"onActivityResult | Request Code: " + requestCode + " | Result Code: " + resultCode + " | Data: " + dataIntent);

		super.onActivityResult(requestCode, resultCode, dataIntent);

		mCallbackManager.onActivityResult(requestCode, resultCode, dataIntent);

		PlatformHelper.getInstance().handleGPGSSigninActivityResult(activityContext, requestCode, resultCode, dataIntent);

		if (resultCode != RESULT_CANCELED) {

			Bitmap scaledBitmap = null;

			switch (requestCode) {

				case PIC_TAKEPHOTO:
					if( resultCode == RESULT_OK && dataIntent != null ) {
						// The camera result carries a small bitmap in the "data" extra; no file is
						// read.
						scaledBitmap = (Bitmap)dataIntent.getExtras().get("data");
					}
					break;

				case PIC_CHOOSEPHOTO:
					if( resultCode == RESULT_OK && dataIntent != null ) {
						try {
							// Decodes the chosen content URI in full. The stream is closed in
							// finally, and a missing file shows a toast; if decoding returns null,
							// nothing is uploaded.
							Uri uri = dataIntent.getData();
							InputStream imageStream = activityContext.getContentResolver().openInputStream(uri);
							try {
								scaledBitmap = BitmapFactory.decodeStream(imageStream);
							} finally {
								if (imageStream != null) {
									try {
										imageStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							Toast.makeText(activityContext, "Something went wrong.", Toast.LENGTH_LONG).show();
						}
					}
					break;

			}

			// Only a decoded bitmap is sent; other request codes leave it null and are skipped.
			if (scaledBitmap != null) {
				Log.d(TAG,"onActivityResult | Profile Picture: " + scaledBitmap);
				BackendHandler.getInstance().updateUserProfilePic(scaledBitmap);
			}

		}
        
	}
	
	/**
	 * Fades the background out and slides the panel right by its width, both over 500 ms.
	 * setFillAfter keeps the end state, so nothing jumps back before finish. finish runs when the
	 * slide ends, and overridePendingTransition(0,0) turns off the system transition.
	 */
	private void closeDialog() {
		final RelativeLayout popupBackgroundLayout = (RelativeLayout)findViewById(R.id.popupbackgroundlayout);

		AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f ) ;

		fadeOut.setDuration(500);
		fadeOut.setFillAfter(true);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Sets alpha to 0 so the background stays hidden after the animation object is
				// done.
				popupBackgroundLayout.setAlpha(0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

		popupBackgroundLayout.startAnimation(fadeOut) ;

		if (!App.isRTL) {
			final LinearLayout popupmainLayout = (LinearLayout) findViewById(R.id.popuplayout);

			int layoutWidth = popupmainLayout.getWidth();

			if (App.isRTL) {
				layoutWidth = -layoutWidth;
			}

			TranslateAnimation animate = new TranslateAnimation(0, layoutWidth, 0, 0);
			animate.setDuration(500);
			animate.setFillAfter(true);

			sp.playSlideOut();

			animate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					finish();
					activityContext.overridePendingTransition(0, 0);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {

				}
			});

			popupmainLayout.startAnimation(animate);
		}
		else {
			// This branch finishes at once without any exit animation.
			finish();
			activityContext.overridePendingTransition(0,0);
		}

	}


	/**
	 * Keeps one AES key in the app's private files directory as a Java-serialized object. The path
	 * check and openFileOutput/openFileInput must use the same name, "pics.dat", since getFilesDir
	 * is where those methods read and write.
	 */
	private void loadKey() {
		// On first run, generate a key and store it in a file;
		// otherwise read the key from that file.
		String path = App.getContext().getFilesDir().getAbsolutePath() + "/pics.dat";
		File file = new File(path);
		if (!file.exists()) {

			// if file doesn't exist, it means this is a first run.
			Crashlytics.log(Log.INFO, TAG, "loadKey | Key does not exist");

			KeyGenerator keyGen = null;

			try {
				keyGen = KeyGenerator.getInstance("AES");
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
			
			// The generated key is assigned before saving, so the field is set even if the write
			// below fails.
			SecretKey key = keyGen.generateKey();
			this.key = key;
			
			try {
				FileOutputStream fos = App.getContext().openFileOutput("pics.dat", Context.MODE_PRIVATE);
				try {
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(key);
					// The object stream is closed first to flush the serialized key; the finally
					// block then closes the file stream.
					oos.close();
				} finally {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			Crashlytics.log(Log.INFO, TAG, "loadKey | Key already exists");

			try {
				FileInputStream fis = App.getContext().openFileInput("pics.dat");
				try {
					ObjectInputStream ois = new ObjectInputStream(fis);
					try {
						// A read failure of either kind is only printed, which leaves the key
						// field null.
						key = (Key) ois.readObject();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					ois.close();
				} finally {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
