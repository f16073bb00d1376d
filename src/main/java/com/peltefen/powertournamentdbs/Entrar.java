/*
 * Registration screen: fills the name and phone fields and the profile image from the profile
 * saved in Preferencias, and shows the image with Glide. Both buttons first save the trimmed name
 * and phone with the current image, and refuse empty fields. One button opens MyWeb on an image
 * search and records this class name in Paginas.webEscolher. The other copies the profile into
 * Salvar, sets Vitorias to "0" and "0", writes the name and image under Usuarios/<phone> in
 * Firebase, then opens Paginas.
 */
package com.peltefen.powertournamentdbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.HashMap;

//Cadastro: nome, telefone e imagem do perfil escolhida no MyWeb
public class Entrar extends AppCompatActivity {

    /**
     * Static, so an image chosen on another screen is still here when this activity is recreated;
     * once set, it takes precedence over the saved image.
     */
    public static String imagemDoPerfilPegar;
    private EditText nome, telefone;
    private Preferencias preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrar);

        nome = (EditText) findViewById(R.id.nomeEntrar);
        telefone = (EditText) findViewById(R.id.telefoneEntrar);

        preferencias = new Preferencias(this);
        HashMap<String, String> dados = preferencias.getDadosUsuario();
        nome.setText(dados.get("nome"));
        telefone.setText(dados.get("telefone"));

        // Order of precedence: the image already in the static field, then the saved profile
        // image, then a fixed default URL.
        if (imagemDoPerfilPegar == null) {
            imagemDoPerfilPegar = dados.get("imagemperfil");
        }
        if (imagemDoPerfilPegar == null) {
            imagemDoPerfilPegar = "https://1.bp.blogspot.com/-9dD50vQZ5jg/Wo6f6-s2v4I/AAAAAAAAArI/SVxGeQzyFVwBYiIMDHFsKde2DgXBRabcACLcBGAs/s1600/fotoperfil.png";
        }
        // If loading fails, Glide shows the perfill drawable instead.
        Glide.with(this).load(imagemDoPerfilPegar).error(R.drawable.perfill).into((ImageView) findViewById(R.id.imagemEntrar));
    }

    //Salva nome, telefone e imagem; recusa nome ou telefone vazio
    private boolean salvar() {
        // Because of trim, input made only of spaces counts as empty, e.g. "   " is refused.
        if (nome.getText().toString().trim().isEmpty() || telefone.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Digite o nome e o telefone!", Toast.LENGTH_LONG).show();
            return false;
        }
        preferencias.salvarUsuarioPreferencia(nome.getText().toString().trim(),
                telefone.getText().toString().trim(), imagemDoPerfilPegar);
        return true;
    }

    public void escolherImagem(View view) {
        if (salvar()) {
            // Stores the simple name of the class that is actually running, which is
            // "EditarPerfil" when that subclass is the open screen.
            Paginas.webEscolher = getClass().getSimpleName();
            MyWeb.ver = "https://www.google.com.br/search?q=dragon+ball+super&newwindow=1&source=lnms&tbm=isch&sa=X&ved=0ahUKEwi6j8bwprjZAhXLlZAKHek8AysQ_AUIDCgD";
            startActivity(new Intent(this, MyWeb.class));
            finish();
        }
    }

    public void cadastrar(View view) {
        if (salvar()) {
            // Reads back what salvar just committed, so the values below are the trimmed ones.
            HashMap<String, String> dados = preferencias.getDadosUsuario();
            new Salvar(this).salvarUsuarioPreferencia(dados.get("nome"), dados.get("telefone"), imagemDoPerfilPegar);
            //Vitórias começam em zero: os jogos e os quebra-cabeças somam a elas
            new Vitorias(this).salvarUsuarioPreferencia("0", "0");

            // The trimmed phone is the database key; for a phone that is already registered, Nome
            // and ImagemPerfil are overwritten.
            DatabaseReference usuario = FirebaseDatabase.getInstance().getReference().child("Usuarios").child(dados.get("telefone"));
            usuario.child("Nome").setValue(dados.get("nome"));
            usuario.child("ImagemPerfil").setValue(imagemDoPerfilPegar);

            startActivity(new Intent(this, Paginas.class));
            finish();
        }
    }
}
