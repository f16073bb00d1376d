/*
 * Robolectric tests that drive the friends, about, online-users and private-messages screens by
 * clicking their views, then check both the screens and the Firebase database, read and written
 * through Apoio. Each test builds a screen from the intent the previous one started, so navigation
 * follows the same intents the app fires. The screens keep state in static fields, so every test
 * starts from Apoio.limpar, and some tests set those fields, such as
 * Paginas.numeroVariadoParaPerfil, to pick whose page opens.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static com.peltefen.powertournamentdbs.PaginasTest.ELE;
import static com.peltefen.powertournamentdbs.PaginasTest.EU;
import static com.peltefen.powertournamentdbs.PaginasTest.linha;
import static com.peltefen.powertournamentdbs.PaginasTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AmigosTest {

    /**
     * Static fields of the screens would otherwise carry over from one test to the next, so they
     * are reset before each one.
     */
    @Before
    public void antes() {
        Apoio.limpar();
    }

    /**
     * Takes the next intent the screen started from Robolectric's record; the intent is consumed,
     * so calling again moves on, and null means nothing was started.
     */
    static Intent proxima(Activity tela) {
        return shadowOf(tela).getNextStartedActivity();
    }

    /**
     * Presses the DialogInterface button given (such as BUTTON_NEUTRAL) on the latest AlertDialog,
     * then idles the main looper so the click's follow-up work runs before the test checks it.
     */
    static void botao(int qual) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(qual).performClick();
        Apoio.rodar();
    }

    /**
     * Builds a person node as the screens read it: the name under mensagemUser, the phone under
     * telefone, plus one extra key, e.g. online set to Offline or alertaMensagens set to Nova.
     */
    static Map<String, Object> pessoa(String nome, String telefone, String extra, String valor) {
        Map<String, Object> m = new HashMap<>();
        m.put("mensagemUser", nome);
        m.put("telefone", telefone);
        m.put(extra, valor);
        return m;
    }

    @Test
    public void adicionarListarVisitarMudarFundoEApagarAmigo() throws Exception {
        // Vegeta is registered through the Entrar screen with number ELE so that his data exists;
        // Goku, as EU, then visits his page and adds him, and the friend's name lands under
        // Usuarios/EU/Amigos/ELE.
        Apoio.cadastrar("Vegeta", ELE);
        Paginas.numeroVariadoParaPerfil = ELE;
        Paginas dele = PaginasTest.paginas("Goku", EU);
        dele.findViewById(R.id.botaoAdicionar).performClick();
        Apoio.rodar();
        PaginasTest.sim();
        assertEquals("Vegeta", Apoio.ler("Usuarios/" + EU + "/Amigos/" + ELE + "/mensagemUser"));

        // A null profile number opens the signed-in user's own page, from which the friend list is
        // reached by its Amigos control.
        Paginas.numeroVariadoParaPerfil = null;
        Paginas minha = Apoio.abrir(Paginas.class, new Intent());
        Apoio.clicar(minha, "Amigos");
        Intent abrirAmigos = proxima(minha);
        // The same intent is kept and reused later to reopen the list after the background
        // changes.
        Amigos amigos = Apoio.abrir(Amigos.class, abrirAmigos);
        // a lista ocupa a tela (o AdView sem anúncio não toma a altura) e a linha aparece nela
        assertTrue(amigos.findViewById(R.id.amigos).getHeight() > 0);
        View row = linha(amigos, R.id.amigos, 0);
        assertTrue(row.isShown() && row.getHeight() > 0);
        assertEquals("Vegeta", texto(row, R.id.mensagemuser));
        row.findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        // Tapping the row opens that friend's page, selected through the static
        // Paginas.numeroVariadoParaPerfil set to his number.
        assertEquals(Paginas.class.getName(), proxima(amigos).getComponent().getClassName());
        assertEquals(ELE, Paginas.numeroVariadoParaPerfil);

        // A 4x4 PNG written to a temp file is handed back as the picker result for the intent the
        // mudarImagem button started, as if the user had chosen it.
        File foto = File.createTempFile("fundo", ".png");
        try (FileOutputStream saida = new FileOutputStream(foto)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        amigos.findViewById(R.id.mudarImagem).performClick();
        PaginasTest.sim();
        shadowOf(amigos).receiveResult(proxima(amigos), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        Apoio.rodar();
        Amigos denovo = Apoio.abrir(Amigos.class, abrirAmigos);
        ImageView fundo = denovo.findViewById(R.id.imageverAmigos);
        // The new background loads asynchronously, so the test polls up to 100 times at 50 ms,
        // about 5 s, idling the looper each round, before asserting.
        for (int i = 0; i < 100 && fundo.getDrawable() == null; i++) {
            Thread.sleep(50);
            Apoio.rodar();
        }
        assertNotNull(fundo.getDrawable());

        // Deleting the only friend row and confirming removes the whole Amigos node, so the read
        // returns null.
        linha(denovo, R.id.amigos, 0).findViewById(R.id.deletar).performClick();
        PaginasTest.sim();
        assertNull(Apoio.ler("Usuarios/" + EU + "/Amigos"));
    }

    @Test
    public void sobreCriaOsCamposEODonoEdita() {
        Paginas p = PaginasTest.paginas("Goku", EU);
        Apoio.clicar(p, "Sobre");
        SobreUsuario sobre = Apoio.abrir(SobreUsuario.class, proxima(p));
        // Opening the about screen creates the user's about node with 7 fields.
        assertEquals(7, ((Map<?, ?>) Apoio.ler("Usuarios/" + EU + "/Sobre")).size());
        // The about screen started another about screen and the test follows that intent; after
        // Aplicar it does the same again.
        sobre = Apoio.abrir(SobreUsuario.class, proxima(sobre));
        sobre.findViewById(R.id.botaolocalidade).performClick();
        // The location edit box starts with the two labels on separate lines; after Aplicar the
        // reopened screen shows the edited text.
        assertEquals("Cidade:\nEstado:", texto(sobre.getWindow().getDecorView(), R.id.minhaEdicao));
        ((TextView) sobre.findViewById(R.id.minhaEdicao)).setText("Cidade: Tóquio");
        Apoio.clicar(sobre, "Aplicar");
        sobre = Apoio.abrir(SobreUsuario.class, proxima(sobre));
        assertEquals("Cidade: Tóquio", texto(sobre.getWindow().getDecorView(), R.id.localidade));

        Apoio.gravar("Usuarios/" + ELE + "/Nome", "Vegeta");
        Paginas.numeroVariadoParaPerfil = ELE;
        Paginas dele = Apoio.abrir(Paginas.class, new Intent());
        Apoio.clicar(dele, "Sobre");
        SobreUsuario visita = Apoio.abrir(SobreUsuario.class, proxima(dele));
        // On another user's page the location edit button is GONE, so only the owner edits.
        assertEquals(View.GONE, visita.findViewById(R.id.botaolocalidade).getVisibility());
    }

    /** O processo morre com a tela aberta e o Android a recria com o estado salvo: os campos estáticos voltam nulos. */
    @Test
    public void amigosESobreRecriadosDepoisQueOProcessoMorre() {
        Paginas p = PaginasTest.paginas("Goku", EU);
        Apoio.clicar(p, "Amigos");
        Intent abrirAmigos = proxima(p);
        Bundle estado = new Bundle();
        // The screen is set up once to fill estado, the static field is nulled as a dead process
        // would leave it, and a second instance is built from the same intent and saved state.
        Robolectric.buildActivity(Amigos.class, abrirAmigos).setup().saveInstanceState(estado);
        Amigos.pegarStringMudada = null;
        Amigos amigos = Robolectric.buildActivity(Amigos.class, abrirAmigos).setup(estado).get();
        // A visible change-picture button shows the rebuilt screen still treats the list as the
        // user's own.
        assertEquals(View.VISIBLE, amigos.findViewById(R.id.mudarImagem).getVisibility());

        Apoio.clicar(p, "Sobre");
        Intent abrirSobre = proxima(p);
        Robolectric.buildActivity(SobreUsuario.class, abrirSobre).setup().saveInstanceState(estado);
        SobreUsuario.pegarNumeroUsuario = null;
        SobreUsuario sobre = Robolectric.buildActivity(SobreUsuario.class, abrirSobre).setup(estado).get();
        Apoio.rodar();
        assertEquals(View.VISIBLE, sobre.findViewById(R.id.botaolocalidade).getVisibility());
        // The about node still has exactly 7 fields after the rebuild.
        assertEquals(7, ((Map<?, ?>) Apoio.ler("Usuarios/" + EU + "/Sobre")).size());
    }

    @Test
    public void onlinesListaEAbrePerfilChatEVolta() {
        // Vegeta is stored offline; Goku, who opens the screen, is listed first and shown as
        // online.
        Apoio.gravar("PessoasOlineJapones/" + ELE, pessoa("Vegeta", ELE, "online", "Offline"));
        Paginas p = PaginasTest.paginas("Goku", EU);
        p.findViewById(R.id.onlineUsers).performClick();
        Onlines onlines = Apoio.abrir(Onlines.class, proxima(p));
        assertEquals("Goku", texto(linha(onlines, R.id.onlineVer, 0), R.id.mensagemuser));
        assertTrue(texto(linha(onlines, R.id.onlineVer, 0), R.id.online).startsWith("Online"));
        View row = linha(onlines, R.id.onlineVer, 1);
        assertEquals("Vegeta", texto(row, R.id.mensagemuser));
        assertTrue(texto(row, R.id.online).startsWith("Offline"));

        row.findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        // Tapping a row's profile opens a dialog whose neutral button leads to that user's page;
        // the private button's dialog leads to the private chat through its negative button.
        botao(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Paginas.class.getName(), proxima(onlines).getComponent().getClassName());
        assertEquals(ELE, Paginas.numeroVariadoParaPerfil);
        row.findViewById(R.id.privado).performClick();
        Apoio.rodar();
        botao(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LinhaDeTextoPrivado.class.getName(), proxima(onlines).getComponent().getClassName());
        // Back from the online list goes to LinhaDeTexto.
        onlines.onBackPressed();
        assertEquals(LinhaDeTexto.class.getName(), proxima(onlines).getComponent().getClassName());
    }

    /** Aberta, Onlines apaga o campo solto na lista de pessoas; fechada, não mexe mais no banco. */
    @Test
    public void onlinesFechadaSoltaOsOuvintes() {
        Paginas p = PaginasTest.paginas("Goku", EU);
        p.findViewById(R.id.onlineUsers).performClick();
        ActivityController<Onlines> tela = Robolectric.buildActivity(Onlines.class, proxima(p)).setup();
        Apoio.rodar();
        // A node keyed Offline is written while the screen is open and is gone at once; after
        // pause, stop and destroy the same write stays, which shows the listeners were removed.
        Apoio.gravar("PessoasOlineJapones/Offline", java.util.Collections.singletonMap("mensagemUser", "Fantasma"));
        assertNull(Apoio.ler("PessoasOlineJapones/Offline"));
        tela.pause().stop().destroy();
        Apoio.gravar("PessoasOlineJapones/Offline", java.util.Collections.singletonMap("mensagemUser", "Fantasma"));
        assertNotNull(Apoio.ler("PessoasOlineJapones/Offline"));
    }

    /** Sem conversas: o aviso aparece e o aguarde some; fechada, a lista não segue mais o banco. */
    @Test
    public void mensagensSemConversaEFechada() {
        Paginas p = PaginasTest.paginas("Goku", EU);
        p.findViewById(R.id.privado).performClick();
        ActivityController<Mensagens> tela = Robolectric.buildActivity(Mensagens.class, proxima(p)).setup();
        Apoio.rodar();
        Mensagens mensagens = tela.get();
        // With no conversations the waiting indicator is GONE and semMensagens shows the notificar
        // string.
        assertEquals(View.GONE, mensagens.findViewById(R.id.wait).getVisibility());
        assertEquals(mensagens.getString(R.string.notificar), ((TextView) mensagens.findViewById(R.id.semMensagens)).getText().toString());
        tela.pause().stop().destroy();
        // A conversation written after destroy must not reach the list, whose adapter stays empty.
        Apoio.gravar("MensagensRegistrarJapones/" + EU + "/" + ELE, pessoa("Vegeta", ELE, "alertaMensagens", "Nova"));
        assertEquals(0, ((android.widget.ListView) mensagens.findViewById(R.id.onlineVer)).getAdapter().getCount());
    }

    @Test
    public void mensagensMarcaAbreEApagaConversa() {
        String admin = "5500000000000";
        // Seeds a conversation entry with the Nova alert for the signed-in user and one message
        // under a key made of ELE followed by admin.
        Apoio.gravar("MensagensRegistrarJapones/" + admin + "/" + ELE, pessoa("Vegeta", ELE, "alertaMensagens", "Nova"));
        Apoio.gravar("MensagensJaponesPrivado/" + ELE + admin + "/a", pessoa("Vegeta", ELE, "mensagemText", "Oi"));
        Paginas p = PaginasTest.paginas("Bills", admin);
        p.findViewById(R.id.privado).performClick();
        Mensagens mensagens = Apoio.abrir(Mensagens.class, proxima(p));
        View row = linha(mensagens, R.id.onlineVer, 0);
        assertEquals("Vegeta", texto(row, R.id.mensagemuser));
        // The unread marker shows until the conversation is opened, then is hidden on the
        // refreshed row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mensagens).getVisibility());

        row.findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        assertEquals(LinhaDeTextoPrivado.class.getName(), proxima(mensagens).getComponent().getClassName());
        assertEquals(ELE, Paginas.numeroVariadoParaPerfil);
        assertEquals(View.GONE, linha(mensagens, R.id.onlineVer, 0).findViewById(R.id.mensagens).getVisibility());

        View lixo = linha(mensagens, R.id.onlineVer, 0).findViewById(R.id.caixaDeLixo);
        assertEquals(View.VISIBLE, lixo.getVisibility());
        lixo.performClick();
        PaginasTest.sim();
        // Confirming the trash removes both the user's conversation list and the message node, and
        // the list empties.
        assertNull(Apoio.ler("MensagensRegistrarJapones/" + admin));
        assertNull(Apoio.ler("MensagensJaponesPrivado/" + ELE + admin));
        assertEquals(0, ((android.widget.ListView) mensagens.findViewById(R.id.onlineVer)).getAdapter().getCount());
    }
}
