// Stand-in for the emotion-keyboard library's EmotiomComplateFragment: the emoji panel, a support
// Fragment holding a 7-column grid of emoji (built in code) whose adapter is an EmojiAdapter. The
// emotion type comes from the "EMOTION_MAP_TYPE" argument. A click goes to the listener given
// with setOnItemClickListener (e.g. EmojiClickHelper's); with none, the fragment itself inserts
// the key at the cursor of the activity's focused EditText, or sends it a delete key.
package com.example.library.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import unnamed.EmojiAdapter;

public class EmotiomComplateFragment extends Fragment {

    public static final String EMOTION_MAP_TYPE = "EMOTION_MAP_TYPE";

    private AdapterView.OnItemClickListener itemClickListener;
    private GridView grid;

    /** A new fragment of the given class, with args as its arguments. */
    public static Fragment newInstance(Class<? extends Fragment> fragmentClass, Bundle args) {
        Fragment fragment;
        try {
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + fragmentClass, e);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public int getEmotionType() {
        Bundle args = getArguments();
        return args == null ? 1 : args.getInt(EMOTION_MAP_TYPE, 1);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        if (grid != null) {
            grid.setOnItemClickListener(listener != null ? listener : insertIntoFocusedEdit);
        }
    }

    public GridView getGridView() {
        return grid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        grid = new GridView(inflater.getContext());
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setNumColumns(7);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setBackgroundColor(Color.rgb(0xf4, 0xf4, 0xf4));
        grid.setAdapter(new EmojiAdapter(inflater.getContext(), getEmotionType()));
        grid.setOnItemClickListener(itemClickListener != null ? itemClickListener : insertIntoFocusedEdit);
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        grid = null;
    }

    private final AdapterView.OnItemClickListener insertIntoFocusedEdit = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            View focus = getActivity() == null || getActivity().getWindow() == null ? null
                    : getActivity().getWindow().getCurrentFocus();
            if (!(focus instanceof EditText) || !(parent.getAdapter() instanceof EmojiAdapter)) {
                return;
            }
            EditText edit = (EditText) focus;
            EmojiAdapter adapter = (EmojiAdapter) parent.getAdapter();
            if (position == adapter.getCount() - 1) {
                edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                return;
            }
            String key = adapter.getEmojiKey(position);
            if (key == null) {
                return;
            }
            int start = Math.max(0, Math.min(edit.getSelectionStart(), edit.getSelectionEnd()));
            int end = Math.max(0, Math.max(edit.getSelectionStart(), edit.getSelectionEnd()));
            edit.getText().replace(start, end, key);
        }
    };
}
