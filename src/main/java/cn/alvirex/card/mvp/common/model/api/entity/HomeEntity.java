/*
 * Android Parcelable holding an int status and an int data, written to and read from a Parcel in
 * one fixed order. The only constructor takes a Parcel, so instances are built through CREATOR
 * when a parcel is unpacked.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeEntity implements Parcelable {

    private int status;
    private int data;

    protected HomeEntity(Parcel in) {
        // These reads must stay in the same order as the writes in writeToParcel; swapping them
        // would swap status and data.
        status = in.readInt();
        data = in.readInt();
    }

    public static final Creator<HomeEntity> CREATOR = new Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel in) {
            return new HomeEntity(in);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(data);
    }
}
