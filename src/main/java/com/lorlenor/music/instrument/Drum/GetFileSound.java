/*
 * Returns twelve raw audio resource ids in a fixed order, building a new list on each call so no
 * state is shared between callers.
 */
package com.lorlenor.music.instrument.Drum;

import com.lorlenor.music.instrument.R;

import java.util.ArrayList;

public class GetFileSound {
    public ArrayList<Integer> getListMIX() {
        ArrayList<Integer> mList = new ArrayList<>();
        // Order follows the numeric prefixes, so index 0 is mi_01_chords and index 11 is
        // mi_12_clap.
        mList.add(R.raw.mi_01_chords);
        mList.add(R.raw.mi_02_chords);
        mList.add(R.raw.mi_03_chords);
        mList.add(R.raw.mi_04_chords);
        mList.add(R.raw.mi_05_chords);
        mList.add(R.raw.mi_06_pluck);
        mList.add(R.raw.mi_07_bass);
        mList.add(R.raw.mi_08_fx);
        mList.add(R.raw.mi_09_vocal);
        mList.add(R.raw.mi_10_kick);
        mList.add(R.raw.mi_11_hat);
        mList.add(R.raw.mi_12_clap);
        return mList;
    }
}
