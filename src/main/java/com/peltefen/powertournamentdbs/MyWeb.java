/*
 * Opens the page held in the static field ver inside a WebView where the user can browse, download
 * files and upload images. Long-pressing an image asks for confirmation, and the image URL is then
 * used according to Paginas.webEscolher: kept for the login or profile-edit screen, saved as a
 * background in Firebase or ImagensFundo, or posted as a chat message under sala(). Upload
 * requests from pages go through the WebChromeClient callbacks, which keep the page's callback in
 * a field until onActivityResult answers it. sala and linha can be replaced by subclasses.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.peltefen.powertournamentdbs.helper.ImagensFundo;
import com.peltefen.powertournamentdbs.helper.Preferencias;

public class MyWeb extends AppCompatActivity {

    private WebView webView;
    private String DownloadImageURL,numero, imagem, nome;
    /**
     * Read in onCreate both to choose the start page and to decide whether to override the user
     * agent.
     */
    public static String ver = "https://www.google.com.br/search?q=dragon+ball+super&newwindow=1&source=lnms&tbm=isch&sa=X&ved=0ahUKEwi6j8bwprjZAhXLlZAKHek8AysQ_AUIDCgD";
    private WebView mWebView;
    private String mUrl;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Used for both the storage-permission request and the Lollipop file chooser. Their answers
     * arrive through different callbacks, so the shared value does not mix them up.
     */
    public static final int REQUEST_CODE_LOLLIPOP = 1;
    /**
     * Request code for the single-Uri picker launched by the openFileChooser variants.
     */
    private static final int RESULT_CODE_ICE_CREAM = 2;
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    private boolean somente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);

        webView = (WebView) findViewById(R.id.web);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        webView.setWebViewClient(new Code(this));

        WebSettings webSettings = webView.getSettings();

        // The user agent is replaced with the literal string shown only when the start URL matches
        // this exact value.
        if (ver.equals("https://photos.google.com")){
            webView.getSettings().setUserAgentString("1");
        }

        webSettings.setJavaScriptEnabled(true);
        webView.setInitialScale(1);
        webView.getSettings().setUseWideViewPort(true);
        // Scripts may not open new windows on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(ver);
        webView.setInitialScale(0);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        // Registering the WebView makes a long press call onCreateContextMenu, where image picking
        // happens.
        registerForContextMenu(webView);

        // The Snackbar duration is in milliseconds, so 5000 keeps it visible for five seconds.
        Snackbar.make(findViewById(android.R.id.content), getString(R.string.imagem_para_escolher), 5000).show();
        
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Each download link becomes a DownloadManager job. The file is saved to the
                // public Downloads folder under a name guessed from the URL, Content-Disposition
                // and MIME type, with a notification shown during and after the download.
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });

        // The permission is requested every time the activity is created. The answer is handled in
        // onRequestPermissionsResult, which only reacts to a denial.
        ActivityCompat.requestPermissions(MyWeb.this,
                new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_CODE_LOLLIPOP);
        
        webView.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads carry no @Override. Each stores the single-Uri
            // callback and opens a picker whose result returns under RESULT_CODE_ICE_CREAM.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), RESULT_CODE_ICE_CREAM);

            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // This two-argument form ignores acceptType and allows any file type, while the
                // other two ask for images.
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        RESULT_CODE_ICE_CREAM);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                RESULT_CODE_ICE_CREAM);

            }

            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                // A still-pending earlier callback is first answered with null, so the WebView is
                // not left waiting on it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);

                takePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
                takePictureIntent.setType("image/*");

                Intent intent = new Intent(Intent.ACTION_CHOOSER);
                intent.putExtra(Intent.EXTRA_INTENT, takePictureIntent);
                intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

                startActivityForResult(intent, REQUEST_CODE_LOLLIPOP);
                // Returning true tells the WebView the app has taken over the chooser and will
                // call filePathCallback itself.
                return true;
            }

        });
    }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
       if (requestCode == RESULT_CODE_ICE_CREAM) {
                // A cancelled pick returns no intent, so null is passed and the page sees that no
                // file was chosen.
                Uri result = (intent == null) ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
       }
       else if (requestCode == REQUEST_CODE_LOLLIPOP) {
            Uri[] results = null;
            // Only a successful result produces a Uri. Otherwise results stays null and the page
            // receives no file.
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // The field is cleared after use so that onShowFileChooser finds no pending request
            // next time.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOLLIPOP: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    //Sala da imagem escolhida e a tela que volta; MyWeb3 usa as do grupo
    protected DatabaseReference sala() {
        // The chat room node is named by LinhaDeTexto.idioma, so image messages go to the room
        // selected there.
        return FirebaseDatabase.getInstance().getReference().child(LinhaDeTexto.idioma);
    }

    protected Class<?> linha() {
        return LinhaDeTexto.class;
    }

    public void Volver (View v){
        // Steps back in the WebView's own history. If there is no history, the call has no effect.
        webView.goBack();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        WebView.HitTestResult result = webView.getHitTestResult();

        // Only plain images and images inside links open the dialog. In those cases getExtra holds
        // the image URL.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            menu.setHeaderTitle("Download Image From Below");

            DownloadImageURL = result.getExtra();

            final Preferencias preferencias = new Preferencias(MyWeb.this);

            final Salvar salvar = new Salvar(MyWeb.this);
            nome = preferencias.getDadosUsuario().get("nome");
            // A missing stored name becomes an empty string before it is saved or posted.
            if (nome == null){ nome = "";}
            final String finalNome = nome;

            // The dialog is not cancelable, so only the yes or no button closes it. The no button
            // does nothing else.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyWeb.this)
                    .setCancelable(false)
                    .setTitle(getString(R.string.escolher))
                    .setMessage(getString(R.string.escolher_imagem))
                    .setPositiveButton(getString(R.string.botao_sim), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Number and avatar are reread at the moment of confirmation and kept
                            // in fields for the chat message below.
                            numero = preferencias.getDadosUsuario().get("telefone");
                            imagem = preferencias.getDadosUsuario().get("imagemperfil");

                            // webEscolher selects what the picked URL is used for. Any other value
                            // falls to the final else branch.
                            if (Paginas.webEscolher.equals("Entrar")){


                                // Entrar receives the URL in its static field, and Salvar also
                                // saves the URL with the name and number before Entrar is
                                // reopened.
                                Entrar.imagemDoPerfilPegar = DownloadImageURL;
                                salvar.salvarUsuarioPreferencia(finalNome, numero, DownloadImageURL);

                                Intent intent = new Intent(MyWeb.this, Entrar.class);
                                startActivity(intent);
                                finish();

                            }else if (Paginas.webEscolher.equals("EditarPerfil")){

                                // Unlike the Entrar branch, only the static field is set here and
                                // Salvar is not called.
                                EditarPerfil.imagemDoPerfilPegar = DownloadImageURL;

                                Intent intent = new Intent(MyWeb.this, EditarPerfil.class);
                                startActivity(intent);
                                finish();

                            }else if (Paginas.webEscolher.equals("fundoPerfil")){

                                String numero = preferencias.getDadosUsuario().get("telefone");

                                // The URL is stored under the user's node as FundoPerfil. The next
                                // branch writes FundoMensagens instead.
                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero)
                                        .child("ImagensFundo").child("FundoPerfil").setValue(DownloadImageURL);

                                Intent intent = new Intent(MyWeb.this, Paginas.class);
                                startActivity(intent);
                                finish();

                            }else if (Paginas.webEscolher.equals("fundoLinha")){

                                String numero = preferencias.getDadosUsuario().get("telefone");

                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero)
                                        .child("ImagensFundo").child("FundoMensagens").setValue(DownloadImageURL);

                                Intent intent = new Intent(MyWeb.this, Paginas.class);
                                startActivity(intent);
                                finish();

                            }else if (Paginas.webEscolher.equals("ImagemLinha")){

                                // push() adds a child with a new unique key, so each picked image
                                // becomes a separate chat message carrying the name, avatar,
                                // number and image URL.
                                sala().push()
                                        .setValue(new ChatMensagens(null, nome, imagem,
                                                numero, null,null,DownloadImageURL,
                                                null, null, null,null));

                                // MyWeb has no back override, so this closes the browser and
                                // returns to the previous screen.
                                onBackPressed();

                            }else if (Paginas.webEscolher.equals("FundoImagemLinha")){

                                // This background is stored locally through ImagensFundo rather
                                // than in Firebase, and the screen returned by linha() is opened
                                // next.
                                ImagensFundo imagensFundo = new ImagensFundo(MyWeb.this);
                                imagensFundo.salvarUsuarioPreferencia(DownloadImageURL);



                                Intent intent = new Intent(MyWeb.this, linha());
                                startActivity(intent);
                                finish();

                            }else {

                                // Fallback: the same Firebase write as fundoLinha, but it returns
                                // to the previous screen instead of opening Paginas.
                                String numero = preferencias.getDadosUsuario().get("telefone");

                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero)
                                        .child("ImagensFundo").child("FundoMensagens").setValue(DownloadImageURL);
                                onBackPressed();
                            }

                        }
                    }).setNegativeButton(getString(R.string.botao_nao), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            AlertDialog alertD = alertDialog.create();
            alertD.show();

        }
    }

}
