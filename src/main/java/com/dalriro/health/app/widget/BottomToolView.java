/*
 * Bottom toolbar with favorite, share and appointment buttons and a read-count area, inflated from
 * BottomToolViewBinding. A caller sets the item with setData, the listener with setMenuClick, and
 * shows or hides parts with setVisible. Each button click forwards its TYPE_ code and the current
 * item to the listener. setFavorite keeps the favorite flag in step with its label, icon and
 * color.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;
import com.dalriro.health.app.databinding.BottomToolViewBinding;
import com.dalriro.health.app.utils.StringUtils;

public class BottomToolView<T> extends FrameLayout {
    private BottomToolViewBinding binding;

    /**
     * Type codes shared by the click listener and setVisible. TYPE_READ has no click handler and
     * is used only to show or hide the read count.
     */
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_SHARE = 2;
    public static final int TYPE_APPOINT = 3;
    public static final int TYPE_READ = 4;

    /**
     * Holds the last value given to setFavorite or setData. Clicks do not change it, so the
     * listener has to call setFavorite to flip the star.
     */
    private boolean favorite;
    /**
     * Item passed back with each click; it stays null until setData is called.
     */
    private T data;

    public BottomToolView(@NonNull Context context) {
        this(context, null);
    }


    public BottomToolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomToolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so the toolbar is inflated exactly once whichever constructor
     * the layout inflater uses.
     */
    public BottomToolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    public interface OnMenuClickListener<T> {
        void onMenuClick(int type, T data);
    }

    private OnMenuClickListener<T> menuClickListener;

    private void initView() {
        // Inflated without a parent and then added as a child below, so the layout's root view
        // takes its layout params from addView rather than from the XML.
        binding = BottomToolViewBinding.inflate(LayoutInflater.from(getContext()));
        // The handlers read menuClickListener and data when the click happens, so values set after
        // construction take effect, and clicks do nothing while no listener is set.
        binding.favoritesLayout.setOnClickListener((v) -> {
           if (menuClickListener != null){
               menuClickListener.onMenuClick(TYPE_FAVORITE, data);
           }
        });
        binding.shareLayout.setOnClickListener((v) -> {
           if (menuClickListener != null){
               menuClickListener.onMenuClick(TYPE_SHARE, data);
           }
        });
        binding.apptLayout.setOnClickListener((v) -> {
           if (menuClickListener != null){
               menuClickListener.onMenuClick(TYPE_APPOINT, data);
           }
        });
        addView(binding.getRoot());
    }

    public boolean getFavorite(){
        return favorite;
    }

    public void setData(String count, boolean isFavorite, T data){
        this.data = data;
        // count must be a decimal integer string. A null or non-numeric value makes
        // Integer.parseInt throw NumberFormatException after data is stored but before the
        // favorite state is applied.
        binding.readCount.setText(StringUtils.formatCount(Integer.parseInt(count)));
        setFavorite(isFavorite);
    }

    public void setFavorite(boolean isFavorite){
        this.favorite = isFavorite;
        if(isFavorite){
            binding.tvFavorite.setText(R.string.i18n_collection_tips_01);
            binding.favoriteIcon.setText(R.string.jh_icon_star_full);
            binding.favoriteIcon.setTextColor(getResources().getColor(R.color.gold_6));
        }else {
            binding.tvFavorite.setText(R.string.i18n_favorites);
            binding.favoriteIcon.setText(R.string.jh_icon_no_favorite);
            binding.favoriteIcon.setTextColor(getResources().getColor(R.color.black_70));
        }
    }



    public void setMenuClick(OnMenuClickListener<T> listener){
        this.menuClickListener = listener;
    }

    /**
     * A mode value that matches no case changes nothing.
     */
    public void setVisible(int mode, boolean isVisible){
        switch (mode){
            case TYPE_FAVORITE:
                binding.favoritesLayout.setVisibility(
                        isVisible? View.VISIBLE: View.GONE
                );
                break;
            case TYPE_SHARE:
                binding.shareLayout.setVisibility(
                        isVisible? View.VISIBLE: View.GONE
                );
                break;

            case TYPE_APPOINT:
                binding.apptLayout.setVisibility(
                        isVisible? View.VISIBLE: View.GONE
                );
                break;

            case TYPE_READ:
                binding.readCountLayout.setVisibility(
                        isVisible? View.VISIBLE: View.GONE
                );
                break;
        }
    }
}
