package app.core.listener;

import android.view.View;

import app.util.ItemAction;

/**
 * Told when a list row is tapped, with the row's item and position.
 */
public interface OnItemClickListener {

    <E> void onItemClick(E data, int position, View view, ItemAction action);
}
