/*
 * Pairs a fragment with a random id that serves as its pager item id.
 */
package com.dalriro.health.app.adapter

import androidx.fragment.app.Fragment
import kotlin.random.Random

data class PageFragment (val fragment:Fragment,val itemId :Long =Random.nextLong())
