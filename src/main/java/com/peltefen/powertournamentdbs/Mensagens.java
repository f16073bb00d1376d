/*
 * Lists the conversations stored under MensagensRegistrarJapones/<own telefone>, one row per
 * child, showing name, time, avatar and an unread marker. Row buttons find their child through the
 * row position: visitar clears the marker and opens the private chat, and deletar asks for
 * confirmation, then removes the row and the matching MensagensJaponesPrivado node. A wait panel
 * hides once a row is drawn or the node turns out to be missing. Tap sounds come from a SoundPool
 * and play only after loading has finished.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.HashMap;

public class Mensagens extends Activity {

    private Preferencias preferencias;
    private String meuNumero;
    private FirebaseListAdapter<OnlinesLista> adapter;
    private ListView listView;
    private DatabaseReference databaseReference;
    private TextView mSemMensagens;
    private LinearLayout linearLayout;

    private static final int MAX_STREAMS = 5;
    private static final int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Set by the load-complete listener. Every play call checks it, so taps made before any sample
     * has loaded stay silent.
     */
    private boolean loaded = false;
    /**
     * Media-stream volume as a fraction from 0 to 1. It is taken once in carregarSoundPool and
     * used for both channels of every play.
     */
    private float volume;
    private int like, double_pop, send_message, blip_bleep;
    private AudioManager audioManager;
    private SoundPool soundPool;
    private int myStreamId;
    private boolean play = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlines);
        carregarSoundPool();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        listView = (ListView) findViewById(R.id.onlineVer);

        preferencias = new Preferencias(this);
        HashMap<String, String> usuario = preferencias.getDadosUsuario();
        meuNumero = usuario.get("telefone");

        mSemMensagens = (TextView) findViewById(R.id.semMensagens);
        linearLayout = (LinearLayout) findViewById(R.id.wait);

        // The adapter is created first so rows appear as data arrives. The read below only handles
        // the case where the node is missing.
        mostrarLista();

        // One-off read: if the user has no conversation node, populateView never runs. In that
        // case the empty-list text is shown here and the wait panel is hidden.
        FirebaseDatabase.getInstance().getReference().child("MensagensRegistrarJapones").child(meuNumero)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists() == false){

                            mSemMensagens.setText(getString(R.string.notificar));
                            linearLayout.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    public void carregarSoundPool(){
        // AudioManager audio settings for adjusting the volume
        audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(streamType);
        float maxVolume = (float) audioManager.getStreamMaxVolume(streamType);
        // Example: a stream volume of 6 out of a maximum of 15 gives 0.4, so sounds play at 40% of
        // full level. A muted stream gives 0.
        volume = actualVolume / maxVolume;
        // Sets the volume of the android device to increase or decrease the sound.
        setVolumeControlStream(streamType);

        // SoundPool.Builder and AudioAttributes exist only from Lollipop on. Older versions use
        // the constructor with a stream type and a quality of 0.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        }
        else {
            this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        // When Sound Pool load complete.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {

                // The flag turns true when the first sample finishes, whichever sample it is, and
                // is never reset.
                loaded = true;
            }
        });
        // Load the sound
        like = soundPool.load(this, R.raw.like, 1);
        double_pop = soundPool.load(this, R.raw.double_pop, 1);
        blip_bleep = soundPool.load(this, R.raw.blip_bleep, 1);
    }


    public void visitar(View v){

        if (loaded) {
            // The arguments are left and right volume, priority 1, loop 0 (play once) and rate 1
            // (normal speed).
            myStreamId = this.soundPool.play(this.double_pop, volume, volume, 1, 0, 1f);
        }

        // The tapped button's parent is the row view. ListView maps that view to an adapter
        // position, and the adapter maps the position to the child's DatabaseReference.
        View vwParentRow = (View)v.getParent();
        int position1 = listView.getPositionForView(vwParentRow);
        final DatabaseReference databaseReference = adapter.getRef(position1);

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The row must have a telefone child, because getValue() is dereferenced directly.
                String telefone = dataSnapshot.child("telefone").getValue().toString();

                // Removing alertaMensagens makes the adapter redraw the row with its unread marker
                // hidden.
                databaseReference.child("alertaMensagens").removeValue();

                // A row that points back at the user's own number shows a toast instead of opening
                // a chat.
                if (telefone.equals(meuNumero)){

                    Toast.makeText(Mensagens.this, getString(R.string.perfil), Toast.LENGTH_SHORT).show();

                }else {

                    // The partner's number is passed by storing it in numeroVariadoParaPerfil on a
                    // Paginas object. The intent itself carries no extras.
                    Paginas pagina = new Paginas();
                    pagina.numeroVariadoParaPerfil = telefone;

                    Intent intent = new Intent(Mensagens.this, LinhaDeTextoPrivado.class);
                    startActivity(intent);

                }



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public void deletar(final View view){

        if (loaded) {
            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1.0f);
        }

        databaseReference = FirebaseDatabase.getInstance().getReference();

        View vwParentRow = (View)view.getParent();
        int position = listView.getPositionForView(vwParentRow);
        // The row reference is copied to the field so the dialog's button handlers, which run
        // after this method returns, still act on the tapped row.
        final DatabaseReference databaseReference = adapter.getRef(position);
        this.databaseReference = databaseReference;

        AlertDialog.Builder alerta;
        // The dialog is not cancelable, so it closes only through its yes or no button.
        alerta = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alerta))
                .setMessage(getString(R.string.apagarMensagens))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.botao_nao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        if (loaded) {
                            myStreamId = Mensagens.this.soundPool.play(Mensagens.this.double_pop, volume, volume, 1, 0, 1f);
                        }
                        Toast.makeText(Mensagens.this, getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();}
                }).setPositiveButton(getString(R.string.botao_sim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (loaded) {
                            myStreamId = Mensagens.this.soundPool.play(Mensagens.this.double_pop, volume, volume, 1, 0, 1f);
                        }

                        Mensagens.this.databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {

                                String telefone = dataSnapshot.child("telefone").getValue().toString();

                                // The private thread key is the partner's number followed by the
                                // user's own. For example, partner 111 and own number 222 give the
                                // key 111222.
                                FirebaseDatabase.getInstance().getReference().child("MensagensJaponesPrivado")
                                        .child(telefone+meuNumero).removeValue();

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                        // Removing the row under MensagensRegistrarJapones makes the adapter drop
                        // it from the list.
                        Mensagens.this.databaseReference.removeValue();
                        Toast.makeText(Mensagens.this, getString(R.string.apagado_com_sucesso), Toast.LENGTH_LONG).show();


                    }
                });
        AlertDialog alertDialog = alerta.create();
        alertDialog.show();
    }

    public void mostrarLista(){

        DatabaseReference databaseReference;
        // Each child of the user's conversation node becomes one row, bound to OnlinesLista and
        // the mensagens layout.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("MensagensRegistrarJapones").child(meuNumero);

        adapter = new FirebaseListAdapter<OnlinesLista>(this, OnlinesLista.class, R.layout.mensagens, databaseReference) {
            @Override
            protected void populateView(View view, OnlinesLista model, int position) {


                FloatingActionButton caixa = (FloatingActionButton) view.findViewById(R.id.caixaDeLixo);

                // The delete button is made visible only when the own number equals this fixed
                // value. For other numbers, the layout's default visibility stays.
                if (meuNumero.equals("5500000000000")){
                    caixa.setVisibility(View.VISIBLE);
                }

                TextView textNome = (TextView)view.findViewById(R.id.mensagemuser);
                TextView textoMensagem = (TextView)view.findViewById(R.id.mensagemtime);
                ImageView imagem = (ImageView)view.findViewById(R.id.perfilLinhaDeTexto);
                ImageView alertaMensagem = (ImageView)view.findViewById(R.id.mensagens);

                // A non-null alertaMensagens marks unseen messages. Both branches set visibility
                // because ListView reuses row views.
                if (model.getAlertaMensagens() == null){

                    alertaMensagem.setVisibility(View.GONE);

                }else {

                    alertaMensagem.setVisibility(View.VISIBLE);

                }

                textNome.setText(model.getMensagemUser());
                // The time is formatted as day-month, then 12-hour hour:minute without an AM/PM
                // marker.
                textoMensagem.setText(DateFormat.format("dd-MM / hh:mm", model.getMensagemTime()));

                if (model.getImagemPerfil() != null) {

                    Glide.with(Mensagens.this)
                            .load(model.getImagemPerfil())
                            .into(imagem);
                }

                // The wait panel disappears as soon as the first row is drawn.
                linearLayout.setVisibility(View.GONE);

            }
        };

        listView.setAdapter(adapter);
    }

    public void voltar(View view){

        if (loaded) {
            myStreamId = this.soundPool.play(this.double_pop, volume, volume, 1, 0, 1.0f);
        }

        // This calls the superclass back handling, which finishes the activity and returns to the
        // previous screen. It bypasses the override below, which goes to Paginas.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's Firebase listener. The adapter is set because onCreate calls
        // mostrarLista.
        adapter.cleanup();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Mensagens.this, Paginas.class);
        // NEW_TASK with CLEAR_TASK drops the whole task, so Paginas becomes the only activity in
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

}
