/*
 * Covers the account flows: refusing a sign-up with a missing name, signing up and then going
 * straight to Paginas, editing the profile, and choosing a profile image through MyWeb from both
 * the sign-up and the edit screens. For the image, escolherNaWeb fakes a long press on an image in
 * the WebView, confirms the dialog and returns the intent MyWeb started. The test then reopens the
 * calling screen with that intent before tapping "Entrar".
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.peltefen.powertournamentdbs.helper.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContaTest {

    /**
     * The same phone number that PaginasTest.paginas signs up with.
     */
    static final String EU = PaginasTest.EU;

    @Before
    public void antes() {
        Apoio.limpar();
    }

    /**
     * Returns only the class name of the next started activity; it throws a NullPointerException
     * if none was started.
     */
    static String proxima(Activity tela) {
        return shadowOf(tela).getNextStartedActivity().getComponent().getClassName();
    }

    /** Toca em "Menu" e deixa a gaveta deslizar, quadro a quadro, como o Android ao desenhar. */
    static DrawerLayout abrirGaveta(Paginas p) {
        Apoio.clicar(p, "Menu");
        DrawerLayout gaveta = p.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            gaveta.computeScroll();
        }
        return gaveta;
    }

    /** Na MyWeb, menu de contexto (toque longo) numa imagem da página e "sim" no diálogo; devolve a tela que ela abriu. */
    static Intent escolherNaWeb(Intent intent, String imagem) {
        MyWeb web = Apoio.abrir(MyWeb.class, intent);
        WebView webView = web.findViewById(R.id.web);
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imagem));
        webView.showContextMenu();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apoio.rodar();
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void cadastroRecusaVazioEDepoisAbrePaginasDireto() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        // With nobody signed up, Inicio sends the user to Entrar.
        assertEquals(Entrar.class.getName(), proxima(inicio));
        Entrar entrar = Robolectric.buildActivity(Entrar.class).setup().get();
        ((EditText) entrar.findViewById(R.id.telefoneEntrar)).setText(EU);
        Apoio.clicar(entrar, "Entrar");
        // With a phone but no name, sign-up is refused: only a toast appears, no screen starts,
        // and nothing is saved in preferences or the database.
        assertEquals("Digite o nome e o telefone!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entrar).getNextStartedActivity());
        assertNull(new Preferencias(entrar).getDadosUsuario().get("telefone"));
        assertNull(Apoio.ler("Usuarios"));

        Paginas p = PaginasTest.paginas("Goku", EU);
        assertEquals("Goku", ((TextView) p.findViewById(R.id.meuNome)).getText().toString());
        assertEquals("Goku", Apoio.ler("Usuarios/" + EU + "/Nome"));
        assertEquals("Goku", new Preferencias(p).getDadosUsuario().get("nome"));
        // After sign-up, a fresh Inicio goes straight to Paginas.
        assertEquals(Paginas.class.getName(), proxima(Robolectric.buildActivity(Inicio.class).setup().get()));
    }

    @Test
    public void editarPerfilMudaONomeEAImagemPelaWeb() {
        Paginas p = PaginasTest.paginas("Goku", EU);
        abrirGaveta(p);
        Apoio.clicar(p, "Editar perfil");
        EditarPerfil editar = Apoio.abrir(EditarPerfil.class, shadowOf(p).getNextStartedActivity());
        ((EditText) editar.findViewById(R.id.nomeEntrar)).setText("Kakarotto");
        Apoio.clicar(editar, "Escolher imagem");
        // The new name is typed before leaving for MyWeb; the test expects it to survive the
        // return, since it checks "Kakarotto" after tapping "Entrar".
        Intent volta = escolherNaWeb(shadowOf(editar).getNextStartedActivity(), "http://x/goku.png");
        editar = Apoio.abrir(EditarPerfil.class, volta);
        Apoio.clicar(editar, "Entrar");

        assertEquals("Kakarotto", Apoio.ler("Usuarios/" + EU + "/Nome"));
        assertEquals("http://x/goku.png", Apoio.ler("Usuarios/" + EU + "/ImagemPerfil"));
        // The preferences are read through the old Paginas, so the new name is visible from any
        // screen's Preferencias.
        assertEquals("Kakarotto", new Preferencias(p).getDadosUsuario().get("nome"));
        Paginas depois = Apoio.abrir(Paginas.class, shadowOf(editar).getNextStartedActivity());
        assertEquals("Kakarotto", ((TextView) depois.findViewById(R.id.meuNome)).getText().toString());
        depois.findViewById(R.id.perfillogin).performClick();
        Apoio.rodar();
        // Tapping the profile picture shows the enlarged image view.
        assertEquals(android.view.View.VISIBLE, depois.findViewById(R.id.verImagemDalinha).getVisibility());
    }

    @Test
    public void imagemDoCadastroEscolhidaNaWeb() {
        Entrar entrar = Robolectric.buildActivity(Entrar.class).setup().get();
        ((EditText) entrar.findViewById(R.id.nomeEntrar)).setText("Goku");
        ((EditText) entrar.findViewById(R.id.telefoneEntrar)).setText(EU);
        Apoio.clicar(entrar, "Escolher imagem");
        entrar = Apoio.abrir(Entrar.class, escolherNaWeb(shadowOf(entrar).getNextStartedActivity(), "http://x/foto.png"));
        // The name typed before going to MyWeb is still in the field after the return.
        assertEquals("Goku", ((EditText) entrar.findViewById(R.id.nomeEntrar)).getText().toString());
        Apoio.clicar(entrar, "Entrar");
        assertEquals("http://x/foto.png", Apoio.ler("Usuarios/" + EU + "/ImagemPerfil"));
    }
}
