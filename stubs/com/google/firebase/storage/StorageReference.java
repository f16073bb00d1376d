// Stand-in for the Firebase Storage reference: a path to a file in the local storage folder.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String caminho;

    StorageReference(String caminho) {
        this.caminho = caminho;
    }

    public StorageReference child(String caminho) {
        StringBuilder sb = new StringBuilder(this.caminho);
        for (String p : caminho.split("/")) if (!p.isEmpty()) sb.append(sb.length() > 0 ? "/" : "").append(p);
        return new StorageReference(sb.toString());
    }

    // Copia os bytes da Uri (file: ou content:) para o arquivo desta referência.
    public UploadTask putFile(Uri uri) {
        // The copy finishes on the calling thread before this returns; Firebase uploads in the
        // background.
        File destino = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/" + FirebaseStorage.BUCKET + "/" + caminho);
        try (InputStream in = abrir(uri)) {
            destino.getParentFile().mkdirs();
            Files.copy(in, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(new UploadTask.TaskSnapshot(this, Uri.fromFile(destino)), null);
        } catch (Exception e) {
            return new UploadTask(null, new Exception("Upload falhou: " + uri, e));
        }
    }

    // Sem Context na chamada, o ContentResolver vem do aplicativo em execução.
    private static InputStream abrir(Uri uri) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return app.getContentResolver().openInputStream(uri);
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + caminho;
    }
}
