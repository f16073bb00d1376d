/*
 * Robolectric test of the group chat reached by typing a group code: it checks the message list,
 * the Firebase node under Grupo/<code>, the notification for another member's message, and the
 * photo and background pickers opened through MyWeb3.
 */
package com.peltefen.powertournamentdbs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatGrupoTest {

    @Before
    public void antes() {
        Apoio.limpar();
    }

    /**
     * Returns the last notification posted, as its title and text joined by a colon; with none
     * posted, get(-1) throws.
     */
    static String ultimaNotificacao() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> todas = shadowOf(nm).getAllNotifications();
        Notification n = todas.get(todas.size() - 1);
        return n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void grupoPeloCodigo() {
        String no = "Grupo/12345678";
        ChatTest.outro(no, "Oi grupo");
        Paginas paginas = Apoio.abrir(Paginas.class, Apoio.cadastrar("Goku", ChatTest.EU));
        paginas.findViewById(R.id.privado2).performClick();
        ((EditText) paginas.findViewById(R.id.entrar)).setText("12345678");
        Apoio.clicar(paginas, "Entrar");
        ChatTest.sim();
        LinhaDeTextoGrupo grupo = Apoio.abrir(LinhaDeTextoGrupo.class, ChatTest.proxima(paginas, LinhaDeTextoGrupo.class));
        assertEquals("Oi grupo", ChatTest.texto(ChatTest.linha(grupo, 0), R.id.txtEmojiconIngles));

        ChatTest.escrever(grupo, "oi do Goku");
        // Two entries under the group node after Goku writes: the earlier message and his own.
        assertEquals(2, ((Map<?, ?>) Apoio.ler(no)).size());
        assertEquals("Goku", ChatTest.texto(ChatTest.linha(grupo, 1), R.id.mensagemuser));
        ChatTest.outro(no, "Vegeta de novo");
        assertEquals("Vegeta ( Grupo ): Vegeta de novo", ultimaNotificacao());

        grupo.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(grupo, "Fotos");
        assertEquals("https://photos.google.com", MyWeb.ver);
        MyWeb3 web = Apoio.abrir(MyWeb3.class, ChatTest.proxima(grupo, MyWeb3.class));
        ChatTest.escolherImagem(web, "https://img.example/grupo.png");
        // Choosing a photo brings the node to 4 entries and writes nothing under ChatPortugues;
        // the image is loaded in the WebView of row 3.
        assertEquals(4, ((Map<?, ?>) Apoio.ler(no)).size());
        assertNull(Apoio.ler("ChatPortugues"));
        assertEquals("https://img.example/grupo.png", shadowOf((android.webkit.WebView) ChatTest.linha(grupo, 3).findViewById(R.id.webM)).getLastLoadedUrl());

        grupo.findViewById(R.id.botaoOpções).performClick();
        grupo.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(grupo, "Fundo");
        ChatTest.sim();
        web = Apoio.abrir(MyWeb3.class, ChatTest.proxima(grupo, MyWeb3.class));
        ChatTest.escolherImagem(web, "https://img.example/fundo.png");
        ChatTest.proxima(web, LinhaDeTextoGrupo.class);
        // Picking a background leaves the node at 4 entries, so it adds no messages.
        assertEquals(4, ((Map<?, ?>) Apoio.ler(no)).size());
    }
}
