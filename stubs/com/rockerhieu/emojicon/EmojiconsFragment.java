// Substituto do EmojiconsFragment (rockerhieu emojicon): grade de emojis em texto e um botão de apagar.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Builds its view in code, with a backspace label above an auto-fit grid of emoji texts; each tap
 * goes to the host activity only when it implements the matching listener, and the library's
 * category pages are absent.
 */
public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    // Os emojis de rosto U+1F600 a U+1F62F.
    private static final String[] EMOJIS = new String[48];

    static {
        for (int i = 0; i < EMOJIS.length; i++) {
            EMOJIS[i] = new String(Character.toChars(0x1F600 + i));
        }
    }

    // O desenho é sempre o do sistema, então o parâmetro não muda nada.
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        int dp = Math.round(c.getResources().getDisplayMetrics().density);

        TextView apagar = new TextView(c);
        apagar.setText("\u232B");
        apagar.setTextSize(24);
        apagar.setGravity(Gravity.END);
        apagar.setPadding(12 * dp, 4 * dp, 12 * dp, 4 * dp);
        apagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });

        GridView grade = new GridView(c);
        grade.setNumColumns(GridView.AUTO_FIT);
        grade.setColumnWidth(44 * dp);
        grade.setAdapter(new ArrayAdapter<String>(c, android.R.layout.simple_list_item_1, EMOJIS) {
            @Override
            public View getView(int posicao, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getView(posicao, convertView, parent);
                t.setGravity(Gravity.CENTER);
                t.setTextSize(24);
                t.setPadding(0, 0, 0, 0);
                return t;
            }
        });
        grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posicao, long id) {
                if (getActivity() instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
                    ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity())
                            .onEmojiconClicked(new Emojicon(EMOJIS[posicao]));
                }
            }
        });

        LinearLayout raiz = new LinearLayout(c);
        raiz.setOrientation(LinearLayout.VERTICAL);
        raiz.addView(apagar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        raiz.addView(grade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return raiz;
    }

    // Põe o emoji no lugar do cursor (ou da seleção).
    public static void input(EditText editText, Emojicon emojicon) {
        int inicio = editText.getSelectionStart();
        int fim = editText.getSelectionEnd();
        if (inicio < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(inicio, fim), Math.max(inicio, fim), emojicon.getEmoji());
        }
    }

    // Apaga antes do cursor como a tecla DEL faria.
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
