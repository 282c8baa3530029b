/*
 * Maps an instrument number from 0 to 11 to a list of twelve raw sound resource IDs. In every
 * branch the resources are named for do through si and then do through sol again, always in that
 * order. Any other number yields an empty list. The method is static and builds a new list on
 * every call, so a caller can change its result without affecting later calls.
 */
package com.lorlenor.music.instrument;

import java.util.ArrayList;

public class Common_Organ {
    /**
     * The if-else chain tests 2 first, then 0, 1 and 3 up to 11. Each value matches only one
     * branch, so this order does not change the result.
     */
    public final static ArrayList<Integer>  getListMusicNote(final int typemusic) {
        // Stays empty when typemusic matches no branch, so callers that read positions 0 to 11
        // must pass a number from 0 to 11.
        ArrayList<Integer> mList = new ArrayList<Integer>();
        if (typemusic == 2) {
            // Positions 0 to 6 are do through si, and positions 7 to 11 are do through sol again.
            mList.add(R.raw.d_do);
            mList.add(R.raw.d_re);
            mList.add(R.raw.d_mi);
            mList.add(R.raw.d_fa);
            mList.add(R.raw.d_sol);
            mList.add(R.raw.d_la);
            mList.add(R.raw.d_si);
            mList.add(R.raw.d_do);
            mList.add(R.raw.d_re);
            mList.add(R.raw.d_mi);
            mList.add(R.raw.d_fa);
            mList.add(R.raw.d_sol);
        }else if (typemusic == 0) {
            mList.add(R.raw.dok_do);
            mList.add(R.raw.dok_re);
            mList.add(R.raw.dok_mi);
            mList.add(R.raw.dok_fa);
            mList.add(R.raw.dok_sol);
            mList.add(R.raw.dok_la);
            mList.add(R.raw.dok_si);
            mList.add(R.raw.doki_do);
            mList.add(R.raw.dok_re);
            mList.add(R.raw.dok_mi);
            mList.add(R.raw.dok_fa);
            mList.add(R.raw.dok_sol);
        }else if (typemusic == 1){
            mList.add(R.raw.elz_do);
            mList.add(R.raw.elz_re);
            mList.add(R.raw.elz_mi);
            mList.add(R.raw.elz_fa);
            mList.add(R.raw.elz_sol);
            mList.add(R.raw.elz_la);
            mList.add(R.raw.elz_si);
            mList.add(R.raw.elzi_do);
            mList.add(R.raw.elzi_re);
            mList.add(R.raw.elzi_mi);
            mList.add(R.raw.elzi_fa);
            mList.add(R.raw.elzi_sol);
        }else if (typemusic == 3){
            mList.add(R.raw.es_do);
            mList.add(R.raw.es_re);
            mList.add(R.raw.es_mi);
            mList.add(R.raw.es_fa);
            mList.add(R.raw.es_sol);
            mList.add(R.raw.es_la);
            mList.add(R.raw.es_si);
            // From position 7 on, this set uses resources whose names carry an added ince part,
            // still in do-to-sol order.
            mList.add(R.raw.es_ince_do);
            mList.add(R.raw.es_ince_re);
            mList.add(R.raw.es_ince_mi);
            mList.add(R.raw.es_ince_fa);
            mList.add(R.raw.es_ince_sol);
        }else if (typemusic == 4){
            mList.add(R.raw.ezl_do);
            mList.add(R.raw.ezl_re);
            mList.add(R.raw.ezl_mi);
            mList.add(R.raw.ezl_fa);
            mList.add(R.raw.ezl_sol);
            mList.add(R.raw.ezl_la);
            mList.add(R.raw.ezl_si);
            mList.add(R.raw.ezl_ince_do);
            mList.add(R.raw.ezl_ince_re);
            mList.add(R.raw.ezl_ince_mi);
            mList.add(R.raw.ezl_ince_fa);
            mList.add(R.raw.ezl_ince_sol);
        }else if (typemusic == 5){
            mList.add(R.raw.g_do);
            mList.add(R.raw.g_re);
            mList.add(R.raw.g_mi);
            mList.add(R.raw.g_fa);
            mList.add(R.raw.g_sol);
            mList.add(R.raw.g_la);
            mList.add(R.raw.g_si);
            mList.add(R.raw.gi_do);
            mList.add(R.raw.gi_re);
            mList.add(R.raw.gi_mi);
            mList.add(R.raw.gi_fa);
            mList.add(R.raw.gi_sol);
        }else if (typemusic == 6){
            mList.add(R.raw.kan_do);
            mList.add(R.raw.kan_re);
            mList.add(R.raw.kan_mi);
            mList.add(R.raw.kan_fa);
            mList.add(R.raw.kan_sol);
            mList.add(R.raw.kan_la);
            mList.add(R.raw.kan_si);
            mList.add(R.raw.kani_do);
            mList.add(R.raw.kani_re);
            mList.add(R.raw.kani_mi);
            mList.add(R.raw.kani_fa);
            mList.add(R.raw.kani_sol);
        }else if (typemusic == 7){
            mList.add(R.raw.lens_do);
            mList.add(R.raw.lens_re);
            mList.add(R.raw.lens_mi);
            mList.add(R.raw.lens_fa);
            mList.add(R.raw.lens_sol);
            mList.add(R.raw.lens_la);
            mList.add(R.raw.lens_si);
            mList.add(R.raw.lensi_do);
            mList.add(R.raw.lensi_re);
            mList.add(R.raw.lensi_mi);
            mList.add(R.raw.lensi_fa);
            mList.add(R.raw.lensi_sol);
        }else if (typemusic == 8){
            mList.add(R.raw.ss_do);
            mList.add(R.raw.ss_re);
            mList.add(R.raw.ss_mi);
            mList.add(R.raw.ss_fa);
            mList.add(R.raw.ss_sol);
            mList.add(R.raw.ss_la);
            mList.add(R.raw.ss_si);
            mList.add(R.raw.ssi_do);
            mList.add(R.raw.ss_re);
            mList.add(R.raw.ss_mi);
            mList.add(R.raw.ss_fa);
            mList.add(R.raw.ss_sol);
        }else if (typemusic == 9){
            mList.add(R.raw.uh_do);
            mList.add(R.raw.uh_re);
            mList.add(R.raw.uh_mi);
            mList.add(R.raw.uh_fa);
            mList.add(R.raw.uh_sol);
            mList.add(R.raw.uh_la);
            mList.add(R.raw.uh_si);
            mList.add(R.raw.uhi_do);
            mList.add(R.raw.uhi_re);
            mList.add(R.raw.uhi_mi);
            mList.add(R.raw.uhi_fa);
            mList.add(R.raw.uhi_sol);
        }else if (typemusic == 10){
            mList.add(R.raw.xo_do);
            mList.add(R.raw.xo_re);
            mList.add(R.raw.xo_mi);
            mList.add(R.raw.xo_fa);
            mList.add(R.raw.xo_sol);
            mList.add(R.raw.xo_la);
            mList.add(R.raw.xo_si);
            mList.add(R.raw.xoi_do);
            mList.add(R.raw.xoi_re);
            mList.add(R.raw.xoi_mi);
            mList.add(R.raw.xoi_fa);
            mList.add(R.raw.xoi_sol);
        }else if (typemusic == 11){
            mList.add(R.raw.zur_do);
            mList.add(R.raw.zur_re);
            mList.add(R.raw.zur_mi);
            mList.add(R.raw.zur_fa);
            mList.add(R.raw.zur_sol);
            mList.add(R.raw.zur_la);
            mList.add(R.raw.zur_si);
            mList.add(R.raw.zuri_do);
            mList.add(R.raw.zur_re);
            mList.add(R.raw.zur_mi);
            mList.add(R.raw.zur_fa);
            mList.add(R.raw.zur_sol);
        }
        // The list holds twelve entries for 0 to 11 and none otherwise. One ID can appear twice:
        // typemusic 2, for example, adds d_do at positions 0 and 7.
        return mList;
    }
}
