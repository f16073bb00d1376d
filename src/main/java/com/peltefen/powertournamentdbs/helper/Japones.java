package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the last message of the Japanese room under the key japones; unsaved reads as null.
 */
public class Japones {

    //criar o nome do arquivo de preferencia para salvar a ultima mensagem da sala japones
    private String NOME_ARQUIVO = "Japones";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String JAPONES = "japones";

    public Japones(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar a ultima mensagem da sala japones nas preferencias

    public void salvarUsuarioPreferencia(String japones){

        // commit writes at once, so a new Japones read right after sees the value.
        editor.putString(JAPONES, japones);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(JAPONES, sharedPreferences.getString(JAPONES, null));

        return dadosUsuario;
    }
}
