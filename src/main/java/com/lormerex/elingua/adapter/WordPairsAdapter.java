/*
 * List adapter that shows each unlocked word pair as a row holding the learned word, the
 * own-language word, a visibility icon and a section header with the unlock time. A header is
 * shown only when a row's formatted time differs from the previous row's, so consecutive words
 * unlocked together share one header. Each row is inflated anew, and the view fields hold the
 * current row's views while getView's helpers fill them.
 */
package com.lormerex.elingua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WordPairsAdapter extends ArrayAdapter<UserWord> {
    private Context context;
    private List<UserWord> objects;
    /**
     * These fields point at the views of the row being built; the helper methods depend on getView
     * setting them first.
     */
    private TextView wordOriginal;
    private TextView wordTranslated;
    private ImageView showButton;
    private TextView sectionDivider;

    public WordPairsAdapter(Context context, List<UserWord> values) {
        super(context, R.layout.element_word_pair, values);
        this.context = context;
        // Keeps the same list that was given to the superclass, so setWords changes what the
        // adapter shows.
        this.objects = values;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so a new row view is inflated on every call.
        View rowView = inflater.inflate(R.layout.element_word_pair, parent, false);

        // Init views
        wordOriginal = (TextView) rowView.findViewById(R.id.wordLeft);
        wordTranslated = (TextView) rowView.findViewById(R.id.wordRight);
        showButton = (ImageView) rowView.findViewById(R.id.showButton);
        sectionDivider = (TextView) rowView.findViewById(R.id.sectionSeparatorText);

        // Set word pair info
        wordOriginal.setText(objects.get(position).getLearnLangWord());
        wordTranslated.setText(objects.get(position).getOwnLangWord());

        // Must run after the view lookups above, since the helpers write to those fields.
        setSectionDivider(position);
        selectShowHideImage(position);

        return rowView;
    }

    private void selectShowHideImage(int position) {
        if (objects.get(position).isVisible()) {
            showButton.setImageDrawable(context.getResources().getDrawable(R.drawable.button_show));
        } else {
            showButton.setImageDrawable(context.getResources().getDrawable(R.drawable.button_hide_asset));
        }
    }

    private void setSectionDivider(int position) {
        sectionDivider.setText(Utils.getNiceTime(context, objects.get(position).getUnlockTimestamp()));
        if (position == 0) {
            sectionDivider.setVisibility(View.VISIBLE);
        } else if (Utils.getNiceTime(context, objects.get(position).getUnlockTimestamp()).equals(Utils.getNiceTime(context, objects.get(position - 1).getUnlockTimestamp()))) {
            sectionDivider.setVisibility(View.GONE);
        } else {
            sectionDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edits the list directly rather than through ArrayAdapter's add or clear, so no change
     * notification is sent here.
     */
    public void setWords(ArrayList<UserWord> words) {
        objects.clear();
        objects.addAll(words);
    }
}
