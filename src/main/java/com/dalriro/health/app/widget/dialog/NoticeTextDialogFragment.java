/*
 * Shows a text notice in a centered, non-cancelable dialog that is 78% of the screen width. The
 * notice goes in through newInstance, which stores it in the arguments Bundle, and onCreate reads
 * it back, so a fragment rebuilt from its arguments gets it again. createContentView runs after
 * onCreate, and initViews shows the notice's text content. show() reports "main_noticeShow" with
 * noticeType 2 and empty location fields.
 */
package com.dalriro.health.app.widget.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.logger.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeTextDialogFragment extends BaseDialogFragment {

    private ImageView ivClose;
    private AppCompatTextView tvContent;

    private NoticeBean notice;

    /**
     * The dialog settings are applied in the constructor rather than a Builder, so an instance
     * made with this no-argument constructor gets them too.
     */
    public NoticeTextDialogFragment() {
        setCancelable(false);
        setGravity(Gravity.CENTER);
        setBackgroundColor(android.R.color.transparent);
    }

    private void initViews(View rootView) {
        tvContent = rootView.findViewById(R.id.tv_notice_content);
        // Needs notice and its text notice to be non-null, which holds only when the arguments
        // came from newInstance with such a notice.
        tvContent.setText(notice.getTextNotice().noticeContent);

        ivClose = rootView.findViewById(R.id.if_close);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    public static NoticeTextDialogFragment newInstance(NoticeBean notice) {
        Bundle args = new Bundle();
        // The key "notice" must match the one read in onCreate.
        args.putParcelable("notice", notice);

        NoticeTextDialogFragment fragment = new NoticeTextDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.dialog_text_notice, container, true);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments notice stays null, and initViews then fails when it reads the text.
        if (getArguments() != null)
            notice = getArguments().getParcelable("notice");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives 1080 * 0.78 = 842.4, cast down to 842 px; the
        // height stays as it is.
        window.setLayout((int) (dm.widthPixels * 0.78f), lp.height);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("noticeType", 2);
            // Unlike the image notice, no location data is read here; both location fields are
            // sent as empty strings.
            jsonObject.put("locationType", "");
            jsonObject.put("location", "");
            AppLogger.reportEvent("main_noticeShow", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
