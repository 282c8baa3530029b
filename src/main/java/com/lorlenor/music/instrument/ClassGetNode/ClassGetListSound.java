/*
 * Builds two fixed, ordered note tables that pair a raw audio resource id with a text label, one
 * Item_Sound per entry. Each getter clears its own backing field and refills it in a set order, so
 * a list position identifies both the resource and its label. The two tables are independent:
 * neither getter touches the other's list, and they can be called in any order.
 */
package com.lorlenor.music.instrument.ClassGetNode;

import com.lorlenor.music.instrument.R;

import java.util.ArrayList;

public class ClassGetListSound {
    /**
     * Backing store for getListSound. The same instance is returned on every call, so a caller
     * holding an earlier reference sees it rebuilt by a later call.
     */
    ArrayList<Item_Sound> listSound = new ArrayList<>();
    /**
     * Backing store for getListSound_t, kept separate from listSound so filling one table never
     * disturbs the other.
     */
    ArrayList<Item_Sound> listSound_t = new ArrayList<>();

    public ArrayList<Item_Sound> getListSound() {
        // Clearing first keeps repeated calls from growing the list: without it a second call
        // would append another 45 items, leaving C1 at both index 0 and index 45.
        if (listSound.size()>0){
            listSound.clear();
        }
        // Items run octave by octave through C, D, E, F, G, A, B, so index = (octave - 1) * 7 +
        // step; for example G2 is (2 - 1) * 7 + 4 = 11.
        listSound.add(new Item_Sound(R.raw.c1,"C1"));
        listSound.add(new Item_Sound(R.raw.d1,"D1"));
        listSound.add(new Item_Sound(R.raw.e1,"E1"));
        listSound.add(new Item_Sound(R.raw.f1,"F1"));
        listSound.add(new Item_Sound(R.raw.g1,"G1"));
        listSound.add(new Item_Sound(R.raw.a1,"A1"));
        listSound.add(new Item_Sound(R.raw.b1,"B1"));
        listSound.add(new Item_Sound(R.raw.c2,"C2"));
        listSound.add(new Item_Sound(R.raw.d2,"D2"));
        listSound.add(new Item_Sound(R.raw.e2,"E2"));
        listSound.add(new Item_Sound(R.raw.f2,"F2"));
        listSound.add(new Item_Sound(R.raw.g2,"G2"));
        listSound.add(new Item_Sound(R.raw.a2,"A2"));
        listSound.add(new Item_Sound(R.raw.b2,"B2"));
        listSound.add(new Item_Sound(R.raw.c3,"C3"));
        listSound.add(new Item_Sound(R.raw.d3,"D3"));
        listSound.add(new Item_Sound(R.raw.e3,"E3"));
        listSound.add(new Item_Sound(R.raw.f3,"F3"));
        listSound.add(new Item_Sound(R.raw.g3,"G3"));
        listSound.add(new Item_Sound(R.raw.a3,"A3"));
        listSound.add(new Item_Sound(R.raw.b3,"B3"));
        listSound.add(new Item_Sound(R.raw.c4,"C4"));
        listSound.add(new Item_Sound(R.raw.d4,"D4"));
        listSound.add(new Item_Sound(R.raw.e4,"E4"));
        listSound.add(new Item_Sound(R.raw.f4,"F4"));
        listSound.add(new Item_Sound(R.raw.g4,"G4"));
        listSound.add(new Item_Sound(R.raw.a4,"A4"));
        listSound.add(new Item_Sound(R.raw.b4,"B4"));
        listSound.add(new Item_Sound(R.raw.c5,"C5"));
        listSound.add(new Item_Sound(R.raw.d5,"D5"));
        listSound.add(new Item_Sound(R.raw.e5,"E5"));
        listSound.add(new Item_Sound(R.raw.f5,"F5"));
        listSound.add(new Item_Sound(R.raw.g5,"G5"));
        listSound.add(new Item_Sound(R.raw.a5,"A5"));
        listSound.add(new Item_Sound(R.raw.b5,"B5"));
        listSound.add(new Item_Sound(R.raw.c6,"C6"));
        listSound.add(new Item_Sound(R.raw.d6,"D6"));
        listSound.add(new Item_Sound(R.raw.e6,"E6"));
        listSound.add(new Item_Sound(R.raw.f6,"F6"));
        listSound.add(new Item_Sound(R.raw.g6,"G6"));
        listSound.add(new Item_Sound(R.raw.a6,"A6"));
        listSound.add(new Item_Sound(R.raw.b6,"B6"));
        // After six full octaves the table continues only through C7, D7 and E7, giving 42 + 3 =
        // 45 items with last index 44.
        listSound.add(new Item_Sound(R.raw.c7,"C7"));
        listSound.add(new Item_Sound(R.raw.d7,"D7"));
        listSound.add(new Item_Sound(R.raw.e7,"E7"));
        return listSound;
    }
    public ArrayList<Item_Sound> getListSound_t() {
        if (listSound_t.size()>0){
            // Same reset as in getListSound, so each call leaves exactly 30 items rather than
            // appending to earlier ones.
            listSound_t.clear();
        }
        // Only C, D, F, G and A appear in each octave, five per octave, so index = (octave - 1) *
        // 5 + step; for example A3m is 2 * 5 + 4 = 14.
        listSound_t.add(new Item_Sound(R.raw.c1m,"C1m"));
        listSound_t.add(new Item_Sound(R.raw.d1m,"D1m"));
        listSound_t.add(new Item_Sound(R.raw.f1m,"F1m"));
        listSound_t.add(new Item_Sound(R.raw.g1m,"G1m"));
        listSound_t.add(new Item_Sound(R.raw.a1m,"A1m"));
        listSound_t.add(new Item_Sound(R.raw.c2m,"C2m"));
        listSound_t.add(new Item_Sound(R.raw.d2m,"D2m"));
        listSound_t.add(new Item_Sound(R.raw.f2m,"F2m"));
        listSound_t.add(new Item_Sound(R.raw.g2m,"G2m"));
        listSound_t.add(new Item_Sound(R.raw.a2m,"A2m"));
        listSound_t.add(new Item_Sound(R.raw.c3m,"C3m"));
        listSound_t.add(new Item_Sound(R.raw.d3m,"D3m"));
        listSound_t.add(new Item_Sound(R.raw.f3m,"F3m"));
        listSound_t.add(new Item_Sound(R.raw.g3m,"G3m"));
        listSound_t.add(new Item_Sound(R.raw.a3m,"A3m"));
        listSound_t.add(new Item_Sound(R.raw.c4m,"C4m"));
        listSound_t.add(new Item_Sound(R.raw.d4m,"D4m"));
        listSound_t.add(new Item_Sound(R.raw.f4m,"F4m"));
        listSound_t.add(new Item_Sound(R.raw.g4m,"G4m"));
        listSound_t.add(new Item_Sound(R.raw.a4m,"A4m"));
        listSound_t.add(new Item_Sound(R.raw.c5m,"C5m"));
        listSound_t.add(new Item_Sound(R.raw.d5m,"D5m"));
        listSound_t.add(new Item_Sound(R.raw.f5m,"F5m"));
        listSound_t.add(new Item_Sound(R.raw.g5m,"G5m"));
        listSound_t.add(new Item_Sound(R.raw.a5m,"A5m"));
        listSound_t.add(new Item_Sound(R.raw.c6m,"C6m"));
        listSound_t.add(new Item_Sound(R.raw.d6m,"D6m"));
        listSound_t.add(new Item_Sound(R.raw.f6m,"F6m"));
        listSound_t.add(new Item_Sound(R.raw.g6m,"G6m"));
        listSound_t.add(new Item_Sound(R.raw.a6m,"A6m"));
        // Returns 6 * 5 = 30 items, indices 0 to 29, ending at A6m.
        return listSound_t;
    }
}
