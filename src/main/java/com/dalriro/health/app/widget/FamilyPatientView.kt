/*
 * Shows a family's patients as avatars on a circular dial that can be turned by swiping or by
 * tapping, and treats the patient whose avatar rests at 135 degrees as the selection.
 * setPatientViewLayout takes the list, picks a layout for zero, one, two, three or more patients,
 * assigns heads and slot angles, and installs a ClockListener that routes taps and swipes into
 * turnPatients. turnPatients throttles turns and caches the slots' start positions. It then has
 * moveAvatarOnCircle and animateToAngle move each visible avatar 60 degrees along a circle centred
 * on imageAdd, and updates dialCount. When the animations end, the selection is recomputed from
 * dialStart and dialCount, stored through setSelectedPatientCode and shown as a relation label.
 */
package com.dalriro.health.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.LayoutFamilyPatientViewBinding
import com.dalriro.health.app.helper.setHeadByPatient
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.launcher.onSingleClickLogin
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.login.LoginNavigator
import com.dalriro.health.app.ui.mine.v2.FlingImageView
import com.dalriro.health.app.ui.mine.v2.FlingImageView.ClockListener
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.Session
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Circular family member selector: patient avatars sit on a dial that can be
 * swiped to rotate, and the avatar in the front slot is the selected patient.
 */
class FamilyPatientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated by initView from the init block, so every public method can use it once
     * construction has finished.
     */
    private lateinit var binding: LayoutFamilyPatientViewBinding
    /**
     * The last list given to setPatientViewLayout; clockTurn and hasPatient read it, and
     * initNoLoginState sets it to null so clockTurn does nothing.
     */
    private var patientList: List<PatientInfo>? = null
    /**
     * Receives the swipes and taps detected in dispatchTouchEvent; setPatientViewLayout replaces
     * it with one bound to the new list and initNoLoginState sets it to null.
     */
    var clockListener: ClockListener? = null
    /**
     * Net number of turns since the last layout, +1 per clockwise and -1 per counterclockwise
     * turn; together with dialStart and angleStep it gives each avatar's current angle and the
     * selected index.
     */
    private var dialCount = 0
    /**
     * Offset added to every patient index lookup; the shown code only ever sets it to 0, so
     * lookups count from the first list entry.
     */
    private var dialStart = 0
    /**
     * Length of each turn animation; turnPatients also ignores turns arriving within this plus 100
     * ms, i.e. 600 ms, of the last accepted one.
     */
    private val animDuration: Long = 500L
    /**
     * Degrees each avatar travels along the arc per turn; six slots 60 degrees apart make the full
     * circle.
     */
    private val angleStep = 60
    /**
     * Wall-clock time of the last accepted turn, compared against in turnPatients' throttle.
     */
    private var lastTurnTime: Long = 0
    /**
     * Pointer position at ACTION_DOWN; dispatchTouchEvent measures the drag from here.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Code of the currently selected patient; only setSelectedPatientCode writes it.
     */
    private var choosePatientCode: String? = null

    /**
     * Called once per setPatientViewLayout with the initially selected patient, or with null when
     * the list is empty.
     */
    var initListener: (PatientInfo?) -> Unit = defaultInitListener
    /**
     * Called after a turn with the newly selected patient, once per turn, from the single avatar
     * animation that was started with forceAnimate true.
     */
    var selectListener: (PatientInfo) -> Unit = defaultSelectListener
    /**
     * Run by the imageAdd click handler that initView installs.
     */
    var toLoginListener: () -> Unit = defaultToLoginListener

    fun setOnInitListener(listener: (PatientInfo?) -> Unit) {
        initListener = listener
    }

    fun setOnSelectListener(listener: (PatientInfo) -> Unit) {
        selectListener = listener
    }

    fun setOnToLoginListener(listener: () -> Unit) {
        toLoginListener = listener
    }

    val selectPatientCode: String?
        get() = choosePatientCode

    /**
     * Besides storing the code, hands it, null included, to Session.setUserTag, so the session tag
     * changes with every selection change.
     */
    fun setSelectedPatientCode(patientCode: String?) {
        choosePatientCode = patientCode
        Session.setUserTag(patientCode)
    }

    val familyCircle: ConstraintLayout
        get() = binding.familyCircle

    /**
     * True from ACTION_DOWN until the first qualifying move or the ACTION_UP, so one gesture
     * yields at most one turn or one tap.
     */
    private var touchSwipePending = false

    init {
        initView()
    }

    /**
     * Resets dialStart and dialCount to 0 and rebuilds the shared listener before laying out, so
     * any earlier rotation is forgotten.
     */
    fun setPatientViewLayout(patients: List<PatientInfo>) {
        patientList = patients
        dialStart = 0
        dialCount = 0
        // onAngleClick 135 opens the selected patient's detail page, 75 turns clockwise and 195
        // counterclockwise; these equal the rotateAngle values given to the selected slot and its
        // two neighbours. Any other angle, such as the 0 sent by dispatchTouchEvent on a tap, does
        // nothing.
        clockListener = object : ClockListener {
            override fun onAngleClick(angle: Int) {
                when (angle) {
                    135 -> {
                        // Nothing opens while no patient is selected or the selected code is
                        // empty.
                        choosePatientCode?.takeIf { it.isNotEmpty() }?.let { patientCode ->
                            AppLogger.reportEventPairs(
                                "main_navItemClicked",
                                "location" to "familyDetail",
                                "type" to 2,
                                "component" to "me"
                            )
                            // Route parameters for the familyDetail page, serialized into one JSON
                            // string through GsonUtils.
                            val jsonObject: MutableMap<String, String> = mutableMapOf()
                            jsonObject["patientCode"] = patientCode
                            jsonObject["isHiddenNavBar"] = "1"
                            jsonObject["type"] = 2.toString()
                            RNAppNewModule.startActivityForRouter(context, "familyDetail", GsonUtils.instance.toJson(jsonObject))
                        }
                    }
                    75 -> turnPatients(patients, true)
                    195 -> turnPatients(patients, false)
                }
            }

            override fun onTurnCounterClockwise() {
                turnPatients(patients, false)
            }

            override fun onTurnClockwise() {
                turnPatients(patients, true)
            }
        }
        // Puts the avatars back on their cached slot positions and their layout scale and alpha
        // after an earlier rotation has moved them, before the heads are reassigned.
        if (binding.imgAngle345.locationX != 0f) {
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
            // After this block only imgAngle225 is at full size and opacity; imgAngle045 is fully
            // transparent and the other four sit at 0.7 scale and 0.4 alpha.
            binding.imgAngle225.scaleX = 1f
            binding.imgAngle225.scaleY = 1f
            binding.imgAngle225.alpha = 1f
            binding.imgAngle345.scaleX = 0.7f
            binding.imgAngle345.scaleY = 0.7f
            binding.imgAngle345.alpha = 0.4f
            binding.imgAngle285.scaleX = 0.7f
            binding.imgAngle285.scaleY = 0.7f
            binding.imgAngle285.alpha = 0.4f
            binding.imgAngle165.scaleX = 0.7f
            binding.imgAngle165.scaleY = 0.7f
            binding.imgAngle165.alpha = 0.4f
            binding.imgAngle105.scaleX = 0.7f
            binding.imgAngle105.scaleY = 0.7f
            binding.imgAngle105.alpha = 0.4f
            binding.imgAngle045.scaleX = 0.7f
            binding.imgAngle045.scaleY = 0.7f
            binding.imgAngle045.alpha = 0f
        }
        // Each branch sets the selection, calls initListener and shows only the slots and arrow
        // tips its count needs.
        when (patients.size) {
            // Three patients repeat across five slots. With dialStart 0: imgAngle345 gets [2],
            // imgAngle285 [0], imgAngle225 [1] (selected), imgAngle165 [2], imgAngle105 [0];
            // imgAngle045 gets no head here and is loaded when it passes 315 during a turn.
            3 -> {
                val patient = patients[wrapIndex(dialStart + 1, patients.size)]
                setSelectedPatientCode(patient.patientCode)
                initListener(patient)
                binding.textRelation.visibility = View.VISIBLE
                binding.textRelation.text = relationLabel(patient.authRelation)
                binding.imgArrowTip01.visibility = View.VISIBLE
                binding.imgArrowTip02.visibility = View.VISIBLE
                binding.imgAngle345.visibility = View.VISIBLE
                binding.imgAngle285.visibility = View.VISIBLE
                binding.imgAngle225.visibility = View.VISIBLE
                binding.imgAngle165.visibility = View.VISIBLE
                binding.imgAngle105.visibility = View.VISIBLE
                binding.imgAngle045.visibility = View.VISIBLE
                setHeadByPatient(patients[wrapIndex(dialStart + 2, patients.size)], binding.imgAngle345)
                setHeadByPatient(patients[wrapIndex(dialStart + 0, patients.size)], binding.imgAngle285)
                setHeadByPatient(patients[wrapIndex(dialStart + 1, patients.size)], binding.imgAngle225)
                setHeadByPatient(patients[wrapIndex(dialStart + 2, patients.size)], binding.imgAngle165)
                setHeadByPatient(patients[wrapIndex(dialStart + 0, patients.size)], binding.imgAngle105)
                // Slot angles fall by 60 from 255 to -45; 135 is the selected slot, and
                // moveAvatarOnCircle uses these base angles plus 60 times dialCount.
                binding.imgAngle345.rotateAngle = 255
                binding.imgAngle285.rotateAngle = 195
                binding.imgAngle225.rotateAngle = 135
                binding.imgAngle165.rotateAngle = 75
                binding.imgAngle105.rotateAngle = 15
                binding.imgAngle045.rotateAngle = -45
                binding.imgAngle345.clockListener = clockListener
                binding.imgAngle285.clockListener = clockListener
                binding.imgAngle225.clockListener = clockListener
                binding.imgAngle165.clockListener = clockListener
                binding.imgAngle105.clockListener = clockListener
                binding.imgAngle045.clockListener = clockListener
            }
            // Two patients: patients[0] is selected in imgAngle225 at 135 and patients[1] waits in
            // imgAngle165 at 75; arrow tip 01 stays hidden.
            2 -> {
                val patient = patients[wrapIndex(dialStart + 0, patients.size)]
                setSelectedPatientCode(patient.patientCode)
                initListener(patient)
                binding.textRelation.visibility = View.VISIBLE
                binding.textRelation.text = relationLabel(patient.authRelation)
                binding.imgArrowTip01.visibility = View.GONE
                binding.imgArrowTip02.visibility = View.VISIBLE
                binding.imgAngle345.visibility = View.GONE
                binding.imgAngle285.visibility = View.GONE
                binding.imgAngle105.visibility = View.GONE
                binding.imgAngle045.visibility = View.GONE
                binding.imgAngle225.visibility = View.VISIBLE
                binding.imgAngle165.visibility = View.VISIBLE
                setHeadByPatient(patients[wrapIndex(dialStart + 0, patients.size)], binding.imgAngle225)
                setHeadByPatient(patients[wrapIndex(dialStart + 1, patients.size)], binding.imgAngle165)
                binding.imgAngle225.rotateAngle = 135
                binding.imgAngle165.rotateAngle = 75
                binding.imgAngle225.clockListener = clockListener
                binding.imgAngle165.clockListener = clockListener
            }
            // The lone avatar gets its own listener that ignores turns and opens the detail page
            // on tap; swipes still reach the shared clockListener, whose turnPatients call returns
            // at once for one patient.
            1 -> {
                val patient = patients[0]
                setSelectedPatientCode(patient.patientCode)
                initListener(patient)
                binding.textRelation.visibility = View.VISIBLE
                binding.textRelation.text = relationLabel(patient.authRelation)
                binding.imgArrowTip01.visibility = View.GONE
                binding.imgArrowTip02.visibility = View.GONE
                binding.imgAngle345.visibility = View.GONE
                binding.imgAngle285.visibility = View.GONE
                binding.imgAngle165.visibility = View.GONE
                binding.imgAngle105.visibility = View.GONE
                binding.imgAngle045.visibility = View.GONE
                binding.imgAngle225.visibility = View.VISIBLE
                setHeadByPatient(patients[0], binding.imgAngle225)
                binding.imgAngle225.rotateAngle = 135
                binding.imgAngle225.clockListener = object : ClockListener {
                    override fun onAngleClick(angle: Int) {
                        if (choosePatientCode?.isNotEmpty() == true) {
                            AppLogger.reportEventPairs(
                                "main_navItemClicked",
                                "location" to "familyDetail",
                                "type" to 2,
                                "component" to "me"
                            )
                            val jsonObject: MutableMap<String, String> = mutableMapOf()
                            jsonObject["patientCode"] = choosePatientCode!!
                            jsonObject["isHiddenNavBar"] = "1"
                            jsonObject["type"] = 2.toString()
                            RNAppNewModule.startActivityForRouter(context, "familyDetail", GsonUtils.instance.toJson(jsonObject))
                        }
                    }

                    override fun onTurnCounterClockwise() {
                    }

                    override fun onTurnClockwise() {
                    }
                }
            }
            // With no patients, the default head is shown and tapping it opens familyManager;
            // swipes reach turnPatients, which returns at once for an empty list.
            0 -> {
                setSelectedPatientCode(null)
                initListener(null)
                binding.textRelation.visibility = View.GONE
                binding.imgArrowTip01.visibility = View.GONE
                binding.imgArrowTip02.visibility = View.GONE
                binding.imgAngle345.visibility = View.GONE
                binding.imgAngle285.visibility = View.GONE
                binding.imgAngle165.visibility = View.GONE
                binding.imgAngle105.visibility = View.GONE
                binding.imgAngle045.visibility = View.GONE
                binding.imgAngle225.visibility = View.VISIBLE
                binding.imgAngle225.setImageResource(R.drawable.head_default_common)
                binding.imgAngle225.clockListener = object : ClockListener {
                    override fun onTurnCounterClockwise() {
                    }

                    override fun onTurnClockwise() {
                    }

                    override fun onAngleClick(angle: Int) {
                        // Unlike the detail route, this one sends isHiddenNavLine and a fromPage
                        // value.
                        val jsonObject: MutableMap<String, String> = mutableMapOf()
                        jsonObject["isHiddenNavLine"] = "1"
                        jsonObject["type"] = 2.toString()
                        jsonObject["fromPage"] = "minePage"
                        RNAppNewModule.startActivityForRouter(context, "familyManager", GsonUtils.instance.toJson(jsonObject))
                    }
                }
            }
            else -> {
                // Four or more patients fill five slots with consecutive entries. With five:
                // imgAngle345 [0], imgAngle285 [1], imgAngle225 [2] (selected), imgAngle165 [3],
                // imgAngle105 [4]; with four, imgAngle105 wraps to [0].
                val patient = patients[wrapIndex(dialStart + 2, patients.size)]
                setSelectedPatientCode(patient.patientCode)
                initListener(patient)
                binding.textRelation.visibility = View.VISIBLE
                binding.textRelation.text = relationLabel(patient.authRelation)
                binding.imgArrowTip01.visibility = View.VISIBLE
                binding.imgArrowTip02.visibility = View.VISIBLE
                binding.imgAngle345.visibility = View.VISIBLE
                binding.imgAngle285.visibility = View.VISIBLE
                binding.imgAngle225.visibility = View.VISIBLE
                binding.imgAngle165.visibility = View.VISIBLE
                binding.imgAngle105.visibility = View.VISIBLE
                binding.imgAngle045.visibility = View.VISIBLE
                setHeadByPatient(patients[wrapIndex(dialStart + 0, patients.size)], binding.imgAngle345)
                setHeadByPatient(patients[wrapIndex(dialStart + 1, patients.size)], binding.imgAngle285)
                setHeadByPatient(patients[wrapIndex(dialStart + 2, patients.size)], binding.imgAngle225)
                setHeadByPatient(patients[wrapIndex(dialStart + 3, patients.size)], binding.imgAngle165)
                setHeadByPatient(patients[wrapIndex(dialStart + 4, patients.size)], binding.imgAngle105)
                binding.imgAngle345.rotateAngle = 255
                binding.imgAngle285.rotateAngle = 195
                binding.imgAngle225.rotateAngle = 135
                binding.imgAngle165.rotateAngle = 75
                binding.imgAngle105.rotateAngle = 15
                binding.imgAngle045.rotateAngle = -45
                binding.imgAngle345.clockListener = clockListener
                binding.imgAngle285.clockListener = clockListener
                binding.imgAngle225.clockListener = clockListener
                binding.imgAngle165.clockListener = clockListener
                binding.imgAngle105.clockListener = clockListener
                binding.imgAngle045.clockListener = clockListener
            }
        }
    }

    /**
     * Performs one 60 degree turn; the forceAnimate argument only bypasses the 600 ms throttle and
     * is not passed on to the animations.
     */
    private fun turnPatients(patientList: List<PatientInfo>, isClockwise: Boolean, forceAnimate: Boolean = false) {
        if (patientList.isEmpty()) {
            return
        }
        if (patientList.size == 1) {
            return
        }
        if (!forceAnimate && System.currentTimeMillis() - lastTurnTime < animDuration + 100) {
            return
        }
        lastTurnTime = System.currentTimeMillis()
        // Records every slot's laid-out position on the first turn, while imgAngle225's cached x
        // is still 0, so setPatientViewLayout can later put the avatars back.
        if (binding.imgAngle225.locationX == 0f) {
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
        // Two avatars swap places on every turn in either direction, and dialCount's parity tells
        // which one sits at 135. After one turn dialCount is 1 or -1; in Kotlin -1 % 2 is -1, so
        // both take the else branch.
        if (patientList.size == 2) {
            if (dialCount % 2 == 0) {
                moveAvatarOnCircle(binding.imageAdd, binding.imgAngle225, patientList, 135, isClockwise)
                moveAvatarOnCircle(binding.imageAdd, binding.imgAngle165, patientList, 75, isClockwise, true)
            } else {
                moveAvatarOnCircle(binding.imageAdd, binding.imgAngle225, patientList, 75, isClockwise)
                moveAvatarOnCircle(binding.imageAdd, binding.imgAngle165, patientList, 135, isClockwise, true)
            }
        } else {
            // Each view passes its base angle. Only the last call passes true, so selectListener
            // fires from that animation alone.
            moveAvatarOnCircle(binding.imageAdd, binding.imgAngle345, patientList, 255, isClockwise)
            moveAvatarOnCircle(binding.imageAdd, binding.imgAngle285, patientList, 195, isClockwise)
            moveAvatarOnCircle(binding.imageAdd, binding.imgAngle225, patientList, 135, isClockwise)
            moveAvatarOnCircle(binding.imageAdd, binding.imgAngle165, patientList, 75, isClockwise)
            moveAvatarOnCircle(binding.imageAdd, binding.imgAngle105, patientList, 15, isClockwise)
            moveAvatarOnCircle(binding.imageAdd, binding.imgAngle045, patientList, -45, isClockwise, true)
        }
        // dialCount changes only after all animations have been started.
        if (isClockwise) {
            ++dialCount
        } else {
            --dialCount
        }
    }

    /**
     * Kotlin's % keeps the dividend's sign, so -1 % 5 = -1 is shifted to 4; size must be non-zero,
     * and the callers pass only non-empty list sizes or 360.
     */
    private fun wrapIndex(index: Int, size: Int): Int {
        val wrapped = index % size
        return if (wrapped < 0) wrapped + size else wrapped
    }

    /**
     * Maps authRelation codes 1 to 7 to their labels; null and every other value fall back to the
     * i18n_to_be_added string.
     */
    private fun relationLabel(relation: Int?): String = when (relation) {
        1 -> context.getString(R.string.i18n_X2VRLC6G_1630404432065_info)
        2 -> context.getString(R.string.i18n_VlXaE1nu_1630404432066_info)
        3 -> context.getString(R.string.i18n_spouse)
        4 -> context.getString(R.string.i18n_other)
        5 -> context.getString(R.string.i18n_vJy6iJRB_1630404432068_info)
        6 -> context.getString(R.string.i18n_Ne7Na99h_1630404432063_info)
        7 -> context.getString(R.string.i18n_loBCHJH6_1630404432063_info)
        else -> context.getString(R.string.i18n_to_be_added)
    }

    /**
     * Public turn trigger whose forceAnimate defaults to true, skipping the throttle; does nothing
     * before a list is set or after initNoLoginState.
     */
    fun clockTurn(isClockwise: Boolean = true, forceAnimate: Boolean = true) {
        patientList?.let {
            turnPatients(it, isClockwise, forceAnimate)
        }
    }

    /**
     * Inflates without attaching and then adds the root itself; imageAdd's click goes through
     * onSingleClickLogin with a LoginIntent for familyManager, and toLoginListener runs in its
     * callback.
     */
    private fun initView() {
        binding = LayoutFamilyPatientViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        val params: MutableMap<String, Any> = mutableMapOf()
        params["isHiddenNavBar"] = "1"
        params["type"] = 2.toString()
        val jsonString = GsonUtils.instance.toJson(params)
        binding.imageAdd.onSingleClickLogin(LoginIntent("familyManager", jsonString)) {
            toLoginListener()
        }
    }

    /**
     * Chooses arc direction, scale and alpha for one avatar; the circle is centred on view's
     * centre with radius R.dimen.clock_radius.
     */
    private fun moveAvatarOnCircle(
        view: View,
        image: FlingImageView,
        patients: List<PatientInfo>,
        angle: Int,
        isClockwise: Boolean,
        forceAnimate: Boolean = false
    ) {
        // view's x and y plus half its size give its centre in this layout's coordinates.
        val centerX = view.x + view.width * 0.5f
        val centerY = view.y + view.height * 0.5f
        val radius = resources.getDimension(R.dimen.clock_radius)

        when (patients.size) {
            // For two patients the avatar at 135 moves -60 to 75, shrinking to 0.7 and fading to
            // 0.4; the one at 75 moves +60 to 135 and grows back. isClockwise does not change
            // either direction.
            2 -> {
                if (angle == 135) {
                    animateToAngle(centerX, centerY, radius, image, patients, angle, -this.angleStep, 1f, 0.7f, 1f, 0.4f, animDuration, isClockwise, forceAnimate)
                } else {
                    animateToAngle(centerX, centerY, radius, image, patients, angle, this.angleStep, 0.7f, 1f, 0.4f, 1f, animDuration, isClockwise, forceAnimate)
                }
            }
            else -> {
                // The avatar's current angle: with dialCount 1, imgAngle165's base 75 becomes 135,
                // making it the selected one; imgAngle045's base -45 at dialCount 0 wraps to 315.
                val curAngle = wrapIndex(this.angleStep * dialCount + angle, 360)
                // The avatar leaving the selected slot shrinks from 1 to 0.7 and fades from 1 to
                // 0.4.
                if (curAngle == 135) {
                    animateToAngle(
                        centerX,
                        centerY,
                        radius,
                        image,
                        patients,
                        curAngle,
                        if (isClockwise) this.angleStep else -this.angleStep,
                        1f,
                        0.7f,
                        1f,
                        0.4f,
                        animDuration,
                        isClockwise,
                        forceAnimate
                    )
                } else if ((isClockwise && curAngle == 75) || (!isClockwise && curAngle == 195)) {
                    animateToAngle(
                        centerX,
                        centerY,
                        radius,
                        image,
                        patients,
                        curAngle,
                        if (isClockwise) this.angleStep else -this.angleStep,
                        0.7f,
                        1f,
                        0.4f,
                        1f,
                        animDuration,
                        isClockwise,
                        forceAnimate
                    )
                } else {
                    // All other avatars keep 0.7 scale and 0.4 alpha while they move.
                    animateToAngle(
                        centerX,
                        centerY,
                        radius,
                        image,
                        patients,
                        curAngle,
                        if (isClockwise) this.angleStep else -this.angleStep,
                        0.7f,
                        0.7f,
                        0.4f,
                        0.4f,
                        animDuration,
                        isClockwise,
                        forceAnimate
                    )
                }
            }
        }
    }

    /**
     * Animates position along a 60 degree arc together with alpha and scale, all lasting
     * animDuration, and updates the selection when done.
     */
    private fun animateToAngle(
        centerX: Float,
        centerY: Float,
        radius: Float,
        image: FlingImageView,
        patients: List<PatientInfo>,
        angle: Int,
        moveAngle: Int,
        start: Float,
        end: Float,
        alphaStart: Float,
        alphaEnd: Float,
        animDuration: Long,
        isClockwise: Boolean,
        forceAnimate: Boolean
    ) {
        // The circle's bounding box shifted up and left by half the image size, so animating
        // View.X and View.Y, the top-left corner, keeps the avatar's centre on the circle.
        val left = centerX - radius - image.width * 0.5f
        val top = centerY - radius - image.height * 0.5f
        val right = centerX + radius - image.width * 0.5f
        val bottom = centerY + radius - image.height * 0.5f
        // The float-bounds arcTo and the Path-based ObjectAnimator need API 21; below it nothing
        // moves and no end callback updates the selection or rotateAngle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val path = Path()
            // Path angles run clockwise from the positive x axis in degrees; forceMoveTo true
            // starts the path at the arc's first point instead of drawing a line from the origin.
            path.arcTo(left, top, right, bottom, angle.toFloat(), moveAngle.toFloat(), true)
            val animator = ObjectAnimator.ofFloat(image, View.X, View.Y, path)
            val alphaAnimator = ObjectAnimator.ofFloat(image, View.ALPHA, alphaStart, alphaEnd)
            val starAnimatorX = ObjectAnimator.ofFloat(image, View.SCALE_X, start, end)
            val starAnimatorY = ObjectAnimator.ofFloat(image, View.SCALE_Y, start, end)
            val animatorSet = AnimatorSet()
            animatorSet.duration = animDuration
            animatorSet.playTogether(animator, alphaAnimator, starAnimatorX, starAnimatorY)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The label and arrow tips stay hidden while avatars move; arrow tip 01 is
                    // touched only above two patients because the two-patient layout keeps it
                    // hidden.
                    binding.textRelation.visibility = View.GONE
                    if (patients.size > 2) {
                        binding.imgArrowTip01.visibility = View.GONE
                    }
                    binding.imgArrowTip02.visibility = View.GONE
                    // The avatar passing through the hidden 315 degree slot is reloaded with the next patient
                    if (patients.size != 2 && angle == 315) {
                        when {
                            patients.size == 3 -> {
                                // Three patients, dialCount 0: clockwise gives index 4,
                                // counterclockwise gives -2, and both wrap to 1.
                                setHeadByPatient(patients[wrapIndex(if (isClockwise) dialStart + dialCount + 4 else dialStart + dialCount - 2, patients.size)], image)
                            }
                            patients.size >= 4 -> {
                                // Five patients, dialCount 0: clockwise gives index 5, wrapping to
                                // 0; counterclockwise gives -1, wrapping to 4.
                                setHeadByPatient(patients[wrapIndex(if (isClockwise) dialStart + dialCount + 5 else dialStart + dialCount - 1, patients.size)], image)
                            }
                        }
                    }
                }

                // Runs for every animating avatar, so the selection and label are recomputed once
                // per avatar, each time with the same result.
                override fun onAnimationEnd(animation: Animator) {
                    binding.textRelation.visibility = View.VISIBLE
                    if (patients.size > 2) {
                        binding.imgArrowTip01.visibility = View.VISIBLE
                    }
                    binding.imgArrowTip02.visibility = View.VISIBLE
                    when (patients.size) {
                        3 -> {
                            // Three patients select dialStart + dialCount + 1; after one
                            // counterclockwise turn dialCount is -1, selecting patients[0].
                            patients[wrapIndex(dialStart + dialCount + 1, patients.size)].also {
                                setSelectedPatientCode(it.patientCode)
                                if (forceAnimate) {
                                    selectListener(it)
                                }
                                binding.textRelation.text = relationLabel(it.authRelation)
                            }
                        }
                        2 -> {
                            // Two patients select index dialCount mod 2, so one turn in either
                            // direction selects patients[1].
                            patients[wrapIndex(dialStart + dialCount + 0, patients.size)].also {
                                setSelectedPatientCode(it.patientCode)
                                binding.textRelation.text = relationLabel(it.authRelation)
                                if (forceAnimate) {
                                    selectListener(it)
                                }
                            }
                        }
                        else -> {
                            // Four or more select dialStart + dialCount + 2; with five patients,
                            // one clockwise turn selects patients[3], the avatar that was at 75.
                            patients[wrapIndex(dialStart + dialCount + 2, patients.size)].also {
                                setSelectedPatientCode(it.patientCode)
                                if (forceAnimate) {
                                    selectListener(it)
                                }
                                binding.textRelation.text = relationLabel(it.authRelation)
                            }
                        }
                    }
                    // Stored without wrapping, so 315 + 60 gives 375; moveAvatarOnCircle
                    // recomputes angles from dialCount and does not read this value.
                    image.rotateAngle = angle + moveAngle
                }
            })
            animatorSet.start()
        }
    }

    /**
     * Returning true claims the gesture so its later events keep arriving here; the parent is
     * barred from intercepting from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * Linear scan by patientCode; false for a null or empty code and while the list is null or
     * empty.
     */
    fun hasPatient(patientCode: String?): Boolean {
        if (patientCode.isNullOrEmpty() || patientList.isNullOrEmpty()) {
            return false
        }
        patientList?.forEach {
            if (it.patientCode == patientCode) {
                return true
            }
        }
        return false
    }

    /**
     * The first move whose dominant axis exceeds 10 pixels fires one turn: right or down turns
     * counterclockwise, left or up clockwise, and equal horizontal and vertical distances fire
     * nothing. An ACTION_UP with no turn sends onAngleClick(0). Events always continue to super,
     * so the avatars still get their own touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
                touchSwipePending = true
            }
            MotionEvent.ACTION_UP -> {
                touchStartX = 0f
                touchStartY = 0f
                if (touchSwipePending) {
                    touchSwipePending = false
                    clockListener?.onAngleClick(0)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val movedX = ev.x - touchStartX
                val movedY = ev.y - touchStartY
                if (touchSwipePending) {
                    if (kotlin.math.abs(movedX) > kotlin.math.abs(movedY)) {
                        if (kotlin.math.abs(movedX) > 10) {
                            if (movedX >= 0) {
                                clockListener?.onTurnCounterClockwise()
                            } else {
                                clockListener?.onTurnClockwise()
                            }
                            touchSwipePending = false
                        }
                    } else if (kotlin.math.abs(movedY) > kotlin.math.abs(movedX)) {
                        if (kotlin.math.abs(movedY) > 10) {
                            if (movedY >= 0) {
                                clockListener?.onTurnCounterClockwise()
                            } else {
                                clockListener?.onTurnClockwise()
                            }
                            touchSwipePending = false
                        }
                    }
                }
                // Re-asserted on every move, so the parent stays barred from intercepting during a
                // drag.
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Truncates toward negative infinity to at most two decimals: 3.456 gives "3.45", 2.0 gives
     * "2", -1.234 gives "-1.24", and null gives "0". DecimalFormat uses the default locale's
     * symbols, so the separator may be a comma.
     */
    fun getNoMoreThanTwoDigits(digit: Double?): String {
        if (digit == null) {
            return "0"
        }
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(digit)
    }

    /**
     * Shows the signed-out state: clearing the list and clockListener makes clockTurn and swipes
     * do nothing, and the single default avatar opens login through LoginNavigator when tapped.
     */
    fun initNoLoginState() {
        patientList = null
        clockListener = null
        binding.imgAngle345.visibility = View.GONE
        binding.imgAngle285.visibility = View.GONE
        binding.imgAngle165.visibility = View.GONE
        binding.imgAngle105.visibility = View.GONE
        binding.imgAngle045.visibility = View.GONE
        binding.imgAngle225.visibility = View.VISIBLE
        binding.imgAngle225.setImageResource(R.drawable.head_default_common)
        binding.imgAngle225.clockListener = object : ClockListener {
            override fun onTurnCounterClockwise() {
            }

            override fun onTurnClockwise() {
            }

            override fun onAngleClick(angle: Int) {
                context?.let { LoginNavigator.navigate(it, null, null) }
            }
        }
        binding.textRelation.visibility = View.GONE
        binding.imgArrowTip01.visibility = View.GONE
        binding.imgArrowTip02.visibility = View.GONE
    }

    companion object {
        /**
         * No-op defaults keep the listener properties non-null, so they can be called without
         * checks.
         */
        private val defaultInitListener: (PatientInfo?) -> Unit = { _ -> }
        private val defaultSelectListener: (PatientInfo) -> Unit = { _ -> }
        private val defaultToLoginListener: () -> Unit = {}
    }
}
