package com.peltefen.powertournamentdbs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Four last-seen values for notifications in one file. All four are rewritten together, so callers
 * must pass the current value of those they do not change.
 */
public class ParaNotificacao {

    //criar o nome do arquivo de preferencia para salvar os ultimos valores vistos pelas notificacoes
    private String NOME_ARQUIVO = "ParaNotificacao";

    //crima o modo de prefencias desse arquivo
    private int MODE = Context.MODE_PRIVATE;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String MINHA_PAGINA = "minhaPagina";
    private String LINHA_DO_TEMPO = "linhaDoTempo";
    private String LIKES = "likes";
    private String ALERTA = "alerta";

    public ParaNotificacao(Context ctx) {

        this.context = ctx;

        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE);

        editor = sharedPreferences.edit();

    }

    //salvar os ultimos valores vistos pelas notificacoes nas preferencias

    public void salvarUsuarioPreferencia(String minhaPagina, String linhaDoTempo, String likes, String alerta){

        editor.putString(MINHA_PAGINA, minhaPagina);
        editor.putString(LINHA_DO_TEMPO, linhaDoTempo);
        editor.putString(LIKES, likes);
        editor.putString(ALERTA, alerta);
        editor.commit();

    }

    //RECUPERAR os dados SALVOS ACIMA DESSA CLASSE.

    public HashMap<String,String> getDadosUsuario(){

        // Keys never saved come back as null.
        HashMap<String, String> dadosUsuario = new HashMap<>();
        dadosUsuario.put(MINHA_PAGINA, sharedPreferences.getString(MINHA_PAGINA, null));
        dadosUsuario.put(LINHA_DO_TEMPO, sharedPreferences.getString(LINHA_DO_TEMPO, null));
        dadosUsuario.put(LIKES, sharedPreferences.getString(LIKES, null));
        dadosUsuario.put(ALERTA, sharedPreferences.getString(ALERTA, null));

        return dadosUsuario;
    }
}
