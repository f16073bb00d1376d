package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the last message of the Portuguese room under the key portugues; unsaved reads as null.
 */
public class Portugues {

    //criar o nome do arquivo de preferencia para salvar a ultima mensagem da sala portugues
    private String NOME_ARQUIVO = "Portugues";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String PORTUGUES = "portugues";

    public Portugues(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar a ultima mensagem da sala portugues nas preferencias

    public void salvarUsuarioPreferencia(String portugues){

        // commit writes at once, so a new Portugues read right after sees the value.
        editor.putString(PORTUGUES, portugues);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(PORTUGUES, sharedPreferences.getString(PORTUGUES, null));

        return dadosUsuario;
    }
}
