/*
 * Drives the Paginas activity under Robolectric through timeline posting, editing and deleting,
 * alerts and blocks, image viewing and profile visits, media posts, points and levels, groups,
 * backgrounds, sharing and data wipe. Static helpers open Paginas for a registered user, build
 * ListView rows, confirm the latest support AlertDialog and create post maps shaped like
 * MinhaLinhaDoTempo entries. The assertions check both the screen and the database, which they
 * read through Apoio.ler. Paginas.numeroVariadoParaPerfil is static state that decides whose page
 * opens, so tests set it before opening another user's page.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaginasTest {

    /**
     * EU is the signed-in user and ELE is a second user who posts or whose page is visited.
     */
    static final String EU = "5511900000001", ELE = "5511900000002";

    @Before
    public void antes() {
        Apoio.limpar();
    }

    static Paginas paginas(String nome, String telefone) {
        // The value returned by Apoio.cadastrar is passed to Apoio.abrir as the start intent.
        return Apoio.abrir(Paginas.class, Apoio.cadastrar(nome, telefone));
    }

    static View linha(Activity tela, int lista, int i) {
        ListView listView = tela.findViewById(lista);
        // populateItems makes the ListView create its child views; without it, getChildAt(i) may
        // have no row to return.
        shadowOf(listView).populateItems();
        return listView.getChildAt(i);
    }

    static void sim() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apoio.rodar();
    }

    /**
     * Builds a timeline entry with the fields a row reads; mensagemUser is always "Vegeta" and
     * mensagemTime is always 1, while texto or imagem may be null to make an image-only or
     * text-only post.
     */
    static Map<String, Object> post(String telefone, String texto, String imagem) {
        Map<String, Object> m = new HashMap<>();
        m.put("telefone", telefone);
        m.put("mensagemUser", "Vegeta");
        m.put("mensagemText", texto);
        m.put("linkImagem", imagem);
        m.put("mensagemTime", 1L);
        return m;
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> linhaDoTempo(String dono) {
        Object v = Apoio.ler("Usuarios/" + dono + "/MinhaLinhaDoTempo");
        // A missing timeline node reads as null; returning an empty map lets callers use isEmpty
        // whether the node is gone or merely empty.
        return v == null ? new HashMap<>() : (Map<String, Object>) v;
    }

    @Test
    public void postarEditarEApagarNaLinhaDoTempo() {
        Paginas p = paginas("Goku", EU);
        ((TextView) p.findViewById(R.id.editEmojicon)).setText("Kamehameha");
        p.findViewById(R.id.enviar).performClick();
        Apoio.rodar();
        View row = linha(p, R.id.listamensagem, 0);
        assertEquals("Kamehameha", texto(row, R.id.txtEmojiconIngles));
        assertEquals("Goku", texto(row, R.id.mensagemuser));

        // Editar copies the post text back into the input, and atualizar then changes row 0
        // instead of adding a new row.
        Apoio.clicar(p, "Editar");
        assertEquals("Kamehameha", ((TextView) p.findViewById(R.id.editEmojicon)).getText().toString());
        ((TextView) p.findViewById(R.id.editEmojicon)).setText("Genki dama");
        p.findViewById(R.id.atualizar).performClick();
        Apoio.rodar();
        assertEquals("Genki dama", texto(linha(p, R.id.listamensagem, 0), R.id.txtEmojiconIngles));

        Apoio.clicar(p, "Apagar");
        // Deleting needs confirmation; after it, both the database node and the list adapter are
        // empty.
        sim();
        assertTrue(linhaDoTempo(EU).isEmpty());
        assertEquals(0, ((ListView) p.findViewById(R.id.listamensagem)).getAdapter().getCount());
    }

    @Test
    public void alertarBloquearEPostDoBloqueadoRecusado() {
        // ELE's post sits on EU's timeline, so the actions EU takes on it are aimed at ELE.
        Apoio.gravar("Usuarios/" + EU + "/MinhaLinhaDoTempo/a", post(ELE, "Oi", null));
        Paginas p = paginas("Goku", EU);
        linha(p, R.id.listamensagem, 0);
        Apoio.clicar(p, "Alerta");
        // Alerta writes the alerting user's name under ELE's EnviarAlerta; MeuServicoTest shows
        // that this node produces a notification for the person who receives it.
        assertEquals("Goku", Apoio.ler("Usuarios/" + ELE + "/EnviarAlerta/NomeDaPessoa"));

        Apoio.clicar(p, "Bloquear");
        // Confirming Bloquear marks ELE as "Bloqueado" under Bloqueados and removes ELE's post
        // from EU's timeline.
        sim();
        assertEquals("Bloqueado", Apoio.ler("Bloqueados/" + ELE));
        assertTrue(linhaDoTempo(EU).isEmpty());

        // ELE's page opens aimed at EU's timeline; the send is refused with a toast and nothing is
        // written.
        Paginas.numeroVariadoParaPerfil = EU;
        Paginas outra = paginas("Vegeta", ELE);
        ((TextView) outra.findViewById(R.id.editEmojicon)).setText("Oi de novo");
        outra.findViewById(R.id.enviar).performClick();
        Apoio.rodar();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Você foi bloqueado"));
        assertTrue(linhaDoTempo(EU).isEmpty());
    }

    @Test
    public void verImagemEVisitarQuemPostou() {
        Apoio.gravar("Usuarios/" + ELE + "/Nome", "Vegeta");
        Apoio.gravar("Usuarios/" + EU + "/MinhaLinhaDoTempo/a", post(ELE, null, "http://x/img.png"));
        Paginas p = paginas("Goku", EU);
        View row = linha(p, R.id.listamensagem, 0);
        row.findViewById(R.id.linhaImagem4).performClick();
        Apoio.rodar();
        // Tapping the image shows the full-size image view.
        assertEquals(View.VISIBLE, p.findViewById(R.id.verImagemDalinha).getVisibility());

        p.onBackPressed();
        row.findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        // Tapping the poster starts another Paginas; opening that intent shows the name stored
        // under Usuarios/ELE/Nome.
        Intent proxima = shadowOf(p).getNextStartedActivity();
        assertEquals(Paginas.class.getName(), proxima.getComponent().getClassName());
        Paginas dele = Apoio.abrir(Paginas.class, proxima);
        assertEquals("Vegeta", ((TextView) dele.findViewById(R.id.meuNome)).getText().toString());
    }

    @Test
    public void postarImagemEAudioEscolhidos() throws Exception {
        Paginas p = paginas("Goku", EU);
        // The same temporary file is returned first as the picked image and later as the picked
        // audio; the final assertion checks its size.
        File arquivo = File.createTempFile("foto", ".png");
        Files.write(arquivo.toPath(), new byte[]{1, 2, 3});
        Apoio.clicar(p, "+");
        Apoio.clicar(p, "Imagem");
        // receiveResult delivers the file's URI to the activity as the result of the picker it
        // started.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(arquivo)));
        Apoio.rodar();
        Apoio.clicar(p, "+");
        Apoio.clicar(p, "+");
        Apoio.clicar(p, "Áudio");
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(arquivo)));
        Apoio.rodar();
        // The image post becomes row 0 and the audio post row 1, and each shows its own view.
        assertEquals(View.VISIBLE, linha(p, R.id.listamensagem, 0).findViewById(R.id.linhaImagem4).getVisibility());
        assertEquals(View.VISIBLE, linha(p, R.id.listamensagem, 1).findViewById(R.id.audioPlay).getVisibility());

        // um segundo áudio no mesmo dia não toma o arquivo do primeiro
        Files.write(arquivo.toPath(), new byte[]{4, 5});
        Apoio.clicar(p, "+");
        Apoio.clicar(p, "+");
        Apoio.clicar(p, "Áudio");
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(arquivo)));
        Apoio.rodar();
        // Index 1 among the timeline values is taken as the first audio post; its linkaudio is a
        // file URI whose file must still hold the original three bytes.
        Object primeiro = ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) Apoio.ler("Usuarios/" + EU + "/MinhaLinhaDoTempo")).values().toArray()[1]).get("linkaudio");
        assertEquals(3, new File(Uri.parse((String) primeiro).getPath()).length());
    }

    @Test
    public void perfilProprioEVisitadoComPontosNivelEOnlines() {
        // With 5000 points stored, opening the page adds a bonus; the test only bounds the shown
        // value to 5010–5029 and checks that the same value was written back.
        Apoio.gravar("Pontuacao2/" + EU + "/Pontos", 5000L);
        Apoio.gravar("OnlineUsersJP/" + ELE, "Online");
        Paginas p = paginas("Goku", EU);
        int pontos = Integer.parseInt(texto(p.getWindow().getDecorView(), R.id.pontos));
        assertTrue(pontos >= 5010 && pontos < 5030);
        assertEquals(String.valueOf(pontos), String.valueOf(Apoio.ler("Pontuacao2/" + EU + "/Pontos")));
        // Above 5000 points the level is "SAIYAJIN BLUE", the progress bar equals the points,
        // sphere esf2 is shown and esf3 is hidden.
        assertEquals("SAIYAJIN BLUE", texto(p.getWindow().getDecorView(), R.id.nivel));
        assertEquals(pontos, ((android.widget.ProgressBar) p.findViewById(R.id.progressBar2)).getProgress());
        assertEquals(View.VISIBLE, p.findViewById(R.id.esf2).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.esf3).getVisibility());
        // "Online: 2" includes ELE's entry seeded in OnlineUsersJP, and opening the page also
        // writes EU's online status and name under PessoasOlineJapones.
        assertEquals("Online: 2", texto(p.getWindow().getDecorView(), R.id.onlineUsers));
        assertEquals("Online", Apoio.ler("PessoasOlineJapones/" + EU + "/online"));
        assertEquals("Goku", Apoio.ler("PessoasOlineJapones/" + EU + "/mensagemUser"));

        Apoio.gravar("Usuarios/" + ELE + "/Nome", "Vegeta");
        // ELE's points are stored as the string "50000" rather than a long; the page still shows
        // them, with level WHIS and sphere esf5 visible.
        Apoio.gravar("Pontuacao2/" + ELE + "/Pontos", "50000");
        Paginas.numeroVariadoParaPerfil = ELE;
        Paginas dele = Apoio.abrir(Paginas.class, new Intent());
        assertEquals("Vegeta", texto(dele.getWindow().getDecorView(), R.id.meuNome));
        assertEquals("50000", texto(dele.getWindow().getDecorView(), R.id.pontos));
        assertEquals("WHIS", texto(dele.getWindow().getDecorView(), R.id.nivel));
        assertEquals(View.VISIBLE, dele.findViewById(R.id.esf5).getVisibility());

        // o Goku na página dele soma 1 aos meus pontos do servidor, com o bônus desta abertura
        long meus = Long.parseLong(String.valueOf(Apoio.ler("Pontuacao2/" + EU + "/Pontos")));
        // meus is read again from the database instead of reusing pontos, because it must include
        // the second opening's bonus; the click must then add exactly 1 to it.
        assertTrue(meus > pontos);
        dele.findViewById(R.id.ovos).performClick();
        Apoio.rodar();
        assertEquals(String.valueOf(meus + 1), String.valueOf(Apoio.ler("Pontuacao2/" + EU + "/Pontos")));
    }

    @Test
    public void criarEEntrarEmGrupo() {
        Paginas p = paginas("Goku", EU);
        p.findViewById(R.id.privado2).performClick();
        TextView codigo = p.findViewById(R.id.codigo);
        codigo.setText("curto");
        // "curto" has five characters, so the field gets the minimum-length error and no Grupo
        // node is written.
        Apoio.clicar(p, "Criar");
        assertEquals("Mínimo de 8 caracteres", String.valueOf(codigo.getError()));
        assertNull(Apoio.ler("Grupo"));

        codigo.setText("dragonball");
        Apoio.clicar(p, "Criar");
        assertEquals("Grupo criado!", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(Apoio.ler("Grupo/dragonball")).contains("Olá seja bem vindo!"));
        // A second Criar with the same code shows a dialog titled "Grupo já existe" instead of
        // overwriting the welcome message.
        Apoio.clicar(p, "Criar");
        assertEquals("Grupo já existe", texto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));

        ((TextView) p.findViewById(R.id.entrar)).setText("dragonball");
        Apoio.clicar(p, "Entrar");
        sim();
        assertEquals(LinhaDeTextoGrupo.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // Entering a group sets the static LinhaDeTextoGrupo.grupo to the code, in addition to
        // starting that activity.
        assertEquals("dragonball", LinhaDeTextoGrupo.grupo);
    }

    @Test
    public void fundosDaGaleriaEDaWeb() throws Exception {
        Paginas p = paginas("Goku", EU);
        p.findViewById(R.id.botaoEditar).performClick();
        Apoio.clicar(p, "Fundo do perfil");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Here the negative button leads to the web choice; ContaTest.escolherNaWeb completes that
        // choice with the given URL and returns the intent that leads back.
        Intent volta = ContaTest.escolherNaWeb(shadowOf(p).getNextStartedActivity(), "http://x/fundo.png");
        assertEquals("http://x/fundo.png", Apoio.ler("Usuarios/" + EU + "/ImagensFundo/FundoPerfil"));
        // Only FundoPerfil is set; FundoMensagens stays null until the second choice below.
        assertNull(Apoio.ler("Usuarios/" + EU + "/ImagensFundo/FundoMensagens"));
        assertEquals(Paginas.class.getName(), volta.getComponent().getClassName());

        File arquivo = File.createTempFile("fundo", ".png");
        Apoio.clicar(p, "Fundo das mensagens");
        // This time the positive button picks from the gallery; the stored value is the chosen
        // file's file: URI, and no timeline post is created.
        sim();
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(arquivo)));
        Apoio.rodar();
        assertTrue(String.valueOf(Apoio.ler("Usuarios/" + EU + "/ImagensFundo/FundoMensagens")).startsWith("file:"));
        assertTrue(linhaDoTempo(EU).isEmpty());
    }

    @Test
    public void gokuCompartilharEApagarDados() throws Exception {
        Paginas p = paginas("Goku", EU);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        p.findViewById(R.id.ovos).performClick();
        Apoio.rodar();
        // With no points seeded, one click on ovos on the user's own page leaves the stored total
        // at 1.
        assertEquals("1", String.valueOf(Apoio.ler("Pontuacao2/" + EU + "/Pontos")));

        assertTrue(ContaTest.abrirGaveta(p).isDrawerOpen(android.support.v4.view.GravityCompat.START));
        Apoio.clicar(p, "Compartilhar");
        // Compartilhar starts a chooser; its EXTRA_INTENT is the ACTION_SEND intent, whose text
        // carries the store link for this package.
        Intent envio = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.peltefen.powertournamentdbs"));

        // A file placed in the app's files directory must be gone after Apagar dados is confirmed,
        // and the process is marked as killed; the registered phone number can still be read from
        // Preferencias afterwards.
        File lixo = new File(p.getFilesDir(), "lixo");
        Files.write(lixo.toPath(), new byte[]{1});
        Apoio.clicar(p, "Apagar dados");
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apoio.rodar();
        assertTrue(!lixo.exists());
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(EU, new com.peltefen.powertournamentdbs.helper.Preferencias(p).getDadosUsuario().get("telefone"));
    }
}
