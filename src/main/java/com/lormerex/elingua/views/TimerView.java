package com.lormerex.elingua.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerex.elingua.R;

/**
 * A countdown view built on CountDownTimer that ticks every 50 ms. reset stores the total and the
 * remaining time and starts counting. Each tick updates the remaining time, calls the tick
 * listener and invalidates the view so that subclasses can redraw from milisTilFinished and
 * resetTime. stop cancels the timer but keeps the remaining time, so resume continues from there.
 * When the countdown ends, the timer is cleared and the finish listener is called.
 */
public class TimerView extends RelativeLayout{
	
	TextView text;
	Context context;
	
	protected long milisTilFinished, resetTime;
	CountDownTimer timer;
	
	// Timer finish listener
	public interface OnTimerFinishListener {
	    public void onTimerFinish();
	}
	
	public interface OnTimerTickListener {
	    public void onTimerTick(long millisUntilFinished);
	}
	
	private OnTimerFinishListener listener;
	private OnTimerTickListener tickListener;

	public TimerView(Context context) {
		super(context);
		initView();
	}
	
	public TimerView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView();
	}
	
	/**
	 * Init the progress view with the correct layout and listeners.
	 */
	private void initView(){
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		context = getContext();
		li.inflate(R.layout.timer_view, this, true);
		text = (TextView) findViewById(R.id.timerText);
	}
	
	/** 
	 * Set timer finish listener.
	 * 
	 * @param l OnTimerFinishListener
	 */
	public void setOnTimerFinishListener(OnTimerFinishListener l) { 
  		listener = l;
	}
	
	/** 
	 * Set timer tick listener.
	 * 
	 * @param l OnTimerTickListener
	 */
	public void setOnTimerTickListener(OnTimerTickListener l) { 
  		tickListener = l;
	}
	
	public void reset(long millis){
		if(timer != null)
			timer.cancel();
		// resetTime is the total that subclasses and getTimePast measure against, so it must be
		// set together with the remaining time.
		resetTime = millis;
		milisTilFinished = millis;
		resume();
	}
	
	public void stop(){
		// The remaining time is left untouched here, which is what lets resume pick up where the
		// countdown stopped.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	public void resume(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}	
		// countdown timer with 50 millisecond intervals
		timer = new CountDownTimer(milisTilFinished, 50) {
			
			public void onTick(long millisUntilFinished) {
				milisTilFinished = millisUntilFinished;
				if (tickListener != null)
               	 	tickListener.onTimerTick(milisTilFinished);
				invalidate();
			}
			
			public void onFinish() {
				timer.cancel();
				// Clearing the field makes isRunning report false once the countdown has ended.
				timer = null;
				if (listener != null)
               	 	listener.onTimerFinish();
			}
		}.start();
	}
	
	public boolean isRunning(){
		return (timer != null);
	}
	
	public long getTimePast(){
		// Elapsed time as total minus remaining: after reset(5000) and a tick at 3200 left, this
		// returns 1800.
		return (resetTime - milisTilFinished);
	}

}
