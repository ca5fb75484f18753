package com.jalsaza.universitystrategy.model.interfaceModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * A topic (话题): id, title, its picture (img relative, image for the recommend card), description
 * and the number of people who joined. Parcelable, since topic lists go through intents.
 */
public class CommunitySelectTopicModel extends BaseDataProvider implements Parcelable {
	public String id;
	public String title;
	public String img;
	public String image;
	public String desc;
	public String join_num;

	/**
	 * Needed because declaring the Parcel constructor removes the implicit no-argument one; JSON
	 * parsing and plain construction use this one.
	 */
	public CommunitySelectTopicModel() {
	}

	/**
	 * Fields must be read in exactly the order writeToParcel writes them. Adding a field means
	 * adding it at the same place in both.
	 */
	private CommunitySelectTopicModel(Parcel in) {
		id = in.readString();
		title = in.readString();
		img = in.readString();
		image = in.readString();
		desc = in.readString();
		join_num = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(img);
		dest.writeString(image);
		dest.writeString(desc);
		dest.writeString(join_num);
	}

	public static final Parcelable.Creator<CommunitySelectTopicModel> CREATOR = new Parcelable.Creator<CommunitySelectTopicModel>() {
		@Override
		public CommunitySelectTopicModel createFromParcel(Parcel in) {
			return new CommunitySelectTopicModel(in);
		}

		@Override
		public CommunitySelectTopicModel[] newArray(int size) {
			return new CommunitySelectTopicModel[size];
		}
	};
}
