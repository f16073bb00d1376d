package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the last message of the English room under the key ingles; unsaved reads as null.
 */
public class Ingles {

    //criar o nome do arquivo de preferencia para salvar a ultima mensagem da sala ingles
    private String NOME_ARQUIVO = "Ingles";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String INGLES = "ingles";

    public Ingles(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar a ultima mensagem da sala ingles nas preferencias

    public void salvarUsuarioPreferencia(String ingles){

        // commit writes at once, so a new Ingles read right after sees the value.
        editor.putString(INGLES, ingles);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(INGLES, sharedPreferences.getString(INGLES, null));

        return dadosUsuario;
    }
}
