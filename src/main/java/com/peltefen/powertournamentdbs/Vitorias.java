package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Wins and matches kept as strings in the Vitorias file; cadastrar resets both to "0".
 */
public class Vitorias {

    //criar o nome do arquivo de preferencia para salvar as vitorias e as partidas
    private String NOME_ARQUIVO = "Vitorias";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String VITORIAS = "vitorias";
    /**
     * The key is spelled partidads; renaming it loses values already saved.
     */
    private String PARTIDADS = "partidads";

    public Vitorias(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar as vitorias e as partidas nas preferencias

    public void salvarUsuarioPreferencia(String vitorias, String partidads){

        editor.putString(VITORIAS, vitorias);
        editor.putString(PARTIDADS, partidads);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(VITORIAS, sharedPreferences.getString(VITORIAS, null));
        dadosUsuario.put(PARTIDADS, sharedPreferences.getString(PARTIDADS, null));

        return dadosUsuario;
    }
}
