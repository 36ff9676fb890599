/*
 * Stand-in for Android-Image-Cropper's CropImageOptions, under the name the app calls it: the
 * options CropImageActivity is started with. v: keep the crop rectangle's aspect ratio while
 * resizing; the app sets it off, and the crop screen's rectangle is always free. a() is the
 * library's check of the options, which v cannot fail.
 */
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public boolean v;

    public CropImageOptions() {
    }

    public void a() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(v ? 1 : 0);
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.v = in.readInt() != 0;
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
