/*
 * Turns three variables into the reservation detail screen's view state. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the object's lock and derives booleans from ApptInfoBean: subscribe status,
 * appointment type, finished, tips and questionnaires. It writes only to the views whose inputs
 * changed. Higher bits in its local copy of the flags record which branch each condition took, so
 * later steps call an optional getter only when the result can matter. The full-rebind bit also
 * applies fixed styling.
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.ApptInfoBean;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.utils.Session;

import java.util.List;

public class ActivityReservationDetailBindingImpl extends ActivityReservationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 13 to 24 for views found by id; slots 0 to 12 are filled from
     * the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.clContent, 14);
        sViewsWithIds.put(R.id.scrollContent, 15);
        sViewsWithIds.put(R.id.top_block, 16);
        sViewsWithIds.put(R.id.ic_status, 17);
        sViewsWithIds.put(R.id.status_name, 18);
        sViewsWithIds.put(R.id.content_wrap, 19);
        sViewsWithIds.put(R.id.appt_tips_tittle, 20);
        sViewsWithIds.put(R.id.line_btm, 21);
        sViewsWithIds.put(R.id.space, 22);
        sViewsWithIds.put(R.id.flEmpty, 23);
        sViewsWithIds.put(R.id.btn_add_calendar, 24);
    }
    /**
     * Root ConstraintLayout at slot 0, held privately because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * ConstraintLayout Group at slot 3; setting its visibility from showGroup shows or hides every
     * view it references.
     */
    @NonNull
    private final Group mboundView3;

    /**
     * mapBindings walks root once and returns the views in slot order for the private constructor.
     */
    public ActivityReservationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the total slot count, covering indexes 0 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slots in the base constructor's parameter order, with 0 as the local field count
     * because no observable objects are tracked.
     */
    private ActivityReservationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[23]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.view.View) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (androidx.legacy.widget.Space) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[24]
            );
        // Clears the tags that mapBindings used to find these views; views found by id (slots 13
        // to 24) carried no such tag and are left alone.
        this.deptTipsText.setTag(null);
        this.tipsLayout.setTag(null);
        this.statusBlock.setTag(null);
        this.headlineText.setTag(null);
        this.subheadText.setTag(null);
        this.captionText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerViewInfo.setTag(null);
        this.recyclerViewTask.setTag(null);
        this.remarkText.setTag(null);
        this.subscribeText.setTag(null);
        // Records this binding on the root so later lookups from the view find it.
        setRootTag(root);
        // Marks a full rebind so the first executeBindings fills every view, fixed styling
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 is in every mask executeBindings tests (0xb,
                // 0xa, 0xc, 0x8), so it alone recomputes everything and any other pending bits add
                // nothing.
                mDirtyFlags = 0x8L;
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
        // Routes variable ids 18, 9 and 41 to the three setters. An unknown id changes nothing and
        // returns false. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (18 == variableId) {
            setUnfolded((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setApptInfo((com.dalriro.health.app.bean.ApptInfoBean) variable);
        }
        else if (41 == variableId) {
            setRemark((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnfolded(@Nullable Boolean Unfolded) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value; id 18 here matches setVariable.
        this.unfolded = Unfolded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setApptInfo(@Nullable ApptInfoBean ApptInfo) {
        // Bit 0x2 is in masks 0xa and 0xb, so this refreshes tips, status text, group, question
        // list, subscribe label and the three type-dependent texts.
        this.apptInfo = ApptInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRemark(@Nullable String Remark) {
        // Bit 0x4 appears only in mask 0xc, so a new remark just re-sets remarkText and recomputes
        // nothing else.
        this.remark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field whose change could need
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs mid-pass sets a fresh bit for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copies keep the whole pass on one consistent set of values even if a setter
        // replaces a field meanwhile.
        Boolean unfolded = this.unfolded;
        ApptInfoBean apptInfo = this.apptInfo;
        String remark = this.remark;
        boolean notFinished;
        boolean hasDeptDoctorTips;
        boolean notApptType5;
        boolean hasQuestionnaires;
        Integer subscribeStatus;
        boolean subscribeStatusIs4;
        boolean notSubscribeStatus1;
        boolean subscribeStatusIs1;
        String deptDoctorTips;
        // Runs when unfolded, apptInfo or a full rebind is pending; with only remark dirty, every
        // derived value falls back to false or null.
        if ((dirtyFlags & 0xbL) != 0L) {
            long dirtyApptInfo = dirtyFlags & 0xaL;
            if (dirtyApptInfo != 0L) {
                Integer apptType;
                boolean finished;
                List<ApptInfoBean.QuestionnaireSettingVO> questionnaireSettingVOList;
                // A null apptInfo yields null tips, a null type that unboxes to 0, false for
                // finished and a null list.
                if (apptInfo != null) {
                    deptDoctorTips = apptInfo.getDeptDoctorTips();
                    apptType = apptInfo.getApptType();
                    finished = apptInfo.isFinished();
                    questionnaireSettingVOList = apptInfo.getQuestionnaireSettingVOList();
                } else {
                    deptDoctorTips = null;
                    apptType = null;
                    finished = false;
                    questionnaireSettingVOList = null;
                }
                boolean tipsEmpty = TextUtils.isEmpty(deptDoctorTips);
                int apptTypeValue = ViewDataBinding.safeUnbox(apptType);
                notFinished = !finished;
                if (dirtyApptInfo != 0L) {
                    if (notFinished) {
                        // 0x80000 or 0x40000 records whether the appointment is unfinished; later
                        // steps test these bits instead of the boolean.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // A null list counts as not empty, so hasQuestionnaires becomes true; only a real
                // empty list lets firstAppt decide.
                boolean questionnairesEmpty = questionnaireSettingVOList != null ? questionnaireSettingVOList.isEmpty() : false;
                hasDeptDoctorTips = !tipsEmpty;
                notApptType5 = apptTypeValue != 5;
                hasQuestionnaires = !questionnairesEmpty;
                // Branch bits: 0x2000 or 0x1000 for tips present or absent, 0x80 or 0x40 for an
                // apptType other than 5 or equal to 5, and 0x800000 or 0x400000 for questionnaires
                // present or absent.
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (hasDeptDoctorTips) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (notApptType5) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (hasQuestionnaires) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                hasQuestionnaires = false;
                notApptType5 = false;
                deptDoctorTips = null;
                notFinished = false;
                hasDeptDoctorTips = false;
            }
            // Read whenever unfolded changes too, not only apptInfo, because the headline, subhead
            // and caption depend on both.
            if (apptInfo != null) {
                subscribeStatus = apptInfo.getSubscribeStatus();
            } else {
                subscribeStatus = null;
            }
            int subscribeStatusValue = ViewDataBinding.safeUnbox(subscribeStatus);
            long dirtyStatus = dirtyFlags & 0xaL;
            if (dirtyStatus != 0L) {
                // 0x200000 marks status 4, whose label is replaced further down; 0x100000 marks
                // every other status, whose label is chosen below.
                subscribeStatusIs4 = subscribeStatusValue == 4;
                notSubscribeStatus1 = subscribeStatusValue != 1;
                if (dirtyStatus != 0L) {
                    if (subscribeStatusIs4) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                subscribeStatusIs4 = false;
                notSubscribeStatus1 = false;
            }
            // Status 1 sets 0x20, 0x800 and 0x8000, which gate reading unfolded, getType and
            // getVaccineType. Any other status sets 0x10, 0x400 and 0x4000, and those reads are
            // skipped.
            subscribeStatusIs1 = subscribeStatusValue == 1;
            if ((dirtyFlags & 0xbL) != 0L) {
                if (subscribeStatusIs1) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x800L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x4000L;
                }
            }
            // With tips present, 0x20000 or 0x10000 records whether the status is 1; 0x10000 lets
            // the status-2 test below run for the tips layout.
            if ((dirtyFlags & 0x2000L) != 0L) {
                dirtyFlags |= subscribeStatusIs1 ? 0x20000L : 0x10000L;
            }
        } else {
            subscribeStatusIs4 = false;
            notSubscribeStatus1 = false;
            hasQuestionnaires = false;
            subscribeStatusIs1 = false;
            deptDoctorTips = null;
            notApptType5 = false;
            subscribeStatus = null;
            notFinished = false;
            hasDeptDoctorTips = false;
        }
        boolean notUnfolded;
        // Unboxed only for status 1, because the headline is hidden for every other status; a null
        // unfolded unboxes to false, giving true here.
        if ((dirtyFlags & 0x20L) != 0L) {
            notUnfolded = !ViewDataBinding.safeUnbox(unfolded);
        } else {
            notUnfolded = false;
        }
        boolean firstAppt;
        String subscribeLabel;
        boolean vaccineTypeNot1;
        boolean typeNot1;
        // holds "status is 2" first, later widened to "status is 1 or 2"
        boolean statusIs1Or2;
        boolean showGroup;
        if ((dirtyFlags & 0x598800L) != 0L) {
            // isFirstAppt is read only when no questionnaires exist, the one case in which it
            // decides showQuestionList.
            firstAppt = (dirtyFlags & 0x400000L) != 0L ? ViewDataBinding.safeUnbox(apptInfo != null ? apptInfo.isFirstAppt() : null) : false;
            if ((dirtyFlags & 0x190000L) != 0L) {
                int statusValue = ViewDataBinding.safeUnbox(apptInfo != null ? apptInfo.getSubscribeStatus() : subscribeStatus);
                // Needs the unfinished branch and a status other than -1; a finished appointment
                // is forced hidden again below.
                showGroup = (dirtyFlags & 0x80000L) != 0L && statusValue != -1;
                if ((dirtyFlags & 0x110000L) != 0L) {
                    // Example: status 2 gives true and picks the first string resource; status 3
                    // picks the submission-time string; status 4 skips this and is overridden
                    // later.
                    statusIs1Or2 = statusValue == 2;
                    if ((dirtyFlags & 0x100000L) != 0L) {
                        dirtyFlags |= statusIs1Or2 ? 0x200L : 0x100L;
                    }
                    if ((dirtyFlags & 0x100000L) != 0L) {
                        subscribeLabel = subscribeText.getResources()
                                .getString(statusIs1Or2 ? R.string.i18n_V6keZgKB_1630649907515_info
                                : R.string.i18n_submission_time);
                    } else {
                        subscribeLabel = null;
                    }
                } else {
                    statusIs1Or2 = false;
                    subscribeLabel = null;
                }
            } else {
                showGroup = false;
                statusIs1Or2 = false;
                subscribeLabel = null;
            }
            // Both type checks need status 1. A null apptInfo or a null getter result unboxes to
            // 0, which counts as not 1.
            vaccineTypeNot1 = (dirtyFlags & 0x8000L) != 0L && ViewDataBinding.safeUnbox(apptInfo != null ? apptInfo.getVaccineType() : null) != 1;
            typeNot1 = (dirtyFlags & 0x800L) != 0L && ViewDataBinding.safeUnbox(apptInfo != null ? apptInfo.getType() : null) != 1;
        } else {
            typeNot1 = false;
            vaccineTypeNot1 = false;
            statusIs1Or2 = false;
            subscribeLabel = null;
            firstAppt = false;
            showGroup = false;
        }
        // Shown only when apptType is not 5 and the session is not VIP; type 5 is forced false
        // again below.
        boolean showStatusBlock = (dirtyFlags & 0x80L) != 0L ? !Session.INSTANCE.isVip() : false;
        long dirtyStatusFlags = dirtyFlags & 0xbL;
        boolean showHeadline;
        if (dirtyStatusFlags != 0L) {
            // Example: status 1 with unfolded false or null shows the headline; unfolded true, or
            // any other status, hides it.
            showHeadline = subscribeStatusIs1 ? notUnfolded : false;
            // The type flags only count for status 1, so they are cleared for other statuses
            // before their branch bits (0x8000000/0x4000000 and 0x2000000/0x1000000) are set.
            if (!subscribeStatusIs1) {
                typeNot1 = false;
            }
            if (!subscribeStatusIs1) {
                vaccineTypeNot1 = false;
            }
            if (dirtyStatusFlags != 0L) {
                dirtyFlags |= typeNot1 ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                dirtyFlags |= vaccineTypeNot1 ? 0x2000000L : 0x1000000L;
            }
        } else {
            typeNot1 = false;
            vaccineTypeNot1 = false;
            showHeadline = false;
        }
        long dirtyApptInfoFlags = dirtyFlags & 0xaL;
        boolean showQuestionList;
        if (dirtyApptInfoFlags != 0L) {
            if (!notApptType5) {
                showStatusBlock = false;
            }
            if (!notFinished) {
                showGroup = false;
            }
            // Status 4 gets a third string resource; its label was left null above because
            // 0x100000 was not set.
            if (subscribeStatusIs4) {
                subscribeLabel = subscribeText.getResources().getString(R.string.i18n_5QgHHZel_1631080385505_info);
            }
            // The task list shows when questionnaires exist or the list is null, otherwise only
            // for a first appointment.
            showQuestionList = hasQuestionnaires ? true : firstAppt;
        } else {
            showQuestionList = false;
            showGroup = false;
            subscribeLabel = null;
            showStatusBlock = false;
        }
        // With tips present, status 1 also qualifies, widening the status-2 result; without tips
        // the value is reset to false.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (subscribeStatusIs1) {
                statusIs1Or2 = true;
            }
        } else {
            statusIs1Or2 = false;
        }
        // Example: non-empty tips with status 1 or 2 shows tipsLayout; empty tips, or tips with
        // status 3, hides it.
        boolean showTipsLayout = dirtyApptInfoFlags != 0L ? !hasDeptDoctorTips ? false : statusIs1Or2 : false;
        // 0xa000000 means typeNot1 or vaccineTypeNot1 held, so notUnfolded is refreshed for the
        // subhead and caption.
        if ((dirtyFlags & 0xa000000L) != 0L) {
            notUnfolded = !ViewDataBinding.safeUnbox(unfolded);
        }
        long dirtyTextFlags = dirtyFlags & 0xbL;
        boolean showSubhead;
        boolean showCaption;
        if (dirtyTextFlags != 0L) {
            // The subhead follows the vaccine type and the caption follows the type. Each shows
            // only for status 1, a value other than 1 and an unfolded value that is false or null.
            showSubhead = vaccineTypeNot1 ? notUnfolded : false;
            showCaption = typeNot1 ? notUnfolded : false;
        } else {
            showCaption = false;
            showSubhead = false;
        }
        // statusText shows whenever the status is not 1, including a null apptInfo whose status
        // unboxes to 0.
        if (dirtyApptInfoFlags != 0L) {
            TextViewBindingAdapter.setText(this.deptTipsText, deptDoctorTips);
            BindingAdaptersKt.setVisible(this.tipsLayout, showTipsLayout);
            BindingAdaptersKt.setVisible(this.statusBlock, showStatusBlock);
            BindingAdaptersKt.setVisible(this.statusText, notSubscribeStatus1);
            BindingAdaptersKt.setVisible(this.mboundView3, showGroup);
            BindingAdaptersKt.setVisible(this.recyclerViewTask, showQuestionList);
            TextViewBindingAdapter.setText(this.subscribeText, subscribeLabel);
        }
        // setShapeBackground and setFakeBold run only on a full rebind, since their arguments are
        // constants or resources that no variable changes.
        if ((dirtyFlags & 0x8L) != 0L) {
            BindingAdaptersKt.setShapeBackground(this.tipsLayout, 9.0F, "#0FF05B5B", null, null);
            BindingAdaptersKt.setFakeBold(this.headlineText, this.headlineText.getResources().getBoolean(R.bool.enableFakeBold));
            BindingAdaptersKt.setShapeBackground(this.headlineText, 24.0F, null, 1.0F, null);
            BindingAdaptersKt.setFakeBold(this.subheadText, this.subheadText.getResources().getBoolean(R.bool.enableFakeBold));
            BindingAdaptersKt.setShapeBackground(this.subheadText, 24.0F, null, 1.0F, null);
            BindingAdaptersKt.setFakeBold(this.captionText, this.captionText.getResources().getBoolean(R.bool.enableFakeBold));
            BindingAdaptersKt.setShapeBackground(this.captionText, 24.0F, null, 1.0F, null);
            BindingAdaptersKt.setFakeBold(this.statusText, this.statusText.getResources().getBoolean(R.bool.enableFakeBold));
            BindingAdaptersKt.setShapeBackground(this.statusText, 25.0F, null, null, null);
            BindingAdaptersKt.setShapeBackground(this.recyclerViewInfo, 12.0F, "#ffffff", null, null);
        }
        // Uses mask 0xb because these three depend on unfolded as well as apptInfo.
        if (dirtyTextFlags != 0L) {
            BindingAdaptersKt.setVisible(this.headlineText, showHeadline);
            BindingAdaptersKt.setVisible(this.subheadText, showSubhead);
            BindingAdaptersKt.setVisible(this.captionText, showCaption);
        }
        // Mask 0xc covers a remark change and a full rebind, which also re-sets this text.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.remarkText, remark);
        }
    }
    // bit 0: unfolded, bit 1: apptInfo, bit 2: remark, bit 3: full rebind
    private  long mDirtyFlags = -1L;
}
