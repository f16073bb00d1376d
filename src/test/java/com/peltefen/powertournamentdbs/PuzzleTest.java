/*
 * Tests the three sliding-puzzle levels, InicialPuzzle6, 7 and 8, which appear in turn on a 4×4
 * grid. The board is read back from the GridView by turning each tile's background resource name,
 * nivelN_k, into the index k-1, so a solved board equals ORDEM. Moves are made either by sending
 * real touch swipes to the grid or by calling InicialPuzzle6.moveTiles directly, and resolver can
 * solve any board using swipes alone. The time rules — the 120-second limit, the win alert and the
 * points — are tested by advancing the main Looper's clock.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.peltefen.powertournamentdbs.puzzle.InicialPuzzle6;
import com.peltefen.powertournamentdbs.puzzle.InicialPuzzle7;
import com.peltefen.powertournamentdbs.puzzle.InicialPuzzle8;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs on a landscape screen of 800×480 dp, so the cell geometry behind the swipe
 * coordinates is the same each time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PuzzleTest {

    @Before
    public void antes() {
        Apoio.limpar();
    }

    /** Do cadastro ao menu de jogos (Paginas.play) e ao primeiro nível. */
    private Activity nivel6() {
        // Registers a user, opens Jogos, picks the puzzle entry and opens the activity that it
        // starts, which is level 6.
        Apoio.cadastrar("Goku", "5511900000001");
        Activity jogos = Apoio.abrir(Jogos.class, null);
        Apoio.clicar(jogos, "Quebra-cabeça");
        return abrir(jogos);
    }

    private static Activity abrir(Activity tela) {
        // Opens the activity named in the last started Intent and passes that Intent along; a
        // class that cannot be loaded fails the test.
        Intent proxima = shadowOf(tela).getNextStartedActivity();
        try {
            return Apoio.abrir(Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class), proxima);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static GridView grade(Activity tela) {
        return (GridView) tela.findViewById(R.id.grid);
    }

    /** O tabuleiro como a grade o mostra: a peça k é a que tem o fundo nivelN_(k+1). */
    private static int[] tabuleiro(Activity tela) {
        GridView grade = grade(tela);
        int[] pecas = new int[grade.getAdapter().getCount()];
        for (int i = 0; i < pecas.length; i++) {
            View botao = (View) grade.getAdapter().getItem(i);
            // getCreatedFromResId gives the drawable's resource id; for an entry name such as
            // "nivel6_7", the board value is 7 - 1 = 6.
            String nome = tela.getResources().getResourceEntryName(shadowOf(botao.getBackground()).getCreatedFromResId());
            pecas[i] = Integer.parseInt(nome.substring(nome.indexOf('_') + 1)) - 1;
        }
        return pecas;
    }

    /** Desliza o dedo pela grade de (x, y) até (x + dx, y + dy). */
    private static void deslizar(Activity tela, float x, float y, float dx, float dy) {
        GridView grade = grade(tela);
        long t = SystemClock.uptimeMillis();
        // The three events share the down time t and are 10 ms apart, with the move at the halfway
        // point; afterwards the main looper is advanced 20 ms.
        grade.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grade.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        grade.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Desliza a peça da casa p: dx, dy em casas (-1, 0, 1). */
    private static void deslizarPeca(Activity tela, int p, int dx, int dy) {
        View casa = grade(tela).getChildAt(p);
        // The swipe starts at the cell's centre and moves one cell width or height per unit, so dx
        // = 1 ends at the centre of the right-hand neighbour.
        deslizar(tela, casa.getLeft() + casa.getWidth() / 2f, casa.getTop() + casa.getHeight() / 2f,
                dx * casa.getWidth(), dy * casa.getHeight());
    }

    /** Põe as peças em ordem só com deslizes: cada peça anda na sua linha e depois sobe. */
    private static void resolver(Activity tela) {
        for (int alvo = 0; alvo < 16; alvo++) {
            int p = indice(tabuleiro(tela), alvo);
            // Example: if tile 0 is in cell 6, it moves left twice, to cells 5 and 4, which puts
            // it in column 0, and then moves up once to cell 0.
            while (p % 4 != alvo % 4) {
                int passo = p % 4 < alvo % 4 ? 1 : -1;
                deslizarPeca(tela, p, passo, 0);
                p += passo;
            }
            // Each upward step swaps with the cell 4 places above; every cell crossed holds an
            // index of at least alvo, so tiles already placed never move.
            while (p != alvo) {
                deslizarPeca(tela, p, 0, -1);
                p -= 4;
            }
        }
    }

    private static int indice(int[] pecas, int valor) {
        for (int i = 0; i < pecas.length; i++) {
            if (pecas[i] == valor) {
                return i;
            }
        }
        // -1 is returned only for a missing value; resolver assumes that every value from 0 to 15
        // is on the board.
        return -1;
    }

    private static void esperar(int segundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    private static final int[] ORDEM = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    @Test
    public void deslizeTrocaAPecaComAVizinhaEForaDasPecasNadaMuda() {
        Activity tela = nivel6();
        int[] antes = tabuleiro(tela);
        assertEquals(16, antes.length);
        // A new level must start shuffled; the moves below then check that one swipe exchanges
        // exactly two cells.
        assertFalse(java.util.Arrays.equals(ORDEM, antes));

        deslizarPeca(tela, 5, 1, 0);
        int[] depois = tabuleiro(tela);
        assertEquals(antes[5], depois[6]);
        assertEquals(antes[6], depois[5]);
        // Tile antes[5] travels from cell 5 right to 6, down to 10, left to 9 and up to 5, ending
        // back where it began.
        deslizarPeca(tela, 6, 0, 1);
        assertEquals(antes[5], tabuleiro(tela)[10]);
        deslizarPeca(tela, 10, -1, 0);
        deslizarPeca(tela, 9, 0, -1);
        assertEquals(antes[5], tabuleiro(tela)[5]);

        // fora da borda: a casa 0 para a esquerda e para cima, a 15 para a direita e para baixo
        int[] agora = tabuleiro(tela);
        deslizarPeca(tela, 0, -1, 0);
        deslizarPeca(tela, 0, 0, -1);
        deslizarPeca(tela, 15, 1, 0);
        deslizarPeca(tela, 15, 0, 1);
        // abaixo da última linha de peças não há peça
        View ultima = grade(tela).getChildAt(15);
        // At least 5 px of grid must lie below the last row, so a swipe starting there is off
        // every tile.
        assertTrue(grade(tela).getHeight() > ultima.getBottom() + 5);
        // This swipe starts 3 px below the last row and goes 200 px right; like the four edge
        // swipes above, it must leave the board unchanged.
        deslizar(tela, 10, ultima.getBottom() + 3, 200, 0);
        assertArrayEquals(agora, tabuleiro(tela));
    }

    @Test
    public void regrasDosMovimentosNasBordasENosCantos() {
        Activity tela = nivel6();
        // {casa, direção proibida...}: nada muda
        String[][] proibidos = {{"0", "left", "up"}, {"3", "right", "up"}, {"12", "left", "down"}, {"15", "right", "down"},
                {"1", "up"}, {"2", "up"}, {"13", "down"}, {"14", "down"}, {"4", "left"}, {"8", "left"}, {"7", "right"}, {"11", "right"}};
        int[] antes = tabuleiro(tela);
        for (String[] caso : proibidos) {
            for (int i = 1; i < caso.length; i++) {
                // moveTiles is called directly with the screen, a direction word and a cell index;
                // every listed edge direction must be ignored.
                InicialPuzzle6.moveTiles(tela, caso[i], Integer.parseInt(caso[0]));
            }
        }
        assertArrayEquals(antes, tabuleiro(tela));
        // {casa, direção, casa vizinha}: as duas peças trocam
        int[][] permitidos = {{0, 1, 1}, {0, 4, 4}, {3, -1, 2}, {3, 4, 7}, {12, -4, 8}, {12, 1, 13}, {15, -4, 11}, {15, -1, 14},
                {1, 4, 5}, {13, -4, 9}, {4, 1, 5}, {7, -1, 6}, {11, 4, 15}, {8, -4, 4}, {5, 4, 9}, {10, -4, 6}};
        for (int[] caso : permitidos) {
            int[] a = tabuleiro(tela);
            String direcao = caso[1] == 1 ? "right" : caso[1] == -1 ? "left" : caso[1] == 4 ? "down" : "up";
            InicialPuzzle6.moveTiles(tela, direcao, caso[0]);
            int[] b = tabuleiro(tela);
            assertEquals(a[caso[0]], b[caso[2]]);
            assertEquals(a[caso[2]], b[caso[0]]);
        }
    }

    @Test
    public void resolverOsTresNiveisDaPontosEAbreOProximo() {
        Activity tela = nivel6();
        Class<?>[] seguintes = {InicialPuzzle7.class, InicialPuzzle8.class, Jogos.class};
        for (int nivel = 0; nivel < 3; nivel++) {
            View alerta = tela.findViewById(R.id.alerta);
            resolver(tela);
            assertArrayEquals(ORDEM, tabuleiro(tela));
            // The win alert is visible 2 seconds after the board is solved, and the points are
            // saved within 4 more seconds.
            esperar(2);
            assertEquals(View.VISIBLE, alerta.getVisibility());
            esperar(4);
            // Points accumulate across levels: 30, then 60, then 90, stored as strings in
            // Vitorias, Pontuacao2 and Ranking, with only one Ranking entry.
            String pontos = String.valueOf(30 * (nivel + 1));
            assertEquals(pontos, new Vitorias(tela).getDadosUsuario().get("vitorias"));
            assertEquals(pontos, Apoio.ler("Pontuacao2/5511900000001/Pontos"));
            assertEquals(pontos, Apoio.ler("Ranking/5511900000001/pontos"));
            assertEquals(1, ((Map<?, ?>) Apoio.ler("Ranking")).size());
            Apoio.clicar(tela, "Próximo nível");
            assertTrue(tela.isFinishing());
            // peekNextStartedActivity leaves the intent in place for abrir to take; after level 8
            // the next screen is Jogos, which the loop does not open.
            Intent proxima = shadowOf(tela).peekNextStartedActivity();
            assertEquals(seguintes[nivel].getName(), proxima.getComponent().getClassName());
            if (nivel < 2) {
                tela = abrir(tela);
            }
        }
    }

    @Test
    public void repetirReabreONivelEmbaralhado() {
        Activity tela = nivel6();
        resolver(tela);
        esperar(6);
        Apoio.clicar(tela, "Repetir");
        Activity de_novo = abrir(tela);
        assertEquals(InicialPuzzle6.class, de_novo.getClass());
        // Repetir reopens the same class with a freshly shuffled board and the alert hidden.
        assertFalse(java.util.Arrays.equals(ORDEM, tabuleiro(de_novo)));
        assertEquals(View.GONE, de_novo.findViewById(R.id.alerta).getVisibility());
    }

    private static final Class<?>[] NIVEIS = {InicialPuzzle6.class, InicialPuzzle7.class, InicialPuzzle8.class};

    /** O nível n: o 6 pelo menu de jogos, o 7 e o 8 abertos como o nível anterior os abre. */
    private Activity nivel(int n) {
        // Levels 7 and 8 are opened with a null intent.
        return n == 0 ? nivel6() : Apoio.abrir(NIVEIS[n].asSubclass(Activity.class), null);
    }

    @Test
    public void semResolverEm120SegundosAbrePerder() {
        for (int n = 0; n < 3; n++) {
            Activity tela = nivel(n);
            // Nothing has started at 118 s, and Perder opens by 120 s.
            esperar(118);
            assertNull(shadowOf(tela).getNextStartedActivity());
            esperar(2);
            assertEquals(Perder.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void voltarSaiDoNivelSemGanharPontos() {
        for (int n = 0; n < 3; n++) {
            Activity tela = nivel(n);
            esperar(3);
            tela.onBackPressed();
            assertTrue(tela.isFinishing());
            // 130 s after going back, well past the limit, the level that was left must show no
            // alert, award no points and not open Perder.
            esperar(130);
            assertEquals(View.GONE, tela.findViewById(R.id.alerta).getVisibility());
            assertEquals("0", new Vitorias(tela).getDadosUsuario().get("vitorias"));
            assertNull(Apoio.ler("Ranking"));
            assertNull(shadowOf(tela).getNextStartedActivity());
        }
    }

    /** Voltar e reabrir o nível logo em seguida: só o relógio da tela nova conta. */
    @Test
    public void voltarEReabrirONivelNaoDaPontos() {
        for (int n = 0; n < 3; n++) {
            Activity tela = nivel(n);
            esperar(3);
            tela.onBackPressed();
            // At 122 s the old screen, now past its own limit, has started nothing; the reopened
            // screen, at 129 s of its own time, opens Perder.
            Activity de_novo = Apoio.abrir(NIVEIS[n].asSubclass(Activity.class), null);
            esperar(119);
            assertNull(shadowOf(tela).getNextStartedActivity());
            esperar(10);
            assertEquals(View.GONE, de_novo.findViewById(R.id.alerta).getVisibility());
            assertNull(Apoio.ler("Ranking"));
            assertEquals(Perder.class.getName(), shadowOf(de_novo).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
