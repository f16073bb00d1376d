/*
 * Tests the Ranking screen, reached from the card tournament's MainActivity, against two seeded
 * rows keyed by their points: Vegeta with 7 and Goku with 9. It reaches the screen through helpers
 * from JogosTest and TorneioDeCartasTest. It then checks the row contents, which row buttons each
 * user sees, the wins dialog, sharing and playing against another row's player. It also checks
 * that the list stops following the database once the screen is destroyed, and that a moderator
 * can delete a row after confirming.
 */
package com.peltefen.powertournamentdbs;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static com.peltefen.powertournamentdbs.JogosTest.EU;
import static com.peltefen.powertournamentdbs.JogosTest.proxima;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void antes() {
        Apoio.limpar();
        // Each row is stored under its points as the key; the test expects Vegeta's row (7) to be
        // listed before Goku's (9).
        Apoio.gravar("Ranking/7", linha("Vegeta", "7", "5511900000002"));
        Apoio.gravar("Ranking/9", linha("Goku", "9", EU));
    }

    private static Map<String, Object> linha(String nome, String pontos, String numero) {
        Map<String, Object> linha = new HashMap<>();
        linha.put("imagem", "https://exemplo.com/" + nome + ".png");
        linha.put("nome", nome);
        linha.put("pontos", pontos);
        linha.put("numero", numero);
        return linha;
    }

    /** Do torneio de cartas ao Ranking, com as linhas desenhadas. */
    private static Ranking abrirRanking(String nome) {
        MainActivity main = TorneioDeCartasTest.abrirTorneio(nome);
        // Saves 4 as this device's wins, which "Meus pontos" must report at the end of its
        // message.
        new Vitorias(main).salvarUsuarioPreferencia("4", "0");
        Apoio.clicar(main, "Ranking");
        Ranking ranking = Apoio.abrir(Ranking.class, proxima(main, Ranking.class));
        // Creates the row views so that linha can reach them by index.
        shadowOf((ListView) ranking.findViewById(R.id.minhaLista)).populateItems();
        return ranking;
    }

    private static ViewGroup linha(Ranking ranking, int i) {
        return (ViewGroup) ((ListView) ranking.findViewById(R.id.minhaLista)).getChildAt(i);
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    @Test
    public void listaMeusPontosCompartilharEJogarContraOutro() {
        Ranking ranking = abrirRanking("Goku");
        ViewGroup vegeta = linha(ranking, 0);
        ViewGroup eu = linha(ranking, 1);
        assertEquals("Vegeta", texto(vegeta, R.id.nome));
        assertEquals("7", texto(vegeta, R.id.vitorias));
        assertEquals("Goku", texto(eu, R.id.nome));
        // A non-moderator sees the share button hidden on another player's row and the delete
        // button hidden on their own row.
        assertEquals(View.GONE, vegeta.findViewById(R.id.shareId).getVisibility());
        assertEquals(View.GONE, eu.findViewById(R.id.listaExcluir).getVisibility());

        Apoio.clicar(ranking, "Meus pontos");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith(" 4."));

        eu.findViewById(R.id.shareId).performClick();
        Apoio.rodar();
        Intent envio = shadowOf(ranking).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the row's stored points, " 9 ", not the local 4.
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains(" 9 "));

        // The row's third child is the play button; it opens MainActivity against that row's
        // player, whose name appears in textView.
        vegeta.getChildAt(2).performClick(); // Jogar
        Apoio.rodar();
        MainActivity contra = Apoio.abrir(MainActivity.class, proxima(ranking, MainActivity.class));
        assertEquals("Vegeta", ((TextView) contra.findViewById(R.id.textView)).getText().toString());
    }

    /** Fechado o Ranking, a lista da tela não segue o banco. */
    @Test
    public void fecharORankingSoltaALista() {
        Apoio.cadastrar("Goku", EU);
        ActivityController<Ranking> tela = Robolectric.buildActivity(Ranking.class).setup();
        Apoio.rodar();
        // After destroy, a new row written to Ranking must not reach the adapter, which keeps the
        // 2 rows it loaded while open.
        tela.pause().stop().destroy();
        Apoio.gravar("Ranking/11", linha("Bills", "11", "5511900000003"));
        assertEquals(2, ((ListView) tela.get().findViewById(R.id.minhaLista)).getAdapter().getCount());
    }

    @Test
    public void moderadorExcluiALinhaDepoisDoAlerta() {
        Ranking ranking = abrirRanking("Moderador2000");
        View excluir = linha(ranking, 0).findViewById(R.id.listaExcluir);
        // Under the moderator name, the delete button is shown on another player's row.
        assertEquals(View.VISIBLE, excluir.getVisibility());

        excluir.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Apoio.rodar();

        // Only the confirmed row, key 7, is removed; row 9 stays.
        assertNull(Apoio.ler("Ranking/7"));
        assertEquals("Goku", Apoio.ler("Ranking/9/nome"));
    }
}
