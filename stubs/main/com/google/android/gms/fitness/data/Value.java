// Stand-in for play-services-fitness's Value: one field's value in the field's format.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class Value {
    private final int format;
    private Object value;

    Value(int format) {
        this.format = format;
    }

    private void check(int wanted) {
        if (format != wanted) {
            throw new IllegalStateException("Value is not in format " + wanted);
        }
    }

    public void setInt(int v) {
        check(Field.FORMAT_INT32);
        value = v;
    }

    public void setFloat(float v) {
        check(Field.FORMAT_FLOAT);
        value = v;
    }

    public void setString(String v) {
        check(Field.FORMAT_STRING);
        value = v;
    }

    @SuppressWarnings("unchecked")
    public void setKeyValue(String key, float v) {
        check(Field.FORMAT_MAP);
        if (value == null) {
            value = new HashMap<String, Float>();
        }
        ((Map<String, Float>) value).put(key, v);
    }

    /**
     * An unset float value throws NullPointerException here when it is unboxed, whereas the
     * library's Value returns 0.
     */
    public float asFloat() {
        check(Field.FORMAT_FLOAT);
        return (Float) value;
    }
}
