/*
 * GridView that runs its own GestureDetector over every touch and turns a fling into a tile move.
 * onFling finds the cell under the point where the fling started, picks the stronger axis, and
 * passes the direction and the cell to mover. Subclasses override mover to call their own level's
 * moveTiles.
 */
package com.peltefen.powertournamentdbs.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

// Grade do nível 6: um deslize que começa numa peça move essa peça na direção do deslize.
public class GestureDetectGridView6 extends GridView {
    /**
     * Measured in pixels; a fling shorter than this on both axes is ignored.
     */
    private static final int DISTANCIA_MINIMA = 50;
    private final GestureDetector detector;

    public GestureDetectGridView6(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event is needed for the detector to go on and report
                // the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int posicao = pointToPosition((int) e1.getX(), (int) e1.getY());
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                if (posicao == INVALID_POSITION || Math.max(Math.abs(dx), Math.abs(dy)) < DISTANCIA_MINIMA) {
                    return false;
                }
                // When both axes are equal the move is vertical, e.g. dx=60 and dy=-60 give up.
                String direcao = Math.abs(dx) > Math.abs(dy)
                        ? (dx > 0 ? InicialPuzzle6.right : InicialPuzzle6.left)
                        : (dy > 0 ? InicialPuzzle6.down : InicialPuzzle6.up);
                mover(direcao, posicao);
                return true;
            }
        });
    }

    // GestureDetectGridView7 e 8 movem as peças dos seus níveis
    protected void mover(String direcao, int posicao) {
        InicialPuzzle6.moveTiles(getContext(), direcao, posicao);
    }

    // O detector recebe todo toque, mesmo os que as peças (botões) consomem.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so the tile buttons still get their clicks; the event counts as handled
        // if either used it.
        boolean usado = super.dispatchTouchEvent(ev);
        return detector.onTouchEvent(ev) || usado;
    }
}
