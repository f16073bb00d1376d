package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the record of the last private message under the key privado; unsaved reads as null.
 */
public class Privado {

    //criar o nome do arquivo de preferencia para salvar o registro da ultima mensagem privada
    private String NOME_ARQUIVO = "Privado";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String PRIVADO = "privado";

    public Privado(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar o registro da ultima mensagem privada nas preferencias

    public void salvarUsuarioPreferencia(String privado){

        // commit writes at once, so a new Privado read right after sees the value.
        editor.putString(PRIVADO, privado);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(PRIVADO, sharedPreferences.getString(PRIVADO, null));

        return dadosUsuario;
    }
}
