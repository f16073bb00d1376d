// Stand-in for FirebaseUI's FirebaseImageLoader: a Glide 3 model loader reading the stored file of a StorageReference.
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements StreamModelLoader<StorageReference> {
    @Override
    public DataFetcher<InputStream> getResourceFetcher(final StorageReference ref, int width, int height) {
        return new DataFetcher<InputStream>() {
            private InputStream in;

            // Reads the object from a folder under the system temp directory, where FirebaseUI's
            // loader downloads it from Cloud Storage.
            @Override
            public InputStream loadData(Priority priority) throws Exception {
                // toString() é gs://<bucket>/<caminho>, o mesmo layout da pasta local.
                in = new FileInputStream(new File(System.getProperty("java.io.tmpdir"), "firebase-storage/" + ref.toString().substring(5)));
                return in;
            }

            @Override
            public void cleanup() {
                try {
                    if (in != null) in.close();
                } catch (IOException ignorada) {
                }
            }

            @Override
            public String getId() {
                return ref.toString();
            }

            @Override
            public void cancel() {
            }
        };
    }
}
