/*
 * Stand-in for Android-Image-Cropper's CropImageOptions, under the name the app calls it: the
 * options CropImageActivity is started with. v: keep the crop rectangle's aspect ratio while
 * resizing (the app sets it off); quality and minSize: the saved JPEG's quality and the smallest
 * crop side in image pixels. a() checks them.
 */
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public boolean v;
    public int quality = 90;
    public int minSize = 40;

    public CropImageOptions() {
    }

    /** Throws IllegalArgumentException when an option is out of range. */
    public void a() {
        if (quality < 0 || quality > 100) {
            throw new IllegalArgumentException("Cannot set quality outside 0 - 100");
        }
        if (minSize < 1) {
            throw new IllegalArgumentException("Cannot set a minimum crop size below 1");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(v ? 1 : 0);
        dest.writeInt(quality);
        dest.writeInt(minSize);
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.v = in.readInt() != 0;
            options.quality = in.readInt();
            options.minSize = in.readInt();
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
