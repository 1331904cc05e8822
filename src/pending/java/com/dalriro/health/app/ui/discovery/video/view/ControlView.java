/*
 * Draws the playback controls over a video in two layouts. The small layout has a compact seek
 * bar; the full-screen layout has a larger bar, a title and a back icon. User input on them
 * becomes SeekListener and ScreenModeClickListener calls. The owner pushes state in through the
 * setters. Each setter stores its value and calls the refresh methods, which read the shared
 * fields and update the widgets of the current screen mode. While a bar is being dragged, the
 * seeking flag stops refreshes from moving the thumb and postpones the hide. A delayed handler
 * message hides the large controls, and clickable labels switch the description between a two-line
 * form and the full text.
 */
package com.dalriro.health.app.ui.discovery.video.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.player.nativeclass.MediaInfo;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.discovery.video.utils.DurationFormatter;
import com.dalriro.health.app.ui.discovery.video.utils.VideoScreenMode;
import com.dalriro.health.app.utils.DateFormatUtils;

import java.lang.ref.WeakReference;

public class ControlView extends RelativeLayout {

    private SeekBarLayout smallSeekBarLayout;
    private SeekBar smallSeekBar;
    private SeekBar largeSeekBar;
    private LoadingLine loadingLine;

    private AppCompatTextView descText;
    private AppCompatTextView issueTimeText;

    private AppCompatTextView fullScreenButton;

    private ConstraintLayout smallInfoLayout;
    private AppCompatTextView currentPosText;
    private AppCompatTextView totalPosText;
    private AppCompatImageView playStatusIcon;

    private AppCompatTextView largeCurrentPosText;
    private AppCompatTextView largeTotalPosText;
    private AppCompatTextView largeTitleText;

    private AppCompatImageView fullScreenBackIcon;
    private SeekListener seekListener;
    private ScreenModeClickListener screenModeListener;

    private MediaInfo mediaInfo;
    /**
     * This is true from onStartTrackingTouch to onStopTrackingTouch of either seek bar.
     */
    private boolean seeking = false;
    /**
     * setMediaInfo copies this value. It is used as a bar maximum only while mediaInfo is
     * non-null, so after reset it is ignored even though it is not cleared.
     */
    private int duration;
    private int position = 0;
    private int bufferPosition;
    private PlayState playState = PlayState.NotPlaying;
    private VideoScreenMode screenMode = VideoScreenMode.Small;

    /**
     * Posts the single delayed message, with what set to 0, that hides the large controls.
     */
    private AutoHideHandler autoHideHandler = new AutoHideHandler(this);

    public enum PlayState {Playing, NotPlaying}

    public interface SeekListener {
        void onSeekStart(int pos);

        void onSeekProgress(int pos);

        void onSeekStop(int pos);
    }

    public interface ScreenModeClickListener {
        void onClick();
    }

    /**
     * Holds the view through a weak reference, so a pending delayed message does not keep the view
     * alive. A message that arrives after the view has been collected does nothing.
     */
    private static class AutoHideHandler extends Handler {

        private WeakReference<ControlView> viewRef;

        public AutoHideHandler(ControlView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ControlView view = viewRef.get();
            if (view != null) {
                // While the user drags a seek bar the large controls stay visible; the hide is
                // postponed by restarting the timer.
                if (!view.seeking) {
                    view.setLargeInfoVisibility(View.GONE);
                } else {
                    view.resetAutoHideTimer();
                }
            }
            super.handleMessage(msg);
        }
    }

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shows the whole description followed by a space and the collapse label. The colour span and
     * the click span cover only the label, and a click on it rebuilds the truncated form. For a
     * 40-character text and a 5-character label, both spans cover characters 40 to 45.
     */
    private void showFullText(String text) {
        String placeType = " " + getContext().getString(R.string.i18n_collapse);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showTruncatedText(text);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xb3ffffff);
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        spannableStringBuilder.append(placeType);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xe5ffffff);
        spannableStringBuilder.setSpan(colorSpan, spannableStringBuilder.length() - placeType.length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - placeType.length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        descText.setText(spannableStringBuilder);
    }

    /**
     * Reads descText's current layout, so descText must already be laid out, and with two lines or
     * fewer nothing changes. Otherwise it keeps line one whole, drops lines three and later, and
     * ellipsizes line two to the view width minus the width of the expand label. The label is then
     * appended as a clickable span that brings back the full text. With a 600 px wide view and a
     * 90 px label, line two is cut to 510 px.
     */
    private void showTruncatedText(String text) {
        String placeType = " " + getContext().getString(R.string.i18n_expand);
        CharSequence content = descText.getText();
        int width = descText.getWidth();
        TextPaint textPaint = descText.getPaint();
        Layout layout = descText.getLayout();
        if (layout.getLineCount() > 2) {
            int start = layout.getLineStart(1);
            int end = layout.getLineVisibleEnd(1);
            CharSequence ellipsized = content.subSequence(start, end);

            CharSequence truncated = TextUtils.ellipsize(ellipsized, textPaint,
                    width - textPaint.measureText(" " + App.getInstance().getString(R.string.i18n_expand)),
                    TextUtils.TruncateAt.END);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showFullText(text);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xb3ffffff);
                    ds.setUnderlineText(false);
                }
            };
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(content.subSequence(0, start));
            spannableStringBuilder.append(truncated);
            spannableStringBuilder.append(placeType);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xe5ffffff);
            spannableStringBuilder.setSpan(colorSpan, spannableStringBuilder.length() - placeType.length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - placeType.length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what lets the ClickableSpan receive taps. It stays set after
            // showFullText replaces the text.
            descText.setMovementMethod(LinkMovementMethod.getInstance());
            descText.setText(spannableStringBuilder);
        }
    }

    /**
     * Removing the old message before sending a new one keeps at most one hide message queued, so
     * each call restarts the full 5000 ms countdown instead of adding another timer.
     */
    private void resetAutoHideTimer() {
        autoHideHandler.removeMessages(0);
        autoHideHandler.sendEmptyMessageDelayed(0, 5000);
    }

    private void initViews() {
        // The inflated layout is attached to this view, so each findViewById below searches it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_control, this, true);
        smallSeekBarLayout = findViewById(R.id.small_seekbar_layout);
        smallSeekBar = findViewById(R.id.small_seekbar);
        largeSeekBar = findViewById(R.id.large_seekbar);
        loadingLine = findViewById(R.id.loading_line);

        descText = findViewById(R.id.tv_desc);
        issueTimeText = findViewById(R.id.tv_issue_time);

        fullScreenButton = findViewById(R.id.tv_full_screen);

        smallInfoLayout = findViewById(R.id.small_info_layout);
        currentPosText = findViewById(R.id.tv_current_pos);
        totalPosText = findViewById(R.id.tv_total_pos);
        playStatusIcon = findViewById(R.id.iv_play_status);

        largeCurrentPosText = findViewById(R.id.tv_current_pos);
        largeTotalPosText = findViewById(R.id.tv_total_pos);
        largeTitleText = findViewById(R.id.tv_large_title);
        fullScreenBackIcon = findViewById(R.id.iv_back_full_screen);

        bindListeners();

    }

    private void bindListeners() {
        // Forward touches on the surrounding layout to the seek bar, vertically centred on it
        smallSeekBarLayout.setOnTouchListener((v, event) -> {
            Rect seekBarRect = new Rect();
            smallSeekBar.getHitRect(seekBarRect);
            // Example: a touch at x 120 on the layout, with the bar's left edge at 20, reaches the
            // bar at x 100. Because y is pinned to the bar's middle, touches above or below the
            // bar still land on its track.
            MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                    event.getAction(), event.getX() - seekBarRect.left,
                    (float) seekBarRect.top + (float) seekBarRect.height() / 2, event.getMetaState());
            return smallSeekBar.onTouchEvent(newEvent);
        });

        fullScreenBackIcon.setOnClickListener(v -> {
            if (screenModeListener != null) {
                screenModeListener.onClick();
            }
        });

        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check filters out the setProgress calls made by the refresh
                // methods, so only drags reach onSeekProgress.
                if (fromUser) {
                    if (seekListener != null) {
                        seekListener.onSeekProgress(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The flag is set before onSeekStart and cleared only after onSeekStop. Refreshes
                // triggered inside either callback therefore leave the thumb where the user put
                // it.
                seeking = true;
                if (seekListener != null) {
                    seekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    seekListener.onSeekStop(seekBar.getProgress());
                }
                seeking = false;
            }
        };

        // Both bars share one listener, so the SeekListener is not told which bar was dragged.
        smallSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        largeSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        fullScreenButton.setOnClickListener(v -> {
            if (screenModeListener != null) {
                screenModeListener.onClick();
            }
        });


    }

    /**
     * In Full mode this sets the total time text and the large bar's maximum from duration, or to
     * 0 when no media info is set. Unless a drag is in progress, it then updates the buffer mark,
     * the progress and the current time. With displayAuto it also shows the large controls and
     * restarts the hide countdown. Small mode only hides the large controls, and any other mode
     * changes nothing.
     */
    private void refreshFullScreenInfo(boolean displayAuto) {
        if (screenMode == VideoScreenMode.Small) {
            setLargeInfoVisibility(View.GONE);
        } else if (screenMode == VideoScreenMode.Full) {
            if (mediaInfo != null) {
                totalPosText.setText(DurationFormatter.format(duration));
                largeSeekBar.setMax(duration);
            } else {
                totalPosText.setText(DurationFormatter.format(0L));
                largeSeekBar.setMax(0);
            }
            if (!seeking) {
                largeSeekBar.setSecondaryProgress(bufferPosition);
                largeSeekBar.setProgress(position);
                currentPosText.setText(DurationFormatter.format(position));
            }
            if (displayAuto) {
                openAutoHide();
            }
        }
    }

    private void refreshPlayIcon() {
        playStatusIcon.setSelected(playState == PlayState.Playing);
    }

    /**
     * Works like refreshFullScreenInfo for the small bar. In Full mode the small info layout
     * becomes INVISIBLE, which keeps its space. In Small mode the maximum, buffer mark and
     * progress are set by the same rules, and the layout is shown.
     */
    private void refreshSmallSeekBar() {
        if (screenMode == VideoScreenMode.Full) {
            smallInfoLayout.setVisibility(View.INVISIBLE);
        } else if (screenMode == VideoScreenMode.Small) {
            if (mediaInfo != null) {
                smallSeekBar.setMax(duration);
            } else {
                smallSeekBar.setMax(0);
            }
            if (!seeking) {
                smallSeekBar.setSecondaryProgress(bufferPosition);
                smallSeekBar.setProgress(position);
            }
            smallInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops any pending hide message, then leaves only the title and back icon visible. The
     * controls stay that way until an auto-hide method is called again.
     */
    public void closeAutoHide() {
        if (autoHideHandler != null) {
            autoHideHandler.removeMessages(0);
            autoHideHandler.removeCallbacksAndMessages(null);
        }
        onlyShowTitle();
    }

    /**
     * Reports the large seek bar's visibility for the whole large group. After onlyShowTitle it
     * returns GONE even though the title is visible.
     */
    public int getLargeInfoVisibility() {
        return largeSeekBar.getVisibility();
    }

    /**
     * The listener runs once, at the next pre-draw after the full text is laid out, and removes
     * itself so later frames are left alone. Returning false cancels that frame, so the full text
     * is never drawn before showTruncatedText replaces it.
     */
    public void initTextContent(String text, String issueTime) {
        descText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                descText.getViewTreeObserver().removeOnPreDrawListener(this);
                showTruncatedText(text);
                return false;
            }
        });
        descText.setText(text);
        largeTitleText.setText(text);

        if (!TextUtils.isEmpty(issueTime)) {
            // issueTime must be a string of decimal digits, because Long.valueOf throws
            // NumberFormatException otherwise. The parsed value is formatted as a date and shown
            // after a prefix string.
            String time = DateFormatUtils.format(Long.valueOf(issueTime), "yyyy-MM-dd");
            issueTimeText.setText(App.getInstance().getString(R.string.i18n_TdA2PZPV_1662630671676_info) + time);
            issueTimeText.setVisibility(View.VISIBLE);
        } else {
            issueTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setLargeInfoVisibility(GONE), this keeps the title and back icon visible and hides
     * only the position texts, the seek bar and the play icon.
     */
    public void onlyShowTitle() {
        largeCurrentPosText.setVisibility(View.GONE);
        largeTotalPosText.setVisibility(View.GONE);
        largeSeekBar.setVisibility(View.GONE);
        playStatusIcon.setVisibility(View.GONE);
        largeTitleText.setVisibility(View.VISIBLE);
        fullScreenBackIcon.setVisibility(View.VISIBLE);
    }

    public void openAutoHide() {
        if (autoHideHandler != null) {
            resetAutoHideTimer();
        }
        setLargeInfoVisibility(View.VISIBLE);
    }

    /**
     * Restarts the hide countdown but shows only the title part. When the message fires, the whole
     * large group, title included, is hidden.
     */
    public void openTitleAutoHide() {
        if (autoHideHandler != null) {
            resetAutoHideTimer();
        }
        onlyShowTitle();
    }

    /**
     * Clears the playback fields, then setVideoPosition(0) refreshes both bars. Because mediaInfo
     * is now null, their maximum becomes 0 whatever duration still holds.
     */
    public void reset() {
        mediaInfo = null;
        position = 0;
        bufferPosition = 0;
        playState = PlayState.NotPlaying;
        seeking = false;
        loadingLine.setVisibility(GONE);
        smallSeekBar.setVisibility(VISIBLE);
        setVideoPosition(0);
    }


    /**
     * Acts on a view passed in by the caller, not one owned by this layout. Its selected state and
     * its label both follow the flag.
     */
    public void setCollectionState(AppCompatTextView collectionState, boolean collection) {
        collectionState.setSelected(collection);
        if (collection) {
            collectionState.setText(R.string.i18n_collection_tips_01);
        } else {
            collectionState.setText(R.string.i18n_favorites);
        }
    }

    /**
     * Like setCollectionState, this acts on a view passed in by the caller. When not followed, the
     * label is the focus string with a plus sign in front.
     */
    public void setFollowState(AppCompatTextView followStatus, boolean follow) {
        followStatus.setSelected(follow);
        if (follow) {
            followStatus.setText(R.string.i18n_follow_tips_01);
        } else {
            followStatus.setText("+" + getContext().getString(R.string.i18n_focus));
        }
    }

    public void setLargeInfoVisibility(int visibility) {
        largeCurrentPosText.setVisibility(visibility);
        largeTotalPosText.setVisibility(visibility);
        largeSeekBar.setVisibility(visibility);
        playStatusIcon.setVisibility(visibility);
        largeTitleText.setVisibility(visibility);
        fullScreenBackIcon.setVisibility(visibility);
    }

    /**
     * Showing the line also restarts its animation, and any other visibility clears the animation.
     */
    public void setLoadingVisibility(int visibility) {
        loadingLine.setVisibility(visibility);
        if (visibility == VISIBLE) {
            loadingLine.startAnimation();
        } else {
            loadingLine.stopAnimation();
        }
    }

    /**
     * mediaInfo must not be null, because its duration is read here. The bars take up the new
     * duration only on the next refresh.
     */
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        this.duration = mediaInfo.getDuration();
    }

    public void setOnScreenModeClickListener(ScreenModeClickListener screenModeClickListener) {
        this.screenModeListener = screenModeClickListener;
    }

    public void setOnSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
        refreshPlayIcon();
    }

    /**
     * Both refreshes run, so the controls of the new mode are shown and those of the other mode
     * are hidden.
     */
    public void setScreenModeStatus(VideoScreenMode screenMode, boolean displayAuto) {
        this.screenMode = screenMode;
        refreshFullScreenInfo(displayAuto);
        refreshSmallSeekBar();
    }

    public void setSeekBarVisibility(int visibility) {
        smallSeekBar.setVisibility(visibility);
    }

    /**
     * Both layouts are refreshed. The one that does not match screenMode only has its visibility
     * applied again.
     */
    public void setVideoBufferPosition(int bufferPosition) {
        this.bufferPosition = bufferPosition;
        refreshSmallSeekBar();
        refreshFullScreenInfo(false);
    }

    /**
     * Also called by reset with 0. As with buffer updates, only the current mode's bar gets the
     * new progress.
     */
    public void setVideoPosition(int pos) {
        this.position = pos;
        refreshSmallSeekBar();
        refreshFullScreenInfo(false);
    }

    /**
     * The full-screen button is shown only in Small mode when voiced is true, and every other
     * combination hides it.
     */
    public void updateScreenModeBtn(boolean voiced) {
        if (screenMode == VideoScreenMode.Small && voiced) {
            fullScreenButton.setVisibility(View.VISIBLE);
        } else {
            fullScreenButton.setVisibility(View.GONE);
        }
    }
}
