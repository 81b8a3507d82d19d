/*
 * Mirrors edits in the Android EditText into native text input as backspace and insert-text calls.
 * In normal mode, beforeTextChanged saves the old text and afterTextChanged compares it with the
 * new text by their common prefix. In full-screen IME mode those callbacks send nothing. Instead,
 * onEditorAction erases the original text and inserts the whole field content ending in a newline;
 * setOriginText must have supplied the original text's length beforehand.
 */
package com.android.gl2jni;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class TextInputWraper implements TextWatcher, OnEditorActionListener {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final String TAG = TextInputWraper.class.getSimpleName();
    
    // ===========================================================
    // Fields
    // ===========================================================

    private final GL2JNIView mGLSurfaceView;

    /**
     * Text before the current edit. It is set in beforeTextChanged and replaced after each
     * comparison.
     */
    private String mText;

    /**
     * Text the native field held when full-screen editing began; its length decides how many
     * backspaces are sent.
     */
    private String mOriginText;

    // ===========================================================
    // Constructors
    // ===========================================================

    public TextInputWraper(final GL2JNIView GLSurfaceView) {
        this.mGLSurfaceView = GLSurfaceView;
    }   

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    
    private boolean isFullScreenEdit() {        
        EditText edittext = this.mGLSurfaceView.getEditText();
        InputMethodManager imm = (InputMethodManager)
                edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isFullscreenMode();
    }
    
    public void setOriginText(String text) {
        mOriginText = text;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void afterTextChanged(final Editable pSpanned) {
        // Full-screen edits are sent all at once from onEditorAction instead.
        if (this.isFullScreenEdit()) {  
            return ;
        }   

        // 保留相同的开头, 删掉其后的旧文本, 再插入其后的新文本
        int nSame = 0;
        // For example, old "hello" and new "help" share "hel", so two backspaces remove "lo" and
        // then "p" is inserted.
        while(nSame < this.mText.length() && nSame < pSpanned.length() && this.mText.charAt(nSame) == pSpanned.charAt(nSame)) {
        	nSame++;
        }
        // One backspace for each old character after the shared prefix.
        for(int i = nSame; i < this.mText.length(); i++) {
        	GL2JNILib.backspace();
        }
        if(pSpanned.length() > nSame) {
        	int startIndex = nSame;
        	int endIndex = pSpanned.length();
        	String inputText = pSpanned.subSequence(startIndex, endIndex).toString();
            GL2JNILib.inserttext(inputText);
        }

        this.mText = pSpanned.toString();
    }

    @Override
    public void beforeTextChanged(final CharSequence pCharSequence, final int start, final int count, final int after) {
        // afterTextChanged compares against this snapshot, so it relies on this callback having
        // run first for the same edit.
        this.mText = pCharSequence.toString();
    }

    @Override
    public void onTextChanged(final CharSequence pCharSequence, final int start, final int before, final int count) {
    }

    // 全屏输入时，先删除原文本再整体插入输入框中的文本
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the GL view's own EditText in full-screen mode is handled here, and mOriginText
        // must already be set.
        if (this.mGLSurfaceView.getEditText() == view && isFullScreenEdit()) {
        	int orglen = mOriginText.length();
        	while(orglen > 0) {
        		GL2JNILib.backspace();
        		--orglen;
        	}
            String textInput = view.getText().toString();
            // The inserted text always ends in a newline, and an empty field sends just a single
            // newline.
            if(textInput.compareTo("") == 0)
            	textInput = "\n";
            else if(textInput.charAt(textInput.length() - 1) != '\n')
				textInput += "\n";
            GL2JNILib.inserttext(textInput);
            Log.d("fm", String.format("insert text %s", textInput));
        }   

        if(actionId == EditorInfo.IME_ACTION_DONE) {
            this.mGLSurfaceView.requestFocus();     
        }
        // Returning false leaves the action unconsumed, so the default editor action handling
        // still runs.
        return false; 
    }

}
