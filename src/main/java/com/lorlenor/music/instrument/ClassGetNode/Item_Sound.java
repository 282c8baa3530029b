package com.lorlenor.music.instrument.ClassGetNode;

/**
 * One key of a key table: the raw sound resource that it plays and its note name.
 */
public class Item_Sound {
    private int id;
    private String name;

    public Item_Sound(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The raw resource id, handed to MediaPlayer.create.
     */
    public int getId() {
        return id;
    }
}
