// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// What to read: data types and a time range.
package com.huawei.hms.hihealth.options;

import com.huawei.hms.hihealth.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ReadOptions {
    private final List<DataType> dataTypes;
    private final long startMillis;
    private final long endMillis;

    private ReadOptions(Builder builder) {
        dataTypes = builder.dataTypes;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private long startMillis;
        private long endMillis;

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            startMillis = unit.toMillis(startTime);
            endMillis = unit.toMillis(endTime);
            return this;
        }

        public ReadOptions build() {
            return new ReadOptions(this);
        }
    }
}
