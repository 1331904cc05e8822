/*
 * Binds a list page's RecyclerView, empty-state view and loading view to four LiveData flags and
 * the page type of a BaseStateViewModel. Setting the view model, or a change in any observed
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots those
 * bits, re-reads only the inputs they cover, and applies visibility through
 * BindingAdaptersKt.setGoneVisible and the empty view's status through
 * EmptyFamilyStatusBindingAdapter. LiveData registration slots 0 to 3 carry loading, emptyData,
 * hasFamily and authorized, and the onChangeLiveData handlers map them onto bits 0x1 to 0x8. Every
 * read and write of mDirtyFlags happens under the instance lock.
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
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.EmptyFamilyStatusBindingAdapter;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMyKnowinfoPageBindingImpl extends FragmentMyKnowinfoPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // refresh_layout and space are found by id, landing in bindings[4] and bindings[5]; the
        // tagged views fill indexes 1 to 3 and the root takes index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.space, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LoadingView loadingView;

    public FragmentMyKnowinfoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once into a 6-slot array, which the private
        // constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMyKnowinfoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4
            , (EmptyFamilyView) bindings[2]
            , (SmartRefreshLayout) bindings[4]
            , (RecyclerView) bindings[1]
            , (Space) bindings[5]
            );
        // Each mapped view has its tag cleared, and setRootTag then attaches this binding to the
        // root view.
        this.emptyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[3];
        this.loadingView.setTag(null);
        this.rvBill.setTag(null);
        setRootTag(root);
        // Starting with the full-invalidate bit makes the first executeBindings pass read every
        // input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x20 alone satisfies every mask tested in
                // executeBindings (0x3f, 0x35, 0x3a, 0x3d), so any pending per-field bits would
                // add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value that the field
            // holds before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 43 is accepted, and it must hold a BaseStateViewModel or null, or the
        // cast throws ClassCastException; any other id returns false to show nothing was set.
        if (43 == variableId) {
            setViewModel((BaseStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseStateViewModel ViewModel) {
        // The model is stored at once, but the views change only when the requested rebind runs
        // executeBindings. With null, the next pass treats every flag as false and the page type
        // as 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 emptyData, 2
        // hasFamily, 3 authorized; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeLiveData1((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLiveData2((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeLiveData3((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Field id 0 is the LiveData's whole-value change. Only then is the matching bit set and
        // true returned, so the base class schedules a rebind; the three handlers below follow the
        // same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData2(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(MutableLiveData<Boolean> LiveData, int fieldId) {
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
            // Copying and clearing the bits under the lock means a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseStateViewModel viewModel = this.mViewModel;
        boolean recyclerViewVisible = false;
        // holds the emptyData flag (1/0) first, then the status passed to the empty view
        int emptyViewStatus;
        boolean notEmptyData;
        LiveData<Boolean> hasFamilyData;
        Boolean hasFamilyValue;
        boolean hasFamily;
        LiveData<Boolean> authorizedData;
        Boolean authorizedValue;
        boolean authorized;
        boolean notAuthorized;
        int pageType;
        boolean notPageTypeOne;
        // 0x3f covers all six dirty bits, so this block runs on any change; a null view model
        // leaves every LiveData null and every flag false.
        if ((dirtyFlags & 0x3fL) != 0L) {
            LiveData<Boolean> emptyData;
            if (viewModel != null) {
                emptyData = viewModel.getEmptyData();
            } else {
                emptyData = null;
            }
            // Each updateLiveDataRegistration call keeps the slot observing whichever LiveData the
            // current view model returns, or nothing when it is null.
            updateLiveDataRegistration(1, emptyData);
            // A null value unboxes to false, so the status starts as 1 for an empty list and 0
            // otherwise.
            emptyViewStatus = ViewDataBinding.safeUnbox(emptyData != null ? emptyData.getValue() : null) ? 1 : 0;
            if ((dirtyFlags & 0x1000L) != 0L) {
                dirtyFlags |= emptyViewStatus != 0 ? 0x80000L : 0x40000L;
            }
            notEmptyData = emptyViewStatus == 0;
            if ((dirtyFlags & 0x3fL) != 0L) {
                if (notEmptyData) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // 0x35 is loading, hasFamily, view model and full invalidate, the inputs that decide
            // the empty view's visibility.
            long hasFamilyFlags = dirtyFlags & 0x35L;
            if (hasFamilyFlags != 0L) {
                if (viewModel != null) {
                    hasFamilyData = viewModel.getHasFamily();
                } else {
                    hasFamilyData = null;
                }
                updateLiveDataRegistration(2, hasFamilyData);
                if (hasFamilyData != null) {
                    hasFamilyValue = hasFamilyData.getValue();
                } else {
                    hasFamilyValue = null;
                }
                hasFamily = ViewDataBinding.safeUnbox(hasFamilyValue);
                if (hasFamilyFlags != 0L) {
                    if (hasFamily) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                hasFamily = false;
                hasFamilyData = null;
                hasFamilyValue = null;
            }
            // 0x3a is emptyData, authorized, view model and full invalidate, the inputs of the
            // empty view's status.
            long authorizedFlags = dirtyFlags & 0x3aL;
            if (authorizedFlags != 0L) {
                if (viewModel != null) {
                    authorizedData = viewModel.getAuthorized();
                } else {
                    authorizedData = null;
                }
                updateLiveDataRegistration(3, authorizedData);
                if (authorizedData != null) {
                    authorizedValue = authorizedData.getValue();
                } else {
                    authorizedValue = null;
                }
                authorized = ViewDataBinding.safeUnbox(authorizedValue);
                notAuthorized = !authorized;
                if (authorizedFlags != 0L) {
                    if (notAuthorized) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        // Bit 0x1000 records authorized as true; further down, it decides whether
                        // the emptyData status is kept.
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                authorized = false;
                notAuthorized = false;
                authorizedData = null;
                authorizedValue = null;
            }
            // Page type comes from a plain getter that is not registered for observation here, so
            // it is re-read only when one of the bits in 0x3d is set.
            long pageTypeFlags = dirtyFlags & 0x3dL;
            if (pageTypeFlags != 0L) {
                if (viewModel != null) {
                    pageType = viewModel.getPageType();
                } else {
                    pageType = 0;
                }
                notPageTypeOne = pageType != 1;
                if (pageTypeFlags != 0L) {
                    if (notPageTypeOne) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                pageType = 0;
                notPageTypeOne = false;
            }
        } else {
            emptyViewStatus = 0;
            pageType = 0;
            notEmptyData = false;
            hasFamily = false;
            authorized = false;
            notAuthorized = false;
            notPageTypeOne = false;
            hasFamilyData = null;
            hasFamilyValue = null;
            authorizedData = null;
            authorizedValue = null;
        }
        // The status keeps the emptyData value only when authorized. For example, authorized with
        // an empty list gives 1, and authorized with items gives 0.
        if ((dirtyFlags & 0x1000L) == 0L) {
            emptyViewStatus = 0;
        }
        LiveData<Boolean> loadingData;
        Boolean loadingValue;
        boolean loading;
        if ((dirtyFlags & 0x200800L) != 0L) {
            // Loading is read only when the page type isn't 1 (bit 0x800); otherwise it stays
            // false.
            if ((dirtyFlags & 0x800L) != 0L) {
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    loadingValue = loadingData.getValue();
                } else {
                    loadingValue = null;
                }
                loading = ViewDataBinding.safeUnbox(loadingValue);
            } else {
                loading = false;
                loadingData = null;
                loadingValue = null;
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                if (viewModel != null) {
                    authorizedData = viewModel.getAuthorized();
                }
                updateLiveDataRegistration(3, authorizedData);
                if (authorizedData != null) {
                    authorizedValue = authorizedData.getValue();
                }
                authorized = ViewDataBinding.safeUnbox(authorizedValue);
            }
        } else {
            loading = false;
            loadingData = null;
            loadingValue = null;
        }
        long loadingFlags = dirtyFlags & 0x3dL;
        if (loadingFlags != 0L) {
            // Page type 1 forces loading to false, so from here loading means loading on a page
            // whose type isn't 1.
            if (!notPageTypeOne) {
                loading = false;
            }
            if (loadingFlags != 0L) {
                if (loading) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            loading = false;
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
            // Not being authorized overrides the status with 2, whatever emptyData holds. The
            // empty view therefore gets 2, 1 or 0 for unauthorized, authorized-and-empty, and
            // authorized-with-items.
            if (notAuthorized) {
                emptyViewStatus = 2;
            }
        } else {
            emptyViewStatus = 0;
        }
        long notEmptyFlags = dirtyFlags & 0x3fL;
        boolean notEmptyAuthorized;
        if (notEmptyFlags != 0L) {
            // This is true only when the list has items and the user is authorized; together with
            // hasFamily below, it gates the RecyclerView.
            if (notEmptyData) {
                notEmptyAuthorized = authorized;
            } else {
                notEmptyAuthorized = false;
            }
            if (notEmptyFlags != 0L) {
                if (notEmptyAuthorized) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            notEmptyAuthorized = false;
        }
        if ((dirtyFlags & 0x280L) != 0L) {
            if ((dirtyFlags & 0x80L) != 0L) {
                if (viewModel != null) {
                    hasFamilyData = viewModel.getHasFamily();
                }
                updateLiveDataRegistration(2, hasFamilyData);
                if (hasFamilyData != null) {
                    hasFamilyValue = hasFamilyData.getValue();
                }
                hasFamily = ViewDataBinding.safeUnbox(hasFamilyValue);
                if ((dirtyFlags & 0x35L) != 0L) {
                    if (hasFamily) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                if (viewModel != null) {
                    authorizedData = viewModel.getAuthorized();
                }
                updateLiveDataRegistration(3, authorizedData);
                authorized = ViewDataBinding.safeUnbox(authorizedData != null ? authorizedData.getValue() : authorizedValue);
            }
        }
        long recyclerFlags = dirtyFlags & 0x3fL;
        boolean notEmptyAuthorizedHasFamily;
        if (recyclerFlags != 0L) {
            // Example: items present, authorized and hasFamily true gives true and sets bit
            // 0x800000, which makes the loading flag get read further down.
            if (notEmptyAuthorized) {
                notEmptyAuthorizedHasFamily = hasFamily;
            } else {
                notEmptyAuthorizedHasFamily = false;
            }
            if (recyclerFlags != 0L) {
                if (notEmptyAuthorizedHasFamily) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            notEmptyAuthorizedHasFamily = false;
        }
        long loadingAuthorizedFlags = dirtyFlags & 0x3dL;
        if (loadingAuthorizedFlags != 0L) {
            // From here authorized is narrowed to loading && authorized, for the loading view
            // only; the RecyclerView's authorized check was already taken above.
            if (!loading) {
                authorized = false;
            }
            if (loadingAuthorizedFlags != 0L) {
                if (authorized) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            authorized = false;
        }
        boolean notLoading;
        if ((dirtyFlags & 0x2800000L) != 0L) {
            long notLoadingFlags = dirtyFlags & 0x800000L;
            if (notLoadingFlags != 0L) {
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    loadingValue = loadingData.getValue();
                }
                notLoading = !ViewDataBinding.safeUnbox(loadingValue);
                if (notLoadingFlags != 0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                if (viewModel != null) {
                    hasFamilyData = viewModel.getHasFamily();
                }
                updateLiveDataRegistration(2, hasFamilyData);
                hasFamily = ViewDataBinding.safeUnbox(hasFamilyData != null ? hasFamilyData.getValue() : hasFamilyValue);
                if ((dirtyFlags & 0x35L) != 0L) {
                    if (hasFamily) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
        } else {
            notLoading = false;
        }
        // The loading view shows only when loading, on a page type other than 1, while authorized
        // and with hasFamily. For example, loading on type 2 with both flags true shows it, and
        // type 1 hides it.
        boolean loadingViewVisible = (dirtyFlags & 0x3dL) != 0L && authorized ? hasFamily : false;
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, loadingData);
            notLoading = !ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : loadingValue);
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        long emptyViewFlags = dirtyFlags & 0x35L;
        // The empty view shows when hasFamily is true and nothing is loading; its status, not its
        // visibility, then separates the unauthorized, empty and filled cases.
        boolean emptyViewVisible = emptyViewFlags != 0L && hasFamily ? notLoading : false;
        // Page type 1 is checked only when loading was true (bit 0x4000), which lets a type-1 page
        // keep its list visible while loading.
        boolean pageTypeOne = (dirtyFlags & 0x4000L) != 0L && (viewModel != null ? viewModel.getPageType() : pageType) == 1;
        boolean notLoadingOrPageTypeOne = (dirtyFlags & 0x800000L) != 0L ? notLoading ? true : pageTypeOne : false;
        long recyclerViewFlags = 0x3fL & dirtyFlags;
        // The RecyclerView shows when items exist, the user is authorized and hasFamily is true,
        // and either nothing is loading or the page type is 1; loading on page type 3 hides it.
        if (recyclerViewFlags != 0L && notEmptyAuthorizedHasFamily) {
            recyclerViewVisible = notLoadingOrPageTypeOne;
        }
        // Each adapter call runs only when a bit it depends on is set, so views whose inputs are
        // unchanged are left alone.
        if (emptyViewFlags != 0L) {
                BindingAdaptersKt.setGoneVisible(this.emptyView, emptyViewVisible);
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
                EmptyFamilyStatusBindingAdapter.setStatus(this.emptyView, emptyViewStatus);
        }
        if ((dirtyFlags & 0x3dL) != 0L) {
                BindingAdaptersKt.setGoneVisible(this.loadingView, loadingViewVisible);
        }
        if (recyclerViewFlags != 0L) {
                BindingAdaptersKt.setGoneVisible(this.rvBill, recyclerViewVisible);
        }
    }
    // Dirty bits: 0x1 loading, 0x2 emptyData, 0x4 hasFamily, 0x8 authorized, 0x10 viewModel, 0x20 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
