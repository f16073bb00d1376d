package com.peltefen.powertournamentdbs;

import android.content.Intent;
import android.widget.TextView;

import com.peltefen.powertournamentdbs.helper.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Before
    public void antes() {
        Apoio.limpar();
    }

    @Test
    public void cadastroAbrePaginasComONome() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        assertEquals(Entrar.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());

        Intent proxima = Apoio.cadastrar("Goku", "5511900000001");
        assertEquals("Goku", Apoio.ler("Usuarios/5511900000001/Nome"));
        assertEquals("5511900000001", new Preferencias(inicio).getDadosUsuario().get("telefone"));

        Paginas paginas = Apoio.abrir(Paginas.class, proxima);
        assertEquals("Goku", ((TextView) paginas.findViewById(R.id.meuNome)).getText().toString());
    }
}
