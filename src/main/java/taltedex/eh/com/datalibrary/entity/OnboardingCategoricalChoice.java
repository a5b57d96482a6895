/*
 * Pairs one page ID with a list of answer IDs; the list reference is kept as passed, so later
 * changes to that list show here.
 */
package taltedex.eh.com.datalibrary.entity;

import java.util.List;

public class OnboardingCategoricalChoice {
    /**
     * 用于保存单选/多选
     * pageId 题目ID
     * answerIds 选项ID
     */
    public String pageId;
    public List<String> answerIds;

    public OnboardingCategoricalChoice(){}
    public OnboardingCategoricalChoice(String pageId, List<String> answerIds){
        this.pageId = pageId;
        this.answerIds = answerIds;
    }
}
