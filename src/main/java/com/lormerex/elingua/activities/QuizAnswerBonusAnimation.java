/*
 * Plays a one-second bonus burst at a screen point. A bonus image grows from 50 toward 1000 px
 * square and fades out, while a bonus label rises above the point, and both are hidden when the
 * animation ends. animate looks up both views from the given activity and stores them, with the
 * label's start position, in static fields that the listener callbacks read, so each call replaces
 * the views used by any burst still running.
 */
package com.lormerex.elingua.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.lormerex.elingua.R;

public class QuizAnswerBonusAnimation {

	/**
	 * Upper end of the animated size and also the divisor that turns size into fade, so alpha
	 * reaches 0 at a value of 700.
	 */
	private static final int MAX_ANIMATED_VALUE = 1000;
	
    private static TextView bonusText;
    private static View bonusImage;
    private static float initialTextPosX;
    private static float initialTextPosY;
    
	public static void animate(Activity activity, final float x, final float y) {
        bonusImage = activity.findViewById(R.id.bonusImage);
        bonusText = (TextView)activity.findViewById(R.id.bonusText);
        
		final ValueAnimator animation = ValueAnimator.ofInt(50, MAX_ANIMATED_VALUE);
		animation.setDuration(1000);
		animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            	bonusImage.setVisibility(View.VISIBLE);
            	bonusText.setVisibility(View.VISIBLE);
            	// The image starts collapsed to zero size, and the update listener grows it from
            	// there.
            	ViewGroup.LayoutParams paramsImage = bonusImage.getLayoutParams();
            	paramsImage.width = 0;
            	paramsImage.height = 0;
                bonusImage.setX(x);
                bonusImage.setY(y);
                // Centres the label horizontally on the point with its bottom edge at y; for
                // example, a 100 by 40 px label at (300, 500) starts at (250, 460).
                initialTextPosX = x - bonusText.getWidth()/2;
                initialTextPosY = y - bonusText.getHeight();
                bonusText.setX(initialTextPosX);
                bonusText.setY(initialTextPosY);
                bonusImage.setLayoutParams(paramsImage);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            	bonusImage.setVisibility(View.GONE);
            	bonusText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
		
		animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int animatedValue = (Integer) animation.getAnimatedValue();
				
				ViewGroup.LayoutParams params = bonusImage.getLayoutParams();
				params.width = animatedValue;
				params.height = animatedValue;
				
				bonusImage.setTranslationY(animatedValue*-1/2);
				bonusImage.setTranslationX(animatedValue*-1/2);
				// Recentres on the point using the view's current laid-out size, keeping the
				// centre 25 px above y.
				bonusImage.setX(x-bonusImage.getWidth()/2);
				bonusImage.setY(y-bonusImage.getHeight()/2-25);
				bonusImage.setLayoutParams(params);
				
				//update alpha
				float newAlpha = Math.max(0.0f, .7f - animatedValue/(float)MAX_ANIMATED_VALUE);
				bonusImage.setAlpha(newAlpha);
				
				//update text
				bonusText.setY(initialTextPosY - animatedValue/10);
			}
		});
		animation.start();
	}
}
