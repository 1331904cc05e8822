/*
 * Checks both kinds of binding the app generates. A data-binding layout inflated through
 * DataBindingUtil comes back as its Impl class and shows a variable once its pending bindings run.
 * View bindings built by their static inflate or bind methods return their root.
 */
package com.dalriro.health.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.ItemInfo;
import com.dalriro.health.app.databinding.FragmentMallBinding;
import com.dalriro.health.app.databinding.FragmentVideoItemListBinding;
import com.dalriro.health.app.databinding.HomeBannerLoadingBinding;
import com.dalriro.health.app.databinding.ItemMdcLayoutBinding;
import com.dalriro.health.app.databinding.ItemMenuUiBinding;
import com.dalriro.health.app.databinding.ItemMenuUiBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil reaches the app's mapper, which builds the Impl for a layout's root tag. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    @Test
    public void inflateThroughDataBindingUtilShowsTheBoundValue() {
        ItemMenuUiBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.item_menu_ui, null, false);

        assertTrue(binding instanceof ItemMenuUiBindingImpl);
        ((ItemMenuUiBindingImpl) binding).setItemInfo(new ItemInfo("7", "Bills", false));
        // Data bindings apply changed variables on a later frame. executePendingBindings applies
        // them now, so the text can be read at once.
        binding.executePendingBindings();
        assertEquals("Bills", binding.nameText.getText().toString());
    }

    @Test
    public void viewBindingsBuiltByTheirFactoryReturnTheirRoot() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A null parent with attachToParent set to false inflates each layout on its own.
        assertNotNull(FragmentMallBinding.inflate(inflater, null, false).getRoot());
        assertNotNull(ItemMdcLayoutBinding.inflate(inflater, null, false).getRoot());
        assertNotNull(FragmentVideoItemListBinding.inflate(inflater, null, false).getRoot());
        RelativeLayout banner = new RelativeLayout(RuntimeEnvironment.getApplication());
        // bind wraps an existing view instead of inflating one, so getRoot returns that very
        // instance.
        assertSame(banner, HomeBannerLoadingBinding.bind(banner).getRoot());
    }
}
