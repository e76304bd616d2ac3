package com.zalrilor.onehundredpicsquiz;

import android.content.Context;

import java.util.Random;

/**
 * Makes up pronounceable player names from syllables: a first syllable, middle ones, and an
 * ending.
 */
public class NameGenerator {

    private static final String[] FIRST = {"Al", "Bor", "Cal", "Dar", "El", "Fen", "Gal", "Har", "Is", "Jor", "Kel", "Lor", "Mar",
            "Nor", "Or", "Per", "Quin", "Ros", "Sar", "Tor", "Ul", "Val", "Wil", "Xan", "Yor", "Zel"};
    private static final String[] MIDDLE = {"a", "e", "i", "o", "u", "an", "en", "in", "ar", "or", "el", "is"};
    private static final String[] LAST = {"ric", "wyn", "dor", "mir", "bus", "ley", "son", "ton", "ra", "na", "th", "ix"};

    private final Random random = new Random();

    /** The context is not needed: the syllables are built in. */
    public NameGenerator(Context context) {
    }

    public String compose(int syllables) {
        StringBuilder name = new StringBuilder(pick(FIRST));
        for (int i = 2; i < syllables; i++) {
            name.append(pick(MIDDLE));
        }
        if (syllables > 1) {
            name.append(pick(LAST));
        }
        return name.toString();
    }

    private String pick(String[] syllables) {
        return syllables[random.nextInt(syllables.length)];
    }
}
