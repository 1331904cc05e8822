/*
 * Shows the signed-in user's profile as five tappable rows: avatar, nickname, gender, phone and
 * WeChat. Each row's type code from 1 to 5 decides its layout in the adapter's convert and its
 * action in the click listener. Profile data flows from the intent extra and from requestUserInfo
 * into personalModel.getUserInfoData(), and that observer rewrites every row's value before redrawing
 * the list. Edits go through ossViewModel for avatar uploads and through personalModel for field
 * updates and WeChat binding. Each emission of updateLiveData posts the updateUserInfo event,
 * which triggers a fresh user-info request and closes the loop.
 */
package com.dalriro.health.app.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.UserBean
import com.dalriro.health.app.databinding.ActivityPersonalBinding
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.viewmodel.OssViewModel
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import com.dalriro.health.app.zyInterface.yz.YzModuleFactory

class PersonalActivity : BaseCoroutinesActivity() {
    private val ossViewModel by viewModels<OssViewModel>()
    private val personalModel by viewModels<PersonalModel>()
    /**
     * The binding is built on first access because layoutInflater needs the activity's context,
     * which is only ready after construction.
     */
    private val binding by lazy {
        ActivityPersonalBinding.inflate(layoutInflater)
    }
    /**
     * getString needs the activity's resources, so the list is built on first access. Titles come
     * from strings, values start empty and are filled by the userInfoData observer, and only the
     * gender row starts with an "unknown" value and hint.
     */
    private val items by lazy {
        arrayListOf(
            ListItem(
                getString(R.string.i18n_avatar),
                "",
                1,
                ""
            ),
            ListItem(
                getString(R.string.i18n_nickname),
                "",
                2,
                ""
            ),
            ListItem(
                getString(R.string.i18n_gender),
                getString(R.string.i18n_unknown),
                3,
                getString(R.string.i18n_unknown)
            ),
            ListItem(
                getString(R.string.i18n_phone_number_02),
                "",
                4,
                ""
            ),
            ListItem(
                getString(R.string.i18n_personal_wechat),
                "",
                5,
                ""
            )
        )
    }
    /**
     * This is assigned in onCreate before any observer can call notifyDataSetChanged on it.
     */
    private lateinit var rvAdapter: BaseQuickAdapter<ListItem, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The same mutable list instance is shared with this registration and with the adapter, so
        // in-place value changes are seen by both.
        YzModuleFactory.getInstance().addPersonalItems(items)
        // 微信登录注册
        WeChatHelper.getInstance().registerApi(application)
        // All rows share one item layout, and convert reshapes it per type by changing padding,
        // visibility and colours.
        rvAdapter = object : BaseQuickAdapter<ListItem, BaseViewHolder>(
            R.layout.appt_dpt_item,
            items
        ) {
            override fun convert(holder: BaseViewHolder, item: ListItem) {
                // Views are recycled, so every field is set on every bind rather than only where
                // it differs from the default.
                holder.itemView.background = null
                // The avatar row gets 6dp top and bottom padding because its image adds height,
                // and every other row gets 16dp.
                val contentPX =
                    DensityUtils.dpToPx(if (item.type == 1) 6f else 16f).toInt()
                // The start padding is always 16dp, and the end padding is 16dp for the phone row,
                // which hides its arrow icon, and 10dp for the others.
                holder.getViewOrNull<View>(com.dalriro.health.app.R.id.content)
                    ?.setPadding(
                        DensityUtils.dpToPx(16f).toInt(),
                        contentPX, DensityUtils.dpToPx(if (item.type == 4)
                            16f else 10f).toInt(), contentPX
                    )
                // The image shows only for type 1 and the icon is hidden only for type 4. The
                // bottom spacer shows only under the gender row. The divider is hidden under the
                // gender row and under the last row, which is position 4 of 5.
                holder
                    .setGone(R.id.image, item.type != 1)
                    .setGone(R.id.icon, item.type == 4)
                    .setText(R.id.value, "")
                    .setText(R.id.title, item.title)
                    .setGone(R.id.btm_space, item.type != 3)
                    .setGone(
                        R.id.btm_line,
                        item.type == 3 || holder.adapterPosition == items.size - 1
                    )

                if (item.type == 1) {
                    //头像
                    val imageRes =
                        when (personalModel.getUserInfoData().value?.gender) {
                            "M" -> R.drawable.icon_mine_m_avatar
                            else -> R.drawable.icon_mine_f_avatar
                        }
                    // An empty or null portrait URL falls back to the placeholder drawable, and
                    // otherwise the URL string is loaded.
                    val imageRequest = if (item.value.isNullOrEmpty()) {
                        imageRes
                    } else {
                        item.value
                    }
                    Glide.with(context)
                        .load(imageRequest)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(holder.getView<ImageView>(R.id.image))

                } else {
                    val contentV = holder.getView<AppCompatTextView>(R.id.value)
                    val titleV = holder.getView<AppCompatTextView>(R.id.title)
                    // With no value, the hint is shown in the faintest grey (black_25). The title
                    // is black_50 for the phone row and black_70 for the others.
                    if (item.value.isNullOrEmpty()) {
                        contentV.text = item.hint
                        contentV.setTextColor(
                            ContextCompat.getColor(context, R.color.black_25)
                        )
                        if (item.type == 4) {
                            titleV.setTextColor(
                                ContextCompat
                                    .getColor(context, R.color.black_50)
                            )
                        } else {
                            titleV.setTextColor(
                                ContextCompat
                                    .getColor(context, R.color.black_70)
                            )
                        }
                    } else {
                        contentV.text = item.value
                        // The phone row, which has no click action, keeps both title and value at
                        // black_50, while editable rows use black_70 titles and black_90 values.
                        if (item.type == 4) {
                            titleV.setTextColor(
                                ContextCompat
                                    .getColor(context, R.color.black_50)
                            )
                            contentV.setTextColor(
                                ContextCompat
                                    .getColor(context, R.color.black_50)
                            )
                        } else {

                            titleV.setTextColor(
                                ContextCompat
                                    .getColor(context, R.color.black_70)
                            )
                            contentV.setTextColor(
                                ContextCompat
                                    .getColor(context, R.color.black_90)
                            )
                        }
                    }
                }
            }
        }
        // The position is used as a direct index into items, which works because no header is
        // added to this adapter.
        rvAdapter.setOnItemClickListener { _, _, position ->
            val item = items[position]
            when (item.type) {
                1 -> {
                    // 头像
                    PickerBottomSheetDialogFragment.showAvatarChooser(
                        this,
                        object : PickerBottomSheetDialogFragment.OnResultListener {
                            override fun onResult(path: String) {
                                // The "avatar" tag is the same key the resultLiveData observer
                                // reads the uploaded URL from.
                                ossViewModel.uploadFile(path, "avatar")
                            }

                            override fun onCancel() {}
                        }
                    )
                }
                2 -> {
                    // 昵称
                    startActivity(
                        Intent(this, ModifyNickNameActivity::class.java).apply {
                            // This passes the displayed value, so a nickname equal to the phone
                            // number arrives in its masked form.
                            putExtra("nickName", item.value ?: "")
                        }
                    )
                }
                3 -> {
                    // 性别
                    PickerBottomSheetDialogFragment.Builder(supportFragmentManager)
                        .setItems(
                            arrayListOf(
                                getString(R.string.i18n_male),
                                getString(R.string.i18n_female)
                            )
                        )
                        .setTitle(getString(R.string.i18n_choose_gender))
                        .setCloseVisible(false)
                        .setTitleBold(false)
                        .setItemSelectedListener {
                            // The picker index maps to the model's gender codes: 0 gives 'M' and 1
                            // gives 'F', and any other index sends null.
                            val code = when (it) {
                                0 -> 'M'
                                1 -> 'F'
                                else -> null
                            }
                            personalModel.updateUserInfo(
                                mutableMapOf(
                                    "gender" to code
                                )
                            )
                        }
                        .setShowListener {
                            // The footer acts as a cancel row that is added after the dialog is
                            // shown, because the dialog's adapter only exists at that point.
                            val footer = LayoutInflater
                                .from(it.context)
                                .inflate(R.layout.layout_personal_avatar_footer, null, false)
                            footer.findViewById<AppCompatTextView>(R.id.title)
                                .apply {
                                    text = App.getInstance().getString(R.string.i18n_cancel)
                                }
                            // While the stored gender is "UNKNOW", tapping cancel shows a prompt
                            // to set a gender and leaves the picker open. Otherwise it dismisses
                            // the picker.
                            footer.setOnClickListener { _ ->
                                if (personalModel.getUserInfoData().value?.gender == "UNKNOW") {
                                    ConfirmDialogFragment.createSimpleDialog(
                                        getString(R.string.i18n_set_gender),
                                        { }
                                    ).show(supportFragmentManager
                                    )
                                } else {
                                    it.dismiss()
                                }
                            }
                            // The footer is attached only when the dialog's adapter is a
                            // BaseQuickAdapter, and any other adapter gets no cancel row.
                            it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.apply {
                                when (this) {
                                    is BaseQuickAdapter<*, *> -> {
                                        this.addFooterView(footer)
                                    }
                                    else -> {}
                                }
                            }
                        }
                        .build().showDialog()
                }

                4 -> {
                    // 手机
                }
                5 -> {
                    // 微信
                    if (personalModel.getUserInfoData().value?.wechatBindTime == null) {
                        WeChatHelper.getInstance().loginWeChat()
                    } else {
                        ConfirmDialogFragment.Builder(this)
                            .setTitle(getString(R.string.i18n_unbind_wechat_tips_01))
                            .setContent(getString(R.string.i18n_unlink_tips_01))
                            .setRightButtonText(getString(R.string.i18n_continue))
                            .setRightClickListener { _ ->
                                personalModel.unBindWeChat()
                            }
                            .build().show(supportFragmentManager)
                    }
                }
            }
        }
        binding.mPersonalRv.layoutManager = LinearLayoutManager(this)
        binding.mPersonalRv.itemAnimator = DefaultItemAnimator()
        binding.mPersonalRv.adapter = rvAdapter
        // Any exception while reading the extra is ignored, so the list then depends on the
        // request made in onResume.
        try {
            intent.getParcelableExtra<UserBean>("info")?.run {
                // Seeding the model fills the rows at once from the previous screen's data, before
                // any network response arrives.
                personalModel.setUserInfo(this)
            }
        } catch (throwable: Throwable) {

        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, for example after ModifyNickNameActivity
        // closes, so an edited nickname shows up again.
        personalModel.requestUserInfo(true)
    }

    /**
     * Besides returning the two view models, this registers every observer that links events,
     * uploads and user data to the list.
     */
    override fun getViewModels(): List<ViewModel> {
        LiveEventBus.getEvent<String>("updateUserInfo").observe(
            this,
            Observer {
                personalModel.requestUserInfo()
            }
        )
        // 微信授权页面回调事件
        LiveEventBus.getEvent<String>("weChatAuth").observe(
            this,
            Observer {
                // A null or empty auth code is ignored, so no bind request is sent without a code.
                if (it.isNullOrEmpty()) {
                    return@Observer
                }
                personalModel.bindWeChat(it)
            }
        )
        // Only a result map containing the "avatar" key triggers an update, which sends the
        // uploaded URL as the new avatar field.
        ossViewModel.getResultLiveData().observe(this, Observer<Map<String, String>> { t ->
            val url = t["avatar"]

            if (url != null)
                personalModel.updateUserInfo(
                    mutableMapOf(
                        "avatar" to url
                    )
                )
        })
        // Each emission of updateLiveData broadcasts updateUserInfo, and the observer above then
        // requests fresh user info.
        personalModel.getUpdateLiveData().observe(this, EventTriggerObserver)

        // Each emission rewrites all five values in place from the new user data, and a null user
        // turns each value into its null or default form.
        personalModel.getUserInfoData().observe(this, Observer {
            for (item in items) {
                item.value = when (item.type) {
                    1 -> {
                        // 头像
                        it?.portraitUrl
                    }
                    2 -> {
                        // 昵称
                        if (it?.nickName == it?.phone) {
                            StringUtils.maskCode(it?.nickName)
                        } else {
                            it?.nickName
                        }
                    }
                    3 -> {
                        // 性别
                        when (it?.gender) {
                            "M" -> getString(R.string.i18n_male)
                            "F" -> getString(R.string.i18n_female)
                            else -> getString(R.string.i18n_unknown)
                        }
                    }
                    4 -> {
                        // 手机
                        StringUtils.maskCode(it?.phone)
                    }
                    5 -> {
                        // 微信
                        if (it?.wechatBindTime == null) {
                            getString(R.string.i18n_bind)
                        } else {
                            // A non-null bind time shows the unlink label only when its toLong()
                            // result is non-null, and otherwise the bind label is shown.
                            val time = it.wechatBindTime?.toLong()
                            time?.let {
                                getString(R.string.i18n_unlink)
                            } ?: getString(R.string.i18n_bind)
                        }
                    }
                    else -> {
                        ""
                    }
                }
            }
            // Values were mutated inside the existing objects rather than replaced, so the whole
            // list is redrawn.
            rvAdapter.notifyDataSetChanged()
        })

        return arrayListOf(ossViewModel, personalModel)
    }

    /**
     * The emitted Boolean is ignored, so every emission, true or false, triggers the same refresh
     * broadcast.
     */
    private object EventTriggerObserver : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            LiveEventBus.getEvent<String>("updateUserInfo")
                .setValue(true.toString())
        }
    }

    /**
     * value is the only mutable field, and the userInfoData observer rewrites it. hint is shown
     * only while value is null or empty. type is the 1 to 5 code that drives both layout and click
     * handling.
     */
    class ListItem(
        val title: String,
        var value: String?,
        val type: Int,
        val hint: String?,
    )
}
