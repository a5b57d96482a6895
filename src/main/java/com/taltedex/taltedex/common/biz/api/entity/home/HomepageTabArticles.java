/*
 * Holds one home page article tab: its ids, name, flags, the article list and a separate list of
 * daily articles. Tab fields and articles sit behind getters and setters, while dataSource and
 * dailyArticles are public fields with no accessors. Each ArticlesDTO nests its own SubtitlesDTO
 * sections, each pairing a subtitle with its contents.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import java.util.List;

public class HomepageTabArticles {
    private String id;
    private String tabId;
    private String tabName;
    /**
     * The three flags are plain booleans, so each reads false when not set.
     */
    private boolean redDot;
    private boolean access;
    private boolean more;

    private List<ArticlesDTO> articles;
    /**
     * Public and without accessors, unlike the fields above, so callers read and write them
     * directly.
     */
    public String dataSource;
    public List<DailyArticles> dailyArticles;

    public List<ArticlesDTO> getArticles() {
        return articles;
    }

    public String getId() {
        return id;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isAccess() {
        return access;
    }

    public boolean isMore() {
        return more;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public void setArticles(List<ArticlesDTO> articles) {
        this.articles = articles;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Minimal daily entry with only id, title and text, kept separate from ArticlesDTO.
     */
    public static class DailyArticles{
        public String id;
        public String title;
        public String text;
    }


    /**
     * One article in the tab, with cover, title, view count, a value string and its subtitle
     * sections.
     */
    public static class ArticlesDTO {
        private String id;
        private String cover;
        private String tabId;
        private String title;
        /**
         * Primitive int, so a missing count reads as 0 rather than null.
         */
        private int views;
        private String value;
        private List<SubtitlesDTO> subtitles;
        /**
         * Public with no accessor, unlike the other article fields.
         */
        public String topicId;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this article.
         */
        public List<SubtitlesDTO> getSubtitles() {
            return subtitles;
        }

        public String getTabId() {
            return tabId;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public int getViews() {
            return views;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubtitles(List<SubtitlesDTO> subtitles) {
            this.subtitles = subtitles;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setViews(int views) {
            this.views = views;
        }

        /**
         * One subtitle section of an article, pairing a heading with its contents text.
         */
        public static class SubtitlesDTO {
            private String subtitle;
            private String contents;

            public String getContents() {
                return contents;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }
        }
    }
}
