package com.lormerex.elingua.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormerex.elingua.R;

/**
 * A layout whose bar child is stretched to the share progress/max of the view's own width,
 * recomputed each time the view draws. setProgress stores both numbers and calls invalidate, and
 * onDraw then sets the bar's width through its layout params.
 */
public class ProgressBarView extends RelativeLayout {

	Context context;
	private int progressValue, maxValue;
	private View progressBar;
	
	// Timer finish listener
	public interface OnTimerFinishListener {
	    public void onTimerFinish();
	}
	
	private OnTimerFinishListener listener;

	public ProgressBarView(Context context) {
		super(context);
		initView();
	}
	
	public ProgressBarView(Context context, AttributeSet attrs){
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
		li.inflate(R.layout.progress_bar_view, this, true);
		progressBar = findViewById(R.id.barProgress);
		// A ViewGroup skips onDraw by default; without this the bar width would never be
		// recomputed.
		setWillNotDraw(false);
	}
	
	/** 
	 * Set progress.
	 * 
	 * @param progress
	 * @param maxValue
	 */
	public void setProgress(int progress, int maxValue) {
		this.progressValue = progress;
		this.maxValue = maxValue;
		invalidate();	
	}
	
	void setColor(){
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int totalWidth = getWidth();
		RelativeLayout.LayoutParams progressBarLayoutParams;
		progressBarLayoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
		if(maxValue != 0){
			// Integer arithmetic, with the multiplication first so small ratios do not drop to
			// zero: progress 3, max 10 and width 400 give 3*400/10 = 120 pixels. When max is 0 the
			// old width is kept.
			progressBarLayoutParams.width = (progressValue * totalWidth / maxValue);
		}
		// Setting the params asks for a new layout, so the width change appears on the next pass.
		progressBar.setLayoutParams(progressBarLayoutParams);
	}
	
	public void setOnTimerFinishListener(OnTimerFinishListener l) { 
  		listener = l;
	}

}
