package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the last message of the Spanish room under the key espanhol; unsaved reads as null.
 */
public class Espanhol {

    //criar o nome do arquivo de preferencia para salvar a ultima mensagem da sala espanhol
    private String NOME_ARQUIVO = "Espanhol";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String ESPANHOL = "espanhol";

    public Espanhol(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar a ultima mensagem da sala espanhol nas preferencias

    public void salvarUsuarioPreferencia(String espanhol){

        // commit writes at once, so a new Espanhol read right after sees the value.
        editor.putString(ESPANHOL, espanhol);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(ESPANHOL, sharedPreferences.getString(ESPANHOL, null));

        return dadosUsuario;
    }
}
