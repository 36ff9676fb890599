/*
 * Stand-in for Android-Image-Cropper's ActivityResult, under the name the app calls it
 * (d.g.a.a.d_2): the crop result (CropImageView.b_2: l the cropped image's uri, m an error) as a
 * Parcelable, returned by CropImageActivity under "CROP_IMAGE_EXTRA_RESULT".
 */
package d.g.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class d_2 extends CropImageView.b_2 implements Parcelable {
    public d_2(Uri uri, Exception error) {
        super(uri, error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(l, flags);
        dest.writeSerializable(m);
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };
}
