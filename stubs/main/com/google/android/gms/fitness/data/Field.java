// Stand-in for play-services-fitness's Field: a named, typed value of a data point.
package com.google.android.gms.fitness.data;

public final class Field {
    /**
     * Package-private here; the library's format constants are public.
     */
    static final int FORMAT_INT32 = 1;
    static final int FORMAT_FLOAT = 2;
    static final int FORMAT_STRING = 3;
    static final int FORMAT_MAP = 4;
    public static final Field FIELD_WEIGHT = new Field("weight", FORMAT_FLOAT);
    public static final Field FIELD_FOOD_ITEM = new Field("food_item", FORMAT_STRING);
    public static final Field FIELD_NUTRIENTS = new Field("nutrients", FORMAT_MAP);

    final String name;
    final int format;

    Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    @Override
    public String toString() {
        return name;
    }
}
