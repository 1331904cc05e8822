/*
 * VIP home container. A ViewPager2 hosts HomeFirstFragment and HomeSecondFragment, with side
 * padding that lets the next or previous page peek in. A toggle switches the app between Chinese
 * and English by restarting MainActivity. getViewModel creates the HomeViewModel and registers
 * observers for both notice streams. lazyLoad later asks the model to load them, so getViewModel
 * must run before lazyLoad, or the viewModel field is still null. Successful results become an
 * image notice dialog, shown only inside its time window, or a text notice dialog. Failures are
 * logged.
 */
package com.dalriro.health.app.ui.home.v2.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.LazyFragment;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.databinding.FragmentHomeV2VipBinding;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.ui.home.HomeViewModel;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.utils.RxSchedulers;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.widget.dialog.NoticeDialogFragment;
import com.dalriro.health.app.widget.dialog.NoticeTextDialogFragment;

import org.jetbrains.annotations.Nullable;

public class HomeVipFragment extends LazyFragment {

    /**
     * Set in getViewModel and read in lazyLoad.
     */
    private HomeViewModel viewModel;

    private NoticeDialogFragment noticeDialog;
    private FragmentHomeV2VipBinding binding;
    private NoticeTextDialogFragment textNoticeDialog;


    @SuppressLint("WrongConstant")
    private void showNoticeDialog(@NonNull NoticeBean body) {
        if (body.getStartTime() < System.currentTimeMillis() && body.getEndTime() > System.currentTimeMillis()) {
            NoticeDialogFragment.Builder builder = new NoticeDialogFragment.Builder();
            builder.setCloseListener((view) -> {
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
            });
            builder.setNotice(body);
            noticeDialog = builder.build();
            noticeDialog.setNoticeListener((view, position, subject) -> {
                switch (subject.getLocationType()) {
                    case 1:
                        RNAppNewModule.startActivity(requireActivity(), subject.getNoticeLocation());
                        break;
                    case 2:
                        RNAppNewModule.startActivityForRouter(getContext(), subject.getNoticeLocation());
                        break;
                    case 3:
                        WeChatHelper.getInstance().launchMiniProgram(subject.getNoticeLocation(), subject.getAppId());
                        break;
                    default:
                        break;
                }
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
            });
            noticeDialog.showCentered(getChildFragmentManager());
        }
    }

    private void showTextNotice(NoticeBean body) {
        // Skipped when there is no text notice or its content is empty.
        if (body.getTextNotice() != null && !TextUtils.isEmpty(body.getTextNotice().noticeContent)) {
            textNoticeDialog = NoticeTextDialogFragment.newInstance(body);
            textNoticeDialog.showCentered(getChildFragmentManager());
        }
    }

    /**
     * Toggles between "zh" and "en": any current code other than "zh" switches to Chinese. The
     * choice is stored under "LocalLanguageKey" before it is applied. Exceptions are printed and
     * swallowed, leaving the current screen in place.
     */
    private void switchLanguage() {
        try {
            if (TextUtils.equals(LanguageUtils.getAndroidCode(), "zh")) {
                SpUtils.putString("LocalLanguageKey", "en");
                LanguageUtils.setLanguage(requireActivity(), "en");
            } else {
                SpUtils.putString("LocalLanguageKey", "zh");
                LanguageUtils.setLanguage(requireActivity(), "zh");
            }

            // 当前代码在主线程中执行
            requireActivity().runOnUiThread(() -> {
                // The restart happens only when the host is MainActivity. It reopens with
                // selectedItemId 0, finishes the old instance, and passes 0,0 so the switch has no
                // transition animation.
                if (requireActivity() instanceof MainActivity) {
                    // The server is told about the new language only for a logged-in session. The
                    // call is not tied to the activity being finished, so it runs to completion.
                    if (Session.INSTANCE.isLoggedIn()) {
                        HttpManager.getInstance().getApiService().updateUserLang().compose(RxSchedulers.schedulersTransformer())
                                .subscribe();
                    }
                    Intent intent = new Intent(requireContext(), MainActivity.class);
                    intent.putExtra("selectedItemId", 0);
                    startActivity(intent);
                    requireActivity().finish();
                    requireActivity().overridePendingTransition(0, 0);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lazyLoad() {
        // Notices load lazily on the first visible load; results arrive through the observers
        // registered in getViewModel.
        viewModel.loadNotices(this);
        viewModel.loadPinnedNotices(this);
    }

    @Override
    public void initData() {
        // The pager's first child is its internal RecyclerView. Turning off over-scroll removes
        // the edge glow when swiping past either page.
        binding.viewpagerHome.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Only positions 0 and 1 are created, matching the count of 2.
        binding.viewpagerHome.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new HomeFirstFragment();
                    case 1:
                        return new HomeSecondFragment();
                }
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Padding is mirrored by page so the neighbour peeks in from the side it lies on. Page 1
        // gets 37dp on the left and 20dp on the right, and page 0 the reverse. clipToPadding false
        // lets that page draw into the padding.
        binding.viewpagerHome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 1) {
                    if (binding.viewpagerHome.getChildAt(0) instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) binding.viewpagerHome.getChildAt(0);
                        recyclerView.setPadding((int) DensityUtils.dpToPx(37), 0, (int) DensityUtils.dpToPx(20), 0);
                        recyclerView.setClipToPadding(false);
                    }
                } else {
                    if (binding.viewpagerHome.getChildAt(0) instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) binding.viewpagerHome.getChildAt(0);
                        recyclerView.setPadding((int) DensityUtils.dpToPx(20), 0, (int) DensityUtils.dpToPx(37), 0);
                        recyclerView.setClipToPadding(false);
                    }
                }
            }
        });
        // A limit of 2 keeps both pages alive, so swiping back does not recreate either fragment.
        binding.viewpagerHome.setOffscreenPageLimit(2);
        // Applies page 0's padding up front for the first page shown.
        if (binding.viewpagerHome.getChildAt(0) instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) binding.viewpagerHome.getChildAt(0);
            recyclerView.setPadding((int) DensityUtils.dpToPx(20), 0, (int) DensityUtils.dpToPx(37), 0);
            recyclerView.setClipToPadding(false);
        }
        CompositePageTransformer pageTransformer = new CompositePageTransformer();
        // Adds a 20dp gap between adjacent pages.
        pageTransformer.addTransformer(new MarginPageTransformer((int) DensityUtils.dpToPx(20)));
        binding.viewpagerHome.setPageTransformer(pageTransformer);

        // The label names the language that a tap switches to.
        binding.txtLanguage.setText(LanguageUtils.isEnglish() ? "中文" : "EN");
        binding.languageLayout.setOnClickListener(v -> {
            switchLanguage();
        });
    }

    @Nullable
    @Override
    protected ViewModel getViewModel() {
        // The model is scoped to this fragment, and both observers are bound to its lifecycle.
        // Code 0 with non-null data counts as success; anything else logs the server message under
        // "getNotice".
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        viewModel.notices.observe(this, body -> {
            if (body.getCode() == 0 && body.getData() != null) {
                showNoticeDialog(body.getData());
            } else {
                AppLogger.logErrorTagged("getNotice", body.getMsg());
            }
        });
        viewModel.pinnedNotices.observe(this, body -> {
            if (body.getCode() == 0 && body.getData() != null) {
                showTextNotice(body.getData());
            } else {
                AppLogger.logErrorTagged("getNotice", body.getMsg());
            }
        });
        // Returns null; the fragment keeps its own reference in the viewModel field.
        return null;
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container) {
        // Not attached to the container; the container only supplies layout parameters.
        binding = FragmentHomeV2VipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
