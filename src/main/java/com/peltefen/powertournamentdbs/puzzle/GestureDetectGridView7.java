package com.peltefen.powertournamentdbs.puzzle;

import android.content.Context;
import android.util.AttributeSet;

// Grade do nível 7: a do nível 6, movendo as peças de InicialPuzzle7.
public class GestureDetectGridView7 extends GestureDetectGridView6 {

    public GestureDetectGridView7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void mover(String direcao, int posicao) {
        // Same fling rules as level 6; only the puzzle that receives the move changes.
        InicialPuzzle7.moveTiles(getContext(), direcao, posicao);
    }
}
