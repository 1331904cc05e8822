/*
 * Gives the paging library a new department search source, keyed by integer page numbers, on every
 * create call.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.DataSource
import com.dalriro.health.app.data.bean.SearchDepartmentResponse

class SearchDepartmentDataSourceFactory : DataSource.Factory<Int, SearchDepartmentResponse.Record>() {
    override fun create(): DataSource<Int, SearchDepartmentResponse.Record> {
        return SearchDepartmentDataSource()
    }
}
