/*
 * A ListView that always measures its height against an AT_MOST limit of Integer.MAX_VALUE >> 2.
 * It therefore reports the height of all its items rather than scrolling inside a smaller area.
 */
package com.calmedor.zhipai.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        // The shift by two keeps the size within the 30 bits that a MeasureSpec has left after its
        // two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                
        super.onMeasure(widthMeasureSpec, expandSpec);
    } 
    
    public MyListView(Context context, AttributeSet attrs, int defStyle) {
    	
        super(context, attrs, defStyle);
    }
    
    public MyListView(Context context, AttributeSet attrs) {
    	
        super(context, attrs);
    }
    
    public MyListView(Context context) {
    	
        super(context);
    }
}
