/*
 * MyWeb variant for group chats: it targets the room Grupo/<LinhaDeTextoGrupo.grupo> and returns
 * to LinhaDeTextoGrupo, so the group name must be set before this screen opens.
 */
package com.peltefen.powertournamentdbs;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

//Escolher imagens da web para o grupo de LinhaDeTextoGrupo
public class MyWeb3 extends MyWeb {

    @Override
    protected DatabaseReference sala() {
        return FirebaseDatabase.getInstance().getReference().child("Grupo").child(LinhaDeTextoGrupo.grupo);
    }

    @Override
    protected Class<?> linha() {
        return LinhaDeTextoGrupo.class;
    }
}
