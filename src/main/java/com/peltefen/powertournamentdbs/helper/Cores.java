package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds one string, the message color, under the key cores; unsaved reads as null.
 */
public class Cores {

    //criar o nome do arquivo de preferencia para salvar a cor escolhida para as mensagens
    private String NOME_ARQUIVO = "Cores";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String CORES = "cores";

    public Cores(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar a cor escolhida para as mensagens nas preferencias

    public void salvarUsuarioPreferencia(String cores){

        // commit writes at once, so a new Cores read right after sees the value.
        editor.putString(CORES, cores);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(CORES, sharedPreferences.getString(CORES, null));

        return dadosUsuario;
    }
}
