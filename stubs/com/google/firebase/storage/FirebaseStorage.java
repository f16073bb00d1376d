// Stand-in for Firebase Storage: files kept in a local folder (java.io.tmpdir/firebase-storage/<bucket>/<path>).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCIA = new FirebaseStorage();
    /**
     * The bucket name is fixed here; Firebase takes it from the app's configuration.
     */
    static final String BUCKET = "storage-bucket.example";

    public static FirebaseStorage getInstance() {
        return INSTANCIA;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
