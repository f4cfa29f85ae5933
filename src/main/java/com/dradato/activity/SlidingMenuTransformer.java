/*
 * Scales the sliding menu's canvas about its centre as the menu opens.
 */
package com.dradato.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuTransformer implements SlidingMenu.CanvasTransformer {

    final MainActivity activity;
	
	SlidingMenuTransformer(MainActivity a) {
		activity = a;
	}
	
    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
       // Maps 0..1 to 0.75..1: closed draws at 75%, half open at 0.875 and fully open at full
       // size.
       float scale = (float) (percentOpen*0.25 + 0.75);
       canvas.scale(scale, scale, canvas.getWidth()/2, canvas.getHeight()/2);
    }

}
