package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Profile of this device's user. Inicio treats a saved telephone as registered, and Entrar only
 * saves non-empty nome and telefone.
 */
public class Preferencias {

    //criar o nome do arquivo de preferencia para salvar os dados do perfil do usuario
    private String NOME_ARQUIVO = "Preferencias";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String NOME = "nome";
    private String TELEFONE = "telefone";
    private String IMAGEMPERFIL = "imagemperfil";

    public Preferencias(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar os dados do perfil do usuario nas preferencias

    public void salvarUsuarioPreferencia(String nome, String telefone, String imagemperfil){

        // All three fields are replaced together; a null imagemperfil clears the saved image.
        editor.putString(NOME, nome);
        editor.putString(TELEFONE, telefone);
        editor.putString(IMAGEMPERFIL, imagemperfil);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(NOME, sharedPreferences.getString(NOME, null));
        dadosUsuario.put(TELEFONE, sharedPreferences.getString(TELEFONE, null));
        dadosUsuario.put(IMAGEMPERFIL, sharedPreferences.getString(IMAGEMPERFIL, null));

        return dadosUsuario;
    }
}
