/*
 * Derives the visibility and state of five views from four LiveData values on BaseStateViewModel
 * (empty data, has family, loading and authorized) plus its page type. setViewModel and the
 * LiveData callbacks set low dirty bits and schedule a rebind. executeBindings then copies and
 * clears those bits under the lock, registers again each LiveData it reads so later changes call
 * back into onFieldChange, works out booleans and integer state codes, and writes them through
 * binding adapters. Bits 0x80 and above are set only inside executeBindings, to record which
 * branch each derived value took, and later steps test those bits to decide what to recompute.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.widget.filter.EmptyFamilyStatusBindingAdapter;

public class FragmentMainVipLyBindingImpl extends FragmentMainVipLyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids listed here fill slots 6 to 11. Slots 1 to 5 are not listed; they hold the five
        // views whose tags the constructor clears and which executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_head_part, 6);
        sViewsWithIds.put(R.id.patient_recycler, 7);
        sViewsWithIds.put(R.id.max_container, 8);
        sViewsWithIds.put(R.id.vip_real_content, 9);
        sViewsWithIds.put(R.id.vip_more_tips, 10);
        sViewsWithIds.put(R.id.more_vip_list, 11);
    }
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark a change in empty data, has family, loading and authorized,
     * the LiveData registered at slots 0 to 3. Bit 0x20 marks a new view model and 0x40 a full
     * invalidation. The -1 start value is replaced by 0x40 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMainVipLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are used: the root at 0 plus indexes 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMainVipLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 matches the four LiveData slots registered in executeBindings. Each cast
        // takes the slot that matches the layout; for example, bindings[8] comes from
        // max_container and is stored as scrollView.
        super(bindingComponent, root, 4
            , (com.dalriro.health.app.widget.filter.LoadingView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[7]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreTipsContainer.setTag(null);
        this.emptyView.setTag(null);
        this.headerBackground.setTag(null);
        this.vipList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every mask that executeBindings tests (0x62, 0x64, 0x66, 0x67, 0x6b
                // and 0x6f), so a full invalidation refreshes all five bound views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 21 goes to setLn and 43 goes to setViewModel. Any other id changes
            // nothing and returns false, telling the caller the variable was not accepted.
            if (21 == variableId) {
                setLn((android.view.View.OnClickListener) variable);
            }
            else if (43 == variableId) {
                setViewModel((com.dalriro.health.app.core.BaseStateViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.core.BaseStateViewModel ViewModel) {
        // The model is stored before 0x20 is set, so the rebind that requestRebind schedules reads
        // the new model. notifyPropertyChanged(43) tells any listeners of the bindable property
        // about the change.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener Ln) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration: 0 is empty data, 1 has family, 2 loading and 3 authorized.
        // Returning true lets the base class schedule a rebind. An unknown slot returns false and
        // queues nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeObservable1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeObservable2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeObservable3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        // Only field id 0 sets the bit; any other field id is ignored. The other three
        // onChangeObservable methods follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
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
        long dirtyFlags;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once for the whole pass. When it is null, every LiveData below is null
        // and safeUnbox turns each missing Boolean into false.
        BaseStateViewModel viewModel = this.viewModel;
        Boolean authorizedValue = null;
        MutableLiveData<Boolean> authorizedData = null;
        LiveData hasFamilyData;
        Boolean hasFamilyValue;
        boolean loading;
        boolean notLoading;
        boolean showEmptyFamily;
        boolean hasFamily;
        // 0x6f covers every source bit except 0x10, so this block runs on any change. It reads has
        // family and loading and records the outcomes as bits: 0x1000 for has family, 0x800 for no
        // family, 0x4000 for loading and 0x2000 for not loading.
        if ((dirtyFlags & 0x6fL) != 0) {
            long hasFamilyDirty = dirtyFlags & 0x6bL;
            if (hasFamilyDirty != 0) {
                if (viewModel != null) {
                    hasFamilyData = viewModel.getHasFamily();
                } else {
                    hasFamilyData = null;
                }
                // Registering slot 1 again on each pass keeps has family observed. Passing null
                // when the model is absent drops the earlier observation.
                updateLiveDataRegistration(1, hasFamilyData);
                if (hasFamilyData != null) {
                    hasFamilyValue = (Boolean) hasFamilyData.getValue();
                } else {
                    hasFamilyValue = null;
                }
                hasFamily = ViewDataBinding.safeUnbox(hasFamilyValue);
                if (hasFamilyDirty != 0) {
                    if (hasFamily) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                hasFamilyData = null;
                hasFamilyValue = null;
                hasFamily = false;
            }
            LiveData loadingData;
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(2, loadingData);
            loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            if ((dirtyFlags & 0x66L) != 0) {
                dirtyFlags |= loading ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6fL) != 0) {
                if (loading) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            long notLoadingDirty = dirtyFlags & 0x67L;
            if (notLoadingDirty != 0) {
                notLoading = !loading;
                if (notLoadingDirty != 0) {
                    dirtyFlags |= notLoading ? 0x1000000L : 0x800000L;
                }
                // showEmptyFamily is true only when not loading, and only when a full
                // invalidation, a new model or a loading change is pending (mask 0x64). Otherwise
                // it stays false and the empty view's visibility is not rewritten.
                showEmptyFamily = (dirtyFlags & 0x64L) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(notLoading)) : false;
            } else {
                showEmptyFamily = false;
                notLoading = false;
            }
        } else {
            hasFamilyData = null;
            hasFamilyValue = null;
            loading = false;
            showEmptyFamily = false;
            hasFamily = false;
            notLoading = false;
        }
        boolean noFamily;
        // 0x1002100 is set whenever the first block took either loading branch (0x100 for loading,
        // 0x2000 or 0x1000000 for not loading), so has family is read again here. noFamily is
        // derived only in the not-loading case and is recorded as 0x400 or 0x200.
        if ((dirtyFlags & 0x1002100L) != 0) {
            if (viewModel != null) {
                hasFamilyData = viewModel.getHasFamily();
            }
            updateLiveDataRegistration(1, hasFamilyData);
            hasFamily = ViewDataBinding.safeUnbox(hasFamilyData != null ? (Boolean) hasFamilyData.getValue() : hasFamilyValue);
            if ((dirtyFlags & 0x6bL) != 0) {
                if (hasFamily) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            long noFamilyDirty = dirtyFlags & 0x2000L;
            if (noFamilyDirty != 0) {
                noFamily = !hasFamily;
                if (noFamilyDirty != 0) {
                    dirtyFlags |= noFamily ? 0x400L : 0x200L;
                }
            } else {
                noFamily = false;
            }
        } else {
            noFamily = false;
        }
        // loadingWithFamily is loading and has family together. For example, loading true with has
        // family false gives false and sets 0x20000, so the loading view stays hidden.
        long loadingDirty = dirtyFlags & 0x66L;
        boolean loadingWithFamily;
        if (loadingDirty != 0) {
            if (loading) {
                loadingWithFamily = hasFamily;
            } else {
                loadingWithFamily = false;
            }
            if (loadingDirty != 0) {
                if (loadingWithFamily) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            loadingWithFamily = false;
        }
        // loadedWithFamily is not loading and has family together. Its true bit, 0x4000000, is
        // what later allows vipList to become visible.
        long loadedDirty = dirtyFlags & 0x67L;
        boolean loadedWithFamily;
        if (loadedDirty != 0) {
            if (notLoading) {
                loadedWithFamily = hasFamily;
            } else {
                loadedWithFamily = false;
            }
            if (loadedDirty != 0) {
                if (loadedWithFamily) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            loadedWithFamily = false;
        }
        // 3 is the starting code. Later steps keep it only when has family, authorized and empty
        // data are all true; otherwise it becomes 0 or 2.
        int emptyStatus = 3;
        LiveData emptyData;
        Boolean emptyValue;
        boolean showLoadingView;
        boolean notAuthorized;
        boolean showVipList;
        // holds the empty-data state, later also true when there is no family
        boolean isEmpty;
        // Reads empty data only in the not-loading, has-family case (0x4000000 or 0x200). It
        // computes showLoadingView for the loading-with-family case unless getPageType() returns
        // 1. It reads authorized only when has family is true (0x1000), recording 0x10000 for not
        // authorized and 0x8000 for authorized.
        if ((dirtyFlags & 0x4041200L) != 0) {
            if ((dirtyFlags & 0x4000200L) != 0) {
                if (viewModel != null) {
                    emptyData = viewModel.getEmptyData();
                } else {
                    emptyData = null;
                }
                updateLiveDataRegistration(0, emptyData);
                if (emptyData != null) {
                    emptyValue = (Boolean) emptyData.getValue();
                } else {
                    emptyValue = null;
                }
                isEmpty = ViewDataBinding.safeUnbox(emptyValue);
                if ((dirtyFlags & 0x8000L) != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x4000000L) != 0) {
                    showVipList = !isEmpty;
                } else {
                    showVipList = false;
                }
            } else {
                emptyData = null;
                emptyValue = null;
                showVipList = false;
                isEmpty = false;
            }
            showLoadingView = (dirtyFlags & 0x40000L) != 0 && (viewModel != null ? viewModel.getPageType() : 0) != 1;
            long authorizedDirty = dirtyFlags & 0x1000L;
            if (authorizedDirty != 0) {
                if (viewModel != null) {
                    authorizedData = viewModel.getAuthorized();
                } else {
                    authorizedData = null;
                }
                updateLiveDataRegistration(3, authorizedData);
                if (authorizedData != null) {
                    authorizedValue = authorizedData.getValue();
                }
                notAuthorized = !ViewDataBinding.safeUnbox(authorizedValue);
                if (authorizedDirty != 0) {
                    if (notAuthorized) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                authorizedValue = null;
                notAuthorized = false;
            }
        } else {
            authorizedValue = null;
            emptyData = null;
            emptyValue = null;
            showVipList = false;
            notAuthorized = false;
            showLoadingView = false;
            isEmpty = false;
        }
        long noFamilyOrEmptyDirty = dirtyFlags & 0x2000L;
        // Applies only in the not-loading case (0x2000), where 0x100000 then records isEmpty as
        // true and 0x80000 as false. While loading, isEmpty is reset to false.
        if (noFamilyOrEmptyDirty != 0) {
            if (noFamily) {
                isEmpty = true;
            }
            if (noFamilyOrEmptyDirty != 0) {
                if (isEmpty) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            isEmpty = false;
        }
        // These guards clear values from the blocks above whose own branch did not apply. As a
        // result, showLoadingView ends up true only when loading, has family and the page type is
        // not 1, and showVipList only when not loading, has family and not empty.
        if ((dirtyFlags & 0x66L) == 0 || !loadingWithFamily) {
            showLoadingView = false;
        }
        if ((dirtyFlags & 0x67L) == 0 || !loadedWithFamily) {
            showVipList = false;
        }
        // Reads authorized again when not loading and not empty, so notAuthorized is up to date
        // for the tips decision below.
        if ((dirtyFlags & 0x80000L) != 0) {
            LiveData authorizedLiveData = viewModel != null ? viewModel.getAuthorized() : authorizedData;
            updateLiveDataRegistration(3, authorizedLiveData);
            notAuthorized = !ViewDataBinding.safeUnbox(authorizedLiveData != null ? (Boolean) authorizedLiveData.getValue() : authorizedValue);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (notAuthorized) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        // Traced for a full rebind: loading gives 2; not loading with no family, empty data or
        // authorized false gives 1; not loading with a family, data present and authorized gives
        // 3. Outside mask 0x6f the value is 0 and is not written.
        long tipsDirty = dirtyFlags & 0x2000L;
        int tipsState;
        if (tipsDirty != 0) {
            boolean showTips;
            if (isEmpty) {
                showTips = true;
            } else {
                showTips = notAuthorized;
            }
            if (tipsDirty != 0) {
                dirtyFlags |= showTips ? 0x400000L : 0x200000L;
            }
            tipsState = !showTips ? 3 : 1;
        } else {
            tipsState = 0;
        }
        if ((dirtyFlags & 0x6fL) != 0) {
            if (loading) {
                tipsState = 2;
            }
        } else {
            tipsState = 0;
        }
        // 0x8000 means has family and authorized. In that case the empty-data value keeps 3 when
        // empty or drops it to 0; every other case starts from 0.
        long emptyDirty = dirtyFlags & 0x8000L;
        int familyStatus;
        if (emptyDirty != 0) {
            if (viewModel != null) {
                emptyData = viewModel.getEmptyData();
            }
            familyStatus = 0;
            updateLiveDataRegistration(0, emptyData);
            boolean emptyNow = ViewDataBinding.safeUnbox(emptyData != null ? (Boolean) emptyData.getValue() : emptyValue);
            if (emptyDirty != 0) {
                if (emptyNow) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if (!emptyNow) {
                emptyStatus = 0;
            }
        } else {
            familyStatus = 0;
            emptyStatus = 0;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // A family with authorized false overrides the code to 2.
            if (notAuthorized) {
                emptyStatus = 2;
            }
        } else {
            emptyStatus = 0;
        }
        // The empty view's status is 4 when there is no family, and emptyStatus otherwise. For
        // example, has family true with authorized false gives 2, and has family, authorized and
        // empty data all true gives 3.
        long familyStatusDirty = 0x6bL & dirtyFlags;
        if (familyStatusDirty != 0) {
            familyStatus = hasFamily ? emptyStatus : 4;
        }
        // Each write runs only when its mask meets a pending source bit. A change to empty data
        // (0x1) refreshes the tips, the empty view's status and vipList. A loading change (0x4)
        // refreshes loadingView, the tips, the empty view's visibility and vipList. An authorized
        // change (0x8) refreshes only the tips and the empty view's status.
        if ((dirtyFlags & 0x66L) != 0) {
            BindingAdaptersKt.setVisible(this.loadingView, showLoadingView);
        }
        if ((0x6fL & dirtyFlags) != 0) {
            BindingAdaptersKt.setViewState(this.moreTipsContainer, tipsState);
        }
        if ((0x64L & dirtyFlags) != 0) {
            BindingAdaptersKt.setEmptyFamilyVisible(this.emptyView, showEmptyFamily);
        }
        if (familyStatusDirty != 0) {
            EmptyFamilyStatusBindingAdapter.setStatus(this.emptyView, familyStatus);
        }
        // Header background visibility follows has family directly. It is refreshed by a
        // has-family change, a new model or a full invalidation (mask 0x62).
        if ((0x62L & dirtyFlags) != 0) {
            BindingAdaptersKt.setVisible(this.headerBackground, hasFamily);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            BindingAdaptersKt.setVisible(this.vipList, showVipList);
        }
    }
}
