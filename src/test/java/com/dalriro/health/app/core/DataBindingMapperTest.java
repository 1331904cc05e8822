package com.dalriro.health.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.ItemInfo;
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
        binding.executePendingBindings();
        assertEquals("Bills", binding.nameText.getText().toString());
    }
}
