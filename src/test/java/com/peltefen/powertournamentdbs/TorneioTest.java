/*
 * Robolectric tests for the Torneio screen, opened from Jogos as the player Goku, with tournament
 * entries written under the "Torneio" node before or while the screen runs. They check how entries
 * show in the list, and how a search for an opponent either adds the player's own fighter or shows
 * a waiting toast. They also check where tapping a row's profile leads, that repeated searches do
 * not double the listeners and that none are kept after the screen is destroyed. The last tests
 * check that the list keeps only the last 100 entries and that the screen loads its sound when it
 * opens, as Onlines and Mensagens also do.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static com.peltefen.powertournamentdbs.JogosTest.EU;
import static com.peltefen.powertournamentdbs.JogosTest.proxima;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TorneioTest {

    /**
     * Phone of a second player, distinct from EU, so rows can be told apart by their owner.
     */
    private static final String OUTRO = "5511900000002";

    @Before
    public void antes() {
        Apoio.limpar();
    }

    /**
     * One tournament node as the screen reads it: linkaudio shows as the fighter name, like as the
     * universe and mensagemText as the power, and telefone tells whose entry it is. The first test
     * checks the first three of these mappings.
     */
    private static Map<String, Object> entrada(String lutador, String telefone) {
        Map<String, Object> entrada = new HashMap<>();
        entrada.put("linkaudio", lutador);
        entrada.put("like", "Universo 11");
        entrada.put("mensagemText", "PW 3000");
        entrada.put("telefone", telefone);
        return entrada;
    }

    private static Torneio abrirTorneio() {
        Jogos jogos = JogosTest.abrirJogos("Goku");
        Apoio.clicar(jogos, "Torneio");
        return Apoio.abrir(Torneio.class, proxima(jogos, Torneio.class));
    }

    /**
     * populateItems makes the ListView build its rows so that getChildAt has views to return. An
     * index past the rows gives null, and the caller then fails on it.
     */
    private static View linha(Torneio torneio, int i) {
        ListView lista = torneio.findViewById(R.id.torneioList);
        shadowOf(lista).populateItems();
        return lista.getChildAt(i);
    }

    private static String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void procurarPostaMeuLutadorEVisitarLevaAoPerfilOuChat() {
        // Pushed before the screen opens, so JIREN is row 0 when the list loads.
        FirebaseDatabase.getInstance().getReference("Torneio").push().setValue(entrada("JIREN", OUTRO));
        Torneio torneio = abrirTorneio();
        View jiren = linha(torneio, 0);
        assertEquals("JIREN", texto(jiren, R.id.nomeUser));
        assertEquals("Universo 11", texto(jiren, R.id.universoVer));
        assertEquals("PW 3000", texto(jiren, R.id.poder));

        Apoio.clicar(torneio, "Procurar oponente");
        View picker = torneio.findViewById(R.id.universolayout);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Opens universe 2 and records the power shown in its first slot before picking that
        // fighter, so the posted entry can be compared with it.
        torneio.findViewById(R.id.universo2).performClick();
        String poder = texto(picker, R.id.c1);
        torneio.findViewById(R.id.Uni21).performClick();
        Apoio.rodar();
        // The player's own entry lands in row 1 because push keys begin with the time, so a later
        // push sorts after JIREN's.
        View minha = linha(torneio, 1);
        assertEquals("ZABUTO", texto(minha, R.id.nomeUser));
        assertEquals(torneio.getString(R.string.universo2), texto(minha, R.id.universoVer));
        assertEquals(poder, texto(minha, R.id.poder));
        assertEquals(View.GONE, picker.getVisibility());

        // A second search, with the player's own entry now listed, must only show the waiting
        // toast and keep the picker closed.
        Apoio.clicar(torneio, "Procurar oponente");
        assertEquals("Espere por outras pessoas jogar no torneio!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, picker.getVisibility());

        // Tapping the player's own row opens Mensagens directly, with EU as the profile number and
        // no dialog.
        minha.findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        proxima(torneio, Mensagens.class);
        assertEquals(EU, Paginas.numeroVariadoParaPerfil);

        // Another player's row asks through a dialog: the neutral button leads to Paginas, the
        // negative one to LinhaDeTextoPrivado, and both must set the profile number to OUTRO.
        visitarOutro(torneio, AlertDialog.BUTTON_NEUTRAL, Paginas.class);
        visitarOutro(torneio, AlertDialog.BUTTON_NEGATIVE, LinhaDeTextoPrivado.class);
    }

    /**
     * Row 0 is JIREN's entry, and the latest alert dialog is taken to be the one that the tap
     * opened.
     */
    private static void visitarOutro(Torneio torneio, int botao, Class<?> tela) {
        linha(torneio, 0).findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick();
        Apoio.rodar();
        proxima(torneio, tela);
        assertEquals(OUTRO, Paginas.numeroVariadoParaPerfil);
    }

    /** Procurar de novo não soma ouvintes: quando outro jogador entra, abre a lista sem avisos velhos. */
    @Test
    public void procurarDuasVezesEsperaOutroJogadorUmaVez() {
        // With the player's own entry already present, both searches show the waiting toast, which
        // gives the count of two.
        FirebaseDatabase.getInstance().getReference("Torneio").push().setValue(entrada("ZABUTO", EU));
        Torneio torneio = abrirTorneio();
        Apoio.clicar(torneio, "Procurar oponente");
        Apoio.clicar(torneio, "Procurar oponente");
        assertEquals(2, ShadowToast.shownToastCount());

        FirebaseDatabase.getInstance().getReference("Torneio").push().setValue(entrada("JIREN", OUTRO));
        Apoio.rodar();
        assertEquals(View.VISIBLE, torneio.findViewById(R.id.universolayout).getVisibility());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Fechada a tela, o banco não a chama mais: nem a lista nem a procura. */
    @Test
    public void fecharATelaSoltaOsOuvintes() {
        FirebaseDatabase.getInstance().getReference("Torneio").push().setValue(entrada("ZABUTO", EU));
        Jogos jogos = JogosTest.abrirJogos("Goku");
        Apoio.clicar(jogos, "Torneio");
        ActivityController<Torneio> tela = Robolectric.buildActivity(Torneio.class, proxima(jogos, Torneio.class)).setup();
        // Lets the player's existing entry load first, so the search sees it before the screen is
        // destroyed.
        Apoio.rodar();
        Apoio.clicar(tela.get(), "Procurar oponente");
        // After destroy, a new entry must neither reach the list, which stays at one row, nor open
        // the picker.
        tela.pause().stop().destroy();

        FirebaseDatabase.getInstance().getReference("Torneio").push().setValue(entrada("JIREN", OUTRO));
        Apoio.rodar();
        assertEquals(1, ((ListView) tela.get().findViewById(R.id.torneioList)).getAdapter().getCount());
        assertEquals(View.GONE, tela.get().findViewById(R.id.universolayout).getVisibility());
    }

    @Test
    public void listaAsUltimasCemEntradas() {
        Map<String, Object> entradas = new HashMap<>();
        // Keys e100 to e200 give 101 entries. They all have the same length, so sorting them as
        // text keeps numeric order.
        for (int i = 100; i <= 200; i++) {
            entradas.put("e" + i, entrada("L" + i, OUTRO));
        }
        Apoio.gravar("Torneio", entradas);
        Torneio torneio = abrirTorneio();
        // Only the last 100 are listed, e101 to e200, so the oldest, e100, is dropped and row 0
        // shows L101.
        assertEquals(100, ((ListView) torneio.findViewById(R.id.torneioList)).getAdapter().getCount());
        assertEquals("L101", texto(linha(torneio, 0), R.id.nomeUser));
    }

    /** Torneio, Onlines e Mensagens carregam os sons ao abrir: o aparelho avisa o fim da carga. */
    @Test
    public void telasCarregamOsSonsAoAbrir() {
        Torneio torneio = abrirTorneio();
        carregado(torneio, R.raw.hakai);
        // Onlines and Mensagens are opened with no extras, and each must have loaded double_pop.
        carregado(Apoio.abrir(Onlines.class, new Intent()), R.raw.double_pop);
        carregado(Apoio.abrir(Mensagens.class, new Intent()), R.raw.double_pop);
    }

    private static void carregado(Activity tela, int som) {
        SoundPool sons = ReflectionHelpers.getField(tela, "soundPool");
        shadowOf(sons).notifyResourceLoaded(som, true); // falha se a tela não carregou o som
    }
}
