package taltedex.eh.com.chart.view.image;

/**
 * One drawn piece of the chart image: a point at (x, y), or a span from x to w at height y.
 */
public class ChartImgXYLineInfo {
    float x;
    float y;
    float w;
    int hadSex;//是否有性生活

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public int getHadSex() {
        return hadSex;
    }
}
