// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// One measurement over a time span.
package com.huawei.hms.hihealth.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SamplePoint {
    private final DataType dataType;
    private final long startMillis;
    private final long endMillis;
    private final Map<String, Integer> values;

    SamplePoint(DataType dataType, long startMillis, long endMillis, Map<String, Integer> values) {
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.values = values;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public Value getFieldValue(Field field) {
        Integer value = values.get(field.getName());
        return new Value(value == null ? 0 : value);
    }
}
