/*
 * Turns an ImageView into a checkbox. A press that starts on the view and lifts without leaving
 * its bounds toggles the state, tells the listener and plays the checking or unchecking frame
 * animation. setChecked instead sets the state with a static image and does not notify the
 * listener.
 */
package com.zalverio.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.selrirel.notificationsound.R;

public class CheckBoxImageView extends ImageView
{
	/**
	 * While no listener is set, taps do not toggle the state at all.
	 */
	IV_CB_OnCheckedChangeListener oncl = null;
	/**
	 * Set on ACTION_DOWN and cleared when the finger moves outside the view or lifts; a toggle
	 * needs it to be true at ACTION_UP.
	 */
	boolean kliknuoNaDole = false;
	boolean stanjechekiranosti = false;
	CheckBoxImageView instanca;
	Context con;
	/**
	 * View bounds in parent coordinates, captured at each ACTION_DOWN.
	 */
	private Rect rect;
	AnimationDrawable animacija;
	
	public CheckBoxImageView(Context context) 
	{
		super(context);
		
		con = context;
		instanca = this;
		
	}
	
	public CheckBoxImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		con = context;
		instanca = this;
	}

	public CheckBoxImageView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		con = context;
		instanca = this;
	}	
	
	public void setOnCheckedChangeListener(IV_CB_OnCheckedChangeListener cc)
	{
		oncl = cc;
	}
	
	/**
	 * Shows c12 when checked and c1 when not, with no animation and no listener call.
	 */
	public void setChecked(boolean checked)
	{
		stanjechekiranosti = checked;
		
		if(stanjechekiranosti)
		{
			instanca.setImageResource(R.drawable.c12);
		}
		else
		{
			instanca.setImageResource(R.drawable.c1);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_UP)
		{	
			if(oncl != null && kliknuoNaDole)
			{
				// The state flips before the listener runs, so the listener receives the new
				// value; the animation starts afterwards.
				stanjechekiranosti = !stanjechekiranosti;
				oncl.onCheckedChanged(instanca, stanjechekiranosti);
				
				if(stanjechekiranosti)
				{
					PokreniAnimacijuChecked();
				}
				else
				{
					PokreniAnimacijuUncheked();
				}
				
			}
			kliknuoNaDole = false;
		}
		else if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			rect = new Rect(instanca.getLeft(), instanca.getTop(),instanca.getRight(),instanca.getBottom());
			kliknuoNaDole = true;
		}
	
		if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			// Event coordinates are relative to the view, so left and top are added to compare
			// them with rect. For example, a view at left 100 and 40 px wide gets x=45 mapped to
			// 145, which lies outside 100–140 and cancels the tap.
			if(!rect.contains(instanca.getLeft() + (int)event.getX(), instanca.getTop() + (int)event.getY()))
			{
				kliknuoNaDole = false;
			}
			
		}
		
		// Consuming every event, including ACTION_DOWN, is what makes the later MOVE and UP events
		// reach this view.
		return true;
	}
	
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}
	
	
	
	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
	}

	/**
	 * Sets the animation resource as the image, then reads it back as an AnimationDrawable and
	 * starts it.
	 */
	private void PokreniAnimacijuChecked()
	{
		instanca.setAnimation(null);
		animacija = null;
		instanca.setImageResource(R.anim.checkbox_anim);
		animacija = (AnimationDrawable) instanca.getDrawable();
		animacija.start();
	}
	
	private void PokreniAnimacijuUncheked()
	{
		instanca.setAnimation(null);
		animacija = null;
		instanca.setImageResource(R.anim.checkbox_anim_reverse);
		animacija = ((AnimationDrawable) instanca.getDrawable());
		animacija.start();
	}
	
	/**
	 * Receives the view and its new state after each tap that toggles it.
	 */
	public interface IV_CB_OnCheckedChangeListener
	{
		public void onCheckedChanged(CheckBoxImageView checkBoxImageView, boolean checked);
	}
}
