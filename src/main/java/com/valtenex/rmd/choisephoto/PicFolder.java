package com.valtenex.rmd.choisephoto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures: its name and the paths of its pictures. Written name first, then paths,
 * as PicFolderCreator reads them.
 */
public class PicFolder implements Parcelable {
	public static final Parcelable.Creator CREATOR = new PicFolderCreator();

	public String name;
	public List<String> paths = new ArrayList<String>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeList(paths);
	}
}
