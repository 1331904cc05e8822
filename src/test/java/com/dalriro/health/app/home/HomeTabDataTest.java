/*
 * Drives HomeViewModel's request methods directly against the reset BackendServer and waits
 * through HomeAwait until each LiveData holds a value. It then checks the content, order and
 * counts the view model derives. The last test loads FeatureFlags and checks that the value the
 * server serves wins over the caller's default. A new view model in each setUp keeps LiveData
 * values and loading counts from carrying over between tests.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.config.flags.FeatureFlags;
import com.dalriro.health.app.ui.home.v3.HomeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The home tab's data, through its own view model against stubs/backend: the notices, both
 * navigation rows, the banners and the clinics the server returns, and the rules they rest on; the
 * feature switches the app fetches at its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class HomeTabDataTest {

    private HomeViewModel vm;

    @Before
    public void setUp() throws Exception {
        // Resets the server before the view model is built, so its first requests see the seed.
        BackendServer.shared().reset();
        vm = new HomeViewModel();
    }

    @Test
    public void homeShowsTheNoticesNavigationAndBannersTheServerReturns() {
        // All four requests start before any wait, so their answers can arrive in any order. Each
        // LiveData is then awaited on its own.
        vm.getNoticeRequest(false);
        vm.getTopNavList(false);
        vm.getSecondNavList(false);
        vm.getBannerList(false);

        assertEquals("Clinics close at 17:00 on public holidays.",
                HomeAwait.until(vm.getNoticeLiveData()::getValue).getFirst().getNoticeContent());
        assertEquals(List.of("Book", "Reports", "Search"), names(HomeAwait.until(vm.getTopNavLiveData()::getValue)));
        assertEquals(List.of("Videos", "Articles"), names(HomeAwait.until(vm.getSecondNavLiveData()::getValue)));
        List<BannerBean> banners = HomeAwait.until(vm.getBannerLiveData()::getValue);
        // The first banner's image URL is checked as the server returns it.
        assertEquals("http://127.0.0.1/banner/1.png", banners.get(0).getImage());
        // Exactly two banners are expected, so an extra or dropped entry fails the test.
        assertEquals(2, banners.size());
    }

    @Test
    public void clinicListPutsTheLocalHkClinicJustBeforeTheLastJkcClinic() {
        vm.getClinicList(RuntimeEnvironment.getApplication(), false, false);

        List<String> codes = new ArrayList<>();
        for (HospitalInfoBeanByDepartment clinic : HomeAwait.until(vm.getClinicLiveData()::getValue)) {
            codes.add(clinic.getHospitalCode());
        }
        // HK sits directly before JKC, with EKC after it, the order the test name states.
        assertEquals(List.of("MAIN", "HK", "JKC", "EKC"), codes);
    }

    @Test
    public void pullToRefreshCountsDownOncePerAnsweredRequest() {
        // The count starts at 2, one for each request below. Each answered request takes off one,
        // 2 to 1 to 0, so 0 means both have answered.
        vm.setLoadingCount(2);
        vm.getNoticeRequest(true);
        vm.getTextNoticeRequest(true);

        // Integer.valueOf(0).equals copes with a null value before the first post, which keeps
        // polling instead of throwing.
        HomeAwait.until(() -> Integer.valueOf(0).equals(vm.getLoadingCountLiveData().getValue()) ? true : null);
        // The text notice's second value is TRUE, the same flag passed to getTextNoticeRequest
        // above.
        assertEquals(Boolean.TRUE, HomeAwait.until(vm.getTextNoticeLiveData()::getValue).getSecond());
    }

    @Test
    public void theAppKeepsTheFeatureSwitchesTheServerServes() {
        // load finishes in the background. It is done when the dynamicConfig preferences hold a
        // configs string.
        FeatureFlags.load();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("dynamicConfig", Context.MODE_PRIVATE);
        HomeAwait.until(() -> saved.getString("configs", null));
        // The server's switch, not the caller's default.
        assertFalse(FeatureFlags.getFlag("homeCache", true).isEnabled());
    }

    /**
     * Maps each NavBean to its name in list order, so the assertions above check both names and
     * order.
     */
    private static List<String> names(List<NavBean> navs) {
        List<String> out = new ArrayList<>();
        for (NavBean nav : navs) {
            out.add(nav.getNavName());
        }
        return out;
    }
}
