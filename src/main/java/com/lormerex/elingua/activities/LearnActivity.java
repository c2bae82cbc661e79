/*
 * Shows one word pair from the shared learning list, with a position count, a hide checkbox, an
 * edit toggle, dictionary-search menu items and speech of the learned word. onCreate binds views
 * and listeners, then runs a silent voice-data check; the voice button repeats the check and may
 * offer an install. A passed check builds a TextToSpeech engine with this activity as listener,
 * and onInit speaks the learn-language field if the user's preference allows. Finish saves the
 * pair and opens LearnActivityPost.
 */
package com.lormerex.elingua.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lormerex.elingua.MyApp;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivityLearn;
import com.lormerex.elingua.dialogs.InstallTtsDialog;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.events.MusicEventType;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.utils.Config;
import com.lormerex.elingua.utils.LocaleMapper;
import com.lormerex.elingua.utils.TrackerHelper;
import com.lormerex.elingua.utils.UserPreferences;
import com.lormerex.elingua.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.devland.esperandro.Esperandro;
import de.greenrobot.event.EventBus;

/**
 * Shows the pair at Utils.currentWordLearningPosition in Utils.currentWordsLearning. Next and
 * previous save the pair, set that shared position from this screen's own and start a fresh
 * LearnActivity rather than refreshing this one.
 */
public class LearnActivity extends BaseActivityLearn implements TextToSpeech.OnInitListener {

    /**
     * Replaced in onStart and after each passed voice-data check, and released in onDestroy.
     */
    TextToSpeech tts;

    private TextView wordCount;
    private EditText wordOwnLanguage;
    private EditText wordLearnLanguage;
    private Button nextButton;
    private Button previousButton;
    private CheckBox hideButton;
    private ImageView editButton;
    private Button finishButton;
    private ImageView voiceButton;
    /**
     * positionUnlocked and totalUnlocked copy the shared position and list size once, in
     * initViews; navigation computes the next shared position from these copies.
     */
    private int positionUnlocked;
    private int totalUnlocked;
    private Context context;
    private UserWord wordShowing;

    /**
     * Starts false, so both word fields are read-only until the edit icon is pressed.
     */
    private boolean modeEditing = false;

    /**
     * Matches the voice-data check's reply in onActivityResult.
     */
    private static final int MY_DATA_CHECK_CODE = 0;

    /**
     * Whether the last voice-data check came from the voice button, which may offer an install.
     */
    private boolean suggestInstall;

    /**
     * Holds -1 until onInit stores the engine status. TextToSpeech.ERROR is also -1, so a failed
     * init is handled the same as no init.
     */
    private int ttsStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity);
        context = this;

        // Order matters: initViews loads wordShowing, which setHideButton reads, and sets the
        // positions that setUI checks.
        findAllViews();
        initViews();
        setNextButton();
        setPreviousButton();
        setFinishButton();
        setHideButton();
        setEditButton();

        setUI(modeEditing);

        // Passing false means that opening the screen without a voice-data checker shows no
        // install dialog.
        checkTtsEngineExists(false);
    }


    private void findAllViews(){
       wordCount = (TextView) findViewById(R.id.learnWordCount);
       wordOwnLanguage = (EditText) findViewById(R.id.learnWord1);
       wordLearnLanguage = (EditText) findViewById(R.id.learnWord2);
       nextButton = (Button) findViewById(R.id.learnNextButton);
       previousButton = (Button) findViewById(R.id.learnPreviousButton);
       hideButton = (CheckBox) findViewById(R.id.btnLearnHide);
       editButton = (ImageView) findViewById(R.id.btnLearnEdit);
       finishButton = (Button) findViewById(R.id.learnFinishButton);
       voiceButton = (ImageView) findViewById(R.id.voiceButton);
    }

    private void initViews(){
        // Requires Utils.currentWordsLearning to be set and the shared position to be inside it,
        // as LearnActivityPre does before starting this screen; otherwise get throws.
        positionUnlocked = Utils.currentWordLearningPosition;
        totalUnlocked = Utils.currentWordsLearning.size();

        // The shown count is one-based: position 0 in a list of 5 reads as 1, the localized word
        // for of, then 5.
        wordCount.setText(String.format("%d " + getResources().getString(R.string.of) + " %d", positionUnlocked + 1, totalUnlocked));
        wordShowing = Utils.currentWordsLearning.get(Utils.currentWordLearningPosition);

        wordOwnLanguage.setText(wordShowing.getOwnLangWord());
        wordOwnLanguage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.MAX_ACCEPTED_WORD_LENGTH)});
        wordLearnLanguage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.MAX_ACCEPTED_WORD_LENGTH)});
        wordLearnLanguage.setText(wordShowing.getLearnLangWord());

        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTtsEngineExists(true);
            }
        });
    }

    private void setNextButton(){
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field blocks both saving and moving on and shows a toast instead.
                if(stringsNotEmpty()) {
                    saveWord(wordShowing);

                    // On the last pair, e.g. position 4 of 5, the pair is saved but no screen
                    // starts; setUI hides this button there anyway.
                    if ((positionUnlocked != totalUnlocked - 1)) {
                        Utils.currentWordLearningPosition = positionUnlocked + 1;
                        Intent intent = new Intent(context, LearnActivity.class);
                        context.startActivity(intent);
                    }
                }else{
                    Toast.makeText(context,getString(R.string.wordIsEmpty),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setPreviousButton(){
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stringsNotEmpty()) {
                saveWord(wordShowing);
                // Relies on setUI disabling this button at position 0, so the shared position
                // never goes below 0.
                Utils.currentWordLearningPosition = positionUnlocked - 1;
                Intent intent = new Intent(context, LearnActivity.class);
                // This screen is not finished here, so each step stacks another LearnActivity and
                // back returns through them.
                context.startActivity(intent);
                }else{
                    Toast.makeText(context,getString(R.string.wordIsEmpty),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setFinishButton(){
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stringsNotEmpty()) {
                    saveWord(wordShowing);
                    Intent intent = new Intent(context, LearnActivityPost.class);
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,getString(R.string.wordIsEmpty),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setHideButton(){
        // Checked means hidden, so it starts as the inverse of the pair's visibility; the listener
        // only logs, and saveWord reads the box.
        hideButton.setChecked(!wordShowing.isVisible());

        hideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d("Debug", "Should change hide mode" + b);
            }
        });
    }

    private void setEditButton(){
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Toggling only changes which fields and buttons are usable; edits are stored by
                 // next, previous, finish or back.
                 modeEditing = !modeEditing ;
                 setUI(modeEditing) ;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each comma-separated part of each word becomes its own search item; "house,home" gives
        // two. Own-language items search from own to learn language, learn-language items the
        // other way.
        getSupportMenuInflater().inflate(R.menu.learn_menu, menu);

        String[] ownLang =wordShowing.getOwnLangWord().split(",");
        for (int i=0;i< ownLang.length;i++) {
            final String searchItem = ownLang[i];
            MenuItem item = menu.add(context.getString(R.string.learnSearch) + " " + searchItem);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    createIntentSearchDicctionary(searchItem, Config.getInstance(context).getOwnLanguage(), Config.getInstance(context).getLearnLanguage());
                    return  true;
                }
            });
        }
        String[] learnLang =wordShowing.getLearnLangWord().split(",");
        for (int i=0;i< learnLang.length;i++) {
            final String searchItem = learnLang[i];
            MenuItem item = menu.add(context.getString(R.string.learnSearch) + " " + searchItem);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    createIntentSearchDicctionary(searchItem,Config.getInstance(context).getLearnLanguage(), Config.getInstance(context).getOwnLanguage());
                    return  true;
                }
            });
        }
        super.onCreateOptionsMenu(menu);
        return true;
    }

    private boolean stringsNotEmpty(){
        // Only exactly empty text fails; text of spaces counts as filled.
        return !wordOwnLanguage.getText().toString().equals("") && !wordLearnLanguage.getText().toString().equals("");
    }


    /**
     * Picks a URL pattern by language pair and direction, then puts the search term in place of %s
     * before opening it. Pairs with German use one site; English with Italian, French or Spanish,
     * and Spanish with French, use a second; Italian with Spanish or French uses a third, with a
     * pattern for each direction.
     */
    private void createIntentSearchDicctionary(String item, Language from, Language to){
        String url = "";
        if((from == Language.SPANISH && to == Language.GERMAN) || (from == Language.GERMAN && to == Language.SPANISH)){
            url = "http://dict.leo.org/esde/index_de.html#/search=%s";
        } else if((from == Language.FRENCH && to == Language.GERMAN) || (from == Language.GERMAN && to == Language.FRENCH)){
            url = "http://dict.leo.org/frde/index_de.html#/search=%s";
        } else if((from == Language.ITALIAN && to == Language.GERMAN) || (from == Language.GERMAN && to == Language.ITALIAN)){
            url = "http://dict.leo.org/itde/index_de.html#/search=%s";
        } else if((from == Language.ENGLISH && to == Language.GERMAN) || (from == Language.GERMAN && to == Language.ENGLISH)){
            url = "http://dict.leo.org/ende/index_de.html#/search=%s";
        } else if((from == Language.FRENCH && to == Language.GERMAN) || (from == Language.GERMAN && to == Language.FRENCH)){
            url = "http://dict.leo.org/frde/index_de.html#/search=%s";
        } else if((from == Language.ITALIAN && to == Language.ENGLISH) || (from == Language.ENGLISH && to == Language.ITALIAN)){
            url = "http://www.wordreference.com/enit/%s";
        } else if((from == Language.FRENCH && to == Language.ENGLISH) || (from == Language.ENGLISH && to == Language.FRENCH)){
            url = "http://www.wordreference.com/enfr/%s";
        } else if((from == Language.SPANISH && to == Language.ENGLISH) || (from == Language.ENGLISH && to == Language.SPANISH)){
            url = "http://www.wordreference.com/enes/%s";
        } else if((from == Language.SPANISH && to == Language.FRENCH) || (from == Language.FRENCH && to == Language.SPANISH)){
            url = "http://www.wordreference.com/esfr/%s";
        } else if((from == Language.SPANISH && to == Language.ITALIAN)){
            url = "http://it.dicios.com/esit/%s";
        } else if((from == Language.ITALIAN && to == Language.SPANISH)){
            url = "http://it.dicios.com/ites/%s";
        } else if((from == Language.FRENCH && to == Language.ITALIAN)){
            url = "http://it.dicios.com/frit/%s";
        } else if((from == Language.ITALIAN && to == Language.FRENCH)){
            url = "http://it.dicios.com/itfr/%s";
       }

        // Opens the URL in whatever app handles the view action.
        Intent browserIntent = new Intent("android.intent.action.VIEW",
                Uri.parse(String.format(url,item)));
        startActivity(browserIntent);
     }

    /**
     * The position checks decide next, previous and finish; edit mode then hides next and
     * previous, and leaving it shows previous again unless the list holds one word.
     */
    private void setUI(boolean modeEditing){
        wordOwnLanguage.setEnabled(modeEditing);
        wordLearnLanguage.setEnabled(modeEditing);
        // Nothing here re-enables it, which holds because each position gets a fresh activity.
        if(positionUnlocked == 0){
            previousButton.setEnabled(false);
        }
        if(positionUnlocked == totalUnlocked -1 ){
            nextButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        } else{
            nextButton.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.GONE);
        }

        // A single-pair list hides all three buttons; INVISIBLE keeps the finish button's space in
        // the layout, unlike GONE. Back then saves and closes the screen.
        if(Utils.currentWordsLearning.size() ==1){
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.INVISIBLE);
        }
        if (modeEditing) {
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
        } else if (Utils.currentWordsLearning.size() != 1) {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    private void saveWord(UserWord wordShowing){
        // Writes the checkbox and both texts into the shared UserWord object before save, so the
        // list in Utils also holds the edits.
        wordShowing.setVisible(!hideButton.isChecked());
        wordShowing.setOwnLangWord(wordOwnLanguage.getText().toString());
        wordShowing.setLearnLangWord(wordLearnLanguage.getText().toString());
        wordShowing.save();
    }

    @Override
    public void onBackPressed(){
        // An empty field blocks leaving. With one pair the screen finishes directly; otherwise the
        // base class handles back.
        if(stringsNotEmpty()) {
            saveWord(wordShowing);
            if (Utils.currentWordsLearning.size() == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }else{
            Toast.makeText(context,getString(R.string.wordIsEmpty),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy(){
        // Stops any speech and releases the engine, so it does not outlive the screen.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stops the menu-area music through the event bus each time the screen becomes visible.
        EventBus.getDefault().post(new MusicEvent(MusicEventType.STOP_MENU_AREA));
        // A new engine replaces the last one on every start, with a listener that ignores
        // initialization. Speech is triggered only by the engine built after a passed voice-data
        // check, whose listener is this activity.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });
    }




    /**
     * Records whether this check may offer an install, for onActivityResult to read. It launches
     * the check only when some activity handles the check action, since startActivityForResult
     * with no handler would throw.
     */
    private void checkTtsEngineExists(boolean suggestInstall){
        this.suggestInstall = suggestInstall;
        PackageManager pm = getPackageManager();
        Intent installIntent = new Intent();
        installIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which a
        // plain startActivityForResult needs.
        ResolveInfo resolveInfo = pm.resolveActivity(installIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resolveInfo != null) {
            Intent checkTTSIntent = new Intent();
            checkTTSIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
        } else {
            if (suggestInstall) {
                InstallTtsDialog.show(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("[DEBUG]", "Request_code: " + requestCode);

        if (requestCode == MY_DATA_CHECK_CODE) {
            // If voice data is present, a new engine replaces the last one and speaks once ready.
            // Otherwise a check from the voice button sends the user to install voice data.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(this, this);
            } else if (suggestInstall) {
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);
            }
        }
    }

    // Implement TextToSpeech.OnInitListener
    @Override
    public void onInit(int initStatus) {
        // Speech starts as soon as the engine is ready, so each passed check from the voice button
        // speaks once.
        ttsStatus = initStatus;
        speakOut();
    }

    private void speakOut() {
        // With the speech preference off, nothing is spoken and no tracking event is sent.
        UserPreferences prefs = Esperandro.getPreferences(UserPreferences.class, LearnActivity.this);
        if(prefs.ttsSoundOn()) {
            if (ttsStatus != -1) {
                // Speaks the field's current text, which may include unsaved edits; QUEUE_FLUSH
                // drops speech still queued.
                tts.setLanguage(new LocaleMapper(Config.getInstance(LearnActivity.this).getLearnLanguage()).getLocale());
                tts.speak(wordLearnLanguage.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                Tracker t = ((MyApp) LearnActivity.this.getApplication()).getTracker();
                // Records a successful speech use in analytics; the else branch records the
                // not-ready or failed case.
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(TrackerHelper.CATEGORY_FUNCTIONS)
                        .setAction(TrackerHelper.ACTION_TTS)
                        .setLabel("TTS_Ok")
                        .build());
            } else {
                Tracker t = ((MyApp) LearnActivity.this.getApplication()).getTracker();
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(TrackerHelper.CATEGORY_FUNCTIONS)
                        .setAction(TrackerHelper.ACTION_TTS)
                        .setLabel("TTS_Error")
                        .build());
            }
        }
    }
}
