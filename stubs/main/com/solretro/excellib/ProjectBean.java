// Stand-in for com.solretro.excellib.ProjectBean (one spreadsheet row: value, value1 .. value8 are its cells).
package com.solretro.excellib;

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
}
