// Stand-in for com.solretro.excellib.ProjectBean (one spreadsheet row: value, value1 .. value8 are its cells).
package com.solretro.excellib;

/** The getters let Kotlin callers write the cells as properties (bean.value1 = ...). */
public class ProjectBean {
    private final String[] mValues = new String[9];

    String[] getValues() {
        return mValues;
    }

    public void setValue(String value) {
        mValues[0] = value;
    }

    public void setValue1(String value) {
        mValues[1] = value;
    }

    public void setValue2(String value) {
        mValues[2] = value;
    }

    public void setValue3(String value) {
        mValues[3] = value;
    }

    public void setValue4(String value) {
        mValues[4] = value;
    }

    public void setValue5(String value) {
        mValues[5] = value;
    }

    public void setValue6(String value) {
        mValues[6] = value;
    }

    public void setValue7(String value) {
        mValues[7] = value;
    }

    public void setValue8(String value) {
        mValues[8] = value;
    }

    public String getValue1() {
        return mValues[1];
    }

    public String getValue2() {
        return mValues[2];
    }

    public String getValue3() {
        return mValues[3];
    }

    public String getValue4() {
        return mValues[4];
    }

    public String getValue5() {
        return mValues[5];
    }

    public String getValue6() {
        return mValues[6];
    }

    public String getValue7() {
        return mValues[7];
    }

    public String getValue8() {
        return mValues[8];
    }
}
