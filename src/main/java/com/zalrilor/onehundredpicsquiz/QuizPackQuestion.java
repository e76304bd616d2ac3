package com.zalrilor.onehundredpicsquiz;

/**
 * One picture of an installed pack: its word (or "+" for a placeholder) and image file name.
 */
public class QuizPackQuestion {
    int WordId;
    String Word;
    String ImageFile;

    public QuizPackQuestion() {}

    public int getWordId() {
        return WordId;
    }

    public String getWord() {
        return Word;
    }

    public String getImageFile() {
        return ImageFile;
    }
}
