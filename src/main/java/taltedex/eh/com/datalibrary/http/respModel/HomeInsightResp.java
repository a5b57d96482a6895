/*
 * Home insight module reply made of a title, id and type strings, plus optional lists of blog
 * entries and products and one video, each a nested DTO. Most state is private behind plain
 * getters and setters. Object fields start null, and list getters return the stored list itself,
 * so callers share any later change to it. BlogInfoListDTO is the one type with logic, deriving
 * whether a member lock icon shows from two nullable flags. Also declared here are DTOs for quick
 * education items, FAQ entries and, inside BlogInfoListDTO, reviewer, writer and banner records.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

public class HomeInsightResp {
    /**
     * May be null when the reply has no blog list; the getter does not replace it with an empty
     * list.
     */
    private List<BlogInfoListDTO> blogInfoList;
    private String entranceId;
    private String landingPageType;
    private String moduleType;
    /**
     * Same null rule as blogInfoList; the list is not copied on get or set.
     */
    private List<ProductListDTO> productList;
    private String templateId;
    private String title;
    /**
     * Null when no video is given, and the VideoInfoDTO flags are not defaulted either.
     */
    private VideoInfoDTO videoInfo;

    /**
     * Hands back the field itself, so edits through the result change this object's list.
     */
    public List<BlogInfoListDTO> getBlogInfoList() {
        return blogInfoList;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public String getLandingPageType() {
        return landingPageType;
    }

    public String getModuleType() {
        return moduleType;
    }

    /**
     * Returns the stored list or null, with no copy.
     */
    public List<ProductListDTO> getProductList() {
        return productList;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null when videoInfo is unset, so check it before reading any flag.
     */
    public VideoInfoDTO getVideoInfo() {
        return videoInfo;
    }

    /**
     * Stores the caller's list by reference, so later changes to it show through getBlogInfoList.
     */
    public void setBlogInfoList(List<BlogInfoListDTO> blogInfoList) {
        this.blogInfoList = blogInfoList;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }

    public void setLandingPageType(String landingPageType) {
        this.landingPageType = landingPageType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Like setBlogInfoList, keeps the given list rather than a copy.
     */
    public void setProductList(List<ProductListDTO> productList) {
        this.productList = productList;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the whole video entry; passing null clears it.
     */
    public void setVideoInfo(VideoInfoDTO videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Blog entry whose lock flags are boxed and read through null-safe getters. id is its only
     * public field, read and set without an accessor.
     */
    public static class BlogInfoListDTO {
        private String author;
        /**
         * Boxed, so a missing version stays null rather than 0.
         */
        private Integer authorVersion;
        private String contents;
        private String featuredImage;
        private String featuredImageNew;
        /**
         * Null means not set; getHideMemberLockIcon reads it as false.
         */
        private Boolean hideMemberLockIcon;
        /**
         * Null means not set; getLockForMember reads it as false.
         */
        private Boolean lockForMember;
        /**
         * Public with no getter or setter, unlike the other fields.
         */
        public String id;
        private String publishedTime;
        private String reference;
        private String shortContents;
        private String shortTitle;
        private String summary;
        private String title;
        private String topicBlogCover;
        private Boolean translate;

        public String getAuthor() {
            return author;
        }

        public Integer getAuthorVersion() {
            return authorVersion;
        }

        public String getContents() {
            return contents;
        }

        public String getFeaturedImage() {
            return featuredImage;
        }

        public String getFeaturedImageNew() {
            return featuredImageNew;
        }

        /**
         * Maps null to false, so callers can unbox the result without a null check.
         */
        public Boolean getHideMemberLockIcon() {
            return hideMemberLockIcon != null ? hideMemberLockIcon :false;
        }

        /**
         * Same null-to-false mapping as getHideMemberLockIcon.
         */
        public Boolean getLockForMember() {
            return lockForMember != null ? lockForMember :false;
        }

        public String getPublishedTime() {
            return publishedTime;
        }

        public String getReference() {
            return reference;
        }

        public String getShortContents() {
            return shortContents;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicBlogCover() {
            return topicBlogCover;
        }

        /**
         * Unlike the lock flags, returned raw and may be null.
         */
        public Boolean getTranslate() {
            return translate;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorVersion(Integer authorVersion) {
            this.authorVersion = authorVersion;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setFeaturedImage(String featuredImage) {
            this.featuredImage = featuredImage;
        }

        public void setFeaturedImageNew(String featuredImageNew) {
            this.featuredImageNew = featuredImageNew;
        }

        /**
         * Passing null is allowed and later reads as false.
         */
        public void setHideMemberLockIcon(Boolean hideMemberLockIcon) {
            this.hideMemberLockIcon = hideMemberLockIcon;
        }

        public void setLockForMember(Boolean lockForMember) {
            this.lockForMember = lockForMember;
        }

        public void setPublishedTime(String publishedTime) {
            this.publishedTime = publishedTime;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setShortContents(String shortContents) {
            this.shortContents = shortContents;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicBlogCover(String topicBlogCover) {
            this.topicBlogCover = topicBlogCover;
        }

        public void setTranslate(Boolean translate) {
            this.translate = translate;
        }

        /**
         * True only when locked and not hidden: lock true with hide null gives true, lock true
         * with hide true gives false, and lock null gives false whatever hide is.
         */
        public boolean shouldShowMemberLockIcon() {
            return getLockForMember() && !getHideMemberLockIcon();
        }

        /**
         * Person record with a boxed id and name, image, resume and authorType strings; each unset
         * field reads as null.
         */
        public static class ReviewedDTO {
            private String authorType;
            /**
             * Boxed, so a missing id reads null rather than 0.
             */
            private Integer id;
            private String image;
            private String name;
            private String resume;

            public String getAuthorType() {
                return authorType;
            }

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getResume() {
                return resume;
            }

            public void setAuthorType(String authorType) {
                this.authorType = authorType;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setResume(String resume) {
                this.resume = resume;
            }
        }

        /**
         * Same shape as ReviewedDTO, with its own separate fields.
         */
        public static class WrittenDTO {
            private String authorType;
            private Integer id;
            private String image;
            private String name;
            private String resume;

            public String getAuthorType() {
                return authorType;
            }

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getResume() {
                return resume;
            }

            public void setAuthorType(String authorType) {
                this.authorType = authorType;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setResume(String resume) {
                this.resume = resume;
            }
        }

        /**
         * Banner with a boxed id, a picture, and a link together with its linkType.
         */
        public static class BlogBannerVODTO {
            private Integer id;
            private String link;
            private String linkType;
            private String picture;

            public Integer getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getPicture() {
                return picture;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }

    /**
     * Video entry. Unlike BlogInfoListDTO, its getters return flags and counts as stored, so
     * getLockForMember or getViews can be null and must be checked before unboxing.
     */
    public static class VideoInfoDTO {
        /**
         * Boxed and returned raw by getHorizontalScreen, so null is possible.
         */
        private Boolean horizontalScreen;
        /**
         * Boxed id; null when absent, where a primitive would read 0.
         */
        private Integer id;
        private String link;
        private Boolean lockForMember;
        private String thumbs;
        private String title;
        /**
         * Held as text rather than a number, so any parsing of its format falls to the caller.
         */
        private String videoDuration;
        private Integer views;

        public Boolean getHorizontalScreen() {
            return horizontalScreen;
        }

        public Integer getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        /**
         * Returns null when unset, so if (getLockForMember()) throws NullPointerException on a
         * missing flag.
         */
        public Boolean getLockForMember() {
            return lockForMember;
        }

        public String getThumbs() {
            return thumbs;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        /**
         * Boxed count; null when the reply leaves it out.
         */
        public Integer getViews() {
            return views;
        }

        public void setHorizontalScreen(Boolean horizontalScreen) {
            this.horizontalScreen = horizontalScreen;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLockForMember(Boolean lockForMember) {
            this.lockForMember = lockForMember;
        }

        public void setThumbs(String thumbs) {
            this.thumbs = thumbs;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setViews(Integer views) {
            this.views = views;
        }
    }

    /**
     * Quick education item with a blogId, content and language, and a link described by clickType
     * and linkType.
     */
    public static class RapidEducationListDTO {
        private Integer blogId;
        private String clickType;
        private String content;
        private String language;
        private String link;
        private String linkType;

        /**
         * Null when the item has no blog id.
         */
        public Integer getBlogId() {
            return blogId;
        }

        public String getClickType() {
            return clickType;
        }

        public String getContent() {
            return content;
        }

        public String getLanguage() {
            return language;
        }

        public String getLink() {
            return link;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setBlogId(Integer blogId) {
            this.blogId = blogId;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }
    }

    /**
     * Question-and-answer pair tagged with a language string.
     */
    public static class FaqListDTO {
        private String answer;
        private String language;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getLanguage() {
            return language;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

    /**
     * Product card with a name, banner and image, plus a link with its linkType, tagged with a
     * language.
     */
    public static class ProductListDTO {
        private String banner;
        private String image;
        private String language;
        private String link;
        private String linkType;
        private String name;

        public String getBanner() {
            return banner;
        }

        public String getImage() {
            return image;
        }

        public String getLanguage() {
            return language;
        }

        public String getLink() {
            return link;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getName() {
            return name;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
