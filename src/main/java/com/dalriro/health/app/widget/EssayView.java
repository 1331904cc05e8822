/*
 * Renders one article card inside a FrameLayout and opens the detail or author screen on tap. A
 * caller sets mode, timeShow and categoryName, then calls setType. setType stores the Content,
 * clears any earlier child and runs renderContent. renderContent picks one of four inflated
 * layouts from the cover-picture count and the left-image flag, fills author, count, title, date
 * and avatar, and wires clicks through setClick. The card-wide listener builds a parameter map
 * from the stored content and category name and hands it as JSON to RNAppNewModule's router.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.databinding.EssayMultLayoutBinding;
import com.dalriro.health.app.databinding.EssaySingleLayoutBinding;
import com.dalriro.health.app.databinding.EssaySingleLeftLayoutBinding;
import com.dalriro.health.app.delegate.ContentActionDelegate;
import com.dalriro.health.app.ui.knowledge.adapter.EssayImageAdapter;
import com.dalriro.health.app.utils.DateFormatUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.PictureSizeUtils;
import com.dalriro.health.app.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EssayView extends FrameLayout {
    /**
     * Chooses the left-image single layout when there is exactly one cover picture; it is ignored
     * for zero or several pictures. It is set only through setType.
     */
    private boolean leftLayout = false;
    public static final int MODE_TOP = 1;
    public static final int MODE_NORMAL = 2;
    /**
     * Passed to EssayImageAdapter.setPicMode only in the multi-picture branch. It is read during
     * rendering, so set it before setType.
     */
    private int mode = MODE_NORMAL;
    /**
     * When false, every branch blanks the date view instead of formatting the release time. It is
     * read during rendering, so set it before setType.
     */
    private boolean timeShow = true;
    private ContentActionDelegate delegate = new ContentActionDelegate();
    /**
     * Set only by setType and null until then, which makes renderContent return at once. The click
     * handlers read it at tap time.
     */
    private Content content;
    /**
     * Read when the card is tapped, not during rendering, so it may be set before or after
     * setType.
     */
    private String categoryName;
    /**
     * Opens the knowledgeDetail route with contentId and categoryName serialized by Gson as one
     * JSON string. The card itself and taps on grid images both use it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, String> param = new HashMap<>();
            param.put("contentId", String.valueOf(content.getId()));
            param.put("categoryName", categoryName);
            RNAppNewModule.startActivityForRouter(getContext(), "knowledgeDetail", new Gson().toJson(param));
        }
    };

    public EssayView(@NonNull Context context) {
        this(context, null);
    }

    public EssayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EssayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EssayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // content is still null at construction, so this call returns immediately; content only
        // appears after setType.
        renderContent();
    }

    /**
     * Branch order matters: no pictures first, then more than one, then a single picture split by
     * leftLayout. Each branch adds a new child without removing old ones, so a repeat call needs
     * removeAllViews first, as setType does.
     */
    private void renderContent() {
        if (content == null) {
            return;
        }
        // A null picture list is treated like an empty one, so the first branch handles both.
        List<Content.CoverPicture> imageList = content.getCoverPictureUrl() == null ? Collections.emptyList()
                : content.getCoverPictureUrl();
        if (imageList == null || imageList.isEmpty()) {
            // With no pictures the multi-picture layout is reused, but its grid gets no adapter or
            // layout manager.
            EssayMultLayoutBinding binding = EssayMultLayoutBinding.inflate(LayoutInflater.from(getContext()));
            addView(binding.getRoot());
            binding.authorName.setText(content.getAuthorName());
            binding.tvCount.setText(StringUtils.formatCount(content.getClickCount()));
            binding.tvEssayTitle.setText(content.getTitle());
            // Hiding the date sets a match-constraint minimum width of 1 on the date view and
            // empties its text. The other three branches repeat the same steps.
            if (!timeShow) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvTime.getLayoutParams();
                params.matchConstraintMinWidth = 1;
                binding.tvTime.setLayoutParams(params);
                binding.tvTime.setText("");
            } else {
                // The release time is formatted as year/month/day separated by slashes.
                binding.tvTime.setText(DateFormatUtils.formatDate(content.getReleaseTime(), "yyyy/MM/dd"));
            }
            setHeaderImage(content.getAuthorPictureUrl(), content.getAuthorType(), binding.authorHeader);
            setClick(binding.authorName, binding.authorHeader);
        } else if (imageList.size() > 1) {
            EssayMultLayoutBinding binding = EssayMultLayoutBinding.inflate(LayoutInflater.from(getContext()));
            addView(binding.getRoot());
            binding.authorName.setText(content.getAuthorName());
            binding.tvCount.setText(StringUtils.formatCount(content.getClickCount()));
            binding.tvEssayTitle.setText(content.getTitle());
            if (!timeShow) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvTime.getLayoutParams();
                params.matchConstraintMinWidth = 1;
                binding.tvTime.setLayoutParams(params);
                binding.tvTime.setText("");
            } else {
                binding.tvTime.setText(DateFormatUtils.formatDate(content.getReleaseTime(), "yyyy/MM/dd"));
            }
            setHeaderImage(content.getAuthorPictureUrl(), content.getAuthorType(), binding.authorHeader);
            // Exactly two pictures use the two-image item layout; three or more use the
            // three-image one. The span count equals the picture count, so 3 pictures give 3
            // columns and 4 pictures give 4 columns in one row.
            EssayImageAdapter adapter = imageList.size() == 2 ? new EssayImageAdapter(R.layout.essay_two_image_item, imageList)
                    : new EssayImageAdapter(R.layout.essay_three_image_item, imageList);
            adapter.setPicMode(mode);
            // Nested scrolling is off so the grid does not scroll on its own inside a scrolling
            // parent.
            binding.rvEssayImage.setNestedScrollingEnabled(false);
            binding.rvEssayImage.setLayoutManager(new GridLayoutManager(getContext(), imageList.size()));
            binding.rvEssayImage.setAdapter(adapter);
            // Grid items consume their own touches, so each image tap is forwarded to
            // clickListener and acts like a tap on the card.
            adapter.setOnItemClickListener(new OnItemClickListener(){
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    clickListener.onClick(view);
                }
            });
            setClick(binding.authorName, binding.authorHeader);
        } else if (leftLayout) {
            // Exactly one picture with leftLayout set uses the left-image variant.
            EssaySingleLeftLayoutBinding binding = EssaySingleLeftLayoutBinding.inflate(LayoutInflater.from(getContext()));
            addView(binding.getRoot());
            binding.authorName.setText(content.getAuthorName());
            binding.tvCount.setText(StringUtils.formatCount(content.getClickCount()));
            binding.tvEssayTitle.setText(content.getTitle());
            if (!timeShow) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvTime.getLayoutParams();
                params.matchConstraintMinWidth = 1;
                binding.tvTime.setLayoutParams(params);
                binding.tvTime.setText("");
            } else {
                binding.tvTime.setText(DateFormatUtils.formatDate(content.getReleaseTime(), "yyyy/MM/dd"));
            }
            setHeaderImage(content.getAuthorPictureUrl(), content.getAuthorType(), binding.authorHeader);
            // In this branch the list holds exactly one entry. If that entry is null, GlideUtil
            // gets an empty URL instead of the picture URL plus the single-article size suffix;
            // both calls use corner radius 4.
            if (imageList != null && imageList.size() > 0 && imageList.get(0) != null) {
                GlideUtil.loadImageWithRadius(imageList.get(0).getUrl() +
                                PictureSizeUtils.getPictureSizeSuffix(PictureSizeUtils.PictureSize.TYPE_ARTICLE_SINGLE),
                        binding.ivEssay, 4);
            } else {
                GlideUtil.loadImageWithRadius("", binding.ivEssay, 4);
            }
            setClick(binding.authorName, binding.authorHeader);
        } else {
            // Default single-picture layout, used when leftLayout is false.
            EssaySingleLayoutBinding binding = EssaySingleLayoutBinding.inflate(LayoutInflater.from(getContext()));
            addView(binding.getRoot());
            binding.authorName.setText(content.getAuthorName());
            binding.tvCount.setText(StringUtils.formatCount(content.getClickCount()));
            binding.tvEssayTitle.setText(content.getTitle());
            if (!timeShow) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvTime.getLayoutParams();
                params.matchConstraintMinWidth = 1;
                binding.tvTime.setLayoutParams(params);
                binding.tvTime.setText("");
            } else {
                binding.tvTime.setText(DateFormatUtils.formatDate(content.getReleaseTime(), "yyyy/MM/dd"));
            }
            setHeaderImage(content.getAuthorPictureUrl(), content.getAuthorType(), binding.authorHeader);
            if (imageList != null && imageList.size() > 0 && imageList.get(0) != null) {
                GlideUtil.loadImageWithRadius(imageList.get(0).getUrl() +
                                PictureSizeUtils.getPictureSizeSuffix(PictureSizeUtils.PictureSize.TYPE_ARTICLE_SINGLE),
                        binding.ivEssay, 4);
            } else {
                GlideUtil.loadImageWithRadius("", binding.ivEssay, 4);
            }
            setClick(binding.authorName, binding.authorHeader);
        }
        // The white background is applied after every branch.
        setBackgroundResource(R.color.white);
    }

    /**
     * The author name and avatar open the author screen through the delegate with the current
     * content. The whole view gets the detail listener, but taps on those two children don't reach
     * it because they handle their own clicks.
     */
    private void setClick(View... view) {
        for (View subView : view) {
            subView.setOnClickListener(v -> delegate.openAuthorDetail(content));
        }
        setOnClickListener(clickListener);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Cases 1 and 2 load the given URL, or a fixed default image URL of their own when it is null
     * or empty. Case 3 always shows the bundled default drawable and ignores the URL. Any other
     * type leaves the ImageView as it was.
     */
    public void setHeaderImage(String authorPictureUrl, int authorType, ImageView authorHeader) {
        switch (authorType) {
            case 1: {
                String loadUrl = TextUtils.isEmpty(authorPictureUrl) ? "https://cms-assets.example/prod/default_doctor.png" : authorPictureUrl;
                GlideUtil.loadImage(getContext(), loadUrl, authorHeader);
                break;
            }
            case 2: {
                String loadUrl = TextUtils.isEmpty(authorPictureUrl) ? "https://cms-assets.example/default_department%402x.png" : authorPictureUrl;
                GlideUtil.loadImage(getContext(), loadUrl, authorHeader);
                break;
            }
            case 3: {
                authorHeader.setImageResource(R.drawable.ic_hosptial_default_head);
                break;
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimeShow(boolean timeShow) {
        this.timeShow = timeShow;
    }

    /**
     * Entry point for rendering: it stores both values, drops the previously inflated layout and
     * builds a fresh one, so it can be called again to rebind a reused view.
     */
    public void setType(boolean imageLeftMode, Content content) {
        this.leftLayout = imageLeftMode;
        this.content = content;
        removeAllViews();
        // rerender content
        renderContent();
    }
}
