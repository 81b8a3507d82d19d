/*
 * Shows the engine's OpenGL ES 2 surface and bridges its text input to the platform keyboard. The
 * renderer passes each size change to GL2JNILib.init on the rendering thread. Unless the view is
 * paused, it also passes each frame to GL2JNILib.step. The static keyboard methods reach the view
 * through the last constructed instance and post their work to the UI thread. There they fill or
 * hide the MyEdit that SetEditText wired in, so SetEditText must have run before either keyboard
 * call.
 */
package com.android.gl2jni;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.inputmethod.InputMethodManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/* 游戏画面：GLES 2，尺寸与每一帧交给引擎 */
public class GL2JNIView extends GLSurfaceView {
	/**
	 * Each constructor sets this, so with several views the static keyboard methods act on the
	 * most recent one.
	 */
	private static GL2JNIView mGLView = null;

	private MyEdit mEditText = null;

	private TextInputWraper mTextInputWraper = null;

	/**
	 * Volatile because setPause writes it from a caller's thread while onDrawFrame reads it on the
	 * rendering thread.
	 */
	private volatile boolean mPause = false;

	public GL2JNIView(Context context) {
		super(context);
		mGLView = this;
		setEGLContextClientVersion(2);
		setRenderer(new Renderer());
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	// 暂停时不再向引擎发送帧
	public void setPause(boolean isPause) {
		mPause = isPause;
	}

	// GL2JNIActivity.onStop: the GL thread is already paused by onPause
	public void onStop() {
	}

	public void SetEditText(MyEdit editText) {
		mEditText = editText;
		mEditText.setCocos2dxGLSurfaceView(this);
		mTextInputWraper = new TextInputWraper(this);
		mEditText.addTextChangedListener(mTextInputWraper);
		mEditText.setOnEditorActionListener(mTextInputWraper);
	}

	public MyEdit getEditText() {
		return mEditText;
	}

	/* 引擎调用：以引擎当前的文本打开软键盘 */
	public static void openIMEKeyboard(final String text) {
		mGLView.post(new Runnable() {
			public void run() {
				MyEdit edit = mGLView.mEditText;
				mGLView.mTextInputWraper.setOriginText(text);
				// 引擎已有这段文本，设置时不回传
				edit.removeTextChangedListener(mGLView.mTextInputWraper);
				edit.setText(text);
				// Puts the cursor after the last character, for example index 5 for "hello".
				edit.setSelection(text.length());
				edit.addTextChangedListener(mGLView.mTextInputWraper);
				edit.requestFocus();
				mGLView.getInputMethodManager().showSoftInput(edit, 0);
			}
		});
	}

	/* 引擎调用：关闭软键盘，焦点还给游戏画面 */
	public static void closeIMEKeyboard() {
		mGLView.post(new Runnable() {
			public void run() {
				mGLView.getInputMethodManager().hideSoftInputFromWindow(
						mGLView.mEditText.getWindowToken(), 0);
				// Takes focus back so key events reach the game view again.
				mGLView.requestFocus();
			}
		});
	}

	private InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
	}

	private class Renderer implements GLSurfaceView.Renderer {
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			// Runs on the first layout and on every later resize or rotation, each time with the
			// new pixel size.
			GL2JNILib.init(width, height);
		}

		public void onDrawFrame(GL10 gl) {
			if (!mPause) {
				GL2JNILib.step();
			}
		}
	}
}
