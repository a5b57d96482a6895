/*
 * Carries navigation flags and a coupon page link for the login flow, and can be passed through a
 * Parcel. The Parcelable methods write and read four fields, the three booleans as single bytes,
 * in a fixed order. isGuest and isTTC are neither parceled nor printed by toString.
 */
package taltedex.eh.com.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginBean implements Parcelable {

    /**
     * 开始流程后，是否需要处理跳转欢迎页
     */
    public boolean gotoWelcomeKit;

    /**
     * 是否跳转会员升级页
     */
    public boolean gotoMembershipPromotion;

    /**
     * 全局会员优惠
     */
    public String globalCouponPageLink;

    /**
     * 是否有本地数据储存
     */
    public boolean localPath;

    /**
     * Not written to the Parcel, so it reads back as false after a round trip.
     */
    public boolean isGuest;

    /**
     * Also not parceled, so it too is false once the bean is read back from a Parcel.
     */
    public boolean isTTC;

    /**
     * isGuest and isTTC are not parameters here and start as false.
     */
    public LoginBean(boolean gotoWelcomeKit, boolean gotoMembershipPromotion, String globalCouponPageLink, boolean localPath) {
        this.gotoWelcomeKit = gotoWelcomeKit;
        this.gotoMembershipPromotion = gotoMembershipPromotion;
        this.globalCouponPageLink = globalCouponPageLink;
        this.localPath = localPath;
    }


    @Override
    public String toString() {
        return "LoginBean{" +
                "gotoWelcomeKit=" + gotoWelcomeKit +
                ", gotoMembershipPromotion=" + gotoMembershipPromotion +
                ", globalCouponPageLink='" + globalCouponPageLink + '\'' +
                ", localPath=" + localPath +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or values land
        // in the wrong fields.
        dest.writeByte(this.gotoWelcomeKit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gotoMembershipPromotion ? (byte) 1 : (byte) 0);
        dest.writeString(this.globalCouponPageLink);
        dest.writeByte(this.localPath ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every boolean false and the link null.
     */
    public LoginBean(){}

    protected LoginBean(Parcel in) {
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.gotoWelcomeKit = in.readByte() != 0;
        this.gotoMembershipPromotion = in.readByte() != 0;
        this.globalCouponPageLink = in.readString();
        this.localPath = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LoginBean> CREATOR = new Parcelable.Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel source) {
            return new LoginBean(source);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };
}
