/*
 * Inflates app layouts through their generated binding classes and checks that the fields point at
 * the right views and that bound variables take effect. All three tests share one context: the
 * application wrapped in a MaterialComponents theme, which the Material widgets in these layouts
 * need in order to inflate.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dalriro.health.app.BR;
import com.dalriro.health.app.R;
import com.dalriro.health.app.databinding.ActivityMainV2Binding;
import com.dalriro.health.app.databinding.IcdCtlLyBindingImpl;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Bindings on their layouts: view bindings find their views, data-binding Impls their tags. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

  private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
      com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);

  @Test
  public void mainScreenBindingFindsTabsPagerAndNavigation() {
    ActivityMainV2Binding binding = ActivityMainV2Binding.inflate(LayoutInflater.from(context));

    // The main layout's root is itself the view with the mainContainer id, and the bottom
    // navigation sits directly inside it.
    assertSame(binding.getRoot(), binding.mainContainer);
    assertEquals(R.id.viewpager, binding.viewPager.getId());
    assertEquals(R.id.nav_view, binding.navView.getId());
    assertSame(binding.getRoot(), binding.bottomNav.getParent());
  }

  @Test
  public void dataBindingImplMapsTaggedViewsAndAppliesTheClickVariable() {
    View root = LayoutInflater.from(context).inflate(R.layout.icd_ctl_ly, null, false);
    // Built on an already inflated root, the Impl has to find its views from their tags; the
    // checks below read the fields it filled.
    IcdCtlLyBindingImpl binding = new IcdCtlLyBindingImpl(null, root);
    List<View> clicked = new ArrayList<>();

    // setVariable returns true only for a variable id the layout declares; executePendingBindings
    // then applies the listener at once instead of on the next frame, so the clicks below reach
    // it.
    assertTrue(binding.setVariable(BR.ln, (View.OnClickListener) clicked::add));
    binding.executePendingBindings();
    binding.imageSecond.performClick();
    binding.imageThird.performClick();

    assertSame(root, binding.dragView);
    // Both images carry the same listener, so two clicks give two entries in click order.
    assertEquals(2, clicked.size());
    assertSame(binding.imageSecond, clicked.get(0));
  }

  @Test
  public void headerBackTapReachesListenersThatNameItOnBackClick() {
    CommonHeader header = new CommonHeader(context);
    List<String> taps = new ArrayList<>();
    header.setCommonHeaderListener(new CommonHeaderListener() {
      @Override
      public void onBackClick() {
        taps.add("back");
      }
    });
    header.setCenterText("Reports");

    // Tapping the header's left area must reach onBackClick, the one method this listener
    // overrides.
    header.getBinding().llLeft.performClick();

    assertEquals(List.of("back"), taps);
    assertEquals("Reports", header.getBinding().textCenter.getText().toString());
  }
}
