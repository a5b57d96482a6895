/*
 * A Serializable holder for a matched price: the amount, the charge period with its display text,
 * the currency code and symbol, and two further strings. It is stored inside DoctorServiceInfo, so
 * it travels inside that class's byte blob.
 */
package taltedex.eh.com.datalibrary.db.converter.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so under Java serialization adding, removing or retyping a
 * field changes the computed identifier.
 */
public class MatchPriceInfo implements Serializable {
    /**
     * Held as a double, so amounts such as 0.1 are binary approximations, and rounding for display
     * is left to callers.
     */
    private double price;//服务配置价格
    private String time;//收费有效期
    private String priceTimeText;//收费有效期文案

    private String currency;//币种
    private String currencyMark;//币种符号
    private String priceMark;

    private String formatPriceTime;


    public String getCurrency() {
        return currency;
    }

    public String getCurrencyMark() {
        return currencyMark;
    }

    public String getFormatPriceTime() {
        return formatPriceTime;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceMark() {
        return priceMark;
    }

    public String getPriceTimeText() {
        return priceTimeText;
    }

    public String getTime() {
        return time;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyMark(String currencyMark) {
        this.currencyMark = currencyMark;
    }

    public void setFormatPriceTime(String formatPriceTime) {
        this.formatPriceTime = formatPriceTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceMark(String priceMark) {
        this.priceMark = priceMark;
    }

    public void setPriceTimeText(String priceTimeText) {
        this.priceTimeText = priceTimeText;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints all seven fields, with string values quoted.
        return "MatchPriceInfo{" +
                "price=" + price +
                ", time='" + time + '\'' +
                ", priceTimeText='" + priceTimeText + '\'' +
                ", currency='" + currency + '\'' +
                ", currencyMark='" + currencyMark + '\'' +
                ", priceMark='" + priceMark + '\'' +
                ", formatPriceTime='" + formatPriceTime + '\'' +
                '}';
    }
}
