/*
 * Gives the paging library a new SearchDoctorDataSource each time it calls create.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.DataSource
import com.dalriro.health.app.data.bean.SearchDoctorResponse

class SearchDoctorDataSourceFactory : DataSource.Factory<Int, SearchDoctorResponse.Record>() {
    override fun create(): DataSource<Int, SearchDoctorResponse.Record> {
        return SearchDoctorDataSource()
    }
}
