/*
 * Snapshots one control's name, text, position and size by asking QualityTesting once per
 * attribute at construction. It then carries those fixed values between processes as a Parcelable.
 * writeToParcel and CREATOR form a pair: four strings then four ints, in the same order both ways.
 */
package com.android.gl2jni;

import android.os.Parcel;
import android.os.Parcelable;

/* 质量测试广播中的一个游戏控件：名字、文本、位置与尺寸取自引擎 */
public class QualityGameControl implements Parcelable {
	private final String mControlName;
	private final String mName;
	private final String mText;
	private final String mShowText;
	private final int mAbsLeft;
	private final int mAbsTop;
	private final int mWidth;
	private final int mHeight;

	public QualityGameControl(String controlName) {
		// Each lookup happens once here, so later changes in the engine do not show up in this
		// object.
		this(controlName, QualityTesting.getName(controlName), QualityTesting.getText(controlName),
				QualityTesting.getShowText(controlName), QualityTesting.getAbsLeft(controlName),
				QualityTesting.getAbsTop(controlName), QualityTesting.getWidth(controlName),
				QualityTesting.getHeight(controlName));
	}

	private QualityGameControl(String controlName, String name, String text, String showText, int absLeft, int absTop, int width, int height) {
		mControlName = controlName;
		mName = name;
		mText = text;
		mShowText = showText;
		mAbsLeft = absLeft;
		mAbsTop = absTop;
		mWidth = width;
		mHeight = height;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any added field must be written here and read in createFromParcel at the same position,
		// or every later value shifts.
		dest.writeString(mControlName);
		dest.writeString(mName);
		dest.writeString(mText);
		dest.writeString(mShowText);
		dest.writeInt(mAbsLeft);
		dest.writeInt(mAbsTop);
		dest.writeInt(mWidth);
		dest.writeInt(mHeight);
	}

	public static final Parcelable.Creator<QualityGameControl> CREATOR = new Parcelable.Creator<QualityGameControl>() {
		public QualityGameControl createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so these reads run in exactly the order
			// writeToParcel wrote them.
			return new QualityGameControl(in.readString(), in.readString(), in.readString(), in.readString(),
					in.readInt(), in.readInt(), in.readInt(), in.readInt());
		}

		public QualityGameControl[] newArray(int size) {
			return new QualityGameControl[size];
		}
	};
}
