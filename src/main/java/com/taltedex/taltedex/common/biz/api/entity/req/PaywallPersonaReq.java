/*
 * Builds the paywall persona request: a platform string plus onboarding tags. The tags hold survey
 * answers per page, preference tag ids and a physio block, all nested as public-field holders.
 */
package com.taltedex.taltedex.common.biz.api.entity.req;

import java.util.List;

public class PaywallPersonaReq {
    public OnboardingTags onboardingTags;
    public String platform;

    /**
     * Pairs one page id with the answer ids chosen on that page, so several answers can be
     * recorded per page.
     */
    public static class CategoricalChoice {
        public String pageId;
        public List<String> answerIds;

        public CategoricalChoice() {
        }

        public CategoricalChoice(String pageId, List<String> answerIds) {
            this.pageId = pageId;
            this.answerIds = answerIds;
        }
    }

    /**
     * The fields use boxed types, so a value that was never answered stays null instead of
     * becoming 0 or false.
     */
    public static class Physio {
        public String mode;
        public Integer cycleLength;
        public Integer ttcMonths;
        public Boolean hasOPK;
        public String lastPregnancyDate;
        public Integer birthYear;
    }

    public static class OnboardingTags {
        public String viewVersion;
        public String surveyVariant;
        public List<CategoricalChoice> categoricalChoices;
        public List<String> preferenceTagIds;
        public Physio physio;
    }
}
