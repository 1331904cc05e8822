package com.dalriro.health.app.search.history

/** The search history under the name some callers use. */
typealias SearchHistoryHelper = SearchHistory
