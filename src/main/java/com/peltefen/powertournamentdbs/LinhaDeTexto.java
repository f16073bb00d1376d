package com.peltefen.powertournamentdbs;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

//Sala publica do idioma escolhido em Chats: a mesma tela do grupo no no do idioma
public class LinhaDeTexto extends LinhaDeTextoGrupo {

    public static String idioma;
    public static boolean onlineAtivar = true;

    @Override
    protected DatabaseReference sala() {
        // Returns null, with no room, until an idioma is chosen; the idioma string is used as the
        // root child name.
        if (idioma == null) {
            return null;
        }
        return FirebaseDatabase.getInstance().getReference().child(idioma);
    }

    @Override
    protected Class<?> web() {
        return MyWeb.class;
    }
}
