/*
 * Connects the search screen's layout to a SearchV2ViewModel. The constructor pulls every view out
 * of the inflated tree once, and nine LiveData values on the view model are observed; each change
 * sets a bit in mDirtyFlags, and the next executeBindings pass uses those bits to decide which
 * views to refresh. executeBindings reads pageState and the counts to choose which of the filter
 * container, doctor container, empty view and result scroll view are shown, pushes keyword into
 * the search field and installs the view model's five adapters. Typed text flows back through
 * searchTextListener, and taps on llHistory and llDoctorTitle come back through
 * _internalCallbackOnClick.
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dalriro.health.app.binding.callback.BindingClickAdapter;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.appointment.adapter.AreaTitleAdapter;
import com.dalriro.health.app.ui.appointment.adapter.SearchHistoryAdapter;
import com.dalriro.health.app.ui.appointment.adapter.SearchResultDepartAdapter;
import com.dalriro.health.app.ui.appointment.adapter.SearchResultDoctorAdapter;
import com.dalriro.health.app.ui.appointment.adapter.SearchTipsAdapter;
import com.dalriro.health.app.ui.appointment.viewModel.SearchV2ViewModel;

/**
 * Implements ClickHandler so the two BindingClickAdapter instances built in the constructor can
 * route taps back to _internalCallbackOnClick.
 */
public class ActivitySearchV2BindingImpl extends ActivitySearchV2Binding implements BindingClickAdapter.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag: mapBindings stores ll_search, tv_cancel
        // and tv_clear_history in slots 20, 21 and 22, which the constructor passes to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalriro.health.app.R.id.ll_search, 20);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_cancel, 21);
        sViewsWithIds.put(com.dalriro.health.app.R.id.tv_clear_history, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvEmptyHint;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat llHistory;
    @NonNull
    private final android.widget.TextView tvHistoryTitle;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivClearHistory;
    @NonNull
    private final android.widget.FrameLayout flFilterContainer;
    @NonNull
    private final android.widget.FrameLayout flDoctorContainer;
    @NonNull
    private final com.dalriro.health.app.widget.filter.EmptyFamilyView emptyFamilyView;
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    private final android.widget.TextView tvDepartTitle;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat llDoctorTitle;
    @NonNull
    private final android.widget.TextView tvTipsTitle;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivTipsArrow;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private androidx.databinding.InverseBindingListener searchTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.keyword
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel
            com.dalriro.health.app.ui.appointment.viewModel.SearchV2ViewModel viewModel = mViewModel;
            // viewModel.keyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeywordGet = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // If the view model or its keyword LiveData is null, the edited text is dropped;
            // nothing is buffered for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.keyword != null
                boolean viewModelKeywordJavaLangObjectNull = false;
                viewModelKeywordGet = viewModel.getKeyword();

                viewModelKeywordJavaLangObjectNull = (viewModelKeywordGet) != (null);
                if (viewModelKeywordJavaLangObjectNull) {

                    // Writing keyword sets bit 0x80 through onChangeViewModelKeyword, so the next
                    // pass writes the same text back into searchInput;
                    // TextViewBindingAdapter.setText skips text equal to the current contents,
                    // which keeps this round trip from looping.
                    viewModelKeywordGet.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    // bits 0-8: observed LiveData fields, bit 9: view model, bit 10: full rebind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root once and fills a 23-slot array, slots 0 to 22, from which the views
     * are taken below. The -1 that mDirtyFlags starts with is replaced by invalidateAll before any
     * pass reads it.
     */
    public ActivitySearchV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySearchV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed LiveData slots, matching cases 0 to 8 in onFieldChange and
        // the low nine bits of mDirtyFlags.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it, leaving the tag
        // free for other code.
        this.searchInput.setTag(null);
        this.tipsList.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEmptyHint = (android.widget.TextView) bindings[10];
        this.tvEmptyHint.setTag(null);
        this.llHistory = (androidx.appcompat.widget.LinearLayoutCompat) bindings[12];
        this.llHistory.setTag(null);
        this.tvHistoryTitle = (android.widget.TextView) bindings[13];
        this.tvHistoryTitle.setTag(null);
        this.ivClearHistory = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.ivClearHistory.setTag(null);
        this.flFilterContainer = (android.widget.FrameLayout) bindings[15];
        this.flFilterContainer.setTag(null);
        this.flDoctorContainer = (android.widget.FrameLayout) bindings[17];
        this.flDoctorContainer.setTag(null);
        this.emptyFamilyView = (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[19];
        this.emptyFamilyView.setTag(null);
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[4];
        this.nestedScrollView.setTag(null);
        this.tvDepartTitle = (android.widget.TextView) bindings[5];
        this.tvDepartTitle.setTag(null);
        this.llDoctorTitle = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.llDoctorTitle.setTag(null);
        this.tvTipsTitle = (android.widget.TextView) bindings[8];
        this.tvTipsTitle.setTag(null);
        this.ivTipsArrow = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.ivTipsArrow.setTag(null);
        this.discoveryList.setTag(null);
        this.resultList.setTag(null);
        this.suggestionList.setTag(null);
        this.hotwordList.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for root returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickAdapter(this, 2);
        // The ids 2 and 1 are the sourceId values _internalCallbackOnClick switches on: 2 comes
        // from llHistory and 1 from llDoctorTitle, as wired in executeBindings.
        mCallback2 = new BindingClickAdapter(this, 1);
        // Schedules the first full pass, which installs the listeners and adapters and reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 alone reaches every branch of executeBindings,
                // because each field mask tested there (0x637, 0x604, 0x608, 0x610, 0x600, 0x640,
                // 0x680, 0x700) includes it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags; the layout has no included bindings to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted and routed to setViewModel; any other id returns false and leaves
        // the binding unchanged.
        if (35 == variableId) {
            setViewModel((com.dalriro.health.app.ui.appointment.viewModel.SearchV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalriro.health.app.ui.appointment.viewModel.SearchV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every field mask, like 0x400, so a new view model makes the next
            // pass re-read every LiveData and move each observer slot onto the new instance's
            // values.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. A true
        // result tells the base class to request a rebind; an unknown slot returns false and is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDoctorCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDepartExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDepartmentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelHistoryVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDoctorExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPageState, int fieldId) {
        // fieldId 0 means the observed value changed as a whole; any other id leaves the flags
        // untouched. Each handler below follows this rule with its own bit, 0x1 through 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSearchActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoctorCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDoctorCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepartExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDepartExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepartmentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDepartmentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHistoryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires both for view-model updates and for the write-back from searchTextListener.
     */
    private boolean onChangeViewModelKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoctorExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDoctorExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setViewModel call during the pass cannot mix two view
        // models in one refresh.
        SearchV2ViewModel viewModel = mViewModel;
        boolean pageStateIs2;
        boolean pageStateIs0;
        Integer viewModelDoctorCountGet;
        SearchResultDoctorAdapter viewModelResultDoctorAdapter;
        Integer viewModelDepartmentCountGet;
        SearchResultDepartAdapter viewModelResultDepartAdapter;
        SearchHistoryAdapter viewModelHistoryAdapter;
        SearchTipsAdapter viewModelTipsAdapter;
        boolean totalCountPositive;
        boolean departmentCountAbove2;
        boolean pageStateIs1;
        boolean keywordNotEmpty;
        String viewModelKeywordGet;
        AreaTitleAdapter viewModelAreaAdapter;
        boolean doctorCountAbove2;
        LiveData<Integer> viewModelDepartmentCount;
        boolean departmentCountPositive;
        LiveData<Integer> viewModelDoctorCount;
        boolean departExpanded;
        boolean doctorCountPositive;
        boolean doctorExpanded;

        // 0x7ff covers the nine field bits plus 0x200 and 0x400; when none is set, the final else
        // gives every value its default.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // pageState feeds the filter, doctor-container and result-area decisions, so it is
            // read when pageState, searchActive, doctorCount, departmentCount, historyVisible, the
            // view model or a full rebind is dirty (mask 0x637).
            if ((dirtyFlags & 0x637L) != 0) {
                LiveData<Integer> viewModelPageState = null;
                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.getPageState();
                }
                // Ties slot 0 to this LiveData; passing null drops any earlier observer in that
                // slot.
                updateLiveDataRegistration(0, viewModelPageState);
                // safeUnbox turns a null value into 0, so a missing pageState is treated as state
                // 0.
                int pageState = ViewDataBinding.safeUnbox(viewModelPageState != null ? viewModelPageState.getValue() : null);
                // Bits above 0x400 never come from field changes; this pass sets them to mark
                // which branches later code takes. State 2 sets 0x4000 and 0x10000, which gate the
                // department and doctor counts for the result area; other states set 0x2000 and
                // 0x8000.
                if ((dirtyFlags & 0x615L) != 0) {
                    pageStateIs2 = pageState == 2;
                    if (pageStateIs2) {
                        dirtyFlags |= 0x4000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x8000L;
                    }
                } else {
                    pageStateIs2 = false;
                }
                // State 0 sets 0x100000, which later gates reading historyVisible for the doctor
                // container.
                if ((dirtyFlags & 0x621L) != 0) {
                    pageStateIs0 = pageState == 0;
                    if (pageStateIs0) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                } else {
                    pageStateIs0 = false;
                }
                // State 1 sets 0x1000, which later gates reading searchActive for the filter
                // container. For example, pageState 1 with searchActive true makes filterVisible
                // true.
                if ((dirtyFlags & 0x603L) != 0) {
                    pageStateIs1 = pageState == 1;
                    if (pageStateIs1) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                } else {
                    pageStateIs1 = false;
                }
            } else {
                pageStateIs1 = false;
                pageStateIs2 = false;
                pageStateIs0 = false;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.doctorCount
                    viewModelDoctorCount = viewModel.getDoctorCount();
                } else {
                    viewModelDoctorCount = null;
                }
                updateLiveDataRegistration(2, viewModelDoctorCount);
                if (viewModelDoctorCount != null) {
                    viewModelDoctorCountGet = viewModelDoctorCount.getValue();
                } else {
                    viewModelDoctorCountGet = null;
                }
                // A null count unboxes to 0. For example, a doctorCount of 2 gives
                // doctorCountPositive true and doctorCountAbove2 false, which shows tvDepartTitle
                // and resultList but not llDoctorTitle.
                int doctorCount = ViewDataBinding.safeUnbox(viewModelDoctorCountGet);
                doctorCountAbove2 = doctorCount > 2;
                doctorCountPositive = doctorCount > 0;
            } else {
                viewModelDoctorCount = null;
                doctorCountPositive = false;
                doctorCountAbove2 = false;
                viewModelDoctorCountGet = null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<Boolean> viewModelDepartExpanded = null;
                if (viewModel != null) {
                    // read viewModel.departExpanded
                    viewModelDepartExpanded = viewModel.getDepartExpanded();
                }
                updateLiveDataRegistration(3, viewModelDepartExpanded);
                departExpanded = ViewDataBinding.safeUnbox(viewModelDepartExpanded != null ? viewModelDepartExpanded.getValue() : null);
            } else {
                departExpanded = false;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.departmentCount
                    viewModelDepartmentCount = viewModel.getDepartmentCount();
                } else {
                    viewModelDepartmentCount = null;
                }
                updateLiveDataRegistration(4, viewModelDepartmentCount);
                if (viewModelDepartmentCount != null) {
                    viewModelDepartmentCountGet = viewModelDepartmentCount.getValue();
                } else {
                    viewModelDepartmentCountGet = null;
                }
                int departmentCount = ViewDataBinding.safeUnbox(viewModelDepartmentCountGet);
                departmentCountPositive = departmentCount > 0;
                departmentCountAbove2 = departmentCount > 2;
                // Only in state 2 (0x10000) does this record whether departments exist: 0x400000
                // when they do, 0x200000 when not. The 0x200000 bit later makes the pass re-read
                // doctorCount.
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (departmentCountPositive) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                departmentCountAbove2 = false;
                viewModelDepartmentCount = null;
                viewModelDepartmentCountGet = null;
                departmentCountPositive = false;
            }
            // Adapters come from plain getters, not LiveData, so they are re-read only when the
            // view model changes or on a full rebind; with no view model each list receives a null
            // adapter.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // read the adapters of viewModel
                viewModelTipsAdapter = viewModel.getTipsAdapter();
                viewModelHistoryAdapter = viewModel.getHistoryAdapter();
                viewModelResultDepartAdapter = viewModel.getResultDepartAdapter();
                viewModelResultDoctorAdapter = viewModel.getResultDoctorAdapter();
                viewModelAreaAdapter = viewModel.getAreaAdapter();
            } else {
                viewModelTipsAdapter = null;
                viewModelHistoryAdapter = null;
                viewModelResultDepartAdapter = null;
                viewModelResultDoctorAdapter = null;
                viewModelAreaAdapter = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<Integer> viewModelTotalCount = null;
                if (viewModel != null) {
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.getTotalCount();
                }
                updateLiveDataRegistration(6, viewModelTotalCount);
                // A null totalCount unboxes to 0, so tipsList is treated as empty.
                totalCountPositive = ViewDataBinding.safeUnbox(viewModelTotalCount != null ? viewModelTotalCount.getValue() : null) > 0;
            } else {
                totalCountPositive = false;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<String> viewModelKeyword = null;
                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.getKeyword();
                }
                updateLiveDataRegistration(7, viewModelKeyword);
                if (viewModelKeyword != null) {
                    viewModelKeywordGet = viewModelKeyword.getValue();
                } else {
                    viewModelKeywordGet = null;
                }
                // TextUtils.isEmpty treats both null and "" as empty, so clearButton is hidden in
                // both cases.
                keywordNotEmpty = !TextUtils.isEmpty(viewModelKeywordGet);
            } else {
                viewModelKeywordGet = null;
                keywordNotEmpty = false;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<Boolean> viewModelDoctorExpanded = null;
                if (viewModel != null) {
                    // read viewModel.doctorExpanded
                    viewModelDoctorExpanded = viewModel.getDoctorExpanded();
                }
                updateLiveDataRegistration(8, viewModelDoctorExpanded);
                // A null doctorExpanded unboxes to false, showing the closed state.
                doctorExpanded = ViewDataBinding.safeUnbox(viewModelDoctorExpanded != null ? viewModelDoctorExpanded.getValue() : null);
            } else {
                doctorExpanded = false;
            }
        } else {
            // No field, view-model or full-rebind bit is set, so every value takes its default and
            // no view setter below runs.
            viewModelAreaAdapter = null;
            viewModelKeywordGet = null;
            keywordNotEmpty = false;
            pageStateIs1 = false;
            departmentCountAbove2 = false;
            totalCountPositive = false;
            departExpanded = false;
            viewModelTipsAdapter = null;
            viewModelHistoryAdapter = null;
            doctorCountAbove2 = false;
            viewModelResultDepartAdapter = null;
            viewModelResultDoctorAdapter = null;
            pageStateIs2 = false;
            pageStateIs0 = false;
            viewModelDoctorCountGet = null;
            departmentCountPositive = false;
            viewModelDoctorCount = null;
            doctorCountPositive = false;
            viewModelDepartmentCount = null;
            viewModelDepartmentCountGet = null;
            doctorExpanded = false;
        }
        boolean searchActive;
        boolean noDepartments;
        boolean historyVisible;
        // This second stage reads only values that matter in a given page state: searchActive in
        // state 1, departmentCount in state 2, historyVisible in state 0. Slots 1 and 5 are
        // registered only here, so searchActive and historyVisible are observed only after a pass
        // has seen pageState 1 or 0.
        if ((dirtyFlags & 0x115000L) != 0) {
            if ((dirtyFlags & 0x1000L) != 0) {
                LiveData<Boolean> viewModelSearchActive = null;
                if (viewModel != null) {
                    // read viewModel.searchActive
                    viewModelSearchActive = viewModel.getSearchActive();
                }
                updateLiveDataRegistration(1, viewModelSearchActive);
                searchActive = ViewDataBinding.safeUnbox(viewModelSearchActive != null ? viewModelSearchActive.getValue() : null);
            } else {
                searchActive = false;
            }
            if ((dirtyFlags & 0x14000L) != 0) {
                if (viewModel != null) {
                    // Re-reads departmentCount even when its own bit is clean, because a pageState
                    // change alone reaches here without 0x610 having computed
                    // departmentCountPositive.
                    viewModelDepartmentCount = viewModel.getDepartmentCount();
                }
                updateLiveDataRegistration(4, viewModelDepartmentCount);
                int departmentCount = ViewDataBinding.safeUnbox(viewModelDepartmentCount != null ? viewModelDepartmentCount.getValue() : viewModelDepartmentCountGet);
                if ((dirtyFlags & 0x10000L) != 0) {
                    departmentCountPositive = departmentCount > 0;
                    if (departmentCountPositive) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // True only in state 2 with zero departments; for example departmentCount 0 gives
                // true, and 4 gives false.
                noDepartments = (dirtyFlags & 0x4000L) != 0 && departmentCount == 0;
            } else {
                noDepartments = false;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                LiveData<Boolean> viewModelHistoryVisible = null;
                if (viewModel != null) {
                    // read viewModel.historyVisible
                    viewModelHistoryVisible = viewModel.getHistoryVisible();
                }
                updateLiveDataRegistration(5, viewModelHistoryVisible);
                historyVisible = ViewDataBinding.safeUnbox(viewModelHistoryVisible != null ? viewModelHistoryVisible.getValue() : null);
            } else {
                historyVisible = false;
            }
        } else {
            noDepartments = false;
            historyVisible = false;
            searchActive = false;
        }
        boolean filterVisible;
        if ((dirtyFlags & 0x603L) != 0) {
            filterVisible = pageStateIs1 && searchActive;
        } else {
            filterVisible = false;
        }
        if ((dirtyFlags & 0x615L) != 0) {
            // Outside state 2 the flag is forced false. The result then picks 0x40000 when
            // departments are absent or 0x20000 when they exist, and 0x40000 later decides whether
            // the doctor count is checked.
            if (!pageStateIs2) {
                noDepartments = false;
            }
            if (noDepartments) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        } else {
            noDepartments = false;
        }
        long doctorContainerFlags = dirtyFlags & 0x621L;
        // The doctor container shows only in page state 0 with historyVisible true, and only when
        // its mask was dirty.
        boolean doctorContainerVisible = doctorContainerFlags != 0 && pageStateIs0 && historyVisible;
        boolean emptyViewVisible;
        // 0x40000 (no departments) and 0x200000 (state 2 without departments) are the cases in
        // which the doctor count decides the result area, so doctorCount is re-read here even if
        // only pageState changed.
        if ((dirtyFlags & 0x240000L) != 0) {
            if (viewModel != null) {
                viewModelDoctorCount = viewModel.getDoctorCount();
            }
            updateLiveDataRegistration(2, viewModelDoctorCount);
            int doctorCount = ViewDataBinding.safeUnbox(viewModelDoctorCount != null ? viewModelDoctorCount.getValue() : viewModelDoctorCountGet);
            // the empty view shows when the search found neither departments nor doctors
            emptyViewVisible = (dirtyFlags & 0x40000L) != 0 && doctorCount == 0;
            // Refreshes doctorCountPositive from the count just read, so resultVisible below sees
            // the current doctor count.
            if ((dirtyFlags & 0x200000L) != 0) {
                doctorCountPositive = doctorCount > 0;
            }
        } else {
            emptyViewVisible = false;
        }
        long resultFlags = dirtyFlags & 0x615L;
        // The empty view can show only when the result area is being refreshed and no departments
        // were found.
        if (resultFlags == 0 || !noDepartments) {
            emptyViewVisible = false;
        }
        // Traced: pageState 2, 0 departments, 3 doctors gives an empty view false and
        // resultVisible true; 0 and 0 gives an empty view true and resultVisible false; pageState
        // 0 hides both. In state 2 exactly one of the two is true.
        boolean resultVisible = resultFlags != 0 && pageStateIs2 && (dirtyFlags & 0x10000L) != 0
                && (departmentCountPositive || doctorCountPositive);

        if ((dirtyFlags & 0x680L) != 0) {
            // Pushes keyword into the field and shows clearButton only for a non-empty keyword;
            // setText leaves unchanged text alone, so the cursor is not reset by the write-back.
            TextViewBindingAdapter.setText(this.searchInput, viewModelKeywordGet);
            BindingAdaptersKt.setGoneVisible(this.clearButton, keywordNotEmpty);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Installed only on a full rebind (0x400), since the watcher and click listeners do
            // not depend on data. searchTextListener as the after-change hook is what sends typed
            // text to keyword.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextListener);
            BindingAdaptersKt.setOnClick(this.llHistory, mCallback3);
            BindingAdaptersKt.setOnClick(this.llDoctorTitle, mCallback2);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // All five lists are set together because all five adapters come from the view model
            // object rather than from LiveData.
            this.resultList.setAdapter(viewModelResultDoctorAdapter);
            this.suggestionList.setAdapter(viewModelHistoryAdapter);
            this.hotwordList.setAdapter(viewModelTipsAdapter);
            this.tipsList.setAdapter(viewModelAreaAdapter);
            this.discoveryList.setAdapter(viewModelResultDepartAdapter);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // tipsList follows totalCount: shown only when it is above 0.
            BindingAdaptersKt.setGoneVisible(this.tipsList, totalCountPositive);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Three views follow departmentCount: tvEmptyHint and discoveryList at above 0,
            // llHistory at above 2. For example, a count of 2 shows the first two and hides
            // llHistory.
            BindingAdaptersKt.setGoneVisible(this.tvEmptyHint, departmentCountPositive);
            BindingAdaptersKt.setGoneVisible(this.llHistory, departmentCountAbove2);
            BindingAdaptersKt.setGoneVisible(this.discoveryList, departmentCountPositive);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // departExpanded drives tvHistoryTitle and ivClearHistory through setRecyclerBtnOpen
            // and setRecyclerImgOpen; a tap on llHistory calls toggleDepartExpanded.
            BindingAdaptersKt.setRecyclerBtnOpen(this.tvHistoryTitle, departExpanded);
            BindingAdaptersKt.setRecyclerImgOpen(this.ivClearHistory, departExpanded);
        }
        if ((dirtyFlags & 0x603L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.flFilterContainer, filterVisible);
        }
        // Uses the mask saved before the second stage, so the container is touched only when
        // pageState, historyVisible, the view model or a full rebind was dirty.
        if (doctorContainerFlags != 0) {
            BindingAdaptersKt.setGoneVisible(this.flDoctorContainer, doctorContainerVisible);
        }
        // Both views are set in the same step from flags computed from the same counts, so in
        // state 2 one is shown and the other hidden.
        if (resultFlags != 0) {
            BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, emptyViewVisible);
            BindingAdaptersKt.setGoneVisible(this.nestedScrollView, resultVisible);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Doctor views use the same thresholds as departments: tvDepartTitle and resultList at
            // above 0, llDoctorTitle at above 2.
            BindingAdaptersKt.setGoneVisible(this.tvDepartTitle, doctorCountPositive);
            BindingAdaptersKt.setGoneVisible(this.llDoctorTitle, doctorCountAbove2);
            BindingAdaptersKt.setGoneVisible(this.resultList, doctorCountPositive);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // doctorExpanded drives tvTipsTitle and ivTipsArrow; a tap on llDoctorTitle calls
            // toggleDoctorExpanded.
            BindingAdaptersKt.setRecyclerBtnOpen(this.tvTipsTitle, doctorExpanded);
            BindingAdaptersKt.setRecyclerImgOpen(this.ivTipsArrow, doctorExpanded);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each BindingClickAdapter in the constructor. With no view
        // model set, the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalriro.health.app.ui.appointment.viewModel.SearchV2ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Reached from mCallback2, which is wired to llDoctorTitle.
                    viewModel.toggleDoctorExpanded();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dalriro.health.app.ui.appointment.viewModel.SearchV2ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Reached from mCallback3, which is wired to llHistory.
                    viewModel.toggleDepartExpanded();
                }
                break;
            }
        }
    }
}
