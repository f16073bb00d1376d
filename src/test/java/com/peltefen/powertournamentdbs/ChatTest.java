/*
 * Runs the public chat rooms end to end in Robolectric, starting from sign-up. The static helpers
 * here drive the screens: abrirSala walks from sign-up to a room, proxima follows the activity
 * each screen started, escrever and outro add messages from this user and from the other one, and
 * linha, texto, tocar and sim read rows and act on them. The tests then check the database through
 * Apoio.ler and the views through shadows. The static field chats is shared between abrirSala and
 * the tests, and other test classes reuse these helpers and phone numbers.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Fixed phone numbers act as user keys in paths such as Usuarios/<phone>. EU is the signed-in
     * user, Goku, and ELE is the other user, Vegeta.
     */
    static final String EU = "5511900000001", ELE = "5511900000002";

    @Before
    public void antes() {
        Apoio.limpar();
    }

    /**
     * Set by abrirSala and replaced in escolherSalaEVoltar; it holds the last Chats screen so a
     * test can press back on it.
     */
    static Chats chats;

    /** Do começo: cadastro, Paginas "Chat", a sala sem idioma abre Chats, e Chats abre a sala do botão. */
    static LinhaDeTexto abrirSala(String botao) {
        Paginas paginas = Apoio.abrir(Paginas.class, Apoio.cadastrar("Goku", EU));
        Apoio.clicar(paginas, "Chat");
        LinhaDeTexto semSala = Apoio.abrir(LinhaDeTexto.class, proxima(paginas, LinhaDeTexto.class));
        chats = Apoio.abrir(Chats.class, proxima(semSala, Chats.class));
        Apoio.clicar(chats, botao);
        return Apoio.abrir(LinhaDeTexto.class, proxima(chats, LinhaDeTexto.class));
    }

    /**
     * Drains the queue of started activities and returns the first intent whose component matches.
     * Intents checked before the match are dropped. An empty queue ends in an AssertionError that
     * names the expected screen.
     */
    static Intent proxima(Activity tela, Class<?> classe) {
        Intent i;
        while ((i = shadowOf(tela).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(classe.getName())) return i;
        }
        throw new AssertionError("não abriu " + classe.getSimpleName());
    }

    /**
     * Types into the message field and taps send, then runs pending work so the database write and
     * the list refresh finish before any asserts.
     */
    static void escrever(Activity tela, String texto) {
        ((EditText) tela.findViewById(R.id.editEmojicon)).setText(texto);
        tela.findViewById(R.id.enviar).performClick();
        Apoio.rodar();
    }

    /**
     * Pushes a message into node as if ELE, named Vegeta, had sent it from another device. The
     * message is written straight to the database, not through the UI.
     */
    static void outro(String no, String texto) {
        FirebaseDatabase.getInstance().getReference(no).push()
                .setValue(new ChatMensagens(texto, "Vegeta", null, ELE, null, null, null, null, null, null, null));
        Apoio.rodar();
    }

    /**
     * Fills the message ListView before taking row i. The row index follows the order of the list,
     * oldest first in these tests.
     */
    static View linha(Activity tela, int i) {
        ListView lista = tela.findViewById(R.id.listamensagem);
        shadowOf(lista).populateItems();
        return lista.getChildAt(i);
    }

    static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /** Toque longo no texto da linha (abre os botões dela) e toque no botão com esse texto ou id. */
    static void tocar(View linha, Object botao) {
        linha.findViewById(R.id.txtEmojiconIngles).performLongClick();
        for (View v : linha.getTouchables()) {
            if (botao.equals(v.getId()) || v instanceof TextView && botao.equals(((TextView) v).getText().toString())) {
                v.performClick();
                Apoio.rodar();
                return;
            }
        }
        throw new AssertionError("sem " + botao);
    }

    /** Responde "Sim" ao último diálogo (o AlertDialog da biblioteca de suporte). */
    static void sim() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Apoio.rodar();
    }

    @Test
    public void escolherSalaEVoltar() {
        // Each pair is the button label on Chats and the database node that room writes to.
        String[][] salas = {{"Português", "ChatPortugues"}, {"Inglês", "ChatIngles"}, {"Espanhol", "ChatEspanhol"}, {"Japonês", "ChatJapones"}};
        LinhaDeTexto sala = abrirSala(salas[0][0]);
        for (String[] s : salas) {
            // A reference comparison that skips the first room, which abrirSala has already
            // opened.
            if (s != salas[0]) {
                // Voltar da sala leva de novo a Chats, que abre a sala seguinte
                sala.onBackPressed();
                chats = Apoio.abrir(Chats.class, proxima(sala, Chats.class));
                Apoio.clicar(chats, s[0]);
                sala = Apoio.abrir(LinhaDeTexto.class, proxima(chats, LinhaDeTexto.class));
            }
            assertEquals(s[1], LinhaDeTexto.idioma);
            escrever(sala, "oi " + s[1]);
            // Each room's node holds just the one message sent here, so rooms do not share a node.
            assertEquals(1, ((Map<?, ?>) Apoio.ler(s[1])).size());
        }
        chats.onBackPressed();
        // Going back from Chats must start Paginas, or proxima throws.
        proxima(chats, Paginas.class);
    }

    @Test
    public void enviarMostraNaListaERecusaVazio() {
        LinhaDeTexto sala = abrirSala("Português");
        outro("ChatPortugues", "Olá de Vegeta");
        // a sala é notificada só pelo MeuServico, não como grupo
        assertEquals(0, shadowOf((android.app.NotificationManager) sala.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).size());
        // Extra spaces are collapsed and trimmed on send: "  Olá   Vegeta  " is stored and shown
        // as "Olá Vegeta".
        escrever(sala, "  Olá   Vegeta  ");
        Map<?, ?> msgs = (Map<?, ?>) Apoio.ler("ChatPortugues");
        assertEquals(2, msgs.size());
        // Row 1 is Goku's message, because Vegeta's was pushed before it.
        View eu = linha(sala, 1);
        assertEquals("Olá Vegeta", texto(eu, R.id.txtEmojiconIngles));
        assertEquals("Goku", texto(eu, R.id.mensagemuser));
        assertTrue(texto(eu, R.id.mensagemtime).length() > 0);
        assertEquals("Olá de Vegeta", texto(linha(sala, 0), R.id.txtEmojiconIngles));
        Map<?, ?> minha = null;
        // Keeps the message whose telefone is EU, so the next checks look at Goku's own entry.
        for (Object m : msgs.values()) if (EU.equals(((Map<?, ?>) m).get("telefone"))) minha = (Map<?, ?>) m;
        assertEquals("Goku", minha.get("mensagemUser"));
        assertEquals(new com.peltefen.powertournamentdbs.helper.Preferencias(sala).getDadosUsuario().get("imagemperfil"), minha.get("imagemPerfil"));

        // A message of only spaces counts as empty: the field shows an error and the count stays
        // at 2.
        escrever(sala, "   ");
        assertEquals("Digite algo!", ((EditText) sala.findViewById(R.id.editEmojicon)).getError().toString());
        assertEquals(2, ((Map<?, ?>) Apoio.ler("ChatPortugues")).size());
    }

    @Test
    public void curtirEditarApagarMencionarVisitarTraduzir() {
        LinhaDeTexto sala = abrirSala("Português");
        escrever(sala, "primeira");
        outro("ChatPortugues", "Olá de Vegeta");
        escrever(sala, "minha");
        // The keys are taken as k[0] "primeira", k[1] Vegeta's and k[2] "minha", the same order as
        // rows 0 to 2.
        String[] k = ((Map<?, ?>) Apoio.ler("ChatPortugues")).keySet().toArray(new String[0]);
        tocar(linha(sala, 1), "Curtir");
        // A second like from the same user is refused with a toast, so like stays "1" rather than
        // "2".
        tocar(linha(sala, 1), "Curtir");
        assertEquals("1", Apoio.ler("ChatPortugues/" + k[1] + "/like"));
        assertEquals("Você já curtiu", ShadowToast.getTextOfLatestToast());
        assertEquals("Curtida", Apoio.ler("KeysComLikes/" + EU + "/" + k[1]));
        // Liking Vegeta's message records Goku's name under Vegeta's NotificacaoLikes.
        assertEquals("Goku", Apoio.ler("Usuarios/" + ELE + "/NotificacaoLikes/nome"));
        assertEquals("1", texto(linha(sala, 1), R.id.contarLikes));

        // a menção entra uma vez, mesmo com a mensagem mudando depois
        EditText campo = sala.findViewById(R.id.editEmojicon);
        campo.setText("oi");
        // Tapping the author's name appends "#Vegeta " to the text already typed.
        linha(sala, 1).findViewById(R.id.mensagemuser).performClick();
        Apoio.rodar();
        assertEquals("oi #Vegeta ", campo.getText().toString());
        // Waits three seconds and then changes the like count, which redraws the rows; the mention
        // must not be added a second time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Apoio.gravar("ChatPortugues/" + k[1] + "/like", "5");
        assertEquals("oi #Vegeta ", campo.getText().toString());

        // Editing loads the row's text into the field, and atualizar writes the new text back to
        // the same key k[2].
        tocar(linha(sala, 2), R.id.paraEditar);
        assertEquals("minha", campo.getText().toString());
        campo.setText("minha editada");
        sala.findViewById(R.id.atualizar).performClick();
        Apoio.rodar();
        assertEquals("minha editada", Apoio.ler("ChatPortugues/" + k[2] + "/mensagemText"));

        tocar(linha(sala, 1), "Traduzir");
        // The translate URL puts the raw message text after the auto/pt path, and
        // TraduzirTexto.ver2 holds it for the WebView to load.
        assertEquals("https://translate.google.com.br/#auto/pt/Olá de Vegeta", TraduzirTexto.ver2);
        TraduzirTexto traduzir = Apoio.abrir(TraduzirTexto.class, proxima(sala, TraduzirTexto.class));
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) traduzir.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(TraduzirTexto.ver2, shadowOf(web).getLastLoadedUrl());

        // Tapping your own profile only shows a toast; tapping Vegeta's opens Paginas and sets
        // numeroVariadoParaPerfil to his phone.
        linha(sala, 2).findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        assertEquals("Este é o seu perfil", ShadowToast.getTextOfLatestToast());
        linha(sala, 1).findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        proxima(sala, Paginas.class);
        assertEquals(ELE, Paginas.numeroVariadoParaPerfil);

        // apagar as minhas duas; a segunda desce para a linha que era de Vegeta
        for (String chave : new String[]{k[0], k[2]}) {
            // Once k[0] is deleted the rows move up, so k[2] sits at row 1. The == test compares
            // references to the same array element.
            tocar(linha(sala, chave == k[0] ? 0 : 1), R.id.lixeira);
            sim();
            assertNull(Apoio.ler("ChatPortugues/" + chave));
        }
        // Only Vegeta's message is left in the adapter.
        assertEquals(1, ((ListView) sala.findViewById(R.id.listamensagem)).getAdapter().getCount());
    }

    /** Curtir uma mensagem sem telefone, com e sem curtidas: a conta sobe e ninguém é notificado. */
    @Test
    public void curtirMensagemSemTelefone() {
        LinhaDeTexto sala = abrirSala("Português");
        for (String like : new String[]{null, "2"}) {
            FirebaseDatabase.getInstance().getReference("ChatPortugues").push()
                    .setValue(new ChatMensagens("sem telefone", "Bills", null, null, null, null, null, null, like, null, null));
            Apoio.rodar();
        }
        String[] k = ((Map<?, ?>) Apoio.ler("ChatPortugues")).keySet().toArray(new String[0]);
        tocar(linha(sala, 0), "Curtir");
        tocar(linha(sala, 1), "Curtir");
        assertEquals("1", Apoio.ler("ChatPortugues/" + k[0] + "/like"));
        assertEquals("3", Apoio.ler("ChatPortugues/" + k[1] + "/like"));
        // With no telefone on the message, nothing is written under Usuarios/null.
        assertNull(Apoio.ler("Usuarios/null"));
    }

    /** O link do GIF vira uma mensagem da sala; tocar no GIF e voltar fica na sala; o GIF se edita. */
    @Test
    public void gifEnviadoAparece() {
        LinhaDeTexto sala = abrirSala("Português");
        sala.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(sala, "GIF");
        String gif = "https://media.example/goku-kamehameha.gif";
        ((EditText) sala.findViewById(R.id.linkGif)).setText(gif);
        Apoio.clicar(sala, "Enviar");
        Map<?, ?> msg = (Map<?, ?>) ((Map<?, ?>) Apoio.ler("ChatPortugues")).values().iterator().next();
        assertEquals(gif, msg.get("gif"));
        assertEquals(EU, msg.get("telefone"));
        // A GIF message shows in the imagerVer2 view of its row.
        assertEquals(View.VISIBLE, linha(sala, 0).findViewById(R.id.imagerVer2).getVisibility());
        linha(sala, 0).findViewById(R.id.linhaImagem2).performClick();
        sala.onBackPressed();
        // Back after tapping the GIF closes only the GIF view; the room activity stays open.
        assertFalse(sala.isFinishing());
        // editar o próprio GIF, que não tem texto, deixa o campo vazio
        tocar(linha(sala, 0), R.id.paraEditar);
        assertEquals("", ((EditText) sala.findViewById(R.id.editEmojicon)).getText().toString());
    }

    @Test
    public void digitarCoresEOpcoes() {
        LinhaDeTexto sala = abrirSala("Português");
        sala.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(sala, "Cores");
        Apoio.clicar(sala, "Verde");
        // The chosen colour is saved through helper.Cores, and the room restarts, which is why the
        // next line opens a new LinhaDeTexto.
        assertEquals("Verde", new com.peltefen.powertournamentdbs.helper.Cores(sala).getDadosUsuario().get("cores"));
        sala = Apoio.abrir(LinhaDeTexto.class, proxima(sala, LinhaDeTexto.class));
        assertEquals(R.drawable.fundoitensverde, shadowOf(sala.findViewById(R.id.coresDigitar).getBackground()).getCreatedFromResId());

        EditText campo = sala.findViewById(R.id.editEmojicon);
        campo.setText("o");
        // Two edits in a row, so the change listener sees the text grow before the typing status
        // is checked.
        campo.setText("oi");
        Apoio.rodar();
        assertEquals("Goku está digitando..", Apoio.ler("VerificarDigitandoPublico/VerificarDigitando"));
        // Another user's typing status, written to the same shared node, shows in the digitando
        // view.
        Apoio.gravar("VerificarDigitandoPublico/VerificarDigitando", "Vegeta está digitando.");
        TextView digitando = sala.findViewById(R.id.digitando);
        assertEquals("Vegeta está digitando.", digitando.getText().toString());
        assertTrue(digitando.isShown());

        // The cursor sits after "oi", so the emoji chosen next is added at position 2, at the end.
        campo.setSelection(2);
        sala.findViewById(R.id.emotionsEditText).performClick();
        // The emoji grid is the second child of the first child of the emoji container.
        android.widget.GridView grade = (android.widget.GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) sala.findViewById(R.id.emojiconsMainActivity)).getChildAt(0)).getChildAt(1);
        shadowOf(grade).populateItems();
        grade.performItemClick(grade.getChildAt(0), 0, 0);
        assertEquals("oi\uD83D\uDE00", campo.getText().toString());

        campo.setText("");
        sala.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(sala, "Girar");
        // "Girar" switches the requested orientation to landscape.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sala.getRequestedOrientation());
        Apoio.clicar(sala, "Onlines");
        proxima(sala, Onlines.class);
    }

    @Test
    public void audioEImagensDaWeb() throws Exception {
        LinhaDeTexto sala = abrirSala("Português");
        sala.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(sala, "Áudio");
        Intent pedido = shadowOf(sala).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", pedido.getType());
        java.io.File som = new java.io.File(sala.getCacheDir(), "som.mp3");
        // A three-byte file stands in for the chosen recording so its stored copy can be told
        // apart by size.
        java.nio.file.Files.write(som.toPath(), new byte[]{1, 2, 3});
        shadowOf(sala).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(som)));
        Apoio.rodar();
        View linha = linha(sala, 0);
        assertTrue(linha.findViewById(R.id.audioPlay).isShown());
        linha.findViewById(R.id.play).performClick();
        Apoio.rodar();
        assertTrue(sala.findViewById(R.id.playA).isShown());
        // sair e voltar à sala duas vezes e tocar de novo, com o MediaPlayer agindo como no aparelho
        shadowOf((android.media.MediaPlayer) org.robolectric.util.ReflectionHelpers.getField(sala, "mediaPlayer"))
                .setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        android.app.Instrumentation inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (int vez = 0; vez < 2; vez++) {
            inst.callActivityOnStop(sala);
            inst.callActivityOnRestart(sala);
            inst.callActivityOnStart(sala);
        }
        linha(sala, 0).findViewById(R.id.play).performClick();
        Apoio.rodar();
        assertTrue(sala.findViewById(R.id.playA).isShown());

        // um segundo áudio no mesmo dia não toma o arquivo do primeiro
        java.nio.file.Files.write(som.toPath(), new byte[]{4, 5});
        shadowOf(sala).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(som)));
        Apoio.rodar();
        String[] audios = new String[2];
        int n = 0;
        for (Object m : ((Map<?, ?>) Apoio.ler("ChatPortugues")).values()) audios[n++] = (String) ((Map<?, ?>) m).get("linkaudio");
        assertEquals(3, new java.io.File(android.net.Uri.parse(audios[0]).getPath()).length());
        assertEquals(2, new java.io.File(android.net.Uri.parse(audios[1]).getPath()).length());

        sala.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(sala, "Imagem");
        MyWeb web = Apoio.abrir(MyWeb.class, proxima(sala, MyWeb.class));
        escolherImagem(web, "https://img.example/goku.png");
        assertTrue(web.isFinishing());
        // Row 2 is the image message, after the two audio rows.
        linha = linha(sala, 2);
        assertEquals("https://img.example/goku.png", shadowOf((android.webkit.WebView) linha.findViewById(R.id.webM)).getLastLoadedUrl());
        assertTrue(linha.findViewById(R.id.webM).isShown());

        sala.findViewById(R.id.botaoOpções).performClick(); // imagemM deixou o botão no estado "aberto"
        sala.findViewById(R.id.botaoOpções).performClick();
        Apoio.clicar(sala, "Fundo");
        sim();
        web = Apoio.abrir(MyWeb.class, proxima(sala, MyWeb.class));
        escolherImagem(web, "https://img.example/fundo.png");
        // The background choice is saved as fundolinha through helper.ImagensFundo, and MyWeb then
        // returns to LinhaDeTexto.
        assertEquals("https://img.example/fundo.png", new com.peltefen.powertournamentdbs.helper.ImagensFundo(web).getDadosUsuario().get("fundolinha"));
        proxima(web, LinhaDeTexto.class);
    }

    /** Na página do MyWeb: confere o endereço, "Voltar", e o toque longo numa imagem respondido com "Sim". */
    static void escolherImagem(MyWeb web, String imagem) {
        android.webkit.WebView pagina = web.findViewById(R.id.web);
        assertEquals(MyWeb.ver, shadowOf(pagina).getLastLoadedUrl());
        // Without canGoBack set to true, the "Voltar" button would not reach goBack on the
        // WebView.
        shadowOf(pagina).setCanGoBack(true);
        Apoio.clicar(web, "Voltar");
        assertEquals(1, shadowOf(pagina).getGoBackInvocations());
        shadowOf(pagina).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, imagem));
        pagina.showContextMenu();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Apoio.rodar();
    }
}
