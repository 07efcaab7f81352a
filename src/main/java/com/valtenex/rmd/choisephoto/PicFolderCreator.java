/*
 * Rebuilds a PicFolder from a Parcel so that folders can be passed between screens in extras.
 */
package com.valtenex.rmd.choisephoto;

import android.os.Parcel;
import android.os.Parcelable;

class PicFolderCreator implements Parcelable.Creator {
    // 从Parcel中读取文件夹名和图片路径
	public PicFolder readPicFolder(Parcel source) {
    	PicFolder f = new PicFolder();
    	// Parcel values are read in sequence, so the name must be read before the path list, in
    	// the order they were written.
    	f.name = source.readString();
    	f.paths = source.readArrayList(PicFolder.class.getClassLoader());
    	return f;
	}
	
	public PicFolder[] newPicFolderArray(int size) {
		return null;
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readPicFolder(source);
	}
	
	@Override
	public Object[] newArray(int size) {
		return newPicFolderArray(size);
	}
}
