/*
 * Binds the advice page layout to a view model and a page index. Four boolean LiveData values, the
 * view model's page type and the index decide the visibility of the empty view, the loading view,
 * the list and the message text, and they also set the empty view's status number. Setters and
 * LiveData callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, reads only the inputs that the dirty bits
 * require, and runs only the adapters whose input masks intersect them. Each LiveData read
 * re-registers the observed instance in its slot, so swapping view models also moves the
 * observers.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.widget.filter.EmptyFamilyStatusBindingAdapter;
import com.dalriro.health.app.widget.filter.LoadingView;

/**
 * Keeps the root layout and the loading view itself; the other five views go to the superclass
 * constructor.
 */
public class FragmentMyAdvicePageBindingImpl extends FragmentMyAdvicePageBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by id rather than by binding tag: the refresh layout lands in slot 5
     * and the space in slot 6 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.space, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final LoadingView loadingView;
    /**
     * Pending-change bits, read and written only inside synchronized(this); the constructor's
     * invalidateAll replaces the initial -1 with 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyAdvicePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a seven-slot array, filling indices 0 to 4 from the
        // layout's binding tags and 5 and 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyAdvicePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves LiveData observation slots 0 to 3, the same numbers used by
        // updateLiveDataRegistration and onFieldChange; the array index fixes which view each
        // field gets, for example slot 1 is the message TextView.
        super(bindingComponent, root, 4
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.legacy.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags now that mapBindings has located these views.
        this.emptyFamilyView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.rvBill.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind through bit 0x40, which every adapter mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full rebind covers any narrower pending bits,
                // because 0x40 is in every adapter mask.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one left by a setter call not yet bound, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the page index and 43 the view model; any other id leaves the binding
        // unchanged and returns false.
        if (3 == variableId) {
            setPageIndex((int) variable);
        }
        else if (43 == variableId) {
            setViewModel((com.dalriro.health.app.ui.mine.advice.AdviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageIndex(int PageIndex) {
        // Bit 0x10 appears only in the 0x7e mask, so a new index recomputes just the message view.
        this.mPageIndex = PageIndex;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.ui.mine.advice.AdviceViewModel ViewModel) {
        // Bit 0x20 is in every adapter mask, so a new view model causes the next pass to re-read
        // all four LiveData values and the page type and to re-register the observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 is the
        // loading value, 1 the getEmptyData value, 2 hasFamily and 3 authorized; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onLoadedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onRefreshingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onEmptyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onInfoLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        // LiveData observers report fieldId 0 for a new value; returning true makes the binding
        // schedule a rebind, and bit 0x1 limits it to the empty view visibility, the loading view
        // and the list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing, int fieldId) {
        // Bit 0x2 feeds the empty view status, the list and the message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmpty, int fieldId) {
        // Bit 0x4 feeds the empty view visibility, the loading view, the list and the message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onInfoLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInfoLoading, int fieldId) {
        // Bit 0x8 feeds the empty view status, the loading view, the list and the message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x1-0x8 mark the observed LiveData fields, 0x10 the page index, 0x20 the view model and
        // 0x40 a full rebind; the higher bits select which lazily evaluated branches are needed.
        long dirtyFlags;
        // Takes and clears the bits atomically, so a change arriving mid-bind sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pageIndex = this.mPageIndex;
        BaseStateViewModel viewModel = this.mViewModel;
        int emptyStatus;
        boolean notRefreshing;
        LiveData<Boolean> viewModelEmpty;
        Boolean viewModelEmptyValue;
        boolean empty;
        LiveData<Boolean> viewModelInfoLoading;
        Boolean viewModelInfoLoadingValue;
        boolean infoLoading;
        boolean notInfoLoading;
        int pageType;
        boolean notPageTypeOne;
        // 0x7f covers every input bit; with none set, all derived values take the defaults in the
        // else branch and no adapter runs.
        if ((dirtyFlags & 0x7fL) != 0) {
            LiveData<Boolean> viewModelRefreshing;
            if (viewModel != null) {
                // The slot 1 LiveData comes from getEmptyData; its value, with null read as false,
                // drives the locals named for refreshing.
                viewModelRefreshing = viewModel.getEmptyData();
            } else {
                viewModelRefreshing = null;
            }
            updateLiveDataRegistration(1, viewModelRefreshing);
            // holds refreshing as 1 or 0 until the empty view status is resolved below
            emptyStatus = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null) ? 1 : 0;
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= emptyStatus != 0 ? 0x4000000L : 0x2000000L;
            }
            notRefreshing = emptyStatus == 0;
            // These branch bits record that refreshing is false (0x400000 and 0x10000000), so
            // later steps know they must read hasFamily and authorized even when those inputs are
            // not themselves dirty.
            if ((dirtyFlags & 0x7eL) != 0) {
                if (notRefreshing) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x6fL) != 0) {
                if (notRefreshing) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            // hasFamily is read here only when an input in the 0x65 mask changed; its branch bits
            // 0x100000 and 0x80000 later decide whether the loading value must be read for
            // showEmpty.
            if ((dirtyFlags & 0x65L) != 0) {
                if (viewModel != null) {
                    viewModelEmpty = viewModel.getHasFamily();
                } else {
                    viewModelEmpty = null;
                }
                updateLiveDataRegistration(2, viewModelEmpty);
                if (viewModelEmpty != null) {
                    viewModelEmptyValue = viewModelEmpty.getValue();
                } else {
                    viewModelEmptyValue = null;
                }
                // safeUnbox turns a null value into false, so an unset LiveData behaves like
                // false.
                empty = ViewDataBinding.safeUnbox(viewModelEmptyValue);
                if (empty) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            } else {
                empty = false;
                viewModelEmpty = null;
                viewModelEmptyValue = null;
            }
            // authorized is read for the status and loading masks; 0x4000 means not authorized and
            // 0x2000 means authorized, and only 0x2000 keeps the refreshing-based status below.
            if ((dirtyFlags & 0x6aL) != 0) {
                if (viewModel != null) {
                    viewModelInfoLoading = viewModel.getAuthorized();
                } else {
                    viewModelInfoLoading = null;
                }
                updateLiveDataRegistration(3, viewModelInfoLoading);
                if (viewModelInfoLoading != null) {
                    viewModelInfoLoadingValue = viewModelInfoLoading.getValue();
                } else {
                    viewModelInfoLoadingValue = null;
                }
                infoLoading = ViewDataBinding.safeUnbox(viewModelInfoLoadingValue);
                notInfoLoading = !infoLoading;
                if (notInfoLoading) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                infoLoading = false;
                notInfoLoading = false;
                viewModelInfoLoadingValue = null;
                viewModelInfoLoading = null;
            }
            if ((dirtyFlags & 0x6dL) != 0) {
                if (viewModel != null) {
                    // Without a view model the page type is 0; bit 0x1000 (type not 1) is what
                    // requests the loading value in the next block.
                    pageType = viewModel.getPageType();
                } else {
                    pageType = 0;
                }
                notPageTypeOne = pageType != 1;
                if (notPageTypeOne) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            } else {
                pageType = 0;
                notPageTypeOne = false;
            }
        } else {
            emptyStatus = 0;
            pageType = 0;
            notPageTypeOne = false;
            notRefreshing = false;
            empty = false;
            infoLoading = false;
            notInfoLoading = false;
            viewModelEmpty = null;
            viewModelEmptyValue = null;
            viewModelInfoLoadingValue = null;
            viewModelInfoLoading = null;
        }
        // Unless the authorized branch was taken, the refreshing number is dropped. With the step
        // further below, the final status is 2 when not authorized and otherwise 1 or 0 by
        // refreshing; for example, authorized true and getEmptyData true gives 1.
        if ((dirtyFlags & 0x2000L) == 0) {
            emptyStatus = 0;
        }
        LiveData<Boolean> viewModelLoading;
        Boolean viewModelLoadingValue;
        boolean loading;
        // The loading value is read only when the page type is not 1 (0x1000); the other two
        // branches re-read hasFamily and authorized, which the first block may have skipped.
        if ((dirtyFlags & 0x10401000L) != 0) {
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingValue = null;
                }
                loading = ViewDataBinding.safeUnbox(viewModelLoadingValue);
            } else {
                loading = false;
                viewModelLoading = null;
                viewModelLoadingValue = null;
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (viewModel != null) {
                    viewModelEmpty = viewModel.getHasFamily();
                }
                updateLiveDataRegistration(2, viewModelEmpty);
                if (viewModelEmpty != null) {
                    viewModelEmptyValue = viewModelEmpty.getValue();
                }
                empty = ViewDataBinding.safeUnbox(viewModelEmptyValue);
                if ((dirtyFlags & 0x65L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (viewModel != null) {
                    viewModelInfoLoading = viewModel.getAuthorized();
                }
                updateLiveDataRegistration(3, viewModelInfoLoading);
                if (viewModelInfoLoading != null) {
                    viewModelInfoLoadingValue = viewModelInfoLoading.getValue();
                }
                infoLoading = ViewDataBinding.safeUnbox(viewModelInfoLoadingValue);
            }
        } else {
            viewModelLoading = null;
            loading = false;
            viewModelLoadingValue = null;
        }
        if ((dirtyFlags & 0x6dL) != 0) {
            // loading only counts when the page type is not 1
            if (!notPageTypeOne) {
                loading = false;
            }
            // Bit 0x400 marks loading as true and, through the 0x10400 check below, forces a fresh
            // read of authorized.
            dirtyFlags |= loading ? 0x400L : 0x200L;
        } else {
            loading = false;
        }
        // Only a not-authorized result overrides the status, setting it to 2.
        if ((dirtyFlags & 0x6aL) != 0) {
            if (notInfoLoading) {
                emptyStatus = 2;
            }
        } else {
            emptyStatus = 0;
        }
        boolean notRefreshingEmpty;
        // True only when refreshing is false and hasFamily is true; it gates the message view.
        if ((dirtyFlags & 0x7eL) != 0) {
            if (notRefreshing) {
                notRefreshingEmpty = empty;
            } else {
                notRefreshingEmpty = false;
            }
            dirtyFlags |= notRefreshingEmpty ? 0x10000L : 0x8000L;
        } else {
            notRefreshingEmpty = false;
        }
        boolean notRefreshingInfoLoading;
        // True when refreshing is false and authorized is true; combined with hasFamily below, it
        // gates the list.
        if ((dirtyFlags & 0x6fL) != 0) {
            if (notRefreshing) {
                notRefreshingInfoLoading = infoLoading;
            } else {
                notRefreshingInfoLoading = false;
            }
            if (notRefreshingInfoLoading) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        } else {
            notRefreshingInfoLoading = false;
        }
        // The list candidate (0x100) needs hasFamily, and loading (0x400) or the message candidate
        // (0x10000) needs authorized; each is re-read if an earlier block skipped it.
        if ((dirtyFlags & 0x10500L) != 0) {
            if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    viewModelEmpty = viewModel.getHasFamily();
                }
                updateLiveDataRegistration(2, viewModelEmpty);
                if (viewModelEmpty != null) {
                    viewModelEmptyValue = viewModelEmpty.getValue();
                }
                empty = ViewDataBinding.safeUnbox(viewModelEmptyValue);
                if ((dirtyFlags & 0x65L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10400L) != 0) {
                if (viewModel != null) {
                    viewModelInfoLoading = viewModel.getAuthorized();
                }
                updateLiveDataRegistration(3, viewModelInfoLoading);
                infoLoading = ViewDataBinding.safeUnbox(viewModelInfoLoading != null ? viewModelInfoLoading.getValue() : viewModelInfoLoadingValue);
            }
        }
        boolean notRefreshingInfoLoadingEmpty;
        if ((dirtyFlags & 0x6fL) != 0) {
            if (notRefreshingInfoLoading) {
                notRefreshingInfoLoadingEmpty = empty;
            } else {
                notRefreshingInfoLoadingEmpty = false;
            }
            if (notRefreshingInfoLoadingEmpty) {
                dirtyFlags |= 0x40000000L;
            } else {
                dirtyFlags |= 0x20000000L;
            }
        } else {
            notRefreshingInfoLoadingEmpty = false;
        }
        boolean loadingInfoLoading;
        // Loading combined with authorized; with hasFamily added, it gives showLoading.
        if ((dirtyFlags & 0x6dL) != 0) {
            if (loading) {
                loadingInfoLoading = infoLoading;
            } else {
                loadingInfoLoading = false;
            }
            if (loadingInfoLoading) {
                dirtyFlags |= 0x100000000L;
            } else {
                dirtyFlags |= 0x80000000L;
            }
        } else {
            loadingInfoLoading = false;
        }
        // Narrows infoLoading to authorized, not refreshing and hasFamily, which is the message
        // condition apart from the page index.
        if ((dirtyFlags & 0x7eL) != 0) {
            // from here on infoLoading also requires not refreshing and empty
            if (!notRefreshingEmpty) {
                infoLoading = false;
            }
            if (infoLoading) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
        } else {
            infoLoading = false;
        }
        // The message shows only for page index 0; for example, index 0 with refreshing false and
        // authorized and hasFamily true shows it, while index 1 hides it.
        boolean showMessage = (dirtyFlags & 0x1000000L) != 0 && pageIndex == 0;
        boolean notLoading;
        // The list candidate (0x40000000) needs the loading value, and the loading candidate
        // (0x100000000) needs hasFamily.
        if ((dirtyFlags & 0x140000000L) != 0) {
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingValue);
                if (notLoading) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (viewModel != null) {
                    viewModelEmpty = viewModel.getHasFamily();
                }
                updateLiveDataRegistration(2, viewModelEmpty);
                empty = ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : viewModelEmptyValue);
                if ((dirtyFlags & 0x65L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
        } else {
            notLoading = false;
        }
        if ((dirtyFlags & 0x7eL) == 0 || !infoLoading) {
            showMessage = false;
        }
        // showLoading is loading, page type not 1, authorized and hasFamily together; for example,
        // page type 1 hides the loading view whatever the loading value is.
        boolean showLoading = (dirtyFlags & 0x6dL) != 0 && loadingInfoLoading ? empty : false;
        // When hasFamily is true, showEmpty needs the loading value; it is read here if the list
        // branch did not read it.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, viewModelLoading);
            notLoading = !ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : viewModelLoadingValue);
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // showEmpty is hasFamily and not loading; a null loading value counts as not loading.
        boolean showEmpty = (dirtyFlags & 0x65L) != 0 && empty ? notLoading : false;
        boolean pageTypeOne;
        // The page type is fetched again only when loading is true, the one case where it changes
        // showList.
        if ((dirtyFlags & 0x20000L) != 0) {
            int currentPageType = viewModel != null ? viewModel.getPageType() : pageType;
            pageTypeOne = currentPageType == 1;
        } else {
            pageTypeOne = false;
        }
        // showList requires refreshing false, authorized and hasFamily, plus either not loading or
        // page type 1; for example, loading true with page type 2 hides the list.
        boolean showList = (dirtyFlags & 0x40000000L) != 0 ? !notLoading ? pageTypeOne : true : false;
        if ((dirtyFlags & 0x6fL) == 0 || !notRefreshingInfoLoadingEmpty) {
            showList = false;
        }

        // Each adapter runs only if an input in its mask changed, so unrelated updates leave the
        // other views untouched.
        if ((dirtyFlags & 0x65L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, showEmpty);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            EmptyFamilyStatusBindingAdapter.setStatus(this.emptyFamilyView, emptyStatus);
        }
        if ((dirtyFlags & 0x6dL) != 0) {
            BindingAdaptersKt.setGoneVisible(this.loadingView, showLoading);
        }
        if ((dirtyFlags & 0x6fL) != 0) {
            BindingAdaptersKt.setGoneVisible(this.rvBill, showList);
        }
        if ((dirtyFlags & 0x7eL) != 0) {
            // Only this adapter's mask includes the page index bit 0x10.
            BindingAdaptersKt.setGoneVisible(this.tv, showMessage);
        }
    }
}
