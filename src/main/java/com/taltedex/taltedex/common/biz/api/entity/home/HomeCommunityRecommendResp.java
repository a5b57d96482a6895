/*
 * Models a recommended-community response as nested mutable beans. The top level carries the
 * title, subtitle, display texts and topics, a show flag, a list of RecommendPost items, and
 * tracking values such as algorithm version, batch id and segment key. Each RecommendPost wraps a
 * PostListItem, which wraps a PostInfo holding the post body, images, counts and poll data, and a
 * HotComment may sit alongside. Every reference field is marked @Nullable, so readers must
 * null-check at each level of the chain. Primitive fields such as show, blurred, violated and the
 * counts default to false or 0 when absent.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HomeCommunityRecommendResp {
    /**
     * Like batchId and segmentKey, this value is only stored and returned; nothing in these
     * classes interprets it.
     */
    @Nullable
    private String algoVersion;
    @Nullable
    private String batchId;
    @Nullable
    private String code;
    /**
     * Reaching a post's text runs getPosts().get(i).getPost().getPostInfo().getContent(). The
     * list, the element, the PostListItem and the PostInfo may each be null, so every step needs a
     * check.
     */
    @Nullable
    private List<RecommendPost> posts;
    /**
     * A boxed Integer, so a missing week stays null rather than reading as week 0.
     */
    @Nullable
    private Integer pregnancyWeek;
    @Nullable
    private String segmentKey;
    /**
     * A primitive boolean, so a response that omits it reads as false. Its getter is named
     * getShow, not isShow.
     */
    private boolean show;
    @Nullable
    private String subtitle;
    /**
     * Groups the card's display labels; the whole object may be null, and so may each label inside
     * it.
     */
    @Nullable
    private Texts texts;
    /**
     * Title and subtitle are separate nullable strings, and neither falls back to the other.
     */
    @Nullable
    private String title;
    /**
     * Each Topic entry carries only an id and a name.
     */
    @Nullable
    private List<Topic> topics;

    @Nullable
    public final String getAlgoVersion() {
        return this.algoVersion;
    }

    @Nullable
    public final String getBatchId() {
        return this.batchId;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final List<RecommendPost> getPosts() {
        return this.posts;
    }

    @Nullable
    public final Integer getPregnancyWeek() {
        return this.pregnancyWeek;
    }

    @Nullable
    public final String getSegmentKey() {
        return this.segmentKey;
    }

    public final boolean getShow() {
        return this.show;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final Texts getTexts() {
        return this.texts;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final List<Topic> getTopics() {
        return this.topics;
    }

    public final void setAlgoVersion(@Nullable String algoVersion) {
        this.algoVersion = algoVersion;
    }

    public final void setBatchId(@Nullable String batchId) {
        this.batchId = batchId;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getPosts.
     */
    public final void setPosts(@Nullable List<RecommendPost> posts) {
        this.posts = posts;
    }

    public final void setPregnancyWeek(@Nullable Integer pregnancyWeek) {
        this.pregnancyWeek = pregnancyWeek;
    }

    public final void setSegmentKey(@Nullable String segmentKey) {
        this.segmentKey = segmentKey;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }

    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTexts(@Nullable Texts texts) {
        this.texts = texts;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setTopics(@Nullable List<Topic> topics) {
        this.topics = topics;
    }

    /**
     * A highlighted comment that goes with a RecommendPost, held as a comment id and its text,
     * both nullable.
     */
    public static final class HotComment {
        @Nullable
        private String commentId;
        @Nullable
        private String content;

        @Nullable
        public final String getCommentId() {
            return this.commentId;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        public final void setCommentId(@Nullable String commentId) {
            this.commentId = commentId;
        }

        public final void setContent(@Nullable String content) {
            this.content = content;
        }

    }

    /**
     * One post image with a full URL and a thumbnail URL. Blurred and violated are primitives and
     * default to false when not set.
     */
    public static final class Image {
        private boolean blurred;
        @Nullable
        private String thumbnail;
        @Nullable
        private String url;
        /**
         * Independent of blurred, so an image may have both flags set, either one, or neither.
         */
        private boolean violated;

        public final boolean getBlurred() {
            return this.blurred;
        }

        @Nullable
        public final String getThumbnail() {
            return this.thumbnail;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }

        public final boolean getViolated() {
            return this.violated;
        }

        public final void setBlurred(boolean blurred) {
            this.blurred = blurred;
        }

        public final void setThumbnail(@Nullable String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }

        public final void setViolated(boolean violated) {
            this.violated = violated;
        }

    }

    /**
     * One poll choice, also used by CommunityPollResp. votePercent is a boxed Double, so null and
     * 0.0 are distinct cases and it must be checked before unboxing.
     */
    public static final class PollOption {
        @Nullable
        private String content;
        @Nullable
        private String optionId;
        @Nullable
        private Double votePercent;

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getOptionId() {
            return this.optionId;
        }

        @Nullable
        public final Double getVotePercent() {
            return this.votePercent;
        }

        public final void setContent(@Nullable String content) {
            this.content = content;
        }

        public final void setOptionId(@Nullable String optionId) {
            this.optionId = optionId;
        }

        public final void setVotePercent(@Nullable Double votePercent) {
            this.votePercent = votePercent;
        }

    }

    /**
     * Body and poll state of one post. Its poll fields (pollOptions, pollOptionId,
     * pollOptionIdItems and votes) have the same names and types as those in CommunityPollResp, so
     * a poll result maps onto a post field by field.
     */
    public static final class PostInfo {
        /**
         * The comments, likes and votes counts are primitive longs, so they read as 0 when absent
         * and are never null.
         */
        private long comments;
        @Nullable
        private String content;
        @Nullable
        private String entranceId;
        @Nullable
        private String id;
        /**
         * The list may be null or empty, and each Image carries its own blurred and violated
         * flags.
         */
        @Nullable
        private List<Image> images;
        private long likes;
        /**
         * A single string kept separate from pollOptionId; nothing in these classes links the two.
         */
        @Nullable
        private String pollChoice;
        @Nullable
        private String pollOptionId;
        /**
         * Option ids held as a list next to the single pollOptionId; either may be null without
         * the other.
         */
        @Nullable
        private List<String> pollOptionIdItems;
        @Nullable
        private List<PollOption> pollOptions;
        @Nullable
        private String title;
        /**
         * The total vote count, while the per-option share is held in each PollOption's
         * votePercent.
         */
        private long votes;

        public final long getComments() {
            return this.comments;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getEntranceId() {
            return this.entranceId;
        }

        @Nullable
        public final String getId() {
            return this.id;
        }

        @Nullable
        public final List<Image> getImages() {
            return this.images;
        }

        public final long getLikes() {
            return this.likes;
        }

        @Nullable
        public final String getPollChoice() {
            return this.pollChoice;
        }

        @Nullable
        public final String getPollOptionId() {
            return this.pollOptionId;
        }

        @Nullable
        public final List<String> getPollOptionIdItems() {
            return this.pollOptionIdItems;
        }

        @Nullable
        public final List<PollOption> getPollOptions() {
            return this.pollOptions;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final long getVotes() {
            return this.votes;
        }

        public final void setComments(long comments) {
            this.comments = comments;
        }

        public final void setContent(@Nullable String content) {
            this.content = content;
        }

        public final void setEntranceId(@Nullable String entranceId) {
            this.entranceId = entranceId;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        public final void setImages(@Nullable List<Image> images) {
            this.images = images;
        }

        public final void setLikes(long likes) {
            this.likes = likes;
        }

        public final void setPollChoice(@Nullable String pollChoice) {
            this.pollChoice = pollChoice;
        }

        public final void setPollOptionId(@Nullable String pollOptionId) {
            this.pollOptionId = pollOptionId;
        }

        public final void setPollOptionIdItems(@Nullable List<String> pollOptionIdItems) {
            this.pollOptionIdItems = pollOptionIdItems;
        }

        public final void setPollOptions(@Nullable List<PollOption> pollOptions) {
            this.pollOptions = pollOptions;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setVotes(long votes) {
            this.votes = votes;
        }

    }

    /**
     * A one-field wrapper between RecommendPost and PostInfo; a null postInfo leaves nothing to
     * read for that entry.
     */
    public static final class PostListItem {
        @Nullable
        private PostInfo postInfo;

        @Nullable
        public final PostInfo getPostInfo() {
            return this.postInfo;
        }

        public final void setPostInfo(@Nullable PostInfo postInfo) {
            this.postInfo = postInfo;
        }

    }

    /**
     * One element of the posts list: the wrapped post plus ranking details (position, pinned,
     * matchLevel and reasonCode) and an optional hot comment.
     */
    public static final class RecommendPost {
        /**
         * When this is null, the entry has no hot comment.
         */
        @Nullable
        private HotComment hotComment;
        @Nullable
        private String matchLevel;
        /**
         * A boxed Boolean with three states: true, false, or null when not given. Unboxing a null
         * throws NullPointerException.
         */
        @Nullable
        private Boolean pinned;
        /**
         * A boxed Integer, so null is distinct from position 0.
         */
        @Nullable
        private Integer position;
        /**
         * Points to a PostListItem rather than directly to a PostInfo, so one more level must be
         * unwrapped.
         */
        @Nullable
        private PostListItem post;
        @Nullable
        private String reasonCode;

        @Nullable
        public final HotComment getHotComment() {
            return this.hotComment;
        }

        @Nullable
        public final String getMatchLevel() {
            return this.matchLevel;
        }

        @Nullable
        public final Boolean getPinned() {
            return this.pinned;
        }

        @Nullable
        public final Integer getPosition() {
            return this.position;
        }

        @Nullable
        public final PostListItem getPost() {
            return this.post;
        }

        @Nullable
        public final String getReasonCode() {
            return this.reasonCode;
        }

        public final void setHotComment(@Nullable HotComment hotComment) {
            this.hotComment = hotComment;
        }

        public final void setMatchLevel(@Nullable String matchLevel) {
            this.matchLevel = matchLevel;
        }

        public final void setPinned(@Nullable Boolean pinned) {
            this.pinned = pinned;
        }

        public final void setPosition(@Nullable Integer position) {
            this.position = position;
        }

        public final void setPost(@Nullable PostListItem post) {
            this.post = post;
        }

        public final void setReasonCode(@Nullable String reasonCode) {
            this.reasonCode = reasonCode;
        }

    }

    /**
     * Display labels for the community card, each nullable on its own. Like and likes, and vote
     * and votes, come as separate singular and plural strings.
     */
    public static final class Texts {
        @Nullable
        private String beTheFirst;
        @Nullable
        private String exploreCommunity;
        @Nullable
        private String like;
        @Nullable
        private String likes;
        @Nullable
        private String moreOptions;
        @Nullable
        private String noVotesYet;
        @Nullable
        private String quickPoll;
        @Nullable
        private String seeAllReplies;
        @Nullable
        private String seeAllResults;
        @Nullable
        private String seeReply;
        @Nullable
        private String thanksForVoting;
        @Nullable
        private String trendingNow;
        @Nullable
        private String updatedToday;
        @Nullable
        private String vote;
        @Nullable
        private String voteFailed;
        /**
         * A label string, unlike the numeric votes counts held in PostInfo and CommunityPollResp.
         */
        @Nullable
        private String votes;

        @Nullable
        public final String getBeTheFirst() {
            return this.beTheFirst;
        }

        @Nullable
        public final String getExploreCommunity() {
            return this.exploreCommunity;
        }

        @Nullable
        public final String getLike() {
            return this.like;
        }

        @Nullable
        public final String getLikes() {
            return this.likes;
        }

        @Nullable
        public final String getMoreOptions() {
            return this.moreOptions;
        }

        @Nullable
        public final String getNoVotesYet() {
            return this.noVotesYet;
        }

        @Nullable
        public final String getQuickPoll() {
            return this.quickPoll;
        }

        @Nullable
        public final String getSeeAllReplies() {
            return this.seeAllReplies;
        }

        @Nullable
        public final String getSeeAllResults() {
            return this.seeAllResults;
        }

        @Nullable
        public final String getSeeReply() {
            return this.seeReply;
        }

        @Nullable
        public final String getThanksForVoting() {
            return this.thanksForVoting;
        }

        @Nullable
        public final String getTrendingNow() {
            return this.trendingNow;
        }

        @Nullable
        public final String getUpdatedToday() {
            return this.updatedToday;
        }

        @Nullable
        public final String getVote() {
            return this.vote;
        }

        @Nullable
        public final String getVoteFailed() {
            return this.voteFailed;
        }

        @Nullable
        public final String getVotes() {
            return this.votes;
        }

        public final void setBeTheFirst(@Nullable String beTheFirst) {
            this.beTheFirst = beTheFirst;
        }

        public final void setExploreCommunity(@Nullable String exploreCommunity) {
            this.exploreCommunity = exploreCommunity;
        }

        public final void setLike(@Nullable String like) {
            this.like = like;
        }

        public final void setLikes(@Nullable String likes) {
            this.likes = likes;
        }

        public final void setMoreOptions(@Nullable String moreOptions) {
            this.moreOptions = moreOptions;
        }

        public final void setNoVotesYet(@Nullable String noVotesYet) {
            this.noVotesYet = noVotesYet;
        }

        public final void setQuickPoll(@Nullable String quickPoll) {
            this.quickPoll = quickPoll;
        }

        public final void setSeeAllReplies(@Nullable String seeAllReplies) {
            this.seeAllReplies = seeAllReplies;
        }

        public final void setSeeAllResults(@Nullable String seeAllResults) {
            this.seeAllResults = seeAllResults;
        }

        public final void setSeeReply(@Nullable String seeReply) {
            this.seeReply = seeReply;
        }

        public final void setThanksForVoting(@Nullable String thanksForVoting) {
            this.thanksForVoting = thanksForVoting;
        }

        public final void setTrendingNow(@Nullable String trendingNow) {
            this.trendingNow = trendingNow;
        }

        public final void setUpdatedToday(@Nullable String updatedToday) {
            this.updatedToday = updatedToday;
        }

        public final void setVote(@Nullable String vote) {
            this.vote = vote;
        }

        public final void setVoteFailed(@Nullable String voteFailed) {
            this.voteFailed = voteFailed;
        }

        public final void setVotes(@Nullable String votes) {
            this.votes = votes;
        }

    }

    /**
     * A topic reference made of a nullable id and name.
     */
    public static final class Topic {
        @Nullable
        private String id;
        @Nullable
        private String name;

        @Nullable
        public final String getId() {
            return this.id;
        }

        @Nullable
        public final String getName() {
            return this.name;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }

    }
}
