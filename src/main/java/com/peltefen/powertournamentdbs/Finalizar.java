package com.peltefen.powertournamentdbs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

//Aberta depois do anúncio final, com a pilha limpa: fecha o app
public class Finalizar extends AppCompatActivity {

    /**
     * Finishes at once without setting a layout, so nothing is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
