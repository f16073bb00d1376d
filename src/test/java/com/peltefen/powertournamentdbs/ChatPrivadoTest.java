/*
 * Checks one private conversation from both sides. In the first half Goku opens a room, taps
 * Vegeta's row, goes to the profile page and sends a private message; the test then checks the
 * stored messages and each side's entry under MensagensRegistrarJapones. In the second half Goku's
 * session is set aside and a new one is signed up as Vegeta, who finds Goku marked unread in
 * Mensagens, opens the chat and replies. It relies on ChatTest's static helpers and on Apoio for
 * sign-up, reading and writing the database, and running pending work.
 */
package com.peltefen.powertournamentdbs;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatPrivadoTest {

    /**
     * Reuses ChatTest's phone numbers, so the database paths here and the rows written by
     * ChatTest.outro point at the same two users.
     */
    static final String EU = ChatTest.EU, ELE = ChatTest.ELE;

    @Before
    public void antes() {
        Apoio.limpar();
    }

    @Test
    public void conversaPrivadaNosDoisLados() {
        // Stores ELE's name up front; the later check that Goku's entry for ELE holds "Vegeta" as
        // mensagemUser depends on it.
        Apoio.gravar("Usuarios/" + ELE + "/Nome", "Vegeta");
        // Goku visita Vegeta pela sala e abre o privado do perfil dele
        LinhaDeTexto sala = ChatTest.abrirSala("Português");
        // Puts a message from ELE in the room so that row 0 exists and its profile button leads to
        // Vegeta's page.
        ChatTest.outro("ChatPortugues", "Olá");
        ChatTest.linha(sala, 0).findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        Paginas perfil = Apoio.abrir(Paginas.class, ChatTest.proxima(sala, Paginas.class));
        perfil.findViewById(R.id.privado).performClick();
        LinhaDeTextoPrivado privado = Apoio.abrir(LinhaDeTextoPrivado.class, ChatTest.proxima(perfil, LinhaDeTextoPrivado.class));
        ChatTest.escrever(privado, "oi Vegeta");
        assertEquals("oi Vegeta", ChatTest.texto(ChatTest.linha(privado, 0), R.id.txtEmojiconIngles));
        // The private node's key is the two phone numbers joined with no separator, sender first,
        // so this one is EU followed by ELE.
        assertEquals(1, ((Map<?, ?>) Apoio.ler("MensagensJaponesPrivado/" + EU + ELE)).size());
        // Only the receiver's entry gets alertaMensagens "Nova". The sender's own entry, checked
        // two lines down, has none, so it does not show as unread for Goku.
        assertEquals("Nova", Apoio.ler("MensagensRegistrarJapones/" + ELE + "/" + EU + "/alertaMensagens"));
        assertEquals("Goku", Apoio.ler("MensagensRegistrarJapones/" + ELE + "/" + EU + "/mensagemUser"));
        assertEquals("Vegeta", Apoio.ler("MensagensRegistrarJapones/" + EU + "/" + ELE + "/mensagemUser"));
        assertNull(Apoio.ler("MensagensRegistrarJapones/" + EU + "/" + ELE + "/alertaMensagens"));

        // Vegeta, no mesmo aparelho: Mensagens mostra Goku como não lida e abre a conversa
        Apoio.limpar();
        Paginas dele = Apoio.abrir(Paginas.class, Apoio.cadastrar("Vegeta", ELE));
        dele.findViewById(R.id.privado).performClick();
        Mensagens mensagens = Apoio.abrir(Mensagens.class, ChatTest.proxima(dele, Mensagens.class));
        ListView lista = mensagens.findViewById(R.id.onlineVer);
        // Robolectric builds ListView rows only on request; without populateItems, getChildAt(0)
        // would return null.
        shadowOf(lista).populateItems();
        assertEquals("Goku", ChatTest.texto(lista.getChildAt(0), R.id.mensagemuser));
        assertTrue(lista.getChildAt(0).findViewById(R.id.mensagens).isShown());
        lista.getChildAt(0).findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        privado = Apoio.abrir(LinhaDeTextoPrivado.class, ChatTest.proxima(mensagens, LinhaDeTextoPrivado.class));
        assertEquals("oi Vegeta", ChatTest.texto(ChatTest.linha(privado, 0), R.id.txtEmojiconIngles));

        // a resposta atualiza a entrada de Goku, que passa a não lida
        ChatTest.escrever(privado, "oi Goku");
        assertEquals("Nova", Apoio.ler("MensagensRegistrarJapones/" + EU + "/" + ELE + "/alertaMensagens"));
        // From ELE's side the key is ELE followed by EU, and after the reply it holds two
        // messages: Goku's first one and this answer.
        assertEquals(2, ((Map<?, ?>) Apoio.ler("MensagensJaponesPrivado/" + ELE + EU)).size());
        assertEquals("Vegeta", ChatTest.texto(ChatTest.linha(privado, 1), R.id.mensagemuser));
        // a conversa privada é notificada só pelo MeuServico, não como grupo
        assertEquals(0, shadowOf((android.app.NotificationManager) privado.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).size());
    }
}
