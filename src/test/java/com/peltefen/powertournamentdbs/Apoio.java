package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** Apoio dos testes: o estado estático das telas limpo, o cadastro pela tela Entrar e leituras do banco. */
public final class Apoio {

    private Apoio() {
    }

    /** Começo de cada teste: o MediaPlayer aceita qualquer fonte e os campos estáticos das telas voltam ao início. */
    public static void limpar() {
        // Lets the MediaPlayer accept any source as a one-second clip, so screens that play sound
        // do not fail.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource fonte) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Paginas.numeroVariadoParaPerfil = null;
        Paginas.webEscolher = null;
        LinhaDeTexto.idioma = null;
        LinhaDeTexto.onlineAtivar = true;
        LinhaDeTextoGrupo.grupo = null;
        Entrar.imagemDoPerfilPegar = null;
        MainActivity.amigosJogar = null;
        MainActivity.pegarImagem = null;
        MainActivity.comecar = true;
    }

    /** Cadastra o usuário pela tela Entrar, como no primeiro uso, e devolve a tela que ela abriu. */
    public static Intent cadastrar(String nome, String telefone) {
        Activity entrar = Robolectric.buildActivity(Entrar.class).setup().get();
        ((EditText) entrar.findViewById(R.id.nomeEntrar)).setText(nome);
        ((EditText) entrar.findViewById(R.id.telefoneEntrar)).setText(telefone);
        clicar(entrar, "Entrar");
        return shadowOf(entrar).getNextStartedActivity();
    }

    /** Abre a tela pela Intent, como o Android faz, e deixa o looper principal correr. */
    public static <T extends Activity> T abrir(Class<T> classe, Intent intent) {
        T tela = Robolectric.buildActivity(classe, intent).setup().get();
        rodar();
        return tela;
    }

    /** Toca no controle visível com esse texto, como o usuário faria. */
    public static void clicar(Activity tela, String texto) {
        View view = achar(tela.getWindow().getDecorView(), texto);
        if (view == null) {
            throw new AssertionError("sem controle com o texto " + texto);
        }
        view.performClick();
        rodar();
    }

    private static View achar(View view, String texto) {
        // Hidden views and everything under them are skipped, matching what a user can tap.
        if (!view.isShown()) {
            return null;
        }
        // Case-insensitive match, and only views with a click listener count, so a label with the
        // same text is passed over.
        if (view instanceof TextView && texto.equalsIgnoreCase(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View achado = achar(((ViewGroup) view).getChildAt(i), texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /**
     * Runs every task queued on the main looper, including database callbacks.
     */
    public static void rodar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lê o valor do caminho no banco (o de getValue()). */
    public static Object ler(String caminho) {
        final Object[] valor = new Object[1];
        FirebaseDatabase.getInstance().getReference(caminho).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                valor[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        rodar();
        return valor[0];
    }

    public static void gravar(String caminho, Object valor) {
        FirebaseDatabase.getInstance().getReference(caminho).setValue(valor);
        rodar();
    }
}
