/*
 * Builds lists of raw audio resource IDs that a caller can play as seven groups of three notes.
 * Each of the two static methods takes a starting octave from 1 to 5, picks the matching block of
 * 21 IDs, and returns them in a new ArrayList in which entries 3k to 3k+2 form group k. Group
 * roots climb from c to b within that octave, and the upper notes of later groups spill into the
 * next octave. The methods share no state, so they can be called in any order.
 */
package com.lorlenor.music.instrument.Chords_Gam;

import com.lorlenor.music.instrument.R;

import java.util.ArrayList;

/**
 * Holds only static lookups and no fields, so creating an instance adds nothing.
 */
public class Get_Chord_Gam {
	// Seven three-note major chords, one per scale degree, starting in octave i
	public static final ArrayList<Integer> listGamID(int i) {
		// A new list is built on every call, so a caller may reorder or trim its copy without
		// affecting later calls.
		ArrayList<Integer> id_Sound = new ArrayList<Integer>();
		// Each branch adds 21 IDs, four per line and one at the end; any i outside 1 to 5 skips
		// every branch and yields an empty list, so a caller reading index 0 would get an
		// IndexOutOfBoundsException.
		if (i == 1) {
			// For i = 1 the groups begin c1 e1 g1, then d1 f1m a1, then e1 g1m b1; the same ID,
			// such as e1, can appear in more than one group.
			id_Sound.add(R.raw.c1);id_Sound.add(R.raw.e1);id_Sound.add(R.raw.g1);id_Sound.add(R.raw.d1);
			id_Sound.add(R.raw.f1m);id_Sound.add(R.raw.a1);id_Sound.add(R.raw.e1);id_Sound.add(R.raw.g1m);
			id_Sound.add(R.raw.b1);id_Sound.add(R.raw.f1);id_Sound.add(R.raw.a1);id_Sound.add(R.raw.c2);
			id_Sound.add(R.raw.g1);id_Sound.add(R.raw.b1);id_Sound.add(R.raw.d2);id_Sound.add(R.raw.a1);
			id_Sound.add(R.raw.c2m);id_Sound.add(R.raw.e2);id_Sound.add(R.raw.b1);id_Sound.add(R.raw.d2m);
			id_Sound.add(R.raw.f2m);
		} else if (i == 2) {
			id_Sound.add(R.raw.c2);id_Sound.add(R.raw.e2);id_Sound.add(R.raw.g2);id_Sound.add(R.raw.d2);
			id_Sound.add(R.raw.f2m);id_Sound.add(R.raw.a2);id_Sound.add(R.raw.e2);id_Sound.add(R.raw.g2m);
			id_Sound.add(R.raw.b2);id_Sound.add(R.raw.f2);id_Sound.add(R.raw.a2);id_Sound.add(R.raw.c3);
			id_Sound.add(R.raw.g2);id_Sound.add(R.raw.b2);id_Sound.add(R.raw.d3);id_Sound.add(R.raw.a2);
			id_Sound.add(R.raw.c3m);id_Sound.add(R.raw.e3);id_Sound.add(R.raw.b2);id_Sound.add(R.raw.d3m);
			id_Sound.add(R.raw.f3m);
		} else if (i == 3) {
			id_Sound.add(R.raw.c3);id_Sound.add(R.raw.e3);id_Sound.add(R.raw.g3);id_Sound.add(R.raw.d3);
			id_Sound.add(R.raw.f3m);id_Sound.add(R.raw.a3);id_Sound.add(R.raw.e3);id_Sound.add(R.raw.g3m);
			id_Sound.add(R.raw.b3);id_Sound.add(R.raw.f3);id_Sound.add(R.raw.a3);id_Sound.add(R.raw.c4);
			id_Sound.add(R.raw.g3);id_Sound.add(R.raw.b3);id_Sound.add(R.raw.d4);id_Sound.add(R.raw.a3);
			id_Sound.add(R.raw.c4m);id_Sound.add(R.raw.e4);id_Sound.add(R.raw.b3);id_Sound.add(R.raw.d4m);
			id_Sound.add(R.raw.f4m);
		} else if (i == 4) {
			// Same layout shifted up three octaves: group 3, at indices 9 to 11, is f4, a4, c5,
			// crossing into octave 5.
			id_Sound.add(R.raw.c4);id_Sound.add(R.raw.e4);id_Sound.add(R.raw.g4);id_Sound.add(R.raw.d4);
			id_Sound.add(R.raw.f4m);id_Sound.add(R.raw.a4);id_Sound.add(R.raw.e4);id_Sound.add(R.raw.g4m);
			id_Sound.add(R.raw.b4);id_Sound.add(R.raw.f4);id_Sound.add(R.raw.a4);id_Sound.add(R.raw.c5);
			id_Sound.add(R.raw.g4);id_Sound.add(R.raw.b4);id_Sound.add(R.raw.d5);id_Sound.add(R.raw.a4);
			id_Sound.add(R.raw.c5m);id_Sound.add(R.raw.e5);id_Sound.add(R.raw.b4);id_Sound.add(R.raw.d5m);
			id_Sound.add(R.raw.f5m);
		} else if (i == 5) {
			// The top octave reads IDs from octave 6, c6 through f6m, so those resources must
			// exist even though 6 is not a valid argument.
			id_Sound.add(R.raw.c5);id_Sound.add(R.raw.e5);id_Sound.add(R.raw.g5);id_Sound.add(R.raw.d5);
			id_Sound.add(R.raw.f5m);id_Sound.add(R.raw.a5);id_Sound.add(R.raw.e5);id_Sound.add(R.raw.g5m);
			id_Sound.add(R.raw.b5);id_Sound.add(R.raw.f5);id_Sound.add(R.raw.a5);id_Sound.add(R.raw.c6);
			id_Sound.add(R.raw.g5);id_Sound.add(R.raw.b5);id_Sound.add(R.raw.d6);id_Sound.add(R.raw.a5);
			id_Sound.add(R.raw.c6m);id_Sound.add(R.raw.e6);id_Sound.add(R.raw.b5);id_Sound.add(R.raw.d6m);
			id_Sound.add(R.raw.f6m);
		}
		// Size is 21 for a valid octave and 0 otherwise.
		return id_Sound;
	}
	// Seven three-note chords of the minor set, starting in octave i
	public static final ArrayList<Integer> listGamID_m(int i) {
		// Same 21-entry, three-per-group layout as listGamID, so one routine can index either
		// list; every group differs from the major list only in its second note.
		ArrayList<Integer> id_Sound =  new ArrayList<Integer>();
		if (i==1) {
			// For i = 1 group 1 is c1, d1m, g1 where listGamID gives c1, e1, g1; the first and
			// third IDs of each group match.
			id_Sound.add(R.raw.c1);id_Sound.add(R.raw.d1m);id_Sound.add(R.raw.g1);id_Sound.add(R.raw.d1);
			id_Sound.add(R.raw.f1);id_Sound.add(R.raw.a1);id_Sound.add(R.raw.e1);id_Sound.add(R.raw.g1);
			id_Sound.add(R.raw.b1);id_Sound.add(R.raw.f1);id_Sound.add(R.raw.g1m);id_Sound.add(R.raw.c2);
			id_Sound.add(R.raw.g1);id_Sound.add(R.raw.a1m);id_Sound.add(R.raw.d2);id_Sound.add(R.raw.a1);
			id_Sound.add(R.raw.c2);id_Sound.add(R.raw.e2);id_Sound.add(R.raw.b1);id_Sound.add(R.raw.d2);
			id_Sound.add(R.raw.f2m);
		} else if (i==2) {
			id_Sound.add(R.raw.c2);id_Sound.add(R.raw.d2m);id_Sound.add(R.raw.g2);id_Sound.add(R.raw.d2);
			id_Sound.add(R.raw.f2);id_Sound.add(R.raw.a2);id_Sound.add(R.raw.e2);id_Sound.add(R.raw.g2);
			id_Sound.add(R.raw.b2);id_Sound.add(R.raw.f2);id_Sound.add(R.raw.g2m);id_Sound.add(R.raw.c3);
			id_Sound.add(R.raw.g2);id_Sound.add(R.raw.a2m);id_Sound.add(R.raw.d3);id_Sound.add(R.raw.a2);
			id_Sound.add(R.raw.c3);id_Sound.add(R.raw.e3);id_Sound.add(R.raw.b2);id_Sound.add(R.raw.d3);
			id_Sound.add(R.raw.f3m);
		} else if (i==3) {
			id_Sound.add(R.raw.c3);id_Sound.add(R.raw.d3m);id_Sound.add(R.raw.g3);id_Sound.add(R.raw.d3);
			id_Sound.add(R.raw.f3);id_Sound.add(R.raw.a3);id_Sound.add(R.raw.e3);id_Sound.add(R.raw.g3);
			id_Sound.add(R.raw.b3);id_Sound.add(R.raw.f3);id_Sound.add(R.raw.g3m);id_Sound.add(R.raw.c4);
			id_Sound.add(R.raw.g3);id_Sound.add(R.raw.a3m);id_Sound.add(R.raw.d4);id_Sound.add(R.raw.a3);
			id_Sound.add(R.raw.c4);id_Sound.add(R.raw.e4);id_Sound.add(R.raw.b3);id_Sound.add(R.raw.d4);
			id_Sound.add(R.raw.f4m);
		} else if (i==4) {
			id_Sound.add(R.raw.c4);id_Sound.add(R.raw.d4m);id_Sound.add(R.raw.g4);id_Sound.add(R.raw.d4);
			id_Sound.add(R.raw.f4);id_Sound.add(R.raw.a4);id_Sound.add(R.raw.e4);id_Sound.add(R.raw.g4);
			id_Sound.add(R.raw.b4);id_Sound.add(R.raw.f4);id_Sound.add(R.raw.g4m);id_Sound.add(R.raw.c5);
			id_Sound.add(R.raw.g4);id_Sound.add(R.raw.a4m);id_Sound.add(R.raw.d5);id_Sound.add(R.raw.a4);
			id_Sound.add(R.raw.c5);id_Sound.add(R.raw.e5);id_Sound.add(R.raw.b4);id_Sound.add(R.raw.d5);
			id_Sound.add(R.raw.f5m);
		} else if (i==5) {
			// Group 7 here is b5, d6, f6m: the last ID is kept from the major list while the
			// middle one becomes d6 instead of d6m.
			id_Sound.add(R.raw.c5);id_Sound.add(R.raw.d5m);id_Sound.add(R.raw.g5);id_Sound.add(R.raw.d5);
			id_Sound.add(R.raw.f5);id_Sound.add(R.raw.a5);id_Sound.add(R.raw.e5);id_Sound.add(R.raw.g5);
			id_Sound.add(R.raw.b5);id_Sound.add(R.raw.f5);id_Sound.add(R.raw.g5m);id_Sound.add(R.raw.c6);
			id_Sound.add(R.raw.g5);id_Sound.add(R.raw.a5m);id_Sound.add(R.raw.d6);id_Sound.add(R.raw.a5);
			id_Sound.add(R.raw.c6);id_Sound.add(R.raw.e6);id_Sound.add(R.raw.b5);id_Sound.add(R.raw.d6);
			id_Sound.add(R.raw.f6m);
		}
		// As in listGamID, an out-of-range i returns an empty list.
		return id_Sound;
	}
}
