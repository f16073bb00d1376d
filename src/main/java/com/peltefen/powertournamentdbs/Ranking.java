/*
 * Shows a live leaderboard from the "Ranking" database node, ordered by priority, through a
 * FirebaseListAdapter that fills each row with the entry's name, points and image. The share,
 * delete and play-with-friends buttons in each row share one lookup: the tapped button's parent
 * view gives the list position, and adapter.getRef turns that position into the entry's database
 * reference. meusPontos shows the victories count stored on the device. Back and up both start
 * MainActivity and finish this screen, and onDestroy stops the adapter's listening.
 */
package com.peltefen.powertournamentdbs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class Ranking extends AppCompatActivity {

    private ListView listView;
    private StorageReference storageReference;
    private LinearLayout progressBar;
    private Salvar salvar;
    /**
     * Stored user name, read in onCreate before mostrar runs, because populateView compares
     * against it for every row.
     */
    private String meuNome;
    private Vitorias vitorias;
    /**
     * Victories value read from Vitorias in onCreate for the meusPontos dialog, and read again in
     * jogarComAmigos before it is passed to Vitorias' save method.
     */
    private String pegarVitorias;
    private Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Built in mostrar and used by every row handler to map a list position to a database
     * reference. onDestroy also depends on it.
     */
    private FirebaseListAdapter<RankingLista> adapter;
    private StorageReference mRefer;
    /**
     * Holds the reference picked in excluir, so the dialog's confirm button deletes the row that
     * was tapped when the dialog opened.
     */
    private DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        salvar = new Salvar(this);
        actionBar.setTitle(getString(R.string.botao_rankink));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        listView = (ListView)findViewById(R.id.minhaLista);
        vitorias = new Vitorias(this);

        // Read once here, so the points dialog shows the value as it was when this screen opened.
        pegarVitorias = vitorias.getDadosUsuario().get("vitorias");



        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        meuNome = salvar.getDadosUsuario().get("nome");

        progressBar = (LinearLayout)findViewById(R.id.progressoRanking);



        // Called last because populateView uses listView, meuNome and progressBar, which are all
        // assigned above.
        mostrar();
    }



    public void meusPontos(View v)
    {
        MediaPlayer play = MediaPlayer.create(this,R.raw.double_pop);
        play.start();

        // The message is the resource text, a space, the value and a period. For a stored "12" it
        // ends in " 12.". setCancelable(false) means only the OK button closes the dialog.
        new AlertDialog.Builder(Ranking.this)
                .setTitle(getString(R.string.ranking_pontos_title))
                .setMessage(getString(R.string.ranking_pontos_mensagens) + " " + pegarVitorias + ".")
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MediaPlayer play = MediaPlayer.create(Ranking.this,R.raw.double_pop);
                        play.start();


                    }
                })
                .create()
                .show();
    }



    public void mostrar()
    {




        // Captured as a local so the anonymous adapter can compare each row's numero against the
        // stored user number.
        String pegarNumero = salvar.getDadosUsuario().get("numero");

        storageReference = FirebaseStorage.getInstance().getReference();


        // Each child of "Ranking" is mapped to a RankingLista and inflated with lista_ranking. The
        // rows follow the priority order the query returns.
        adapter = new FirebaseListAdapter<RankingLista>(this,
                RankingLista.class,
                R.layout.lista_ranking,
                FirebaseDatabase.getInstance().getReference()

                        .child("Ranking").orderByPriority())
        {

            @Override
            protected void populateView(View view, RankingLista model, int position) {
                FloatingActionButton listaExcluir = (FloatingActionButton)view.findViewById(R.id.listaExcluir);


                ImageView foto = (ImageView)view.findViewById(R.id.foto);
                TextView nome = (TextView)view.findViewById(R.id.nome);
                TextView vitorias = (TextView)view.findViewById(R.id.vitorias);

                FloatingActionButton share = (FloatingActionButton) view.findViewById(R.id.shareId);

                nome.setText(model.getNome());
                vitorias.setText(model.getPontos());

                // The delete button is made visible only when the stored name equals this exact
                // literal.
                if (meuNome.equals("Moderador2000")) {
                    listaExcluir.setVisibility(View.VISIBLE);
                }

                // Both branches are needed because ListView reuses row views. Without the GONE
                // branch, a reused row could keep the share button shown for another entry's row.
                // Only the row whose numero matches the stored number offers sharing.
                if (model.getNumero().equals(pegarNumero)){
                    share.setVisibility(View.VISIBLE);
                } else {
                    share.setVisibility(View.GONE);
                }

                //carregar a imanGEM DO BANCO FIREBASE
                mRefer =  storageReference.child(model.getImagem());
                // Glide loads the entry's imagem string directly into the row's photo.
                Glide.with(Ranking.this)
                        .load(model.getImagem())
                        .into(foto);
                // Hidden from the first populated row. If "Ranking" has no children, populateView
                // never runs and the progress layout stays visible.
                progressBar.setVisibility(View.GONE);

            }
        };

        listView.setAdapter(adapter);



    }

    public void share(View v) {

        MediaPlayer mp = MediaPlayer.create(Ranking.this, R.raw.double_pop);
        mp.start();

        View pegarLayoutPai = (View) v.getParent();

        // The button sits inside the row layout, so the position is looked up from its parent, not
        // from the button itself.
        int posicaoDoItem = listView.getPositionForView(pegarLayoutPai);

        adapter.getRef(posicaoDoItem).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {


                // The points are read fresh from the database at tap time, not from the row's
                // text. The shared text is compartilhar1, the points and compartilhar2, then a
                // blank line and a store link.
                String pontos = snapshot.child("pontos").getValue().toString();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.compartilhar1) + " " + pontos + " " + getString(R.string.compartilhar2)+"\n\n" + "https://play.google.com/store/apps/details?id=com.peltefen.powertournamentdbs");

                sendIntent.setType("text/plain");
                // The chooser, titled with compartilhar3, lets the user pick any app that accepts
                // text/plain.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.compartilhar3)));

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });




    }

    public void excluir(View v){

        View pegarLayoutPai = (View) v.getParent();

        // The position is resolved before the dialog opens, so the confirm button acts on this row
        // even if the list changes while the dialog is shown.
        int posicaoDoItem = listView.getPositionForView(pegarLayoutPai);

        //recupera a rederencia dentro do firebase
        databaseReference = adapter.getRef(posicaoDoItem);

        //criar o alet dialog

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Ranking.this);

        //instanciar o alert dialog
        android.support.v7.app.AlertDialog alerta;

        //criar o dialog
        builder.setTitle("Alerta!")
                .setMessage("Você deseja apagar?")
                .setCancelable(false)
                .setNegativeButton("NãO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        Toast.makeText(Ranking.this,"Operação cancelada!", Toast.LENGTH_LONG).show();

                    }
                })

                .setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //REMOVER O ITEM DO RANKING DO BANCO FIREBASE
                        databaseReference.removeValue();
                        // removeValue deletes the whole entry under "Ranking". The live adapter
                        // then drops the row. The toast appears straight away, without waiting for
                        // the write to finish.
                        Toast.makeText(Ranking.this,"Excluido da lista com sucesso!", Toast.LENGTH_LONG).show();

                    }
                });

        //exibir o alert dialog
        alerta = builder.create();
        alerta.show();


    }

    public void jogarComAmigos(View v)
    {
        View pegarLayoutPai = (View) v.getParent();

        int posicaoDoItem = listView.getPositionForView(pegarLayoutPai);


        SalvarContarOponentes contarPlay1Play2 = new SalvarContarOponentes(this);
        SalvarTempo salvarTempo = new SalvarTempo(this);

        // This static flag and the two fields set below are read by MainActivity once it starts.
        MainActivity.comecar = true;

        pegarVitorias = vitorias.getDadosUsuario().get("vitorias");
        vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");

        // SalvarTempo and SalvarContarOponentes both write to the same "Vitorias" preferences file
        // under different keys. These two calls set minutos/segundos and play1/play2 to "0".
        salvarTempo.salvarUsuarioPreferencia("0", "0");
        contarPlay1Play2.salvarUsuarioPreferencia("0", "0");


        // Copies the chosen entry's imagem and nome into MainActivity's statics. Each is copied
        // only if that child exists, so a missing child leaves the earlier value in place.
        adapter.getRef(posicaoDoItem).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                    if (snapshot.child("imagem").exists()) {
                        MainActivity.pegarImagem = snapshot.child("imagem").getValue().toString();
                    }
                    if (snapshot.child("nome").exists()) {
                        MainActivity.amigosJogar = snapshot.child("nome").getValue().toString();
                    }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        MediaPlayer play = MediaPlayer.create(Ranking.this,R.raw.double_pop);
        play.start();

        startActivity(new Intent(Ranking.this, MainActivity.class));
        // Finishing here takes this screen out of the back stack, so back from MainActivity does
        // not return to the ranking.
        finish();

    }


    @Override
    public boolean onSupportNavigateUp() {

        MediaPlayer play = MediaPlayer.create(Ranking.this,R.raw.double_pop);
        play.start();
        startActivity(new Intent(this , MainActivity.class));
        finish();
        // MainActivity is started explicitly before the default up handling, and this screen is
        // finished.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        MediaPlayer play = MediaPlayer.create(Ranking.this,R.raw.double_pop);
        play.start();

        startActivity(new Intent(this , MainActivity.class));
        finish();

    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's database listener before the activity is torn down.
        adapter.cleanup();
        super.onDestroy();
    }
}
