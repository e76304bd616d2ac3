/*
 * Loads every effect into one SoundPool when the single instance is first built, then plays
 * effects on request and drops any play while sound is off. The preference is read once in the
 * constructor, so later changes reach this class only through controlSound, which the settings
 * popup must call after it writes "sounds". Each play method is a one-liner over play, which takes
 * a sound id and a rate; only the coin sound varies its rate.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.preference.PreferenceManager;

/**
 * Plays the game's sound effects through one SoundPool while sound is on. The on/off state is the
 * "sounds" preference the settings popup writes, passed on here through controlSound.
 */
public class SoundPlayer {

    private static SoundPlayer instance;

    private final SoundPool soundPool;
    private final int tap, backToPackList, revealPuzzlePart, letterSelected, letterReturn, hintAppear, wordCorrect, wordWrong,
            transitionMenuToGame, transitionGameToMenu, wheelLoop, tada, slideIn, slideOut, coinWon;
    private boolean soundOn;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer(App.getContext());
        }
        return instance;
    }

    private SoundPlayer(Context context) {
        // Fills in the preference defaults without overwriting saved values, so the read below
        // sees the declared default on first launch; false is used only if the key is still
        // absent.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
        soundOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sounds", false);
        // At most six effects sound at once, tagged as game audio.
        soundPool = new SoundPool.Builder().setMaxStreams(6)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        // load returns an id at once while decoding continues in the background, so a sound played
        // before its load finishes may not be heard.
        tap = soundPool.load(context, R.raw.tap, 1);
        backToPackList = soundPool.load(context, R.raw.backtopacklist, 1);
        revealPuzzlePart = soundPool.load(context, R.raw.revealpuzzlepart, 1);
        letterSelected = soundPool.load(context, R.raw.letterselected, 1);
        letterReturn = soundPool.load(context, R.raw.letterreturn, 1);
        hintAppear = soundPool.load(context, R.raw.hintappear, 1);
        wordCorrect = soundPool.load(context, R.raw.wordcorrect, 1);
        wordWrong = soundPool.load(context, R.raw.wordwrong, 1);
        transitionMenuToGame = soundPool.load(context, R.raw.transitionmenutogame, 1);
        transitionGameToMenu = soundPool.load(context, R.raw.transitiongametomenu, 1);
        wheelLoop = soundPool.load(context, R.raw.wheelloop, 1);
        tada = soundPool.load(context, R.raw.tada, 1);
        slideIn = soundPool.load(context, R.raw.slidein, 1);
        slideOut = soundPool.load(context, R.raw.slideout, 1);
        coinWon = soundPool.load(context, R.raw.coinwon, 1);
    }

    public void controlSound(boolean on) {
        soundOn = on;
    }

    private void play(int sound, float rate) {
        if (soundOn) {
            // Full volume on both sides, priority 1, loop count 0 so the sound plays once, at the
            // given rate.
            soundPool.play(sound, 1f, 1f, 1, 0, rate);
        }
    }

    public void playTap() { play(tap, 1f); }
    public void playBackToPackList() { play(backToPackList, 1f); }
    public void playRevealPuzzlePart() { play(revealPuzzlePart, 1f); }
    public void playLetterSelected() { play(letterSelected, 1f); }
    public void playLetterReturn() { play(letterReturn, 1f); }
    public void playHintAppear() { play(hintAppear, 1f); }
    public void playWordCorrect() { play(wordCorrect, 1f); }
    public void playWordWrong() { play(wordWrong, 1f); }
    public void playTransitionMenuToGame() { play(transitionMenuToGame, 1f); }
    public void playTransitionGameToMenu() { play(transitionGameToMenu, 1f); }
    /**
     * Goes through the same call with loop count 0, so it sounds once per call.
     */
    public void playWheelLoop() { play(wheelLoop, 1f); }
    public void playTada() { play(tada, 1f); }
    public void playSlideIn() { play(slideIn, 1f); }
    public void playSlideOut() { play(slideOut, 1f); }

    public void playCoinWon() {
        playCoinWon(0);
    }

    /** The coins of one win play in landing order (index 0, 1, 2 ...), each a little higher. */
    public void playCoinWon(int index) {
        // The rate rises by 0.05 per index and is capped at 2, the highest rate SoundPool allows:
        // index 0 plays at 1.0, index 4 at 1.2, and index 20 or above at 2.0.
        play(coinWon, Math.min(2f, 1f + index * 0.05f));
    }
}
