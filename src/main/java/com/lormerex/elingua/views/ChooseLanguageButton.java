package com.lormerex.elingua.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.ChooseLanguageActivity;
import com.lormerex.elingua.model.Language;

/**
 * A row inflated from the choose_language_button layout that shows one language's name and flag
 * and can be checked. The checked flag is fed into the drawable state, so backgrounds or selectors
 * in the layout that react to state_checked change when setChecked or toggle is called.
 * setLanguage must run after init has inflated the layout, because it looks up the text and image
 * children.
 */
public class ChooseLanguageButton extends LinearLayout implements Checkable {

	@SuppressWarnings("unused")
	private static final String TAG = ChooseLanguageActivity.class
			.getSimpleName();
	private boolean checked;
	private Language language;

	public ChooseLanguageButton(Context context) {
		super(context);
		init();
	}

	public ChooseLanguageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChooseLanguageButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.choose_language_button, this, true);
	}

	@Override
	public void setChecked(boolean b) {
		checked = b;
		// This forces onCreateDrawableState to run again, so the new checked state shows up in the
		// drawables.
		refreshDrawableState();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	public void setLanguage(Language language) {
		this.language = language;
		TextView text = (TextView) findViewById(R.id.choiceButtonText);
		ImageView image = (ImageView) findViewById(R.id.choiceButtonImage);
		// A null language makes the switch throw NullPointerException, and a constant with no case
		// here leaves the text and flag as they were.
		switch (language) {
		case ENGLISH:
			text.setText(getResources().getString(R.string.english));
			image.setImageResource(R.drawable.flag_gb);
			break;
		case SPANISH:
			text.setText(getResources().getString(R.string.spanish));
			image.setImageResource(R.drawable.flag_es);
			break;
		case FRENCH:
			text.setText(getResources().getString(R.string.french));
			image.setImageResource(R.drawable.flag_fr);
			break;
		case GERMAN:
			text.setText(getResources().getString(R.string.german));
			image.setImageResource(R.drawable.flag_de);
			break;
		case ITALIAN:
			text.setText(getResources().getString(R.string.italian));
			image.setImageResource(R.drawable.flag_it);
			break;
		}
	}

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is asked for so that mergeDrawableStates has room to append state_checked
		// without overflowing the array.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

}
