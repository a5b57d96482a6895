/*
 * Mutable holder that pairs an overlay line's numeric type with its display name and color int,
 * set through the constructor or the setters.
 */
package taltedex.eh.com.chart.model.entity;

public class OverlayLineColorEntity {

    private int type;           //该线的编号
    private String lineName;    //线的名称
    private int color;          //线的颜色

    public OverlayLineColorEntity(int type, String lineName, int color) {
        this.type = type;
        this.lineName = lineName;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getLineName() {
        return lineName;
    }

    public int getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all three fields, with the name in quotes, for logging.
     */
    @Override
    public String toString() {
        return "OverlayLineColorEntity{" +
                "type=" + type +
                ", lineName='" + lineName + '\'' +
                ", color=" + color +
                '}';
    }
}
