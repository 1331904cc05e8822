// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// The sample points read for one data type.
package com.huawei.hms.hihealth.data;

import java.util.List;

public final class SampleSet {
    private final List<SamplePoint> samplePoints;

    SampleSet(List<SamplePoint> samplePoints) {
        this.samplePoints = samplePoints;
    }

    public List<SamplePoint> getSamplePoints() {
        return samplePoints;
    }
}
