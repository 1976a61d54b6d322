// Stand-in for play-services-fitness's DataType: name, fields in order, and the fitness scope that covers it.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

/**
 * This stub defines no equals, so two DataType objects match only when they are the same constant,
 * whereas the library's DataType compares by name and fields.
 */
public final class DataType {
    static final String BODY = "https://www.googleapis.com/auth/fitness.body";
    static final String NUTRITION = "https://www.googleapis.com/auth/fitness.nutrition";
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", BODY, Field.FIELD_WEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", BODY,
            new Field("percentage", Field.FORMAT_FLOAT));
    public static final DataType AGGREGATE_WEIGHT_SUMMARY = new DataType("com.google.weight.summary", BODY,
            new Field("average", Field.FORMAT_FLOAT), new Field("max", Field.FORMAT_FLOAT), new Field("min", Field.FORMAT_FLOAT));
    public static final DataType TYPE_NUTRITION = new DataType("com.google.nutrition", NUTRITION,
            Field.FIELD_NUTRIENTS, new Field("meal_type", Field.FORMAT_INT32), Field.FIELD_FOOD_ITEM);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", BODY,
            new Field("bpm", Field.FORMAT_FLOAT));

    private final String name;
    private final String scope;
    final List<Field> fields;

    DataType(String name, String scope, Field... fields) {
        this.name = name;
        this.scope = scope;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    /** Scope without its ".read"/".write" ending. */
    public String getScope() {
        return scope;
    }
}
