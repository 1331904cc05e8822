/*
 * Drives visibility on the medication-inquiry screen from four Boolean LiveData values of the view
 * model (empty data, has family, loading, authorized) plus its page type. setViewModel and
 * invalidateAll set low dirty bits, LiveData changes arrive through onFieldChange and set one bit
 * each, and requestRebind later runs executeBindings, which snapshots and clears the bits,
 * re-reads and re-registers the affected LiveData, and records intermediate results as higher bits
 * in a local copy. Those derived bits decide which branches recompute values before binding
 * adapters set the visibility of the loading view, both empty views, the filter area and the list,
 * and the empty view's status.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.medication.MedicationInquiryViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyStatusBindingAdapter;

public class ActivityMedicationInquiryLayoutBindingImpl extends ActivityMedicationInquiryLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views driven by expressions are not in this table; they occupy slots 1 to 6, and the
        // constructor clears their tags after mapping.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 7);
        sViewsWithIds.put(R.id.patient_recycler, 8);
        sViewsWithIds.put(R.id.pop_department, 9);
        sViewsWithIds.put(R.id.pop_time, 10);
        sViewsWithIds.put(R.id.pop_state, 11);
        sViewsWithIds.put(R.id.swiper, 12);
        sViewsWithIds.put(R.id.space, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMedicationInquiryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0, six expression-driven views at 1 to 6, and the seven table ids
        // at 7 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMedicationInquiryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots that executeBindings registers, ids 0 to 3.
        super(bindingComponent, root, 4
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[7]
            , (com.dalriro.health.app.widget.filter.LoadingView) bindings[5]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[6]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[8]
            , (com.dalriro.health.app.widget.filter.CommonDropFilterView) bindings[9]
            , (com.dalriro.health.app.widget.filter.CommonDropFilterView) bindings[11]
            , (com.dalriro.health.app.widget.filter.CommonDropFilterView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.legacy.widget.Space) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        this.loadingView.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMedicationInquiry.setTag(null);
        this.constraintLayout.setTag(null);
        this.emptyFamilyAlt.setTag(null);
        this.filterLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit; every mask in executeBindings (0x3f, 0x36,
                // 0x32, 0x39) includes it, so this pass recomputes and rebinds every view.
                mDirtyFlags = 0x20L;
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
        // 43 is the only variable id handled; any other id leaves the binding unchanged and
        // returns false.
        if (43 == variableId) {
            setViewModel((com.dalriro.health.app.ui.medication.MedicationInquiryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.ui.medication.MedicationInquiryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks the model changed; like 0x20 it is in every mask, so a new model, or
            // null, recomputes everything and moves all four LiveData registrations to the new
            // model's values.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding hear of the change to variable 43, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the empty-data LiveData, 1 has-family, 2 loading, 3 authorized, and the four handlers
        // set bits 0x1, 0x2, 0x4 and 0x8 in that order.
        switch (localFieldId) {
            case 0 :
                return onLoadingStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondaryStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onThirdStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFourthStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> objectViewmodelGetLoading, int fieldId) {
        // A LiveData change reports field id 0; only then is the bit set and true returned, which
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> objectViewmodelGetHasFamily, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> objectViewmodelGetAuthorized, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> objectViewmodelGetEmptyData, int fieldId) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedicationInquiryViewModel viewModel = mViewModel;
        Boolean authorizedValue = null;
        MutableLiveData<Boolean> hasFamilyData = null;
        // first the unboxed empty-data state, later the status handed to the empty view
        int errorType;
        boolean notEmptyData;
        LiveData<Boolean> loadingData;
        Boolean hasFamilyValue;
        Boolean loadingValue;
        boolean loading;
        LiveData<Boolean> authorizedData;
        boolean authorized;
        boolean notAuthorized;
        boolean noFamily;
        boolean hasFamily;
        // 0x3f means any source changed. Masks used below: 0x36 is has-family, loading, model or
        // all; 0x32 is has-family, model or all; 0x39 is empty-data, authorized, model or all.
        if ((dirtyFlags & 0x3fL) != 0) {
            LiveData<Boolean> emptyData = viewModel != null ? viewModel.getEmptyData() : null;
            updateLiveDataRegistration(0, emptyData);
            // safeUnbox turns a null value into false, so an empty-data LiveData with no value yet
            // counts as data present and gives errorType 0.
            errorType = ViewDataBinding.safeUnbox(emptyData != null ? emptyData.getValue() : null) ? 1 : 0;
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= errorType != 0 ? 0x800000L : 0x400000L;
            }
            // Bits 0x800 and 0x400 record whether data is present, so a later step knows to read
            // has-family even when only the empty-data or authorized source changed.
            notEmptyData = errorType == 0;
            if ((dirtyFlags & 0x3fL) != 0) {
                if (notEmptyData) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Has-family and loading are re-read only when one of them, the model or everything
            // changed; otherwise they default to false and may be read later.
            if ((dirtyFlags & 0x36L) != 0) {
                if (viewModel != null) {
                    hasFamilyData = viewModel.getHasFamily();
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                    hasFamilyData = null;
                }
                updateLiveDataRegistration(1, hasFamilyData);
                updateLiveDataRegistration(2, loadingData);
                hasFamilyValue = hasFamilyData != null ? hasFamilyData.getValue() : null;
                loadingValue = loadingData != null ? loadingData.getValue() : null;
                hasFamily = ViewDataBinding.safeUnbox(hasFamilyValue);
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if ((dirtyFlags & 0x36L) != 0) {
                    if (hasFamily) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // noFamily feeds emptyFamilyView and stays false unless a 0x32 source is dirty.
                noFamily = (dirtyFlags & 0x32L) != 0 && !hasFamily;
            } else {
                loadingData = null;
                hasFamilyValue = null;
                hasFamilyData = null;
                loadingValue = null;
                noFamily = false;
                hasFamily = false;
                loading = false;
            }
            // Authorized is re-read when it, empty data, the model or everything changed; 0x4000
            // then means authorized and 0x8000 not authorized.
            if ((dirtyFlags & 0x39L) != 0) {
                authorizedData = viewModel != null ? viewModel.getAuthorized() : null;
                updateLiveDataRegistration(3, authorizedData);
                if (authorizedData != null) {
                    authorizedValue = authorizedData.getValue();
                }
                authorized = ViewDataBinding.safeUnbox(authorizedValue);
                notAuthorized = !authorized;
                if ((dirtyFlags & 0x39L) != 0) {
                    if (notAuthorized) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                authorizedData = null;
                authorized = false;
                notAuthorized = false;
                authorizedValue = null;
            }
        } else {
            loadingData = null;
            hasFamilyValue = null;
            authorizedValue = null;
            authorizedData = null;
            loadingValue = null;
            errorType = 0;
            authorized = false;
            notAuthorized = false;
            notEmptyData = false;
            hasFamily = false;
            loading = false;
            noFamily = false;
        }
        // errorType keeps its empty-data value of 1 only when authorized; otherwise it resets here
        // and may become 2 below. With a 0x39 source dirty: authorized with empty data gives 1,
        // authorized with data gives 0, not authorized gives 2 whatever the data.
        if ((dirtyFlags & 0x4000L) == 0) {
            errorType = 0;
        }
        // When data is present, has-family is read even if only 0x1 or 0x8 was dirty, because
        // showList needs it; slot 1's registration is refreshed at the same time.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<Boolean> hasFamilySource = viewModel != null ? viewModel.getHasFamily() : hasFamilyData;
            updateLiveDataRegistration(1, hasFamilySource);
            hasFamily = ViewDataBinding.safeUnbox(hasFamilySource != null ? hasFamilySource.getValue() : hasFamilyValue);
            if ((dirtyFlags & 0x36L) != 0) {
                if (hasFamily) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        boolean showList;
        if ((dirtyFlags & 0x3fL) != 0) {
            // The list can only show with data and a family; the result is kept as 0x20000 (true)
            // or 0x10000 (false).
            showList = notEmptyData && hasFamily;
            if ((dirtyFlags & 0x3fL) != 0) {
                if (showList) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            showList = false;
        }
        // When none of the 0x39 sources changed, errorType ends at 0, but the status adapter below
        // is skipped, so the view keeps its last status.
        if ((dirtyFlags & 0x39L) != 0) {
            if (notAuthorized) {
                errorType = 2;
            }
        } else {
            errorType = 0;
        }
        boolean notLoading;
        // Loading is needed only when a family is present (0x200), and authorized only when the
        // list could show (0x20000).
        if ((dirtyFlags & 0x20200L) != 0) {
            if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, loadingData);
                if (loadingData != null) {
                    loadingValue = loadingData.getValue();
                }
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if ((dirtyFlags & 0x36L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                notLoading = !loading;
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (notLoading) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (viewModel != null) {
                    authorizedData = viewModel.getAuthorized();
                }
                updateLiveDataRegistration(3, authorizedData);
                authorized = ViewDataBinding.safeUnbox(authorizedData != null ? authorizedData.getValue() : authorizedValue);
            }
        } else {
            notLoading = false;
        }
        // emptyFamilyAlt shows with a family and no loading: hasFamily true and loading false give
        // true, while loading true hides it.
        boolean showEmptyFamily = ((dirtyFlags & 0x36L) != 0 && hasFamily) && notLoading;
        // authorized is narrowed here to showList && authorized, and 0x2000 marks that combined
        // result as true.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (!showList) {
                authorized = false;
            }
            if ((dirtyFlags & 0x3fL) != 0) {
                if (authorized) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            authorized = false;
        }
        // In the combined case loading is read once more to settle notLoading; 0x40000 then marks
        // that loading is still true.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            }
            updateLiveDataRegistration(2, loadingData);
            loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : loadingValue);
            if ((dirtyFlags & 0x36L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            notLoading = !loading;
            if ((dirtyFlags & 0x2000L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        boolean loadingWithFamily;
        if ((dirtyFlags & 0x36L) != 0) {
            loadingWithFamily = loading && hasFamily;
            if ((dirtyFlags & 0x36L) != 0) {
                if (loadingWithFamily) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            loadingWithFamily = false;
        }
        int pageType;
        boolean firstPage;
        // The page type is read directly from the model, not observed, so a change to it alone
        // requests no rebind; it is read only while loading with the list otherwise showable.
        if ((dirtyFlags & 0x40000L) != 0) {
            pageType = viewModel != null ? viewModel.getPageType() : 0;
            firstPage = pageType == 1;
        } else {
            pageType = 0;
            firstPage = false;
        }
        // With the list showable, firstPage ends as notLoading or pageType == 1; when 0x2000 is
        // unset it is false.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (notLoading) {
                firstPage = true;
            }
        } else {
            firstPage = false;
        }
        // The list shows only with data, a family, authorization, and either no loading or page
        // type 1. Example: data present, family, authorized, loading, page type 2 gives false; the
        // same with page type 1 gives true.
        boolean showRecycler = (dirtyFlags & 0x3fL) != 0 && authorized && firstPage;
        boolean notFirstPage = (dirtyFlags & 0x200000L) != 0
                && (viewModel != null ? viewModel.getPageType() : pageType) != 1;
        // The loading view shows when loading with a family and the page type is not 1, so with
        // page type 1 the list stays visible and the loading view hidden.
        boolean showLoading = (dirtyFlags & 0x36L) != 0 && loadingWithFamily && notFirstPage;
        // Each adapter call uses the same mask as its inputs, so an unrelated change leaves a
        // view's visibility as last set.
        if ((dirtyFlags & 0x36L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.loadingView, showLoading);
            BindingAdaptersKt.setGoneVisible(this.emptyFamilyAlt, showEmptyFamily);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, noFamily);
            BindingAdaptersKt.setGoneVisible(this.constraintLayout, hasFamily);
            BindingAdaptersKt.setGoneVisible(this.filterLayout, hasFamily);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            BindingAdaptersKt.setGoneVisible(this.rvMedicationInquiry, showRecycler);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // The status is pushed only when empty data, authorization, the model or everything
            // changed.
            EmptyFamilyStatusBindingAdapter.setStatus(this.emptyFamilyAlt, errorType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
