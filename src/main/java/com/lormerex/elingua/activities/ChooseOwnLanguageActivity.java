/*
 * Reuses the parent language picker, relabelling its prompt and button, to choose the user's own
 * language. Continuing stores the choice in Config and opens ChooseLevelActivity, but only when a
 * language is selected and it differs from the learn language already saved in Config.
 */
package com.lormerex.elingua.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.utils.Config;

public class ChooseOwnLanguageActivity extends ChooseLanguageActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button next = (Button) findViewById(R.id.chooseContinueButton);
        TextView text = (TextView) findViewById(R.id.chooseLanguageText);

        text.setText(getResources().getString(R.string.chooseLanguageText2));
        next.setText(getResources().getString(R.string.chooseButtonFinish));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               navigateNext();
            }
        });
    }

    public void navigateNext(){
       // With no selection, or a selection equal to the learn language, the press does nothing and
       // shows no message, so the user stays here.
       if(getLanguageSelected() != null) {
           // The own language must differ from the language being learned
           if (Config.getInstance(this).getLearnLanguage() !=  getLanguageSelected()) {
               Config.getInstance(this).setOwnLanguage(getLanguageSelected());

               Intent intent = new Intent(ChooseOwnLanguageActivity.this, ChooseLevelActivity.class);
               startActivity(intent);
           }
       }
    }

}
