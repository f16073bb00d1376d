package com.peltefen.powertournamentdbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.peltefen.powertournamentdbs.helper.Preferencias;

//Abre o cadastro para um usuário novo e a página para um já salvo
public class Inicio extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Preferencias preferencias = new Preferencias(this);
        // A saved telephone marks a registered user, since salvar never stores an empty one.
        if (preferencias.getDadosUsuario().get("telefone") == null) {
            startActivity(new Intent(this, Entrar.class));
        } else {
            startActivity(new Intent(this, Paginas.class));
        }
        // Finished so Back does not return to this routing screen.
        finish();
    }
}
