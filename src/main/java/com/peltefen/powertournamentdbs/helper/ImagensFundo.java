package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the chat background image under the key fundolinha; unsaved reads as null.
 */
public class ImagensFundo {

    //criar o nome do arquivo de preferencia para salvar a imagem de fundo da linha de texto
    private String NOME_ARQUIVO = "ImagensFundo";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String FUNDOLINHA = "fundolinha";

    public ImagensFundo(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar a imagem de fundo da linha de texto nas preferencias

    public void salvarUsuarioPreferencia(String fundolinha){

        // commit writes at once, so a new ImagensFundo read right after sees the value.
        editor.putString(FUNDOLINHA, fundolinha);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(FUNDOLINHA, sharedPreferences.getString(FUNDOLINHA, null));

        return dadosUsuario;
    }
}
