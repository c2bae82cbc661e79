/*
 * Lists every word the user has unlocked and opens LearnActivity for a tapped word. onCreate loads
 * the unlocked words through WordsHelper into a WordPairsAdapter. A tap replaces the static Utils
 * learning list with just that word, sets its position to 0 and then starts LearnActivity.
 */
package com.lormerex.elingua.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivity;
import com.lormerex.elingua.adapter.WordPairsAdapter;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SeeAllActivity extends BaseActivity {

    private WordPairsAdapter adapter;
    private ListView listView;
    private Context context;
    private List<UserWord> wordGroup;
    private int groupShowing = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.see_all_activity);
        context = this;
        
        wordGroup = new ArrayList<UserWord>();
        groupShowing = WordsHelper.getInstance(this).getUnlockedGroupsCount();
        // Replaces the empty list created above with the helper's unlocked words, and this same
        // list object backs the adapter.
        wordGroup = WordsHelper.getInstance(this).getWordsUnlocked();
    
        adapter = new WordPairsAdapter(this, wordGroup);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = (ListView)findViewById(R.id.wordsListView); 
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				// A new list on each tap, so only the chosen word is in the learning list.
				Utils.currentWordsLearning = new ArrayList<UserWord>();
				Utils.currentWordsLearning.add(wordGroup.get(position));
				// The position is reset, so learning begins at index 0 of the one-item list.
				Utils.currentWordLearningPosition = 0;
				
				Intent intent = new Intent(SeeAllActivity.this, LearnActivity.class);
                startActivity(intent); 
			}
		});
    }

    @Override
    public void onStart() {
    	super.onStart();
    	// Redraws each time the screen becomes visible again, for example after returning from
    	// LearnActivity; it uses the same wordGroup object and does not reload it.
    	adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
}
