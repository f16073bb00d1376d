package com.peltefen.powertournamentdbs.puzzle;

import android.content.Context;
import android.util.AttributeSet;

// Grade do nível 8: a do nível 6, movendo as peças de InicialPuzzle8.
public class GestureDetectGridView8 extends GestureDetectGridView6 {

    public GestureDetectGridView8(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void mover(String direcao, int posicao) {
        // Same fling rules as level 6; only the puzzle that receives the move changes.
        InicialPuzzle8.moveTiles(getContext(), direcao, posicao);
    }
}
