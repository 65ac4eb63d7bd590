/*
 * A TextView that applies the verse typeface held statically by MainApplication, set from every
 * constructor.
 */
package net.drarevio.mobile.controlles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.drarevio.mobile.activity.MainApplication;

public class SwipeTextView extends TextView {

	private Context mContext = null;
	private Typeface mTypeface = null;
	
	public SwipeTextView(Context context) {
		super(context);
		initFont(context);
	}

	public SwipeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFont(context);
	}

	public SwipeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFont(context);
	}

	private void initFont(Context context) {
		// Layout editor previews return here, which keeps the default font and skips reading the
		// MainApplication field.
		if (this.isInEditMode()) {
			return;
		}
		
		if (mContext == null)
			mContext = context;
		
		// Reads the shared typeface at construction time, so later changes to that field do not
		// reach this view.
		if(mTypeface==null)
			mTypeface=MainApplication.mTypefaceOfVerse;
		
		this.setTypeface(mTypeface);
	}
}
