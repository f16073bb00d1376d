package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * play1/play2 live in the prefs file "Vitorias", shared with SalvarTempo. The distinct keys keep
 * the two from overwriting each other.
 */
public class SalvarContarOponentes {

    //criar o nome do arquivo de preferencia para salvar a contagem dos oponentes
    private String NOME_ARQUIVO = "Vitorias";

    //crima o modo de prefencias desse arquivo

    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String PLAY1 = "play1";
    private String PLAY2 = "play2";





    public SalvarContarOponentes(Context ctx) {


        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }


    //salvar os valores de play1 e play2 nas preferencias

    public void salvarUsuarioPreferencia(String play1, String play2){

        editor.putString(PLAY1, play1);
        editor.putString(PLAY2, play2);
        // Both values are written in one synchronous commit.
        editor.commit();

    }

    //RECUPERAR os valores SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        // null for either key that was never saved.
        dadosUsuario.put(PLAY1, sharedPreferences.getString(PLAY1, null));
        dadosUsuario.put(PLAY2, sharedPreferences.getString(PLAY2, null));

        return dadosUsuario;
    }
}
