package com.lormerex.elingua.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.lormerex.elingua.R;

/**
 * A TimerView that shows the time left as one of five circle images. It picks the image in onDraw
 * from the remaining fraction, and TimerView invalidates the view on every tick.
 */
public class QuestionTimerView extends TimerView{
	
	ImageView timerImage;
	
	public QuestionTimerView(Context context){
		super(context);
		init();
	}
	
	public QuestionTimerView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	/**
	 * Init the progress view with the correct layout and listeners.
	 */
	private void init(){
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.question_timer_view, this, true);
		timerImage = (ImageView) findViewById(R.id.roundTimerImage);
		// Without this the layout would skip onDraw, and the image would never change.
		setWillNotDraw(false);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Example: 3000 ms left of 4000 gives 0.75, which is not above 0.75, so the 75 image is
		// shown. Before any reset both values are 0, and 0f/0f is NaN, so every comparison is
		// false and the empty circle is shown.
		float percentage = (float)milisTilFinished / (float)resetTime;
		if(percentage > 0.75){
			timerImage.setImageDrawable(getResources().getDrawable(R.drawable.time_circle100));
		} else if(percentage > 0.5){
			timerImage.setImageDrawable(getResources().getDrawable(R.drawable.time_circle75));
		} else if(percentage > 0.25){
			timerImage.setImageDrawable(getResources().getDrawable(R.drawable.time_circle50));
		} else if(percentage > 0.05){
			timerImage.setImageDrawable(getResources().getDrawable(R.drawable.time_circle25));
		} else { 
			timerImage.setImageDrawable(getResources().getDrawable(R.drawable.time_circle0));
		}
		
	}

}
