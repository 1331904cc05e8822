/*
 * Binds to-do task rows: each row gets the task title, an icon picked by business type, a join
 * button whose text follows status and type, and a click forwarded to an item listener. bindItem
 * calls the two helpers for every row, and the detail line is filled only when the list holds
 * exactly one task.
 */
package com.dalriro.health.app.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.bean.request.ToDoTask;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.MoneyUtils;

public class TasksAdapter extends BaseAdapter<ToDoTask> {

    private ItemClickListener<ToDoTask> listener;

    protected TasksAdapter() {
        super(null, null, 0);
    }

    @Override
    protected void bindItem(BaseHolder holder, final ToDoTask item, final int position) {
        holder.setText(R.id.tv_task_desc, item.getBusinessTitle());
        // For two or more tasks, or null data, a null detail view makes bindIconAndDetail set only
        // the icon.
        if ((getData() != null) && (getData().size() == 1))
            bindIconAndDetail((ImageView)holder.getView(R.id.tv_task_icon), (TextView)holder.getView(R.id.tv_task_detail), item);
        else
            bindIconAndDetail((ImageView)holder.getView(R.id.tv_task_icon), null, item);
        bindJoinButton((TextView)holder.getView(R.id.tv_task_join), item.getBusinessStatus(), item.getBusinessType());

        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so while it is null taps do nothing.
                if(listener!=null)
                    listener.onItemClick(v, position, item);
            }
        });
    }

    /**
     * Types 1 to 4 use fixed strings, 5 builds an amount, and every other value falls to the
     * default case. The icon is set before the detail view is checked, so rows without a detail
     * view still get one.
     */
    private void bindIconAndDetail(ImageView iconView, TextView detailView, ToDoTask item) {

        String detailText;
        int iconId;
        switch (item.getBusinessType()) {
            case 1: //个人资料任务
                detailText = context.getString(R.string.i18n_finish_info_tips_02);
                iconId = R.drawable.icon_improve_info;
                break;
            case 2: //自我申报任务
                detailText = context.getString(R.string.i18n_declaration_fill_tips_02);
                iconId = R.drawable.icon_self_declaration;
                break;
            case 3:
                detailText = context.getString(R.string.i18n_todo_task_tips_05);
                iconId = R.drawable.icon_questionnaire;
                break;
            case 4: {   //自助打卡签到提醒
                detailText = context.getString(R.string.i18n_self_sign_reminder_tips_02);
                iconId = R.drawable.icon_check_in;
                break;
            }
            case 5: {   //待缴费提醒
                // Null or empty content leaves the detail blank but keeps the bill icon; otherwise
                // the content is parsed as FeeInfoVO JSON and its pay amount is formatted with
                // MoneyUtils.formatYuan, then prefixed with the label and a yuan sign.
                if ((item.getBusinessContent() != null) && (!TextUtils.isEmpty(item.getBusinessContent()))) {
                    String price = String.valueOf(new Gson().fromJson(item.getBusinessContent(), ToDoTask.FeeInfoVO.class).getPayAmount());
                    price = MoneyUtils.formatYuan(price);
                    detailText = context.getString(R.string.i18n_pending_amount) + "："
                            + "¥" + price;
                } else {
                    detailText = "";
                }
                iconId = R.drawable.icon_bill;
                break;
            }
            default: { //门诊评价任务
                // Without fee info it returns before either view is touched.
                if (item == null || item.getFeeInfoVO() == null)
                    return;
                detailText = context.getString(R.string.i18n_doctor) + "："
                        + item.getFeeInfoVO().getDoctorName();
                iconId = R.drawable.icon_evaluation;
                break;
            }
        }

        iconView.setImageResource(iconId);
        if (detailView == null)
            return;

        detailView.setText(detailText);
    }

    /**
     * Status 1 chooses text by type, with types 2 and 3 sharing one and unknown types using the
     * evaluate text; status 2 always gives finished; other statuses use the authorization tips
     * string. Status 1 with type 4 gives the sign-in text.
     */
    private void bindJoinButton(TextView joinButton, int taskStatus, int taskType) {
        String buttonText = "";
        switch (taskStatus) {
            case 1: {   //未执行
                switch (taskType) {
                    case 1:
                        buttonText = context.getString(R.string.i18n_go_complete);
                        break;
                    case 2:
                        buttonText = context.getString(R.string.i18n_fill_out_now);
                        break;
                    case 3:
                        buttonText = context.getString(R.string.i18n_fill_out_now);
                        break;
                    case 4:
                        buttonText = context.getString(R.string.i18n_go_sign_in);
                        break;
                    case 5:
                        buttonText = context.getString(R.string.i18n_go_to_checkout);
                        break;
                    default:
                        buttonText = context.getString(R.string.i18n_evaluate_go);
                        break;
                }
                break;
            }
            case 2: {   //已完成
                buttonText = context.getString(R.string.i18n_finished);
                break;
            }
            default: {
                buttonText = context.getString(R.string.i18n_authorization_tips_02);
                break;
            }
        }

        joinButton.setText(buttonText);
    }
}
