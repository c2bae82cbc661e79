/*
 * An AlertDialog.Builder subclass that both unlock dialogs in this package build with.
 */
package com.lormerex.elingua.dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class ColorAlertDialog extends AlertDialog.Builder {
	
    public ColorAlertDialog(Context context) {
        super(context);
    }

    public void setColor() {
    }
}
