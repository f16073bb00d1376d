package com.peltefen.powertournamentdbs;

import android.os.Bundle;

//Torneio ganho: o mesmo som e botão tocar de Perder, com a tela da vitória
public class Ganhar extends Perder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this layout replaces any set in Perder.
        setContentView(R.layout.activity_ganhar);
    }
}
