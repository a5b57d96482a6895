/*
 * Mutable holder for a community poll result: a code, the poll options, the chosen option id, a
 * list of option ids and a vote total. The option type is reused from
 * HomeCommunityRecommendResp.PollOption, so each option carries its own nullable votePercent.
 * Every reference field may be null.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CommunityPollResp {
    @Nullable
    private String code;
    @Nullable
    private List<HomeCommunityRecommendResp.PollOption> pollOptions;
    @Nullable
    private String pollOptionId;
    /**
     * A list of option ids kept next to the single pollOptionId; either one may be set without the
     * other.
     */
    @Nullable
    private List<String> pollOptionIdItems;
    /**
     * A primitive long, unlike the other fields, so it reads as 0 rather than null when no value
     * was given.
     */
    private long votes;

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final List<HomeCommunityRecommendResp.PollOption> getPollOptions() {
        return this.pollOptions;
    }

    @Nullable
    public final String getPollOptionId() {
        return this.pollOptionId;
    }

    @Nullable
    public final List<String> getPollOptionIdItems() {
        return this.pollOptionIdItems;
    }

    public final long getVotes() {
        return this.votes;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setPollOptions(@Nullable List<HomeCommunityRecommendResp.PollOption> pollOptions) {
        this.pollOptions = pollOptions;
    }

    public final void setPollOptionId(@Nullable String pollOptionId) {
        this.pollOptionId = pollOptionId;
    }

    public final void setPollOptionIdItems(@Nullable List<String> pollOptionIdItems) {
        this.pollOptionIdItems = pollOptionIdItems;
    }

    public final void setVotes(long votes) {
        this.votes = votes;
    }

}
