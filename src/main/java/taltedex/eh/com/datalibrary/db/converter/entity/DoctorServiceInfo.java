/*
 * A Serializable holder for one doctor service setting: its type, an on/off flag, a price, a
 * charge period with its display text, and a nested MatchPriceInfo. DoctorServiceInfoConverter
 * stores lists of these as bytes through ConverterUtil, so the nested MatchPriceInfo is also
 * Serializable.
 */
package taltedex.eh.com.datalibrary.db.converter.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so under Java serialization the identifier is computed from the
 * class's members and changes whenever they change.
 */
public class DoctorServiceInfo implements Serializable {
    private String inviteType;//医生服务类型
    /**
     * Held as an int rather than a boolean; the shown code does not fix which values mean on.
     */
    private int isSwitch;//是否开启服务
    private double price;//服务配置价格
    private String priceTime;//收费有效期
    private String priceTimeText;//收费有效期文案
    private MatchPriceInfo matchPriceInfo;

    public String getInviteType() {
        return inviteType;
    }

    public int getIsSwitch() {
        return isSwitch;
    }

    public MatchPriceInfo getMatchPriceInfo() {
        return matchPriceInfo;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceTime() {
        return priceTime;
    }

    public String getPriceTimeText() {
        return priceTimeText;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public void setMatchPriceInfo(MatchPriceInfo matchPriceInfo) {
        this.matchPriceInfo = matchPriceInfo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceTime(String priceTime) {
        this.priceTime = priceTime;
    }

    public void setPriceTimeText(String priceTimeText) {
        this.priceTimeText = priceTimeText;
    }

    @Override
    public String toString() {
        // The nested MatchPriceInfo is printed through its own toString, or as null when it is
        // absent.
        return "DoctorServiceInfo{" +
                "inviteType='" + inviteType + '\'' +
                ", isSwitch=" + isSwitch +
                ", price=" + price +
                ", priceTime='" + priceTime + '\'' +
                ", priceTimeText='" + priceTimeText + '\'' +
                ", matchPriceInfo=" + matchPriceInfo +
                '}';
    }
}
