/*
 * Shows the people stored under the PessoasOlineJapones database node, opens a person's profile or
 * private chat, and lets certain numbers delete entries. onCreate loads the sounds, reads the
 * user's own telefone from Preferencias, and attaches six listeners, one per fixed child key. Each
 * listener removes its key when present and then calls mostrarLista, which rebuilds the
 * FirebaseListAdapter over the whole node. The row buttons call visitar and deletar, which map the
 * tapped view back to its adapter position and database reference. onDestroy detaches every
 * listener and the adapter.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.HashMap;

public class Onlines extends Activity {

    /**
     * Holds the reference of the row picked in deletar; the confirm button of its dialog removes
     * whatever this holds at the moment it is tapped.
     */
    private DatabaseReference databaseReference;
    /**
     * Recreated by each mostrarLista call. visitar and deletar turn a list position into a
     * database reference through it, so they depend on at least one listener callback having built
     * it.
     */
    private FirebaseListAdapter<OnlinesLista> adapter;

    private ListView listView;

    private Preferencias preferencias;
    private LinearLayout waitLayout;
    /**
     * The user's own telefone, read once in onCreate and compared by populateView against fixed
     * values to decide whether the delete button shows.
     */
    private String meuNumero;

    /**
     * At most five pooled sounds can play at the same time.
     */
    private static final int MAX_STREAMS=5;
    private static final int streamType= AudioManager.STREAM_MUSIC;
    private AudioManager audioManager;
    private SoundPool soundPool;
    /**
     * Music-stream volume as a fraction from 0 to 1, computed once in carregarSoundPool and used
     * for both channels on every play.
     */
    private float volume;
    /**
     * Sound IDs returned by SoundPool.load; play can use them only after loading completes.
     */
    private int double_pop;
    private int blip_bleep;
    private int like;
    private int myStreamId;
    /**
     * Set to true by the load listener; every play call is guarded by it, so taps before then are
     * silent.
     */
    private boolean loaded = false;
    private boolean play =false;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Queries on six fixed child keys directly under PessoasOlineJapones, each paired with the
     * listener of the same position in the next line so onDestroy can detach it.
     */
    private Query imagemPerfil, mensagemTime, mensagemUser, telefone, online, offline;
    private ValueEventListener excluirImagemPerfil, excluirMensagemTime, excluirMensagemUser, excluirTelefone, excluirOnline, excluirOffline;



    /**
     * Sounds load first, then the user's number is read for populateView. The list is first shown
     * only when one of the listeners below fires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlines);
        carregarSoundPool();
        //Ligar Tela
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Tela Restrita
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Instanciar Listview
        listView = findViewById(R.id.onlineVer);

        //Recuperar Numero Celular
        preferencias = new Preferencias(this);
        HashMap<String, String> usuarios = preferencias.getDadosUsuario();
        // The "telefone" entry of the stored user data is kept in the field and reused for every
        // row.
        meuNumero = usuarios.get("telefone");

        //Anuncios

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The banner ad is requested right away with a default request.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Database referencia o listar

        imagemPerfil = FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child("imagemPerfil");
        // Each query points at one fixed key that sits beside the per-person entries; the last one
        // uses "Offline" with a capital O, and Firebase keys are case-sensitive.
        mensagemTime = FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child("mensagemTime");
        mensagemUser = FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child("mensagemUser");
        telefone = FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child("telefone");
        online = FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child("online");
        offline = FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child("Offline");



        //Excluir imagem perfil if statment

        excluirImagemPerfil = imagemPerfil.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A value listener fires once with the current data right after attaching and
                // again on each change, so this runs at startup even when the key is absent.
                if (dataSnapshot.exists()){
                    // Deleting the key changes that path, which fires this listener again with an
                    // empty snapshot; that second call takes the else branch.
                    dataSnapshot.getRef().removeValue();
                    // Both branches rebuild the list, so with six listeners the adapter is
                    // recreated at least six times during startup.
                    mostrarLista();
                }else {
                    mostrarLista();
                    Log.e("ERRO", "Corrigir Erro");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        //Excluir mensagemTime if statment

        excluirMensagemTime = mensagemTime.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Same pattern as for imagemPerfil: remove the mensagemTime key when present, then
                // rebuild the list.
                if (dataSnapshot.exists()){
                    dataSnapshot.getRef().removeValue();
                    mostrarLista();
                }else {
                    mostrarLista();
                    Log.e("ERRO", "Corrigir Erro");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        //Excluir mensagemUser if statment

        excluirMensagemUser = mensagemUser.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Removes a stray mensagemUser key at the node root, then rebuilds the list.
                if (dataSnapshot.exists()){
                    dataSnapshot.getRef().removeValue();
                    mostrarLista();
                }else {
                    mostrarLista();
                    Log.e("ERRO", "Corrigir Erro");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        //Excluir Telefone if statment

        excluirTelefone = telefone.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Removes a telefone key at the node root, then rebuilds the list.
                if (dataSnapshot.exists()){
                    dataSnapshot.getRef().removeValue();
                    mostrarLista();
                }else {
                    mostrarLista();
                    Log.e("ERRO", "Corrigir Erro");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        //Excluir Online if statment

        excluirOnline = online.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Removes an online key at the node root, then rebuilds the list.
                if (dataSnapshot.exists()){
                    dataSnapshot.getRef().removeValue();
                    mostrarLista();
                }else {
                    mostrarLista();
                    Log.e("ERRO", "Corrigir Erro");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        //Excluir Status Tabela OFFLINE

        excluirOffline = offline.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Removes the capitalised "Offline" key, then rebuilds the list.
                if (dataSnapshot.exists()){
                    dataSnapshot.getRef().removeValue();
                    mostrarLista();
                }else {
                    mostrarLista();
                    Log.e("ERRO", "Corrigir Erro");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



    }

    /**
     * Builds the SoundPool, starts loading the three effects and records the volume. Loading is
     * asynchronous, so the IDs exist at once but cannot be played until the load listener sets
     * loaded.
     */
    public void carregarSoundPool() {
        audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // The float cast comes before the division. With stream volume 5 of a maximum of 15 this
        // gives 0.333; integer division would give 0 and mute every effect.
        volume = (float)audioManager.getStreamVolume(streamType)/audioManager.getStreamMaxVolume(streamType);
        // Hardware volume keys on this screen adjust the music stream, the same stream the volume
        // fraction was read from.
        this.setVolumeControlStream(streamType);
        // SoundPool.Builder and AudioAttributes exist from API 21. Older devices use the
        // constructor that takes the stream type, with srcQuality 0.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes audioAttributes= new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        }else{
            this.soundPool= new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC,0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // The sample ID and status arguments are not checked, so the first completed load
                // of any of the three sounds sets the flag.
                loaded=true;
            }
        });

        like =  soundPool.load(this, R.raw.like,1);
        double_pop=soundPool.load(this, R.raw.double_pop,1);
        blip_bleep=soundPool.load(this, R.raw.blip_bleep,1);
    }

    /**
     * Row button handler. It plays a sound, finds the row that holds the tapped button, and reads
     * that person's data once. It then either notes that this is the user's own entry or offers
     * visit, private chat and cancel.
     */
    public void visitar(View view){
        if(loaded){
            // Arguments are equal left and right volume, priority 1, loop 0 (play once) and normal
            // rate 1.0.
            myStreamId=soundPool.play(double_pop,volume,volume,1,0,1.0f);
        }
        View parentRow = (View) view.getParent();
        // The position follows the adapter's snapshot order, so adapter.getRef yields the database
        // reference of exactly this row's child.
        final int position = listView.getPositionForView(parentRow);
        final DatabaseReference ref = adapter.getRef(position);
        // A single read, so later changes to this person do not reopen the dialog.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                // An entry without a telefone child cannot be visited or messaged and gets the
                // alertaUsuario message instead.
                if (snapshot.child("telefone").exists()){
                    final String pegarTexto = snapshot.child("telefone").getValue().toString();
                    HashMap<String, String> usuario = preferencias.getDadosUsuario();
                    // The stored number is read again here and captured as final so the dialog
                    // callbacks can use it.
                    final String meuNumero = usuario.get("telefone");
                    // Tapping one's own row only shows a toast and opens no dialog.
                    if (pegarTexto.equals(meuNumero)){
                        Toast.makeText(Onlines.this, getString(R.string.perfil), Toast.LENGTH_SHORT).show();
                    }else {
                        // Not cancelable, so it closes only through one of its three buttons.
                        new AlertDialog.Builder(Onlines.this, AlertDialog.THEME_HOLO_DARK)
                                // Set Dialog Title
                                .setTitle(getString(R.string.alerta))
                                // Set Dialog Message
                                .setMessage(getString(R.string.fazer))
                                .setCancelable(false)

                                // Neutral button
                                .setNeutralButton(getString(R.string.visitar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (meuNumero.equals(pegarTexto)){
                                            Paginas.numeroVariadoParaPerfil = meuNumero;
                                            Intent intent = new Intent(Onlines.this, Paginas.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            Onlines.this.finish();
                                        }else {
                                            Paginas perfil = new Paginas();
                                            // The chosen number reaches Paginas through the static
                                            // numeroVariadoParaPerfil field rather than an Intent
                                            // extra, so it must be set before startActivity.
                                            Paginas.numeroVariadoParaPerfil = pegarTexto;

                                            // Started without the clear-task flags, so this list
                                            // stays underneath in the task and back returns to it.
                                            Intent intent = new Intent(Onlines.this, Paginas.class);
                                            startActivity(intent);

                                        }

                                    }
                                })

                                .setNegativeButton(getString(R.string.chat_privado), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The private chat screen reads the same static field, so
                                        // it is set to the chosen person before launching.
                                        Paginas.numeroVariadoParaPerfil = pegarTexto;
                                        Intent intent = new Intent(Onlines.this, LinhaDeTextoPrivado.class);
                                        // CLEAR_TASK with NEW_TASK empties the current task, so
                                        // this list closes and back from the chat does not return
                                        // here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    }
                                })
                                // Positive button
                                .setPositiveButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel only confirms with a toast and changes nothing.
                                        Toast.makeText(Onlines.this, getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();
                                    }
                                }).create().show();}
                }else {
                    Toast.makeText(Onlines.this, getString(R.string.alertaUsuario), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {

            }
        });
    }

    /**
     * Asks for confirmation before removing the tapped row's whole entry from PessoasOlineJapones.
     * The reference is kept in a field because the dialog callbacks run later.
     */
    public void deletar(View view){
        if(loaded){
            myStreamId=soundPool.play(blip_bleep,volume,volume,1,0,1.0f);
        }
        databaseReference = FirebaseDatabase.getInstance().getReference();

        View parentRow = (View) view.getParent();
        final int position = listView.getPositionForView(parentRow);
        // getRef returns the child reference at this position, so removeValue deletes only that
        // person's entry, and the adapter drops the row when the change arrives.
        databaseReference = adapter.getRef(position);

        // The dialog cannot be dismissed by back or an outside tap, so the stored reference stays
        // the one from this tap until a button is chosen.
        new android.support.v7.app.AlertDialog.Builder(this)

                .setTitle("Alerta!")
                .setMessage("Você deseja apagar esta pessoa online?")
                .setCancelable(false)
                .setNegativeButton("NãO",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if(loaded){
                                    myStreamId=soundPool.play(double_pop,volume,volume,1,0,1.0f);
                                }
                                Toast.makeText(Onlines.this,"Operação cancelada!", Toast.LENGTH_LONG).show();

                            }
                        })
                .setPositiveButton("SIM",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if(loaded){
                                    myStreamId=soundPool.play(double_pop,volume,volume,1,0,1.0f);
                                }

                                // Remove only the selected person
                                databaseReference.removeValue();
                                // The toast appears at once; removeValue runs asynchronously and
                                // its outcome is not awaited.
                                Toast.makeText(Onlines.this,"Excluido da lista com sucesso!", Toast.LENGTH_LONG).show();

                            }
                        })
                .create()
                .show();

    }

    /**
     * Replaces the list adapter with a new FirebaseListAdapter over the whole PessoasOlineJapones
     * node, one row per child mapped to OnlinesLista. The previous adapter is cleaned up first, so
     * its database listener is detached and only one adapter keeps listening.
     */
    public void mostrarLista(){
        // The wait overlay is hidden by the first row that has a telefone. It stays visible while
        // the node is empty or while no entry has a telefone.
        waitLayout = findViewById(R.id.wait);
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones");
        if (adapter != null) {
            adapter.cleanup();
        }
        adapter = new FirebaseListAdapter<OnlinesLista>(
                this, OnlinesLista.class, R.layout.online, ref) {



            // Called for each visible row. Rows whose telefone is null keep whatever the inflated
            // or recycled view already shows.
            @Override
            protected void populateView(View view, OnlinesLista chat, int i) {
                //Get Instance of layout
                TextView mensagemuser = view.findViewById(R.id.mensagemuser);
                TextView mensagemtime = view.findViewById(R.id.mensagemtime);
                ImageView imagemPerfil = view.findViewById(R.id.perfilLinhaDeTexto);
                EmojiconTextView online = view.findViewById(R.id.online);
                TextView admin = view.findViewById(R.id.adming);
                RoundedImageView privado = view.findViewById(R.id.privado);
                // The private-chat button's background is set again on every bind.
                privado.setBackgroundDrawable(ContextCompat.getDrawable(Onlines.this, R.drawable.privador));

                //Verificar se tem telefone
                if (chat.getTelefone() != null) {
                    // Two fixed telefone values show the admin badge on their rows; every other
                    // number hides it.
                    if (chat.getTelefone().equals("0000000000000001") || chat.getTelefone().equals("5500900000000")) {

                        admin.setVisibility(View.VISIBLE);
                    } else {
                        admin.setVisibility(View.GONE);
                    }


                    //Verificar Online ou Offline

                    if (chat.getOnline() != null) {
                        // Only an exact, case-sensitive "Online" gets the green style. Any other
                        // value gets the red style, and a missing value is shown as "Offline".
                        if (chat.getOnline().equals("Online")) {
                            online.setText(chat.getOnline() + " \uD83D\uDC9A \ud83D\ude0E");
                            online.setBackgroundDrawable(ContextCompat.getDrawable(Onlines.this, R.drawable.verde));
                        }else{
                            online.setText(chat.getOnline()+" \uD83D\uDE21 \uD83D\uDC94");
                            online.setBackgroundDrawable(ContextCompat.getDrawable(Onlines.this, R.drawable.vermelho));
                        }
                    } else {
                        online.setText("Offline" + " \uD83D\uDE21 \uD83D\uDC94");
                        online.setBackgroundDrawable(ContextCompat.getDrawable(Onlines.this, R.drawable.vermelho));
                    }

                    //Verificar se meu celular e admin

                    final FloatingActionButton caixaLixo = view.findViewById(R.id.caixaDeLixo);
                    // The delete button is made visible only when the user's own number matches
                    // one of two fixed values.
                    if (meuNumero.equals("5500900000000") || meuNumero.equals("0000000000000002")) {
                        caixaLixo.setVisibility(View.VISIBLE);
                    }


                    // Set Their Text
                    if (chat.getMensagemUser() != null) {
                        mensagemuser.setText(chat.getMensagemUser());
                    } else {
                        // A missing message is shown as a row of dashes.
                        mensagemuser.setText("---------");

                    }


                    // The pattern is the localized text from R.string.data plus "/ hh:mm", a
                    // 12-hour time. An entry without mensagemTime holds 0 and shows the start of
                    // the epoch in local time.
                    mensagemtime.setText(DateFormat.format(getString(R.string.data) + "/ hh:mm", chat.getMensagemTime()));

                    //Check for Picture if Exists
                    if (chat.getImagemPerfil() != null) {
                        // Glide loads the stored image address into the avatar and falls back to
                        // the perfill drawable if loading fails. Without an address, a fixed
                        // default image is loaded with the same fallback.
                        Glide.with(Onlines.this).load(chat.getImagemPerfil())
                                .error(R.drawable.perfill)
                                .into(imagemPerfil);
                    } else {
                        Glide.with(Onlines.this).load("https://images.example/fotoperfil.png")
                                .error(R.drawable.perfill)
                                .into(imagemPerfil);
                    }
                    // Desligar aguarde
                    waitLayout.setVisibility(View.GONE);
                }

            }
        };
        // Setting the new adapter replaces the old one in the ListView.
        listView.setAdapter(adapter);
    }
    /**
     * Back button handler: opens LinhaDeTexto in a fresh task, which also removes this screen.
     */
    public void voltar(View view){
        Intent intent = new Intent(this, LinhaDeTexto.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Each query and listener pair must be detached explicitly. Otherwise the listeners keep
        // deleting keys and rebuilding the list after the screen is gone.
        imagemPerfil.removeEventListener(excluirImagemPerfil);
        mensagemTime.removeEventListener(excluirMensagemTime);
        mensagemUser.removeEventListener(excluirMensagemUser);
        telefone.removeEventListener(excluirTelefone);
        online.removeEventListener(excluirOnline);
        offline.removeEventListener(excluirOffline);
        // The null check covers a destroy that happens before any listener callback created an
        // adapter.
        if (adapter != null) {
            adapter.cleanup();
        }
        super.onDestroy();
    }

    /**
     * Replaces the default back behaviour and navigates to LinhaDeTexto the same way voltar does.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LinhaDeTexto.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
