// Stand-in for FirebaseUI's FirebaseListAdapter: a list adapter that follows a Query with a child listener.
package com.firebase.ui.database;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseListAdapter<T> extends BaseAdapter {
    private final Activity atividade;
    private final Class<T> classe;
    private final int layout;
    private final List<DataSnapshot> itens = new ArrayList<>();
    private final Query consulta;
    private final ChildEventListener ouvinte;

    public FirebaseListAdapter(Activity atividade, Class<T> classe, int layout, Query consulta) {
        this.atividade = atividade;
        this.classe = classe;
        this.layout = layout;
        this.consulta = consulta;
        ouvinte = consulta.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot s, String anterior) {
                itens.add(depoisDe(anterior), s);
                notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(DataSnapshot s, String anterior) {
                itens.set(indice(s.getKey()), s);
                notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(DataSnapshot s) {
                itens.remove(indice(s.getKey()));
                notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(DataSnapshot s, String anterior) {
                itens.remove(indice(s.getKey()));
                itens.add(depoisDe(anterior), s);
                notifyDataSetChanged();
            }

            // A cancellation is dropped silently here. FirebaseUI's adapter passes it to an
            // overridable onCancelled method.
            @Override
            public void onCancelled(DatabaseError e) {
            }
        });
    }

    public void cleanup() {
        consulta.removeEventListener(ouvinte);
    }

    private int indice(String chave) {
        for (int i = 0; i < itens.size(); i++) if (itens.get(i).getKey().equals(chave)) return i;
        return -1;
    }

    private int depoisDe(String anterior) {
        return anterior == null ? 0 : indice(anterior) + 1;
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public T getItem(int position) {
        return itens.get(position).getValue(classe);
    }

    @Override
    public long getItemId(int position) {
        return itens.get(position).getKey().hashCode();
    }

    public DatabaseReference getRef(int position) {
        return itens.get(position).getRef();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = atividade.getLayoutInflater().inflate(layout, parent, false);
        populateView(view, getItem(position), position);
        return view;
    }

    protected abstract void populateView(View v, T model, int position);
}
