/*
 * Drives the visibility and status of the content views from four Boolean LiveData values and a
 * page type read from BaseStateViewModel. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags under the lock and request a rebind. executeBindings later takes and clears those
 * bits, re-reads the inputs they cover, registers LiveData observers in slots 0 to 3, and pushes
 * the results through the visibility and status adapters. Within a pass, intermediate results are
 * recorded as extra bits above 0x40, and each view is written only when one of its input bits is
 * dirty.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.widget.filter.CommonDropFilterView;
import com.dalriro.health.app.widget.filter.EmptyFamilyStatusBindingAdapter;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMdcContentLayoutBindingImpl extends FragmentMdcContentLayoutBinding {

    /**
     * There are no included layouts; sViewsWithIds maps four id-only views to slots 5 to 8 of the
     * nine-slot array that mapBindings fills, while slots 0 to 4 come from tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pop_department, 5);
        sViewsWithIds.put(R.id.pop_time, 6);
        sViewsWithIds.put(R.id.swiper, 7);
        sViewsWithIds.put(R.id.space, 8);
    }

    public FragmentMdcContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the nine views by slot, which the
        // private constructor casts to the base constructor's parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMdcContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields match the four LiveData registrations in executeBindings: 0
        // loading, 1 empty data, 2 family, 3 authorized.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (LoadingView) bindings[4]
            , (CommonDropFilterView) bindings[5]
            , (CommonDropFilterView) bindings[6]
            , (RecyclerView) bindings[2]
            , (Space) bindings[8]
            , (SmartRefreshLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (EmptyFamilyView) bindings[3]
            );
        // Clears the binding tags on the five tagged views now that they are mapped, tags the root
        // so bind can find this binding, then schedules the first full pass.
        this.contentLayout.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x40 alone; every input mask tested in
                // executeBindings (0x5f, 0x55, 0x5a, 0x54) contains 0x40, so the next pass
                // recomputes all inputs and views.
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
        // Routes variable id 43 to the view model and id 21 to setLn; any other id returns false,
        // so the caller knows this layout does not declare it.
        if (43 == variableId) {
            setViewModel((BaseStateViewModel) variable);
        }
        else if (21 == variableId) {
            setLn((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseStateViewModel ViewModel) {
        // Bit 0x10 is in every input mask, so a new model, or null, reruns every view; with null
        // every LiveData read is null and unboxes to false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable View.OnClickListener ClickListener) {

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the LiveData slot that changed to its dirty bit: slot 0 to 0x1, 1 to 0x2, 2 to 0x4,
        // 3 to 0x8. Returning true makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedState((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyState((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDataState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // A fieldId of 0 is the whole-value change that LiveData observers deliver; any other id
        // is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedState(MutableLiveData<Boolean> ViewModelSelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(MutableLiveData<Boolean> ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataState(MutableLiveData<Boolean> ViewModelDataState, int fieldId) {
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
            // Takes and clears the pending bits in one locked step, so changes that arrive during
            // the pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseStateViewModel viewModel = mViewModel;
        int emptyFamilyStatus = 2;
        Boolean authorizedValue = null;
        LiveData<Boolean> hasFamilyLiveData = null;
        LiveData<Boolean> loadingLiveData;
        Boolean loadingValue;
        Boolean hasFamilyValue;
        boolean loading;
        int emptyData;
        int notEmptyData;
        LiveData<Boolean> authorizedLiveData;
        boolean authorized;
        boolean notAuthorized;
        boolean hasFamily;
        // Mask 0x5f means any input is dirty (0x1, 0x2, 0x4, 0x8, the model 0x10 or the full pass
        // 0x40); without one, all derived values fall back to false or zero.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Loading and family are read together when 0x55 is dirty (loading 0x1, family 0x4,
            // model or full pass); re-registering slots 0 and 2 moves the observers onto the
            // current model's LiveData.
            long loadingFlags = dirtyFlags & 0x55L;
            if (loadingFlags != 0) {
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoading();
                    hasFamilyLiveData = viewModel.getHasFamily();
                } else {
                    loadingLiveData = null;
                    hasFamilyLiveData = null;
                }
                updateLiveDataRegistration(0, loadingLiveData);
                updateLiveDataRegistration(2, hasFamilyLiveData);
                if (loadingLiveData != null) {
                    loadingValue = loadingLiveData.getValue();
                } else {
                    loadingValue = null;
                }
                if (hasFamilyLiveData != null) {
                    hasFamilyValue = hasFamilyLiveData.getValue();
                } else {
                    hasFamilyValue = null;
                }
                loading = ViewDataBinding.safeUnbox(loadingValue);
                hasFamily = ViewDataBinding.safeUnbox(hasFamilyValue);
                if (loadingFlags != 0) {
                    if (loading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Derived bits in this pass: 0x100 and 0x80 mean loading yes or no, 0x40000 and
                // 0x20000 mean family yes or no; a later step tests 0x40000 to decide whether
                // loading must be read again.
                if ((dirtyFlags & 0x55L) != 0) {
                    if (hasFamily) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                loading = false;
                hasFamily = false;
                loadingLiveData = null;
                hasFamilyLiveData = null;
                loadingValue = null;
                hasFamilyValue = null;
            }
            LiveData<Boolean> emptyDataLiveData;
            if (viewModel != null) {
                emptyDataLiveData = viewModel.getEmptyData();
            } else {
                emptyDataLiveData = null;
            }
            updateLiveDataRegistration(1, emptyDataLiveData);
            // Empty data becomes 1 or 0; slot 1 is re-registered whenever any input is dirty, so
            // its observer follows the current model.
            emptyData = ViewDataBinding.safeUnbox(emptyDataLiveData != null ? emptyDataLiveData.getValue() : null) ? 1 : 0;
            if ((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= emptyData != 0 ? 0x400000L : 0x200000L;
            }
            // notEmptyData is the inverse of emptyData; 0x100000 marks non-empty data, which
            // causes the family flag to be read again below.
            notEmptyData = emptyData ^ 1;
            if ((dirtyFlags & 0x5fL) != 0) {
                if (notEmptyData != 0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Mask 0x5a covers authorized (0x8), empty data (0x2), the model and the full pass;
            // not authorized sets 0x400 and authorized sets 0x200.
            long authorizedFlags = dirtyFlags & 0x5aL;
            if (authorizedFlags != 0) {
                if (viewModel != null) {
                    authorizedLiveData = viewModel.getAuthorized();
                } else {
                    authorizedLiveData = null;
                }
                updateLiveDataRegistration(3, authorizedLiveData);
                if (authorizedLiveData != null) {
                    authorizedValue = authorizedLiveData.getValue();
                }
                authorized = ViewDataBinding.safeUnbox(authorizedValue);
                notAuthorized = !authorized;
                if (authorizedFlags != 0) {
                    if (notAuthorized) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                authorized = false;
                notAuthorized = false;
                authorizedLiveData = null;
                authorizedValue = null;
            }
        } else {
            emptyData = 0;
            authorized = false;
            notAuthorized = false;
            loading = false;
            hasFamily = false;
            notEmptyData = 0;
            loadingLiveData = null;
            authorizedValue = null;
            authorizedLiveData = null;
            loadingValue = null;
            hasFamilyValue = null;
        }
        // Without the authorized bit 0x200, emptyData is forced to 0 before the status is chosen.
        if ((dirtyFlags & 0x200L) == 0) {
            emptyData = 0;
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData<Boolean> familyLiveData = viewModel != null ? viewModel.getHasFamily() : hasFamilyLiveData;
            updateLiveDataRegistration(2, familyLiveData);
            hasFamily = ViewDataBinding.safeUnbox(familyLiveData != null ? familyLiveData.getValue() : hasFamilyValue);
            if ((dirtyFlags & 0x55L) != 0) {
                if (hasFamily) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // Status of the empty view: 2 when not authorized, otherwise 1 or 0 depending on empty data
        if ((dirtyFlags & 0x5aL) != 0) {
            // For example, authorized with empty data gives status 1 and authorized with data
            // gives 0, while a null model leaves authorized false, so the status stays at its
            // initial 2.
            if (!notAuthorized) {
                emptyFamilyStatus = emptyData;
            }
        } else {
            emptyFamilyStatus = 0;
        }
        long hasContentFlags = dirtyFlags & 0x5fL;
        boolean hasContent;
        // Content exists only when the data is not empty and a family is present; 0x1000 marks
        // content and 0x800 marks none.
        if (hasContentFlags != 0) {
            if (notEmptyData != 0) {
                hasContent = hasFamily;
            } else {
                hasContent = false;
            }
            if (hasContentFlags != 0) {
                if (hasContent) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            hasContent = false;
        }
        boolean notLoading;
        // Runs when a family is present (0x40000) or content exists (0x1000): with a family,
        // loading is read again to get notLoading; with content, authorized is read again. If
        // neither holds, notLoading stays false.
        if ((dirtyFlags & 0x41000L) != 0) {
            if ((dirtyFlags & 0x40000L) != 0) {
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingValue = loadingLiveData.getValue();
                }
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if ((dirtyFlags & 0x55L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                notLoading = !loading;
                if ((dirtyFlags & 0x1000000L) != 0) {
                    if (notLoading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModel != null) {
                    authorizedLiveData = viewModel.getAuthorized();
                }
                updateLiveDataRegistration(3, authorizedLiveData);
                authorized = ViewDataBinding.safeUnbox(authorizedLiveData != null ? authorizedLiveData.getValue() : authorizedValue);
            }
        } else {
            notLoading = false;
        }
        long showListFlags = dirtyFlags & 0x5fL;
        // The list is showable only when content exists and authorized is true; 0x1000000 records
        // that, and only that bit leads to loading being read again for the list below.
        if (showListFlags != 0) {
            if (!hasContent) {
                authorized = false;
            }
            if (showListFlags != 0) {
                if (authorized) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            authorized = false;
        }
        long emptyViewFlags = dirtyFlags & 0x55L;
        // The empty-family view is shown only when bits in 0x55 are dirty, a family is present and
        // nothing is loading; a family with loading true hides it.
        boolean emptyViewVisible = emptyViewFlags != 0 && hasFamily ? notLoading : false;
        // For a showable list, loading is read again: not loading sets 0x4000 and loading sets
        // 0x2000, and only 0x2000 causes the page type to be fetched.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (viewModel != null) {
                loadingLiveData = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, loadingLiveData);
            loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : loadingValue);
            if (emptyViewFlags != 0) {
                if (loading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            notLoading = !loading;
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        long loadingWithFamilyFlags = dirtyFlags & 0x55L;
        boolean loadingWithFamily;
        // loadingWithFamily is loading and family together; 0x10000 marks it, and only that bit
        // causes the page type to be read for the loading view.
        if (loadingWithFamilyFlags != 0) {
            if (loading) {
                loadingWithFamily = hasFamily;
            } else {
                loadingWithFamily = false;
            }
            if (loadingWithFamilyFlags != 0) {
                if (loadingWithFamily) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            loadingWithFamily = false;
        }
        int loadType;
        boolean isLoadTypeOne;
        // The page type is read only when the list is showable and loading; a null model counts as
        // type 0.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                loadType = viewModel.getPageType();
            } else {
                loadType = 0;
            }
            isLoadTypeOne = loadType == 1;
        } else {
            loadType = 0;
            isLoadTypeOne = false;
        }
        // The list shows when not loading, or while loading with load type 1
        boolean recyclerVisible = (dirtyFlags & 0x1000000L) != 0 ? (notLoading ? true : isLoadTypeOne) : false;
        long recyclerFlags = dirtyFlags & 0x5fL;
        // Without dirty input bits or authorized content, the list stays hidden. With authorized
        // content, a family, non-empty data and loading true, page type 1 shows the list and page
        // type 0 hides it.
        if (recyclerFlags == 0 || !authorized) {
            recyclerVisible = false;
        }
        // The loading view shows while loading, unless the load type is 1
        boolean loadingVisible;
        if ((dirtyFlags & 0x10000L) != 0) {
            int currentLoadType = viewModel != null ? viewModel.getPageType() : loadType;
            loadingVisible = true;
            if (currentLoadType == 1) {
                loadingVisible = false;
            }
        } else {
            loadingVisible = false;
        }
        long loadingViewFlags = dirtyFlags & 0x55L;
        // Taken with the step above, the loading view shows only when loading and family are both
        // true and the page type is not 1.
        if (loadingViewFlags == 0 || !loadingWithFamily) {
            loadingVisible = false;
        }
        // Each view is written only when one of its inputs is dirty, so an authorized-only change
        // (0x8) leaves the loading view, the empty-family visibility and the content area
        // untouched while the list and the status update.
        if (loadingViewFlags != 0) {
            BindingAdaptersKt.setVisible(this.loadingView, loadingVisible);
            BindingAdaptersKt.setVisible(this.emptyFamilyView, emptyViewVisible);
        }
        if (recyclerFlags != 0) {
            BindingAdaptersKt.setVisible(this.recyclerView, recyclerVisible);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The content area follows the family flag alone and is refreshed when family (0x4),
            // the model or a full pass is dirty.
            BindingAdaptersKt.setVisible(this.contentLayout, hasFamily);
        }
        if ((dirtyFlags & 0x5aL) != 0) {
            // The status is pushed when authorized, empty data, the model or a full pass is dirty,
            // using the 2, 1 or 0 value computed above.
            EmptyFamilyStatusBindingAdapter.setStatus(this.emptyFamilyView, emptyFamilyStatus);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x40 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
