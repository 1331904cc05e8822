/*
 * Shows the member's "mine" page: coupon count, balance, a ring of family-member avatars, a
 * department pager with a title strip, and entry points that open native screens or router pages,
 * most of them gated by login. Data arrives through the LiveData of FamilyFragmentVIPModel,
 * observed in createViewModel. The patient list goes to setPatients, which reorders it, picks the
 * current member, stores that member's code in Session.userTag and assigns heads to six
 * FlingImageView slots. Avatar gestures call spinRing, then placeAvatar for each slot, then
 * animateOrbit, which moves each head along an arc and updates the current member when it ends.
 * currentIndex, rotateStep, lastSpinTime and Session.userTag are shared by all of these;
 * setPatients resets the first two and puts back the positions recorded by the first spin.
 */
package com.dalriro.health.app.ui.mine.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.BuildConfig
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.FragmentFamilyVipBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.helper.setHeadByPatient
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.net.launcher.onSingleClickLogin
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.login.LoginNavigator
import com.dalriro.health.app.ui.mine.settings.v2.SettingsActivity
import com.dalriro.health.app.ui.mine.test.TestActivity
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.popMrnMergeDaily
import com.dalriro.health.app.viewmodel.FamilyFragmentVIPModel
import java.math.RoundingMode
import java.text.DecimalFormat

class FamilyVIPFragment : BaseDataBindingFragment<FragmentFamilyVipBinding>() {

    /**
     * Observed in createViewModel; its patientList value is also read directly by the balance
     * observer and by the VIP card click.
     */
    private val viewModel: FamilyFragmentVIPModel by viewModels()

    /** 当前成员下标偏移 */
    private var currentIndex = 0

    /** 当前旋转步数，正向转动加一，反向转动减一 */
    private var rotateStep = 0

    /** 上一次转圈时间，阻止重复点击 */
    private var lastSpinTime = 0L

    /**
     * One listener shared by every avatar slot when there are two or more members; setPatients
     * rebuilds it on each list update so it captures the newly reordered list.
     */
    private var clockListener: FlingImageView.ClockListener? = null

    /**
     * Used as the length of every orbit animation and, plus 100 ms, as the window in which
     * spinRing ignores further spins.
     */
    private val spinDuration = 500L
    /**
     * Degrees between neighbouring avatar slots; six slots at this step cover the full 360
     * degrees.
     */
    private val angleStep = 60

    override fun getLayoutId(): Int = R.layout.fragment_family_vip

    /**
     * Registers the observers before handing back the view model, with the fragment itself as
     * lifecycle owner, so results from the load calls in onResume and the refresh listener reach
     * the views through these callbacks.
     */
    override fun createViewModel(): FamilyFragmentVIPModel {
        // A null user head leaves the coupon count as it was.
        viewModel.userHead.observe(this) {
            if (it != null) {
                binding.textCoupons.text = it.couponNum.toString()
            }
        }

        // The cast does not copy, so the reordering inside setPatients also changes the list held
        // by viewModel.patientList.
        viewModel.patientList.observe(this) {
            setPatients(it as MutableList<PatientInfo>)
        }

        // A balance is shown only if it belongs to the member currently in Session.userTag;
        // balances for any other code are dropped.
        viewModel.healthyMoney.observe(this) {
            if (it.patientCode == Session.userTag) {
                binding.textMoney.text = formatMoney(it.accountBalance)
                // Writes the balance back into the matching list entry, so later spins that call
                // formatMoney(currentUser.accountBalance) show the new value. This assumes the
                // patient list has already loaded.
                for (info: PatientInfo in viewModel.patientList.value!!) {
                    if (info.patientCode == it.patientCode) {
                        info.accountBalance = it.accountBalance
                        break
                    }
                }
            }
        }

        return viewModel
    }

    /**
     * Keeps the department pager and the horizontal title strip in step in both directions:
     * swiping the pager moves and highlights the title, and tapping a title moves the pager.
     */
    private fun bindListeners() {
        //设置缩放值
        binding.recyclerDepartmentsList.setPageTransformer { page, position ->
            setupPageTransform(page, binding.recyclerDepartmentsList)
        }

        //设置滑动部门，滑动下标跟随
        binding.recyclerDepartmentsList.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Scrolls the title strip to the new page and marks that title as selected in the
            // adapter.
            override fun onPageSelected(position: Int) {
                binding.recyclerDepartmentsTitle.scrollToPosition(position)
                viewModel.departmentTitleAdapter.setSelectedPosition(position)
            }
        })

        //部门下标点击事件
        viewModel.departmentTitleAdapter.setOnItemClickListener(object : OnItemPositionClickListener {
            // Setting currentItem fires onPageSelected above, which also updates the adapter's
            // selected position.
            override fun onItemClick(position: Int) {
                binding.recyclerDepartmentsList.currentItem = position
                binding.recyclerDepartmentsTitle.layoutManager?.smoothScrollToPosition(
                    binding.recyclerDepartmentsTitle,
                    RecyclerView.State(),
                    position
                )
            }
        })
    }

    /**
     * setupDebugEntry and bindListeners run first, then the pull-to-refresh handler and the
     * entry-point clicks are wired. The refresh handler repeats the logged-in and logged-out setup
     * from onResume.
     */
    override fun initView(view: View?) {
        setupDebugEntry()
        bindListeners()
        binding.refreshLayout.setEnableOverScrollBounce(false)//关闭越界回弹功能
        binding.refreshLayout.setDisableContentWhenRefresh(true)//是否在加载的时候禁止列表的操作
        // Unlike onResume, the logged-in path here also requests the balance once a member is
        // selected.
        binding.refreshLayout.setOnRefreshListener {
            if (Session.isLoggedIn) {
                viewModel.loadUserHead()
                viewModel.loadDoctorTeam()
                binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_next_vip),
                    null
                )
                // With no selected member, the label asks the user to add one, and the MRN text is
                // hidden.
                if (Session.userTag.isNullOrEmpty()) {
                    binding.textRegisterLogin.text =
                        getString(R.string.i18n_family_member_no_available_01)
                    binding.textQrCode.visibility = View.GONE
                } else {
                    binding.textQrCode.visibility = View.VISIBLE
                }
                viewModel.loadPatientList()
                // Uses the userTag as it is at the time of the pull, which may still be the member
                // from before the new list arrives.
                if (!Session.userTag.isNullOrEmpty()) {
                    viewModel.loadHealthyMoney(Session.userTag!!)
                }
            } else {
                // Logged out: the selection is cleared, only the centre avatar stays visible with
                // a default head, and any tap on it opens login.
                Session.setUserTag(null)
                binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.textRegisterLogin.text = getString(R.string.i18n_YJsdBG7w_1631175514595_info)
                binding.imgAngle345.visibility = View.GONE
                binding.imgAngle285.visibility = View.GONE
                binding.imgAngle165.visibility = View.GONE
                binding.imgAngle105.visibility = View.GONE
                binding.imgAngle045.visibility = View.GONE
                binding.imgAngle225.visibility = View.VISIBLE
                binding.imgAngle225.setImageResource(R.drawable.head_default_common)
                // Turning does nothing here; only a tap is acted on.
                binding.imgAngle225.setClockListener(object : FlingImageView.ClockListener {
                    override fun onTurnClockwise() {
                    }

                    override fun onTurnCounterClockwise() {
                    }

                    override fun onAngleClick(angle: Int) {
                        context?.let { LoginNavigator.navigateToLogin(it, null, null) }
                    }
                })
                binding.textRelation.visibility = View.GONE
                binding.imgArrowTip01.visibility = View.GONE
                binding.imgArrowTip02.visibility = View.GONE
                binding.textQrCode.visibility = View.GONE
                binding.textQrCode.visibility = View.GONE
            }

            // Ends the refresh animation after 500 ms and does not wait for the load calls above
            // to return.
            binding.refreshLayout.finishRefresh(500)
        }
        binding.textMedicalService.paint.isFakeBoldText = true
        // Set after bindListeners, so the title click handler's smoothScrollToPosition runs on
        // this layout manager.
        binding.recyclerDepartmentsTitle.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // onSingleClickLogin is handed a LoginIntent naming the target. Most entries below pass
        // one this way, while the coupon entry uses plain onSingleClick.
        binding.settingsEntry.onSingleClickLogin(LoginIntent(SettingsActivity::class.java, null)) {
            startActivity(Intent(context, SettingsActivity::class.java))
        }

        // Built once, because these values do not depend on the selected member.
        val memberManagerParams = GsonUtils.instance.toJson(mutableMapOf("isHiddenNavLine" to "1", "fromPage" to "minePage", "type" to 2.toString()))
        // Goes to family management when no member is selected, otherwise to the detail page of
        // the selected member.
        binding.textRegisterLogin.onSingleClickLogin {
            if (Session.userTag.isNullOrEmpty()) {
                RNAppNewModule.startActivityForRouter(context, "familyManager", memberManagerParams)
            } else {
                // Built on each click, because Session.userTag changes whenever the ring is spun.
                val params =
                    GsonUtils.instance.toJson(mutableMapOf("patientCode" to Session.userTag, "isHiddenNavBar" to "1", "type" to 2.toString()))
                RNAppNewModule.startActivityForRouter(context, "familyDetail", params)
            }
        }
        val memberAddParams = GsonUtils.instance.toJson(mutableMapOf("isHiddenNavBar" to "1", "type" to 2.toString()))
        // The same route and params are passed to the LoginIntent, presumably so the page can be
        // opened after login.
        binding.imageAdd.onSingleClickLogin(LoginIntent("familyManager", memberAddParams)) {
            RNAppNewModule.startActivityForRouter(context, "familyManager", memberAddParams)
        }
        binding.vipCardLayout.onSingleClickLogin(LoginIntent("vipCardPage")) {
            // Passes the member count, or -1 when the patient list has not loaded yet.
            jumpFromFragment("vipCardPage", "size" to (viewModel.patientList.value?.size ?: -1))
        }
        // Opens the coupon list under the configured H5 host, with a button label and source page
        // passed as JSON.
        binding.couponLayout.onSingleClick {
            RNAppNewModule.startActivity(
                context,
                EnvConfig.get().web.h5Host + "/coupon/list",
                GsonUtils.instance.toJson(mutableMapOf("right" to getString(R.string.i18n_bind), "from" to "FamilyFragment"))
            )
        }
        binding.myReportEntry.onSingleClickLogin(LoginIntent("myReportPage")) {
            RNAppNewModule.startActivityForRouter(context, "myReportPage")
        }
        binding.myApptEntry.onSingleClickLogin(LoginIntent("myApptPage")) {
            RNAppNewModule.startActivityForRouter(context, "myApptPage")
        }
        val familyMemberManagerParams = GsonUtils.instance.toJson(mutableMapOf("isHiddenNavBar" to "1", "type" to 2.toString()))
        binding.familyManagerEntry.onSingleClickLogin(LoginIntent("familyManager", familyMemberManagerParams)) {
            RNAppNewModule.startActivityForRouter(context, "familyManager", familyMemberManagerParams)
        }
        val myBillParams = Gson().toJson(mutableMapOf("title" to getString(R.string.i18n_my_bill)))
        binding.myBillEntry.onSingleClickLogin(LoginIntent("myBillRNPage", myBillParams)) {
            RNAppNewModule.startActivityForRouter(context, "myBillRNPage", myBillParams)
        }
    }

    /**
     * The view model is assigned to the binding before the base class's onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Re-runs the logged-in or logged-out setup on every resume, so login state changes made on
     * other screens show up when the user comes back.
     */
    override fun onResume() {
        super.onResume()

        // The new patient list reaches the ring through the patientList observer, which calls
        // setPatients.
        if (Session.isLoggedIn) {
            viewModel.loadUserHead()
            viewModel.loadDoctorTeam()
            binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_next_vip),
                null
            )
            if (Session.userTag.isNullOrEmpty()) {
                binding.textRegisterLogin.text = getString(R.string.i18n_family_member_no_available_01)
                binding.textQrCode.visibility = View.GONE
            } else {
                binding.textQrCode.visibility = View.VISIBLE
            }
            viewModel.loadPatientList()
        } else {
            // Same logged-out reset as in the refresh listener: selection cleared, one default
            // avatar, and a tap opens login.
            Session.setUserTag(null)
            binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.textRegisterLogin.text = getString(R.string.i18n_YJsdBG7w_1631175514595_info)
            binding.imgAngle345.visibility = View.GONE
            binding.imgAngle285.visibility = View.GONE
            binding.imgAngle165.visibility = View.GONE
            binding.imgAngle105.visibility = View.GONE
            binding.imgAngle045.visibility = View.GONE
            binding.imgAngle225.visibility = View.VISIBLE
            binding.imgAngle225.setImageResource(R.drawable.head_default_common)
            binding.imgAngle225.setClockListener(object : FlingImageView.ClockListener {
                override fun onTurnClockwise() {
                }

                override fun onTurnCounterClockwise() {
                }

                override fun onAngleClick(angle: Int) {
                    context?.let { LoginNavigator.navigateToLogin(it, null, null) }
                }
            })
            binding.textRelation.visibility = View.GONE
            binding.imgArrowTip01.visibility = View.GONE
            binding.imgArrowTip02.visibility = View.GONE
            binding.textQrCode.visibility = View.GONE
            binding.textQrCode.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the whole avatar ring for a new list. The list is reordered in place so that the
     * member first in the incoming list lands on the centre slot (the one given rotateAngle 135),
     * and then one of five layouts is chosen by size: none, one, two, three, or four and more.
     */
    private fun setPatients(patients: MutableList<PatientInfo>) {
        // A new list always starts unrotated, so index math in spinRing and animateOrbit starts
        // again from these zero values.
        currentIndex = 0
        rotateStep = 0
        // Called with the first member of the list as received, before it is reordered below.
        popMrnMergeDaily(Session.userId,"popMrn",patients.getOrNull(0)?.patientCode,"minePage")

        // Two swaps turn [A, B, C] into [C, A, B], putting A at index 1, which is the centre index
        // (currentIndex + 1) that the three-member branch uses.
        if (patients.size == 3) {
            val temp = patients[0]
            patients[0] = patients[1]
            patients[1] = temp
            val temp2 = patients[0]
            patients[0] = patients[2]
            patients[2] = temp2
        } else if (patients.size > 3) {
            val temp = patients[0]
            patients[0] = patients[2]
            patients[2] = temp
            val temp2 = patients[0]
            patients[0] = patients[3]
            patients[3] = temp2
            val temp3 = patients[1]
            patients[1] = patients[3]
            patients[3] = temp3
        }
        // Turning clockwise spins forward and turning counter-clockwise spins backward. Tapping a
        // neighbouring head also spins, and tapping the centre opens the member's detail page.
        clockListener = object : FlingImageView.ClockListener {
            override fun onTurnClockwise() {
                spinRing(patients, true)
            }

            override fun onTurnCounterClockwise() {
                spinRing(patients, false)
            }

            override fun onAngleClick(angle: Int) {
                // The values 75, 195 and 135 match the rotateAngle slots set below: 75 is the next
                // member, 195 the previous one, and 135 the centre.
                if (angle == 75) {
                    spinRing(patients, true)
                } else if (angle == 195) {
                    spinRing(patients, false)
                } else if (angle == 135) {
                    // Reads Session.userTag at tap time, so it uses the member the last finished
                    // spin selected.
                    if (!Session.userTag.isNullOrEmpty()) {
                        val params = GsonUtils.instance.toJson(mutableMapOf("patientCode" to Session.userTag!!, "isHiddenNavBar" to "1", "type" to 2.toString()))
                        RNAppNewModule.startActivityForRouter(context, "familyDetail", params)
                    }
                }
            }
        }
        // After at least one spin, locationX/locationY hold the layout positions recorded in
        // spinRing. Each head is moved back there so the new layout does not start from wherever
        // the last animation left it.
        if (binding.imgAngle345.locationX != 0F) {
            binding.imgAngle345.x = binding.imgAngle345.locationX
            binding.imgAngle345.y = binding.imgAngle345.locationY
            binding.imgAngle285.x = binding.imgAngle285.locationX
            binding.imgAngle285.y = binding.imgAngle285.locationY
            binding.imgAngle225.x = binding.imgAngle225.locationX
            binding.imgAngle225.y = binding.imgAngle225.locationY
            binding.imgAngle165.x = binding.imgAngle165.locationX
            binding.imgAngle165.y = binding.imgAngle165.locationY
            binding.imgAngle105.x = binding.imgAngle105.locationX
            binding.imgAngle105.y = binding.imgAngle105.locationY
            binding.imgAngle045.x = binding.imgAngle045.locationX
            binding.imgAngle045.y = binding.imgAngle045.locationY
            // Centre slot back to full size and opacity, all others to scale 0.7 and alpha 0.4,
            // the same values animateOrbit animates between.
            resetAvatarLook(binding.imgAngle345, 0.7f, 0.4f)
            resetAvatarLook(binding.imgAngle285, 0.7f, 0.4f)
            resetAvatarLook(binding.imgAngle225, 1.0f, 1.0f)
            resetAvatarLook(binding.imgAngle165, 0.7f, 0.4f)
            resetAvatarLook(binding.imgAngle105, 0.7f, 0.4f)
            resetAvatarLook(binding.imgAngle045, 0.7f, 0.4f)
        }
        // No members: the selection is cleared and the balance shows "0". Only the centre avatar
        // stays, with a default head, and tapping it opens family management.
        if (patients.isEmpty()) {
            Session.setUserTag(null)
            binding.textRegisterLogin.visibility = View.VISIBLE
            binding.textRegisterLogin.text = getString(R.string.i18n_family_member_no_available_01)
            binding.textRelation.visibility = View.GONE
            binding.imgArrowTip01.visibility = View.GONE
            binding.imgArrowTip02.visibility = View.GONE
            binding.textMoney.text = "0"
            binding.textQrCode.visibility = View.GONE
            binding.imgAngle345.visibility = View.GONE
            binding.imgAngle285.visibility = View.GONE
            binding.imgAngle165.visibility = View.GONE
            binding.imgAngle105.visibility = View.GONE
            binding.imgAngle045.visibility = View.GONE
            binding.imgAngle225.visibility = View.VISIBLE
            binding.imgAngle225.setImageResource(R.drawable.head_default_common)
            binding.imgAngle225.setClockListener(object : FlingImageView.ClockListener {
                override fun onTurnClockwise() {
                }

                override fun onTurnCounterClockwise() {
                }

                // The angle is ignored; any tap opens family management.
                override fun onAngleClick(angle: Int) {
                    RNAppNewModule.startActivityForRouter(
                        context,
                        "familyManager",
                        GsonUtils.instance.toJson(mutableMapOf("isHiddenNavLine" to "1", "fromPage" to "minePage", "type" to 2.toString()))
                    )
                }
            })
        } else if (patients.size == 1) {
            // 当前用户
            val currentUser = patients[0]
            // With one member there is nothing to rotate: that member is always selected, and both
            // arrow tips are hidden.
            Session.setUserTag(currentUser.patientCode)
            binding.textRegisterLogin.visibility = View.VISIBLE
            binding.textRegisterLogin.text = currentUser.patientName
            binding.textRelation.visibility = View.VISIBLE
            binding.textRelation.text = getRelationLabel(currentUser.authRelation)
            binding.imgArrowTip01.visibility = View.GONE
            binding.imgArrowTip02.visibility = View.GONE
            binding.textMoney.text = formatMoney(currentUser.accountBalance)
            binding.textQrCode.visibility = View.VISIBLE
            // The label shows the patient code after an "MRN:" prefix; tapping it opens
            // SignCodeFragment for this member.
            binding.textQrCode.text = "MRN:" + currentUser.patientCode
            binding.textQrCode.setOnClickListener {
                // 显示二维码
                SignCodeFragment.show(
                    childFragmentManager,
                    currentUser.patientCode,
                    currentUser.patientName,
                    currentUser.birthDateStr,
                    currentUser.gender
                )
            }
            binding.imgAngle345.visibility = View.GONE
            binding.imgAngle285.visibility = View.GONE
            binding.imgAngle165.visibility = View.GONE
            binding.imgAngle105.visibility = View.GONE
            binding.imgAngle045.visibility = View.GONE
            binding.imgAngle225.visibility = View.VISIBLE
            setHeadByPatient(patients[0], binding.imgAngle225)
            // Marks the only head as the centre slot, which is the angle the clock listener treats
            // as a detail tap.
            binding.imgAngle225.rotateAngle = 135
            binding.imgAngle225.setClockListener(object : FlingImageView.ClockListener {
                override fun onTurnClockwise() { }
                override fun onTurnCounterClockwise() { }
                // Every tap opens the member's detail page, since there is no neighbour to spin
                // to.
                override fun onAngleClick(angle: Int) {
                    if (!Session.userTag.isNullOrEmpty()) {
                        val params = GsonUtils.instance.toJson(mutableMapOf("patientCode" to Session.userTag!!, "isHiddenNavBar" to "1", "type" to 2.toString()))
                        RNAppNewModule.startActivityForRouter(context, "familyDetail", params)
                    }
                }
            })
        } else if (patients.size == 2) {
            // 已选中的成员在列表中时，从该成员开始排列头像
            val code = Session.userTag;
            // If the selected member is in the list, its index is used as the starting offset, so
            // a refresh keeps the same member in the centre.
            val existIndex = patients.indexOfFirst { it.patientCode == code }

            // currentUser is read after currentIndex is changed here.
            if(existIndex>0){
                // Only index 1 changes the offset. For index 0 or a missing member the else branch
                // sets userTag to patients[0], which is also what currentIndex 0 points at.
                currentIndex = existIndex
            }else{
                Session.setUserTag(patients[modulo(currentIndex + 0, patients.size)].patientCode)
            }
            // 当前用户
            val currentUser = patients[modulo(currentIndex + 0, patients.size)]

            binding.textRegisterLogin.visibility = View.VISIBLE
            binding.textRegisterLogin.text = currentUser.patientName
            binding.textRelation.visibility = View.VISIBLE
            binding.textRelation.text = getRelationLabel(currentUser.authRelation)
            binding.imgArrowTip01.visibility = View.GONE
            binding.imgArrowTip02.visibility = View.VISIBLE
            binding.textMoney.text = formatMoney(currentUser.accountBalance)
            binding.textQrCode.visibility = View.VISIBLE
            binding.textQrCode.text = "MRN:" + currentUser.patientCode
            binding.textQrCode.setOnClickListener {
                // 显示二维码
                SignCodeFragment.show(
                    childFragmentManager,
                    currentUser.patientCode,
                    currentUser.patientName,
                    currentUser.birthDateStr,
                    currentUser.gender
                )
            }

            binding.imgAngle345.visibility = View.GONE
            binding.imgAngle285.visibility = View.GONE
            binding.imgAngle105.visibility = View.GONE
            binding.imgAngle045.visibility = View.GONE
            binding.imgAngle225.visibility = View.VISIBLE
            binding.imgAngle165.visibility = View.VISIBLE
            // Two slots are used: the centre one at 135 holds the current member and the one at 75
            // holds the other member, with modulo wrapping currentIndex + 1 back to 0 when
            // currentIndex is 1.
            setHeadByPatient(patients[modulo(currentIndex + 0, patients.size)], binding.imgAngle225)
            // 圆圈的下一个成员
            setHeadByPatient(patients[modulo(currentIndex + 1, patients.size)], binding.imgAngle165)
            //设置头像位置
            binding.imgAngle225.rotateAngle = 135
            // 75 is the slot that the clock listener maps to a forward spin.
            binding.imgAngle165.rotateAngle = 75

            // Both heads share clockListener, so a tap on either triggers the same spin or detail
            // logic.
            binding.imgAngle225.setClockListener(clockListener)
            binding.imgAngle165.setClockListener(clockListener)
        } else if (patients.size == 3) {
            // 当前用户
            val currentUser = patients[modulo(currentIndex + 1, patients.size)]
            // Index currentIndex + 1 is the centre after the reorder above. Example: [A, B, C]
            // became [C, A, B], so index 1 gives A.
            Session.setUserTag(currentUser.patientCode)
            binding.textRegisterLogin.visibility = View.VISIBLE
            binding.textRegisterLogin.text = currentUser.patientName
            binding.textRelation.visibility = View.VISIBLE
            binding.textRelation.text = getRelationLabel(currentUser.authRelation)
            binding.imgArrowTip01.visibility = View.VISIBLE
            binding.imgArrowTip02.visibility = View.VISIBLE
            binding.textMoney.text = formatMoney(currentUser.accountBalance)
            binding.textQrCode.visibility = View.VISIBLE
            binding.textQrCode.text = "MRN:" + currentUser.patientCode
            binding.textQrCode.setOnClickListener {
                // 显示二维码
                SignCodeFragment.show(
                    childFragmentManager,
                    currentUser.patientCode,
                    currentUser.patientName,
                    currentUser.birthDateStr,
                    currentUser.gender
                )
            }
            binding.imgAngle345.visibility = View.VISIBLE
            binding.imgAngle285.visibility = View.VISIBLE
            binding.imgAngle225.visibility = View.VISIBLE
            binding.imgAngle165.visibility = View.VISIBLE
            binding.imgAngle105.visibility = View.VISIBLE
            binding.imgAngle045.visibility = View.VISIBLE
            // The six slots sit 60 degrees apart. The three members repeat around the ring so both
            // neighbours of the centre are filled: the 75 slot holds the next member (index 2) and
            // the 195 slot the previous one (index 0). The 315 slot is given a head only when an
            // animation starts from there.
            setHeadByPatient(patients[modulo(currentIndex + 2, patients.size)], binding.imgAngle345)
            setHeadByPatient(patients[modulo(currentIndex + 0, patients.size)], binding.imgAngle285)
            setHeadByPatient(patients[modulo(currentIndex + 1, patients.size)], binding.imgAngle225)
            // 圆圈的下一个成员
            setHeadByPatient(patients[modulo(currentIndex + 2, patients.size)], binding.imgAngle165)
            setHeadByPatient(patients[modulo(currentIndex + 0, patients.size)], binding.imgAngle105)
            //设置头像位置
            binding.imgAngle345.rotateAngle = 255
            // Slot angles decrease by angleStep from 255 down to -45, and modulo later maps -45 to
            // 315.
            binding.imgAngle285.rotateAngle = 195
            binding.imgAngle225.rotateAngle = 135
            binding.imgAngle165.rotateAngle = 75
            binding.imgAngle105.rotateAngle = 15
            binding.imgAngle045.rotateAngle = -45

            // Every slot shares the same listener, so a tap on any head is judged only by the
            // angle the listener receives.
            binding.imgAngle345.setClockListener(clockListener)
            binding.imgAngle285.setClockListener(clockListener)
            binding.imgAngle225.setClockListener(clockListener)
            binding.imgAngle165.setClockListener(clockListener)
            binding.imgAngle105.setClockListener(clockListener)
            binding.imgAngle045.setClockListener(clockListener)
        } else {
            // 当前用户
            val currentUser = patients[modulo(currentIndex + 2, patients.size)]
            // After the reorder, index currentIndex + 2 is the first member of the incoming list.
            Session.setUserTag(currentUser.patientCode)
            binding.textRegisterLogin.visibility = View.VISIBLE
            binding.textRegisterLogin.text = currentUser.patientName
            binding.textRelation.visibility = View.VISIBLE
            binding.textRelation.text = getRelationLabel(currentUser.authRelation)
            binding.imgArrowTip01.visibility = View.VISIBLE
            binding.imgArrowTip02.visibility = View.VISIBLE
            binding.textMoney.text = formatMoney(currentUser.accountBalance)
            binding.textQrCode.visibility = View.VISIBLE
            binding.textQrCode.text = "MRN:" + currentUser.patientCode
            binding.textQrCode.setOnClickListener {
                // 显示二维码
                SignCodeFragment.show(
                    childFragmentManager,
                    currentUser.patientCode,
                    currentUser.patientName,
                    currentUser.birthDateStr,
                    currentUser.gender
                )
            }
            binding.imgAngle345.visibility = View.VISIBLE
            binding.imgAngle285.visibility = View.VISIBLE
            binding.imgAngle225.visibility = View.VISIBLE
            binding.imgAngle165.visibility = View.VISIBLE
            binding.imgAngle105.visibility = View.VISIBLE
            binding.imgAngle045.visibility = View.VISIBLE
            // Five slots get consecutive indices starting two before the centre, wrapped with
            // modulo. With four members the 105 slot wraps around to the same member as the 345
            // slot.
            setHeadByPatient(patients[modulo(currentIndex + 0, patients.size)], binding.imgAngle345)
            setHeadByPatient(patients[modulo(currentIndex + 1, patients.size)], binding.imgAngle285)
            setHeadByPatient(patients[modulo(currentIndex + 2, patients.size)], binding.imgAngle225)
            // 圆圈的下一个成员
            setHeadByPatient(patients[modulo(currentIndex + 3, patients.size)], binding.imgAngle165)
            setHeadByPatient(patients[modulo(currentIndex + 4, patients.size)], binding.imgAngle105)
            //设置头像位置
            binding.imgAngle345.rotateAngle = 255
            binding.imgAngle285.rotateAngle = 195
            binding.imgAngle225.rotateAngle = 135
            binding.imgAngle165.rotateAngle = 75
            binding.imgAngle105.rotateAngle = 15
            // -45 is the slot that starts the first spin at applied angle 315, where animateOrbit
            // assigns it a fresh head.
            binding.imgAngle045.rotateAngle = -45

            binding.imgAngle345.setClockListener(clockListener)
            binding.imgAngle285.setClockListener(clockListener)
            binding.imgAngle225.setClockListener(clockListener)
            binding.imgAngle165.setClockListener(clockListener)
            binding.imgAngle105.setClockListener(clockListener)
            binding.imgAngle045.setClockListener(clockListener)
        }
    }

    /**
     * Starts one 60-degree spin of the whole ring in the given direction and then moves rotateStep
     * by one. The animations started here read the updated rotateStep when they end.
     */
    private fun spinRing(patients: List<PatientInfo>, forward: Boolean) {
        // Spins within 600 ms (spinDuration + 100) of the last accepted one are ignored, so a new
        // spin never starts while the previous 500 ms animation is still running.
        if (System.currentTimeMillis() - lastSpinTime < spinDuration + 100) {
            return
        }
        lastSpinTime = System.currentTimeMillis()
        // The first spin records every head's current layout position, since the animations move
        // x/y away from it. setPatients uses these values to put heads back when the list is
        // reloaded.
        if ((binding.imgAngle225).locationX == 0F) {
            binding.imgAngle345.locationX = binding.imgAngle345.x
            binding.imgAngle345.locationY = binding.imgAngle345.y
            binding.imgAngle285.locationX = binding.imgAngle285.x
            binding.imgAngle285.locationY = binding.imgAngle285.y
            binding.imgAngle225.locationX = binding.imgAngle225.x
            binding.imgAngle225.locationY = binding.imgAngle225.y
            binding.imgAngle165.locationX = binding.imgAngle165.x
            binding.imgAngle165.locationY = binding.imgAngle165.y
            binding.imgAngle105.locationX = binding.imgAngle105.x
            binding.imgAngle105.locationY = binding.imgAngle105.y
            binding.imgAngle045.locationX = binding.imgAngle045.x
            binding.imgAngle045.locationY = binding.imgAngle045.y
        }

        // With two members only two slots exist, and they swap places on every spin. rotateStep's
        // parity tells which head is currently in the centre, and this works for negative steps
        // too, since -1 % 2 is -1, not 0.
        if (patients.size == 2) {
            // 两个成员时，两个头像每转一次交换位置
            if (rotateStep % 2 == 0) {
                // Even step: the head in the imgAngle225 slot is in the centre (135) and moves out
                // to 75, while the other head moves into the centre.
                placeAvatar(binding.imageAdd, binding.imgAngle225, patients, 135, forward)
                placeAvatar(binding.imageAdd, binding.imgAngle165, patients, 75, forward)
            } else {
                placeAvatar(binding.imageAdd, binding.imgAngle225, patients, 75, forward)
                placeAvatar(binding.imageAdd, binding.imgAngle165, patients, 135, forward)
            }
        } else {
            // Each slot is passed its starting angle; placeAvatar adds rotateStep * angleStep to
            // find where that head is now.
            placeAvatar(binding.imageAdd, binding.imgAngle345, patients, 255, forward)
            placeAvatar(binding.imageAdd, binding.imgAngle285, patients, 195, forward)
            placeAvatar(binding.imageAdd, binding.imgAngle225, patients, 135, forward)
            placeAvatar(binding.imageAdd, binding.imgAngle165, patients, 75, forward)
            placeAvatar(binding.imageAdd, binding.imgAngle105, patients, 15, forward)
            placeAvatar(binding.imageAdd, binding.imgAngle045, patients, -45, forward)
        }

        // Runs right after the animations start and well before they end, so their end callbacks
        // see the new step.
        if (forward) {
            rotateStep++
        } else {
            rotateStep--
        }
    }

    //用于展示调试入口，只有在非线上环境开放
    private fun setupDebugEntry() {
        // The test entry is shown for every build type except "release".
        if (BuildConfig.BUILD_TYPE != "release") {
            binding.testDebug.visibility = View.VISIBLE
            binding.testDebug.onSingleClick {
                startActivity(Intent(context, TestActivity::class.java))
            }
        } else {
            binding.testDebug.visibility = View.GONE
        }
    }

    /**
     * Picks the start angle, sweep, scale and alpha for one head and hands them to animateOrbit.
     * The orbit is centred on avatarFrame, which every caller here passes as imageAdd.
     */
    private fun placeAvatar(
        avatarFrame: View,
        headView: FlingImageView,
        patients: List<PatientInfo>,
        baseAngle: Int,
        forward: Boolean
    ) {
        // Centre of the frame in its parent's coordinates, the same space as the heads' x/y.
        val centerX = avatarFrame.x + avatarFrame.width * 0.5f
        val centerY = avatarFrame.y + avatarFrame.height * 0.5f
        val radius = resources.getDimension(R.dimen.clock_radius)
        // Where this head sits now. Example: baseAngle 75 with rotateStep 2 gives 195; baseAngle
        // 15 with rotateStep -1 gives -45, which modulo turns into 315.
        val appliedAngle = modulo(baseAngle + rotateStep * angleStep, 360)
        // With two members the motion ignores both direction and rotateStep: the centre head
        // always sweeps from 135 to 75 and shrinks, and the other always sweeps from 75 to 135 and
        // grows. spinRing supplies the baseAngle that tells them apart.
        if (patients.size == 2) {
            if (baseAngle == 135) {
                animateOrbit(
                    centerX,
                    centerY,
                    radius,
                    headView,
                    patients,
                    baseAngle,
                    -angleStep,
                    1.0f,
                    0.7f,
                    1.0f,
                    0.4f,
                    spinDuration,
                    forward
                )
            } else {
                animateOrbit(
                    centerX,
                    centerY,
                    radius,
                    headView,
                    patients,
                    baseAngle,
                    angleStep,
                    0.7f,
                    1.0f,
                    0.4f,
                    1.0f,
                    spinDuration,
                    forward
                )
            }
        } else {
            // The head now in the centre leaves it in either direction, shrinking to 0.7 and
            // fading to 0.4.
            if (appliedAngle == 135) {
                animateOrbit(
                    centerX,
                    centerY,
                    radius,
                    headView,
                    patients,
                    appliedAngle,
                    if (forward) angleStep else -angleStep,
                    1.0f,
                    0.7f,
                    1.0f,
                    0.4f,
                    spinDuration,
                    forward
                )
            } else if ((forward && appliedAngle == 75) || (!forward && appliedAngle == 195)) {
                // The head about to reach 135 grows to full size and opacity: from 75 when going
                // forward (75 + 60) or from 195 when going backward (195 - 60).
                animateOrbit(
                    centerX,
                    centerY,
                    radius,
                    headView,
                    patients,
                    appliedAngle,
                    if (forward) angleStep else -angleStep,
                    0.7f,
                    1.0f,
                    0.4f,
                    1.0f,
                    spinDuration,
                    forward
                )
            } else {
                // Every other head keeps the small, faded look while moving one slot.
                animateOrbit(
                    centerX,
                    centerY,
                    radius,
                    headView,
                    patients,
                    appliedAngle,
                    if (forward) angleStep else -angleStep,
                    0.7f,
                    0.7f,
                    0.4f,
                    0.4f,
                    spinDuration,
                    forward
                )
            }
        }
    }

    /**
     * Moves a head along a circle arc around (centerX, centerY) while scaling and fading it. When
     * the arc ends it recomputes the current member from currentIndex and rotateStep and updates
     * Session.userTag and the labels. Each head gets its own AnimatorSet and listener, so the
     * end-of-spin update runs once per animated head, and all of them compute the same member.
     */
    private fun animateOrbit(
        centerX: Float,
        centerY: Float,
        radius: Float,
        view: FlingImageView,
        patients: List<PatientInfo>,
        startAngle: Int,
        sweepAngle: Int,
        scaleStart: Float,
        scaleEnd: Float,
        alphaStart: Float,
        alphaEnd: Float,
        duration: Long,
        forward: Boolean
    ) {
        // The oval is shifted by half the view's size because View.X and View.Y are the top-left
        // corner. This way the head's centre, not its corner, travels on the circle of the given
        // radius.
        val left = centerX - radius - view.width * 0.5f
        val top = centerY - radius - view.height * 0.5f
        val right = centerX + radius - view.width * 0.5f
        val bottom = centerY + radius - view.height * 0.5f
        // The Path-based ofFloat overload and Path.arcTo with four floats need API 21; on older
        // devices nothing is animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val path = Path()
            // Angles follow Path.arcTo, in degrees measured clockwise on screen from the positive
            // x axis. forceMoveTo starts the path at the arc's beginning rather than joining it to
            // an earlier point.
            path.arcTo(left, top, right, bottom, startAngle.toFloat(), sweepAngle.toFloat(), true)

            // Drives both X and Y from the path, so the head follows the arc rather than a
            // straight line.
            val orbit = ObjectAnimator.ofFloat(view, View.X, View.Y, path)
            val fade = ObjectAnimator.ofFloat(view, View.ALPHA, alphaStart, alphaEnd)
            val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleStart, scaleEnd)
            val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleStart, scaleEnd)

            val set = AnimatorSet()
            set.duration = duration
            set.playTogether(orbit, fade, scaleX, scaleY)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.textRelation.visibility = View.GONE
                    if (patients.size > 2) {
                        binding.imgArrowTip01.visibility = View.GONE
                    }
                    binding.imgArrowTip02.visibility = View.GONE
                    // A head starting at 315 gets a member assigned before it moves. With three or
                    // more members this is how the ring cycles through members that have no fixed
                    // slot. The index adds rotateStep and an offset that depends on direction and
                    // list size.
                    if (patients.size != 2 && startAngle == 315) {
                        if (patients.size == 3) {
                            setHeadByPatient(
                                patients[modulo(currentIndex + if (forward) rotateStep + 4 else rotateStep - 2, patients.size)],
                                view
                            )
                        } else if (patients.size >= 4) {
                            setHeadByPatient(
                                patients[modulo(currentIndex + if (forward) rotateStep + 5 else rotateStep - 1, patients.size)],
                                view
                            )
                        }
                    }
                }

                // Shows the relation text and arrows again. For two members arrow tip 01 stays
                // hidden, as in setPatients.
                override fun onAnimationEnd(animation: Animator) {
                    binding.textRelation.visibility = View.VISIBLE
                    if (patients.size > 2) {
                        binding.imgArrowTip01.visibility = View.VISIBLE
                    }
                    binding.imgArrowTip02.visibility = View.VISIBLE
                    // The centre offset matches setPatients: 0 for two, 1 for three, 2 for four or
                    // more members, plus the updated rotateStep. Example with three members: a
                    // forward spin from step 0 gives index 0 + 1 + 1 = 2, the head that was in the
                    // 75 slot.
                    when (patients.size) {
                        2 -> {
                            // 当前用户
                            val currentUser =
                                patients[modulo(currentIndex + 0 + rotateStep, patients.size)]
                            // Updates the shared selection that the balance observer, the
                            // register/login click and the centre-tap listener read.
                            Session.setUserTag(currentUser.patientCode)
                            binding.textRegisterLogin.text = currentUser.patientName
                            binding.textRelation.text = getRelationLabel(currentUser.authRelation)
                            binding.textMoney.text = formatMoney(currentUser.accountBalance)
                            binding.textQrCode.text = "MRN:" + currentUser.patientCode
                            binding.textQrCode.setOnClickListener {
                                // 显示二维码
                                SignCodeFragment.show(
                                    childFragmentManager,
                                    currentUser.patientCode,
                                    currentUser.patientName,
                                    currentUser.birthDateStr,
                                    currentUser.gender
                                )
                            }
                        }
                        3 -> {
                            // 当前用户
                            val currentUser =
                                patients[modulo(currentIndex + 1 + rotateStep, patients.size)]
                            Session.setUserTag(currentUser.patientCode)
                            binding.textRegisterLogin.text = currentUser.patientName
                            binding.textRelation.text = getRelationLabel(currentUser.authRelation)
                            binding.textMoney.text = formatMoney(currentUser.accountBalance)
                            binding.textQrCode.text = "MRN:" + currentUser.patientCode
                            binding.textQrCode.setOnClickListener {
                                // 显示二维码
                                SignCodeFragment.show(
                                    childFragmentManager,
                                    currentUser.patientCode,
                                    currentUser.patientName,
                                    currentUser.birthDateStr,
                                    currentUser.gender
                                )
                            }
                        }
                        else -> {
                            // 当前用户
                            val currentUser =
                                patients[modulo(currentIndex + 2 + rotateStep, patients.size)]
                            Session.setUserTag(currentUser.patientCode)
                            binding.textRegisterLogin.text = currentUser.patientName
                            binding.textRelation.text = getRelationLabel(currentUser.authRelation)
                            binding.textMoney.text = formatMoney(currentUser.accountBalance)
                            binding.textQrCode.text = "MRN:" + currentUser.patientCode
                            binding.textQrCode.setOnClickListener {
                                // 显示二维码
                                SignCodeFragment.show(
                                    childFragmentManager,
                                    currentUser.patientCode,
                                    currentUser.patientName,
                                    currentUser.birthDateStr,
                                    currentUser.gender
                                )
                            }
                        }
                    }
                    // Stores the angle the head ended on, e.g. 135 + 60 = 195 going forward, so
                    // later taps and spins see its new slot. The stored value is not wrapped into
                    // 0..359.
                    view.rotateAngle = startAngle + sweepAngle
                }
            })
            set.start()
        }
    }

    /**
     * Formats a balance with up to two decimals and no trailing zeros: 12.349 gives "12.34" and
     * 5.0 gives "5". Null gives "0". The decimal separator follows the default locale.
     */
    fun formatMoney(amount: Double?): String {
        if (amount == null) {
            return "0"
        }
        val decimalFormat = DecimalFormat("0.##")
        // FLOOR cuts off extra digits instead of rounding, so a balance is never shown higher than
        // it is.
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(amount)
    }

    /**
     * Unlike %, always returns a value from 0 to count - 1 for a positive count: modulo(-1, 6) is
     * 5 and modulo(-45, 360) is 315. Ring indices use it to wrap after backward spins.
     */
    private fun modulo(value: Int, count: Int): Int {
        val result = value % count
        return if (result < 0) result + count else result
    }

    /**
     * Applies the same scale on both axes plus the alpha, matching the end state of an orbit
     * animation.
     */
    private fun resetAvatarLook(view: View, scale: Float, alpha: Float) {
        view.scaleX = scale
        view.scaleY = scale
        view.alpha = alpha
    }

    /**
     * Maps a relation code from 1 to 7 to its label resource; null and any other value fall back
     * to the "to be added" label.
     */
    private fun getRelationLabel(authRelation: Int?): String {
        return when (authRelation) {
            1 -> getString(R.string.i18n_X2VRLC6G_1630404432065_info)
            2 -> getString(R.string.i18n_VlXaE1nu_1630404432066_info)
            3 -> getString(R.string.i18n_spouse)
            4 -> getString(R.string.i18n_other)
            5 -> getString(R.string.i18n_vJy6iJRB_1630404432068_info)
            6 -> getString(R.string.i18n_Ne7Na99h_1630404432063_info)
            7 -> getString(R.string.i18n_loBCHJH6_1630404432063_info)
            else -> getString(R.string.i18n_to_be_added)
        }
    }

    //设置页面缩放值
    private fun setupPageTransform(page: View, viewPager: ViewPager2) {
        // Posted so it runs after layout, when child widths and page.x are set. It uses the width
        // of the first child of the ViewPager2's inner RecyclerView as the page width.
        page.post {
            val v: View = (viewPager.getChildAt(0) as RecyclerView).getChildAt(0)
            val viewWidth = v.width
            // Scale falls as the page moves off centre. Example: page width 800 in a pager 1000
            // wide: page.x 200 gives 1.0, page.x 400 gives 1 - 200/800 = 0.75. Only the lower
            // bound of 0.75 is enforced.
            val scale = 1 - (Math.abs(page.x) + viewWidth - viewPager.width) / viewWidth
            page.scaleX = if (scale < 0.75f) 0.75f else scale
            page.scaleY = if (scale < 0.75f) 0.75f else scale
        }
    }

}
