/*
 * Reuses the language chooser to pick the language to learn. On Continue it saves that choice in
 * Config and opens ChooseOwnLanguageActivity.
 */
package com.lormerex.elingua.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lormerex.elingua.BuildConfig;
import com.lormerex.elingua.R;
import com.lormerex.elingua.utils.Config;

public class ChooseLearningLanguageActivity extends ChooseLanguageActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button next = (Button)findViewById(R.id.chooseContinueButton);
        TextView text = (TextView)findViewById(R.id.chooseLanguageText);
        text.setText(getResources().getString(R.string.chooseLanguageText));
        next.setText(getResources().getString(R.string.chooseButtonNext));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateNext();
            }
        });

        // In the germanFlavor build only German stays visible. performClick runs the shared
        // onClick, so German ends up checked just as if tapped. This build's FLAVOR is
        // multilanguage, so all five show.
        if (BuildConfig.FLAVOR.equals("germanFlavor")) {
            buttonEnglish.setVisibility(View.GONE);
            buttonFrench.setVisibility(View.GONE);
            buttonItalian.setVisibility(View.GONE);
            buttonSpanish.setVisibility(View.GONE);

            buttonGerman.performClick();
        }
    }

    /**
     * Does nothing while no language is checked, so the user can't move on without a choice.
     */
    public void navigateNext() {
        if (getLanguageSelected() != null) {
            Config.getInstance(this).setLearnLanguage(getLanguageSelected());
            Intent intent = new Intent(this, ChooseOwnLanguageActivity.class);
            startActivity(intent);
        }
    }
}
