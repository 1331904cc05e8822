/*
 * Binds one doctor's appointment card: a DoctorInfoBean plus busy, selected and click-listener
 * values become texts, images, rotations, visibility flags and listeners on the card's views. Each
 * setter stores its value, sets a bit in mDirtyFlags under the object's lock, notifies the
 * property and requests a rebind. executeBindings later takes and clears those bits, derives every
 * display value from that snapshot, and writes only the view groups whose inputs changed. Doctor
 * fields drive the texts and the reserve button, selected drives the reserve button and hint
 * label, and busy combines with the doctor's foot, first and expand flags to set the card, foot
 * and expand-label flags.
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.DoctorInfoBean;
import com.dalriro.health.app.bean.request.HospitalInfoBean;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.appointment.adapter.ReserveStateBindings;

import java.util.List;

/**
 * The superclass receives fifteen of the mapped views through the super call; six more views that
 * the binding writes to are kept here as private fields.
 */
public class LayoutMyAppointmentItemBindingImpl extends LayoutMyAppointmentItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 20 holds the view with id line, which mapBindings finds by id rather than by tag;
        // it is handed to the superclass but never bound or re-tagged here.
        sViewsWithIds.put(R.id.line, 20);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.TextView mStatusLabel;
    @NonNull
    private final android.widget.TextView mHintLabel;
    @NonNull
    private final android.widget.TextView mExpandText;
    @NonNull
    private final android.widget.TextView mHospitalText;
    @NonNull
    private final android.widget.TextView mDistanceText;
    @NonNull
    private final android.widget.ImageView mNationalityImage;

    public LayoutMyAppointmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-slot array, indices 0 to 20, from the inflated root before the
        // private constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutMyAppointmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: nothing observable is registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[20]
            , (com.dalriro.health.app.widget.IconFont) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag of each mapped view once it has been located, for superclass and private
        // views alike, before the first bind.
        this.mReserveButton.setTag(null);
        this.mExpandArrow.setTag(null);
        this.mCardLayout.setTag(null);
        this.mClickArea.setTag(null);
        this.mFootLayout.setTag(null);
        this.mExpandLabel.setTag(null);
        this.mAvatarImage.setTag(null);
        this.mTopLayout.setTag(null);
        this.mRootLayout.setTag(null);
        // Private views come from slots 12, 13, 17, 2, 3 and 7; the superclass does not expose
        // them, but executeBindings writes to them.
        this.mStatusLabel = (android.widget.TextView) bindings[12];
        this.mStatusLabel.setTag(null);
        this.mHintLabel = (android.widget.TextView) bindings[13];
        this.mHintLabel.setTag(null);
        this.mExpandText = (android.widget.TextView) bindings[17];
        this.mExpandText.setTag(null);
        this.mHospitalText = (android.widget.TextView) bindings[2];
        this.mHospitalText.setTag(null);
        this.mDistanceText = (android.widget.TextView) bindings[3];
        this.mDistanceText.setTag(null);
        this.mNationalityImage = (android.widget.ImageView) bindings[7];
        this.mNationalityImage.setTag(null);
        this.mArrowView.setTag(null);
        this.mSkillText.setTag(null);
        this.mLangText.setTag(null);
        this.mTitleText.setTag(null);
        this.mNameText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first bind with every value recomputed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone forces a full rebind because every mask tested in executeBindings
                // (0x43, 0x42, 0x44, 0x50) includes it; the assignment also replaces any pending
                // bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use, so a bit set
            // concurrently is either seen here or still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 9, 1, 25, 21 and 43 route to their setters; any other id returns false so the
        // caller knows this layout has no such variable. A null passed for a boolean or int id
        // throws NullPointerException when unboxed.
        if (13 == variableId) {
            setBusy((boolean) variable);
        }
        else if (9 == variableId) {
            setDoctorInfo((com.dalriro.health.app.bean.request.DoctorInfoBean) variable);
        }
        else if (1 == variableId) {
            setSelected((boolean) variable);
        }
        else if (25 == variableId) {
            // Returns true, but setPosition and setViewModel store nothing, so these two ids never
            // change the bound views.
            setPosition((int) variable);
        }
        else if (21 == variableId) {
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
    public void setBusy(boolean Busy) {
        // Every stored setter follows the same order: write the field, set its dirty bit under the
        // lock, notify the property id, then request a rebind that runs executeBindings later.
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setDoctorInfo(@Nullable com.dalriro.health.app.bean.request.DoctorInfoBean DoctorInfo) {
        this.mDoctorInfo = DoctorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Overrides the abstract setter but keeps no field and sets no dirty bit, so a new position
     * triggers no rebind.
     */
    @Override
    public void setPosition(int Position) {
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener clickListener) {
        // A null listener is stored as is; the next bind then passes null to all four views that
        // take this listener.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Empty as well: the view model is neither stored nor bound.
     */
    public void setViewModel(@Nullable com.dalriro.health.app.core.BaseStateViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark anything dirty.
        return false;
    }

    // Dirty flag bits: 0x1 busy, 0x2 doctor info, 0x4 selected, 0x10 click listener,
    // 0x40 invalidate all; higher bits record which branch values must be evaluated.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter running during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local; a setter that writes afterwards is picked up by
        // the next pass.
        boolean busy = mBusy;
        DoctorInfoBean doctorInfo = mDoctorInfo;
        boolean selected = mSelected;
        View.OnClickListener clickListener = mClickListener;
        // Mask 0x43 means busy, doctor info or a full invalidate changed; the card, foot and
        // expand-label flags all depend on these three together.
        long itemFlags = dirtyFlags & 0x43L;
        boolean isStateTwo;
        boolean notStateThree;
        boolean hasHospital;
        boolean isFirst;
        int arrowRotation;
        String expandText;
        String cmsDoctorName;
        int reserveState;
        String cmsDoctorImageUrl;
        boolean hasExpertDescribe;
        String cmsDoctorNationality;
        boolean isFoot;
        int expandArrowRotation;
        String cmsDoctorLangName;
        boolean expend;
        HospitalInfoBean hospitalInfoBean;
        String skill;
        String cmsDoctorTitle;
        if (itemFlags != 0L) {
            if (itemFlags != 0L) {
                // Branch bits like this one only steer later blocks of this method; they are never
                // written back to mDirtyFlags.
                dirtyFlags |= busy ? 0x10000L : 0x8000L;
            }
            // Mask 0x42 means doctor info changed or a full invalidate; only then are the doctor's
            // texts, images and reserve state recomputed.
            long doctorFlags = dirtyFlags & 0x42L;
            if (doctorFlags != 0L) {
                String expertDescribe;
                if (doctorInfo != null) {
                    cmsDoctorImageUrl = doctorInfo.getCmsDoctorImageUrl();
                    skill = doctorInfo.skill;
                    reserveState = doctorInfo.getReserveState();
                    cmsDoctorName = doctorInfo.getCmsDoctorName();
                    expend = doctorInfo.expend;
                    hospitalInfoBean = doctorInfo.hospitalInfoBean;
                    expertDescribe = doctorInfo.getExpertDescribe();
                    cmsDoctorLangName = doctorInfo.getCmsDoctorLangName();
                    cmsDoctorTitle = doctorInfo.getCmsDoctorTitle();
                    cmsDoctorNationality = doctorInfo.getCmsDoctorNationality();
                } else {
                    // A null doctor reads as empty values with reserveState 0; traced through
                    // later steps, that leaves the reserve button enabled and not selected, since
                    // 0 is neither 2, 3 nor 4.
                    skill = null;
                    reserveState = 0;
                    cmsDoctorName = null;
                    expend = false;
                    hospitalInfoBean = null;
                    cmsDoctorImageUrl = null;
                    expertDescribe = null;
                    cmsDoctorLangName = null;
                    cmsDoctorTitle = null;
                    cmsDoctorNationality = null;
                }
                if (doctorFlags != 0L) {
                    if (expend) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Reserve state 2 selects the reserve button and sets the status label's flag;
                // states 3 and 4 disable the button. For state 4, bit 0x400 is set below because 4
                // != 3, then notStateFour is false, so reserveEnabled is false.
                isStateTwo = reserveState == 2;
                notStateThree = reserveState != 3;
                // mArrowView turns 180 degrees when the doctor is expanded and 0 otherwise.
                arrowRotation = expend ? 180 : 0;
                // Without a hospital, the hospital text becomes a single space and the distance
                // view gets null text and a false flag.
                hasHospital = hospitalInfoBean != null;
                // TextUtils.isEmpty treats null and an empty string alike; its result sets the
                // flag for mSkillText, whose text comes from the separate skill field.
                boolean expertDescribeEmpty = TextUtils.isEmpty(expertDescribe);
                if ((dirtyFlags & 0x42L) != 0L) {
                    if (notStateThree) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    if (hasHospital) {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x10000000L | 0x40000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x8000000L | 0x20000000L;
                    }
                }
                hasExpertDescribe = !expertDescribeEmpty;
            } else {
                // Reached when only busy changed. These defaults feed writes gated on 0x42, which
                // do not run in that case. The exception is expend, which is read again from
                // doctorInfo further down when busy is true.
                skill = null;
                isStateTwo = false;
                reserveState = 0;
                cmsDoctorName = null;
                expend = false;
                hospitalInfoBean = null;
                cmsDoctorImageUrl = null;
                hasExpertDescribe = false;
                cmsDoctorLangName = null;
                cmsDoctorTitle = null;
                cmsDoctorNationality = null;
                notStateThree = false;
                arrowRotation = 0;
                hasHospital = false;
            }
            // isFoot and isFirst are read for any 0x43 change, not only doctor changes, because
            // busy-only updates still recompute the card and foot flags from them.
            if (doctorInfo != null) {
                isFoot = doctorInfo.isFoot;
                isFirst = doctorInfo.isFirst;
            } else {
                isFirst = false;
                isFoot = false;
            }
            if ((dirtyFlags & 0x43L) != 0L) {
                if (isFoot) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0L) {
                if (isFoot) {
                    dirtyFlags = dirtyFlags | 0x100000000L | 0x400000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000000L | 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x43L) != 0L) {
                if (isFirst) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0L) {
                if (isFoot) {
                    // When isFoot is true the expand text uses i18n_expand and the arrow turns
                    // 180; otherwise it uses i18n_collapse and 0. Both strings are read from the
                    // view's resources at bind time.
                    expandText = mExpandText.getResources().getString(R.string.i18n_expand);
                } else {
                    expandText = mExpandText.getResources().getString(R.string.i18n_collapse);
                }
                expandArrowRotation = isFoot ? 180 : 0;
            } else {
                expandText = null;
                expandArrowRotation = 0;
            }
        } else {
            expandText = null;
            isFirst = false;
            cmsDoctorNationality = null;
            cmsDoctorTitle = null;
            skill = null;
            isStateTwo = false;
            cmsDoctorImageUrl = null;
            reserveState = 0;
            hasExpertDescribe = false;
            cmsDoctorLangName = null;
            isFoot = false;
            expend = false;
            hospitalInfoBean = null;
            expandArrowRotation = 0;
            notStateThree = false;
            hasHospital = false;
            cmsDoctorName = null;
            arrowRotation = 0;
        }
        boolean notSelected;
        // Mask 0x44 means selection changed or a full invalidate; the reserve button later
        // receives selected and the hint label its negation, so the two always get opposite flags.
        if ((dirtyFlags & 0x44L) != 0L) {
            notSelected = !selected;
        } else {
            notSelected = false;
        }
        // footCollapsed later becomes isFoot && !isFootExpend, firstExpend becomes isFirst && expend
        boolean footCollapsed;
        boolean firstExpend;
        String kmDistance;
        boolean hasDistance;
        String cmsHospitalName;
        // 0x50154000 combines the branch bits for isFoot true, busy true, isFirst true and a
        // present hospital; this block runs only when one of those branches needs its value.
        if ((dirtyFlags & 0x50154000L) != 0L) {
            if ((dirtyFlags & 0x4000L) != 0L) {
                footCollapsed = !(doctorInfo != null ? doctorInfo.isFootExpend : false);
            } else {
                footCollapsed = false;
            }
            // Bits 0x110000 mean busy or isFirst is true; expend is read again because the
            // busy-only path above left it false.
            if ((dirtyFlags & 0x110000L) != 0L) {
                if (doctorInfo != null) {
                    expend = doctorInfo.expend;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    if (expend) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x100000L) != 0L) {
                    firstExpend = expend;
                } else {
                    firstExpend = false;
                }
            } else {
                firstExpend = false;
            }
            if ((dirtyFlags & 0x50040000L) != 0L) {
                if (doctorInfo != null) {
                    hospitalInfoBean = doctorInfo.hospitalInfoBean;
                }
                // Distance text and flag are worked out only on the hospital branch; the flag
                // needs getDistance() above 0, so a distance of 0 yields false even when a
                // hospital exists.
                kmDistance = (dirtyFlags & 0x40000000L) != 0L && hospitalInfoBean != null ? hospitalInfoBean.kmDistance() : null;
                hasDistance = (dirtyFlags & 0x10000000L) != 0L && (hospitalInfoBean != null ? hospitalInfoBean.getDistance() : 0L) > 0L;
                if ((dirtyFlags & 0x40000L) != 0L && hospitalInfoBean != null) {
                    cmsHospitalName = hospitalInfoBean.getCmsHospitalName();
                } else {
                    cmsHospitalName = null;
                }
            } else {
                kmDistance = null;
                hasDistance = false;
                cmsHospitalName = null;
            }
        } else {
            firstExpend = false;
            kmDistance = null;
            hasDistance = false;
            cmsHospitalName = null;
            footCollapsed = false;
        }
        boolean notStateFour = (dirtyFlags & 0x400L) != 0L && reserveState != 4;
        String distanceText;
        boolean distanceVisible;
        String hospitalText;
        boolean reserveEnabled;
        if ((dirtyFlags & 0x42L) != 0L) {
            // Example: state 3 makes notStateThree false, so reserveEnabled is false whatever
            // notStateFour holds; state 1 gives true.
            reserveEnabled = notStateThree ? notStateFour : false;
            // String.valueOf(' ') is a one-space string, written when there is no hospital.
            hospitalText = hasHospital ? cmsHospitalName : String.valueOf(' ');
            distanceText = hasHospital ? kmDistance : null;
            distanceVisible = hasHospital ? hasDistance : false;
        } else {
            distanceText = null;
            distanceVisible = false;
            hospitalText = null;
            reserveEnabled = false;
        }
        // Settles the busy-related values: expend becomes busy && the doctor's expend, and
        // footCollapsed and firstExpend are forced false unless isFoot and isFirst hold.
        long footFlags = dirtyFlags & 0x43L;
        if (footFlags != 0L) {
            if (!isFoot) {
                footCollapsed = false;
            }
            if (!busy) {
                expend = false;
            }
            if (!isFirst) {
                firstExpend = false;
            }
            if (footFlags != 0L) {
                if (footCollapsed) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x43L) != 0L) {
                if (firstExpend) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            firstExpend = false;
            footCollapsed = false;
            expend = false;
        }
        boolean notFirstOrExpanded;
        // Together with the firstExpend step below, this gives notFirstOrExpanded = !isFirst ||
        // firstExpend; for example, a first row that is expanded counts as true.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            notFirstOrExpanded = !isFirst;
        } else {
            notFirstOrExpanded = false;
        }
        long lastItemFlags = dirtyFlags & 0x800000L;
        boolean lastItem;
        // lastItem is read only on the footCollapsed-false branch; a collapsed foot settles
        // showMore without it.
        if (lastItemFlags != 0L) {
            if (doctorInfo != null) {
                lastItem = doctorInfo.lastItem;
            } else {
                lastItem = false;
            }
            if (lastItemFlags != 0L) {
                if (lastItem) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
        } else {
            lastItem = false;
        }
        long cardFlags = dirtyFlags & 0x43L;
        if (cardFlags != 0L) {
            if (firstExpend) {
                notFirstOrExpanded = true;
            }
            if (cardFlags != 0L) {
                if (notFirstOrExpanded) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            notFirstOrExpanded = false;
        }
        boolean showMore;
        // Counts the hospital's doctors, and more than four sets showMore: five doctors give true,
        // four give false. A null hospital or a null list counts as zero.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (doctorInfo != null) {
                hospitalInfoBean = doctorInfo.hospitalInfoBean;
            }
            List<DoctorInfoBean> doctors;
            if (hospitalInfoBean != null) {
                doctors = hospitalInfoBean.getDoctors();
            } else {
                doctors = null;
            }
            int size;
            if (doctors != null) {
                size = doctors.size();
            } else {
                size = 0;
            }
            showMore = size > 4;
        } else {
            showMore = false;
        }
        boolean notBusy;
        if ((dirtyFlags & 0x100L) != 0L) {
            notBusy = !busy;
        } else {
            notBusy = false;
        }
        long visibilityFlags = dirtyFlags & 0x43L;
        boolean footLayoutVisible;
        if (visibilityFlags != 0L) {
            // Flag for mFootLayout: (!isFirst || firstExpend) && !busy, so any busy item gets
            // false.
            footLayoutVisible = notFirstOrExpanded ? notBusy : false;
        } else {
            footLayoutVisible = false;
        }
        // showMore survives only on the not-collapsed branch with lastItem true; a collapsed foot
        // then forces it true, giving showMore = footCollapsed || (lastItem && doctors > 4).
        if ((dirtyFlags & 0x800000L) == 0L || !lastItem) {
            showMore = false;
        }
        if (visibilityFlags != 0L) {
            if (footCollapsed) {
                showMore = true;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= showMore ? 0x400000L : 0x200000L;
            }
        } else {
            showMore = false;
        }
        // notBusy is reused as the flag for mCardLayout and ends as showMore && !busy. Example: a
        // foot row with isFootExpend false and busy false gives true; the same row while busy
        // gives false.
        if ((dirtyFlags & 0x400000L) != 0L) {
            notBusy = !busy;
        }
        long cardVisibilityFlags = dirtyFlags & 0x43L;
        if (cardVisibilityFlags == 0L || !showMore) {
            notBusy = false;
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            BindingAdaptersKt.setGoneVisible(this.mReserveButton, selected);
            BindingAdaptersKt.setGoneVisible(this.mHintLabel, notSelected);
        }
        // Doctor-derived writes run only for 0x42, so busy or selection changes leave texts and
        // images as they were.
        if ((dirtyFlags & 0x42L) != 0L) {
            ReserveStateBindings.bindReserveState(this.mReserveButton, reserveState);
            this.mReserveButton.setEnabled(reserveEnabled);
            BindingAdaptersKt.setViewSelect(this.mReserveButton, isStateTwo);
            BindingAdaptersKt.loadImage(this.mAvatarImage, cmsDoctorImageUrl, 3, 100, 0);
            BindingAdaptersKt.setGoneVisible(this.mTopLayout, isFirst);
            BindingAdaptersKt.setGoneVisible(this.mStatusLabel, isStateTwo);
            TextViewBindingAdapter.setText(this.mExpandText, expandText);
            TextViewBindingAdapter.setText(this.mHospitalText, hospitalText);
            BindingAdaptersKt.setGoneVisible(this.mDistanceText, distanceVisible);
            TextViewBindingAdapter.setText(this.mDistanceText, distanceText);
            BindingAdaptersKt.loadImage(this.mNationalityImage, cmsDoctorNationality, null, null, 0);
            BindingAdaptersKt.setGoneVisible(this.mSkillText, hasExpertDescribe);
            TextViewBindingAdapter.setText(this.mSkillText, skill);
            TextViewBindingAdapter.setText(this.mLangText, cmsDoctorLangName);
            TextViewBindingAdapter.setText(this.mTitleText, cmsDoctorTitle);
            BindingAdaptersKt.setSpanText(this.mNameText, cmsDoctorName, cmsDoctorTitle, 15, 12, null, null, false, false);
            // View.setRotation exists from API level 11, so builds below that skip both rotations.
            if (getBuildSdkInt() >= 11) {
                this.mExpandArrow.setRotation(expandArrowRotation);
                this.mArrowView.setRotation(arrowRotation);
            }
        }
        // Mask 0x50 means the listener changed or a full invalidate; the same listener goes to
        // four views, and null removes it from all of them.
        if ((dirtyFlags & 0x50L) != 0) {
                this.mCardLayout.setOnClickListener(clickListener);
                this.mClickArea.setOnClickListener(clickListener);
                this.mTopLayout.setOnClickListener(clickListener);
                this.mRootLayout.setOnClickListener(clickListener);
        }
        // Uses the 0x43 mask saved above, so these three flags are written whenever busy, doctor
        // info or a full invalidate changed.
        if (cardVisibilityFlags != 0L) {
            BindingAdaptersKt.setGoneVisible(this.mCardLayout, notBusy);
            BindingAdaptersKt.setGoneVisible(this.mFootLayout, footLayoutVisible);
            // mExpandLabel's flag is busy && the doctor's expend, after the masking above.
            BindingAdaptersKt.setGoneVisible(this.mExpandLabel, expend);
        }
    }
}
