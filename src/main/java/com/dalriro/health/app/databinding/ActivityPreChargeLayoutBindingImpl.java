/*
 * Implements the pre-charge binding by watching four LiveData booleans from the view model (empty
 * data, has family, loading, authorized) and turning them into view visibility and an empty-view
 * status. Each LiveData change or new view model sets a bit in mDirtyFlags, and the library then
 * runs executeBindings. That method takes the bits as a snapshot, derives further bits (0x40 and
 * up) for intermediate results, and updates only the views whose inputs changed. The LiveData slot
 * numbers used when registering must match the localFieldId cases in onFieldChange.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.R;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.widget.filter.EmptyFamilyStatusBindingAdapter;

public class ActivityPreChargeLayoutBindingImpl extends ActivityPreChargeLayoutBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no expressions, placed at array slots 6 to 10 after the tagged
        // views at slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 6);
        sViewsWithIds.put(R.id.patient_recycler, 7);
        sViewsWithIds.put(R.id.layout_space, 8);
        sViewsWithIds.put(R.id.swiper, 9);
        sViewsWithIds.put(R.id.space, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPreChargeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots cover the tagged views 0 to 5 plus the five ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPreChargeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, 0 to 3, that onFieldChange dispatches.
        super(bindingComponent, root, 4
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[6]
            , (com.dalriro.health.app.widget.filter.LoadingView) bindings[4]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[5]
            , (android.widget.Space) bindings[8]
            , (com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.legacy.widget.Space) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (com.dalriro.health.app.widget.filter.EmptyFamilyView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views, so they are free for other
        // use.
        this.loadingView.setTag(null);
        this.emptyView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.secondEmptyView.setTag(null);
        this.linearLayout.setTag(null);
        // Stores this binding on the root view, so later bind or lookup calls on the same root
        // return this instance.
        setRootTag(root);
        // Forces the first pass to update every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value. Bit 0x20 is
                // inside every mask that executeBindings tests (0x3f, 0x36, 0x39 and 0x32), so
                // every view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting, since this layout has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only variable ID this binding accepts; any other returns false, so the
        // caller knows the variable was not handled.
        if (43 == variableId) {
            setViewModel((com.dalriro.health.app.core.BaseStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalriro.health.app.core.BaseStateViewModel ViewModel) {
        // Bit 0x10 lies in every mask, so a new model (or null) makes each LiveData be fetched and
        // registered again. With null, every slot is registered with null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true return makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasFamily((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAuthorized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyData, int fieldId) {
        // Only fieldId 0 is treated as a value change; any other ID is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFamily(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasFamily, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthorized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAuthorized, int fieldId) {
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
        // Taking the bits and clearing them under the lock means changes that arrive during this
        // pass set fresh bits and cause another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseStateViewModel viewModel = mViewModel;
        Boolean authorizedValue = null;
        MutableLiveData<Boolean> viewModelHasFamily = null;
        int emptyStatus;
        int notEmpty;
        LiveData<Boolean> viewModelLoading;
        Boolean hasFamilyValue;
        Boolean loadingValue;
        boolean loading;
        LiveData<Boolean> viewModelAuthorized;
        boolean authorized;
        boolean notAuthorized;
        boolean noFamily;
        boolean hasFamily;
        // 0x3f means any input changed: 0x1 emptyData, 0x2 hasFamily, 0x4 loading, 0x8 authorized,
        // 0x10 model, 0x20 invalidateAll.
        if ((dirtyFlags & 0x3fL) != 0) {
            LiveData<Boolean> viewModelEmptyData;
            if (viewModel != null) {
                viewModelEmptyData = viewModel.getEmptyData();
            } else {
                viewModelEmptyData = null;
            }
            updateLiveDataRegistration(0, viewModelEmptyData);
            // safeUnbox maps a null LiveData or null value to false, so emptyStatus is 1 only for
            // an explicit true.
            emptyStatus = safeUnbox(viewModelEmptyData != null ? viewModelEmptyData.getValue() : null) ? 1 : 0;
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= emptyStatus != 0 ? 0x800000L : 0x400000L;
            }
            // Flips 1 to 0 and 0 to 1; for example, emptyData true gives emptyStatus 1 and
            // notEmpty 0, which sets bit 0x400.
            notEmpty = emptyStatus ^ 1;
            if ((dirtyFlags & 0x3fL) != 0) {
                if (notEmpty != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Mask 0x36 is hasFamily, loading, model or all, which are the inputs of the loading
            // and second-empty views.
            long familyDirty = dirtyFlags & 0x36L;
            if (familyDirty != 0) {
                if (viewModel != null) {
                    viewModelHasFamily = viewModel.getHasFamily();
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                    viewModelHasFamily = null;
                }
                updateLiveDataRegistration(1, viewModelHasFamily);
                updateLiveDataRegistration(2, viewModelLoading);
                if (viewModelHasFamily != null) {
                    hasFamilyValue = viewModelHasFamily.getValue();
                } else {
                    hasFamilyValue = null;
                }
                if (viewModelLoading != null) {
                    loadingValue = viewModelLoading.getValue();
                } else {
                    loadingValue = null;
                }
                hasFamily = safeUnbox(hasFamilyValue);
                loading = safeUnbox(loadingValue);
                if (familyDirty != 0) {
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
                // A change to loading alone leaves noFamily false, but emptyView is then not
                // updated, since that takes bits in 0x32.
                if ((dirtyFlags & 0x32L) != 0) {
                    noFamily = safeUnbox(!hasFamily);
                } else {
                    noFamily = false;
                }
            } else {
                viewModelLoading = null;
                hasFamilyValue = null;
                viewModelHasFamily = null;
                loadingValue = null;
                noFamily = false;
                hasFamily = false;
                loading = false;
            }
            // Mask 0x39 is emptyData, authorized, model or all, which are the inputs of the status
            // on the second empty view.
            long authorizedDirty = dirtyFlags & 0x39L;
            if (authorizedDirty != 0) {
                if (viewModel != null) {
                    viewModelAuthorized = viewModel.getAuthorized();
                } else {
                    viewModelAuthorized = null;
                }
                updateLiveDataRegistration(3, viewModelAuthorized);
                if (viewModelAuthorized != null) {
                    authorizedValue = viewModelAuthorized.getValue();
                }
                authorized = safeUnbox(authorizedValue);
                notAuthorized = !authorized;
                if (authorizedDirty != 0) {
                    if (notAuthorized) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                viewModelAuthorized = null;
                authorized = false;
                notAuthorized = false;
                authorizedValue = null;
            }
        } else {
            viewModelLoading = null;
            hasFamilyValue = null;
            authorizedValue = null;
            viewModelAuthorized = null;
            loadingValue = null;
            emptyStatus = 0;
            authorized = false;
            notAuthorized = false;
            notEmpty = 0;
            hasFamily = false;
            loading = false;
            noFamily = false;
        }
        // Bit 0x4000 means authorized is true, so the emptyData-based status survives only when
        // access is authorized.
        if ((dirtyFlags & 0x4000L) == 0) {
            emptyStatus = 0;
        }
        // hasFamily is read again because the family block above may have been skipped (for
        // example when only emptyData changed), which would leave it false.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<Boolean> hasFamilyData = viewModel != null ? viewModel.getHasFamily() : viewModelHasFamily;
            updateLiveDataRegistration(1, hasFamilyData);
            hasFamily = safeUnbox(hasFamilyData != null ? hasFamilyData.getValue() : hasFamilyValue);
            if ((dirtyFlags & 0x36L) != 0) {
                if (hasFamily) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        long allDirty = dirtyFlags & 0x3fL;
        boolean notEmptyWithFamily;
        if (allDirty != 0) {
            if (notEmpty != 0) {
                notEmptyWithFamily = hasFamily;
            } else {
                notEmptyWithFamily = false;
            }
            if (allDirty != 0) {
                if (notEmptyWithFamily) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            notEmptyWithFamily = false;
        }
        // an unauthorized view model shows status 2 on the second empty view
        if ((dirtyFlags & 0x39L) != 0) {
            // With the reset above, the status sent to setStatus is 2 when not authorized,
            // otherwise 1 when emptyData is true and 0 when it is false.
            if (notAuthorized) {
                emptyStatus = 2;
            }
        } else {
            emptyStatus = 0;
        }
        boolean notLoading;
        // Loading and authorized are read again here because their own blocks may have been
        // skipped on this pass.
        if ((0x20200L & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    loadingValue = viewModelLoading.getValue();
                }
                loading = safeUnbox(loadingValue);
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
                    viewModelAuthorized = viewModel.getAuthorized();
                }
                updateLiveDataRegistration(3, viewModelAuthorized);
                authorized = safeUnbox(viewModelAuthorized != null ? viewModelAuthorized.getValue() : authorizedValue);
            }
        } else {
            notLoading = false;
        }
        // Parsed as (dirty && hasFamily) ? notLoading : false, so the second empty view shows only
        // when there is a family and nothing is loading.
        boolean secondEmptyVisible = (dirtyFlags & 0x36L) != 0 && hasFamily ? notLoading : false;
        long listDirty = dirtyFlags & 0x3fL;
        // from here on "authorized" also requires a non-empty list with a family
        if (listDirty != 0) {
            if (!notEmptyWithFamily) {
                authorized = false;
            }
            if (listDirty != 0) {
                if (authorized) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            authorized = false;
        }
        // After authorized has been narrowed, notLoading is recomputed, which sets 0x80000 when
        // idle or 0x40000 while loading.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(2, viewModelLoading);
            loading = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : loadingValue);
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
        long loadingDirty = dirtyFlags & 0x36L;
        boolean loadingWithFamily;
        // True only while loading with a family; this is the precondition for showing the loading
        // view.
        if (loadingDirty != 0) {
            if (loading) {
                loadingWithFamily = hasFamily;
            } else {
                loadingWithFamily = false;
            }
            if (loadingDirty != 0) {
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
        boolean pageTypeOne;
        // The page type is read only when the list is authorized, non-empty and has a family, and
        // loading is still in progress.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModel != null) {
                pageType = viewModel.getPageType();
            } else {
                pageType = 0;
            }
            if (pageType == 1) {
                pageTypeOne = true;
            } else {
                pageTypeOne = false;
            }
        } else {
            pageType = 0;
            pageTypeOne = false;
        }
        // pageTypeOne ends up true when the authorized list is either idle or on page type 1, and
        // false otherwise.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (notLoading) {
                pageTypeOne = true;
            }
        } else {
            pageTypeOne = false;
        }
        long recyclerDirty = dirtyFlags & 0x3fL;
        // Example: authorized, emptyData false, a family, loading true: the list shows for page
        // type 1 and hides for any other type.
        boolean recyclerVisible = recyclerDirty != 0 ? !authorized ? false : pageTypeOne : false;
        // True only when loading with a family and the model's page type is not 1.
        boolean notPageTypeOne = (0x200000L & dirtyFlags) == 0 || (viewModel != null ? viewModel.getPageType() : pageType) == 1 ? false : true;
        long familyViewsDirty = dirtyFlags & 0x36L;
        // So while a family's data loads, page type 1 keeps the list in place and any other type
        // shows the loading view instead.
        boolean loadingVisible = familyViewsDirty != 0 ? loadingWithFamily ? notPageTypeOne : false : false;
        // Each view is updated only when one of its own inputs is dirty, which keeps its last
        // visibility otherwise.
        if (familyViewsDirty != 0) {
            BindingAdaptersKt.setVisible(this.loadingView, loadingVisible);
            BindingAdaptersKt.setVisible(this.secondEmptyView, secondEmptyVisible);
        }
        if ((0x32L & dirtyFlags) != 0) {
            BindingAdaptersKt.setVisible(this.emptyView, noFamily);
            BindingAdaptersKt.setVisible(this.linearLayout, hasFamily);
        }
        if (recyclerDirty != 0) {
            BindingAdaptersKt.setVisible(this.recyclerView, recyclerVisible);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            EmptyFamilyStatusBindingAdapter.setStatus(this.secondEmptyView, emptyStatus);
        }
    }
    // dirty flag
    // 0x1 emptyData, 0x2 hasFamily, 0x4 loading, 0x8 authorized, 0x10 viewModel, 0x20 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
