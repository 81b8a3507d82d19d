package com.android.gl2jni;

import android.os.Parcel;
import android.os.Parcelable;

/* 质量测试广播中的一个游戏控件 */
public class QualityGameControl implements Parcelable {
	private final String mControlName;

	public QualityGameControl(String controlName) {
		mControlName = controlName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mControlName);
	}

	public static final Parcelable.Creator<QualityGameControl> CREATOR = new Parcelable.Creator<QualityGameControl>() {
		public QualityGameControl createFromParcel(Parcel in) {
			return new QualityGameControl(in.readString());
		}

		public QualityGameControl[] newArray(int size) {
			return new QualityGameControl[size];
		}
	};
}
