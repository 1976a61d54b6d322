package com.solretro.modulehpill.Bean;

/**
 * One point of HpIllLineChart: value (plotted against the chart's max), scale (x label),
 * showValue + unit (text of the highlighted point). x and y are the chart's drawing positions.
 */
public class LineChartBean {
    private float x;
    private float y;
    private float value;
    private String scale;
    private String showValue;
    private String unit;

    public LineChartBean(float value, String scale, String showValue, String unit) {
        this.value = value;
        this.scale = scale;
        this.showValue = showValue;
        this.unit = unit;
    }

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

    public float getValue() {
        return value;
    }

    public String getScale() {
        return scale;
    }

    public String getShowValue() {
        return showValue;
    }

    public String getUnit() {
        return unit;
    }
}
