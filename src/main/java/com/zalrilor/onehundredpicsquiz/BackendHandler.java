/*
 * Singleton that connects the app to Firebase. The private constructor sets up Firestore, Storage,
 * Remote Config, Analytics, Crashlytics, Functions and Auth once. The other methods cover pack
 * downloads, the store catalogue, promo codes, user profile and document sync, multiplayer games
 * and invites, and log or screenshot uploads. Almost all of them start an asynchronous task and
 * report back either through a listener interface declared here or through LocalBroadcastManager
 * intents such as pack-download-success or store-refresh-complete. Shared state is kept in the
 * static Firebase handles, the firebaseUser kept current by the auth listener, the default
 * SharedPreferences and the DatabaseHandler, and readFirebaseConfig copies remote values into
 * static fields on App.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class BackendHandler {

    /**
     * Log tag used by every Log and Crashlytics call in the class, including the static zipFolder,
     * which cannot reach instance fields.
     */
    private static String TAG = "BackendHandler";

    //Handles & global references to Firebase Stuff
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Static handles filled by the constructor, so other code can use them through the class name
     * without an instance; they stay null until the first getInstance call has run the
     * constructor.
     */
    public static FirebaseAuth firebaseAuth;
    public static FirebaseDatabase firebaseDatabase;
    public static FirebaseFirestore firebaseFSDatabase;
    public static FirebaseRemoteConfig firebaseConfig;
    public static FirebaseCrashlytics crashlytics;
    public static FirebaseStorage firebaseStorage;
    /**
     * Root of the Storage bucket. Pack zips, pack images, preview images, store.json, the web-app
     * manifest, debug logs and multiplayer quiz images are all resolved as children of this
     * reference.
     */
    public static StorageReference firebaseStorageRef;
    /**
     * Current signed-in user, refreshed by the auth listener and by both credential sign-in
     * methods. It is null until the first sign-in finishes, and many user-document methods below
     * dereference it without checking.
     */
    public static FirebaseUser firebaseUser;
    /**
     * Used only by updateMPUserProfile to invoke the callable cloud function.
     */
    private static FirebaseFunctions firebaseFunctions;


    //Default common preferences that we will used across the app
    Context context;
    /**
     * Default preferences that hold local state such as packversion, storeversion,
     * storeimagetimestamp, picsuid, mpdeeplinks and isCurrentVersion. The constructor applies the
     * XML defaults before this is first read.
     */
    SharedPreferences appPreferences;

    /* Holds a handle to the database */
    DatabaseHandler db;

    /**
     * Remote pack version, stored locally once the pack has been downloaded
     */
    int mPackVersion = 0;

    /**
     * Counters for one getFirebasePackImages batch. The total is set when the batch starts and the
     * processed count grows on every success or failure callback; the batch is finished when the
     * two are equal. They are fields because the callbacks run long after the loop that started
     * them has returned.
     */
    private int totalPackImagesToDownload = 0;
    private int packImagesProcessed = 0;

    public int leaderboard_weekly_rank = -1;
    /**
     * Coins read from the competitioncoins field by updateUserDatabase.
     * removeClaimedCompetitionCoins resets this to 0 and deletes the field remotely.
     */
    public int competitionCoinsPending = 0;

    //Setup our listener to handle auth changes
    private FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * Stops updateUserDatabase runs from overlapping, since the auth listener, the anonymous
     * sign-in callback and both credential sign-ins can all call it close together. It is set on
     * entry and cleared by the profile-update callback or the user-document callback.
     */
    private boolean isUpdatingUser;

// ####### MULTIPLAYER ############
    private String mpGameCollection = "mpgames_v2";

    /**
     * Invite game-id set last read from the mpdeeplinks preference; removeGameIDFromInvitesSet
     * replaces it with an edited copy before storing it back.
     */
    private Set<String> inviteSet;

// ########## END MULTIPLAYER ###########

// ######### DOWNLOADLIBRARY ############
    private Fetch fetch;
// ######### END DOWNLOADLIBRARY ############

    private static volatile BackendHandler sInstance = null;

    /**
     * Returns the shared instance and creates it on first use. The volatile field and the second
     * null check inside the lock together ensure that two threads racing here build at most one
     * BackendHandler, and that a thread seeing a non-null field also sees it fully built.
     */
    public static BackendHandler getInstance() {

        //Double checked locking pattern
        if (sInstance == null) { //Check for the first time
            synchronized (BackendHandler.class) {   //Check for the second time.
                //if there is no instance available... create new one
                if (sInstance == null) sInstance = new BackendHandler();
            }
        }

        return sInstance;
    }

    //private constructor.
    private BackendHandler(){

        //Prevent form the reflection api.
        if (sInstance != null){
            // Reflection can still call the private constructor; throwing once an instance exists
            // keeps it single.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }

        Log.d(TAG, "Initialise");

        // Everything below depends on App.getContext(), so the first getInstance call must come
        // after that context is available.
        context = App.getContext();
        // With readAgain false, Android applies the XML defaults only the first time and never
        // overwrites values already stored.
        PreferenceManager.setDefaultValues(App.getContext(), R.xml.preferences, false);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        // Shared local database handle; player, pack and store data read or written below all go
        // through it.
        db = DatabaseHandler.getInstance(App.getContext());

        // Debug multiplayer builds use a separate game collection, and every multiplayer query
        // here reads mpGameCollection, so they never touch the live games.
        if(App.mpDebug) {
            mpGameCollection = "mpgames_dev";
        }

        // Fallback decoy-letter settings so the values can be used before remote config arrives;
        // readFirebaseConfig replaces both once a fetch completes.
        App.decoyLettersSystem = 1;
        App.decoyLettersConfigList = new ArrayList<>();
        App.decoyLettersConfigList.add(0f);
        App.decoyLettersConfigList.add(1f);
        App.decoyLettersConfigList.add(2f);
        App.decoyLettersConfigList.add(3f);

        //Setup database / analytics / auth etc.
        firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseFSDatabase = FirebaseFirestore.getInstance();

        // Turns on Firestore's offline cache. Firestore accepts settings only before any other use
        // of the instance, so this must stay ahead of every Firestore call, including those
        // started by the auth listener registered below.
        FirebaseFirestoreSettings firestoreSettings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        firebaseFSDatabase.setFirestoreSettings(firestoreSettings);

        // Analytics and Crashlytics are ready here, before the auth listener can start logging
        // user ids and messages through them.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        crashlytics = FirebaseCrashlytics.getInstance();

        firebaseStorage = FirebaseStorage.getInstance();
        // Every firebaseStorageRef.child path in this class resolves inside this bucket;
        // uploadShareImage, sendScreenshot and clearScreenshot use the default bucket reference
        // instead.
        firebaseStorageRef = firebaseStorage.getReferenceFromUrl("gs://YOUR_FIREBASE_PROJECT.appspot.com");

        firebaseFunctions = FirebaseFunctions.getInstance();

        //Construct our auth listener
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            // Firebase calls this when the listener is added and on every sign-in or sign-out.
            // With a user, the per-user setup below runs; with no user, an anonymous sign-in
            // starts, so the app keeps trying to have some Firebase user at all times.
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                if (firebaseAuth == null) {
                    return;
                }

                // Any exception during setup goes to Crashlytics and does not escape into the
                // Firebase callback.
                try {
                    // Refreshes the shared field that the rest of the class reads as the current
                    // user.
                    firebaseUser = firebaseAuth.getCurrentUser();
                    if (firebaseUser != null) {
                        // User is signed in
                        Crashlytics.log(Log.INFO, TAG, "onAuthStateChanged:signed_in:" + firebaseUser.getUid());

                        firebaseAnalytics.setUserId(firebaseUser.getUid());

                        // Provider ids such as facebook.com or google.com are collected only to
                        // decide whether the Facebook document listener is needed.
                        List usersProviders = new ArrayList<String>();

                        for (UserInfo profile : firebaseUser.getProviderData()) {
                            // Id of provider
                            String providerId = profile.getProviderId();

                            Crashlytics.log(Log.INFO, TAG, "onAuthStateChanged:signed_in:ProviderID: " + providerId);

                            usersProviders.add(providerId);
                        }

                        //Update the user database model
                        Crashlytics.log(Log.INFO, TAG, "onAuthStateChanged:updateUserDatabase");

                        // Makes sure the user has a display name, photo and Firestore document.
                        // The isUpdatingUser guard drops this call if another update is still
                        // running.
                        updateUserDatabase();

                        //Handle editing data from Facebook
                        if (usersProviders.contains("facebook.com")) {

                            Crashlytics.log(Log.INFO, TAG, "onAuthStateChanged:setupFirebaseUserListener");

                            // Facebook-linked accounts also get a live listener on their user
                            // document, so a pack list saved from another device is applied here.
                            setupFirebaseUserListener();
                        }

                        // PopScoreManager is keyed by the Firebase uid, so it is initialised again
                        // whenever the signed-in user changes.
                        PopScoreManager.getInstance().initialise("YOUR_POPSCORE_APP_ID", firebaseUser.getUid());

                        // A missing or blank display name registers as Anonymous and a missing
                        // photo as an empty string, so registerPlayer never receives null.
                        String profileName = "Anonymous";

                        if (firebaseUser.getDisplayName() != null && !firebaseUser.getDisplayName().equals("")) {
                            profileName = firebaseUser.getDisplayName();
                        }

                        String profileUrl = "";

                        if (firebaseUser.getPhotoUrl() != null) {
                            profileUrl = firebaseUser.getPhotoUrl().toString();
                        }

                        // The registration result is only logged; the flow does not wait for it or
                        // depend on it.
                        PopScoreManager.getInstance().registerPlayer(profileName, profileUrl, 0, new PopScoreManager.Callback() {
                            @Override
                            public void result(String result) {
                                Log.d(TAG, "result | PopScoreManager | Result: " + result);
                            }
                        });

                        // Multiplayer setup comes after the PopScore registration. handleInvites
                        // then retries saved invite game ids, which needs this user's uid and
                        // display name.
                        MPManager.getInstance().initialiseMPManager();

                        // If the display name is still missing, handleInvite returns early;
                        // updateUserDatabase calls handleInvites again once a name has been set.
                        handleInvites();

                    } else {
                        // User is signed out
                        Crashlytics.log(Log.INFO, TAG, "onAuthStateChanged:signed_out");

                        //signInAnonymously
                        firebaseAuth.signInAnonymously()
                                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                    // On success Firebase fires the auth listener again with the
                                    // new anonymous user, and updateUserDatabase is also called
                                    // here. The isUpdatingUser guard drops whichever of the two
                                    // calls comes while the other is still running.
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        Crashlytics.log(Log.INFO, TAG, "signInAnonymously:onComplete:" + task.isSuccessful());

                                        // A failed anonymous sign-in is only reported. Nothing
                                        // retries it until the auth state changes again.
                                        if (!task.isSuccessful()) {
                                            Crashlytics.log(Log.INFO, TAG, "signInAnonymously");
                                            Crashlytics.logException(task.getException());
                                        } else {
                                            updateUserDatabase();
                                        }
                                    }
                                });
                    }

                } catch (Exception e) {
                    // Errors here include a null user field during setup; they are recorded and
                    // the listener returns normally.
                    Crashlytics.logException(e);
                }
            }
        };

        //Assign listener
        firebaseAuth = FirebaseAuth.getInstance();
        // Adding the listener makes Firebase call it right away with the current state, so user
        // setup starts as soon as the constructor reaches this line.
        firebaseAuth.addAuthStateListener(mAuthListener);

        //Get Firebase Remote Config Instance
        firebaseConfig = FirebaseRemoteConfig.getInstance();

        //Config Settings
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();

        // Allows a real network fetch at most once every 60 seconds; fetches inside that window
        // return the cached values.
        firebaseConfig.setConfigSettingsAsync(configSettings);

        //Setup Defaults from XML file in res/xml folder
        firebaseConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        //Go get the remote config settings in background
        firebaseConfig.fetchAndActivate()
            .addOnCompleteListener(task -> {
                // Runs on success and failure alike. readFirebaseConfig then reads either the
                // newly activated values or the cached and XML defaults, so the App settings are
                // filled in either case before configReceived is set and ads are requested.
                if (task.isSuccessful()) {
                    Log.d(TAG, "Firebase Remote Config | Fetch Successful");
                    // true when new values were activated, false when the active config was
                    // already current.
                    boolean updated = task.getResult();
                    Log.d(TAG, "Firebase Remote Config | Config params updated: " + updated);
                } else {
                    Log.d(TAG, "Firebase Remote Config | Fetch Failed");
                }
                // Reading after the fetch matters: reading earlier would pick up stale or default
                // values even when the fetch succeeds.
                readFirebaseConfig();

                //Signal that the config has been received
                App.configReceived = true;

                Log.d(TAG, "Firebase Remote Config | Request Ads");

                // Ads are requested only after the ad settings have been copied into App by
                // readFirebaseConfig.
                App.requestAds();

                Log.d(TAG, "Firebase Remote Config | Config Ready");

                //Notify listeners that the config is ready
                Intent intent = new Intent("firebase-config-received");
                // Receivers waiting for firebase-config-received can now safely read the App
                // fields set above.
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
            });

        // Gives App.challengeConfigList a built-in value straight away; the remote
        // ChallengeConfig_GP list replaces it when the fetch completes.
        loadDailyChallengeDefaults();

    }

    /**
     * Function to refresh the remote config from the Firebase service.  Note that this function is asyncronus
     */
    public void loadRemoteConfig() {

        //Config Settings
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();

        // Restores the 60-second fetch interval, which getRemoteConfig(DataRequestListener) lowers
        // to 0.
        firebaseConfig.setConfigSettingsAsync(configSettings);

        //Setup Defaults from XML file in res/xml folder
        firebaseConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        //Go get the remote config settings in background
        firebaseConfig.fetchAndActivate()
            .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "Firebase Remote Config | Fetch Successful");
                    } else {
                        Log.d(TAG, "Firebase Remote Config | Fetch Failed");
                    }

                    // Same follow-up as in the constructor: the settings are read again whatever
                    // the fetch result, and listeners are told again through
                    // firebase-config-received.
                    readFirebaseConfig();

                    //Signal that the config has been received
                    App.configReceived = true;

                    Log.d(TAG, "Firebase Remote Config | Config Ready");

                    //Notify listeners that the config is ready
                    Intent intent = new Intent("firebase-config-received");
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

                    // configReceived was just set to true, so in practice this clears
                    // firstLaunchSendEvent whenever fbDeepLinkReceivied and firstLaunchSendEvent
                    // are both set.
                    if(App.fbDeepLinkReceivied && App.configReceived && App.firstLaunchSendEvent) {
                        App.firstLaunchSendEvent = false;
                    }
                }
            });
    }

    /**
     * Downloads packs/<packID>.zip from Storage into a temporary cache file, installs it through
     * DatabaseHandler.importPack and reports only by broadcast. pack-download-success is sent
     * after the pack passes validatePack; every other outcome sends pack-download-failure.
     * checkPackVersion uses this path, and success records mPackVersion under packversion.
     */
    public void downloadPack(int packID, Player player) {

        Log.d(TAG, "downloadPack | PackID: " + packID);

        // One-element arrays let the anonymous success listener change these flags, since inner
        // classes can only capture effectively final locals.
        final boolean[] packImported = {false};
        final boolean[] storageOK = {false};
        final Context context = App.getContext();

        //Check internal storage exists
        File filesPath = context.getDir("packs", Context.MODE_PRIVATE);

        Log.d(TAG, "downloadFirebasePack | Internal free space: " +  filesPath.getFreeSpace());

        // Requires more than 15 * 1024 * 1024 = 15,728,640 free bytes in internal storage before
        // anything starts, whichever storage the pack ends up in. With less, failure is broadcast
        // at once and no network call is made.
        if(filesPath.getFreeSpace() > 15 * 1024 * 1024) {

            //Create the Firebase File Location
            String firebaseLoc = "packs/" + String.valueOf(packID) + ".zip";

            Log.d(TAG, "downloadPack | Pack Location: " + firebaseLoc);

            // The Storage path depends only on packID, e.g. pack 12 reads packs/12.zip.
            StorageReference gsReference = firebaseStorageRef.child(firebaseLoc);

            // final so the success listener can read and delete the same temp file later.
            final File localFile;

            try {

                // With the suffix zip and no dot, createTempFile produces names like
                // pack<digits>zip in the cache folder. The name does not matter because the file
                // is deleted after the import.
                localFile = File.createTempFile("pack", "zip", context.getCacheDir());

                Log.d(TAG, "downloadFirebasePack | Local file: " + localFile.getAbsolutePath());

                // Firebase task listeners run on the main thread by default, so the import below
                // runs there as well.
                gsReference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                        // A local handle is taken from the captured context; it refers to the same
                        // shared database as the field.
                        DatabaseHandler db = DatabaseHandler.getInstance(context);

                        Log.d(TAG, "downloadPack | Pack File Size: " + localFile.length());

                        // Set once the external folder is chosen, so the internal fallback is
                        // skipped.
                        Boolean externalInstall = false;

                        //Get external
                        if(isExternalStorageWritable()) {

                            // External storage is used only when it is mounted writable and has
                            // more free bytes than the downloaded zip.
                            Log.d(TAG, "downloadPack | External available + writable");

                            File externalFilesDir = context.getExternalFilesDir(null);
                            File externalDir = new File(externalFilesDir, "packs");
                            // The mkdir result is ignored; it returns false when the folder
                            // already exists, which is the usual case after the first pack.
                            externalDir.mkdir();

                            Log.d(TAG, "downloadPack | External free space: " +  externalDir.getFreeSpace());

                            // The space check compares against the zip size, e.g. a 9,000,000-byte
                            // zip needs more than 9,000,000 bytes free in the external packs
                            // folder.
                            if(externalDir.getFreeSpace() > localFile.length()) {

                                externalInstall = true;
                                storageOK[0] = true;

                                // The seventh argument is true for the external folder and false
                                // for the internal one. This path passes true for the fifth
                                // argument and true for the last, where the async paths pass false
                                // and createPlayerRecord.
                                packImported[0] = db.importPack(localFile, context, packID, player.Id, true, externalDir, true, true);

                                Log.d(TAG, "downloadPack | External");
                            }
                        }

                        //Only fallback to internal is external not in use / out of storage
                        if(externalInstall == false) {

                            // Internal storage is the fallback when external storage is
                            // unavailable or too small. If it also lacks room, storageOK stays
                            // false and a storage failure is broadcast.
                            File filesPath = context.getDir("packs", Context.MODE_PRIVATE);

                            Log.d(TAG, "downloadPack | Internal free space: " +  filesPath.getFreeSpace());

                            // Same rule as for external storage: free space must exceed the zip
                            // length.
                            if(filesPath.getFreeSpace() > localFile.length()) {

                                storageOK[0] = true;

                                packImported[0] = db.importPack(localFile, context, packID, player.Id, true, filesPath, false, true);
                            }

                        }

                        //Now done with the temp zip file
                        localFile.delete();

                        // Outcomes are checked in order: no room anywhere, then a failed import,
                        // then validation. Only a pack that imports and validates counts as
                        // success. The temp zip is already deleted by this point on every branch.
                        if(!storageOK[0]) {
                            Log.d(TAG, "downloadPack | Storage Error");

                            Intent intent = new Intent("pack-download-failure");
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                        } else {
                            if (!packImported[0]) {
                                Log.d(TAG, "downloadPack | Import Error");

                                Intent intent = new Intent("pack-download-failure");
                                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                            } else {
                                Log.d(TAG, "downloadPack | Pack Download & Import OK");

                                //Validate the imported pack
                                if (db.validatePack(packID, 0)) {

                                    //Record the downloaded pack version
                                    SharedPreferences.Editor editor = appPreferences.edit();
                                    // mPackVersion was set by checkPackVersion before it called
                                    // this method. Saving it means the next check against the same
                                    // remote version skips the download.
                                    editor.putLong("packversion", mPackVersion);
                                    editor.apply();

                                    // The same action name is also used by checkPackVersion for a
                                    // pack that is already up to date, so receivers cannot tell a
                                    // fresh install from no change.
                                    Intent intent = new Intent("pack-download-success");
                                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                                } else {
                                    Intent intent = new Intent("pack-download-failure");
                                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                                }
                            }
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        // Network or Storage errors, such as a missing zip, end in the same
                        // failure broadcast as storage and import errors.
                        Log.d(TAG, "downloadPack | onFailure");

                        if(exception != null) {
                            Log.d(TAG, "downloadPack | onFailure: " + exception.getMessage());
                        }

                        // Receivers get no reason with the failure; the message is only logged.
                        Intent intent = new Intent("pack-download-failure");
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                    }
                }).addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    }
                });

            } catch (IOException e) {
                // Creating the temp file can fail, e.g. when the cache folder is not writable, and
                // that is reported as the same failure broadcast.
                Intent intent = new Intent("pack-download-failure");
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
            }

        } else {
            //Error, no space in internal storage
            Intent intent = new Intent("pack-download-failure");
            // Only the 15 MB internal-space gate leads here, before any download has started.
            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Callbacks for the async pack downloads. Each attempt ends with one success or one failure
     * call carrying a short reason; progress may be reported any number of times before that, as a
     * percentage.
     */
    public interface PackDownloadListener {
        void onPackDownloadSuccess();
        void onPackDownloadFailure(String error);
        void onPackDownloadProgress(double progressPercent);
    }

    /**
     * Listener-based twin of downloadPack that downloads from Storage. It uses the same free-space
     * gate, temp zip and external-first install, but reports to the given listener with a reason
     * string. It does not validate the pack or record the pack version.
     */
    public void downloadPackAsync(int packID, Player player, Boolean createPlayerRecord, Boolean fromWeb, PackDownloadListener listener) {

        Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | PackID: " + packID);
        App.getInstance().logAppEvent("product", "downloadPackAsync | PackID: " +packID + " | Create Player Record: " + createPlayerRecord);

        // Same single-element holders as in downloadPack, so the success listener can set them.
        final boolean[] packImported = {false};
        final boolean[] storageOK = {false};

        //Check internal storage exists
        File filesPath = context.getDir("packs", Context.MODE_PRIVATE);

        Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Internal free space: " +  filesPath.getFreeSpace());
        App.getInstance().logAppEvent("product", "downlodownloadPackAsyncadFirebasePack | Internal free space: " +  filesPath.getFreeSpace());

        // Same 15,728,640-byte internal gate as downloadPack; without that room the listener gets
        // Not enough storage before any download starts.
        if(filesPath.getFreeSpace() > 15 * 1024 * 1024) {

            //Create the Firebase File Location
            String firebaseLoc = "packs/" + String.valueOf(packID) + ".zip";

            Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Pack Location: " + firebaseLoc);
            App.getInstance().logAppEvent("product", "downloadPackAsync | Pack Location: " +firebaseLoc);

            StorageReference gsReference = firebaseStorageRef.child(firebaseLoc);

            final File localFile;

            try {

                // Temp name of the form pack<digits>zip in the cache folder, removed after the
                // import attempt.
                localFile = File.createTempFile("pack", "zip", context.getCacheDir());

                Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Local file: " + localFile.getAbsolutePath());

                // The success listener runs the import on the main thread, then calls the listener
                // with exactly one of success, Not enough storage or Import Error.
                gsReference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        App.getInstance().logAppEvent("product", "downloadPackAsync | Pack Downloaded");
                        DatabaseHandler db = DatabaseHandler.getInstance(context);

                        Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Pack File Size: " + localFile.length());


                        Boolean externalInstall = false;

                        //Get external
                        if(isExternalStorageWritable()) {

                            Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | External available + writable");

                            File externalFilesDir = context.getExternalFilesDir(null);
                            File externalDir = new File(externalFilesDir, "packs");
                            externalDir.mkdir();

                            Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | External free space: " +  externalDir.getFreeSpace());

                            // External storage is chosen only when its free space exceeds the zip
                            // length; otherwise internal storage is tried below.
                            if(externalDir.getFreeSpace() > localFile.length()) {

                                externalInstall = true;
                                storageOK[0] = true;

                                // createPlayerRecord is passed through as the last argument of
                                // importPack, and this path passes false for the fifth argument.
                                packImported[0] = db.importPack(localFile, context, packID, player.Id, false, externalDir, true, createPlayerRecord);

                                Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | External");
                            }
                        }

                        //Only fallback to internal is external not in use / out of storage
                        if(externalInstall == false) {

                            File filesPath = context.getDir("packs", Context.MODE_PRIVATE);

                            Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Internal free space: " +  filesPath.getFreeSpace());

                            if(filesPath.getFreeSpace() > localFile.length()) {

                                storageOK[0] = true;

                                // The internal install uses the app-private packs folder and false
                                // for the seventh argument.
                                packImported[0] = db.importPack(localFile, context, packID, player.Id, false, filesPath, false, createPlayerRecord);
                            }

                        }

                        //Now done with the temp zip file
                        localFile.delete();

                        // Reason strings sent to the listener are Not enough storage, Import
                        // Error, Network Error or File creation Error.
                        if(!storageOK[0]) {
                            Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Storage Error");

                            listener.onPackDownloadFailure("Not enough storage");

                        } else {
                            if (!packImported[0]) {
                                Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Import Error");
                                listener.onPackDownloadFailure("Import Error");

                            } else {
                                Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | Pack Download & Import OK");
                                App.getInstance().logAppEvent("product", "downloadPackAsync | Pack Imported");

                                listener.onPackDownloadSuccess();
                            }
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        // The real Storage error, such as a missing object or a dropped
                        // connection, goes only to Crashlytics; the listener is told just Network
                        // Error.
                        Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | onFailure: " + exception.getMessage());
                        listener.onPackDownloadFailure("Network Error");

                    }
                }).addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Percent of bytes received, e.g. 512,000 of 2,048,000 bytes gives 512000
                        // * 100 / 2048000 = 25.0. The cast to double keeps the fractional part.
                        double percent = ((double)taskSnapshot.getBytesTransferred()*100)/taskSnapshot.getTotalByteCount();
                        listener.onPackDownloadProgress(percent);
                    }
                });

            } catch (IOException e) {
                App.getInstance().logAppEvent("product", "downloadPackAsync | Download Exception | " +e.getMessage());
                // The temp file could not be created, so nothing was downloaded and no cleanup is
                // needed.
                listener.onPackDownloadFailure("File creation Error");
            }

        } else {
            //Error, no space in internal storage
            listener.onPackDownloadFailure("Not enough storage");
        }
    }

    /**
     * Downloads the pack file from the content server and imports it
     */
    public void downloadPackAsyncFromCF(int packID, Player player, Boolean createPlayerRecord, Boolean fromWeb, PackDownloadListener pdListener) {

        // Same gates as downloadPackAsync, but the zip comes from a content URL through
        // downloadFile and Fetch instead of Storage, and the import is done by processPackFile
        // once the file is complete. The URL includes App.packDownloadSystemKey from remote
        // config, so this depends on readFirebaseConfig having run.
        Crashlytics.log(Log.INFO, TAG, "downloadPackAsyncFromCF | PackID: " + packID);
        App.getInstance().logAppEvent("product", "downloadPackAsyncFromCF | PackID: " +packID + " | Create Player Record: " + createPlayerRecord);

        //Check internal storage exists
        File filesPath = context.getDir("packs", Context.MODE_PRIVATE);

        Crashlytics.log(Log.INFO, TAG, "downloadPackAsyncFromCF | Internal free space: " +  filesPath.getFreeSpace());
        App.getInstance().logAppEvent("product", "downloadPackAsyncFromCF | Internal free space: " +  filesPath.getFreeSpace());

        // Same internal free-space gate of 15,728,640 bytes as the Storage-based paths.
        if(filesPath.getFreeSpace() > 15 * 1024 * 1024) {

            //Create the Firebase File Location
            String firebaseLoc = "packs/" + String.valueOf(packID) + ".zip";

            // firebaseLoc is only logged here; the download URL below is built separately.
            Crashlytics.log(Log.INFO, TAG, "downloadPackAsyncFromCF | Pack Location: " + firebaseLoc);
            App.getInstance().logAppEvent("product", "downloadPackAsyncFromCF | Pack Location: " +firebaseLoc);


            try {

                //Create temporary file to open URL and download content
                final File localFile = File.createTempFile("pack", "zip", context.getCacheDir());

                //downloadFile() pulls the pack down to the local temp file, then the listener
                //moves that into the proper import path
                downloadFile("https://content.quizgame.example/" + App.packDownloadSystemKey + "/" + packID + ".zip", localFile.getAbsolutePath(), new PackDownloadListener() {
                    @Override
                    public void onPackDownloadSuccess() {

                        Log.d(TAG, "downloadPackAsyncFromCF | onPackDownloadSuccess");

                        //Process pack file
                        processPackFile(packID, localFile, player, createPlayerRecord, new PackProcessListener() {
                            @Override
                            public void onPackProcessSuccess() {
                                // processPackFile has already deleted the temp zip by the time
                                // either of its callbacks runs.
                                Log.d(TAG, "downloadPackAsyncFromCF | onPackDownloadSuccess | onPackProcessSuccess");

                                //Pass to listener
                                pdListener.onPackDownloadSuccess();
                            }

                            @Override
                            public void onPackProcessFailure(String error) {
                                Log.d(TAG, "downloadPackAsyncFromCF | onPackDownloadSuccess | onPackProcessFailure: " + error);

                                //Pass to listener
                                pdListener.onPackDownloadFailure(error);
                            }
                        });
                    }

                    @Override
                    public void onPackDownloadFailure(String error) {
                        // The error text from downloadFile is passed on unchanged as the failure
                        // reason.
                        Log.d(TAG, "downloadPackAsyncFromCF | onPackDownloadFailure");

                        //Pass to listener
                        pdListener.onPackDownloadFailure(error);
                    }

                    @Override
                    public void onPackDownloadProgress(double progressPercent) {
                        Log.d(TAG, "downloadPackAsyncFromCF | onPackDownloadProgress | Percent: " + progressPercent);

                        //Pass to listener
                        pdListener.onPackDownloadProgress(progressPercent);
                    }
                });

            } catch (Exception e) {
                // Exception rather than IOException here, so any synchronous failure while
                // creating the temp file or queuing the download ends as one failure callback.
                App.getInstance().logAppEvent("product", "downloadPackAsyncFromCF | Download Exception | " +e.getMessage());
                pdListener.onPackDownloadFailure("downloadPackAsyncFromCF | File creation Error");
            }

        } else {
            //Error, no space in internal storage
            pdListener.onPackDownloadFailure("Not enough storage");
        }
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts. A read-only mount reports MEDIA_MOUNTED_READ_ONLY and returns
        // false, as do removed or unmounted states.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Compares the remote pack version with the local one and downloads the pack when it is newer
     */
    public void checkPackVersion(int packID) {
        // Reads the version custom metadata of packs/<packID>.zip and downloads the pack only when
        // it is newer than the packversion preference. Every path that does not download (offline,
        // metadata failure, no newer version) broadcasts pack-download-success, so a screen
        // waiting for that intent can continue.
        Log.d(TAG, "checkPackVersion | PackID: " + packID);

        if(App.getInstance().isOnline()) {

            // Caps Storage retries at 10 seconds for this and later operations on the shared
            // instance, so an unreachable server reaches the failure branch quickly.
            firebaseStorage.setMaxOperationRetryTimeMillis(10000);

            //Create the Firebase File Location
            String firebaseLoc = "packs/" + String.valueOf(packID) + ".zip";

            Log.d(TAG, "checkPackVersion | Pack Location: " + firebaseLoc);

            // Metadata is read without downloading the zip, so the check is cheap.
            StorageReference gsReference = firebaseStorageRef.child(firebaseLoc);
            gsReference.getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                @Override
                public void onSuccess(StorageMetadata storageMetadata) {
                    // mPackVersion is a field because downloadPack saves it after a successful
                    // install. A missing or non-numeric version leaves it 0, which prevents the
                    // download.
                    mPackVersion = 0;
                    try {
                        mPackVersion = Integer.parseInt(storageMetadata.getCustomMetadata("version"));
                    } catch (Exception ex) {
                    }

                    // The preference is stored as a long and narrowed to int for the comparison.
                    int lastPackVersion = (int) appPreferences.getLong("packversion", 0);

                    Log.d(TAG, "checkPackVersion | Store Pack Version: " + mPackVersion + " / Local Pack Version: " + lastPackVersion);

                    //Only trigger a pack download if we have a version and it is different from the local version
                    if (mPackVersion > 0 && lastPackVersion < mPackVersion) {

                        // Worked case: remote version 4 and stored version 3 give 4 > 0 and 3 < 4,
                        // so the pack downloads. A stored 4 or a remote 0 goes to the success
                        // broadcast instead.
                        downloadPack(packID, db.getPlayer());
                    } else {

                        // No newer version: reported as success so the caller proceeds with the
                        // installed pack.
                        Intent intent = new Intent("pack-download-success");
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {

                    // A metadata failure, e.g. no network or no such object, is treated as up to
                    // date rather than as an error.
                    Intent intent = new Intent("pack-download-success");
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                }
            });
        } else {
            // Offline, no request is made at all and the installed pack counts as current.
            Intent intent = new Intent("pack-download-success");
            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Loads packpreviewimages/<num>.jpg into the given view with Glide. The StorageReference
     * itself is the load model; no download URL is fetched here.
     */
    public void getProductPreview(int num, GifImageView giv) {

        //Create the Firebase File Location
        String firebaseLoc = "packpreviewimages/" + String.valueOf(num) + ".jpg";

        StorageReference gsReference = firebaseStorageRef.child(firebaseLoc);

        Glide.with(App.getContext())
            .load(gsReference)
            .into(giv);
    }

    public void processPromoCode(String promoCode) {

        // Surrounding whitespace is trimmed. An empty code does nothing at all: no lookup, no log
        // of failure, no broadcast.
        final String code = promoCode.trim();

        Log.d(TAG, "processPromoCode: " + code);

        if (!code.equals("")) {

            // The code is used directly as the document id in promocodes, so the lookup is exact
            // and case-sensitive.
            DocumentReference docRef = firebaseFSDatabase.collection("promocodes").document(code);

            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();

                        // An unknown code is only logged; the player sees no broadcast.
                        if (document != null && document.exists()) {
                            Log.d(TAG, "processPromoCode | DocumentSnapshot data: " + document.getData());

                            // The player is read only after the code is confirmed, so an invalid
                            // code never touches local data.
                            Player p = db.getPlayer();

                            // Each reward field is optional and added to the current value. For
                            // example, a document with coins 50 and skips 2 adds 50 coins and 2
                            // pack tokens and leaves slots and hints unchanged.
                            if (document.contains("skips")) {
                                long skips = (long) document.getLong("skips");
                                Log.d(TAG, "processPromoCode | Retrieved " + skips + " skips");

                                p.setPackTokens(p.getPackTokens() + (int) skips);
                            }

                            if (document.contains("coins")) {
                                long coins = (long) document.getLong("coins");
                                Log.d(TAG, "processPromoCode | Retrieved " + coins + " coins");

                                p.setCoins(p.getCoins() + (int) coins);
                            }

                            // Only the presence of noads matters, not its value. commit writes
                            // showads=false synchronously, before the broadcast below.
                            if (document.contains("noads")) {
                                Log.d(TAG, "processPromoCode | Retrieved noads promo code");

                                SharedPreferences.Editor editor = appPreferences.edit();
                                editor.putBoolean("showads", false);
                                editor.commit();
                            }

                            if (document.contains("packs")) {
                                long packSlots = (long) document.getLong("packs");
                                Log.d(TAG, "processPromoCode | Retrieved " + packSlots + " packs");

                                p.setPackSlots(p.getPackSlots() + (int) packSlots);
                            }

                            if (document.contains("hints")) {
                                long advFLH = (long) document.getLong("hints");
                                Log.d(TAG, "processPromoCode | Retrieved " + advFLH + " hints");
                                p.setAddFirstHints(p.getAddFirstHints() + (int) advFLH);
                            }

                            //UpdatePlayer
                            db.updatePlayer(p);

                            // iap-purchase-complete is reused so the screens that refresh after a
                            // purchase also refresh after a redeemed code. The promo document is
                            // then deleted, which makes a successfully redeemed code single-use.
                            Intent intent = new Intent("iap-purchase-complete");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                            //Delete the promo code
                            docRef.delete();

                        } else {
                            // A failed lookup, e.g. offline with nothing cached, is only logged
                            // and the code can be tried again.
                            Log.d(TAG, "processPromoCode | No such promo code");
                        }
                    } else {
                        Log.d(TAG, "processPromoCode | Promo code lookup failed with ", task.getException());
                    }
                }
            });
        }
    }

    /**
     * Copies every remote config value the app uses into static fields on App, mirrors most of
     * them into Crashlytics keys and logs, and saves a few into preferences. It runs after each
     * fetchAndActivate, on success or failure, so after a failure it reads the last activated
     * values or the XML defaults. Keys missing from both read as 0, false or an empty string.
     */
    private void readFirebaseConfig() {

        //Implement new Play Review SOP
        App.reviewRewardCoins = (int)firebaseConfig.getLong("ReviewReward_Android");
        // Custom keys attach the active values to later crash reports, so a crash can be matched
        // to the config it ran under.
        crashlytics.setCustomKey("ReviewReward", App.reviewRewardCoins);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Review rewards coins: " + App.reviewRewardCoins);

        //Implement Rewarded Video SOP
        App.videoRewardCoins = (int)firebaseConfig.getLong("VideoRewardCoins_Android");
        // Long values are narrowed with (int); a remote value outside the int range would wrap
        // rather than fail.
        App.videoRewardAvailableCount = (int)firebaseConfig.getLong("VideoRewardAvailableCount_Android");
        App.videoRewardAvailablePeriodSeconds = (int)firebaseConfig.getLong("VideoRewardAvailablePeriodSeconds_Android");
        crashlytics.setCustomKey("VideoRewardCoins", App.videoRewardCoins);
        crashlytics.setCustomKey("VideoRewardAvailableCount", App.videoRewardAvailableCount);
        crashlytics.setCustomKey("VideoRewardAvailablePeriodSeconds", App.videoRewardAvailablePeriodSeconds);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Video reward coins: " + App.videoRewardCoins
                + " | VideoRewardAvailableCount: " + App.videoRewardAvailableCount
                + "VideoRewardAvailablePeriodSeconds" + App.videoRewardAvailablePeriodSeconds);


        App.videoRewardHintsAvailableCount = (int)firebaseConfig.getLong("FreeHintsAvailable_Android");
        App.videoRewardHintsAvailablePeriodSeconds = (int)firebaseConfig.getLong("FreeHintsAvailablePeriodSeconds_Android");
        App.videoRewardHintsAvailableCountPayer = (int)firebaseConfig.getLong("FreeHintsAvailableForPayer_Android");
        App.videoRewardHintsAvailableAfterHoursCount = (int)firebaseConfig.getLong("FreeHintsAvailableAfterHoursCount_Android");
        App.videoRewardHintsAvailableAfterHoursCount = 0;
        App.videoRewardHintsFallbackToNonRewarded = firebaseConfig.getBoolean("FreeHintsFallbackToNonrewarded_Android");
        App.videoHintShowAdText = (int)firebaseConfig.getLong("ShowAdHintText_Android");
        crashlytics.setCustomKey("FreeHintsAvailable", App.videoRewardHintsAvailableCount);
        crashlytics.setCustomKey("FreeHintsAvailablePeriodSeconds", App.videoRewardHintsAvailablePeriodSeconds);
        crashlytics.setCustomKey("FreeHintsAvailableForPayer", App.videoRewardHintsAvailableCountPayer);
        crashlytics.setCustomKey("FreeHintsAvailableAfterHoursCount", App.videoRewardHintsAvailableAfterHoursCount);
        crashlytics.setCustomKey("FreeHintsFallbackToNonrewarded", App.videoRewardHintsFallbackToNonRewarded );
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | VideoRewardHintsAvailable: " + App.videoRewardHintsAvailableCount
                + " | VideoRewardHintsAvailablePeriodSeconds: " + App.videoRewardHintsAvailablePeriodSeconds
                + " | FreeHintsAvailableForPayer: " + App.videoRewardHintsAvailableCountPayer
                + " | FreeHintsAvailableAfterHoursCount: " + App.videoRewardHintsAvailableAfterHoursCount
                + " | FreeHintsFallbackToNonrewarded: " + App.videoRewardHintsFallbackToNonRewarded
                + " | ShowHintAdText: " + App.videoHintShowAdText);

        //Implement additional coin values for Hints
        App.addHintCoins = (int)firebaseConfig.getLong("AddLetterCoins_Android");
        App.deleteHintCoins = (int)firebaseConfig.getLong("DeleteLettersCoins_Android");
        crashlytics.setCustomKey("AddLetterCoins", App.addHintCoins);
        crashlytics.setCustomKey("DeleteLettersCoins", App.deleteHintCoins);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Add Letter Hint Coins: " + App.addHintCoins
                + " | Delete Letters Hint Coins: " + App.deleteHintCoins);

        //Load reward coins for Facebook invitations
        App.inviteRewardCoins = (int)firebaseConfig.getLong("FBInviteCoins_Android");
        crashlytics.setCustomKey("FBInviteCoins", App.inviteRewardCoins);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Invite reward coins: " + App.inviteRewardCoins);

        //Pack complete coins
        App.packCompleteCoinsEnable = (int)firebaseConfig.getLong("PackCompleteCoins_Android");
        crashlytics.setCustomKey("PackCompleteCoins", App.packCompleteCoinsEnable);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Pack complete coins: " + App.packCompleteCoinsEnable);

        //Auto hint prompts
        App.hintPromptIncorrectCount = (int)firebaseConfig.getLong("HintPromptIncorrectCount_Android");
        App.hintPromptInterval = (int)firebaseConfig.getLong("HintPromptInterval_Android");
        crashlytics.setCustomKey("HintPromptIncorrectCount", App.hintPromptIncorrectCount);
        crashlytics.setCustomKey("HintPromptInterval", App.hintPromptInterval);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Hint Prompt Incorrect Count: " + App.hintPromptIncorrectCount + " | Hint Prompt Interval: " + App.hintPromptInterval);

        //Load coin values for Share behaviour
        App.shareTWHintCoins = (int)firebaseConfig.getLong("ShareTWHintCoins_Android");
        crashlytics.setCustomKey("ShareTWHintCoins", App.shareTWHintCoins);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | TW Share incent coins: " + App.shareTWHintCoins);

        App.shareFBHintCoins = (int)firebaseConfig.getLong("ShareFBHintCoins_Android");
        crashlytics.setCustomKey("ShareFBHintCoins", App.shareFBHintCoins);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | FB Share incent coins: " + App.shareFBHintCoins);

        App.shareHintMinutes = (int)firebaseConfig.getLong("ShareHintMinutes_Android");
        crashlytics.setCustomKey("ShareHintMinutes", App.shareHintMinutes);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Share incent minutes: " + App.shareHintMinutes);

        //No ads popup interval
        App.noAdsPopupInterval = (int)firebaseConfig.getLong("NoAdsPopupInterval_Android");
        crashlytics.setCustomKey("NoAdsPopupInterval", App.noAdsPopupInterval);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | No ads popup interval: " + App.noAdsPopupInterval);

        //No ads disabled
        App.noAdsDisabled = firebaseConfig.getBoolean("NoAdsDisabled_Android");
        crashlytics.setCustomKey("NoAdsDisabled", App.noAdsDisabled);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | No ads disabled: " + App.noAdsDisabled);

        //Ads Start Seconds Parameter
        App.adsStartSeconds = (int)firebaseConfig.getLong("AdStartSeconds_Android");
        crashlytics.setCustomKey("AdStartSeconds", App.adsStartSeconds);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Ads Start Seconds: " + App.adsStartSeconds);

        //Addional Parameters
        App.adMinSecondsBetweenVideo = (int)firebaseConfig.getLong("AdMinSecondsBetweenVideo_Android");
        crashlytics.setCustomKey("AdMinSecondsBetweenVideo", App.adMinSecondsBetweenVideo);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | AdMinSecondsBetweenVideo: " + App.adMinSecondsBetweenVideo);

        //Pics Count
        App.adsShowAfterPicsCount = (int)firebaseConfig.getLong("AdsShowAfterPicsCount_Android");
        App.adsPicsCountPackReset = (int)firebaseConfig.getLong("AdsPicsCountPackReset_Android");
        crashlytics.setCustomKey("AdsShowAfterPicsCount", App.adsShowAfterPicsCount);
        crashlytics.setCustomKey("AdsPicsCountPackReset", App.adsPicsCountPackReset);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | AdsShowAfterPicsCount: " + App.adsShowAfterPicsCount + " | AdsPicsCountPackReset: " + App.adsPicsCountPackReset);

        //Video limits
        App.adMaxVideoPerDay = (int)firebaseConfig.getLong("AdMaxVideoPerDay_Android");
        App.adMaxVideoPerSession = (int)firebaseConfig.getLong("AdMaxVideoPerSession_Android");
        crashlytics.setCustomKey("AdMaxVideoPerDay", App.adMaxVideoPerDay);
        crashlytics.setCustomKey("AdMaxVideoPerSession", App.adMaxVideoPerSession);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | AdMaxVideoPerDay: " + App.adMaxVideoPerDay
                + " | AdMaxVideoPerSession: " + App.adMaxVideoPerSession);

        //Ogury config
        App.oguryEnable = firebaseConfig.getBoolean("OguryEnable_Android");
        App.oguryPostEnable = firebaseConfig.getBoolean("OguryPostEnable_Android");
        App.oguryVideoEnable = firebaseConfig.getBoolean("OguryVideoEnable_Android");
        crashlytics.setCustomKey("OguryEnable", App.oguryEnable);
        crashlytics.setCustomKey("OguryPostEnable", App.oguryPostEnable);
        crashlytics.setCustomKey("OguryVideoEnable", App.oguryVideoEnable);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Ogury Enable: " + App.oguryEnable
                + " | Ogury Post Enable: " + App.oguryPostEnable
                + " | Ogury Video Enable: " + App.oguryVideoEnable);

        App.mbRallyTopEnable = firebaseConfig.getBoolean("Mediabrix_Rally_Top_Android");
        App.mbTopEnable = firebaseConfig.getBoolean("Mediabrix_Top_Android");
        App.mbRallyInterval = (int)firebaseConfig.getLong("Mediabrix_Rally_Interval_Android");
        App.mediabrixRescuePosition = (int)firebaseConfig.getLong("MediabrixRescuePosition_Android");
        crashlytics.setCustomKey("Mediabrix_Rally_Top_Android", App.mbRallyTopEnable);
        crashlytics.setCustomKey("Mediabrix_Top_Android", App.mbTopEnable);
        crashlytics.setCustomKey("Mediabrix_Rally_Interval_Android", App.mbRallyInterval);
        crashlytics.setCustomKey("MediabrixRescuePosition_Android", App.mediabrixRescuePosition);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Mediabrix Top Enable: " + App.mbTopEnable
                + " | Mediabrix Rally Top Enable: " + App.mbRallyTopEnable
                + " | Mediabrix Rally Interval: " + App.mbRallyInterval
                + " | Mediabrix Rescue Position: " + App.mediabrixRescuePosition);

        App.logAdEventsFlurry = firebaseConfig.getBoolean("FlurryAdLogging");
        App.logAdEventsGA = firebaseConfig.getBoolean("GAAdLogging");
        App.logAdEventsFB = firebaseConfig.getBoolean("FBAdLogging");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Flurry Ad Logging: " + App.logAdEventsFlurry + " | GA Ad Logging: " + App.logAdEventsGA + " | FB Ad Logging: " + App.logAdEventsFB);

        App.tvGameTimerInterval = (int)firebaseConfig.getLong("TVFamilyGameTimerInterval_Android");
        crashlytics.setCustomKey("TVFamilyGameTimerInterval", App.tvGameTimerInterval);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | TV Family Game Timer Interval: " + App.tvGameTimerInterval);

        App.tvBoardKnockDownCount = (int)firebaseConfig.getLong("TVFamilyBoardKnockDownCount_Android");
        crashlytics.setCustomKey("TVFamilyBoardKnockDownCount", App.tvBoardKnockDownCount);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | TV Family Board Knock Down Count: " + App.tvBoardKnockDownCount);

        App.tvAdEnable = firebaseConfig.getBoolean("TVAdsEnable");
        crashlytics.setCustomKey("TVAdsEnable", App.tvAdEnable);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | TV Ads Enable: " + App.tvAdEnable);

        App.tvAdMinimumIntervalSeconds = (int)firebaseConfig.getLong("TVAdMinimumIntervalSeconds");
        crashlytics.setCustomKey("TVAdMinimumIntervalSeconds", App.tvAdMinimumIntervalSeconds);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | TV Ad Minimum Interval Seconds: " + App.tvAdMinimumIntervalSeconds);

        //Ad Config for day
        String configAd = firebaseConfig.getString("AdControl_Android");

        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Ad config string: " +configAd);

        // AdControl_Android holds records separated by |. Each record is a comma-separated row
        // whose first field is a day number and whose other fields are integer ad settings. split
        // takes a regular expression, which is why the pipe is escaped.
        String[] configArray = configAd.split("\\|");

        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Ad config array items: " +configArray.length);

        try {
            // The starting day is App.adsDay, which the log below labels as days since install.
            int currentDay = App.adsDay;

            Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Day since install [ads update]: " +currentDay);

            //Check if we have an override
            int adsDayOverride = appPreferences.getInt("adsdayoverride", 0);

            // A stored adsdayoverride larger than the real day takes over and is written back to
            // App.adsDay. For example, day 2 with override 7 applies the records up to day 7.
            if (adsDayOverride > currentDay) {
                currentDay = adsDayOverride;
                App.adsDay = adsDayOverride;

                Log.d(TAG, "readFirebaseConfig | Ads day overridden: " +currentDay);
            }

            // Every record with day <= currentDay is applied in string order, each overwriting the
            // last, so the last matching record wins. With records for days 0, 3 and 7 and
            // currentDay 5, record 0 is applied, then 3 overwrites it, and 7 is skipped. Listing
            // days in rising order keeps the nearest earlier day in effect.
            for (int i = 0; i < configArray.length; i++) {

                Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | " + configArray[i]);

                // Fields are split on commas with no trimming, so a space inside a number makes
                // Integer.valueOf throw.
                String record[] = configArray[i].split(",");

                Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Items: " +record.length);

                // The day comes first in each record and decides whether the record is used at
                // all.
                int day = Integer.valueOf(record[0]);

                // Records for later days are ignored here; they take effect once currentDay
                // reaches them on a later config read.
                if(day <= currentDay) {

                    // Rows with 20 or more fields set all twenty values; shorter rows set only the
                    // first thirteen and leave pic6 onward as they were. A row with fewer than 13
                    // fields or a non-number throws and ends the loop, keeping whatever earlier
                    // rows set.
                    if(record.length > 19) {
                        App.adConfig.setDay(day);
                        App.adConfig.setBanners(Integer.valueOf(record[1]));
                        App.adConfig.setFreePackVideo(Integer.valueOf(record[2]));
                        App.adConfig.setPaidPackVideo(Integer.valueOf(record[3]));
                        App.adConfig.setNewSessionAd(Integer.valueOf(record[4]));
                        App.adConfig.setLoadGameAd(Integer.valueOf(record[5]));
                        App.adConfig.setReturnFromGameAd(Integer.valueOf(record[6]));
                        App.adConfig.setReturnFromPPAd(Integer.valueOf(record[7]));
                        App.adConfig.setPic1(Integer.valueOf(record[8]));
                        App.adConfig.setPic2(Integer.valueOf(record[9]));
                        App.adConfig.setPic3(Integer.valueOf(record[10]));
                        App.adConfig.setPic4(Integer.valueOf(record[11]));
                        App.adConfig.setPic5(Integer.valueOf(record[12]));
                        App.adConfig.setPic6(Integer.valueOf(record[13]));
                        App.adConfig.setPic7(Integer.valueOf(record[14]));
                        App.adConfig.setPic8(Integer.valueOf(record[15]));
                        App.adConfig.setPic9(Integer.valueOf(record[16]));
                        App.adConfig.setPic10(Integer.valueOf(record[17]));
                        App.adConfig.setNextLevel(Integer.valueOf(record[18]));
                        App.adConfig.setMinAdIntervalSeconds(Integer.valueOf(record[19]));
                    } else {
                        App.adConfig.setDay(day);
                        App.adConfig.setBanners(Integer.valueOf(record[1]));
                        App.adConfig.setFreePackVideo(Integer.valueOf(record[2]));
                        App.adConfig.setPaidPackVideo(Integer.valueOf(record[3]));
                        App.adConfig.setNewSessionAd(Integer.valueOf(record[4]));
                        App.adConfig.setLoadGameAd(Integer.valueOf(record[5]));
                        App.adConfig.setReturnFromGameAd(Integer.valueOf(record[6]));
                        App.adConfig.setReturnFromPPAd(Integer.valueOf(record[7]));
                        App.adConfig.setPic1(Integer.valueOf(record[8]));
                        App.adConfig.setPic2(Integer.valueOf(record[9]));
                        App.adConfig.setPic3(Integer.valueOf(record[10]));
                        App.adConfig.setPic4(Integer.valueOf(record[11]));
                        App.adConfig.setPic5(Integer.valueOf(record[12]));
                    }
                }
            }
            App.adConfig.freePackVideo = 1;
            Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Current Ad Config: " + App.adConfig.getConfig());

        } catch (Exception ex) {}

        // App.adRevs is reset to an empty object on every config read.
        App.adRevs = new JSONObject();

        //Pop Ads Open Sesame
        App.popadsVariation = (int)firebaseConfig.getLong("PopAdsVariation_Android");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | PopAds Variation: " + App.popadsVariation);

        //Amazon TAM enable
        App.amazonTAM = (int)firebaseConfig.getLong("UseAmazonTAM_Android");
        App.amazonTAMBannerRefresh = (int)firebaseConfig.getLong("AmazonTAMRefresh_GP");
        crashlytics.setCustomKey("UseAmazonTAM", App.amazonTAM);
        crashlytics.setCustomKey("AmazonTAMRefresh", App.amazonTAMBannerRefresh);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | UseAmazonTAM: " + App.amazonTAM + " | Refresh: " + App.amazonTAMBannerRefresh);

        //GDPR Consent on Video Hint Blocking
        App.consentOnVideoHint = (int)firebaseConfig.getLong("GDPRConsentOnVideoHint_Android");
        crashlytics.setCustomKey("GDPRConsentOnVideoHint", App.consentOnVideoHint);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | GDPRConsentOnVideoHint: " + App.consentOnVideoHint);

        App.showPrivacyOption = firebaseConfig.getBoolean("GDPRShowPrivacyOption_Android");
        crashlytics.setCustomKey("GDPRConsentOnVideoHint", App.showPrivacyOption);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | GDPRShowPrivacyOption: " + App.showPrivacyOption);


        //Full consent request
        App.fullConsent = (int)firebaseConfig.getLong("FullConsentRequest_GP");
        crashlytics.setCustomKey("GDPRConsentOnVideoHint", App.fullConsent);
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | FullConsentRequest: " + App.fullConsent);

        //Get Test code setting, this will enabled test mode ads on all ads
        String testCode = firebaseConfig.getString("TestCode_Android");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Test Code: " + testCode);

        // An empty TestCode_Android removes the stored testcode and any other value stores it, so
        // clearing the remote value turns test mode off again.
        if (testCode != null) {
            try {
                if (!testCode.equals("")) {
                    //Store test mode to preferences
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putString("testcode", testCode);
                    editor.apply();
                } else {
                    //Remove test mode from preferences
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.remove("testcode");
                    editor.apply();
                }
            } catch (Exception ex) {
            }
        }

        //Enable prize draw
        App.celebPrizeDrawRunning = (int) firebaseConfig.getLong("CelebComp2018");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | CelebComp2018: " + App.celebPrizeDrawRunning);

        //Pack Auto Update
        App.packAutoUpdateEnabled = (int) firebaseConfig.getLong("AutoPackUpdateEnabled_GP_Celeb");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Pack Auto Update: " + App.packAutoUpdateEnabled);

        //Hint Notification Time
        App.hintNotificationTime = firebaseConfig.getString("HintNotificationTime_GP_Celeb");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Hint Notification Time: " + App.hintNotificationTime);

        // commit writes both values synchronously, so they are stored before this method
        // continues.
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putString("hintnotificationtime", App.hintNotificationTime);
        editor.putInt("celebprizedraw", App.celebPrizeDrawRunning);
        editor.commit();

        //LTV Value Events
        String ltvEvents = firebaseConfig.getString("LTV_Value_Events");
        // Comma lists are kept as raw strings, e.g. "10,20" becomes {"10", "20"}. An empty config
        // value gives a one-element array holding an empty string.
        App.ltvEventValuesArray = ltvEvents.split(",");

        //Reawarded Count Events
        String rewardedEvents = firebaseConfig.getString("Rewarded_Count_Events");
        App.rewardedEventValuesArray = rewardedEvents.split(",");

        //Days Value Events
        String daysEvents = firebaseConfig.getString("Days_Value_Events");
        App.daysEventValuesArray = daysEvents.split(",");

        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | LTV Value Events: " + ltvEvents
            + " | Rewarded Value Events: " + rewardedEvents
            + " | Day Value Events: " + daysEvents);

        //GOW Ads Control
        App.gowAdsControl = firebaseConfig.getBoolean("GOWAdControl_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | GOW Ad Control: " + App.gowAdsControl);

        //Recommended packs
        App.recommendedPacks = (int) firebaseConfig.getLong("RecommendedPacks_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Recommended Packs: " + App.recommendedPacks);
        firebaseAnalytics.setUserProperty("recommendedpacks", String.valueOf(App.recommendedPacks));

        //Banner, static and rewarded systems (overridden locally)
        App.bannerSystem = (int) firebaseConfig.getLong("BannerSystem_GP");

        App.bannerSystem = 3;

        App.staticSystem = (int) firebaseConfig.getLong("StaticSystem_GP");

        App.staticSystem = 3;

        App.rewardedSystem = (int) firebaseConfig.getLong("RewardedSystem_GP");

        App.rewardedSystem = 3;

        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Banner: " + App.bannerSystem
                + " | Static: " + App.staticSystem
                + " | Rewarded: " + App.rewardedSystem);

        firebaseAnalytics.setUserProperty("bannersystem", String.valueOf(App.bannerSystem));

        //Leaderboard Config
        App.leaderboardEnabled = (int)firebaseConfig.getLong("LeaderboardEnabled_GP");

        //Leaderboard is disabled below Lollipop
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 (Lollipop) the leaderboard is switched off, whatever remote config
            // says.
            App.leaderboardEnabled = 0;
        }

        //Get first session day control
        App.leaderboardShowDayStart = (int)firebaseConfig.getLong("LeaderboardShowFirstSessionDayStart_GP");
        App.leaderboardShowDayEnd = (int)firebaseConfig.getLong("LeaderboardShowFirstSessionDayEnd_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | LeaderboardEnabled: " + App.leaderboardEnabled
            + " [PopupDays: " + App.leaderboardShowDayStart + " -> " + App.leaderboardShowDayEnd + "]"
            + " | LeaderboardPrizes: " + App.competitionPrizes);

        App.boardPromoPeriod = (int)firebaseConfig.getLong("BoardPromoPeriod_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | BoardPromoPeriod: " + App.boardPromoPeriod);

        //Consent pop up position
        App.consentPopupPosition = (int)firebaseConfig.getLong("ConsentShow_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Consent Show: " + App.consentPopupPosition);

        firebaseAnalytics.setUserProperty("consentshow", String.valueOf(App.consentPopupPosition));

        App.useHybridRewardedWaterfall = firebaseConfig.getBoolean("HybridWaterfallMode_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Use Hybrid Rewarded Waterfall: " + App.useHybridRewardedWaterfall);

        //Enable the multiplayer stuff
        App.mpEnabled = firebaseConfig.getBoolean("MPEnabled_GP");

        // The local MPEnabled preference can only turn multiplayer on; false or absent leaves the
        // remote value unchanged.
        if(appPreferences.getBoolean("MPEnabled", false) == true) {
            App.mpEnabled = true;
        }

        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | MP Enabled: " + App.mpEnabled);

        firebaseAnalytics.setUserProperty("mpenabled", String.valueOf(App.mpEnabled));

        //XPromo Enabled
        App.xpromoEnabled = firebaseConfig.getBoolean("XPromoEnabled_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | XPromo Enabled: " + App.xpromoEnabled);

        //Thumbnail Enabled
        App.thumbnailEnabled = firebaseConfig.getBoolean("ThumbnailEnable_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Thumbnail Enabled: " + App.thumbnailEnabled);

        //Game notifications enabled
        App.gameNotificationsEnabled = firebaseConfig.getBoolean("GameNotificationsEnabled_GP");
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Game Notifications Enabled: " + App.gameNotificationsEnabled);

        //Letter hint mode
        App.letterHintMode = (int)firebaseConfig.getLong("LetterHintMode_GP");
        //Override
        App.letterHintMode = 1;
        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Letter Hint Mode: " + App.letterHintMode);

        //Skip button mode
        App.skipButtonMode = (int)firebaseConfig.getLong("SkipButtonMode_GP");
        //Override
        App.skipButtonMode = 2;

        // SkipButtonCoinAmounts_GP is a comma list of ints, e.g. "10,25,50" becomes {10, 25, 50}.
        // Any non-number, including an empty value, throws before the assignment, so
        // App.skipButtonCoinAmounts keeps its previous array.
        try {
            String amountsString = firebaseConfig.getString("SkipButtonCoinAmounts_GP");
            String[] amounts = amountsString.split(",");
            int[] intArray = new int[amounts.length];
            for(int idx = 0; idx < amounts.length; idx++) {
                intArray[idx] = Integer.parseInt(amounts[idx]);
            }
            App.skipButtonCoinAmounts = intArray;
        } catch (Exception ex) {

        }

        Crashlytics.log(Log.INFO, TAG, "readFirebaseConfig | Skip Button Mode: " + App.skipButtonMode
                + " | Skip Coins Amounts: " + Arrays.toString(App.skipButtonCoinAmounts));

        //iap configs map
        String iapConfigListJson = firebaseConfig.getString("IAPBundleMapping_GP");
        Log.d(TAG, "readFirebaseConfig | IAP Config List [JSON]: " + iapConfigListJson);

        Gson gson = new Gson();
        // Gson builds a list of iapConfigObject from the JSON array. An empty string gives null,
        // which the sort below checks for.
        App.iapConfigList = gson.fromJson(iapConfigListJson, new TypeToken<ArrayList<iapConfigObject>>(){}.getType());

        //Sort list of Bundle Configs by order
        if(App.iapConfigList != null) {
            // Sorted ascending by order, e.g. orders 3, 1, 2 become 1, 2, 3.
            Collections.sort(App.iapConfigList, new Comparator<iapConfigObject>() {
                @Override
                public int compare(iapConfigObject item1, iapConfigObject item2) {
                    return item1.getOrder() - item2.getOrder();
                }
            });
        }

        Log.d(TAG, "readFirebaseConfig | IAP Config List [Sorted List]: " + App.iapConfigList);

        //DR Enable
        App.dailyRewardEnabled = (int) firebaseConfig.getLong("DailyRewardEnabled_GP");
        Log.d(TAG, "readFirebaseConfig | Daily Reward Enabled: " + App.dailyRewardEnabled);

        //Daily Reward Config
        String drConfigListJson = firebaseConfig.getString("DailyReward_GP");

        // The same JSON is parsed twice so the two lists hold separate objects. One keeps config
        // order; the other is sorted by probability without disturbing the first.
        Type type = new TypeToken<ArrayList<dailyRewardConfigObject>>(){}.getType();

        //Proper order list
        App.dailyRewardConfigList = gson.fromJson(drConfigListJson, type);

        //Probability order list
        App.dailyRewardConfigProbOrderList = gson.fromJson(drConfigListJson, type);
        if(App.dailyRewardConfigProbOrderList != null) {
            Collections.sort(App.dailyRewardConfigProbOrderList, new Comparator<dailyRewardConfigObject>() {
                @Override
                public int compare(dailyRewardConfigObject item1, dailyRewardConfigObject item2) {
                    // Probabilities are compared as whole percentages: 0.9 becomes 90 and 0.95
                    // becomes 95, so 0.9 sorts first. Values within the same hundredth, such as
                    // 0.951 and 0.955, compare equal and keep their relative order, because
                    // Collections.sort is stable.
                    return (int) (item1.getProbability() * 100) - (int) (item2.getProbability() * 100);
                }
            });
        }

        if(App.dailyRewardConfigList != null) {
            for (dailyRewardConfigObject config : App.dailyRewardConfigList) {
                Log.d(TAG, "readFirebaseConfig | Daily Reward Config List: " + config.getDegrees() + " / " + config.getProbability());
            }
        }

        if(App.dailyRewardConfigProbOrderList != null) {
            for (dailyRewardConfigObject config : App.dailyRewardConfigProbOrderList) {
                Log.d(TAG, "readFirebaseConfig | Daily Reward Config List [Prob Order]: " + config.getDegrees() + " / " + config.getProbability());
            }
        }

        //Decoy letters config
        App.decoyLettersSystem = (int)firebaseConfig.getLong("DecoyLettersSystem_GP");
        Log.d(TAG, "readFirebaseConfig | Decoy System: " + App.decoyLettersSystem);

        String decoyLettersConfig = firebaseConfig.getString("DecoyLettersConfig_GP");
        // The list is reset before parsing, so an empty DecoyLettersConfig_GP leaves it empty
        // rather than keeping the constructor's 0, 1, 2, 3. A value of "0,1.5,2" gives [0.0, 1.5,
        // 2.0].
        App.decoyLettersConfigList = new ArrayList<Float>();
        if(decoyLettersConfig != null && decoyLettersConfig.length() > 0) {
            String decoyValues[] = decoyLettersConfig.split(",");
            App.decoyLettersConfigList = new ArrayList<Float>();
            for(String value : decoyValues) {
                App.decoyLettersConfigList.add(Float.valueOf(value));
            }
            Log.d(TAG, "readFirebaseConfig | Decoy Letters Config: " + App.decoyLettersConfigList);
        }

        App.progressRewardEnabled = firebaseConfig.getBoolean("ProgressRewardEnable_GP");

        String initialCurrencyConfig = firebaseConfig.getString("InitialCurrency_GP");
        Log.d(TAG, "readFirebaseConfig | Initial Currency JSON: " + initialCurrencyConfig);

        // Gson maps the JSON object into a HashMap<String, Object>; JSON numbers arrive as Double,
        // e.g. {"coins":100} gives 100.0.
        App.initialCurrencyConfig = new Gson().fromJson(initialCurrencyConfig, new TypeToken<HashMap<String, Object>>(){}.getType());
        Log.d(TAG, "readFirebaseConfig | Initial Currency Config: " + App.initialCurrencyConfig);

        //Push Request Permission
        App.pushRequestPosition = (int)firebaseConfig.getLong("PushRequestPosition_GP");
        Log.d(TAG, "readFirebaseConfig | Push Request Permission: " + App.pushRequestPosition);

        //App Events Logging
        App.logAppEvents = firebaseConfig.getBoolean("LogAppEvents_GP");
        Log.d(TAG, "readFirebaseConfig | Log App Events: " + App.logAppEvents);

        //Audio ad limit and coin multiplier offer
        App.audioAdMaxPerSession = (int)firebaseConfig.getLong("MaxAudioAdsPerSession_GP");
        App.x2OfferMultiplier = (int)firebaseConfig.getLong("MultiplierValue_GP");
        App.x2OfferSeconds = (int)firebaseConfig.getLong("MultiplierSeconds_GP");
        Log.d(TAG, "readFirebaseConfig | AudioAd Max Per Session: " + App.audioAdMaxPerSession + " | Coins Multiplier: " + App.x2OfferMultiplier + " | Coins Multiplier Seconds: " + App.x2OfferSeconds);

        //Pack Coin Override
        App.packCoinsOverride = (int)firebaseConfig.getLong("PackCoinsOverride_GP");
        Log.d(TAG, "readFirebaseConfig | Pack Coins Override: " + App.packCoinsOverride);

        //Incremental pack unlock
        App.incrementalPackUnlock = firebaseConfig.getBoolean("IncrementalPackUnlock_GP");
        App.incrementalPackUnlockCoins = (int)firebaseConfig.getLong("IncrementalPackUnlockCoins_GP");
        Log.d(TAG, "readFirebaseConfig | Increment Pack Unlock Enabled: " + App.incrementalPackUnlock + " | Increment Pack Unlock Coins: " + App.incrementalPackUnlockCoins);

        //Video Hint Button Mode
        App.videoHintButtonMode = (int)firebaseConfig.getLong("VideoHintButtonMode_GP");
        Log.d(TAG, "readFirebaseConfig | Video Hint Button Mode: " + App.videoHintButtonMode);

        //High rewarded video placement
        App.highRewardedVideoPlacementEnabled = firebaseConfig.getBoolean("HighRewardedVideoPlacementEnabled_GP");
        Log.d(TAG, "readFirebaseConfig | High Video Placement Enabled: " + App.highRewardedVideoPlacementEnabled);

        App.logTutorialSS = firebaseConfig.getBoolean("LogTutorialSS_GP");
        Log.d(TAG, "readFirebaseConfig | Log TutorialSS Enabled: " + App.logTutorialSS);

        //Challenge config list
        String challengeConfigListJson = firebaseConfig.getString("ChallengeConfig_GP");
        Log.d(TAG, "readFirebaseConfig | Challenge Config List [JSON]: " + challengeConfigListJson);

        // Replaces the built-in challenge list loaded by loadDailyChallengeDefaults.
        App.challengeConfigList = gson.fromJson(challengeConfigListJson, new TypeToken<ArrayList<challengeConfigObject>>(){}.getType());

        //Pack Download System
        App.packDownloadSystem = (int)firebaseConfig.getLong("PackDownloadSystem_GP");
        // The key becomes part of the pack URL built in downloadPackAsyncFromCF.
        App.packDownloadSystemKey = firebaseConfig.getString("PackDownloadSystemKey_GP");
        Log.d(TAG, "readFirebaseConfig | Pack Download System: " + App.packDownloadSystem + " | Pack Download System Key: " + App.packDownloadSystemKey);

    }

    /**
     * Passing null for both means keep any existing name and photo and generate only the ones that
     * are missing.
     */
    public void updateUserDatabase() {
        updateUserDatabase(null, null);
    }

    //##################### AUTH RELATED METHODS #######################
    public void updateUserProfile(String name, String photoUrl) {
        // Updates only what is given: a null name or photo leaves that part of the Firebase
        // profile untouched, and with both null nothing is sent. On success the new profile goes
        // to PopScoreManager and profile-update-complete is broadcast; failures are silent.
        Log.d(TAG, "updateUserProfile | Username: " + name + " / Picture: " + photoUrl);

        boolean update = false;
        UserProfileChangeRequest.Builder profileUpdates = new UserProfileChangeRequest.Builder();

        if(name != null) {
            update = true;
            profileUpdates.setDisplayName(name);
        }

        if(photoUrl != null) {
            update = true;
            profileUpdates.setPhotoUri(Uri.parse(photoUrl));
        }

        // The builder is sent only when at least one field was set, which avoids a pointless
        // network call.
        if(update) {
            Log.d(TAG, "updateUserProfile | Firebase User profile needs updating: " + profileUpdates.toString());

            firebaseUser.updateProfile(profileUpdates.build())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.d(TAG, "updateUserProfile | Firebase User profile updated. | Username: " + firebaseUser.getDisplayName() + " | PhotoURL: " + firebaseUser.getPhotoUrl().toString());

                                PopScoreManager.getInstance().updateProfile(firebaseUser.getDisplayName(), firebaseUser.getPhotoUrl().toString());

                                Intent intent = new Intent("profile-update-complete");
                                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                            }
                        }
                    });
        }
    }

    /**
     * Centre-crops the bitmap to a square, scales it to 120 x 120, uploads it as
     * userprofile/<id>/profilepic.jpg, then points both the Firebase profile and the multiplayer
     * profile at its download URL.
     */
    public void updateUserProfilePic(Bitmap icon) {

        Log.d(TAG, "updateUserProfilePic | Profile Picture Dims | W: " + icon.getWidth() + " / H: " + icon.getHeight());

        // Worked case: a 640 x 480 image gives dim 480, left (640 - 480) / 2 = 80 and top 0, so
        // the source rect is (80, 0, 560, 480), the centre square.
        int dim = Math.min(icon.getWidth(), icon.getHeight());
        Log.d(TAG, "updateUserProfilePic | Profile Picture Dims | W/H: " + dim);

        Bitmap out = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
        int top = (icon.getHeight() - dim) / 2;
        int left = (icon.getWidth() - dim) / 2;
        Rect targetRect = new Rect(left, top, left + dim, top + dim);
        Canvas canvas = new Canvas(out);
        // The black fill shows only where the source bitmap is transparent.
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(icon, targetRect, new Rect(0, 0, dim, dim), null);

        // filter false means nearest-neighbour scaling when the square is shrunk to 120 x 120.
        icon = Bitmap.createScaledBitmap(out, 120, 120, false);

        //Convert bitmap to byte array
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100; the 120 x 120 size keeps the upload small.
        icon.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final byte[] data = baos.toByteArray();

        // The path uses PopScoreManager's user id, which the auth listener initialised with the
        // Firebase uid.
        final StorageReference userImageRef = FirebaseStorage.getInstance().getReference().child("userprofile/" + PopScoreManager.getInstance().getUserId() + "/profilepic.jpg");
        userImageRef.putBytes(data)
                .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                        // Rethrowing the upload error makes the chained task fail, so the
                        // completion listener sees a single failure for either step.
                        if(!task.isSuccessful()) {
                            throw task.getException();
                        }

                        // The download URL can only be requested after the upload finishes, which
                        // is why it is chained here.
                        return userImageRef.getDownloadUrl();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if(task.isSuccessful()) {
                            Uri downloadUri = task.getResult();
                            Log.d(TAG, "updateUserProfilePic | Download URL: " + downloadUri.toString());

                            // updateUserProfile with a null name changes only the photo on the
                            // Firebase profile.
                            updateUserProfile(null, downloadUri.toString());

                            // The multiplayer profile gets the current display name with the new
                            // picture; the returned Task is not observed.
                            BackendHandler.getInstance().updateMPUserProfile(BackendHandler.getInstance().getUsername(), downloadUri.toString());

                        } else {
                            Log.d(TAG, "updateUserProfilePic | Upload Failure");
                        }
                    }
                });
    }

    /**
     * Result callback for processPackFile; each import calls exactly one of the two methods.
     */
    public interface PackProcessListener {
        void onPackProcessSuccess();
        void onPackProcessFailure(String error);
    }

    /**
     * Makes sure the signed-in user has a display name, a photo and a Firestore users/<uid>
     * document, and pulls server-side pack and competition data into the local database. Explicit
     * arguments win; otherwise a missing name is generated and a missing photo picked at random.
     * The auth listener, the sign-in methods and the no-argument overload call it, and
     * isUpdatingUser stops overlapping runs.
     */
    public void updateUserDatabase(String name, String photoUrl) {

        Log.d(TAG, "updateUserDatabase | Username: " + name + " | PictureURL: " + photoUrl);

        //Check if we are already updating
        if(isUpdatingUser) {
            // A call made while another is running is dropped, not queued, so its name and photo
            // arguments are lost.
            return;
        }

        isUpdatingUser = true;

        boolean newProfileUpdate = false;
        UserProfileChangeRequest.Builder profileUpdates = new UserProfileChangeRequest.Builder();

        // Name rule: an explicit name always wins. Without one, a missing or blank display name is
        // replaced by a generated one, and an existing name is kept.
        if(name != null) {
            newProfileUpdate = true;
            profileUpdates.setDisplayName(name);
        } else if(firebaseUser.getDisplayName() == null || firebaseUser.getDisplayName().equals("")) {
            //Create a name

            //Setup Username
            NameGenerator nameGen = null;
            String compositeNamePlayer = "Anonymous";
            try {
                nameGen = new NameGenerator(context);
                // compose(3) builds the generated name; if NameGenerator throws, the user is named
                // Anonymous.
                compositeNamePlayer = nameGen.compose(3);

                Log.d(TAG, "updateUserDatabase | NameGen | Name: " + compositeNamePlayer);

            } catch (Exception ex) {
                //Fallback to anonymous
                Log.d(TAG, "updateUserDatabase | NameGen | Error: " + ex.getLocalizedMessage());
            }

            newProfileUpdate = true;
            profileUpdates.setDisplayName(compositeNamePlayer);
        }

        // Photo rule: an explicit URL wins; without one, only a user with no photo gets a random
        // avatar, so an existing photo is never replaced.
        if(photoUrl != null) {
            newProfileUpdate = true;
            profileUpdates.setPhotoUri(Uri.parse(photoUrl));
        } else if(firebaseUser.getPhotoUrl() == null){
            // nextInt(99) returns 0 to 98, so adding 1 picks an avatar numbered 1 to 99; for
            // example a draw of 41 picks avatar 42.
            Random rand = new Random();
            String url = "https://quizgame.example/images/avatars/" + (rand.nextInt(99) + 1) + ".png";
            newProfileUpdate = true;
            profileUpdates.setPhotoUri(Uri.parse(url));
        }

        Log.d(TAG, "updateUserDatabase | newProfileUpdate: " + newProfileUpdate);

        // The profile update and the Firestore read below run in parallel, and either callback may
        // clear isUpdatingUser first.
        if(newProfileUpdate == true) {

            Log.d(TAG, "updateUserDatabase | Firebase User profile needs updating: " + profileUpdates.toString());

            firebaseUser.updateProfile(profileUpdates.build())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "updateUserDatabase | Firebase User profile updated. | Username: " + firebaseUser.getDisplayName() + " | PhotoURL: " + firebaseUser.getPhotoUrl().toString());

                            PopScoreManager.getInstance().updateProfile(firebaseUser.getDisplayName(), firebaseUser.getPhotoUrl().toString());

                            // handleInvite skips users without a display name, so invites held
                            // back for that reason are retried once a name exists.
                            handleInvites();
                            isUpdatingUser = false;

                        }
                    }
                });
        }

        // Synchronous errors while starting the read, such as a null user field, are swallowed
        // here.
        try {
            //Grab/check Firestore User Doc via cloud
            DocumentReference userDoc = firebaseFSDatabase.collection("users").document(firebaseUser.getUid());

            userDoc.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {

                        DocumentSnapshot document = task.getResult();

                        // First sign-in for this uid. The new document records the locale language
                        // and country (e.g. en and GB), a server timestamp, the push user id when
                        // known, and the local coins and pack list.
                        if (document.exists() == false) {
                            //Create user data record
                            Log.d(TAG, "updateUserDatabase | Create User Data Record");

                            Map<String, Object> data = new HashMap<>();

                            data.put("language", Locale.getDefault().getLanguage());
                            data.put("country", Locale.getDefault().getCountry());
                            data.put("created", FieldValue.serverTimestamp());
                            if (PlatformHelper.getInstance().getOSUserId() != null) {
                                data.put("osuserid", PlatformHelper.getInstance().getOSUserId());
                            }

                            // If the local player cannot be read, the document is still created,
                            // just without coins and packs.
                            try {
                                //Prepare full data pack
                                Player p = db.getPlayer();
                                String pk = db.getPackListForParse(0);

                                data.put("coins", p.getCoins());
                                data.put("packs", pk);

                            } catch (Exception ex) {
                            }

                            // A plain set, so this creates the whole document; it only runs when
                            // no document exists yet.
                            firebaseFSDatabase.collection("users")
                                    .document(firebaseUser.getUid()).set(data);

                        } else {
                            Log.d(TAG, "updateUserDatabase | User Data: " + document.getData());

                            //Process Pack data
                            if (document.contains("packs")) {

                                // An existing document's pack list replaces local pack state
                                // through updatePlayerPacksFromString.
                                String packs = document.getString("packs");

                                Log.d(TAG, "updateUserDatabase | User Packs: " + packs);

                                Player p = db.getPlayer();
                                if (p != null && packs != null) {
                                    //Restore the player's packs from the stored list
                                    db.updatePlayerPacksFromString(p.getId(), packs);
                                }

                                //Update the GUI
                                Intent intent = new Intent("fb-login-complete");
                                // fb-login-complete is sent whenever the packs field exists, even
                                // when the player or pack string was null and nothing was applied.
                                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                            }

                            //Check competition score
                            if (document.contains("competitioncoins")) {
                                // Held in competitionCoinsPending until
                                // removeClaimedCompetitionCoins clears it; getLong returns a Long,
                                // unboxed by intValue.
                                competitionCoinsPending = document.getLong("competitioncoins").intValue();

                                Log.d(TAG, "updateUserDatabase | User Competition Coins: " + competitionCoinsPending);
                            }

                            //Check for user device data
                            if (document.contains("osuserid")) {

                                // The stored push id is rewritten only when this device's id is
                                // known and differs, which avoids a write on every sign-in.
                                if(PlatformHelper.getInstance().getOSUserId() != null && !PlatformHelper.getInstance().getOSUserId().equals(document.getString("osuserid"))) {
                                    firebaseFSDatabase.collection("users")
                                            .document(firebaseUser.getUid()).update("osuserid", PlatformHelper.getInstance().getOSUserId());
                                }

                            } else {
                                if (PlatformHelper.getInstance().getOSUserId() != null) {
                                    firebaseFSDatabase.collection("users")
                                            .document(firebaseUser.getUid()).update("osuserid", PlatformHelper.getInstance().getOSUserId());
                                }
                            }
                        }

                        // Cleared on both the success and the failure branches of the read, so a
                        // later call can run again.
                        isUpdatingUser = false;

                    } else {
                        Log.d(TAG, "updateUserDatabase | User data get failed with ", task.getException());

                        isUpdatingUser = false;
                    }
                }
            });
        } catch (Exception ex) {}
    }

    /**
     * Writes coins, the pack list string and a server update time to users/<uid>. update() needs
     * the document to exist, so a call before updateUserDatabase has created it fails and is only
     * logged; a null user throws inside the try and is swallowed.
     */
    public void saveUserData(int coins, String packs) {

        Log.d(TAG, "saveUserData | Coins: " + coins + " | Packs: " + packs);

        try {
            firebaseFSDatabase.collection("users")
                    .document(firebaseUser.getUid())
                    .update("coins", coins, "packs", packs, "updated", FieldValue.serverTimestamp())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "saveUserData | Updated");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.w(TAG, "saveUserData | Error", e);
                        }
                    });
        } catch (Exception ex) {
        }
    }

    /**
     * Adds a real-time listener on users/<uid> that re-applies the stored pack list each time the
     * server copy changes. Each call adds a new listener, and the auth listener calls this on
     * every sign-in of a Facebook-linked user.
     */
    public void setupFirebaseUserListener() {

        //Attach a listener to the user document for handling Pack and coins retrieved from Facebook
        try {
            firebaseFSDatabase.collection("users").document(firebaseUser.getUid())
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot snapshot,
                                        @Nullable FirebaseFirestoreException e) {

                        // After a listener error Firestore stops sending events for this
                        // registration, so the return here ends it.
                        if (e != null) {
                            Crashlytics.log(Log.ERROR, TAG, "setupFirebaseUserListener | Listen failed: " + e.getMessage());
                            return;
                        }

                        // hasPendingWrites means the snapshot holds this device's own unsent
                        // write. Such snapshots are labelled Local and skipped below, so the
                        // device does not re-import what it just saved.
                        String source = snapshot != null && snapshot.getMetadata().hasPendingWrites()
                            ? "Local" : "Server";

                        if (snapshot != null && snapshot.exists()) {

                            Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseUserListener | " + source + " data: " + snapshot.getData());

                            //Process Pack data
                            if (snapshot.contains("packs") && source.equals("Server")) {

                                // Only a non-null server pack string is applied, and
                                // fb-login-complete is sent only when it was.
                                String packs = snapshot.getString("packs");

                                Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseUserListener | User Packs: " + packs);

                                Player p = db.getPlayer();
                                if (p != null && packs != null) {
                                    //Restore the player's packs from the stored list
                                    db.updatePlayerPacksFromString(p.getId(), packs);

                                    //Update the GUI
                                    Intent intent = new Intent("fb-login-complete");
                                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                                }
                            }
                        } else {
                            Crashlytics.log(Log.WARN, TAG, "setupFirebaseUserListener | " + source + " data: null");
                        }
                    }
                });
        } catch (Exception ex) {}
    }

    /* Sets up the Firebase Store
     */
    public void setupFirebaseStore() {

        // Listens to storeversion in the Realtime Database. The first value on attach, and each
        // change after it, reloads store/store.json from Storage, rebuilds the local store tables
        // and downloads pack images that are new or missing.
        DatabaseReference myRef = firebaseDatabase.getReference("storeversion");

        // Read from the database
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                int storeVersion = dataSnapshot.child("sv").getValue(Integer.class);

                Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | Store Version: " + storeVersion);

                // The stored version is read but then replaced by 0, as the comment below
                // explains, so every sv value greater than 0 triggers a refresh.
                long lastVersion = appPreferences.getLong("storeversion", 0);

                //The stored version is ignored, the store is refreshed whenever a version exists
                lastVersion = 0;

                // With lastVersion 0, any store version of 1 or more reloads the catalogue.
                if(lastVersion < storeVersion) {

                    StorageReference gsReference = firebaseStorageRef.child("store/store.json");

                    // getBytes caps the download at 1 MiB (1,048,576 bytes); a larger store.json
                    // fails and goes to the failure listener.
                    gsReference.getBytes(1024*1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                        @Override
                        public void onSuccess(byte[] bytes) {

                            Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | Store File Size: " + bytes.length);


                            // The {} makes this an anonymous ArrayList subclass; it behaves
                            // exactly like a plain ArrayList.
                            List<HashMap<String, Object>> packList = new ArrayList<HashMap<String, Object>>(){};

                            try {
                                // store.json is one object keyed by pack id, each value holding
                                // that pack's fields. Keys must be integer strings because they
                                // are parsed into packId.
                                JSONObject jo = new JSONObject(new String(bytes));

                                // Lower-cased device country, e.g. GB becomes gb, passed to
                                // addStorePacks with the list.
                                String country = Locale.getDefault().getCountry().toLowerCase();

                                //Store texts are always read in Arabic
                                String lang = "ar";

                                String nameKey = lang + "_name";
                                String titleKey = lang + "_title";
                                String descKey = lang + "_description";

                                // versionCode falls back to 1 if the package lookup fails;
                                // addStorePacks receives it with the country and language.
                                int appVersion = 1;
                                try {
                                    PackageManager manager = context.getPackageManager();
                                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                                    appVersion = info.versionCode;
                                } catch (Exception ex) {
                                }

                                // getDir creates the private packimages folder if needed; image
                                // files are checked and saved there as <id>.png or <id>.gif.
                                File imageStorePath = context.getDir("packimages", Context.MODE_PRIVATE);
                                List<Integer> packImages = new ArrayList<Integer>();
                                long newImageTS = 0;
                                // Image timestamp baseline: images whose imagets is above it are
                                // downloaded again. The fixed default applies until the first
                                // completed image batch stores a new value.
                                long lastImageUpdate = appPreferences.getLong("storeimagetimestamp", 1687007378);

                                Iterator iter = jo.keys();
                                while (iter.hasNext()) {
                                    // Each key is one pack id; missing fields below get defaults
                                    // so every map carries the same keys.
                                    String key = (String) iter.next();
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("packId", Integer.parseInt(key));
                                    JSONObject obj = (JSONObject) jo.get(key);
                                    if(obj.has("title")) {
                                        map.put("title", obj.getString("title"));
                                    } else {
                                        map.put("title", "");
                                    }
                                    if(obj.has("name")) {
                                        map.put("name", obj.getString("name"));
                                    } else {
                                        map.put("name", "");
                                    }
                                    if(obj.has("description")) {
                                        map.put("description", obj.getString("description"));
                                    } else {
                                        map.put("description", "");
                                    }
                                    if(obj.has("purchaseType")) {
                                        map.put("purchaseType", obj.getInt("purchaseType"));
                                    } else {
                                        map.put("purchaseType", 1);
                                    }
                                    if(obj.has("coins")) {
                                        int coins = obj.getInt("coins");
                                        // A packCoinsOverride of 0 or more replaces every listed
                                        // price, while -1 keeps the JSON value; e.g. override -1
                                        // keeps 250 and override 0 makes it 0. Packs without a
                                        // coins field default to 100 and are never overridden.
                                        coins = App.packCoinsOverride > -1 ? App.packCoinsOverride : coins;
                                        map.put("coins", coins);
                                    } else {
                                        map.put("coins", 100);
                                    }

                                    // Availability only decides whether the image is downloaded;
                                    // every pack still goes into packList. A pack is available
                                    // when colNum is present and non-zero, rowNum is present and
                                    // non-zero, and languageAvailable is present and neither empty
                                    // nor the text null; e.g. colNum 2, rowNum 3,
                                    // languageAvailable en qualifies.
                                    boolean packAvailable = false;

                                    if(obj.has("colNum")) {
                                        int colNum = obj.getInt("colNum");
                                        map.put("colNum", colNum);

                                        if(colNum != 0) {
                                            packAvailable = true;
                                        } else {
                                            packAvailable = false;
                                        }
                                    } else {
                                        map.put("colNum", 0);
                                    }
                                    if(obj.has("rowNum")) {
                                        int rowNum = obj.getInt("rowNum");
                                        map.put("rowNum", rowNum);

                                        // rowNum can only withdraw availability that colNum
                                        // granted; it never grants it on its own.
                                        if(rowNum == 0) {
                                            packAvailable = false;
                                        }
                                    } else {
                                        map.put("rowNum", 0);
                                        packAvailable = false;
                                    }
                                    if(obj.has("regionPublishAvailable")) {
                                        map.put("regionPublishAvailable", obj.getString("regionPublishAvailable"));
                                    } else {
                                        map.put("regionPublishAvailable", "");
                                    }
                                    if(obj.has("regionPublishDenied")) {
                                        map.put("regionPublishDenied", obj.getString("regionPublishDenied"));
                                    } else {
                                        map.put("regionPublishDenied", "");
                                    }
                                    if(obj.has("regionAvailable")) {
                                        map.put("regionAvailable", obj.getString("regionAvailable"));
                                    } else {
                                        map.put("regionAvailable", "");
                                    }
                                    if(obj.has("regionDenied")) {
                                        map.put("regionDenied", obj.getString("regionDenied"));
                                    } else {
                                        map.put("regionDenied", "");
                                    }
                                    if(obj.has("languageAvailable")) {
                                        String l = obj.getString("languageAvailable");
                                        map.put("languageAvailable", l);

                                        // The literal text null counts as no language, the same as
                                        // an empty string.
                                        if(l.equals("") || l.equals("null")) {
                                            packAvailable = false;
                                        }

                                        Log.d(TAG, "setupFirebaseStore | Lang Av: " + l + " | Pack Av: " + packAvailable);

                                    } else {
                                        Log.d(TAG, "setupFirebaseStore | Lang Av not found");

                                        map.put("languageAvailable", "");
                                        packAvailable = false;
                                    }
                                    // Localised fields are copied only when present, under their
                                    // prefixed keys such as ar_name.
                                    if(obj.has(nameKey)) {
                                        String foreignName = obj.getString(nameKey);
                                        map.put(nameKey, foreignName);
                                    }
                                    if(obj.has(titleKey)) {
                                        String foreignTitle = obj.getString(titleKey);
                                        map.put(titleKey, foreignTitle);
                                    }
                                    if(obj.has(descKey)) {
                                        String foreignDesc = obj.getString(descKey);
                                        map.put(descKey, foreignDesc);
                                    }
                                    if(obj.has("gachievementid")) {
                                        String gachievementid = obj.getString("gachievementid");
                                        map.put("gachievementid", gachievementid);
                                    } else {
                                        map.put("gachievementid", "");
                                    }
                                    if(obj.has("version")) {
                                        int version = obj.getInt("version");
                                        map.put("version", version);
                                    } else {
                                        map.put("version", 1);
                                    }
                                    if(obj.has("recommendations")) {
                                        String recommendations = obj.getString("recommendations");
                                        map.put("recommendations", recommendations);
                                    } else {
                                        map.put("recommendations", "");
                                    }
                                    //Add field to support promo in-app purchases
                                    if(obj.has("promourl") && obj.has("promourlimage")) {
                                        // Promo fields are added only as a pair; one without the
                                        // other is ignored.
                                        String promourl = obj.getString("promourl");
                                        String promourlimage = obj.getString("promourlimage");

                                        map.put("promourl", promourl);
                                        map.put("promourlimage", promourlimage);
                                    }


                                    // The pack joins the list before its image check, so image
                                    // decisions never drop a pack from the store.
                                    packList.add(map);

                                    //Check pack image timestamp
                                    File fileCheck = new File(imageStorePath, key + ".png");

                                    // A missing imagets counts as 0, so such a pack is downloaded
                                    // only when its png is missing.
                                    long ts = 0;
                                    if(obj.has("imagets")) {
                                        ts = obj.getLong("imagets");
                                    }

                                    Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | PackID: " + Integer.parseInt(key) + " | ImageTS: " + ts + " | Last Image Update TS: " + lastImageUpdate);

                                    // Download when the image is newer than the last completed
                                    // batch or missing on disk, and only for available packs; e.g.
                                    // ts 50 against a stored 40 downloads again even when the file
                                    // exists.
                                    if((ts > lastImageUpdate || fileCheck.exists() == false) && packAvailable) {
                                        //Add the ID / key to a list to grab those from Firebase Storage

                                        Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | Image Needed: " + ts + " > " + lastImageUpdate + " | Exists: " + fileCheck.exists() + " | Available: " + packAvailable);

                                        packImages.add(Integer.parseInt(key));
                                        int id = Integer.parseInt(key);
                                        // Pack 265 also queues 100265, which getFirebasePackImages
                                        // turns into a GIF download for pack 265.
                                        if(id == 265) {
                                            packImages.add(Integer.parseInt(key) + 100000);
                                        }
                                    }

                                    //Track the new timestamp
                                    if(ts > newImageTS) {
                                        // newImageTS ends as the highest imagets in the file and
                                        // is stored once the image batch finishes.
                                        newImageTS = ts;
                                    }
                                }

                                //Updates the local database with the store packs
                                db.addStorePacks(packList, country, lang, appVersion);

                                SharedPreferences.Editor editor = appPreferences.edit();
                                // storeversion is saved before images finish; images are tracked
                                // separately through storeimagetimestamp.
                                editor.putLong("storeversion", storeVersion);
                                editor.commit();

                                Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | Pack Image Needed Count: " + packImages.size());
                                Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | Pack Image New Update Timestamp: " + newImageTS);


                                // store-refresh-complete is sent once either way: here directly,
                                // or by getFirebasePackImages after its last image callback.
                                if(packImages.size() > 0) {
                                    getFirebasePackImages(packImages, newImageTS); //For the needed packs convert to pack images
                                } else {
                                    //If no download required, just refresh the store as usual
                                    Intent intent = new Intent("store-refresh-complete");
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }

                            } catch (Exception ex) {
                                // Any parse error ends the whole refresh: no packs saved, no
                                // version stored, no broadcast.
                                Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | JsonError: " + ex.getLocalizedMessage());
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {

                            // Handle failed download
                            Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | StoreFileDownloadError: " + exception.getLocalizedMessage());
                        }
                    });

                } else {
                    Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onDataChange | Store up to date");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Crashlytics.log(Log.DEBUG, TAG, "setupFirebaseStore | onCancelled | Error: " + error.toException());
            }
        });
    }

    /**
     * Parses a store catalogue string in the same shape as store.json and saves it through
     * addStorePacks. Unlike setupFirebaseStore, it applies no coin override, works out no
     * availability, downloads no images, stores no version and sends no broadcast.
     */
    public void processStoreJSON(String json) {

        try {
            List<HashMap<String, Object>> packList = new ArrayList<HashMap<String, Object>>() {
            };

            JSONObject jo = new JSONObject(json);

            String country = Locale.getDefault().getCountry().toLowerCase();

            //Store texts are always read in Arabic
            String lang = "ar";

            String nameKey = lang + "_name";
            String titleKey = lang + "_title";
            String descKey = lang + "_description";

            int appVersion = 1;
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                appVersion = info.versionCode;
            } catch (Exception ex) {
            }

            //Ensures the pack image folder exists
            context.getDir("packimages", Context.MODE_PRIVATE);

            Iterator iter = jo.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                HashMap<String, Object> map = new HashMap<String, Object>();
                // Keys must be integer strings; a non-numeric key throws and ends the whole import
                // with nothing saved.
                map.put("packId", Integer.parseInt(key));
                JSONObject obj = (JSONObject) jo.get(key);
                if (obj.has("title")) {
                    map.put("title", obj.getString("title"));
                } else {
                    map.put("title", "");
                }
                if (obj.has("name")) {
                    map.put("name", obj.getString("name"));
                } else {
                    map.put("name", "");
                }
                if (obj.has("description")) {
                    map.put("description", obj.getString("description"));
                } else {
                    map.put("description", "");
                }
                if (obj.has("purchaseType")) {
                    map.put("purchaseType", obj.getInt("purchaseType"));
                } else {
                    map.put("purchaseType", 1);
                }
                // The listed price is kept as is here, even when App.packCoinsOverride is set.
                if (obj.has("coins")) {
                    int coins = obj.getInt("coins");
                    map.put("coins", coins);
                } else {
                    map.put("coins", 100);
                }
                if (obj.has("colNum")) {
                    int colNum = obj.getInt("colNum");
                    map.put("colNum", colNum);
                } else {
                    map.put("colNum", 0);
                }
                if (obj.has("rowNum")) {
                    int rowNum = obj.getInt("rowNum");
                    map.put("rowNum", rowNum);
                } else {
                    map.put("rowNum", 0);
                }
                if (obj.has("regionPublishAvailable")) {
                    map.put("regionPublishAvailable", obj.getString("regionPublishAvailable"));
                } else {
                    map.put("regionPublishAvailable", "");
                }
                if (obj.has("regionPublishDenied")) {
                    map.put("regionPublishDenied", obj.getString("regionPublishDenied"));
                } else {
                    map.put("regionPublishDenied", "");
                }
                if (obj.has("regionAvailable")) {
                    map.put("regionAvailable", obj.getString("regionAvailable"));
                } else {
                    map.put("regionAvailable", "");
                }
                if (obj.has("regionDenied")) {
                    map.put("regionDenied", obj.getString("regionDenied"));
                } else {
                    map.put("regionDenied", "");
                }
                if (obj.has("languageAvailable")) {
                    String l = obj.getString("languageAvailable");
                    map.put("languageAvailable", l);
                } else {
                    map.put("languageAvailable", "");
                }
                if (obj.has(nameKey)) {
                    String foreignName = obj.getString(nameKey);
                    map.put(nameKey, foreignName);
                }
                if (obj.has(titleKey)) {
                    String foreignTitle = obj.getString(titleKey);
                    map.put(titleKey, foreignTitle);
                }
                if (obj.has(descKey)) {
                    String foreignDesc = obj.getString(descKey);
                    map.put(descKey, foreignDesc);
                }
                if (obj.has("gachievementid")) {
                    String gachievementid = obj.getString("gachievementid");
                    map.put("gachievementid", gachievementid);
                } else {
                    map.put("gachievementid", "");
                }
                if (obj.has("version")) {
                    int version = obj.getInt("version");
                    map.put("version", version);
                } else {
                    map.put("version", 1);
                }
                if (obj.has("recommendations")) {
                    String recommendations = obj.getString("recommendations");
                    map.put("recommendations", recommendations);
                } else {
                    map.put("recommendations", "");
                }
                //Add field to support promo in-app purchases
                if (obj.has("promourl") && obj.has("promourlimage")) {
                    String promourl = obj.getString("promourl");
                    String promourlimage = obj.getString("promourlimage");

                    map.put("promourl", promourl);
                    map.put("promourlimage", promourlimage);
                }


                // Every pack in the JSON is added, whatever its row, column or language fields.
                packList.add(map);
            }

            //Updates the local database with the store packs
            db.addStorePacks(packList, country, lang, appVersion);

        } catch (Exception ex) {
            // Any error discards the whole list, since addStorePacks runs only after the loop
            // completes.
            Crashlytics.log(Log.DEBUG, TAG, "processStoreJSON | JsonError: " + ex.getLocalizedMessage());
        }
    }


    /**
     * Downloads the images of the given packs; ids above 100000 refer to the GIF image of the pack
     */
    private void getFirebasePackImages(List<Integer> packImageList, long newTS) {

        // Starts one Storage download per id into the private packimages folder, all at once, and
        // counts completions in the shared fields. When successes plus failures reach the list
        // size, newTS is stored as storeimagetimestamp and store-refresh-complete is broadcast. A
        // failed image still counts, so one missing image cannot stall the refresh, and it is
        // downloaded again later only if its file is missing.
        File imageStorePath = context.getDir("packimages", Context.MODE_PRIVATE);

        //Iterate all pack ids
        packImagesProcessed = 0;
        // Worked case: ids [12, 265, 100265] give a total of 3, and the refresh completes on the
        // third callback, in whatever order the downloads finish.
        totalPackImagesToDownload = packImageList.size();

        for(int i = 0; i<packImageList.size(); i++) {

            final int packId = packImageList.get(i);

           //Create the Firebase File Location
            String firebaseLoc = "packimages/" + String.valueOf(packId) + ".png";
            // Default target is the png for this id; the GIF case below replaces both the
            // reference and the local file.
            StorageReference imageStorageRef = firebaseStorageRef.child(firebaseLoc);

            File localFile = new File(imageStorePath, String.valueOf(packId) + ".png");

            // Ids over 100000 are GIF requests: 100265 downloads packimages/265.gif into 265.gif
            // instead of a png.
            if(packId > 100000) {
                //Load a GIF
                int gifPackId = packId - 100000;
                firebaseLoc = "packimages/" + String.valueOf(gifPackId) + ".gif";
                imageStorageRef = firebaseStorageRef.child(firebaseLoc);

                localFile = new File(imageStorePath, String.valueOf(gifPackId) + ".gif");
            }

            Log.d(TAG, "getFirebasePackImage | PackID: " + packId);

            //Download the image to local storage
            imageStorageRef.getFile(localFile)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {

                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                        // Firebase runs these callbacks on the main thread, so the counter is only
                        // ever changed from one thread.
                        packImagesProcessed++;
                        Crashlytics.log(Log.DEBUG, TAG, "getFirebasePackImages | onSuccess | PackID: " + packId + " | Progress: " + packImagesProcessed);

                        //Check if all pack images downloaded -> done
                        if(packImagesProcessed == totalPackImagesToDownload) {
                            Crashlytics.log(Log.DEBUG, TAG, "getFirebasePackImages | onSuccess | Download complete");

                            //Save the timestamp once all images have been processed
                            SharedPreferences.Editor editor = appPreferences.edit();
                            // The timestamp is written only when the whole batch is done, so an
                            // interrupted batch is retried in full on the next store refresh.
                            editor.putLong("storeimagetimestamp", newTS);
                            editor.commit();

                            //Signal the store refresh
                            Intent intent = new Intent("store-refresh-complete");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {

                    // Failures count toward completion exactly like successes.
                    packImagesProcessed++;
                    Crashlytics.log(Log.DEBUG, TAG, "getFirebasePackImages | onFailure | PackID: " + packId + " | Progress: " + packImagesProcessed);

                    //Check if all pack images processed -> done
                    if(packImagesProcessed == totalPackImagesToDownload) {

                        Crashlytics.log(Log.DEBUG, TAG, "getFirebasePackImages | onFailure | Download complete");

                        //Save the timestamp once all images have been processed
                        SharedPreferences.Editor editor = appPreferences.edit();
                        editor.putLong("storeimagetimestamp", newTS);
                        editor.commit();

                        //Signal the store refresh
                        Intent intent = new Intent("store-refresh-complete");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            });
        }
    }

    /* Signs the user out of the Firebase API
     */
    public void userSignOut() {
        // Signing out makes the auth listener run with no user, which immediately starts a new
        // anonymous sign-in.
        firebaseAuth.signOut();
    }

    /**
     * Credits any promocoins on users/<uid> to the local player, broadcasts iap-purchase-complete,
     * then deletes the field so the coins are credited once.
     */
    public void checkForUserPromoCoins() {

        try {
            //Grab the user document from Firebase Cloud
            DocumentReference doc = firebaseFSDatabase.collection("users").document(firebaseUser.getUid());

            doc.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();

                        if (document != null && document.exists()) {
                            Log.d(TAG, "onCreate | User DocumentSnapshot data: " + document.getData());

                            //Check for promo coins available
                            if (document.contains("promocoins")) {
                                // getLong returns a Long, which the cast unboxes; the field is
                                // only read when contains reports it.
                                long promoCoins = (long) document.getLong("promocoins");
                                Log.d(TAG, "onCreate | Retrieved " + promoCoins + " promo coins");

                                Player p = db.getPlayer();
                                db.incrementPlayerCoins(p.getId(), (int) promoCoins);

                                // Reuses the purchase broadcast so coin displays refresh.
                                Intent intent = new Intent("iap-purchase-complete");
                                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

                                //Delete promo coin value from user
                                doc.update("promocoins", FieldValue.delete());

                            }

                        } else {
                            Log.d(TAG, "onCreate | No such user document");
                        }
                    } else {
                        Log.d(TAG, "onCreate | User document lookup failed with ", task.getException());
                    }
                }
            });
        } catch (Exception ex) {}
    }

    /**
     * Zips every file in cache/logs into cache/logs.zip and uploads it to logs/<user
     * id>/<timestamp>-logs.zip. Nothing happens when the logs folder does not exist.
     */
    public void uploadDebugLogs() {

        File cacheDir = App.getContext().getCacheDir();
        File logsDir = new File(cacheDir, "logs");

        // With no logs folder there is nothing to upload and no zip is created.
        if(logsDir.exists()) {

            File files[] = logsDir.listFiles();

            Log.d("LogFiles", "Size: "+ files.length);

            for (int i = 0; i < files.length; i++) {
                Log.d(TAG, "LogFiles | " + files[i].getName() + " | " + files[i].length());
            }

            //Collapse into zip file
            File zipFile = new File(cacheDir, "logs.zip");
            // The zip is rebuilt on each call, overwriting the previous logs.zip in the cache.
            zipFolder(logsDir.getAbsolutePath(), zipFile.getAbsolutePath());

            //Define the file path
            Date currentTime = new Date();
            // yyyyMMddHHmmss gives a 14-digit stamp in the device time zone, so uploads made in
            // different seconds get distinct names.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String timestamp = formatter.format(currentTime);
            Uri fileUri = Uri.fromFile(zipFile);
            // getUserID falls back to a stored random UUID, so logs can be uploaded even without a
            // Firebase user.
            String loc = "logs/" + getUserID() + "/" + timestamp + "-" + fileUri.getLastPathSegment();

            Log.d(TAG, "LogFiles | Location: " + loc);

            StorageReference logsRef = firebaseStorageRef.child(loc);
            // The upload result is only logged; the local zip and log files are kept.
            logsRef.putFile(fileUri)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {

                            Log.d("LogFiles", "Upload Error: " + exception.getLocalizedMessage());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                            Log.d("LogFiles", "Upload Success");

                        }
                    });
        }
    }

    /**
     * Writes each direct child of srcFolder into destZipFile as a flat entry named after the file,
     * copying in 1 KB chunks. An IOException stops the zip and is only logged; a subfolder inside
     * srcFolder cannot be opened as a file and ends the loop that way.
     */
    private static void zipFolder(String srcFolder, String destZipFile) {
        ZipOutputStream zip = null;
        FileOutputStream zipOut = null;
        try {
            zipOut = new FileOutputStream(destZipFile);
            zip = new ZipOutputStream(zipOut);

            File folder = new File(srcFolder);
            // list() returns names only, so each is joined back onto srcFolder below.
            String[] list = folder.list();

            Log.d(TAG, "zipFolder | Zip directory: " + folder.getName());

            /*
             * loop through all files of the source and keep
             * adding it to ZipOutputStream object
             */
            for (int i=0; i < list.length; i++) {
                File srcFile=  new File(srcFolder, list[i]);

                Log.d(TAG, "zipFolder | Adding file: " + srcFile.getName());

                // A fresh 1 KB buffer per file; the chunk size only affects how many read calls
                // are made.
                byte[] buffer = new byte[1024];
                FileInputStream fileIn = new FileInputStream(srcFile);
                // Entry names have no folder part, so all files land at the zip root.
                zip.putNextEntry(new ZipEntry(srcFile.getName()));

                int length;
                // read returns -1 at end of stream, and > 0 ends the loop there.
                while ((length = fileIn.read(buffer)) > 0) {
                    zip.write(buffer, 0, length);
                }

                zip.closeEntry();
                fileIn.close();
            }
            // Closing the zip stream writes the central directory and closes the underlying file
            // stream; without it the zip would be unreadable.
            zip.close();
        } catch (IOException ioe) {
            Log.e("", ioe.getMessage());
        }
    }

    /**
     * Exchanges a Facebook access token for a Firebase credential and signs in with it. On success
     * the user document is synced, the stored last leaderboard score is reset to 0 and the player
     * record is refreshed from the Facebook profile through makeMeRequest.
     */
    public void handleFacebookAccessToken(final Activity context, AccessToken token) {

        Crashlytics.log(Log.INFO, TAG,"handleFacebookAccessToken | Token received");

        // The player is read before sign-in, and the same object is passed to makeMeRequest
        // afterwards.
        Player p = db.getPlayer();

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        // The listener is bound to the Activity, so it is dropped if the Activity stops before
        // sign-in completes, and none of the follow-up steps run then.
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(context, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {

                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("SocialLoginSuccess", params);

                        // Sign in success, update with the signed-in user's information
                        FirebaseUser user = firebaseAuth.getCurrentUser();

                        Crashlytics.log(Log.INFO, TAG,"handleFacebookAccessToken | signInWithCredential | Success | Firebase UserID: " + user.getUid());

                        // Updates the shared field at once rather than waiting for the auth
                        // listener.
                        firebaseUser = firebaseAuth.getCurrentUser();

                        updateUserDatabase();

                        //Reset the last leaderboard score
                        SharedPreferences.Editor editor = appPreferences.edit();
                        // Resets sm_lastscore to 0 for the newly signed-in account.
                        editor.putInt("sm_lastscore", 0);
                        editor.apply();

                        //Update the user details from the GraphAPI
                        db.makeMeRequest(p, context);

                    } else {
                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("ReloginFBFailure", params);

                        Crashlytics.log(Log.ERROR, TAG,"handleFacebookAccessToken | signInWithCredential | Failure: " + task.getException().getMessage());
                    }
                }
            });

    }

    /**
     * Signs in with a Google ID token. On success the local player takes the Google display name
     * and account id, the id is kept in the gplus preference and the user document is synced.
     */
    public void firebaseAuthWithGoogle(final Activity activity, GoogleSignInAccount acct) {
        Crashlytics.log(Log.INFO, TAG,"firebaseAuthWithGoogle:" + acct.getId());

        Player p = db.getPlayer();

        // Only the ID token is used, so the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {

                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("ReloginGoogleSuccess", params);

                        // Sign in success, update with the signed-in user's information
                        Crashlytics.log(Log.INFO, TAG,"firebaseAuthWithGoogle | signInWithCredential | Success");

                        //Set the username and user id
                        FirebaseUser user = firebaseAuth.getCurrentUser();
                        Crashlytics.log(Log.INFO, TAG,"firebaseAuthWithGoogle | signInWithCredential | Success | Firebase UserID: " + user.getUid() + " | GPS UserID: " + acct.getId());

                        // Local player fields change only after a successful sign-in; a failure
                        // leaves the player untouched.
                        p.setName(acct.getDisplayName());

                        p.setFid(acct.getId());

                        //Update the player
                        db.updatePlayer(p);

                        //Store the google user ID for later validation / switching
                        SharedPreferences.Editor editor = appPreferences.edit();
                        // commit stores the Google account id synchronously.
                        editor.putString("gplus", acct.getId());
                        editor.commit();

                        firebaseUser = firebaseAuth.getCurrentUser();

                        updateUserDatabase();

                    } else {

                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("ReloginGoogleFailure", params);

                        Crashlytics.log(Log.ERROR, TAG,"firebaseAuthWithGoogle | signInWithCredential | Failure: " + task.getException().getMessage());
                    }
                }
            });
    }

    /**
     * Returns the Firebase uid when signed in; otherwise a random UUID saved under picsuid on
     * first use, so later calls agree. For example, the first call without a user creates and
     * stores a UUID, the next returns the same one, and after sign-in the Firebase uid is returned
     * instead.
     */
    public String getUserID() {

        String uid;

        if(firebaseUser == null) {
            //Any user that is not using a Firebase type sign in method may have a null value, revert to using our own UUID
            uid = appPreferences.getString("picsuid", UUID.randomUUID().toString());

            //Ensure we store the value for re-use
            if(appPreferences.contains("picsuid") == false) {
                // getString's default is a new random UUID on every call, so it is written back
                // the first time to stay fixed from then on.
                SharedPreferences.Editor editor = appPreferences.edit();
                editor.putString("picsuid", uid);
                editor.apply();
            }
        } else {
            //Grab the underlying Firebase Auth UID
            uid = firebaseUser.getUid();
        }

        return uid;
    }

    /**
     * Returns an empty string when nobody is signed in; with a user it returns getDisplayName(),
     * which can itself be null.
     */
    public String getUsername() {

        String displayName = "";

        if(firebaseUser != null) {
            displayName = firebaseUser.getDisplayName();
        }

        return displayName;
    }

    /**
     * null both when nobody is signed in and when the signed-in user has no photo.
     */
    public Uri getUserPhotoUrl() {

        Uri photoUrl = null;

        if(firebaseUser != null) {
            photoUrl = firebaseUser.getPhotoUrl();
        }

        return photoUrl;
    }

    /**
     * Provider ids of the current user, such as facebook.com or google.com; an empty list when
     * nobody is signed in.
     */
    public List<String> getAuthProviders() {
        List providers = new ArrayList<String>();

        if(firebaseUser != null) {
            for (UserInfo info : firebaseUser.getProviderData()) {
                providers.add(info.getProviderId());
            }
        }

        return providers;
    }

    /**
     * The entry name is the document id in celebrityentries, so a second entry under the same name
     * overwrites the first; only a server timestamp is stored.
     */
    public void submitPrizeDrawEntry(String name) {

        Map<String, Object> data = new HashMap<>();
        data.put("timestamp", FieldValue.serverTimestamp());

        //Write the entry document
        firebaseFSDatabase.collection("celebrityentries").document(name)
                .set(data);
    }

    /**
     * Clears the local pending value first, then deletes competitioncoins from users/<uid>; the
     * result of the write is not checked.
     */
    public void removeClaimedCompetitionCoins() {

        competitionCoinsPending = 0;

        Map<String, Object> data = new HashMap<>();
        data.put("competitioncoins", FieldValue.delete());

        //Write the user document
        firebaseFSDatabase.collection("users").document(firebaseUser.getUid())
                .update(data);
    }


    /**
     * Callback for getWebAppManifest, called only on success with the parsed manifest.
     */
    public interface GetWebAppManifestInterface {
        void callback(JSONObject manifest);
    }

    /**
     * Fetches pqwebapp/manifest_production.json and hands the parsed JSON to the callback.
     * Download failures and parse errors never call back, so callers should not wait on it without
     * a timeout.
     */
    public void getWebAppManifest(GetWebAppManifestInterface callback) {

        StorageReference gsReference = firebaseStorageRef.child("pqwebapp/manifest_production.json");

        // Limit of 1 MiB, as for store.json; a larger manifest fails and no callback is made.
        gsReference.getBytes(1024*1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {

                Crashlytics.log(Log.DEBUG, TAG, "getWebAppManifest | onSuccess | Manifest File Size: " + bytes.length);

                try {
                    JSONObject jo = new JSONObject(new String(bytes));

                    callback.callback(jo);

                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Callback carrying a JSON string; some callers here pass null to signal that there is no
     * data.
     */
    public interface DataRequestListener {
        void onDataRequestSuccess(String json);
    }

    /**
     * Builds a JSON snapshot of the player's coins and Firebase identity and returns it
     * synchronously through the listener. It needs a signed-in user with a photo URL, since both
     * are dereferenced.
     */
    public void getUserData(BackendHandler.DataRequestListener dataRequestListener) {

        Log.d(TAG, "getUserData");

        Player p = DatabaseHandler.getInstance(App.getContext()).getPlayer();

        Map<String, Object> userDataMap = new HashMap<>();

        userDataMap.put("coins", p.getCoins());
        userDataMap.put("userid", firebaseUser.getUid());
        userDataMap.put("name", firebaseUser.getDisplayName());
        userDataMap.put("picture", firebaseUser.getPhotoUrl().toString());
        userDataMap.put("osuserid", "");
        // debug is always 1, and osuserid is an empty string unless PlatformHelper knows a push
        // id, so both keys are present in every result, e.g.
        // {"coins":120,"debug":1,"osuserid":"",...}.
        userDataMap.put("debug", 1);

        if (PlatformHelper.getInstance().getOSUserId() != null) {
            userDataMap.put("osuserid", PlatformHelper.getInstance().getOSUserId());
        }

        Log.d(TAG, "getUserData | Photo URL: " + firebaseUser.getPhotoUrl());

        Gson gson = new Gson();
        // Gson turns the map into a flat JSON object; key order follows HashMap iteration and is
        // not fixed.
        String json = gson.toJson(userDataMap);

        Log.d(TAG, "getUserData | JSON: " + json);

        dataRequestListener.onDataRequestSuccess(json);
    }

    /**
     * Merges the given fields into users/<uid>, adds a server update time and deletes the hints,
     * skips and packsc fields. Copying first leaves the caller's map unchanged, and merge keeps
     * every other field in the document.
     */
    public void saveUserData(Map<String, Object> userData) {

        Log.d(TAG, "saveUserData | Data: " + userData);

        // A copy, so the timestamp and delete markers do not leak into the caller's map.
        Map<String, Object> userDataMap = new HashMap<>(userData);
        userDataMap.put("updated", FieldValue.serverTimestamp());

        // FieldValue.delete() is accepted here only because the set below uses merge; a plain set
        // rejects it.
        userDataMap.put("hints", FieldValue.delete());
        userDataMap.put("skips", FieldValue.delete());
        userDataMap.put("packsc", FieldValue.delete());

        //Update the documents of the user
        try {
            // Unlike update, a merge set creates the document when it does not exist yet.
            firebaseFSDatabase.collection("users").document(firebaseUser.getUid())
                    .set(userDataMap, SetOptions.merge())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "updateUserDatabase | DocumentSnapshot successfully written!");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.w(TAG, "updateUserDatabase | Error writing document", e);
                        }
                    });
        } catch (Exception ex) {}
    }

    /**
     * Deletes the whole users/<uid> document; a later updateUserDatabase call would create it
     * again.
     */
    public void clearUserData() {

        Log.d(TAG, "clearUserData");

        try {
            //Delete the user doc
            firebaseFSDatabase.collection("users").document(firebaseUser.getUid()).delete();
        } catch (Exception ex) {}
    }

    /**
     * Reads the progress map from users/<uid> and returns it as JSON. The listener is called
     * exactly once: with the JSON, or with null when the document or field is missing or the read
     * failed.
     */
    public void getPackProgress(BackendHandler.DataRequestListener dataRequestListener) {

        Log.d(TAG, "getPackProgress");

        //Grab the user document from Firebase Cloud
        DocumentReference doc = firebaseFSDatabase.collection("users").document(firebaseUser.getUid());

        doc.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();

                    if (document.exists()) {
                        Log.d(TAG, "getPackProgress | DocumentSnapshot data: " + document.getData());

                        //Check for progress data
                        if (document.contains("progress")) {

                            Map<String, Object> data = new HashMap<String, Object>();

                            try {
                                // If progress is not a map, the cast fails and the empty map is
                                // kept, so the caller gets {}.
                                data = (Map<String, Object>) document.get("progress");
                            } catch (Exception ex) {}

                            Gson gson = new Gson();
                            String json = gson.toJson(data);

                            dataRequestListener.onDataRequestSuccess(json);

                        } else {
                            Log.d(TAG, "getPackProgress | No progress field");

                            // null here means the document exists but holds no progress yet.
                            dataRequestListener.onDataRequestSuccess(null);
                        }

                    } else {
                        Log.d(TAG, "getPackProgress | No such document");
                        dataRequestListener.onDataRequestSuccess(null);
                    }
                } else {
                    Log.d(TAG, "getPackProgress | Get failed with ", task.getException());
                    dataRequestListener.onDataRequestSuccess(null);
                }
            }
        });
    }

    /**
     * Synchronous read of the active config. Only keys starting with PQWeb_ are copied; values
     * that parse as a long become JSON numbers and all others stay strings, e.g. "30" gives 30 but
     * "true" and "1.5" stay strings.
     */
    public JSONObject getRemoteConfig() {

        Map<String, FirebaseRemoteConfigValue> allConfigs = firebaseConfig.getAll();

        JSONObject json = new JSONObject();

        try {
            for (Map.Entry<String, FirebaseRemoteConfigValue> entry : allConfigs.entrySet() ) {
                String key = entry.getKey();
                // The PQWeb_ prefix limits what is exposed to the web side to keys named for it.
                if(key.startsWith("PQWeb_")) {
                    String value = entry.getValue().asString();

                    //Try to parse to long
                    try {
                        // Long.parseLong rejects decimals and booleans, which is what sends them
                        // to the string branch.
                        long l = Long.parseLong(value);
                        json.put(key, l);
                    } catch (Exception ex) {
                        json.put(key, value);
                    }

                    Log.d(TAG, "PQ: getConfig | Key: " + key + " | Value: " + value);
                }
            }
        } catch (Exception ex) {}

        return json;
    }

    /**
     * Forces a fresh fetch with a minimum interval of 0, then returns the PQWeb_ keys as
     * getRemoteConfig() does, plus PQWeb_CurrentVersion. The 0 interval stays in effect until
     * loadRemoteConfig restores 60. A failed fetch does not call the listener.
     */
    public void getRemoteConfig(BackendHandler.DataRequestListener dataRequestListener) {

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        // Interval 0 makes every fetch go to the server instead of returning cached values.
        firebaseConfig.setConfigSettingsAsync(configSettings);

        //Go get the remote config settings in background
        firebaseConfig.fetchAndActivate()
            .addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Firebase Remote Config | Fetch & Activate Successful");

                    Map<String, FirebaseRemoteConfigValue> allConfigs = firebaseConfig.getAll();

                    JSONObject json = new JSONObject();

                    try {
                        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : allConfigs.entrySet() ) {
                            String key = entry.getKey();
                            if(key.startsWith("PQWeb_")) {
                                String value = entry.getValue().asString();

                                //Try to parse to long
                                try {
                                    long l = Long.parseLong(value);
                                    json.put(key, l);
                                } catch (Exception ex) {
                                    json.put(key, value);
                                }

                                Log.d(TAG, "PQ: getConfig | Key: " + key + " | Value: " + value);
                            }
                        }

                        //Store the PQ version status
                        int currentVersion = appPreferences.getInt("isCurrentVersion", 0);
                        json.put("PQWeb_CurrentVersion", currentVersion);

                        // The comparison runs only while the stored flag is 0 and the live build
                        // key exists.
                        if(currentVersion == 0 && allConfigs.containsKey("PQWeb_LiveBuildNumber_GP")) {
                            long liveBuildNumber = allConfigs.get("PQWeb_LiveBuildNumber_GP").asLong();

                            PackageManager manager = context.getPackageManager();
                            PackageInfo info = manager.getPackageInfo(
                                    context.getPackageName(), 0);
                            int buildVersion = info.versionCode;

                            Log.d(TAG, "getRemoteConfig | Config Version: " + liveBuildNumber + " / Build Version: " + buildVersion);

                            // Equal numbers count as current, so a build whose versionCode matches
                            // the live build number is marked current.
                            if(liveBuildNumber >= buildVersion) {
                                currentVersion = 1;

                                //Update the value in prefs
                                SharedPreferences.Editor editor = appPreferences.edit();
                                editor.putInt("isCurrentVersion", currentVersion);
                                editor.apply();

                                //Update the value in the config
                                json.put("PQWeb_CurrentVersion", currentVersion);
                            }
                        }
                    } catch (Exception ex) {}

                    // An exception partway through still sends whatever the JSON held by then.
                    dataRequestListener.onDataRequestSuccess(json.toString());

                } else {
                    // On failure the listener is never called, so a caller waiting on it gets no
                    // answer.
                    Log.d(TAG, "Firebase Remote Config | Fetch & Activate Failed");
                }
            }
        });
    }

    /**
     * Sets one Analytics user property on the shared instance, with no check on key or value.
     */
    public void setUserPropery(String key, String value) {

        Log.d(TAG, "setUserPropery | Key: " + key + " / Value: " + value);

        firebaseAnalytics.setUserProperty(key, value);
    }

    // ####### MULTIPLAYER ############
    public void initialiseMPUser(BackendHandler.DataRequestListener dataRequestListener) {

        // Registers a live query for every game whose playerids contains this uid and sends the
        // full list as a JSON array on each change, starting with the current state. On error the
        // snapshot is null and the listener gets []. Each call adds a new listener; connectMPUser
        // registers an identical one.
        Log.d(TAG, "initialiseMPUser");

        CollectionReference gamesRef = firebaseFSDatabase.collection(mpGameCollection);

        // Listen to any changes for games for this user
        gamesRef
            .whereArrayContains("playerids", firebaseUser.getUid())
            .addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot snapshots,
                                    @Nullable FirebaseFirestoreException e) {

                    Log.d(TAG, "initialiseMPUser | QuerySnapshot data: " + snapshots);

                    List gamesList = new ArrayList<>();

                    // A null snapshot comes with an error, and the empty list sent then reads as
                    // no games.
                    if(snapshots != null) {
                        for (QueryDocumentSnapshot document : snapshots) {
                            Map<String, Object> mpGame = document.getData();

                            // DEBUG output all of the data keys
                            for (String key : mpGame.keySet()) {
                                Log.d(TAG, "initialiseMPUser | Key: " + key);
                            }

                            //Add the Document Object as a map
                            gamesList.add(mpGame);
                        }
                    }

                    //Construct JSON Object
                    Gson gson = new Gson();
                    String json = gson.toJson(gamesList);

                    Log.d(TAG, "initialiseMPUser | JSON: " + json);

                    dataRequestListener.onDataRequestSuccess(json);
                }
            });
    }

    /**
     * Same query and callback as initialiseMPUser, only with a different log label.
     */
    public void connectMPUser(BackendHandler.DataRequestListener dataRequestListener) {

        Log.d(TAG, "connectMPUser");

        CollectionReference gamesRef = firebaseFSDatabase.collection(mpGameCollection);

        // Listen to any changes for games for this user
        gamesRef
            .whereArrayContains("playerids", firebaseUser.getUid())
            .addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot snapshots,
                                    @Nullable FirebaseFirestoreException e) {

                    Log.d(TAG, "connectMPUser | QuerySnapshot data: " + snapshots);

                    List gamesList = new ArrayList();

                    if(snapshots != null) {
                        for (QueryDocumentSnapshot document : snapshots) {
                            Map<String, Object> mpGame = document.getData();

                            // DEBUG output all of the data keys
                            for (String key : mpGame.keySet()) {
                                Log.d(TAG, "connectMPUser | Key: " + key);
                            }

                            //Add the Document Object as a map
                            gamesList.add(mpGame);
                        }
                    }

                    //Construct JSON Object
                    Gson gson = new Gson();
                    String json = gson.toJson(gamesList);

                    Log.d(TAG, "connectMPUser | JSON: " + json);

                    dataRequestListener.onDataRequestSuccess(json);
                }
            });
    }

    /**
     * Looks up quizimages2/<packId>/<seed>. Its custom metadata en gives the answer word, then its
     * download URL is fetched, and both are sent as {"word": ..., "imageUrl": ...}. A failure at
     * either step sends nothing back.
     */
    public void getMPQuestion(int packId, int seed, BackendHandler.DataRequestListener dataRequestListener) {

        Log.d(TAG, "getQuestion | PackID: " + packId + " | Question Index: " + seed);

        // seed selects the image object directly under the pack's folder.
        StorageReference quizImageRef = firebaseStorageRef.child("quizimages2/" + packId + "/" + seed);

        quizImageRef.getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
            @Override
            public void onSuccess(StorageMetadata storageMetadata) {

                Log.d(TAG, "getQuestion | Metadata: " + storageMetadata);

                //The answer word is stored in the image's custom metadata
                String enText = storageMetadata.getCustomMetadata("en");

                // Nested so the word from the metadata is still in scope when the URL arrives.
                quizImageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {

                    @Override
                    public void onSuccess(Uri uri) {

                        Log.d(TAG, "getQuestion | URL: " + uri);

                        JSONObject json = new JSONObject();

                        try {
                            // Android's JSONObject.put removes the key when the value is null, so
                            // a missing en field leaves only imageUrl.
                            json.put("word", enText);
                            json.put("imageUrl", uri.toString());
                        } catch (Exception ex) {
                        }

                        dataRequestListener.onDataRequestSuccess(json.toString());

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
            }
        });
    }

    /**
     * Merge-writes the game map into the multiplayer collection under gameId. This creates the
     * document when needed and keeps any fields the map leaves out.
     */
    public void saveMPGame(String gameId, Map<String, Object> mpGameData) {
        Log.d(TAG, "saveMPGame | GameID: " + gameId);

        //Update the game document
        firebaseFSDatabase.collection(mpGameCollection).document(gameId)
                .set(mpGameData, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "saveMPGame | DocumentSnapshot successfully updated!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "saveMPGame | Error updating document", e);
                    }
                });
    }

    /**
     * Wraps one message with a GMT time stamp and stores it through saveMPLog.
     */
    public void saveMPLogNative(String message) {

        // The pattern prints a literal Z after the time, which matches only because the formatter
        // is set to GMT below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // TimeZone.getTimeZone falls back to GMT for ids it does not recognise, so the stamp is in
        // GMT either way.
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        String datetime = sdf.format(new Date());

        Log.d(TAG, "saveMPLogNative | Datetime: " + datetime + " : Message: " +message);

        // Double-brace initialisation: an anonymous HashMap subclass whose initializer puts the
        // two entries.
        saveMPLog(new HashMap<String, Object>() {{
            put("timestamp", datetime);
            put("message", message);
        }});
    }

    /**
     * Appends one auto-id document to mplogs/<uid>/log.
     */
    public void saveMPLog(Map<String, Object> mpLogData) {

        // Without a signed-in user the entry is dropped silently, so early handleInvite logs are
        // lost.
        if(firebaseUser == null) {
            return;
        }

        //Add the MPLog Data
        firebaseFSDatabase.collection("mplogs").document(firebaseUser.getUid()).collection("log")
                .add(mpLogData)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "saveMPLog | DocumentSnapshot written with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "saveMPLog | Error adding document", e);
                    }
                });
    }

    /**
     * Reads the mpdeeplinks set of saved invite game ids and tries to join each one. An id stays
     * in the set until handleInvite reaches a definite answer, so this can safely run repeatedly,
     * as the auth listener and updateUserDatabase do.
     */
    public void handleInvites() {

        Log.d(TAG, "handleInvites");

        // null when no invite has ever been saved.
        inviteSet = appPreferences.getStringSet("mpdeeplinks", null);

        if(inviteSet == null) {
            return;
        }

        // Iterate all of the deep link game ids and check to see if we should join them
        for (String gameId : inviteSet) {

            Log.d(TAG, "handleInvites | GameID: " + gameId);

            // removeGameIDFromInvitesSet edits a copy and stores that, so this loop's set is not
            // changed while it is iterated.
            handleInvite(gameId);
        }
    }

    /**
     * Joins a saved invite game as the second player. It needs a signed-in user with a display
     * name; otherwise it returns and keeps the id for later. A game with exactly one player gets
     * this user's uid, name, picture and push id in slot 1 and status 1. The id is then removed
     * from the saved set, as it is for full or missing games, while a failed read keeps it for
     * retry.
     */
    public void handleInvite(String gameId) {

        Log.d(TAG, "handleInvite | GameID: " + gameId);

        BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | GameID: " +gameId);

        // The id stays in the saved set, so the auth listener retries it once a user exists.
        if(firebaseUser == null) {

            Log.d(TAG, "handleInvite | User not logged in yet!");

            BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | User not logged in yet!");

            return;  //User not logged in yet!
        }

        //Check if the user has a name set... if not block for now
        if(firebaseUser.getDisplayName() == null) {

            // Same here: the id waits until updateUserDatabase has set a name and calls
            // handleInvites again.
            Log.d(TAG, "handleInvite | User not named yet");

            BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | User not named yet");

            return; //User not named yet
        }

        //Grab relevant details to compare/update/join
        final String userId = firebaseUser.getUid();

        Log.d(TAG, "handleInvite | UserID: " + userId);

        final String userName = firebaseUser.getDisplayName();

        Log.d(TAG, "handleInvite | UserName: " + userName);

        // Falls back to avatar 1 when the user has no photo.
        final String userPictureUrl = firebaseUser.getPhotoUrl() != null ? firebaseUser.getPhotoUrl().toString() : "https://quizgame.example/images/avatars/1.png";

        Log.d(TAG, "handleInvite | UserPic: " + userPictureUrl);

        // May be null; it is then left out of the player data.
        final String userOSUserId = PlatformHelper.getInstance().getOSUserId();

        //Look up the game by ID in Firestore
        if(firebaseFSDatabase != null) {

            // Looks the game up in the same collection that the multiplayer listeners watch.
            final DocumentReference mpGameRef = firebaseFSDatabase.collection(mpGameCollection).document(gameId);

            mpGameRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {

                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            //Handle invite
                            BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | Found game document");

                            Map<String, Object> mpGameData = document.getData();

                            Log.d(TAG, "handleInvite | Game Data: " + mpGameData);

                            //Check that the game still needs a player
                            List<String> playerIds = (List<String>) mpGameData.get("playerids");

                            Log.d(TAG, "handleInvite | Number of players: " + playerIds.size());

                            // Only a game still waiting with a single player id is joined; two or
                            // more ids mean it is already taken.
                            if(playerIds.size() == 1) {

                                Log.d(TAG, "handleInvite | User Info | UserID: " + userId + " | UserName: " + userName + " | UserPic: " + userPictureUrl);

                                //Update data structures client side to add us
                                Map<String, Object> playersMap = (Map<String, Object>)mpGameData.get("players");
                                // The map under key 1 is edited in place and written back whole as
                                // players.1, so fields not set here keep the values already in the
                                // document.
                                Map<String, Object> playerData = (Map<String, Object>)playersMap.get("1");

                                //Update p2 user data
                                playerData.put("userid", userId);
                                playerData.put("name", userName);
                                playerData.put("userprofilepicurl", userPictureUrl);

                                if(userOSUserId != null) {
                                    playerData.put("osuserid", userOSUserId);
                                }

                                // Update document with new userid & status
                                mpGameRef.update("playerids", FieldValue.arrayUnion(userId),
                                        "players.1", playerData,
                                        "status", 1)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {

                                            // Runs on success or failure of the update, so the id
                                            // is removed either way.
                                            Log.d(TAG, "handleInvite | Handled: " + gameId);

                                            BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | Found game document | Handled: " +gameId);

                                            //Remove ID from sticky list
                                            removeGameIDFromInvitesSet(gameId);
                                        }
                                    });
                            } else {
                                //Handle already has player case
                                Log.d(TAG, "handleInvite | Found game document but already has opponent");

                                // A full game cannot be joined any more, so keeping the id would
                                // only repeat this check.
                                BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | Found game document but already has opponent");

                                //Remove ID from sticky list
                                removeGameIDFromInvitesSet(gameId);
                            }

                        } else {

                            //Can get rid of id as no match can be found
                            Log.d(TAG, "handleInvite | No such document");

                            BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | No game document found");

                            // A missing game is removed for the same reason: no later attempt
                            // could succeed.
                            removeGameIDFromInvitesSet(gameId);
                        }
                    } else {

                        // Read failures keep the id, so the next handleInvites call tries again.
                        Log.d(TAG, "handleInvite | Get failed with ", task.getException());

                        BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | Get game document failed: " +task.getException().getLocalizedMessage());
                    }
                }
            });
        } else {
            //Firestore handle not ready
            Log.d(TAG, "handleInvite | Firestore not ready!");

            BackendHandler.getInstance().saveMPLogNative("BackendHandler | handleInvite | Firestore not ready!");
        }
    }

    /**
     * Removes one id from the mpdeeplinks preference and commits synchronously; nothing happens
     * when the preference does not exist.
     */
    private void removeGameIDFromInvitesSet(String gameId) {

        Set<String> mpDeepLinks = appPreferences.getStringSet("mpdeeplinks", null);

        if(mpDeepLinks != null) {

            //Work on a copy, the set returned by SharedPreferences must not be modified
            inviteSet = new HashSet<>(mpDeepLinks);
            // Removing an id that is not in the set leaves it unchanged, and the same set is
            // written back.
            inviteSet.remove(gameId);

            Log.d(TAG, "handleInvite | Invite Set: " + inviteSet.toString());

            //Try to store the set back
            SharedPreferences.Editor editor = appPreferences.edit();
            editor.putStringSet("mpdeeplinks", inviteSet);
            // commit writes synchronously, so a handleInvites call that follows reads the reduced
            // set.
            editor.commit();
        }
    }

    /**
     * Calls the updateUsername callable function with the new name and picture URL and returns a
     * Task of its String result; a failed call fails the returned Task.
     */
    public Task<String> updateMPUserProfile(String username, String pictureUrl) {

        Log.d(TAG, "updateMPUsername | New Username: " + username + " | New Pic URL: " + pictureUrl);

        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("username", username);
        data.put("userpicurl", pictureUrl);

        // The caller gets the Task and decides whether to observe it; updateUserProfilePic does
        // not.
        return firebaseFunctions
                .getHttpsCallable("updateUsername")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, String>() {
                    @Override
                    public String then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        return (String) task.getResult().getData();
                    }
                });
    }

    /**
     * Uploads the file to shareimages/ under its own file name, so a later upload with the same
     * name replaces it. Results are only logged.
     */
    public void uploadShareImage(final File localFile) {

        Log.d(TAG, "uploadShareImage | File: " + localFile.getAbsolutePath());

        Uri fileUri = Uri.fromFile(localFile);

        // Uses the default bucket reference directly, not firebaseStorageRef.
        StorageReference shareImageRef = FirebaseStorage.getInstance().getReference().child("shareimages/" + fileUri.getLastPathSegment());
        shareImageRef.putFile(fileUri)
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.d(TAG, "uploadShareImage | Upload Failure");
                }
            })
            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Log.d(TAG, "uploadShareImage | Upload Success");

                }
            });
    }

    /**
     * Queries network time and only logs the date it returns; nothing is stored.
     */
    public void getSNTPTime() {

            SNTPClient.getDate(Calendar.getInstance().getTimeZone(), (ex, date, resultTicks) -> {

            Log.d(TAG, "getSNTPTime | " + date);

        });
    }
    // ####### END MULTIPLAYER ############

    public void loadDailyChallengeDefaults() {

        // Loaded from the constructor, so a challenge list exists before remote config arrives.
        Gson gson = new Gson();

        // Built-in challenge list with five entries: puzzlessame5, puzzlesdifferent5,
        // puzzles3covered5, puzzlescovered5 and puzzles20. Each pays 30 coins, starts at count 0
        // and targets 5, or 20 for puzzles20. It is used until remote config supplies
        // ChallengeConfig_GP.
        String challengeConfigListJson = "[{\"id\":\"puzzlessame5\",\"description\":\"\u062d\u0644 5 \u0635\u0648\u0631 \u0641\u064a \u0646\u0641\u0633 \u0627\u0644\u0628\u0627\u0642\u0629\",\"rewardtype\":\"coins\",\"rewardamount\":30,\"currentcount\":0,\"targetcount\":5},{\"id\":\"puzzlesdifferent5\",\"description\":\"\u062d\u0644 5 \u0635\u0648\u0631 \u0641\u064a \u0628\u0627\u0642\u0627\u062a  \u0645\u062e\u062a\u0644\u0641\u0629\",\"rewardtype\":\"coins\",\"rewardamount\":30,\"currentcount\":0,\"targetcount\":5},{\"id\":\"puzzles3covered5\",\"description\":\"\u062d\u0644 5 \u0635\u0648\u0631 \u0645\u0646 \u0628\u0627\u0644\u0643\u0634\u0641 \u0639\u0646 \u062c\u0632\u0621 \u0648\u0627\u062d\u062f \u0641\u0642\u0637 \u0645\u0646 \u0627\u0644\u0635\u0648\u0631\u0629\",\"rewardtype\":\"coins\",\"rewardamount\":30,\"currentcount\":0,\"targetcount\":5},{\"id\":\"puzzlescovered5\",\"description\":\"\u062d\u0644 5 \u0635\u0648\u0631 \u0628\u0627\u0644\u0643\u0634\u0641 \u0645\u0646 \u063a\u064a\u0631 \u0627\u0644\u0643\u0634\u0641 \u0639\u0646 \u0623\u064a \u062c\u0632\u0621 \u0645\u0646 \u0627\u0644\u0635\u0648\u0631\u0629\",\"rewardtype\":\"coins\",\"rewardamount\":30,\"currentcount\":0,\"targetcount\":5},{\"id\":\"puzzles20\",\"description\":\"\u062d\u0644 20 \u0635\u0648\u0631\u0629\",\"rewardtype\":\"coins\",\"rewardamount\":30,\"currentcount\":0,\"targetcount\":20}]";

        Log.d(TAG, "loadDailyChallengeDefaults | Challenge Config List [JSON]: " + challengeConfigListJson);

        Type type = new TypeToken<ArrayList<challengeConfigObject>>(){}.getType();
        // Replaces App.challengeConfigList wholesale, discarding any earlier list.
        App.challengeConfigList = gson.fromJson(challengeConfigListJson, type);
    }

    /**
     * Fills both daily reward lists with eight built-in coin rewards. Unlike the remote path,
     * which parses twice, the two lists here share the same objects. The fourth setItem values
     * step by 45 from 0 to 315.
     */
    public void loadDRDefaults() {

        Crashlytics.log(Log.DEBUG, TAG, "loadDRDefaults");

        // Both lists are recreated, so earlier rewards are discarded rather than appended to.
        App.dailyRewardConfigList = new ArrayList<>();
        App.dailyRewardConfigProbOrderList = new ArrayList<>();

        dailyRewardConfigObject reward1 = new dailyRewardConfigObject();
        reward1.setItem("coins", "dailylogin_rewardcoins2", 40, 0, 0.9f);
        App.dailyRewardConfigList.add(reward1);
        App.dailyRewardConfigProbOrderList.add(reward1);

        dailyRewardConfigObject reward2 = new dailyRewardConfigObject();
        reward2.setItem("coins", "dailylogin_rewardcoins3", 50, 45, 0.95f);
        App.dailyRewardConfigList.add(reward2);
        App.dailyRewardConfigProbOrderList.add(reward2);

        dailyRewardConfigObject reward3 = new dailyRewardConfigObject();
        reward3.setItem("coins", "dailylogin_rewardcoins1", 20, 90, 0.75f);
        App.dailyRewardConfigList.add(reward3);
        App.dailyRewardConfigProbOrderList.add(reward3);

        dailyRewardConfigObject reward4 = new dailyRewardConfigObject();
        reward4.setItem("coins", "dailylogin_rewardcoins4", 150, 135, 1.0f);
        App.dailyRewardConfigList.add(reward4);
        App.dailyRewardConfigProbOrderList.add(reward4);

        dailyRewardConfigObject reward5 = new dailyRewardConfigObject();
        reward5.setItem("coins", "dailylogin_rewardcoins2", 30, 180, 0.85f);
        App.dailyRewardConfigList.add(reward5);
        App.dailyRewardConfigProbOrderList.add(reward5);

        dailyRewardConfigObject reward6 = new dailyRewardConfigObject();
        reward6.setItem("coins", "dailylogin_rewardcoins3", 75, 225, 0.97f);
        App.dailyRewardConfigList.add(reward6);
        App.dailyRewardConfigProbOrderList.add(reward6);

        dailyRewardConfigObject reward7 = new dailyRewardConfigObject();
        reward7.setItem("coins", "dailylogin_rewardcoins1", 10, 270, 0.5f);
        App.dailyRewardConfigList.add(reward7);
        App.dailyRewardConfigProbOrderList.add(reward7);

        dailyRewardConfigObject reward8 = new dailyRewardConfigObject();
        reward8.setItem("coins", "dailylogin_rewardcoins4", 100, 315, 0.99f);
        App.dailyRewardConfigList.add(reward8);
        App.dailyRewardConfigProbOrderList.add(reward8);

        //Probability order list
        if(App.dailyRewardConfigProbOrderList != null) {
            // Sorted ascending by whole-percent probability, the order becomes 0.5, 0.75, 0.85,
            // 0.9, 0.95, 0.97, 0.99, 1.0, while the other list keeps insertion order.
            Collections.sort(App.dailyRewardConfigProbOrderList, new Comparator<dailyRewardConfigObject>() {
                @Override
                public int compare(dailyRewardConfigObject item1, dailyRewardConfigObject item2) {
                    return (int) (item1.getProbability() * 100) - (int) (item2.getProbability() * 100);
                }
            });
        }
    }

    /**
     * When LogTutorialSS_GP is on, captures the current window into cache/ss/tutorial.jpg and
     * uploads it. Any failure, out-of-memory included, is caught as Throwable and only printed.
     */
    public void takeScreenshot(Activity activity) {

        // With the flag off nothing is captured and no file is touched.
        if(!App.logTutorialSS) {
            return;
        }

        try {
            File cacheDir = App.getContext().getCacheDir();
            File ssDir = new File(cacheDir, "ss");

            if(!ssDir.exists()) {
                ssDir.mkdir();
            }

            // A fixed name, so each capture overwrites the previous one and clearScreenshot knows
            // the remote name.
            File ssFile = new File(ssDir, "tutorial.jpg");

            //Capture the current screen
            View rootView = activity.getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to copy it.
            rootView.setDrawingCacheEnabled(true);
            // createBitmap copies the cache, so the bitmap stays valid after the cache is disabled
            // on the next line.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            FileOutputStream outputStream = new FileOutputStream(ssFile);
            // JPEG quality 5 keeps the upload very small, at the cost of heavy artefacts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 5, outputStream);
            outputStream.flush();
            outputStream.close();

            // The stream is closed first, so the upload reads a complete file.
            sendScreenshot(ssFile);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void sendScreenshot(File file) {

        String fileName = file.getName();
        Uri fileUri = Uri.fromFile(file);

        // getUserID may be the stored fallback UUID, so screenshots can be uploaded before
        // Firebase sign-in.
        StorageReference ssRef = FirebaseStorage.getInstance().getReference().child("ss/" + getUserID() + "/" + fileName);
        ssRef.putFile(fileUri)
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.d(TAG, "sendScreenshot | Upload Failure");

                    // A failed upload still deletes the local file, so it is not retried.
                    file.delete();
                }
            })
            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Log.d(TAG, "sendScreenshot | Upload Success");

                    file.delete();

                    SharedPreferences.Editor editor = appPreferences.edit();
                    // This flag is what lets clearScreenshot know there is a remote file to
                    // remove.
                    editor.putBoolean("ssuploaded", true);
                    editor.apply();
                }
            });
    }

    /**
     * Deletes the remote tutorial.jpg only if an earlier upload succeeded; the result of the
     * delete is not checked.
     */
    public void clearScreenshot() {

        if(!appPreferences.getBoolean("ssuploaded", false)) {
            return;
        }

        // The path must match sendScreenshot, so it uses the same user id and the fixed
        // tutorial.jpg name.
        FirebaseStorage.getInstance().getReference().child("ss/" + getUserID() + "/tutorial.jpg").delete();
    }

    /**
     * Adds one document per purchase event to transactions, holding the user ids, order details,
     * price and receipt. All errors are caught and printed.
     */
    public void logToTransactionTable(String sku, Date orderDate, String orderId, String orderStatus, String currency, double price, String receipt) {

        try {
            // firstLoadTS is in seconds. 1000L forces long multiplication: 3,000,000 s becomes
            // 3,000,000,000 ms, past int's limit of 2,147,483,647.
            Date accountCreatedDate = new Date(App.firstLoadTS * 1000L);
            Date updateDate = new Date();

            Map<String, Object> data = new HashMap<>();
            data.put("doc", getUserID());
            data.put("osuserid", PlatformHelper.getInstance().getOSUserId());
            data.put("account_created_date", accountCreatedDate);
            data.put("order_date", orderDate);
            data.put("order_id", orderId);
            data.put("sku", sku);
            data.put("currency", currency);
            data.put("price", price);
            data.put("order_status", orderStatus);
            data.put("update_datetime", updateDate);
            data.put("receipt", receipt);
            data.put("platform", "android");

            // add() creates an auto-id document, so every call logs a new row even for the same
            // order id.
            firebaseFSDatabase.collection("transactions")
                    .add(data)
                    .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                        @Override
                        public void onSuccess(DocumentReference documentReference) {
                            Log.d(TAG, "logToTranactionTable | DocumentSnapshot written with ID: " + documentReference.getId());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.w(TAG, "logToTranactionTable | Error adding document", e);
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void refreshMyPacks(Player player, Activity activity) {

    }

    public void refreshMyParsePacks() {

    }

    public void setupParseUser(Activity activity) {

    }

    public void updateFacebookUserData() {

    }

    /**
     * Downloads the file at the target url and stores it to the local path
     */
    private void downloadFile(String url, String filePath, PackDownloadListener listener) {


        // Queues one HIGH priority Fetch download of url to filePath on any network type and
        // forwards completion, errors and progress to the listener. Each call obtains a Fetch
        // instance for this configuration and registers a new FetchListener on it.
        Log.d(TAG, "downloadFileAsync | URL: " + url + " | File Path: " + filePath);

        // Up to three downloads may run at once on this Fetch instance.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(3)
                .build();

        // Kept in the fetch field after each call.
        fetch = Fetch.Impl.getInstance(fetchConfiguration);

        FetchListener fetchListener = new FetchListener() {
            @Override
            public void onWaitingNetwork(@NotNull Download download) {

            }

            @Override
            public void onStarted(@NotNull Download download, @NotNull List<? extends DownloadBlock> downloadBlocks, int i) {

            }

            @Override
            public void onResumed(@NotNull Download download) {

            }

            @Override
            public void onError(@NotNull Download download, @NotNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {

                // The Fetch error's text becomes the failure reason passed on to the caller's
                // listener.
                listener.onPackDownloadFailure(error.toString());
            }

            @Override
            public void onDownloadBlockUpdated(@NotNull Download download, @NotNull DownloadBlock downloadBlock, int i) {

            }

            @Override
            public void onCancelled(@NotNull Download download) {

            }

            @Override
            public void onCompleted(@NotNull Download download) {

                // Completion means the file is fully written at filePath, so processPackFile can
                // read it immediately.
                listener.onPackDownloadSuccess();
            }

            @Override
            public void onProgress(@NotNull Download download, long l, long l1) {

                // getProgress is an integer percent, widened to double for the listener.
                listener.onPackDownloadProgress(download.getProgress());
            }

            @Override
            public void onPaused(@NotNull Download download) {

            }

            @Override
            public void onQueued(@NotNull Download download, boolean b) {

            }

            @Override
            public void onRemoved(@NotNull Download download) {

            }

            @Override
            public void onDeleted(@NotNull Download download) {

            }

            @Override
            public void onAdded(@NotNull Download download) {

            }
        };

        // The listener is registered before enqueue, so early events are not missed.
        fetch.addListener(fetchListener);


        // The target path is the temp file created by the caller; Fetch writes the download there.
        final Request request = new Request(url, filePath);
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);

        // Enqueue results are ignored; a request that fails to queue calls nothing on the
        // listener.
        fetch.enqueue(request, updatedRequest -> {
            //Request was successfully enqueued for download.
        }, error -> {
            //An error occurred enqueuing the request.
        });
    }

    /**
     * Imports the downloaded pack file, preferring external storage
     */
    private void processPackFile(int packID, File localFile, Player player, boolean createPlayerRecord, PackProcessListener packProcessListener) {

        // Synchronous import used after downloadFile completes. It makes the same external-first
        // storage choice as downloadPackAsync, then calls the listener exactly once with Not
        // enough storage, Import Error or success.
        final boolean[] packImported = {false};
        final boolean[] storageOK = {false};

        // A local handle on the shared database, as in downloadPackAsync.
        DatabaseHandler db = DatabaseHandler.getInstance(context);

        Crashlytics.log(Log.INFO, TAG, "processPackFile | Pack File Size: " + localFile.length());

        Boolean externalInstall = false;

        //Get external
        if(isExternalStorageWritable()) {

            Crashlytics.log(Log.INFO, TAG, "processPackFile | External available + writable");

            File externalFilesDir = context.getExternalFilesDir(null);
            File externalDir = new File(externalFilesDir, "packs");
            externalDir.mkdir();

            Crashlytics.log(Log.INFO, TAG, "processPackFile | External free space: " +  externalDir.getFreeSpace());

            // External storage needs more free bytes than the zip size; e.g. an 8,000,000-byte zip
            // with 7,500,000 bytes free falls back to internal storage.
            if(externalDir.getFreeSpace() > localFile.length()) {

                externalInstall = true;
                storageOK[0] = true;

                packImported[0] = db.importPack(localFile, context, packID, player.Id, false, externalDir, true, createPlayerRecord);

                Crashlytics.log(Log.INFO, TAG, "processPackFile | External");
            }
        }

        //Only fallback to internal is external not in use / out of storage
        if(externalInstall == false) {

            // The app-private packs folder is the fallback, with the same free-space rule.
            File filesPath = context.getDir("packs", Context.MODE_PRIVATE);

            Crashlytics.log(Log.INFO, TAG, "processPackFile | Internal free space: " +  filesPath.getFreeSpace());

            if(filesPath.getFreeSpace() > localFile.length()) {

                storageOK[0] = true;

                packImported[0] = db.importPack(localFile, context, packID, player.Id, false, filesPath, false, createPlayerRecord);
            }
        }

        //Now done with the temp zip file
        localFile.delete();

        // The temp zip has been deleted by this point on every path, so a failed import cannot be
        // retried from it.
        if(!storageOK[0]) {
            Crashlytics.log(Log.INFO, TAG, "processPackFile | Storage Error");
            packProcessListener.onPackProcessFailure("Not enough storage");
        } else {
            if (!packImported[0]) {
                Crashlytics.log(Log.INFO, TAG, "processPackFile | Import Error");
                packProcessListener.onPackProcessFailure("Import Error");
            } else {
                Crashlytics.log(Log.INFO, TAG, "processPackFile | Pack Download & Import OK");
                // The event keeps the downloadPackAsync label, so both paths report imports under
                // the same name.
                App.getInstance().logAppEvent("product", "downloadPackAsync | Pack Imported");

                packProcessListener.onPackProcessSuccess();
            }
        }
    }
}
