// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// Health Kit data reads; they fail without HMS Core.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.result.ReadReply;

public class DataController {
    DataController() {
    }

    public Task<ReadReply> read(ReadOptions options) {
        return Task.failed(new IllegalStateException(HuaweiHiHealth.NO_HMS));
    }

    public Task<SampleSet> readDailySummation(DataType dataType, int startTime, int endTime) {
        return Task.failed(new IllegalStateException(HuaweiHiHealth.NO_HMS));
    }
}
