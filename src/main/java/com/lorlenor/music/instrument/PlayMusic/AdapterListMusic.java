/*
 * Binds a list of recordings to rows of the item_list_music layout, filling each row's picture,
 * name, size and date from the item at that row's position. Rows that the list hands back are
 * reused, and a new row is inflated only when none is offered.
 */
package com.lorlenor.music.instrument.PlayMusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlenor.music.instrument.R;

import java.util.ArrayList;

/**
 * Shows each recording as a row: its picture, name, size and date.
 */
public class AdapterListMusic extends ArrayAdapter<Item_Playlist> {

    /**
     * The layout id given to super is the adapter's default row layout; getView inflates the same
     * layout itself.
     */
    public AdapterListMusic(Context context, ArrayList<Item_Playlist> list) {
        super(context, R.layout.item_list_music, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflating with the parent but without attaching it (false) keeps the parent's layout
        // params, while the ListView attaches the row itself.
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_list_music, parent, false);

        // All four views are set on every call, because a reused row still shows the texts and
        // picture of the item it held before.
        Item_Playlist item = getItem(position);
        ((ImageView) row.findViewById(R.id.i_item_image)).setImageDrawable(item.getImage());
        ((TextView) row.findViewById(R.id.tv_item_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.tv_item_size)).setText(item.getSize());
        ((TextView) row.findViewById(R.id.tv_item_date)).setText(item.getDatetime());
        return row;
    }
}
