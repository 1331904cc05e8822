package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding base for a layout whose root view is the RecyclerView itself; subclasses pass that
 * view in as channelList.
 */
public abstract class FragmentChannelListBinding extends ViewDataBinding {


  @NonNull
  public final RecyclerView channelList;



  protected FragmentChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView channelList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelList = channelList;
  }
}
