/*
 * Extends the Material TabLayout with setUp methods that bind the tabs to a ViewPager2 through
 * TabLayoutMediator, giving each tab a custom layout with a label and an indicator line. The
 * constructor reads the size of the configured tab text appearance into tabTextSize, and every
 * setUp method applies it in pixels to each label. Each setUp method pairs a layout with one or
 * two private style helpers. The mediator's configurator styles the page that is current when the
 * tabs are built, and a selection listener then restyles tabs as they gain or lose selection and
 * moves the pager. Every layout used must contain tv_indicator_text and v_indicator_line, because
 * each helper looks up both.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

import java.util.List;

public class ZYTabLayout extends TabLayout {
	/**
	 * Pixel size from the tab text appearance; 0 means none was found, and then the layouts keep
	 * their own label sizes.
	 */
	int tabTextSize = 0;
	
	public ZYTabLayout(@NonNull Context context) {
		this(context, null);
	}
	
	public ZYTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ZYTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTextAppearance(attrs, defStyleAttr);
	}
	
	
	// Reads the text size of the tab text appearance so custom tab views can use it.
	private void applyTextAppearance(AttributeSet attrs, final int defStyleAttr) {
		// The same index 23 is passed to the theme check and read on the next line as the text
		// appearance resource, so both must stay in step; a missing value falls back to the design
		// tab appearance.
		final TypedArray a =
				ThemeEnforcement.obtainStyledAttributes(
						getContext(), attrs, R.styleable.TabLayout, defStyleAttr, R.style.Widget_Design_TabLayout, 23);
		final int tabTextAppearance = a.getResourceId(23, R.style.TextAppearance_Design_Tab);
		a.recycle();
		// Opens the chosen text appearance style itself so its own attributes, not the
		// TabLayout's, are read.
		final TypedArray ta = getContext()
				.obtainStyledAttributes(tabTextAppearance, androidx.appcompat.R.styleable.TextAppearance);
		try {
			tabTextSize = ta.getDimensionPixelSize(androidx.appcompat.R.styleable.TextAppearance_android_textSize, 0);
			MaterialResources.getColorStateList(getContext(), ta, androidx.appcompat.R.styleable.TextAppearance_android_textColor);
		} finally {
			// Recycled in finally so the array is returned even if reading throws; the outer array
			// a is recycled once its resource id is read.
			ta.recycle();
		}
	}
	
	
	/**
	 * Expects the tab to already have a custom view, which each setUp method sets before calling.
	 * When selected, the label is fake-bolded in the darker colour and the line is shown; when
	 * unselected, the label takes the lighter colour and the line is set to GONE, so it takes no
	 * space.
	 */
	private void applyDarkTabStyle(Tab tab, boolean state) {
		TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
		tabTextView.setSelected(state);
		tabTextView.getPaint().setFakeBoldText(state);
		tabTextView.setTextColor(ContextCompat.getColor(App.getInstance(), state ? R.color.color_ff1D272D : R.color.color_ff36444e));
		tab.getCustomView().findViewById(R.id.v_indicator_line).setVisibility(state ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * Differs from the other helpers by switching the typeface instead of fake-bolding the paint,
	 * and by using the primary colour for the selected label.
	 */
	private void applyTypefaceTabStyle(Tab tab, boolean state) {
		TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
		tabTextView.setSelected(state);
		tabTextView.setTypeface(state ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		tabTextView.setTextColor(ContextCompat.getColor(App.getInstance(), state ? R.color.colorPrimary : R.color.black_50));
		tab.getCustomView().findViewById(R.id.v_indicator_line).setVisibility(state ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * Same colours and steps as applyDarkTabStyle; used by both the appointment and tips layouts.
	 */
	private void applyAppointmentTabStyle(Tab tab, boolean state) {
		TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
		tabTextView.setSelected(state);
		tabTextView.getPaint().setFakeBoldText(state);
		tabTextView.setTextColor(ContextCompat.getColor(App.getInstance(), state ? R.color.color_ff1D272D : R.color.color_ff36444e));
		tab.getCustomView().findViewById(R.id.v_indicator_line).setVisibility(state ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * Only the selected colour differs from the dark style: selected labels are white.
	 */
	private void applyWhiteTabStyle(Tab tab, boolean state) {
		TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
		tabTextView.setSelected(state);
		tabTextView.getPaint().setFakeBoldText(state);
		tabTextView.setTextColor(ContextCompat.getColor(App.getInstance(), state ? R.color.white : R.color.color_ff36444e));
		tab.getCustomView().findViewById(R.id.v_indicator_line).setVisibility(state ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * Like the dark style, except unselected labels use the color_FF7892A4 grey.
	 */
	private void applyGreyTabStyle(Tab tab, boolean state) {
		TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
		tabTextView.setSelected(state);
		tabTextView.getPaint().setFakeBoldText(state);
		tabTextView.setTextColor(ContextCompat.getColor(App.getInstance(), state ? R.color.color_ff1D272D : R.color.color_FF7892A4));
		tab.getCustomView().findViewById(R.id.v_indicator_line).setVisibility(state ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * A null or empty list returns without attaching, leaving the tabs as they were. Otherwise the
	 * list needs at least as many entries as the pager adapter has items, because each tab reads
	 * its label by position. The mediator gets autoRefresh false and smoothScroll true, so tabs
	 * are built once at attach and later adapter changes do not rebuild them.
	 */
	public void setUpChannelStyle(final List<String> channelArray, final ViewPager2 viewPager) {
		if (channelArray == null || channelArray.isEmpty()) return;
		new TabLayoutMediator(this, viewPager, false, true, (tab, position) -> {
			tab.setCustomView(R.layout.tab_indicator_item_channel);
			// Replaces the tab view's default background so only the custom layout shows.
			tab.view.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
			// Styling the current page here is needed because the mediator selects that tab during
			// attach, before the listener below is registered, so onTabSelected never runs for it.
			if (position == viewPager.getCurrentItem()) {
				applyWhiteTabStyle(tab, true);
			}
			TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
			tabTextView.setText(channelArray.get(position));
			// Overrides the layout's size only when the text appearance supplied one; the value is
			// already in pixels, so COMPLEX_UNIT_PX stops it from being scaled again.
			if (tabTextSize != 0) tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}).attach();
		// A new listener is added on every call and none are removed, so calling setUp twice on
		// one layout styles each change twice.
		addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				applyWhiteTabStyle(tab, true);
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			
			@Override
			public void onTabUnselected(Tab tab) {
				applyWhiteTabStyle(tab, false);
			}
			
			
			@Override
			public void onTabReselected(Tab tab) {
			}
		});
	}
	
	
	/**
	 * Unlike the other setUp methods, this one has no null or empty check, so a null list throws
	 * as soon as the first tab asks for its label. The four-argument mediator leaves smooth
	 * scrolling on.
	 */
	public void setUpCustomStyle(final List<String> channelArray, final ViewPager2 viewPager) {
		new TabLayoutMediator(this, viewPager, false, (tab, position) -> {
			tab.setCustomView(R.layout.tab_indicator_item);
			tab.view.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
			if (position == viewPager.getCurrentItem()) {
				applyTypefaceTabStyle(tab, true);
			}
			TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
			tabTextView.setText(channelArray.get(position));
			if (tabTextSize != 0) tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}).attach();
		addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				applyTypefaceTabStyle(tab, true);
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			
			@Override
			public void onTabUnselected(Tab tab) {
				applyTypefaceTabStyle(tab, false);
			}
			
			
			@Override
			public void onTabReselected(Tab tab) {
			}
		});
	}
	
	
	/**
	 * Delegates with smoothTo true.
	 */
	public void setUpCustomStyleAppointment(final List<String> channelArray, final ViewPager2 viewPager) {
		setUpCustomStyleAppointment(channelArray, viewPager, true);
	}
	
	
	/**
	 * Smooth scrolling is fixed on here. At attach, unselected tabs keep the bill layout's own
	 * look whichever style grey picks, while setUpCustomStyleV2 restyles them when grey is false.
	 */
	public void setUpCustomStyleBill(final List<String> channelArray, final ViewPager2 viewPager, final boolean grey) {
		if (channelArray == null || channelArray.isEmpty()) return;
		new TabLayoutMediator(this, viewPager, false, true, (tab, position) -> {
			tab.setCustomView(R.layout.tab_indicator_item_bill);
			tab.view.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
			if (position == viewPager.getCurrentItem()) {
				// grey also picks the style of later selection changes.
				if (grey) {
					applyGreyTabStyle(tab, true);
				} else {
					applyDarkTabStyle(tab, true);
				}
			}
			TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
			tabTextView.setText(channelArray.get(position));
			if (tabTextSize != 0) tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}).attach();
		addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				if (grey) {
					applyGreyTabStyle(tab, true);
				} else {
					applyDarkTabStyle(tab, true);
				}
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			
			@Override
			public void onTabUnselected(Tab tab) {
				if (grey) {
					applyGreyTabStyle(tab, false);
				} else {
					applyDarkTabStyle(tab, false);
				}
			}
			
			
			@Override
			public void onTabReselected(Tab tab) {
			}
		});
	}
	
	
	/**
	 * Delegates with smoothTo true.
	 */
	public void setUpCustomStyleTips(final List<String> channelArray, final ViewPager2 viewPager) {
		setUpCustomStyleTips(channelArray, viewPager, true);
	}
	
	
	/**
	 * Delegates with smoothTo true, keeping grey.
	 */
	public void setUpCustomStyleV2(final List<String> channelArray, final ViewPager2 viewPager, final boolean grey) {
		setUpCustomStyleV2(channelArray, viewPager, true, grey);
	}
	
	
	/**
	 * smoothTo becomes the mediator's smooth-scroll flag, which it uses when a tab tap moves the
	 * pager.
	 */
	public void setUpCustomStyleAppointment(final List<String> channelArray, final ViewPager2 viewPager, boolean smoothTo) {
		if (channelArray == null || channelArray.isEmpty()) return;
		new TabLayoutMediator(this, viewPager, false, smoothTo, (tab, position) -> {
			tab.setCustomView(R.layout.tab_indicator_item_appointment);
			tab.view.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
			if (position == viewPager.getCurrentItem()) {
				applyAppointmentTabStyle(tab, true);
			}
			TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
			tabTextView.setText(channelArray.get(position));
			if (tabTextSize != 0) tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}).attach();
		addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				applyAppointmentTabStyle(tab, true);
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			
			@Override
			public void onTabUnselected(Tab tab) {
				applyAppointmentTabStyle(tab, false);
			}
			
			
			@Override
			public void onTabReselected(Tab tab) {
			}
		});
	}
	
	
	/**
	 * Follows the appointment variant step for step, including applyAppointmentTabStyle, but
	 * inflates the tips layout.
	 */
	public void setUpCustomStyleTips(final List<String> channelArray, final ViewPager2 viewPager, boolean smoothTo) {
		if (channelArray == null || channelArray.isEmpty()) return;
		new TabLayoutMediator(this, viewPager, false, smoothTo, (tab, position) -> {
			tab.setCustomView(R.layout.tab_indicator_item_tips);
			tab.view.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
			if (position == viewPager.getCurrentItem()) {
				applyAppointmentTabStyle(tab, true);
			}
			TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
			tabTextView.setText(channelArray.get(position));
			if (tabTextSize != 0) tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}).attach();
		addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				applyAppointmentTabStyle(tab, true);
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			
			@Override
			public void onTabUnselected(Tab tab) {
				applyAppointmentTabStyle(tab, false);
			}
			
			
			@Override
			public void onTabReselected(Tab tab) {
			}
		});
	}
	
	
	/**
	 * The only variant that also styles unselected tabs while building them, and it does so only
	 * when grey is false.
	 */
	public void setUpCustomStyleV2(final List<String> channelArray, final ViewPager2 viewPager, boolean smoothTo, final boolean grey) {
		if (channelArray == null || channelArray.isEmpty()) return;
		new TabLayoutMediator(this, viewPager, false, smoothTo, (tab, position) -> {
			tab.setCustomView(R.layout.tab_indicator_item_v2);
			tab.view.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent));
			if (position == viewPager.getCurrentItem()) {
				if (grey) {
					applyGreyTabStyle(tab, true);
				} else {
					applyDarkTabStyle(tab, true);
				}
			} else if (!grey) {
				// The layout's unselected colour is the grey one, so dark tabs restyle it.
				applyDarkTabStyle(tab, false);
			}
			TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_indicator_text);
			tabTextView.setText(channelArray.get(position));
			if (tabTextSize != 0) tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}).attach();
		addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				if (grey) {
					// Selected and unselected styling both follow grey, so a tab changes colours
					// the same way whichever state it leaves.
					applyGreyTabStyle(tab, true);
				} else {
					applyDarkTabStyle(tab, true);
				}
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			
			@Override
			public void onTabUnselected(Tab tab) {
				if (grey) {
					applyGreyTabStyle(tab, false);
				} else {
					applyDarkTabStyle(tab, false);
				}
			}
			
			
			@Override
			public void onTabReselected(Tab tab) {
			
			}
		});
	}
}
