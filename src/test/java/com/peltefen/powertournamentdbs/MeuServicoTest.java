/*
 * Exercises the MeuServico background service under Robolectric to check which database writes
 * raise a notification. Each test registers a user and starts the service as Paginas would. It
 * then writes a chat message, a like, an alert, a private-message mark or a points record, and
 * reads the result from the notification manager's shadow. The recurring rules are that writes
 * from the signed-in number never notify, that only one notification is on screen at a time, and
 * that starting the service a second time does not repeat the last notification.
 */
package com.peltefen.powertournamentdbs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.google.firebase.database.FirebaseDatabase;
import com.peltefen.powertournamentdbs.background.MeuServico;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeuServicoTest {

    /**
     * EU is the registered user's number and OUTRO is a second sender, so each test can compare
     * messages from itself with messages from someone else.
     */
    private static final String EU = "5511900000001", OUTRO = "5511900000002";

    @Before
    public void antes() {
        // Runs before every test, so no registration, data or notification carries over from a
        // previous test.
        Apoio.limpar();
    }

    /** Cadastro e o serviço como Paginas o inicia. */
    private static void iniciar() {
        Apoio.cadastrar("Goku", EU);
        // This uses start id 1; tests that start the service again use id 2, as a second start
        // would.
        Robolectric.buildService(MeuServico.class).create().startCommand(0, 1);
        Apoio.rodar();
    }

    private static List<Notification> notificacoes() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A única notificação na tela: cada tipo cancela a anterior. */
    private static Notification ultima() {
        // Because exactly one notification is required, every caller also checks that a new
        // notification replaced the old one instead of being added beside it.
        assertEquals(1, notificacoes().size());
        return notificacoes().get(0);
    }

    private static void confere(Notification n, String titulo, String texto, Class<?> abre) {
        assertEquals(titulo, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(texto, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the Intent inside the PendingIntent, so this checks which activity
        // a tap on the notification opens.
        assertEquals(abre.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // num canal que o sistema conhece: sem ele, do Android 8 em diante, a notificação não aparece
        NotificationManager gerente = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(gerente.getNotificationChannel(n.getChannelId()));
    }

    private static void enviarNaSala(String sala, String texto, String nome, String telefone) {
        // push() adds a new child key under the room, as a real chat message would; of the eleven
        // constructor arguments, only the text, the name and the phone are set.
        FirebaseDatabase.getInstance().getReference().child(sala).push()
                .setValue(new ChatMensagens(texto, nome, null, telefone, null, null, null, null, null, null, null));
        Apoio.rodar();
    }

    @Test
    public void mensagemDeOutroNasSalasNotificaUmaVezENuncaAMinha() {
        iniciar();
        // Each pair holds a room node and the label expected in the title, for example "Vegeta (
        // Português )".
        String[][] salas = {{"ChatPortugues", "Português"}, {"ChatEspanhol", "Espanhol"}, {"ChatIngles", "Inglês"}, {"ChatJapones", "Japonês"}};
        for (String[] sala : salas) {
            enviarNaSala(sala[0], "Oi de " + sala[1], "Vegeta", OUTRO);
            // Each room replaces the single notification in turn, so after the loop the
            // notification shown is the one for the Japanese room.
            confere(ultima(), "Vegeta ( " + sala[1] + " )", "Oi de " + sala[1], LinhaDeTexto.class);
        }
        Notification antes = ultima();
        // A message from EU's own number must not notify; the assertSame below shows that the
        // notification is still the same object.
        enviarNaSala("ChatPortugues", "Minha mensagem", "Goku", EU);
        // o serviço iniciado de novo (Paginas aberta outra vez) não repete a última
        Robolectric.buildService(MeuServico.class).create().startCommand(0, 2);
        Apoio.rodar();
        assertSame(antes, ultima());
    }

    @Test
    public void servicoIniciadoDeNovoEDepoisParadoNaoNotificaMais() {
        Apoio.cadastrar("Goku", EU);
        ServiceController<MeuServico> servico = Robolectric.buildService(MeuServico.class).create().startCommand(0, 1);
        // The same controller is started twice and then destroyed; after that, a message from
        // someone else must produce no notification at all.
        servico.startCommand(0, 2);
        Apoio.rodar();
        servico.destroy();
        enviarNaSala("ChatPortugues", "Oi", "Vegeta", OUTRO);
        assertEquals(0, notificacoes().size());
    }

    /**
     * Builds a like in the shape the service reads under NotificacaoLikes; the "random" value
     * differs on each write, so each write stores a new value.
     */
    private static Map<String, Object> curtida(String nome, String numero, String aleatorio) {
        Map<String, Object> like = new HashMap<>();
        like.put("nome", nome);
        like.put("mensagem", "Curtiu uma mensagem na página de chats!");
        like.put("numero", numero);
        like.put("random", aleatorio);
        return like;
    }

    @Test
    public void curtidaDeOutroNaMinhaMensagemNotificaEAbrePaginas() {
        // This like is already stored before the service starts; the check after the start only
        // requires that the notification names the later sender.
        Apoio.gravar("Usuarios/" + EU + "/NotificacaoLikes", curtida("Bulma", "5511900000003", "1111"));
        iniciar();
        Apoio.gravar("Usuarios/" + EU + "/NotificacaoLikes", curtida("Vegeta", OUTRO, "2222"));
        confere(ultima(), "Vegeta", "Curtiu uma mensagem na página de chats!", Paginas.class);
        Notification antes = ultima();
        // A like written with EU's own number leaves the earlier notification in place.
        Apoio.gravar("Usuarios/" + EU + "/NotificacaoLikes", curtida("Goku", EU, "3333"));
        assertSame(antes, ultima());
    }

    @Test
    public void alertaNaMinhaPaginaNotificaComONomeDeQuemEnviou() {
        Map<String, Object> alerta = new HashMap<>();
        // Random changes from 1234 to 5678 between the two writes, so the second write differs
        // from the value that was present at start.
        alerta.put("Random", 1234);
        alerta.put("NomeDaPessoa", "Bulma");
        Apoio.gravar("Usuarios/" + EU + "/EnviarAlerta", alerta);
        iniciar();
        alerta.put("Random", 5678);
        alerta.put("NomeDaPessoa", "Vegeta");
        Apoio.gravar("Usuarios/" + EU + "/EnviarAlerta", alerta);
        // The expected text begins with a space, exactly as the service builds it.
        confere(ultima(), "Vegeta", " Fez uma alerta de mensagem adicionada na página!", Paginas.class);
    }

    @Test
    public void mensagemPrivadaNotificaEAbreMensagensMasLerNao() {
        // The register path is room, then my number, then the other user's number.
        String registro = "MensagensRegistrarJapones/" + EU + "/" + OUTRO;
        Apoio.gravar(registro, new OnlinesLista("Vegeta", null, OUTRO, "Nova", null));
        iniciar();
        // Writing mensagemTime under the register raises the private-message notification, titled
        // "Você".
        Apoio.gravar(registro + "/mensagemTime", 99L);
        confere(ultima(), "Você", "recebeu uma mensagem privada", Mensagens.class);
        Notification antes = ultima();

        // eu abro a conversa em Mensagens: a marca de nova some, sem notificação
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Mensagens mensagens = Apoio.abrir(Mensagens.class, null);
        ListView lista = (ListView) mensagens.findViewById(R.id.onlineVer);
        shadowOf(lista).populateItems();
        lista.getChildAt(0).findViewById(R.id.perfilLinhaDeTexto).performClick();
        Apoio.rodar();
        // Clicking the conversation row removes alertaMensagens from the register and must not
        // post a new notification.
        assertEquals(null, Apoio.ler(registro + "/alertaMensagens"));
        assertSame(antes, ultima());
    }

    @Test
    public void novoRegistroDePontosNotificaUmaVezPorRadom() {
        iniciar();
        // The expected title has a trailing space after the name, and the text is the points
        // string.
        FirebaseDatabase.getInstance().getReference("RegistroDeKeys3/" + EU).push().setValue(new AlertaPontos("Vegeta", "50", 4321));
        Apoio.rodar();
        confere(ultima(), "Vegeta ", "50", Paginas.class);
        Notification antes = ultima();
        // A second start with id 2 must not notify the same record again.
        Robolectric.buildService(MeuServico.class).create().startCommand(0, 2);
        Apoio.rodar();
        assertSame(antes, ultima());
    }
}
