/*
 * Declares the data-binding holder for R.layout.fragment_channel_list and exposes its single
 * RecyclerView, channelList. The inflate overloads delegate to ViewDataBinding.inflateInternal,
 * and the bind overloads delegate to ViewDataBinding.bind, always with that layout id. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent. The library builds the
 * instance, and the result is cast to this type.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChannelListBinding extends ViewDataBinding {


  @NonNull
  public final RecyclerView channelList;



  /**
   * Receives the RecyclerView already located by the subclass; the other three arguments pass
   * straight to ViewDataBinding.
   */
  protected FragmentChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView channelList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelList = channelList;
  }

    @NonNull
    public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default binding component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Forwards parent, attach flag and component with the layout id; a true attachToRoot adds
        // the view to root.
        return ViewDataBinding.<FragmentChannelListBinding>inflateInternal(inflater, R.layout.fragment_channel_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the returned view is detached.
        return ViewDataBinding.<FragmentChannelListBinding>inflateInternal(inflater, R.layout.fragment_channel_list, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_channel_list, using the default component.
     */
    public static FragmentChannelListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChannelListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is narrowed here.
        return (FragmentChannelListBinding) bind(component, view, R.layout.fragment_channel_list);
    }
}
