package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the user's nome, numero and imagem in the private prefs file "Salvar".
 */
public class Salvar {

    //criar o nome do arquivo de preferencia para salvar dados DO USUARIO
    private String NOME_ARQUIVO = "Salvar";

    //crima o modo de prefencias desse arquivo

    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String NOME = "nome";
    private String NUMERO = "numero";
    private String IMAGEN = "imagem";





    public Salvar(Context ctx) {


        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        // A single Editor is reused for every save made through this instance.
        editor = sharedPreferences.edit();

    }


    //salvar nome, numero e imagem do usuário nas preferencias

    public void salvarUsuarioPreferencia(String nome, String numero, String imagen){

        editor.putString(NOME, nome);
        editor.putString(NUMERO, numero);
        editor.putString(IMAGEN, imagen);
        // commit writes synchronously on the calling thread.
        editor.commit();

    }

    //RECUPERAR os dados do usuário SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        // Keys that were never saved come back as null values in the map.
        dadosUsuario.put(NOME, sharedPreferences.getString(NOME, null));
        dadosUsuario.put(NUMERO, sharedPreferences.getString(NUMERO, null));
        dadosUsuario.put(IMAGEN, sharedPreferences.getString(IMAGEN, null));

        return dadosUsuario;
    }
}
