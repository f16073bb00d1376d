/*
 * Stores eight string values, one per listed universe key, in the private SharedPreferences file
 * "EliminarUniversos" and reads them back as a map. One call to the save method writes all eight
 * keys together and commits them. The read method returns every key, with null for any key that
 * was never saved.
 */
package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class EliminarUniversos {

    //criar o nome do arquivo de preferencia para salvar o estado de cada universo
    private String NOME_ARQUIVO = "EliminarUniversos";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    /**
     * Both are opened once in the constructor and reused by every call; the one editor batches all
     * the puts of a save.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    /**
     * These strings are both the stored keys and the keys of the map that getDadosUsuario returns,
     * so callers must look values up with these exact names, e.g. "universo10".
     */
    private String UNIVERSO2 = "universo2";
    private String UNIVERSO3 = "universo3";
    private String UNIVERSO4 = "universo4";
    private String UNIVERSO6 = "universo6";
    private String UNIVERSO7 = "universo7";
    private String UNIVERSO9 = "universo9";
    private String UNIVERSO10 = "universo10";
    private String UNIVERSO11 = "universo11";

    public EliminarUniversos(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar o estado de cada universo nas preferencias

    public void salvarUsuarioPreferencia(String universo2, String universo3, String universo4, String universo6, String universo7, String universo9, String universo10, String universo11){

        // Every argument is written, including null; putString with a null value removes that key,
        // so it later reads back as null.
        editor.putString(UNIVERSO2, universo2);
        editor.putString(UNIVERSO3, universo3);
        editor.putString(UNIVERSO4, universo4);
        editor.putString(UNIVERSO6, universo6);
        editor.putString(UNIVERSO7, universo7);
        editor.putString(UNIVERSO9, universo9);
        editor.putString(UNIVERSO10, universo10);
        editor.putString(UNIVERSO11, universo11);
        // commit writes synchronously before returning, so a getDadosUsuario call that follows
        // sees the new values.
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        // A fresh map on each call, so changing it does not touch the stored preferences.
        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(UNIVERSO2, sharedPreferences.getString(UNIVERSO2, null));
        dadosUsuario.put(UNIVERSO3, sharedPreferences.getString(UNIVERSO3, null));
        dadosUsuario.put(UNIVERSO4, sharedPreferences.getString(UNIVERSO4, null));
        dadosUsuario.put(UNIVERSO6, sharedPreferences.getString(UNIVERSO6, null));
        dadosUsuario.put(UNIVERSO7, sharedPreferences.getString(UNIVERSO7, null));
        dadosUsuario.put(UNIVERSO9, sharedPreferences.getString(UNIVERSO9, null));
        dadosUsuario.put(UNIVERSO10, sharedPreferences.getString(UNIVERSO10, null));
        dadosUsuario.put(UNIVERSO11, sharedPreferences.getString(UNIVERSO11, null));

        return dadosUsuario;
    }
}
