package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * minutos/segundos go into the same "Vitorias" file as SalvarContarOponentes, under their own
 * keys.
 */
public class SalvarTempo {


    //criar o nome do arquivo de preferencia para salvar o tempo
    private String NOME_ARQUIVO = "Vitorias";

    //crima o modo de prefencias desse arquivo

    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String MINUTOS = "minutos";
    private String SEGUNDOS = "segundos";





    public SalvarTempo(Context ctx) {


        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }


    //salvar minutos e segundos nas preferencias

    public void salvarUsuarioPreferencia(String minutos, String segundos){

        editor.putString(MINUTOS, minutos);
        editor.putString(SEGUNDOS, segundos);
        // Both values are written in one synchronous commit.
        editor.commit();

    }

    //RECUPERAR o tempo SALVO ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        // null for either key that was never saved.
        dadosUsuario.put(MINUTOS, sharedPreferences.getString(MINUTOS, null));
        dadosUsuario.put(SEGUNDOS, sharedPreferences.getString(SEGUNDOS, null));

        return dadosUsuario;
    }
}
