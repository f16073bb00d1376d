/*
 * Private chat with the user whose phone is in Paginas.numeroVariadoParaPerfil, reusing the group
 * chat screen with another room. The room is MensagensJaponesPrivado/<partner phone + own phone>.
 * Sending also pushes the message under the reversed key and records the conversation in
 * MensagensRegistrarJapones for both users.
 */
package com.peltefen.powertournamentdbs;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.HashMap;

//Conversa privada com Paginas.numeroVariadoParaPerfil: cada lado tem a sua cópia em MensagensJaponesPrivado
public class LinhaDeTextoPrivado extends LinhaDeTextoGrupo {

    @Override
    protected DatabaseReference sala() {
        // The phones are joined with no separator, e.g. partner "111" and self "222" give
        // "111222". On the partner's device the mirrored write below produces that same key.
        return FirebaseDatabase.getInstance().getReference().child("MensagensJaponesPrivado")
                .child(Paginas.numeroVariadoParaPerfil + new Preferencias(this).getDadosUsuario().get("telefone"));
    }

    //A mensagem vai para as duas cópias e registra a conversa nas mensagens dos dois
    @Override
    protected void enviar(ChatMensagens mensagem) {
        super.enviar(mensagem);

        final String parceiro = Paginas.numeroVariadoParaPerfil;
        HashMap<String, String> eu = new Preferencias(this).getDadosUsuario();
        final String meuNumero = eu.get("telefone");
        final DatabaseReference registrar = FirebaseDatabase.getInstance().getReference().child("MensagensRegistrarJapones");

        // Own phone + partner is the key the partner reads as their room, so this copy is what
        // they see.
        FirebaseDatabase.getInstance().getReference().child("MensagensJaponesPrivado").child(meuNumero + parceiro)
                .push().setValue(mensagem);
        // The partner's entry for this user holds this user's saved name and image and is marked
        // "Nova".
        registrar.child(parceiro).child(meuNumero)
                .setValue(new OnlinesLista(eu.get("nome"), eu.get("imagemperfil"), meuNumero, "Nova", null));

        // This user's entry for the partner needs the partner's name and image, so it is written
        // only after a single read of Usuarios/<partner>; if the read is cancelled, nothing is
        // written.
        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(parceiro).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                registrar.child(meuNumero).child(parceiro).setValue(new OnlinesLista(
                        (String) dataSnapshot.child("Nome").getValue(),
                        (String) dataSnapshot.child("ImagemPerfil").getValue(), parceiro, null, null));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
