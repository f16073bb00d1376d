package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the user's points as a string under the key pontos; unsaved reads as null.
 */
public class Pontos {

    //criar o nome do arquivo de preferencia para salvar os pontos do usuario
    private String NOME_ARQUIVO = "Pontos";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String PONTOS = "pontos";

    public Pontos(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar os pontos do usuario nas preferencias

    public void salvarUsuarioPreferencia(String pontos){

        // commit writes at once, so a new Pontos read right after sees the value.
        editor.putString(PONTOS, pontos);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(PONTOS, sharedPreferences.getString(PONTOS, null));

        return dadosUsuario;
    }
}
