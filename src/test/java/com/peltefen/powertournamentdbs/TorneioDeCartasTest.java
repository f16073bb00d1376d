/*
 * Robolectric tests that play the card tournament on MainActivity, which every test reaches from
 * the Jogos screen by clicking "Torneio de cartas", most of them through abrirTorneio. A fight is
 * made by clicking a fighter row from one of the universe lists. lutar then checks the result
 * text, the score and fight counters and the saved win count, and moves the clock four seconds.
 * Time never passes for real: passar idles the main looper, so the ten-minute countdown only ends
 * when a test advances the clock past it. The end screens, Perder or Ganhar, are then checked by
 * tocarEVoltar for their music button and for Back.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.peltefen.powertournamentdbs.JogosTest.EU;
import static com.peltefen.powertournamentdbs.JogosTest.proxima;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TorneioDeCartasTest {

    /**
     * Parallel to LISTAS: UNIVERSOS[u] is the text clicked to open a universe and LISTAS[u] is the
     * layout that holds its fighter rows, so both arrays must keep the same order and length
     * (eight).
     */
    private static final String[] UNIVERSOS = {"Universo 2", "Universo 3", "Universo 4", "Universo 6",
            "Universo 7", "Universo 9", "Universo 10", "Universo 11"};
    private static final int[] LISTAS = {R.id.universo2layout, R.id.universo3layout, R.id.universo4layout,
            R.id.universo6layout, R.id.universo7layout, R.id.universo9layout, R.id.universo10layout, R.id.universo11layout};

    @Before
    public void antes() {
        Apoio.limpar();
    }

    /**
     * Follows the screens a user would take: opens Jogos as the given player, clicks the card
     * tournament entry and opens MainActivity with the intent that proxima takes from Jogos for
     * that class.
     */
    static MainActivity abrirTorneio(String nome) {
        Jogos jogos = JogosTest.abrirJogos(nome);
        Apoio.clicar(jogos, "Torneio de cartas");
        return Apoio.abrir(MainActivity.class, proxima(jogos, MainActivity.class));
    }

    /**
     * Casts without checking, so an id that is not a TextView ends the test with a
     * ClassCastException rather than an assertion message.
     */
    static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    // o relógio do teste anda aos saltos dos quadros da tela: 11 minutos cobrem a contagem de 10
    private static void passar(Duration tempo) {
        shadowOf(Looper.getMainLooper()).idleFor(tempo);
    }

    /**
     * Drops the first three characters and parses the rest, so a label such as "PW 3000" gives
     * 3000. Any other shape throws NumberFormatException and fails the test.
     */
    private static int poder(View view) {
        return Integer.parseInt(((TextView) view).getText().toString().substring(3));
    }

    /**
     * Reads the activity's private soundPool field by reflection, so renaming that field breaks
     * these tests only when they run, not at compile time.
     */
    private static SoundPool sons(Activity tela) {
        return ReflectionHelpers.getField(tela, "soundPool");
    }

    /** Escolhe um lutador e confere a luta: resultado, placar, contagem e vitórias salvas. */
    private static int[] lutar(MainActivity main, View lutador, int[] placar, int luta) {
        lutador.performClick();
        Apoio.rodar();
        int eu = poder(main.findViewById(R.id.pwPlay1));
        int ele = poder(main.findViewById(R.id.pwPlay2));
        // Only the opponent's power is range-checked. The player's own value is used as the label
        // gives it.
        assertTrue(ele >= 1000 && ele <= 4999);
        // Next score from the two powers: a win adds to index 0, a loss to index 1 and a tie to
        // neither. Example: placar {2, 1}, eu 3500 and ele 2000 give {3, 1}; with eu 2000 the
        // result would be {2, 2}.
        int[] novo = {placar[0] + (eu > ele ? 1 : 0), placar[1] + (eu < ele ? 1 : 0)};
        // The result text must follow the same comparison, and equal powers expect the draw
        // string.
        assertEquals(main.getString(eu > ele ? R.string.ganhar : eu == ele ? R.string.empate : R.string.perder),
                texto(main, R.id.won));
        assertEquals(novo[0] + "/" + novo[1], texto(main, R.id.contarDosParticipantes));
        // luta is the 1-based number of this fight and 83 is the fixed total the screen shows.
        assertEquals(luta + "/83", texto(main, R.id.contarPartidas));
        // The saved vitorias value must equal the wins alone, so draws and losses leave it
        // unchanged.
        assertEquals(Integer.toString(novo[0]), new Vitorias(main).getDadosUsuario().get("vitorias"));
        // The clicked row must be hidden once its fight is over.
        assertEquals(View.GONE, lutador.getVisibility());
        // Every fight costs four seconds of the test clock. The 83-fight test counts on this when
        // it bounds the total time.
        passar(Duration.ofSeconds(4));
        return novo;
    }

    /** O som toca sozinho quando carrega; tocar para e toca de novo; Back leva a Jogos. */
    private static void tocarEVoltar(Perder tela, String botao) {
        SoundPool som = sons(tela);
        // Tells the shadow pool that the background track finished loading; the screen must then
        // start it by itself within the next second.
        shadowOf(som).notifyResourceLoaded(R.raw.fundoaudio, true);
        passar(Duration.ofSeconds(1));
        assertTrue(shadowOf(som).wasResourcePlayed(R.raw.fundoaudio));
        // Clears the record so the checks below see only plays caused by the clicks: the first
        // click must stop the track and the second must play it again.
        shadowOf(som).clearPlayed();
        Apoio.clicar(tela, botao);
        assertFalse(shadowOf(som).wasResourcePlayed(R.raw.fundoaudio));
        Apoio.clicar(tela, botao);
        assertTrue(shadowOf(som).wasResourcePlayed(R.raw.fundoaudio));
        tela.onBackPressed();
        proxima(tela, Jogos.class);
    }

    @Test
    public void primeiroTorneioSemLutasAcabaNoTempoEmPerder() {
        MainActivity main = abrirTorneio("Goku");
        // A new tournament starts with a 0/0 score and no fights out of 83.
        assertEquals("0/0", texto(main, R.id.contarDosParticipantes));
        assertEquals("0/83", texto(main, R.id.contarPartidas));

        // Before start, asking for opponents only shows the start snackbar and leaves the universe
        // picker hidden.
        Apoio.clicar(main, "Oponentes");
        assertEquals(main.getString(R.string.snack_start), texto(main, android.support.design.R.id.snackbar_text));
        assertEquals(View.GONE, main.findViewById(R.id.universolayout).getVisibility());

        Apoio.clicar(main, main.getString(R.string.botao_start));
        assertEquals(main.getString(R.string.novo_raund), texto(main, R.id.inicial));
        // One second after start the clock reads 10:00, and eleven more minutes drive it to 0:00.
        passar(Duration.ofSeconds(1));
        assertEquals("10:00", texto(main, R.id.tempo));
        passar(Duration.ofMinutes(11));
        assertEquals("0:00", texto(main, R.id.tempo));

        // With no fights the score stays 0/0, and a draw at the end goes to Perder. The 83-fight
        // test uses the same rule when it chooses between Ganhar and Perder.
        tocarEVoltar(Apoio.abrir(Perder.class, proxima(main, Perder.class)), "Você perdeu! Tocar música");
    }

    @Test
    public void quemFicaNaFrenteGanhaNoFimDoTempoEEntraNoRanking() {
        MainActivity main = abrirTorneio("Goku");
        Apoio.clicar(main, main.getString(R.string.botao_start));
        int[] placar = {0, 0};
        // Plays one fight per universe, in UNIVERSOS order, and stops as soon as wins exceed
        // losses. A draw or a loss moves the loop on to the next universe.
        for (int u = 0; placar[0] <= placar[1]; u++) {
            Apoio.clicar(main, "Oponentes");
            Apoio.clicar(main, UNIVERSOS[u]);
            ViewGroup lista = main.findViewById(LISTAS[u]);
            View maisForte = null;
            for (int i = 0; i < lista.getChildCount(); i++) {
                // Each row is a ViewGroup whose child 1 is the power label. The row itself, not
                // the label, is what gets clicked and must be hidden.
                View lutador = ((ViewGroup) lista.getChildAt(i)).getChildAt(1);
                assertTrue(poder(lutador) >= 1000 && poder(lutador) <= 4999);
                if (maisForte == null || poder(lutador) > poder(((ViewGroup) maisForte).getChildAt(1))) {
                    maisForte = lista.getChildAt(i);
                }
            }
            placar = lutar(main, maisForte, placar, u + 1);
        }
        // The expected stored points are one more than the wins counted here: 1 win gives "2".
        String pontos = Integer.toString(placar[0] + 1);
        // outro jogador já está no ranking com o mesmo total
        Map<String, Object> vegeta = new HashMap<>();
        vegeta.put("nome", "Vegeta");
        vegeta.put("pontos", pontos);
        // Vegeta's node is keyed by the points string itself, so the last assertion shows that
        // saving Goku's result under EU leaves that node alone.
        Apoio.gravar("Ranking/" + pontos, vegeta);
        // The points and ranking checks below hold only after the countdown has run out.
        passar(Duration.ofMinutes(11));

        assertEquals(pontos, Apoio.ler("Pontuacao2/" + EU + "/Pontos"));
        assertEquals("Goku", Apoio.ler("Ranking/" + EU + "/nome"));
        assertEquals(pontos, Apoio.ler("Ranking/" + EU + "/pontos"));
        assertEquals("Vegeta", Apoio.ler("Ranking/" + pontos + "/nome"));
        tocarEVoltar(Apoio.abrir(Ganhar.class, proxima(main, Ganhar.class)), "Você ganhou! Tocar música");
    }

    @Test
    public void aOitentaETresLutaEncerraAntesDoTempoEUniversoUsadoSome() {
        MainActivity main = abrirTorneio("Goku");
        Apoio.clicar(main, main.getString(R.string.botao_start));
        // Start of the elapsed-time measure, on the same uptime clock that passar advances.
        long inicio = SystemClock.uptimeMillis();
        int[] placar = {0, 0};
        int luta = 0;
        for (int u = 0; u < 8; u++) {
            Apoio.clicar(main, "Oponentes");
            Apoio.clicar(main, UNIVERSOS[u]);
            ViewGroup lista = main.findViewById(LISTAS[u]);
            // Fights every row of the universe in order. The opponent list is opened again before
            // each row after the first, since the first row was reached through the clicks just
            // above.
            for (int i = 0; i < lista.getChildCount(); i++) {
                if (i > 0) {
                    Apoio.clicar(main, "Oponentes");
                }
                placar = lutar(main, lista.getChildAt(i), placar, ++luta);
            }
            // After the first universe is emptied, reopening the picker must show its universo2
            // entry hidden.
            if (u == 0) {
                Apoio.clicar(main, "Oponentes");
                Apoio.clicar(main, UNIVERSOS[0]);
                assertEquals(View.GONE, main.findViewById(R.id.universo2).getVisibility());
            }
        }
        // No fighters remain, and ten more seconds are enough for the screen to finish.
        passar(Duration.ofSeconds(10));

        assertEquals("0:00", texto(main, R.id.tempo));
        // The 83 fights together advance the clock 83 × 4 s = 332 s, about 5.5 minutes. Staying
        // under 7 minutes therefore shows that the tournament ended because no fights were left,
        // not at the ten-minute limit.
        assertTrue(SystemClock.uptimeMillis() - inicio < Duration.ofMinutes(7).toMillis());
        // A draw counts as a loss here too.
        proxima(main, placar[0] > placar[1] ? Ganhar.class : Perder.class);
    }

    /** Ir ao Ranking e voltar logo: a contagem segue no ritmo de um segundo. */
    @Test
    public void voltarDoRankingNaoAceleraATemporizacao() {
        Jogos jogos = JogosTest.abrirJogos("Goku");
        Apoio.clicar(jogos, "Torneio de cartas");
        // Built by hand, not through abrirTorneio, so the test keeps the controller and can
        // destroy this first instance later.
        ActivityController<MainActivity> primeira = Robolectric.buildActivity(MainActivity.class,
                proxima(jogos, MainActivity.class)).setup();
        MainActivity main = primeira.get();
        Apoio.clicar(main, main.getString(R.string.botao_start));
        // Five seconds of countdown pass before leaving, so the clock should read about 9:55.
        passar(Duration.ofSeconds(5));
        Apoio.clicar(main, "Ranking");
        Ranking ranking = Apoio.abrir(Ranking.class, proxima(main, Ranking.class));
        ranking.onBackPressed();
        MainActivity de_novo = Apoio.abrir(MainActivity.class, proxima(ranking, MainActivity.class));
        primeira.pause().stop().destroy(); // o Android encerra a tela que terminou
        passar(Duration.ofSeconds(60));
        String[] tempo = texto(de_novo, R.id.tempo).split(":");
        int restante = Integer.parseInt(tempo[0]) * 60 + Integer.parseInt(tempo[1]);
        // Lower bound: 9:56 minus 61 s = 535 s, that is 8:55, one second below 10:00 − 5 s − 60 s.
        // If the count ran twice as fast after returning, the 60 s would take about 120 s off and
        // leave it near 7:55, which fails here.
        assertTrue(restante + "s", restante >= 9 * 60 + 56 - 61);
    }

    @Test
    public void fotosSonsRankingCompartilharEVoltar() {
        MainActivity main = abrirTorneio("Goku");
        View foto = main.findViewById(R.id.imageVisibilte);
        // o robô antes: a foto do usuário chega pelo Glide, em outra linha de execução
        Apoio.clicar(main, main.getString(R.string.robor));
        // The robot choice must put the bot2 drawable into the large photo view.
        assertEquals(R.drawable.bot2, shadowOf(((ImageView) main.findViewById(R.id.fotoGrande)).getDrawable()).getCreatedFromResId());
        // Back closes the photo overlay. "Fechar" must do the same after the user's own photo has
        // been opened.
        main.onBackPressed();
        assertEquals(View.GONE, foto.getVisibility());
        Apoio.clicar(main, "Goku");
        assertEquals(View.VISIBLE, foto.getVisibility());
        Apoio.clicar(main, "Fechar");
        assertEquals(View.GONE, foto.getVisibility());

        SoundPool som = sons(main);
        shadowOf(som).notifyResourceLoaded(R.raw.daishi, true);
        Apoio.clicar(main, "Daishinkan");
        Apoio.clicar(main, "Zeno");
        Apoio.clicar(main, "Zeno 2");
        assertTrue(shadowOf(som).wasResourcePlayed(R.raw.daishi));
        assertTrue(shadowOf(som).wasResourcePlayed(R.raw.zeno));
        assertTrue(shadowOf(som).wasResourcePlayed(R.raw.zeno2));

        Apoio.clicar(main, "Ranking");
        proxima(main, Ranking.class);
        // "Jogar com amigos" must also open Ranking.
        Apoio.clicar(main, "Jogar com amigos");
        proxima(main, Ranking.class);
        shadowOf(main).clickMenuItem(R.id.compartilhar);
        // The started intent wraps the share intent in EXTRA_INTENT, and its text must contain the
        // app's package id.
        Intent envio = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.peltefen.powertournamentdbs"));
        main.onBackPressed();
        proxima(main, Jogos.class);
    }
}
