package com.zalrilor.onehundredpicsquiz;

/**
 * Turns Arabic letters into their joined presentation forms (isolated, final, initial, medial;
 * Unicode Arabic Presentation Forms-B) with the lam-alef ligatures, so that words can be shown
 * letter by letter. Other characters pass through unchanged.
 */
public class ArabicReshaper {

    private static final char FIRST = '\u0621', LAST = '\u064A', TATWEEL = '\u0640', LAM = '\u0644';
    // Forms of each letter from U+0621 on: 1 = isolated only, 2 = joins the letter before it,
    // 4 = joins both sides, 0 = none. The forms follow each other from U+FE80 in this order.
    private static final String FORMS = "122224242444442222444444440000004444444224";
    private static final char[] BASE = new char[FORMS.length()];
    static {
        char next = '\uFE80';
        for (int i = 0; i < BASE.length; i++) {
            BASE[i] = next;
            next += FORMS.charAt(i) - '0';
        }
    }
    // Alef madda, alef hamza above, alef hamza below, alef, and their lam-alef ligatures
    private static final String ALEFS = "\u0622\u0623\u0625\u0627";
    private static final String LAM_ALEFS = "\uFEF5\uFEF7\uFEF9\uFEFB";

    private final String word;

    public ArabicReshaper(String word) {
        this.word = word;
    }

    public String getReshapedWord() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            int forms = forms(c);
            if (forms == 0) {
                out.append(c);
                continue;
            }
            boolean joinsBefore = forms > 1 && joinsAfter(neighbour(i, -1));
            int alef = i + 1 < word.length() ? ALEFS.indexOf(word.charAt(i + 1)) : -1;
            if (c == LAM && alef >= 0) {
                out.append((char) (LAM_ALEFS.charAt(alef) + (joinsBefore ? 1 : 0)));
                i++;
                continue;
            }
            char next = neighbour(i, 1);
            boolean joinsNext = forms == 4 && (forms(next) > 1 || next == TATWEEL);
            int form = joinsBefore ? (joinsNext ? 3 : 1) : (joinsNext ? 2 : 0);
            out.append((char) (BASE[c - FIRST] + form));
        }
        return out.toString();
    }

    private static int forms(char c) {
        return c >= FIRST && c <= LAST ? FORMS.charAt(c - FIRST) - '0' : 0;
    }

    /** Whether the letter links to the letter that follows it. */
    private static boolean joinsAfter(char c) {
        return forms(c) == 4 || c == TATWEEL;
    }

    /** The nearest letter before (-1) or after (1) position i, skipping the vowel marks. */
    private char neighbour(int i, int step) {
        for (int j = i + step; j >= 0 && j < word.length(); j += step) {
            char c = word.charAt(j);
            if (c < '\u064B' || c > '\u0652') {
                return c;
            }
        }
        return ' ';
    }
}
