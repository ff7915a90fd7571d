package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** A panel that slides in at the bottom of its parent and slides out with a fade */
public class SlidingPanel extends LinearLayout {
	
	/**
	 * Tracks the requested state, which can differ from what is on screen while the hide animation
	 * runs.
	 */
	private boolean visible = false;
	private Animation fadeAnimation = null;
	
	/**
	 * Animation length in milliseconds, used when the layout gives no duration attribute.
	 */
	private int animationDuration = 300;
	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		// 300 ms is used when the duration attribute is absent.
		animationDuration = a.getInt(R.styleable.SlidingPanel_duration, 300);
		a.recycle();
		
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}
	
	/**
	 * Calls that repeat the current state do nothing, so there is no second animation or layout
	 * change.
	 */
	public final void setPanelVisible(boolean visible, boolean animate) {
		//only update details if the visible properties is being changed
		if(visible != this.visible) {
			//Check if the panel is currently displayed
			Rect rect = new Rect();
			// True only if part of the panel is on screen now; a panel already off screen is
			// hidden without animating.
			boolean isVisible = getLocalVisibleRect(rect);			
			
			//Initiate animation for making View (dis)appear
			TranslateAnimation vis = null;
			AnimationSet fadeSet = new AnimationSet(true);
			// Set before any animation starts, so a quick second call compares against the new
			// state.
			this.visible = visible;
			if(this.visible) {
				//Adjust the layout params to display at the bottom of the parent
				RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				r.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
				// Replaces any layout params from XML, so the parent must be a RelativeLayout for
				// the bottom alignment to apply.
				setLayoutParams(r);
				
				setVisibility(View.VISIBLE);
				
				if(animate) {
					// Slides up from one panel height below its resting place; getHeight() is 0
					// before the first layout, so nothing moves then.
					vis = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
				}
			}
			else {
				//if it is currently visible then hide it by animating off the screen.
				if(animate && isVisible) {
					vis = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
					// The view is set to GONE only after the slide ends, so it stays visible while
					// it moves.
					vis.setAnimationListener(hideAnimationListener);
					fadeSet.addAnimation(fadeAnimation);
				}
				else {
					setVisibility(View.GONE);
				}
			}
			
			// Showing without animation, or hiding a panel not on screen, starts no animation.
			if(animate && vis != null) {
				fadeSet.addAnimation(vis);
				fadeSet.setDuration(animationDuration);
				fadeSet.setInterpolator(new AccelerateInterpolator(1.0f));
				this.startAnimation(fadeSet);
			}			
		}
	}
	
	Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
		public final void onAnimationEnd(Animation animation) {
			setVisibility(View.GONE);
		}	
		public final void onAnimationRepeat(Animation animation) {}
		public final void onAnimationStart(Animation animation) {}	
	};
	
	/**
	 * Parcel state that holds one int after the base view state; the read order must match the
	 * write order.
	 */
	static class SavedState extends BaseSavedState {
		int value;
		
		private SavedState(Parcel in) {
			super(in);
			value = in.readInt();
		}
	
		@Override
		public void writeToParcel(Parcel out, int flags) { 
			super.writeToParcel(out, flags); 
			out.writeInt(value);
		} 
	
		//required field that makes Parcelables from a Parcel
		public static final Parcelable.Creator<SavedState> CREATOR =
			new Parcelable.Creator<SavedState>() {
				public SavedState createFromParcel(Parcel in) { 
					return new SavedState(in); 
				}
				public SavedState[] newArray(int size) {
					return new SavedState[size];
				}
		};
	}
}
