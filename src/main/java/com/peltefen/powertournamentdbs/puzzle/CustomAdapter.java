/*
 * Adapter over a list of buttons owned by the caller. The count and the items come straight from
 * that list, and an item's id is its position.
 */
package com.peltefen.powertournamentdbs.puzzle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

// Entrega à grade os botões das peças, cada um com o tamanho de uma célula.
public class CustomAdapter extends BaseAdapter {
    /**
     * The list is kept by reference, so the grid shows changes to it once the adapter is
     * refreshed.
     */
    private ArrayList<Button> mButtons;
    private int mColumnWidth, mColumnHeight;

    public CustomAdapter(ArrayList<Button> buttons, int columnWidth, int columnHeight) {
        mButtons = buttons;
        mColumnWidth = columnWidth;
        mColumnHeight = columnHeight;
    }

    @Override
    public int getCount() {
        return mButtons.size();
    }

    @Override
    public Object getItem(int position) {
        return mButtons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button button = mButtons.get(position);
        // convertView is ignored, and the same Button object is returned every time, resized to
        // one cell, e.g. 120 by 120 when both sizes are 120.
        button.setLayoutParams(new AbsListView.LayoutParams(mColumnWidth, mColumnHeight));
        return button;
    }
}
