// Stand-in for play-services-fitness's DataSource: which app and stream a data set comes from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    private final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;

        /**
         * Ignored here, as are setStreamName and setType; the library keeps all three in the
         * source.
         */
        public Builder setAppPackageName(Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public DataSource build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            return new DataSource(dataType);
        }
    }
}
