// Stand-in for ShareSDK's Platform: one share target (Wechat, QQ, ...). share() cannot reach the
// target app here, so it records the request in ShareSDK's list of shares and answers the listener
// with onComplete at once, on the calling thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    /** Share types for ShareParams.setShareType. The app passes 4 literally for a web page. */
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    /** The action code handed to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub a share never leaves the process: it records a copy and calls onComplete at
     * once, on the caller's thread, whereas ShareSDK answers later from its own thread and may
     * call onError or onCancel, which never happens here.
     */
    public void share(ShareParams params) {
        ShareParams copy = params == null ? new ShareParams() : new ShareParams(params);
        ShareSDK.record(new ShareSDK.Share(name, copy.getShareType(), copy));
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share; every field is optional. */
    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String site;
        private String siteUrl;
        private String imageUrl;
        private int shareType;

        public ShareParams() {
        }

        public ShareParams(ShareParams other) {
            text = other.text;
            title = other.title;
            titleUrl = other.titleUrl;
            url = other.url;
            site = other.site;
            siteUrl = other.siteUrl;
            imageUrl = other.imageUrl;
            shareType = other.shareType;
        }

        public void setText(String text) { this.text = text; }
        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setSite(String site) { this.site = site; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setShareType(int shareType) { this.shareType = shareType; }

        public String getText() { return text; }
        public String getTitle() { return title; }
        public String getTitleUrl() { return titleUrl; }
        public String getUrl() { return url; }
        public String getSite() { return site; }
        public String getSiteUrl() { return siteUrl; }
        public String getImageUrl() { return imageUrl; }
        public int getShareType() { return shareType; }

        @Override
        public String toString() {
            return "ShareParams{type=" + shareType + ", title=" + title + ", text=" + text
                    + ", url=" + url + ", titleUrl=" + titleUrl + ", imageUrl=" + imageUrl
                    + ", site=" + site + ", siteUrl=" + siteUrl + "}";
        }
    }
}
