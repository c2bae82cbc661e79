/*
 * Builds a cancelable dialog with ColorAlertDialog. Its positive button sends the platform's
 * install-TTS-data intent through the given context, and its negative button only closes the
 * dialog.
 */
package com.lormerex.elingua.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.lormerex.elingua.R;

/**
 * Tells the user that no text to speech engine answered and offers to install one.
 */
public class InstallTtsDialog {

    public static void show(final Context context) {
        ColorAlertDialog builder = new ColorAlertDialog(context);
        builder.setTitle(context.getString(R.string.installTtsTitle));
        builder.setMessage(context.getString(R.string.installTtsMessage));
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.installTtsButton),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent installIntent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    // The context given to show is held by this listener and used only when the
                    // button is pressed.
                    context.startActivity(installIntent);
                }
        });
        builder.setNegativeButton(context.getString(R.string.buttonCancel), null);
        builder.setColor();
        AlertDialog alert = builder.create();
        // show returns at once; nothing is installed unless the user presses the positive button.
        alert.show();
    }
}
