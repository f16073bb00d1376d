/*
 * Checks the games menu, starting from a fresh sign-up: Paginas, then the side drawer, then Jogos.
 * One test saves wins through Vitorias and checks that the card tournament turns them into points
 * and opens MainActivity. The other taps each menu entry and checks the screen it starts. Unlike
 * ChatTest's version, proxima here takes the very next started activity and fails if it is not the
 * expected one.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.peltefen.powertournamentdbs.puzzle.InicialPuzzle6;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JogosTest {

    /**
     * The same number as ChatTest.EU, so the points path is Pontuacao2/<that number>/Pontos.
     */
    static final String EU = "5511900000001";

    @Before
    public void antes() {
        Apoio.limpar();
    }

    /** Cadastro, Paginas, menu e Jogos: o caminho de quem acabou de entrar no app. */
    static Jogos abrirJogos(String nome) {
        Paginas paginas = Apoio.abrir(Paginas.class, Apoio.cadastrar(nome, EU));
        // o usuário puxa o menu lateral da borda
        ((DrawerLayout) paginas.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Apoio.clicar(paginas, "Jogos");
        return Apoio.abrir(Jogos.class, proxima(paginas, Jogos.class));
    }

    static Intent proxima(Activity tela, Class<?> esperada) {
        Intent intent = shadowOf(tela).getNextStartedActivity();
        // Throws a NullPointerException if no activity was started, and fails if the next one is a
        // different screen.
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void cartasGravaAsVitoriasEAbreOTorneio() {
        Jogos jogos = abrirJogos("Goku");
        // Saves "5" and "0" through Vitorias before the tap; the "5" is then expected as Pontos in
        // the database.
        new Vitorias(jogos).salvarUsuarioPreferencia("5", "0");

        Apoio.clicar(jogos, "Torneio de cartas");

        assertEquals("5", Apoio.ler("Pontuacao2/" + EU + "/Pontos"));
        proxima(jogos, MainActivity.class);
    }

    @Test
    public void menuAbreQuebraCabecaTorneioEVoltaParaPaginas() {
        Jogos jogos = abrirJogos("Goku");

        Apoio.clicar(jogos, "Quebra-cabeça");
        proxima(jogos, InicialPuzzle6.class);
        // Each entry starts its own screen while Jogos stays in place, so the test taps the next
        // one on the same activity.
        Apoio.clicar(jogos, "Torneio");
        proxima(jogos, Torneio.class);
        jogos.onBackPressed();
        // Back from Jogos starts Paginas.
        proxima(jogos, Paginas.class);
    }
}
