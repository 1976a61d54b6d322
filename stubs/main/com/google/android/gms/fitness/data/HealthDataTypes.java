// Stand-in for play-services-fitness's HealthDataTypes: the oxygen saturation type.
package com.google.android.gms.fitness.data;

public final class HealthDataTypes {
    /**
     * Only two fields here; the library's type has more.
     */
    public static final DataType TYPE_OXYGEN_SATURATION = new DataType("com.google.oxygen_saturation",
            "https://www.googleapis.com/auth/fitness.oxygen_saturation",
            HealthFields.FIELD_OXYGEN_SATURATION, HealthFields.FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE);
}
