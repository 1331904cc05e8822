/*
 * Declares an empty class that exists only to carry the data binding build-info annotation.
 */
package com.dalriro.health.app;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
