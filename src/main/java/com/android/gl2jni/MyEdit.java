/*
 * EditText that gives focus back to the GL view when Back is pressed.
 */
package com.android.gl2jni;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class MyEdit extends EditText{
	
	private GL2JNIView mGLSurfaceView = null; 

	public MyEdit(Context context) {
		super(context);
	}
	public MyEdit(final Context context, final AttributeSet attrs) {
        super(context, attrs);
	}
	
    public MyEdit(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setCocos2dxGLSurfaceView(final GL2JNIView pCocos2dxGLSurfaceView) {
        this.mGLSurfaceView = pCocos2dxGLSurfaceView;
    }
    
    @Override 
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pKeyEvent) {
    	// Default key handling still runs first. Back is then always reported as handled, and
    	// focus moves to the GL view if one was set through setCocos2dxGLSurfaceView.
    	boolean handled = super.onKeyDown(pKeyCode, pKeyEvent);
    	if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            if (this.mGLSurfaceView != null) {
                this.mGLSurfaceView.requestFocus();
            }   
            handled = true;
        }   
    	return handled;
    }
}
