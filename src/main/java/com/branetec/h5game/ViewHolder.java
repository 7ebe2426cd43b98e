/*
 * Caches the five child views of one game-list row, so GameItemListAdapter can bind recycled rows
 * without repeated lookups.
 */
package com.branetec.h5game;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    ImageView icon;
    TextView name;
    TextView people;
    TextView detail;
    ImageButton openButton;

    ViewHolder() {
    }
}
