/*
 * Holds what the playlist shows for one recording: file name, path, size text, date text and
 * picture. compareTo orders items by name with String.compareTo, so sorting a list of them gives
 * the case-sensitive lexical order of the names.
 */
package com.lorlenor.music.instrument.PlayMusic;

import android.graphics.drawable.Drawable;

/**
 * One recording in the playlist. Items sort by file name.
 */
public class Item_Playlist implements Comparable<Item_Playlist> {
    private String name;
    private String path;
    private String size;
    private String datetime;
    private Drawable image;

    public Item_Playlist(String name, String path, String size, String datetime, Drawable image) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.datetime = datetime;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getDatetime() {
        return datetime;
    }

    public Drawable getImage() {
        return image;
    }

    @Override
    public int compareTo(Item_Playlist other) {
        // Case-sensitive, so "B.mp3" sorts before "a.mp3"; two items with the same name compare as
        // 0, whatever their paths.
        return name.compareTo(other.name);
    }
}
