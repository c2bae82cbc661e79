package com.lormerex.elingua.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lormerex.elingua.R;
import com.lormerex.elingua.utils.Utils;

/**
 * An input field that draws how many characters are still allowed (the maximum from Utils minus
 * the current text length) near its top-right corner, but only while enabled. The number is drawn
 * in red at 3 or fewer and in orange otherwise. Both paints and the screen density are set up once
 * in init.
 */
public class WordEditText extends EditText {
	
	private Paint redPaint, orangePaint;
	private float escala;

	public WordEditText(Context context) {
		super(context);
		init();
	}

	public WordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public WordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){	
		redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setColor(Color.RED);
		redPaint.setTextSize(getResources().getDimension(R.dimen.text_small));
		
		orangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		orangePaint.setColor(getResources().getColor(R.color.ORANGE));
		orangePaint.setTextSize(getResources().getDimension(R.dimen.text_small));
		
		// Density multiplies the fixed 20 baseline used in onDraw.
		escala = getResources().getDisplayMetrics().density;
	}
	
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isEnabled()){
	        // Example with the maximum of 20: "elephant" has 8 characters, so 12 is drawn in
	        // orange; 18 characters leave 2, drawn in red. A text longer than the maximum gives a
	        // negative number, which is also drawn in red.
	        int charsLeft = Utils.MAX_ACCEPTED_WORD_LENGTH - getText().toString().length();
	        if(charsLeft <= 3){
		        // The x position keeps a gap of one small-text size from the right edge, and the
		        // baseline is 20 density-independent pixels from the top.
		        canvas.drawText(String.valueOf(charsLeft), 
		        		getWidth() - getResources().getDimension(R.dimen.text_small), (20 * escala), redPaint);
	        } else {
	        	canvas.drawText(String.valueOf(charsLeft), 
		        		getWidth() - getResources().getDimension(R.dimen.text_small), (20 * escala), orangePaint);
	        }
        }
    }

}
