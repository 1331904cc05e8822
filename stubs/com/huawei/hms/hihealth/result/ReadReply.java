// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// The sample sets a read returned.
package com.huawei.hms.hihealth.result;

import com.huawei.hms.hihealth.data.SampleSet;

import java.util.List;

public final class ReadReply {
    private final List<SampleSet> sampleSets;

    ReadReply(List<SampleSet> sampleSets) {
        this.sampleSets = sampleSets;
    }

    public List<SampleSet> getSampleSets() {
        return sampleSets;
    }
}
