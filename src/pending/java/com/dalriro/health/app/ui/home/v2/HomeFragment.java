/*
 * Hosts the home screen: a two-page pager that shows a peek of the neighbouring page, a draggable
 * floating entry that opens a guideline dialog on the first page, a language switch, a customer
 * service button and server notices shown as dialogs. initViewModel registers observers on the
 * view model's notices and pinnedNotices, and onLazyLoad asks the view model to load them, so
 * results arrive as image or text notice dialogs. The fields currentPage and visible are shared by
 * setVisible and the page callback, and together they decide whether the floating entry shows:
 * only when the fragment is visible and page 0 is selected.
 */
package com.dalriro.health.app.ui.home.v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.dalriro.health.app.LazyFragment;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.databinding.FragmentHomeV2Binding;
import com.dalriro.health.app.helper.CustomServiceHelp;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.UrlUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.utils.RxSchedulers;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.NoticeDialogFragment;
import com.dalriro.health.app.widget.dialog.NoticeTextDialogFragment;

import org.jetbrains.annotations.Nullable;

public class HomeFragment extends LazyFragment {

    /**
     * Set in onCreateView; every other method reaches views through it, so they must run after
     * inflation.
     */
    private FragmentHomeV2Binding binding;
    private com.dalriro.health.app.ui.home.HomeViewModel viewModel;

    /**
     * Held so the close button and item click lambdas can dismiss the dialog currently showing;
     * each new notice replaces it.
     */
    private NoticeDialogFragment noticeDialog;
    private NoticeTextDialogFragment textNoticeDialog;
    private HomeFirstFragment firstFragment;
    private int currentPage = 0;
    private boolean visible = false;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container) {
        binding = FragmentHomeV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The floating entry is looked up inside the drag view on each call; callers pass View
     * constants such as VISIBLE or INVISIBLE.
     */
    private void setMrnVisibility(int visible) {
        binding.dragMrnView.findViewById(R.id.mrn_layout).setVisibility(visible);
    }

    @SuppressLint("WrongConstant")
    private void showNoticeDialog(@NonNull NoticeBean noticeBean) {
        // Shown only strictly inside the notice window, compared in epoch milliseconds: with start
        // 1000 and end 2000, now 1500 shows it, while now equal to 2000 does not. An invalid image
        // URL skips the dialog entirely.
        if (noticeBean.getStartTime() < System.currentTimeMillis() && noticeBean.getEndTime() > System.currentTimeMillis()) {
            if (!UrlUtils.isValidUrl(noticeBean.getNoticeImg())) {
                return;
            }

            NoticeDialogFragment.Builder builder = new NoticeDialogFragment.Builder();
            builder.setCloseListener(v -> {
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
            });
            builder.setNotice(noticeBean);

            noticeDialog = builder.build();
            noticeDialog.setOnItemClickListener((view, position, model) -> {
                // Location type 1 opens a web URL, 2 a router path, 3 a mini program with the
                // notice's app id; any other type only dismisses the dialog.
                switch (model.getLocationType()) {
                    case 1:
                        WebAppNavigator.openUrl(model.getNoticeLocation(), null);
                        break;
                    case 2:
                        RNAppNewModule.startActivityForRouter(getContext(), model.getNoticeLocation());
                        break;
                    case 3:
                        WeChatHelper.getInstance().openMiniProgram(model.getNoticeLocation(), model.getAppId());
                        break;
                }
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
            });
            noticeDialog.showCentered(getChildFragmentManager());
        }
    }

    private void showTextNotice(NoticeBean noticeBean) {
        // Needs a text notice with non-empty content; otherwise nothing is shown.
        if (noticeBean.getTextNotice() != null && !TextUtils.isEmpty(noticeBean.getTextNotice().noticeContent)) {
            textNoticeDialog = NoticeTextDialogFragment.newInstance(noticeBean);
            textNoticeDialog.showCentered(getChildFragmentManager());
        }
    }

    private void toggleLanguage() {
        try {
            // Only an exact "zh" code switches to English; any other current code switches to
            // Chinese. The choice is stored under LocalLanguageKey before it is applied.
            if (TextUtils.equals(LanguageUtils.getAndroidCode(), "zh")) {
                SpUtils.putString("LocalLanguageKey", "en");
                LanguageUtils.setLanguage(requireActivity(), "en");
            } else {
                SpUtils.putString("LocalLanguageKey", "zh");
                LanguageUtils.setLanguage(requireActivity(), "zh");
            }
            requireActivity().runOnUiThread(() -> {

                if (requireActivity() instanceof MainActivity) {
                    // The server is told of the language only for logged-in users, and the request
                    // is not tied to this activity, which finishes right after sending it.
                    if (Session.INSTANCE.isLoggedIn()) {
                        HttpManager.getInstance().getApiService().updateUserLang()
                                .compose(RxSchedulers.schedulersTransformer())
                                .subscribe();
                    }

                    // MainActivity is restarted on item 0 with no transition so the new language
                    // takes effect; if the host is not MainActivity, the language is stored and
                    // applied but the screen is not recreated.
                    Intent intent = new Intent(requireContext(), MainActivity.class);
                    intent.putExtra("selectedItemId", 0);
                    startActivity(intent);

                    requireActivity().finish();
                    requireActivity().overridePendingTransition(0, 0);
                }
            });

        } catch (Exception e) {
            // Failures are only printed; the language may already have been stored when one
            // occurs.
            e.printStackTrace();
        }
    }

    /**
     * Called with the fragment's visibility; the flag is kept so onPageSelected can apply the same
     * page 0 rule later.
     */
    protected void setVisible(boolean visible) {
        this.visible = visible;
        if (visible && currentPage == 0) {
            setMrnVisibility(View.VISIBLE);
        } else {
            setMrnVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onLazyLoad() {
        // Both loads report through the LiveData observed in initViewModel.
        viewModel.loadNotices(this);
        viewModel.loadPinnedNotices(this);
    }

    @Override
    public void initViews() {
        // Page 0 is kept in firstFragment because the floating view click calls into it; when the
        // pager restores that page without creating it, it is looked up by its pager tag.
        binding.viewpagerHome.setAdapter(new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // getItemCount is 2, so only positions 0 and 1 are requested; page 0 is also
                // stored for the floating entry click.
                switch (position) {
                    case 0:
                        firstFragment = new HomeFirstFragment();
                        return firstFragment;
                    case 1:
                        return new HomeSecondFragment();
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        binding.viewpagerHome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                // Padding on ViewPager2's inner RecyclerView makes the neighbour peek: on page 1
                // the wider 37dp side is on the left so page 0 shows, on page 0 it is on the right
                // so page 1 shows. clipToPadding false lets pages draw into that padding.
                if (position == 1) {
                    setMrnVisibility(View.INVISIBLE);
                    if (binding.viewpagerHome.getChildAt(0) instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) binding.viewpagerHome.getChildAt(0);
                        recyclerView.setPadding((int) (DensityUtils.dp2px(37)), 0, (int) DensityUtils.dp2px(20), 0);
                        recyclerView.setClipToPadding(false);
                    }
                } else {
                    if (visible) {
                        setMrnVisibility(View.VISIBLE);
                    } else {
                        setMrnVisibility(View.INVISIBLE);
                    }
                    if (binding.viewpagerHome.getChildAt(0) instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) binding.viewpagerHome.getChildAt(0);
                        recyclerView.setPadding((int) (DensityUtils.dp2px(20)), 0, (int) DensityUtils.dp2px(37), 0);
                        recyclerView.setClipToPadding(false);
                    }
                }
            }
        });
        // A limit of 2 keeps both pages created, so switching does not recreate them.
        binding.viewpagerHome.setOffscreenPageLimit(2);
        // The initial padding matches the page 0 layout used in the callback.
        if (binding.viewpagerHome.getChildAt(0) instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) binding.viewpagerHome.getChildAt(0);
            recyclerView.setPadding((int) (DensityUtils.dp2px(20)), 0, (int) DensityUtils.dp2px(37), 0);
            recyclerView.setClipToPadding(false);
        }

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Adds a 20dp gap between pages on top of the padding.
        compositePageTransformer.addTransformer(new MarginPageTransformer((int) DensityUtils.dp2px(20)));
        binding.viewpagerHome.setPageTransformer(compositePageTransformer);

        // The label names the language a tap switches to.
        binding.txtLanguage.setText(LanguageUtils.isEnglish() ? "中文" : "EN");
        binding.languageLayout.setOnClickListener(view -> {
            if (ClickThrottle.isFastClick()) return;
            toggleLanguage();
        });
        // Drag bounds run from 65dp below the top to the bottom of the screen across its full
        // width, offset by the view's current translation.
        binding.dragMrnView.setDraggableRect(new Rect(
                (int) (0f - binding.dragMrnView.getTranslationX()),
                (int) (DensityUtils.dp2px(65) - binding.dragMrnView.getTranslationY()),
                (int) (DensityUtils.getScreenWidth() - binding.dragMrnView.getTranslationX()),
                (int) (DensityUtils.getScreenHeight(requireContext()) - binding.dragMrnView.getTranslationY())
        ));
        binding.dragMrnView.findViewById(R.id.mrn_layout).setOnClickListener(view -> {
            if (firstFragment == null) {
                // FragmentStateAdapter tags pages "f" plus the item id, which defaults to the
                // position, so "f0" is page 0.
                Fragment restored = getChildFragmentManager().findFragmentByTag("f0");
                if (restored instanceof HomeFirstFragment) {
                    firstFragment = (HomeFirstFragment) restored;
                }
            }
            if (firstFragment != null) {
                firstFragment.showGuidelineDialog();
            }
        });

        binding.iconCustomerService.setOnClickListener(view -> {
            CustomServiceHelp.INSTANCE.openCustomService(requireContext(), 0, null, null);
        });
    }

    @Nullable
    @Override
    protected ViewModel initViewModel() {
        viewModel = ViewModelProviders.of(this).get(com.dalriro.health.app.ui.home.HomeViewModel.class);
        // A code of 0 with non-null data shows the notice; anything else logs the response message
        // under the getNotice tag, which both observers share.
        viewModel.notices.observe(this, data -> {
            if (data.getCode() == 0 && data.getData() != null) {
                showNoticeDialog(data.getData());
            } else {
                AppLogger.logErrorTagged("getNotice", data.getMsg());
            }
        });
        viewModel.pinnedNotices.observe(this, data -> {
            if (data.getCode() == 0 && data.getData() != null) {
                showTextNotice(data.getData());
            } else {
                AppLogger.logErrorTagged("getNotice", data.getMsg());
            }
        });
        return null;
    }
}
