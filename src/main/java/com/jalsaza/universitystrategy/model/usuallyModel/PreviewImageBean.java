package com.jalsaza.universitystrategy.model.usuallyModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the picker's preview: its local path, its place in the grid and whether it is
 * selected (1) or not (0).
 */
public class PreviewImageBean implements Parcelable {
	public String path;
	public int index;
	public int isSelected;

	/**
	 * Needed because declaring the Parcel constructor removes the implicit no-argument one.
	 */
	public PreviewImageBean() {
	}

	/**
	 * Read order must match writeToParcel: path, index, isSelected.
	 */
	private PreviewImageBean(Parcel in) {
		path = in.readString();
		index = in.readInt();
		isSelected = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeInt(index);
		dest.writeInt(isSelected);
	}

	public static final Parcelable.Creator<PreviewImageBean> CREATOR = new Parcelable.Creator<PreviewImageBean>() {
		@Override
		public PreviewImageBean createFromParcel(Parcel in) {
			return new PreviewImageBean(in);
		}

		@Override
		public PreviewImageBean[] newArray(int size) {
			return new PreviewImageBean[size];
		}
	};
}
