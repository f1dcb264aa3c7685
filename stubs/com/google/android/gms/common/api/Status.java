// Stand-in for Play services' Status: a status code; x is success, z an internal error; R() is isSuccess.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
    public static final Status x = new Status(0);
    public static final Status z = new Status(8);

    public final int a;

    public Status(int code) {
        a = code;
    }

    public boolean R() {
        return a <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcels only the code; Play services also carries the message and resolution.
        out.writeInt(a);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
