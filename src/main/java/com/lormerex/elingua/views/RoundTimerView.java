package com.lormerex.elingua.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormerex.elingua.R;

/**
 * A progress bar that shows a rest timer relative to a total timer
 * timea aleft / total time until the countdown timer is finished
 *
 */
public class RoundTimerView extends TimerView{
	
	private View barTotal, barIndicator;
	
	public RoundTimerView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public RoundTimerView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Init the progress view with the correct layout and listeners.
	 */
	private void init(){
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.round_timer_view, this, true);
		barTotal = findViewById(R.id.barFull);
		barIndicator = findViewById(R.id.barTimeLeft);
		// Needed so onDraw runs for this layout; each tick's invalidate then resizes the
		// indicator.
		setWillNotDraw(false);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int totalWidth = getWidth();
		RelativeLayout.LayoutParams paramsIndicator;
		paramsIndicator = (RelativeLayout.LayoutParams) barIndicator.getLayoutParams();
		if(resetTime != 0){
			// The indicator gets the share of time left, e.g. 1500 ms of 3000 on a 600 px view
			// gives 300 px. The multiplication comes first so the share is not lost to integer
			// rounding.
			paramsIndicator.width = (int) (totalWidth * milisTilFinished / resetTime);
		}
		barIndicator.setLayoutParams(paramsIndicator);
		
	}
	
	public void setBarColor(int color){
		barIndicator.setBackgroundColor(color);
	}

}
