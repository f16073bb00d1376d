// Stand-in for the Firebase Storage upload task: already finished; listeners are called on the main looper.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Finished when built; matching listeners are posted to the main looper, and the download URL is a
 * local file: Uri.
 */
public class UploadTask {
    private final TaskSnapshot resultado;
    private final Exception erro;

    UploadTask(TaskSnapshot resultado, Exception erro) {
        this.resultado = resultado;
        this.erro = erro;
    }

    public UploadTask addOnSuccessListener(final OnSuccessListener<? super TaskSnapshot> l) {
        if (resultado != null) new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(resultado));
        return this;
    }

    public UploadTask addOnFailureListener(final OnFailureListener l) {
        if (erro != null) new Handler(Looper.getMainLooper()).post(() -> l.onFailure(erro));
        return this;
    }

    public static class TaskSnapshot {
        private final StorageReference ref;
        private final Uri url;

        TaskSnapshot(StorageReference ref, Uri url) {
            this.ref = ref;
            this.url = url;
        }

        public Uri getDownloadUrl() {
            return url;
        }

        public StorageReference getStorage() {
            return ref;
        }
    }
}
