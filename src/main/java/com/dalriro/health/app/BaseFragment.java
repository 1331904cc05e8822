/*
 * Base fragment that inflates the layout named by the subclass, then in onViewCreated wires up
 * view models and runs the subclass hooks in a fixed order: onPrepare, initView, loadData. View
 * models come from getViewModels, or from the single createViewModel when that list is null or
 * empty. Each one that is an EventSource has its events observed with the view lifecycle, and
 * those events become toasts or drive one shared loading dialog. On every resume the session's
 * login state is compared with the last value seen, and onLogin or onLogout runs when it has
 * changed.
 */
package com.dalriro.health.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.core.EventSource;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.widget.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    private boolean firstResume = true;
    /**
     * Read when the fragment object is constructed, so a login or logout that happens while the
     * fragment is not resumed is reported on the next onResume.
     */
    private boolean loggedIn = Session.INSTANCE.isLoggedIn();

    public abstract int getLayoutId();

    public void onPrepare() {
    }

    public abstract void initView(View view);


    public abstract void loadData();

    protected void onLogin() {
    }

    protected void onLogout() {
    }

    /**
     * Used only when getViewModels returns null or an empty list; returning null means no events
     * are observed at all.
     */
    @Nullable
    protected ViewModel createViewModel() {
        return null;
    }

    /**
     * A non-empty list returned here takes precedence, and createViewModel is then never called.
     */
    protected List<ViewModel> getViewModels() {
        return Collections.emptyList();
    }

    /**
     * Called only from onViewCreated, because observing needs getViewLifecycleOwner, which exists
     * only once the view has been created.
     */
    private void initViewModels() {
        List<ViewModel> viewModels = getViewModels();
        if (viewModels == null || viewModels.isEmpty()) {
            ViewModel viewModel = createViewModel();
            if (viewModel != null) {
                viewModels = new ArrayList<>();
                viewModels.add(viewModel);
                observeViewModels(viewModels);
            }
        } else {
            observeViewModels(viewModels);
        }
    }

    private void observeViewModels(List<ViewModel> viewModels) {
        for (ViewModel it : viewModels) {
            // A view model that is not an EventSource is skipped; the ones after it are still
            // observed.
            if (!(it instanceof EventSource)) {
                continue;
            }
            final EventSource eventSource = (EventSource) it;
            // For a BaseViewModel, toastMessages is set to the "server_code" value for this
            // fragment's locale language; requireContext throws if the fragment is not attached.
            if (it instanceof BaseViewModel) {
                ((BaseViewModel) it).toastMessages.setValue(LanguageUtils.getLanguageValue("server_code", LanguageUtils.getLocaleLanguage(requireContext())));
            }
            // Binding to the view lifecycle owner removes the observer when the view is destroyed,
            // so a recreated view does not stack duplicate observers; event types other than 1, 2
            // and 3 are ignored.
            eventSource.getEvents().observe(getViewLifecycleOwner(), event -> {
                if (event == null) {
                    return;
                }
                // 1: show loading, 2: dismiss loading, 3: toast
                switch (event.getType()) {
                    case 3:
                        showToast(event.getMessage());
                        break;
                    case 1:
                        if (TextUtils.isEmpty(event.getMessage())) {
                            showDefaultLoading();
                        } else {
                            showLoading(event.getMessage());
                        }
                        break;
                    case 2:
                        dismissLoading();
                        break;
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        }
        // Example: the fragment is created while logged out, and the user logs in on another
        // screen; on return isLoggedIn is true, so onLogin runs once, and after the update below
        // later resumes do nothing until the state flips again.
        if (loggedIn != Session.INSTANCE.isLoggedIn()) {
            if (Session.INSTANCE.isLoggedIn()) {
                onLogin();
            } else {
                onLogout();
            }
        }
        loggedIn = Session.INSTANCE.isLoggedIn();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached before loadData so that loading and toast events it triggers are
        // handled.
        initViewModels();
        onPrepare();
        initView(view);
        loadData();
    }

    protected void showToast(String msg) {
        // Uses App.getInstance() rather than the fragment's context, so showing a toast does not
        // need the fragment to be attached.
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showDefaultLoading() {
        showLoading(getString(R.string.i18n_loading_02));
    }

    protected void showLoading(String msg) {
        // One dialog is created lazily and reused; later calls only change its text and show it if
        // it is hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.getContext());
            loadingDialog.setLoadingText(msg);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.setLoadingText(msg);
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.setLoadingText(msg);
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
