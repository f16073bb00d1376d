/*
 * Game-choice screen: onCreate reads the user's telefone from Preferencias and loads a banner ad,
 * and each button handler then opens another screen. cartas also copies the win count kept by
 * Vitorias to Pontuacao2/<telefone>/Pontos in Firebase, so meuNumero must be set before any click.
 * Most exits clear the task, so this screen is not returned to.
 */
package com.peltefen.powertournamentdbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;
import com.peltefen.powertournamentdbs.helper.Preferencias;
import com.peltefen.powertournamentdbs.puzzle.InicialPuzzle6;

import java.util.HashMap;

public class Jogos extends AppCompatActivity {

    private Vitorias vitorias;
    private String meuNumero;
    private Preferencias preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jogos);

        vitorias = new Vitorias(this);
        preferencias = new Preferencias(this);
        HashMap<String, String> usuario = preferencias.getDadosUsuario();
        meuNumero = usuario.get("telefone");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void cartas(View view){
        HashMap<String, String> usuario = vitorias.getDadosUsuario();
        String pontos = usuario.get("vitorias");

        // The score is written as the string stored under vitorias. If that value is missing,
        // pontos is null, and setValue with null deletes the Pontos node.
        FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").setValue(pontos);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back from
        // MainActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    public void puzzle(View view){
        Intent intent = new Intent(this, InicialPuzzle6.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void MinhaTv(View view){
        // No flags are set here, so Jogos stays on the stack and back from Torneio returns to it.
        Intent intent = new Intent(this, Torneio.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Paginas.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
