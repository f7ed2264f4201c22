package com.lordenix.zhihuikangyuancommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {
	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with an unbounded height so all items are laid out (for use inside a ScrollView)
		int expandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST );
		// MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
		// that fits; AT_MOST lets the list grow to its full content height.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
