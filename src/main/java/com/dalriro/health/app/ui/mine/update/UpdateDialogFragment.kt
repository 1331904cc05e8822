package com.dalriro.health.app.ui.mine.update

import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.bean.UpdateVersionBean
import com.dalriro.health.app.ui.mine.test.TestUpdateTipsFragment
import com.dalriro.health.app.ui.mine.test.UpdateTipsBuilder

/**
 * 应用更新弹窗: the update tips dialog (TestUpdateTipsFragment, built by UpdateTipsBuilder) filled
 * from the server's version answer: its download url, version name and description lines.
 */
class UpdateDialogFragment : TestUpdateTipsFragment() {

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, info: UpdateVersionBean, isForced: Boolean) {
            val lines = info.appVersionDesc.orEmpty().split("\n").filter { it.isNotBlank() }
            UpdateTipsBuilder(info.appDownloadUrl.orEmpty())
                .setVersion(info.appVersionName.orEmpty())
                .setForced(isForced)
                .setUpdateStrings(ArrayList(lines))
                .showInManager(manager)
        }

        @JvmStatic
        fun showDialog(manager: FragmentManager, info: UpdateVersionBean, isForced: Boolean) =
            show(manager, info, isForced)
    }
}
