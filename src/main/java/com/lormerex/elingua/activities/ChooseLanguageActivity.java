/*
 * Shows five language buttons that act as a single-choice group. Every click clears all five and
 * checks the one clicked. getLanguageSelected reports the checked language, or null if none is
 * checked. Subclasses reuse this layout and add their own continue handling.
 */
package com.lormerex.elingua.activities;

import android.os.Bundle;
import android.view.View;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivity;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.views.ChooseLanguageButton;

public class ChooseLanguageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so subclasses can hide buttons or click them.
     */
    ChooseLanguageButton buttonEnglish;
    ChooseLanguageButton buttonSpanish;
    ChooseLanguageButton buttonFrench;
    ChooseLanguageButton buttonGerman;
    ChooseLanguageButton buttonItalian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_language_activity);

        buttonEnglish = (ChooseLanguageButton) findViewById(R.id.chooseButtonEnglish);
        buttonSpanish = (ChooseLanguageButton) findViewById(R.id.chooseButtonSpanish);
        buttonFrench = (ChooseLanguageButton) findViewById(R.id.chooseButtonFrench);
        buttonGerman = (ChooseLanguageButton) findViewById(R.id.chooseButtonGerman);
        buttonItalian = (ChooseLanguageButton) findViewById(R.id.chooseButtonItalian);

        buttonEnglish.setLanguage(Language.ENGLISH);
        buttonSpanish.setLanguage(Language.SPANISH);
        buttonFrench.setLanguage(Language.FRENCH);
        buttonGerman.setLanguage(Language.GERMAN);
        buttonItalian.setLanguage(Language.ITALIAN);

        // All five share one listener, so a click on any of them goes through setButtonSelected.
        buttonEnglish.setOnClickListener(this);
        buttonSpanish.setOnClickListener(this);
        buttonFrench.setOnClickListener(this);
        buttonGerman.setOnClickListener(this);
        buttonItalian.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        setButtonSelected(view);
    }

    /**
     * Clearing all five first keeps at most one checked. The cast holds because only these buttons
     * register this listener.
     */
    private void setButtonSelected(View view) {
        buttonEnglish.setChecked(false);
        buttonFrench.setChecked(false);
        buttonSpanish.setChecked(false);
        buttonGerman.setChecked(false);
        buttonItalian.setChecked(false);
        ((ChooseLanguageButton) view).setChecked(true);
    }

    /**
     * Checks the buttons in a fixed order and returns the first checked one; returns null before
     * any click.
     */
    protected Language getLanguageSelected() {
        return buttonEnglish.isChecked() ? Language.ENGLISH : buttonSpanish.isChecked() ? Language.SPANISH :
                buttonFrench.isChecked() ? Language.FRENCH : buttonGerman.isChecked() ? Language.GERMAN :
                        buttonItalian.isChecked() ? Language.ITALIAN : null;
    }
}
