/*
 * An immutable value that can travel inside an Intent or Bundle through Parcel, for example as the
 * "info" extra of the lock-time broadcast. writeToParcel and CREATOR have to use the same field
 * order, or title and time come back mixed up.
 */
package com.evladex.applock.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An auto-lock choice: its title and its delay in milliseconds.
 */
public class LockAutoTime implements Parcelable {

    private final String title;
    private final long time;

    public LockAutoTime(String title, long time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(time);
    }

    public static final Creator<LockAutoTime> CREATOR = new Creator<LockAutoTime>() {
        @Override
        public LockAutoTime createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so readString runs before readLong, in
            // the same order the fields were written.
            return new LockAutoTime(in.readString(), in.readLong());
        }

        @Override
        public LockAutoTime[] newArray(int size) {
            return new LockAutoTime[size];
        }
    };
}
