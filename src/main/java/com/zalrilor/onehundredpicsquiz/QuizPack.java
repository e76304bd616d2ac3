package com.zalrilor.onehundredpicsquiz;

/**
 * An installed pack: its title and the shorter title shown in the game's top bar ("" for none).
 */
public class QuizPack {
    int Id;
    String Title;
    String NavTitle;

    public QuizPack() {}

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getNavTitle() {
        return NavTitle;
    }
}
