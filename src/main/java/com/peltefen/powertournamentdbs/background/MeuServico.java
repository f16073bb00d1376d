/*
 * Watches several Firebase Realtime Database nodes from a started background service and turns
 * their changes into local notifications. onStartCommand seeds stored last-seen values, drops the
 * previous run's listeners and registers new ones: four language chat rooms, the user's likes and
 * alert nodes, a messages node and a registration node. Each callback reads its node once and
 * compares a text or token with the one kept locally. When they differ it stores the new value
 * before notifying, so the stored value suppresses repeats across restarts. Five send methods post
 * the notifications, each keeping only its newest one visible through a pair of static id slots.
 */
package com.peltefen.powertournamentdbs.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.peltefen.powertournamentdbs.LinhaDeTexto;
import com.peltefen.powertournamentdbs.Mensagens;
import com.peltefen.powertournamentdbs.Paginas;
import com.peltefen.powertournamentdbs.R;
import com.peltefen.powertournamentdbs.helper.Espanhol;
import com.peltefen.powertournamentdbs.helper.Ingles;
import com.peltefen.powertournamentdbs.helper.Japones;
import com.peltefen.powertournamentdbs.helper.ParaNotificacao;
import com.peltefen.powertournamentdbs.helper.Portugues;
import com.peltefen.powertournamentdbs.helper.Preferencias;
import com.peltefen.powertournamentdbs.helper.Privado;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Static fields belong to the class, not the instance: a service recreated in the same process
 * keeps the previous chat texts, names and notification id slots, while a new process starts them
 * at null, zero and true.
 */
public class MeuServico extends Service {

    /**
     * Root reference built from an explicit database URL. The four chat rooms and the user's likes
     * and alert nodes hang from it, while the messages and registration listeners use the default
     * instance's root instead.
     */
    private DatabaseReference databaseReference;
    /**
     * Channel id shared by onStartCommand, which creates the channel, and by every builder in the
     * send methods.
     */
    private static final String CANAL = "notificacoes";

    /**
     * Helpers that each keep one last-notified value under their own key: the registration token,
     * and the last text per language room. They are created fresh on every start command.
     */
    private Privado privado;
    private Japones japones;
    private Espanhol espanhol;
    private Portugues portugues;
    private Ingles ingles;
    private Preferencias preferencias;
    /**
     * Holds four values that are saved together (page, timeline, likes and alert slots); the likes
     * and alert handlers each rewrite all four with one slot changed.
     */
    private ParaNotificacao paraNotificacao;

    /**
     * telefone is read from preferences on each start and builds the per-user database paths.
     * nomeUsuario is written by all four chat callbacks, so it holds the sender of whichever room
     * answered last.
     */
    private static String telefone, nomeUsuario;
    /**
     * texto fields hold the latest text read from each room, and valor fields hold the stored
     * last-notified text, read back at each callback. When a room's read comes back empty, that
     * room's texto and nomeUsuario keep their previous values.
     */
    private static String textoPortugues, valorPortugues;
    private static String textoEspanhol, valorEspanhol;
    private static String textoIngles, valorIngles;
    private static String textoJapones,valorJapones;

    /**
     * Scratch copies of the four ParaNotificacao slots, filled at each likes or alert callback. A
     * slot that was never saved gets placeholder text, so equals and the save call never receive
     * null.
     */
    private String pegarMinhaPagina,pegarLinhaDoTempo,
            pegarLikes,pegarAlerta;

    /**
     * Instance field, not static: a new service instance starts open even if the previous one was
     * inside its 2000 ms pause.
     */
    private boolean alerta = true;

    //controlar notification;
    private static int idNotificacao1, idNotificacao2,
            idNotificacao3, idNotificacao4, idNotificacao5, idNotificacao6,
            idNotificacao7, idNotificacao8, idNotificacao9, idNotificacao10;
    //controlar notification;
    private static boolean alternar1 = true;
    /**
     * Each alternar flag belongs to one send method and chooses which of that method's two id
     * slots takes the next notification id; it flips on every call.
     */
    private static boolean alternar2 = true;
    private static boolean alternar3 = true;
    private static boolean alternar4 = true;
    private static boolean alternar5 = true;

    /**
     * registroPontos and registroAleatorio are taken from each entry, and are null when the entry
     * lacks that child.
     */
    private static String ultimoNome,registroNomes,registroPontos,registroAleatorio;

    /**
     * The database listeners of this service, each with the query it was added to, so that they
     * can be removed.
     */
    private final HashMap<ChildEventListener, Query> ouvintes = new HashMap<>();

    /**
     * This method runs again on every start command. Each run removes the listeners of the
     * previous run before adding a new set, and onDestroy removes them.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        paraNotificacao = new ParaNotificacao(this);
        paraNotificacao = new ParaNotificacao(this);
        preferencias = new Preferencias(this);

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not reset its importance, so repeating this on each start command keeps the user's
        // channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CANAL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The per-user paths below need telefone, read here once per start. The callbacks instead
        // re-read the local phone from preferences at the moment they run.
        HashMap<String,String> usuario = preferencias.getDadosUsuario();
        telefone = usuario.get("telefone");

        databaseReference = FirebaseDatabase.getInstance().
                getReferenceFromUrl("https://your-project-id.firebaseio.com/");

        privado = new Privado(this);
        japones = new Japones(this);
        espanhol = new Espanhol(this);
        portugues = new Portugues(this);
        ingles = new Ingles(this);

        // Seeds each room's stored value with the room's own name when none was saved, so the
        // callbacks never compare a fresh message against null. The valor read here stays null on
        // a first run; callbacks re-read the stored value before comparing.
        HashMap<String, String> j = japones.getDadosUsuario();
        valorJapones = j.get("japones");
        if (valorJapones == null) {
            japones.salvarUsuarioPreferencia("japones");
        }

        HashMap<String, String> i = ingles.getDadosUsuario();
        valorIngles = i.get("ingles");
        if (valorIngles == null) {
            ingles.salvarUsuarioPreferencia("ingles");
        }

        HashMap<String, String> p = portugues.getDadosUsuario();
        valorPortugues = p.get("portugues");
        if (valorPortugues == null) {
            portugues.salvarUsuarioPreferencia("portugues");
        }

        HashMap<String, String> e = espanhol.getDadosUsuario();
        valorEspanhol = e.get("espanhol");
        if (valorEspanhol == null) {
            espanhol.salvarUsuarioPreferencia("espanhol");
        }

        // Same seeding for the registration token compared in the RegistroDeKeys3 callback;
        // valorPrivado here only tests for absence.
        HashMap<String, String> textoPrivado = privado.getDadosUsuario();
        String valorPrivado = textoPrivado.get("privado");
        if (valorPrivado == null){
            privado.salvarUsuarioPreferencia("000000");
        }

        // Removes the previous run's listeners before adding new ones. Without it, each start
        // command would stack another full set, and every change would notify once per set.
        soltar();

        //pegar portugues:---------------------------------------------------
        final Query chatPortugues = databaseReference.child("ChatPortugues");
        // Ordering by value and keeping the last entry leaves one child in the window.
        // onChildAdded fires for that child when the listener attaches, and again each time
        // another child takes its place. Changes to that child fire onChildChanged, which is
        // ignored.
        ouvir(chatPortugues.orderByValue().limitToLast(1), new ChildEventListener() {
            @Override
            public void onChildAdded(final DataSnapshot dataSnapshot, String s) {
                // Only the key of the child in the window is kept; its fields come from a separate
                // one-time read of the whole room.
                final String pegarKey = dataSnapshot.getKey();

                // orderByChild only sets the ordering of this read: the snapshot still holds the
                // whole room, and the entry is picked out by key. A single-value listener fires
                // once and then detaches itself, so it needs no entry in ouvintes.
                chatPortugues.orderByChild(pegarKey).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // Missing user or text fields get placeholders, so the comparison and the
                        // notification always work with non-null strings.
                        if (dataSnapshot.exists()) {

                            if (dataSnapshot.child(pegarKey).child("mensagemUser").exists()) {
                                nomeUsuario = dataSnapshot.child(pegarKey).child("mensagemUser").getValue().toString();
                            }else {
                                nomeUsuario = "...";
                            }

                            if (dataSnapshot.child(pegarKey).child("mensagemText").exists()) {
                                textoPortugues = dataSnapshot.child(pegarKey).child("mensagemText").getValue().toString();
                            } else {
                                textoPortugues = ">>>";
                            }
                        }

                        // Re-read at callback time so the comparison sees what the previous
                        // callback stored, including values saved in an earlier process.
                        HashMap<String, String> p = portugues.getDadosUsuario();
                        valorPortugues = p.get("portugues");

                        //notification:
                        if (dataSnapshot.child(pegarKey).child("telefone").exists()) {
                            String telefoneRemetente = dataSnapshot.child(pegarKey).child("telefone").getValue().toString();
                            HashMap<String, String> usuario = preferencias.getDadosUsuario();
                            String telefoneLocal = usuario.get("telefone");

                            if ((telefoneLocal != null) && (telefoneRemetente != null)) {
                                // Notifies only for a new text from another phone. Example: the
                                // stored text is "oi" and the entry has "olá" from another number,
                                // so "olá" is saved and a notification titled with the sender and
                                // room name is posted. After a restart, onChildAdded delivers the
                                // same entry, the texts match and nothing is posted. Two
                                // consecutive messages with the same text notify only once.
                                if ( (!valorPortugues.equals(textoPortugues) ) && (!telefoneRemetente.equals(telefoneLocal))) {
                                    // Saved before posting, so the re-delivery of the same entry
                                    // at the next attach compares equal.
                                    portugues.salvarUsuarioPreferencia(textoPortugues);
                                    sendNotification(nomeUsuario + " ( " + getString(R.string.portugues) + " )", textoPortugues);
                                }
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
            }
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        //----------------------------------------------------------------------------------

        //pegar Espanhol------------------------------------------------------------------------
        final Query chatEspanhol = databaseReference.child("ChatEspanhol");
        // Same flow as the Portuguese room, using the Spanish stored value and room label. The
        // four rooms share nomeUsuario but keep separate texts and stored values.
        ouvir(chatEspanhol.orderByValue().limitToLast(1), new ChildEventListener() {
            @Override
            public void onChildAdded(final DataSnapshot dataSnapshot, String s) {
                final String pegarKey = dataSnapshot.getKey();

                chatEspanhol.orderByChild(pegarKey).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {

                            if (dataSnapshot.child(pegarKey).child("mensagemUser").exists()) {

                                if (dataSnapshot.child(pegarKey).child("mensagemUser").exists()) {
                                    nomeUsuario = dataSnapshot.child(pegarKey).child("mensagemUser").getValue().toString();
                                }else{
                                    nomeUsuario = "...";
                                }

                            }else {
                                nomeUsuario = "...";
                            }

                            if (dataSnapshot.child(pegarKey).child("mensagemText").exists()) {
                                textoEspanhol = dataSnapshot.child(pegarKey).child("mensagemText").getValue().toString();
                            } else {
                                textoEspanhol = ">>>";
                            }
                        }

                        HashMap<String, String> e = espanhol.getDadosUsuario();
                        valorEspanhol = e.get("espanhol");

                        if (dataSnapshot.child(pegarKey).child("telefone").exists()) {
                            String telefoneRemetente = dataSnapshot.child(pegarKey).child("telefone").getValue().toString();
                            HashMap<String, String> usuario = preferencias.getDadosUsuario();
                            String telefoneLocal = usuario.get("telefone");

                            if ((telefoneLocal != null) && (telefoneRemetente != null)) {
                                if ( (!valorEspanhol.equals(textoEspanhol)) && (!telefoneRemetente.equals(telefoneLocal))) {
                                    espanhol.salvarUsuarioPreferencia(textoEspanhol);
                                    sendNotification(nomeUsuario + " ( " + getString(R.string.espanhol) + " )", textoEspanhol);
                                }
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
            }
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
        //fim pegar espanhol------------------------------------------------------------------

        ////pegar ingles------------------------------------------------------------------------
        final Query chatIngles = databaseReference.child("ChatIngles");
        // English room, same steps. Every room notifies through sendNotification, so a message
        // from one room replaces a still-visible notification from another.
        ouvir(chatIngles.orderByValue().limitToLast(1), new ChildEventListener() {
            @Override
            public void onChildAdded(final DataSnapshot dataSnapshot, String s) {
                final String pegarKey = dataSnapshot.getKey();

                chatIngles.orderByChild(pegarKey).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {

                            if (dataSnapshot.child(pegarKey).child("mensagemUser").exists()) {
                                nomeUsuario = dataSnapshot.child(pegarKey).child("mensagemUser").getValue().toString();
                            }else {
                                nomeUsuario = "...";
                            }

                            if (dataSnapshot.child(pegarKey).child("mensagemText").exists()) {
                                textoIngles = dataSnapshot.child(pegarKey).child("mensagemText").getValue().toString();
                            } else {
                                textoIngles = ">>>";
                            }
                        }

                        HashMap<String, String> i = ingles.getDadosUsuario();
                        valorIngles = i.get("ingles");

                        if (dataSnapshot.child(pegarKey).child("telefone").exists()) {
                            String telefoneRemetente = dataSnapshot.child(pegarKey).child("telefone").getValue().toString();
                            HashMap<String, String> usuario = preferencias.getDadosUsuario();
                            String telefoneLocal = usuario.get("telefone");

                            if ((telefoneLocal != null) && (telefoneRemetente != null)) {
                                if ( (!valorIngles.equals(textoIngles)) && (!telefoneRemetente.equals(telefoneLocal))) {
                                    ingles.salvarUsuarioPreferencia(textoIngles);
                                    sendNotification(nomeUsuario + " ( " + getString(R.string.ingles) + " )", textoIngles);
                                }
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
            }
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
        //fim pegar ingles------------------------------------------------------------------

        //pegar japones------------------------------------------------------------------------
        final Query chatJapones = databaseReference.child("ChatJapones");
        // Japanese room, same steps; its notification title carries the Japanese room label.
        ouvir(chatJapones.orderByValue().limitToLast(1), new ChildEventListener() {
            @Override
            public void onChildAdded(final DataSnapshot dataSnapshot, String s) {
                final String pegarKey = dataSnapshot.getKey();

                chatJapones.orderByChild(pegarKey).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {

                            if (dataSnapshot.child(pegarKey).child("mensagemUser").exists()) {
                                nomeUsuario = dataSnapshot.child(pegarKey).child("mensagemUser").getValue().toString();
                            }else {
                                nomeUsuario = "...";
                            }

                            if (dataSnapshot.child(pegarKey).child("mensagemText").exists()) {
                                textoJapones = dataSnapshot.child(pegarKey).child("mensagemText").getValue().toString();
                            } else {
                                textoJapones = ">>>";
                            }
                        }

                        HashMap<String, String> j = japones.getDadosUsuario();
                        valorJapones = j.get("japones");

                        if (dataSnapshot.child(pegarKey).child("telefone").exists()) {
                            String telefoneRemetente = dataSnapshot.child(pegarKey).child("telefone").getValue().toString();
                            HashMap<String, String> usuario = preferencias.getDadosUsuario();
                            String telefoneLocal = usuario.get("telefone");

                            if ((telefoneLocal != null) && (telefoneRemetente != null)) {
                                if ((!valorJapones.equals(textoJapones)) && (!telefoneRemetente.equals(telefoneLocal))) {
                                    japones.salvarUsuarioPreferencia(textoJapones);
                                    sendNotification(nomeUsuario + " ( " + getString(R.string.japones) + " )", textoJapones);
                                }
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
            }
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
        //fim pegar japones------------------------------------------------------------------

        //daqui pra baixo,são as mensagens privadas.

        //pegar Likes:---------------------------------------------------
        final Query notificacaoLikes = databaseReference.child("Usuarios").child(telefone).child("NotificacaoLikes");
        // Only onChildChanged acts. Children present when the listener attaches fire onChildAdded,
        // which does nothing, so existing data never notifies; only a later change to one of the
        // node's children does.
        ouvir(notificacaoLikes, new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // This reads the whole NotificacaoLikes node once, with "nome", "mensagem",
                // "random" and "numero" as direct children. getValue().toString() expects each of
                // them to be present.
                notificacaoLikes.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()){

                            String nome = dataSnapshot.child("nome").getValue().toString();
                            String mensagem = dataSnapshot.child("mensagem").getValue().toString();
                            String random = dataSnapshot.child("random").getValue().toString();
                            String numeroRemetente = dataSnapshot.child("numero").getValue().toString();

                            HashMap<String, String> usuario = preferencias.getDadosUsuario();
                            String telefoneLocal = usuario.get("telefone");

                            // All four slots are read on every callback because the save call
                            // below writes all four together.
                            pegarMinhaPagina = paraNotificacao.getDadosUsuario().get("minhaPagina");
                            pegarLinhaDoTempo = paraNotificacao.getDadosUsuario().get("linhaDoTempo");
                            pegarLikes = paraNotificacao.getDadosUsuario().get("likes");
                            pegarAlerta = paraNotificacao.getDadosUsuario().get("alerta");

                            // Placeholders for slots never saved; they are also the first value an
                            // incoming token is compared with.
                            if (pegarAlerta == null){
                                pegarAlerta = "Alerta";
                            } if (pegarLikes == null){
                                pegarLikes = "Like";
                            } if (pegarLinhaDoTempo == null){
                                pegarLinhaDoTempo = "Linha";
                            } if (pegarMinhaPagina == null){
                                pegarMinhaPagina = "Pagina";
                            }

                            // Example: the likes slot holds "Like" (never saved) and the node has
                            // random "4821" with numero from another phone. The token differs, so
                            // the four slots are saved with likes set to "4821" and a notification
                            // opening Paginas is posted. A later change carrying the same random
                            // posts nothing. A change from the local phone posts nothing and is
                            // not recorded.
                            if ((telefoneLocal != null) && (numeroRemetente != null)) {
                                if ((!pegarLikes.equals(random)) && (!numeroRemetente.equals(telefoneLocal))) {
                                    // Only the third slot takes the new token; the other three are
                                    // written back as read, placeholder text included.
                                    paraNotificacao.salvarUsuarioPreferencia(pegarMinhaPagina,pegarLinhaDoTempo,random,pegarAlerta);
                                    sendNotificationPagina(nome, mensagem);
                                }
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
            }
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
        //fim pegar Likes:---------------------------------------------------

        //pegar enviar alerta
        final Query enviarAlerta = databaseReference.child("Usuarios").child(telefone).child("EnviarAlerta");
        // Same shape as the likes listener: only changes to existing children act, and the whole
        // EnviarAlerta node is read once per change.
        ouvir(enviarAlerta, new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                enviarAlerta.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {

                            // Expects NomeDaPessoa and Random under EnviarAlerta. There is no
                            // sender check here, so the token alone decides.
                            String nome = dataSnapshot.child("NomeDaPessoa").getValue().toString();

                            String random = dataSnapshot.child("Random").getValue().toString();

                            pegarMinhaPagina = paraNotificacao.getDadosUsuario().get("minhaPagina");
                            pegarLinhaDoTempo = paraNotificacao.getDadosUsuario().get("linhaDoTempo");
                            pegarLikes = paraNotificacao.getDadosUsuario().get("likes");
                            pegarAlerta = paraNotificacao.getDadosUsuario().get("alerta");

                            if (pegarAlerta == null) {
                                pegarAlerta = "Alerta";
                            }
                            if (pegarLikes == null) {
                                pegarLikes = "Like";
                            }
                            if (pegarLinhaDoTempo == null) {
                                pegarLinhaDoTempo = "Linha";
                            }
                            if (pegarMinhaPagina == null) {
                                pegarMinhaPagina = "Pagina";
                            }

                            // Example: the alert slot holds "Alerta" and Random is "77". They
                            // differ, so the alert slot becomes "77" and a page notification with
                            // a fixed Portuguese text is posted; the same Random again posts
                            // nothing.
                            if (!random.equals(pegarAlerta)) {
                                // The fourth slot takes the token, and the likes slot is written
                                // back unchanged.
                                paraNotificacao.salvarUsuarioPreferencia(pegarMinhaPagina, pegarLinhaDoTempo, pegarLikes, random);
                                sendNotificationPagina(nome, " Fez uma alerta de mensagem adicionada na página!");
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
        //pegar enviar alerta


        final DatabaseReference databaseReference2 = FirebaseDatabase.getInstance().getReference();
        // Uses the default instance's root, not the URL-built one, and the node is keyed by the
        // local phone. onChildAdded does nothing, so entries present at attach never notify.
        ouvir(databaseReference2.child("MensagensRegistrarJapones").child(telefone), new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // A change under this node notifies at most once every 2000 ms. Changes that
                // arrive while alerta is false are dropped, not queued.
                // Só a entrada marcada como nova pelo outro lado: ler a conversa ou enviar não notifica
                if (alerta && dataSnapshot.child("alertaMensagens").exists()) {
                    // Cleared before posting, so later callbacks, which run on the same main
                    // thread after this one returns, already find it false.
                    alerta = false;
                    sendNotificationMensagens(getString(R.string.voce), getString(R.string.uma_mensagem));

                    // Firebase delivers callbacks on the main thread, so this Handler binds to the
                    // main looper and the reopening runs there too, on the same thread that reads
                    // alerta.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alerta = true;
                        }
                    }, 2000);
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });

        final Query registroDeKeys = FirebaseDatabase.getInstance().getReference().
                child("RegistroDeKeys3").child(telefone);
        // Same one-child window as the chat rooms, under the local phone's registration node.
        // onChildAdded fires for the last child at attach and for each child that later takes its
        // place.
        ouvir(registroDeKeys.orderByValue().limitToLast(1), new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                final String pegarKey = dataSnapshot.getKey();

                // Reads the whole registration node once and picks the entry out by key.
                registroDeKeys.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // An entry without nomes is ignored entirely, stored token included.
                        if (dataSnapshot.child(pegarKey).child("nomes").exists()){

                            registroNomes = dataSnapshot.child(pegarKey).child("nomes").getValue().toString();

                            // pontos becomes the notification body; when it is absent the value is
                            // null and the notification is posted with a null text.
                            if (dataSnapshot.child(pegarKey).child("pontos").exists()){
                                registroPontos = dataSnapshot.child(pegarKey).child("pontos").getValue().toString();
                            } else {
                                registroPontos = null;
                            }

                            // This token decides whether the entry was already notified; it
                            // overwrites the value left by the previous entry.
                            if (dataSnapshot.child(pegarKey).child("radom").exists()){
                                registroAleatorio = dataSnapshot.child(pegarKey).child("radom").getValue().toString();
                            } else {
                                registroAleatorio = null;
                            }

                            HashMap<String,String> textoPrivado = privado.getDadosUsuario();
                            String valorPrivado = textoPrivado.get("privado");

                            // A missing token is turned into fixed text so equals and the save get
                            // a value. Every entry without a token then shares that text, and only
                            // the first of a run of such entries notifies.
                            if (registroAleatorio == null){
                                registroAleatorio = "00000";
                            }

                            // valorPrivado is re-read at callback time and holds the value seeded
                            // in onStartCommand or saved for an earlier entry. A differing token
                            // is saved and then notified, so re-delivery at the next attach posts
                            // nothing.
                            if (!valorPrivado.equals(registroAleatorio)){
                                privado.salvarUsuarioPreferencia(registroAleatorio);
                                // The title is the names text with a trailing space, and pontos is
                                // the body.
                                sendNotificationRegistro(registroNomes + " ", registroPontos);
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
            }
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
        
        //daqui pra baixo é tudo para notification.-----------------------------------------------
        return START_STICKY;
    }

    /**
     * addChildEventListener returns the listener it was given, so the map key is the anonymous
     * listener itself and the value is the query it must be removed from. Each call adds a new
     * key, since every listener is a distinct object.
     */
    private void ouvir(Query consulta, ChildEventListener ouvinte) {
        ouvintes.put(consulta.addChildEventListener(ouvinte), consulta);
    }

    /**
     * Removal has to use the same query the listener was added to, which is why the map keeps it.
     * Clearing afterwards lets the next start command begin from an empty map; on an empty map
     * this does nothing.
     */
    private void soltar() {
        for (Map.Entry<ChildEventListener, Query> o : ouvintes.entrySet()) {
            o.getValue().removeEventListener(o.getKey());
        }
        ouvintes.clear();
    }

    @Override
    public void onDestroy() {
        // Detaches the listeners first, so no database callback posts a notification after the
        // service is destroyed.
        soltar();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null refuses binding. START_STICKY asks the system to
        // recreate the service after it is killed, calling onStartCommand again with a null
        // intent, which this code never reads.
        return null;
    }

    /**
     * Chat-room notifications; tapping one opens LinhaDeTexto. Each call posts a new notification
     * and then removes the previous one from this method, so at most one chat notification stays
     * visible.
     */
    private void sendNotification(String titulo, String texto) {
        Intent intent = new Intent(this, LinhaDeTexto.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // From Android 8 the channel's sound settings govern, and the builder's sound and defaults
        // apply only below that version.
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Every notification goes to the channel created in onStartCommand; from Android 8 a
        // notification without a channel is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CANAL)
                .setSmallIcon(R.drawable.goku)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true).setSound(defaultSound)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(texto));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // nextInt(8999) returns 0 to 8998, so ids fall between 1000 and 9998. Because no id is
        // zero, cancelling an untouched slot, which still holds 0, removes nothing.
        int notification_id = new Random().nextInt(8999) + 1000;

        notificationManager.notify(notification_id, notificationBuilder.build());

        // Trace: the first call posts id A into slot 1 and cancels slot 2, still 0. The second
        // posts B into slot 2 and cancels A. The third posts C into slot 1 and cancels B. After
        // each call only the newest notification from this method remains.
        if (alternar1){
            idNotificacao1 = notification_id;
            alternar1 = false;
            notificationManager.cancel(idNotificacao2);

        }else {
            idNotificacao2 = notification_id;
            alternar1 = true;
            notificationManager.cancel(idNotificacao1);
        }
    }

    /**
     * Likes and alert notifications; tapping one opens Paginas. This method uses its own flag and
     * id pair, so a page notification does not remove a chat one.
     */
    private void sendNotificationPagina(String titulo, String texto) {
        Intent intent = new Intent(this, Paginas.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CANAL)
                .setSmallIcon(R.drawable.goku)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true).setSound(defaultSound)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(texto));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int notification_id = new Random().nextInt(8999) + 1000;

        notificationManager.notify(notification_id , notificationBuilder.build());

        if (alternar2){
            idNotificacao3 = notification_id;
            alternar2 = false;
            notificationManager.cancel(idNotificacao4);
        }else {
            idNotificacao4 = notification_id;
            alternar2 = true;
            notificationManager.cancel(idNotificacao3);
        }
    }

    /**
     * Same builder, but with an Intent that names no component, and with its own flag and slots 5
     * and 6.
     */
    private void sendNotificationLike(String titulo, String texto) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CANAL)
                .setSmallIcon(R.drawable.goku)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true).setSound(defaultSound)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(texto));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int notification_id = new Random().nextInt(8999) + 1000;

        notificationManager.notify(notification_id , notificationBuilder.build());

        if (alternar3){
            alternar3 = false;
            idNotificacao5 = notification_id;
            notificationManager.cancel(idNotificacao6);
        }else {
            idNotificacao6 = notification_id;
            alternar3 = true;
            notificationManager.cancel(idNotificacao5);
        }
    }

    /**
     * Messages notification; tapping it opens Mensagens. Slots 7 and 8 keep one visible at a time.
     */
    private void sendNotificationMensagens(String titulo, String texto) {
        Intent intent = new Intent(this, Mensagens.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CANAL)
                .setSmallIcon(R.drawable.goku)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true).setSound(defaultSound)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(texto));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int notification_id = new Random().nextInt(8999) + 1000;

        notificationManager.notify(notification_id , notificationBuilder.build());

        if (alternar4){
            alternar4 = false;
            idNotificacao7 = notification_id;
            notificationManager.cancel(idNotificacao8);
        }else {
            idNotificacao8 = notification_id;
            alternar4 = true;
            notificationManager.cancel(idNotificacao7);
        }
    }

    /**
     * Registration notifications, which also open Paginas. Its own slots 9 and 10 keep it from
     * removing a likes or alert notification.
     */
    private void sendNotificationRegistro(String titulo, String texto) {
        Intent intent = new Intent(this,Paginas.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1, not 0: the like/alert notification also opens Paginas, and the same code
        // would share its one-shot PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CANAL)
                .setSmallIcon(R.drawable.goku)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true).setSound(defaultSound)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(texto));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int notification_id = new Random().nextInt(8999) + 1000;

        notificationManager.notify(notification_id , notificationBuilder.build());

        if (alternar5){
            alternar5 = false;
            idNotificacao9 = notification_id;
            notificationManager.cancel(idNotificacao10);
        }else {
            idNotificacao10 = notification_id;
            alternar5 = true;
            notificationManager.cancel(idNotificacao9);
        }
    }
}
