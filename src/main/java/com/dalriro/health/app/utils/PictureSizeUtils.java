/*
 * Builds the resize query suffixes appended to image URLs. The width depends on where the picture
 * is shown: a fixed dp size converted to pixels, half the screen width minus a margin, or a fixed
 * 100.
 */
package com.dalriro.health.app.utils;

public class PictureSizeUtils {
    public enum PictureSize {
        TYPE_ARTICLE_SINGLE,
        TYPE_ARTICLE_MULTIPLE,
        TYPE_VIDEO_HOME,
        TYPE_WX_SHARE,
    }

    public static String buildOssResizeSuffix(int width) {
        // For example, width 100 gives "?x-oss-process=image/resize,w_100,m_lfit".
        return String.format("?x-oss-process=image/resize,w_%d,m_lfit", width);
    }

    public static String getPictureSizeSuffix(PictureSize type) {
        String value = null;
        switch (type) {
            case TYPE_ARTICLE_MULTIPLE: // 文章页多图时，宽度为109dp
                value = buildOssResizeSuffix((int) DensityUtils.dp2px(109));
                break;
            case TYPE_ARTICLE_SINGLE: // 文章页单图时，宽度为90dp
                value = buildOssResizeSuffix((int) DensityUtils.dp2px(90));
                break;
            case TYPE_VIDEO_HOME: // 首页视频的海报图
                // For example, on a screen 1080 px wide where dp2px(44) returns 132, the width is
                // (1080 − 132) / 2 = 474, giving w_474.
                value = buildOssResizeSuffix((int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 2f));
                break;
            case TYPE_WX_SHARE: // 微信分享图片宽度为100
                value = buildOssResizeSuffix(100);
                break;
        }
        return value;
    }
}
