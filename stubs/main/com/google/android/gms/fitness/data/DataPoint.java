// Stand-in for play-services-fitness's DataPoint: a time interval and one value for each field of its type.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType type;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startNanos, endNanos;

    DataPoint(DataType type) {
        this.type = type;
        for (Field f : type.fields) {
            values.put(f, new Value(f.format));
        }
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public Value getValue(Field field) {
        Value v = values.get(field);
        if (v == null) {
            throw new IllegalArgumentException(field + " not a field of " + type.getName());
        }
        return v;
    }

    /**
     * Like setFloatValues, fills fields in order and drops extra values or leaves later fields
     * unset; the library throws IllegalArgumentException on a count mismatch.
     */
    public DataPoint setIntValues(int... v) {
        int i = 0;
        for (Value value : values.values()) {
            if (i < v.length) {
                value.setInt(v[i++]);
            }
        }
        return this;
    }

    public DataPoint setFloatValues(float... v) {
        int i = 0;
        for (Value value : values.values()) {
            if (i < v.length) {
                value.setFloat(v[i++]);
            }
        }
        return this;
    }
}
