/*
 * Pairs a status code with bill counts (overdue, paid and unpaid) and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must stay in step,
 * reading each int in the order it was written. data does not travel, so a copy rebuilt through
 * CREATOR has data set to null.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundsEntity implements Parcelable {

    private int status;
    private DataBean data;

    // only status is written to the parcel
    protected RefundsEntity(Parcel in) {
        status = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances. It hands off to the
     * Parcel constructor, and newArray only allocates an array of null slots.
     */
    public static final Creator<RefundsEntity> CREATOR = new Creator<RefundsEntity>() {
        @Override
        public RefundsEntity createFromParcel(Parcel in) {
            return new RefundsEntity(in);
        }

        @Override
        public RefundsEntity[] newArray(int size) {
            return new RefundsEntity[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read, in the same position, in the Parcel
        // constructor.
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * DataBean implements neither Parcelable nor Serializable, so it cannot be written to a Parcel
     * as it stands. Its counts default to 0.
     */
    public static class DataBean {
        private int overdue_bills_count;
        private int paid_bills_count;
        private int not_paid_bills_count;

        public int getOverdue_bills_count() {
            return overdue_bills_count;
        }

        public void setOverdue_bills_count(int overdue_bills_count) {
            this.overdue_bills_count = overdue_bills_count;
        }

        public int getPaid_bills_count() {
            return paid_bills_count;
        }

        public void setPaid_bills_count(int paid_bills_count) {
            this.paid_bills_count = paid_bills_count;
        }

        public int getNot_paid_bills_count() {
            return not_paid_bills_count;
        }

        public void setNot_paid_bills_count(int not_paid_bills_count) {
            this.not_paid_bills_count = not_paid_bills_count;
        }
    }
}
